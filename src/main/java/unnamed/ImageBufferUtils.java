/*
 * Helpers that pick the output buffer for an operation whose result matches the input's size. A
 * null output gets a new buffer of the input's width and height, a same-sized output is reused,
 * and a size mismatch throws. The first overload creates through input._createNew, giving the
 * input's type; the second uses BufferFactory with the requested class.
 */
package unnamed;

public class ImageBufferUtils {

    public static <T extends PixelBuffer> T ensureOutput (T input, T output) {
        final T actualOutput;
        if (output == null) {
            actualOutput = (T) input._createNew(input.width, input.height);
        }
        else if (output.width != input.width|| output.height != input.height) {
            throw new IllegalArgumentException("Width and/or height of input and output do not match.");
        }
        else {
            actualOutput = output;
        }
        return actualOutput;
    }



    public static <T extends PixelBuffer> T ensureOutput (PixelBuffer<?> input, T output, Class<T> clazz) {
        final T actualOutput;
        if (output == null) {
            actualOutput = BufferFactory.create(clazz, input.width, input.height);
        }
        else if (output.width != input.width || output.height != input.height) {
            throw new IllegalArgumentException("Width and/or height of input and output do not match.");
        }
        else {
            actualOutput = output;
        }
        return actualOutput;
    }
}
