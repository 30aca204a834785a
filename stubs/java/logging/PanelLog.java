package logging;

// Stand-in for the carrier-billing SDK's log: not the real SDK. Writes to Android's log, under the
// sink's tag when it has one.

import android.util.Log;

public class PanelLog {
    private static LogSink sink;

    public static void setSink(LogSink sink) {
        PanelLog.sink = sink;
    }

    public static void info(String tag, String message) {
        Log.i(tag(tag), message);
    }

    public static void warning(String tag, String message) {
        Log.w(tag(tag), message);
    }

    private static String tag(String tag) {
        return sink == null || sink.tag == null ? tag : sink.tag;
    }
}
