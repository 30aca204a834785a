package logging;

// Stand-in for the carrier-billing SDK's log sink: not the real SDK. Names the tag that the
// panel's log lines go under.

public class LogSink {
    final String tag;

    public LogSink(String tag) {
        this.tag = tag;
    }
}
