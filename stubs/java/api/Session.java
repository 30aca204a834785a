package api;

// Stand-in for the carrier-billing SDK's API session: not the real SDK (only the type is used).

public class Session {
}
