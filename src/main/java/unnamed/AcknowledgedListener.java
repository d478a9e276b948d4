package unnamed;

/**
 * Told when the user has taken in a help step.
 */
public interface AcknowledgedListener {
    void onAcknowledged();
}
