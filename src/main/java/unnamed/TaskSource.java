package unnamed;

/**
 * The name AlgorithmSupreme gives a CompletionSource.
 */
public class TaskSource<T> extends CompletionSource<T> {
}
