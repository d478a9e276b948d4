package unnamed;

/**
 * Integral images and box sums over them. The integral at (x, y) is the sum of every pixel at or
 * above and left of it; reads outside the image are clamped to its edges, so a box reaching past
 * them sums only its part inside.
 */
public class IntegralOps {

    public static FloatImage integral(FloatImage input) {
        FloatImage output = ImageBufferUtils.ensureOutput(input, null);
        for (int y = 0; y < input.height; y++) {
            float row = 0;
            for (int x = 0; x < input.width; x++) {
                row += input.get(x, y);
                output.set(x, y, row + (y > 0 ? output.get(x, y - 1) : 0));
            }
        }
        return output;
    }

    public static float convolveSparse(FloatImage integral, IntegralKernel kernel, int x, int y) {
        float total = 0;
        for (int i = 0; i < kernel.boxes.length; i++) {
            int[] b = kernel.boxes[i];
            total += kernel.weights[i] * (at(integral, x + b[2], y + b[3]) - at(integral, x + b[0], y + b[3])
                    - at(integral, x + b[2], y + b[1]) + at(integral, x + b[0], y + b[1]));
        }
        return total;
    }

    public static float convolveSparseInt(IntImage integral, IntegralKernel kernel, int x, int y) {
        float total = 0;
        for (int i = 0; i < kernel.boxes.length; i++) {
            int[] b = kernel.boxes[i];
            total += kernel.weights[i] * (float) (at(integral, x + b[2], y + b[3]) - at(integral, x + b[0], y + b[3])
                    - at(integral, x + b[2], y + b[1]) + at(integral, x + b[0], y + b[1]));
        }
        return total;
    }

    private static float at(FloatImage integral, int x, int y) {
        if (x < 0 || y < 0) {
            return 0;
        }
        return integral.get(Math.min(x, integral.width - 1), Math.min(y, integral.height - 1));
    }

    private static int at(IntImage integral, int x, int y) {
        if (x < 0 || y < 0) {
            return 0;
        }
        return integral.data[integral.index(Math.min(x, integral.width - 1), Math.min(y, integral.height - 1))];
    }
}
