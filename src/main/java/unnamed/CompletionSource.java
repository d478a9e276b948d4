package unnamed;

/**
 * The side of a ChainedTask that completes it. Only the first completion counts; a later one
 * returns false (the try forms) or is ignored, and cancel never throws.
 */
public class CompletionSource<T> {

    private final ChainedTask<T> task = new ChainedTask<T>();

    public ChainedTask<T> getTask() {
        return task;
    }

    public boolean trySetResult(T result) {
        return task.complete(result, null, false);
    }

    public boolean trySetError(Exception error) {
        return task.complete(null, error, false);
    }

    public boolean cancel() {
        return task.complete(null, null, true);
    }
}
