package tasks;

// Stand-in for the carrier-billing SDK's panel refresh task: not the real SDK (the stand-in runs
// no task).

public interface RefreshTask {
    void cancel();
}
