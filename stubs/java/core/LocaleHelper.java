package core;

// Stand-in for the carrier-billing SDK's locale helper: not the real SDK. The stand-in's messages
// are English only, so it keeps nothing.

import java.util.Locale;

public class LocaleHelper {
    public LocaleHelper(Locale locale) {
    }
}
