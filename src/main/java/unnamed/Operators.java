package unnamed;

import java.util.Random;

/**
 * The genetic operators of CollageOptimizer. A layout's genes are its tree shape and the split
 * orientation of each inner node; both layouts of a crossover always hold the same runnables, so
 * they have the same number of nodes.
 */
class Operators {

    /**
     * The share of a box of the desired ratio that the layout can cover once its root is brought
     * as close to that ratio as the crops allow: 1 when the ratio is reachable.
     */
    static double measure(CollageLayout layout, double desiredAR) {
        layout.computeSizeScore(0, 0);
        layout.computeAspectRange(0, 0);
        double[] root = layout.getNodeData()[0];
        double reachable = Math.max(root[6], Math.min(root[5], desiredAR));
        return Math.min(reachable, desiredAR) / Math.max(reachable, desiredAR);
    }

    /**
     * The child takes the parent's tree and the orientations of its first half of nodes, and
     * keeps its own orientations for the rest.
     */
    static void crossover(CollageLayout parent, CollageLayout child) {
        int nodes = child.getNodeData().length;
        boolean[] orientation = new boolean[nodes];
        for (int i = 0; i < nodes; i++) {
            orientation[i] = child.getNodeData()[i][0] == 1d;
        }
        System.arraycopy(parent.getTree(), 0, child.getTree(), 0, parent.getTree().length);
        for (int i = 0; i < nodes; i++) {
            child.getNodeData()[i][0] = i < nodes / 2 ? parent.getNodeData()[i][0] : (orientation[i] ? 1d : 0d);
            child.getNodeData()[i][2] = parent.getNodeData()[i][2];
            child.getNodeData()[i][3] = parent.getNodeData()[i][3];
        }
        child.computeAspect(0, 0);
    }

    /**
     * Each node position swaps its orientation between the two layouts with even odds.
     */
    static void crossover(CollageLayout first, CollageLayout second, Random random) {
        for (int i = 0; i < first.getNodeData().length; i++) {
            if (random.nextBoolean()) {
                double orientation = first.getNodeData()[i][0];
                first.getNodeData()[i][0] = second.getNodeData()[i][0];
                second.getNodeData()[i][0] = orientation;
            }
        }
        first.computeAspect(0, 0);
        second.computeAspect(0, 0);
    }

    /**
     * Turns one random split from side by side to stacked or back.
     */
    static void mutate(CollageLayout layout, Random random) {
        double[] node = layout.getNodeData()[random.nextInt(layout.getNodeData().length)];
        node[0] = 1d - node[0];
        layout.computeAspect(0, 0);
    }
}
