package unnamed;

/**
 * A holder for a value that the steps of a chain hand to each other.
 */
public class AsyncContext<T> {

    private volatile T value;

    public AsyncContext() {
    }

    public AsyncContext(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
