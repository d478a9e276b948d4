package unnamed;

/**
 * A kernel made of weighted boxes, read from an integral image. Box i covers the pixels whose
 * offsets from the centre lie in (x0, x1] by (y0, y1], the bounds being boxes[i] = {x0, y0, x1, y1}.
 */
public class IntegralKernel {

    public final int[][] boxes;
    public final int[] weights;

    public IntegralKernel(int[][] boxes, int[] weights) {
        this.boxes = boxes;
        this.weights = weights;
    }
}
