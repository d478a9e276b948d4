/*
 * A callback that delivers one collage item of type T to its receiver.
 */
package unnamed;

public interface ResultCallback<T extends CollageItem> extends BaseCallback {
    void deliver(T collageItem);
}
