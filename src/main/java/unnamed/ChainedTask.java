package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The result of some work that may still be running: it completes once, with a result, an error
 * or as cancelled, and then runs the continuations chained onto it, each on the executor it was
 * given. A continuation that returns a ChainedTask completes its own task only when that one does.
 * The callers use several names for the same chaining calls:
 * - continueWith, continueWithTask, then and onComplete always run the continuation;
 * - onResult, thenApply and thenRun run it only after a success, and pass an error or a cancel on;
 * - onFailure runs it only after an error or a cancel, and passes a result on.
 */
public class ChainedTask<T> {

    public interface Continuation<TIn, TOut> {
        TOut then(ChainedTask<TIn> task) throws Exception;
    }

    public static final Executor MAIN_EXECUTOR = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };
    public static final Executor MAIN = MAIN_EXECUTOR;
    public static final ExecutorService BACKGROUND_EXECUTOR = Executors.newCachedThreadPool();
    public static final ExecutorService BACKGROUND = BACKGROUND_EXECUTOR;
    public static final ExecutorService DEFAULT_EXECUTOR = BACKGROUND_EXECUTOR;

    private final Object lock = new Object();
    private boolean completed;
    private boolean cancelled;
    private T result;
    private Exception error;
    private List<Runnable> continuations = new ArrayList<Runnable>();

    ChainedTask() {
    }

    public static <T> ChainedTask<T> of(T value) {
        ChainedTask<T> task = new ChainedTask<T>();
        task.complete(value, null, false);
        return task;
    }

    public static <T> ChainedTask<T> fromResult(T value) {
        return of(value);
    }

    public static <T> ChainedTask<T> start(T value) {
        return of(value);
    }

    public static CompletionSource createSource() {
        return new CompletionSource();
    }

    public static TaskSource newSource() {
        return new TaskSource();
    }

    /**
     * Completes when every task has: with an error if any failed, else cancelled if any was.
     */
    public static ChainedTask<Void> whenAll(Collection<? extends ChainedTask<?>> tasks) {
        final CompletionSource<Void> all = new CompletionSource<Void>();
        final List<ChainedTask<?>> pending = new ArrayList<ChainedTask<?>>(tasks);
        if (pending.isEmpty()) {
            all.trySetResult(null);
        }
        for (final ChainedTask<?> task : tasks) {
            task.addContinuation(new Runnable() {
                @Override
                public void run() {
                    synchronized (pending) {
                        pending.remove(task);
                        if (!pending.isEmpty()) {
                            return;
                        }
                    }
                    Exception firstError = null;
                    boolean anyCancelled = false;
                    for (ChainedTask<?> done : tasks) {
                        firstError = firstError != null ? firstError : done.getError();
                        anyCancelled |= done.isCancelled();
                    }
                    if (firstError != null) {
                        all.trySetError(firstError);
                    } else if (anyCancelled) {
                        all.cancel();
                    } else {
                        all.trySetResult(null);
                    }
                }
            });
        }
        return all.getTask();
    }

    boolean complete(T value, Exception failure, boolean cancel) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (completed) {
                return false;
            }
            completed = true;
            result = value;
            error = failure;
            cancelled = cancel;
            toRun = continuations;
            continuations = null;
            lock.notifyAll();
        }
        for (Runnable continuation : toRun) {
            continuation.run();
        }
        return true;
    }

    private void addContinuation(Runnable continuation) {
        synchronized (lock) {
            if (!completed) {
                continuations.add(continuation);
                return;
            }
        }
        continuation.run();
    }

    public boolean isCompleted() {
        synchronized (lock) {
            return completed;
        }
    }

    public boolean isCancelled() {
        synchronized (lock) {
            return cancelled;
        }
    }

    public boolean isFaulted() {
        synchronized (lock) {
            return error != null;
        }
    }

    public T getResult() {
        synchronized (lock) {
            return result;
        }
    }

    public Exception getError() {
        synchronized (lock) {
            return error;
        }
    }

    public void waitForCompletion() throws InterruptedException {
        synchronized (lock) {
            while (!completed) {
                lock.wait();
            }
        }
    }

    private static final int ALWAYS = 0, ON_SUCCESS = 1, ON_FAILURE = 2;

    private <R> ChainedTask<R> chain(final Continuation<?, ?> continuation, final Executor executor, final int when) {
        final CompletionSource<R> next = new CompletionSource<R>();
        addContinuation(new Runnable() {
            @Override
            public void run() {
                boolean failed = isFaulted() || isCancelled();
                if (when == ON_SUCCESS && failed) {
                    next.getTask().complete(null, getError(), isCancelled());
                } else if (when == ON_FAILURE && !failed) {
                    next.getTask().complete((R) getResult(), null, false);
                } else {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            runContinuation(continuation, next);
                        }
                    });
                }
            }
        });
        return next.getTask();
    }

    @SuppressWarnings("unchecked")
    private <R> void runContinuation(Continuation<?, ?> continuation, final CompletionSource<R> next) {
        Object value;
        try {
            value = ((Continuation<T, ?>) continuation).then(this);
        } catch (Exception e) {
            next.trySetError(e);
            return;
        }
        if (value instanceof ChainedTask) {
            final ChainedTask<R> inner = (ChainedTask<R>) value;
            inner.addContinuation(new Runnable() {
                @Override
                public void run() {
                    next.getTask().complete(inner.getResult(), inner.getError(), inner.isCancelled());
                }
            });
        } else {
            next.trySetResult((R) value);
        }
    }

    public <R> ChainedTask<R> continueWith(Continuation<?, ?> continuation, Executor executor) {
        return chain(continuation, executor, ALWAYS);
    }

    public <R> ChainedTask<R> continueWithTask(Continuation<?, ?> continuation, Executor executor) {
        return chain(continuation, executor, ALWAYS);
    }

    public <R> ChainedTask<R> then(Continuation<?, ?> continuation, Executor executor) {
        return chain(continuation, executor, ALWAYS);
    }

    public <R> ChainedTask<R> onComplete(Continuation<?, ?> continuation, Executor executor) {
        return chain(continuation, executor, ALWAYS);
    }

    public <R> ChainedTask<R> onResult(Continuation<?, ?> continuation) {
        return chain(continuation, MAIN_EXECUTOR, ON_SUCCESS);
    }

    public <R> ChainedTask<R> thenApply(Continuation<?, ?> continuation, Executor executor) {
        return chain(continuation, executor, ON_SUCCESS);
    }

    public <R> ChainedTask<R> thenRun(Continuation<?, ?> continuation, Executor executor) {
        return chain(continuation, executor, ON_SUCCESS);
    }

    public <R> ChainedTask<R> onFailure(Continuation<?, ?> continuation, Executor executor) {
        return chain(continuation, executor, ON_FAILURE);
    }
}
