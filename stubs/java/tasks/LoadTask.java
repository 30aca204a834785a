package tasks;

// Stand-in for the carrier-billing SDK's panel loading task: not the real SDK (the stand-in runs
// no task).

public interface LoadTask {
    boolean cancel(boolean mayInterruptIfRunning);
}
