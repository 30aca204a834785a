package tasks;

// Stand-in for the carrier-billing SDK's payment polling task: not the real SDK (the stand-in runs
// no task).

public interface PollTask {
    void cancel();
}
