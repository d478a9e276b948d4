package unnamed;

/**
 * The box approximations of the second derivatives for a square filter of the given size, as
 * HessianResponse reads them: lobes of a third of the filter, weighted +1, -2, +1 for Dxx and Dyy,
 * and four diagonal lobes weighted +1, -1, -1, +1 for Dxy.
 */
public class DerivativeKernels {

    public static IntegralKernel kernelXX(int size, IntegralKernel output) {
        int w = size / 2;
        int w3 = size / 3;
        int top = -(size - w3 - 1) / 2 - 1;
        int bottom = top + size - w3 - 1;
        int left = -w - 1;
        return new IntegralKernel(new int[][] {
                {left, top, left + w3, bottom},
                {left + w3, top, left + 2 * w3, bottom},
                {left + 2 * w3, top, left + 3 * w3, bottom}},
                new int[] {1, -2, 1});
    }

    public static IntegralKernel kernelYY(int size, IntegralKernel output) {
        IntegralKernel xx = kernelXX(size, null);
        int[][] boxes = new int[3][];
        for (int i = 0; i < 3; i++) {
            int[] b = xx.boxes[i];
            boxes[i] = new int[] {b[1], b[0], b[3], b[2]};
        }
        return new IntegralKernel(boxes, xx.weights);
    }

    public static IntegralKernel kernelXY(int size, IntegralKernel output) {
        int w3 = size / 3;
        return new IntegralKernel(new int[][] {
                {-w3 - 1, -w3 - 1, -1, -1},
                {0, -w3 - 1, w3, -1},
                {-w3 - 1, 0, -1, w3},
                {0, 0, w3, w3}},
                new int[] {1, -1, -1, 1});
    }
}
