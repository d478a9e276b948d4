package unnamed;

/**
 * Makes an empty image of a given type and size.
 */
public class BufferFactory {

    public static <T extends PixelBuffer> T create(Class<T> type, int width, int height) {
        try {
            return type.getConstructor(int.class, int.class).newInstance(width, height);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create an image of " + type, e);
        }
    }
}
