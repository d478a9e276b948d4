package unnamed;

/**
 * Fits a layout to the canvas ratio and scores how well it fills the canvas.
 */
public class CollageScorer {

    /**
     * Crops the pictures of the layout so that its root comes as close to desiredAR as their
     * limits allow, then takes the root ratio from the crops. Changes the layout it is given and
     * returns it.
     */
    public static CollageLayout fillToAspectRatio(CollageLayout layout, Double desiredAR) {
        layout.computeSizeScore(0, 0);
        layout.computeAspectRange(0, 0);
        layout.adjustAspect(0, desiredAR);
        layout.computeAspect(0, 0);
        return layout;
    }

    /**
     * The share of a box of the desired ratio that the layout, fitted inside it, covers: 1 for the
     * same ratio.
     */
    public static double scoreFill(CollageLayout layout, double desiredAR) {
        double ar = layout.getNodeData()[0][1];
        return Math.min(ar, desiredAR) / Math.max(ar, desiredAR);
    }
}
