package unnamed;

/**
 * Something a ResultCallback can be handed: the grey image that interest points are found in.
 */
public interface CollageItem {
}
