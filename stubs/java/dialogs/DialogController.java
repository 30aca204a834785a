package dialogs;

// Stand-in for the carrier-billing SDK's dialog controller: not the real SDK (only the type is
// used).

public class DialogController {
}
