/*
 * Lays a list of pictures out as a random binary slicing tree, where each inner node either stacks
 * its two children or sets them side by side and each leaf is one picture. The tree is stored flat
 * in the int array, three slots per inner node holding relative offsets, with per-node numbers
 * kept in nodeData rows. Aspect ratios, allowed ranges and size scores are combined upward from
 * the leaves. Chosen ratios are pushed downward onto leaf crops through applyAspect and
 * computeRange. layout places each leaf's rectangle, while computeWidth scores how far leaf areas
 * are from their desired shares.
 */
package unnamed;

import android.util.Log;

import com.calvolia.umash.app.mashAlgorithm.Croppable;
import com.calvolia.umash.app.mashAlgorithm.MashableRunnable;

import java.util.ArrayList;
import java.util.Random;

public class CollageLayout {

    public boolean debugEnabled = false;

    /**
     * Reciprocal of the summed desired relative sizes; multiplying a leaf's relative size by it
     * gives that leaf's share of the total area.
     */
    private double sizeNorm;
    private int size = 0;
    /**
     * Counter that numbers the leaves as assignIndices reaches them.
     */
    private int nodeCount = 0;
    private Random random;
    // per inner node: [0] split orientation, [1] aspect ratio, [2] inner nodes in subtree,
    // [3] leaf index offset, [4] size score, [5] max aspect ratio, [6] min aspect ratio
    private double[][] nodeData;
    private ArrayList<MashableRunnable> runnables;
    // three entries per inner node: offset to the parent, then left and right child
    // (offset to an inner node if positive, otherwise a leaf)
    private int[] tree;
    /**
     * Added to every leaf position that placeNode sets.
     */
    private double yOffset;
    private double xOffset;

    /**
     * Needs at least two runnables: with one, the tree array is empty and the first write in
     * buildRandomTree fails, and with none the array size is negative. The order matters, because
     * random must exist before initTree, whose assignIndices draws split orientations from it.
     * computeAspect can only run once the tree holds relative offsets.
     */
    public CollageLayout(ArrayList<MashableRunnable> runnableArray) {
        size = runnableArray.size();
        tree = new int[(runnableArray.size() - 1) * 3];
        nodeData = new double[runnableArray.size() - 1][8];
        runnables = runnableArray;
        computeSizeNorm();
        random = new Random();
        buildRandomTree();
        initTree();
        tree[0] = -1;
        // Fills every inner node's aspect ratio, working up from the leaves' own ratios.
        computeAspect(0, 0);
    }

    /**
     * Desired child ratio for a share with of the parent's area. Side by side (op not 1), widths
     * follow area at equal height, so parent 2.0 with shares 0.25 and 0.75 gives 0.5 and 1.5,
     * which sum back to 2.0. Stacked divides instead, so parent 1.0 with shares 0.5 gives 2.0 and
     * 2.0.
     */
    private double computeSize(double op, double ar, double with) {
        if (op == 1.0) return ar * 1.0d / with;
        else return ar * with;
    }

    /**
     * Gives each child its slice of the node's rectangle and recurses, writing position and size
     * to each leaf; it always returns 0. nodeLeftU and nodeRightU carry the x and y of the
     * rectangle's corner, as the leaf setters show.
     */
    private double placeNode(int nodeId, int nodePathOffsetU, double nodeWidthU, double nodeHeightU,
                             double nodeLeftU, double nodeRightU, double wholeWidth, double wholeHeight) {

        int nodePathOffset = (int) (nodePathOffsetU + getNodeData()[nodeId / 3][3]);
        boolean leftIsLeaf = false;
        boolean rightIsLeaf = false;
        double nodeAspectRatio = getNodeData()[nodeId / 3][1];
        int leftLeafrunnableIndex = -1;
        int rightLeafrunnableIndex = -1;
        double nodeWidth = nodeWidthU;
        double nodeHeight = nodeHeightU;
        double durLeftInnerNodeWidth = nodeWidthU;
        double durRightInnerNodeWidth = nodeWidthU;
        double durLeftInnerNodeHeight = nodeHeightU;
        double durRightInnerNodeHeight = nodeHeightU;
        double nodeLeft = nodeLeftU;
        double nodeRight = nodeRightU;
        double leftNodeAspectRatio;
        double rightNodeAspectRatio;
        if (getTree()[nodeId + 1] > 0)
            leftNodeAspectRatio = getNodeData()[(getTree()[nodeId + 1] + nodeId) / 3][1];
        else {
            leftIsLeaf = true;
            // A leaf slot stores its negated leaf index, so adding the path offset and negating
            // gives the runnables index.
            leftNodeAspectRatio = getRunnables().get((getTree()[nodeId + 1] + nodePathOffset) * -1).getAspectRatio();
            leftLeafrunnableIndex = (getTree()[nodeId + 1] + nodePathOffset) * -1;

        }
        if (getTree()[nodeId + 2] > 0)
            rightNodeAspectRatio = getNodeData()[(getTree()[nodeId + 2] + nodeId) / 3][1];
        else {
            rightIsLeaf = true;
            rightNodeAspectRatio = getRunnables().get((getTree()[nodeId + 2] + nodePathOffset) * -1).getAspectRatio();
            rightLeafrunnableIndex = (getTree()[nodeId + 2] + nodePathOffset) * -1;
        }
        boolean vertical;
        if (1.0 == getNodeData()[nodeId / 3][0]) {
            vertical = true;
            // Stacked: heights split in proportion to the inverse ratios at a shared width.
            // Example: ratios 1 and 2 at height 300 have inverses 1 and 0.5, giving heights 200
            // and 100.
            durLeftInnerNodeHeight = (1.0 / leftNodeAspectRatio) / ((1.0 / leftNodeAspectRatio) + (1.0 / rightNodeAspectRatio)) * nodeHeight;
            durRightInnerNodeHeight = (1.0 / rightNodeAspectRatio) / ((1.0 / leftNodeAspectRatio) + (1.0 / rightNodeAspectRatio)) * nodeHeight;


        } else {
            vertical = false;
            // Side by side: widths split in proportion to the ratios at a shared height.
            durLeftInnerNodeWidth = (leftNodeAspectRatio) / ((leftNodeAspectRatio) + (rightNodeAspectRatio)) * nodeWidth;
            durRightInnerNodeWidth = (rightNodeAspectRatio) / ((rightNodeAspectRatio) + (leftNodeAspectRatio)) * nodeWidth;

        }


        double leftInnerNodeLeft;
        double rightInnerNodeLeft;
        double leftInnerNodeRight;
        double rightInnerNodeRight;

        if (vertical == true) {
            // A coin flip decides which child sits on top. One child keeps the node's y and the
            // other is shifted down by the first one's height, so repeated layout calls can mirror
            // splits differently.
            if (this.random.nextBoolean() == true) {
                leftInnerNodeLeft = nodeLeft;
                rightInnerNodeLeft = nodeLeft;
                leftInnerNodeRight = nodeRight + durRightInnerNodeHeight;
                rightInnerNodeRight = nodeRight;
            } else {
                leftInnerNodeLeft = nodeLeft;
                rightInnerNodeLeft = nodeLeft;
                leftInnerNodeRight = nodeRight;
                rightInnerNodeRight = nodeRight + durLeftInnerNodeHeight;
            }
        } else {
            // The same coin flip for side by side splits, deciding which child is shifted right by
            // the other's width.
            if (this.random.nextBoolean() == true) {
                leftInnerNodeLeft = nodeLeft + durRightInnerNodeWidth;
                rightInnerNodeLeft = nodeLeft;
                leftInnerNodeRight = nodeRight;
                rightInnerNodeRight = nodeRight;
            } else {
                leftInnerNodeLeft = nodeLeft;
                rightInnerNodeLeft = nodeLeft + durLeftInnerNodeWidth;
                leftInnerNodeRight = nodeRight;
                rightInnerNodeRight = nodeRight;
            }
        }


        if (!leftIsLeaf) {
            placeNode(getTree()[nodeId + 1] + nodeId, nodePathOffset, durLeftInnerNodeWidth, durLeftInnerNodeHeight,
                    leftInnerNodeLeft, leftInnerNodeRight, wholeWidth, wholeHeight);
        } else {
            // Leaves get absolute positions via the offsets, plus sizes normalized by the whole
            // root rectangle.
            getRunnables().get(leftLeafrunnableIndex).setxPos(leftInnerNodeLeft + this.xOffset);
            getRunnables().get(leftLeafrunnableIndex).setyPos(this.yOffset + leftInnerNodeRight);
            getRunnables().get(leftLeafrunnableIndex).setCollageWidth(durLeftInnerNodeWidth);
            getRunnables().get(leftLeafrunnableIndex).setCollageHeight(durLeftInnerNodeHeight);
            getRunnables().get(leftLeafrunnableIndex).setNormalizedCollageWidth(durLeftInnerNodeWidth / wholeWidth);
            getRunnables().get(leftLeafrunnableIndex).setNormalizedCollageHeight(durLeftInnerNodeHeight / wholeHeight);

        }
        if (!rightIsLeaf) {
            placeNode(getTree()[nodeId + 2] + nodeId, nodePathOffset, durRightInnerNodeWidth, durRightInnerNodeHeight,
                    rightInnerNodeLeft, rightInnerNodeRight, wholeWidth, wholeHeight);
        } else {
            getRunnables().get(rightLeafrunnableIndex).setxPos(this.xOffset + rightInnerNodeLeft);
            getRunnables().get(rightLeafrunnableIndex).setyPos(this.yOffset + rightInnerNodeRight);
            getRunnables().get(rightLeafrunnableIndex).setCollageWidth(durRightInnerNodeWidth);
            getRunnables().get(rightLeafrunnableIndex).setCollageHeight(durRightInnerNodeHeight);
            getRunnables().get(rightLeafrunnableIndex).setNormalizedCollageWidth(durRightInnerNodeWidth / wholeWidth);
            getRunnables().get(rightLeafrunnableIndex).setNormalizedCollageHeight(durRightInnerNodeHeight / wholeHeight);


        }
        return 0d;
    }

    /**
     * Aspect ratio of a child slot: a leaf's own ratio, or an inner child's ratio recomputed
     * recursively.
     */
    private double getAspectAt(int nodeId, int openDir, int nodePathOffset) {
        if (tree[nodeId + openDir] < 1)
            return runnables.get(-(tree[nodeId + openDir] + nodePathOffset)).getAspectRatio();
        return computeAspect(tree[nodeId + openDir] + nodeId, nodePathOffset);
    }

    /**
     * Returns the current count and then advances it, giving 0, 1, 2 and so on.
     */
    private int nextNodeId() {
        nodeCount++;
        return nodeCount - 1;
    }

    /**
     * Copies the absolute layout from buildRandomTree into preorder, so a node's left inner child
     * sits right after it and its right inner child follows the whole left subtree. Slot 0 stores
     * the offset back to the parent. Slots 1 and 2 store the offset to each inner child, or the
     * negated leaf number, with leaves numbered left to right from 0. Returns the last position
     * used in the subtree.
     */
    private int assignIndices(int[] newT, int pos, int nodeId, int parentPos) {
        int current = pos;
        newT[pos] = parentPos - pos;
        // Each node gets a random orientation: 1 stacks its children and 0 places them side by
        // side.
        nodeData[pos / 3][0] = random.nextInt(2);
        if (tree[nodeId + 1] != -1) {
            int leftPos = pos + 3;
            newT[pos + 1] = leftPos - pos;
            current = assignIndices(newT, leftPos, tree[nodeId + 1], pos);
        } else {
            newT[pos + 1] = nextNodeId() * -1;
        }
        if (tree[nodeId + 2] != -1) {
            // Next free position after the left subtree.
            current += 3;
            newT[pos + 2] = current - pos;
            current = assignIndices(newT, current, tree[nodeId + 2], pos);
        } else {
            newT[pos + 2] = nextNodeId() * -1;
        }
        // Counts the inner nodes in the subtree, this node included: positions pos to current span
        // (current - pos) / 3 + 1 nodes.
        nodeData[pos / 3][2] = (current - pos) / 3 + 1;
        return current;
    }


    /**
     * Picks aspect ratios for both children of a node asked to take ratio parentARmed, returned as
     * the Range's min (left) and max (right) rather than as bounds. It reads the children's size
     * scores and ranges from nodeData columns 4 to 6 or from leaf Croppables, so computeSizeScore
     * and computeAspectRange must have run over the subtree first.
     */
    private Range computeRange(double parentARmed, int nodeId, boolean leftLeaf, boolean rightLeaf, int nodePathOffset) {
        double arMaxL = 0.0, arMinL = 0.0, sizeScoreL = 0.0, arMaxR = 0.0, arMinR = 0.0, sizeScoreR = 0.0;

        double desiredLeftChildSizeAr;
        double desiredRightChildSizeAr;
        double leftChildARMaxNew;
        double leftChildARMinNew;
        Double leftChildARGoodMaxNew;
        Double leftChildARGoodMinNew;

        // Records the requested ratio as this node's own.
        nodeData[nodeId / 3][1] = parentARmed;
        double leftAr;
        double rightAr;
        boolean wrongSizeDetected = false;
        if (leftLeaf) {

            arMinL = ((Croppable) runnables.get(-(tree[nodeId + 1] + nodePathOffset))).getARmin();
            arMaxL = ((Croppable) runnables.get(-(tree[nodeId + 1] + nodePathOffset))).getARmax();
            sizeScoreL = ((Croppable) runnables.get(-(tree[nodeId + 1] + nodePathOffset))).getSizeScore();

        } else {
            sizeScoreL = nodeData[(tree[nodeId + 1] + nodeId) / 3][4];
            arMaxL = nodeData[(tree[nodeId + 1] + nodeId) / 3][5];
            arMinL = nodeData[(tree[nodeId + 1] + nodeId) / 3][6];
        }

        if (rightLeaf) {

            arMinR = ((Croppable) runnables.get(-(tree[nodeId + 2] + nodePathOffset))).getARmin();
            arMaxR = ((Croppable) runnables.get(-(tree[nodeId + 2] + nodePathOffset))).getARmax();
            sizeScoreR = ((Croppable) runnables.get(-(tree[nodeId + 2] + nodePathOffset))).getSizeScore();

        } else {
            sizeScoreR = nodeData[(tree[nodeId + 2] + nodeId) / 3][4];
            arMaxR = nodeData[(tree[nodeId + 2] + nodeId) / 3][5];
            arMinR = nodeData[(tree[nodeId + 2] + nodeId) / 3][6];
        }


//Testing Crap
        if (arMaxL < arMinL) {
            if (debugEnabled) {
            }
            // Flags a child whose allowed range is inverted; the flag is read only inside debug
            // branches.
            wrongSizeDetected = true;
        }
        if (arMaxR < arMinR) {
            if (debugEnabled) {
            }
            wrongSizeDetected = true;
        }

        // Size scores become area shares, so scores 0.2 and 0.6 give shares 0.25 and 0.75.
        double relativeARweightL = sizeScoreL / (sizeScoreL + sizeScoreR);
        double relativeARweightR = sizeScoreR / (sizeScoreL + sizeScoreR);


        desiredLeftChildSizeAr = computeSize(nodeData[nodeId / 3][0], parentARmed, relativeARweightL);
        desiredRightChildSizeAr = computeSize(nodeData[nodeId / 3][0], parentARmed, relativeARweightR);

//TestingCrapReloaded
        if (desiredRightChildSizeAr - this.solveAspect(nodeData[nodeId / 3][0], parentARmed, desiredLeftChildSizeAr) > 0.001
                && debugEnabled) {
        }


        // If the area-proportional ratios fall outside either child's allowed range, the left
        // range is narrowed to values whose matching right ratio stays inside the right child's
        // range. A left ratio is then drawn from that narrowed range.
        if (!areValidARs(leftLeaf, rightLeaf, nodeId, nodePathOffset, desiredLeftChildSizeAr, desiredRightChildSizeAr)) {
            // The left bounds follow from the right child's minimum and maximum. A smaller right
            // ratio leaves a larger left one, so the first result bounds the left maximum.
            // Example, side by side with parent 3: a right range of 1 to 2 gives left bounds 2 and
            // 1.
            leftChildARGoodMinNew = solveAspect(nodeData[nodeId / 3][0], parentARmed, arMinR);
            leftChildARGoodMaxNew = solveAspect(nodeData[nodeId / 3][0], parentARmed, arMaxR);

            // solveAspect returns 0 when no positive ratio fits, and that bound is then dropped by
            // widening it to the extreme.
            if (leftChildARGoodMinNew == 0.0d) leftChildARGoodMinNew = Double.MAX_VALUE;
            if (leftChildARGoodMaxNew == 0.0d) leftChildARGoodMaxNew = Double.MIN_VALUE;
            leftChildARMaxNew = Math.min(arMaxL, leftChildARGoodMinNew);
            leftChildARMinNew = Math.max(arMinL, leftChildARGoodMaxNew);
            if (leftChildARMaxNew < leftChildARMinNew) {
                if (debugEnabled) {
                }
                boolean preferEqualFracsNormal = false;
                if (leftChildARGoodMinNew < leftChildARGoodMaxNew) preferEqualFracsNormal = true;
                if (wrongSizeDetected && debugEnabled) {
                }
                if (preferEqualFracsNormal && debugEnabled) {
                }
            }


            // Draws from the lower half of the narrowed left range, shifted to the upper half when
            // the left child has over half the area. Example: range 1 to 1.8 with share 0.6 gives
            // a value from 1.4 to 1.8, and 1.6 leaves 1.4 for the right child at parent 3.
            leftAr = this.random.nextDouble() * (leftChildARMaxNew - leftChildARMinNew) / 2 + leftChildARMinNew;
            if (relativeARweightL > 0.5) leftAr += ((leftChildARMaxNew - leftChildARMinNew) / 2);
            rightAr = solveAspect(nodeData[nodeId / 3][0], parentARmed, leftAr);

        } else {

            leftAr = desiredLeftChildSizeAr;
            rightAr = desiredRightChildSizeAr;
        }

//TestingCrap
        if (!areValidARs(leftLeaf, rightLeaf, nodeId, nodePathOffset, leftAr, rightAr) && debugEnabled) {
        }


//TestingCrap
        double durAR = nodeData[nodeId / 3][0] == 1d ? ((leftAr * rightAr) / (leftAr + rightAr)) : leftAr + rightAr;
        // Recombines the chosen ratios with the node's rule. With debugEnabled set, a gap above
        // 0.01 from the request throws a NullPointerException from the toString call on null.
        if (Math.abs(durAR - parentARmed) > 0.01d) {
            if (debugEnabled) {
                Log.d("Crash", ((Integer) null).toString());
            }

        }
        return (new Range(leftAr, rightAr));
    }

    /**
     * Allowed ratio range of a child slot: a leaf's own min and max, or an inner child's range
     * computed recursively.
     */
    private Range getRange(int nodeId, int openDir, int nodePathOffset) {
        if (tree[nodeId + openDir] < 1) {
            Croppable desiredLeaf = (Croppable) runnables.get(-(tree[nodeId + openDir] + nodePathOffset));
            return new Range(desiredLeaf.getARmin(), desiredLeaf.getARmax());
        } else {
            return computeAspectRange(tree[nodeId + openDir] + nodeId, nodePathOffset);
        }
    }


    /**
     * Pushes ratio armed down the subtree. computeRange splits it between the children, leaves
     * crop to their share, and inner children store theirs and recurse. leftInterior and
     * rightInterior are true when the slot holds a leaf.
     */
    private void applyAspect(int nodeId, int nodePathOffset, double armed) {
        nodePathOffset += getNodeData()[nodeId / 3][3];
        double arRLeft, arRRight;
        boolean leftInterior;
        boolean rightInterior;
        if (getTree()[nodeId + 1] < 1) leftInterior = true;
        else leftInterior = false;
        if (getTree()[nodeId + 2] < 1) rightInterior = true;
        else rightInterior = false;
        Range range = computeRange(armed, nodeId, leftInterior, rightInterior, nodePathOffset);
        arRLeft = range.getMin();
        arRRight = range.getMax();
        if (leftInterior) {
            int rId = getTree()[nodeId + 1] + nodePathOffset;
            Croppable runnable = (Croppable) getRunnables().get(-rId);
            runnable.setCropFromAR(arRLeft);

        } else {
            getNodeData()[(getTree()[nodeId + 1] + nodeId) / 3][1] = arRLeft;
            this.applyAspect(getTree()[nodeId + 1] + nodeId, nodePathOffset, arRLeft);
        }
        if (rightInterior) {
            int rId = getTree()[nodeId + 2] + nodePathOffset;
            Croppable runnable = (Croppable) getRunnables().get(-rId);
            runnable.setCropFromAR(arRRight);
        } else {
            getNodeData()[(getTree()[nodeId + 2] + nodeId) / 3][1] = arRRight;
            this.applyAspect(getTree()[nodeId + 2] + nodeId, nodePathOffset, arRRight);
        }
    }

    /**
     * Strict test against an inner node's stored max and min. nodeId here is a row number, which
     * callers get by dividing a slot position by 3.
     */
    private boolean isValidAspect(double durArR, int nodeId) {
        if (durArR < nodeData[nodeId][5] && durArR > nodeData[nodeId][6]) return true;
        else return false;
    }

    private boolean areValidARs(boolean leftLeaf, boolean rightLeaf, int nodeId, int nodePathOffset,
                                double leftAr, double rightAr) {
        boolean validLeft;
        boolean validRight;
        if (leftLeaf)
            validLeft = ((Croppable) runnables.get(-(tree[nodeId + 1] + nodePathOffset))).isValidAR(leftAr);
        else validLeft = isValidAspect(leftAr, (tree[nodeId + 1] + nodeId) / 3);

        if (rightLeaf)
            validRight = ((Croppable) runnables.get(-(tree[nodeId + 2] + nodePathOffset))).isValidAR(rightAr);
        else validRight = isValidAspect(rightAr, (tree[nodeId + 2] + nodeId) / 3);
        if (validLeft && validRight)
            return true;
        else
            return false;
    }

    /**
     * Ratio the other child needs so that the pair combines to parentAr: side by side subtracts,
     * and stacked solves 1/parent = 1/sibling + 1/x. Example: stacked with parent 1 and sibling 2
     * gives 2. A result below 0 means no ratio fits and becomes 0.
     */
    private double solveAspect(double nodeOp, double parentAr, double siblingAr) {
        double durAr;
        if (nodeOp == 1.0d) {
            durAr = (parentAr * siblingAr) / (siblingAr - parentAr);
        } else {
            durAr = parentAr - siblingAr;
        }
        if (durAr < 0d) durAr = 0d;
        return durAr;
    }


    /**
     * Grows a random shape using absolute positions. Open child slots are kept in l2, and each new
     * node k takes a randomly picked slot and adds its own two slots. A node's slot 0 holds its
     * parent's row number, and -1 marks an unfilled slot that later becomes a leaf.
     */
    private void buildRandomTree() {

        Random rd = new Random();
        ArrayList l2 = new ArrayList();
        tree[0] = 0;
        tree[1] = -1;
        tree[2] = -1;
        l2.add(1);
        l2.add(2);

        for (int k = 1; k < runnables.size() - 1; k++) {
            int index = (int) l2.remove(rd.nextInt(l2.size()));

            tree[index] = k * 3;
            tree[k * 3] = index / 3;
            tree[k * 3 + 1] = -1;
            tree[k * 3 + 2] = -1;


            l2.add(k * 3 + 1);
            l2.add(k * 3 + 2);
        }
    }

    /**
     * Swaps in the preorder copy with relative offsets; assignIndices also numbers the leaves and
     * sets each node's orientation.
     */
    private void initTree() {
        int[] newt = new int[tree.length];
        assignIndices(newt, 0, 0, 0);
        tree = newt;
    }

    public double getSizeNorm() {
        return sizeNorm;
    }

    /**
     * Takes the stored negated leaf value and returns that runnable's desired relative size.
     */
    public double getRelativeSize(int leafI) {
        return runnables.get(-leafI).getDesiredRelativeSize();
    }

    /**
     * Stacked children combine as product over sum, while side by side ones add. Example: two
     * squares give 0.5 stacked and 2.0 side by side. The result is stored as the node's ratio.
     */
    protected double computeAspect(int n, int p) {
        int newP;
        newP = (int) (p + nodeData[n / 3][3]);
        double leftMed = getAspectAt(n, 1, newP);
        double rightMed = getAspectAt(n, 2, newP);
        if (nodeData[n / 3][0] == 1d) nodeData[n / 3][1] = (leftMed * rightMed) / (rightMed + leftMed);
        else {
            nodeData[n / 3][1] = rightMed + leftMed;
        }
        return nodeData[n / 3][1];
    }

    /**
     * Splits the given rectangle like placeNode, but without positions or coin flips. Returns the
     * sum over leaves of the squared gap between target area (sizeNorm times relative size) and
     * actual area. A leaf whose gap exceeds half its target counts 20 times. Example: target 0.25
     * and actual 0.1 leave a gap of 0.15, which is over 0.125, so 0.0225 becomes 0.45.
     */
    protected double computeWidth(int nodeId, int nodePathOffset, double nodeWidthU,
                                  double nodeHeightU) {


        int nodePathOffset2 = (int) (nodePathOffset + getNodeData()[nodeId / 3][3]);
        double leftInnerNodeAR;
        double rightInnerNodeAR;
        if (getTree()[nodeId + 1] > 0)
            leftInnerNodeAR = getNodeData()[(getTree()[nodeId + 1] + nodeId) / 3][1];
        else
            leftInnerNodeAR = getRunnables().get((getTree()[nodeId + 1] + nodePathOffset2) * -1).getAspectRatio();
        if (getTree()[nodeId + 2] > 0)
            rightInnerNodeAR = getNodeData()[(getTree()[nodeId + 2] + nodeId) / 3][1];
        else
            rightInnerNodeAR = getRunnables().get((getTree()[nodeId + 2] + nodePathOffset2) * -1).getAspectRatio();

        double nodeWidth = nodeWidthU;
        double nodeHeight = nodeHeightU;
        double durLeftInnerNodeWidth = nodeWidthU;
        double durRightInnerNodeWidth = nodeWidthU;
        double durLeftInnerNodeHeight = nodeHeightU;
        double durRightInnerNodeHeight = nodeHeightU;

        if (1.0 == getNodeData()[nodeId / 3][0]) {
            durLeftInnerNodeHeight = (1.0 / leftInnerNodeAR) / ((1.0 / leftInnerNodeAR) + (1.0 / rightInnerNodeAR)) * nodeHeight;
            durRightInnerNodeHeight = (1.0 / rightInnerNodeAR) / ((1.0 / leftInnerNodeAR) + (1.0 / rightInnerNodeAR)) * nodeHeight;

        } else {
            durLeftInnerNodeWidth = (leftInnerNodeAR) / ((leftInnerNodeAR) + (rightInnerNodeAR)) * nodeWidth;
            durRightInnerNodeWidth = (rightInnerNodeAR) / ((rightInnerNodeAR) + (leftInnerNodeAR)) * nodeWidth;

        }
        double defLeft, defRight = 0d;

        if (getTree()[nodeId + 1] > 0)
            defLeft = computeWidth(getTree()[nodeId + 1] + nodeId, nodePathOffset2, durLeftInnerNodeWidth, durLeftInnerNodeHeight);
        else {
            defLeft = Math.pow(this.sizeNorm * this.getRelativeSize(getTree()[nodeId + 1] + nodePathOffset2) - durLeftInnerNodeHeight * durLeftInnerNodeWidth, 2);
            double test = Math.abs(this.sizeNorm * this.getRelativeSize(getTree()[nodeId + 1] + nodePathOffset2) - durLeftInnerNodeWidth * durLeftInnerNodeHeight);

            if (test > 0.5d * this.sizeNorm * this.getRelativeSize(getTree()[nodeId + 1] + nodePathOffset2)) defLeft *= 20;
        }


        if (getTree()[nodeId + 2] > 0)
            defRight = computeWidth(getTree()[nodeId + 2] + nodeId, nodePathOffset2, durRightInnerNodeWidth, durRightInnerNodeHeight);
        else {
            defRight = Math.pow(this.sizeNorm * this.getRelativeSize(getTree()[nodeId + 2] + nodePathOffset2) - durRightInnerNodeWidth * durRightInnerNodeHeight, 2);
            double test = Math.abs(this.sizeNorm * this.getRelativeSize(getTree()[nodeId + 2] + nodePathOffset2) - durRightInnerNodeWidth * durRightInnerNodeHeight);

            if (test > 0.5d * this.sizeNorm * this.getRelativeSize(getTree()[nodeId + 2] + nodePathOffset2))
                defRight *= 20;
        }
        return 1.0 * defLeft + defRight;
    }

    /**
     * Sums the stored offsets in column 3 from the node up to the root by following each node's
     * parent offset. nodeId / 3 * 3 rounds any slot position to its node's first slot, and the
     * root's entry is added before the loop ends.
     */
    protected int getPathOffset(int nodeId) {
        int currentNode = nodeId / 3 * 3;
        boolean markNext = true;
        int pathOffset = 0;
        while (markNext) {
            if (currentNode == 0) markNext = false;
            pathOffset += getNodeData()[currentNode / 3][3];
            currentNode += getTree()[currentNode];
        }
        return pathOffset;
    }

    public ArrayList<MashableRunnable> getRunnables() {
        return runnables;
    }

    /**
     * Computes the allowed range bottom-up. Both combination rules increase with each child's
     * ratio, so combining the two maxima gives the node's maximum and combining the two minima
     * gives its minimum. Example, side by side: ranges 0.5 to 1 and 1 to 2 give 1.5 to 3.
     */
    protected Range computeAspectRange(int n, int p) {
        int newP = (int) (p + getNodeData()[n / 3][3]);

        Range leftRange = getRange(n, 1, newP);
        Range rightRange = getRange(n, 2, newP);


        if (nodeData[n / 3][0] == 1d) {
            if (debugEnabled) {
            }

            nodeData[n / 3][5] = (leftRange.getMax() * rightRange.getMax()) / (leftRange.getMax() + rightRange.getMax());
            nodeData[n / 3][6] = (leftRange.getMin() * rightRange.getMin()) / (leftRange.getMin() + rightRange.getMin());
        } else {
            if (debugEnabled) {
            }

            nodeData[n / 3][5] = leftRange.getMax() + rightRange.getMax();
            nodeData[n / 3][6] = leftRange.getMin() + rightRange.getMin();
        }
        Range range = new Range(nodeData[n / 3][6], nodeData[n / 3][5]);
        if (nodeData[n / 3][5] < nodeData[n / 3][6] && debugEnabled) {
        }
        return range;
    }

    /**
     * Example: sizes 1, 1 and 2 give 0.25, so the shares are 0.25, 0.25 and 0.5. A total of 0
     * divides to infinity.
     */
    protected void computeSizeNorm() {

        double total = 0d;
        for (MashableRunnable mashableRunnable : runnables) {
            total += mashableRunnable.getDesiredRelativeSize();
        }
        sizeNorm = 1d / total;
    }

    /**
     * Places all leaves in a rectangle of the given size with its corner at the offsets; the coin
     * flips make repeated calls differ.
     */
    public void layout(double wholeRootWidth, double wholeRootHeight, double xOffset, double yOffset) {

        this.xOffset = xOffset;
        this.yOffset = yOffset;
        placeNode(0, 0, wholeRootWidth, wholeRootHeight, 0.0d, 0.0d, wholeRootWidth, wholeRootHeight);
    }

    /**
     * Re-applies the node's stored ratio to its subtree, using the path offset summed from the
     * root.
     */
    protected boolean relayoutNode(int nodeId) {
        applyAspect(nodeId, getPathOffset(nodeId), getNodeData()[nodeId / 3][1]);
        return true;
    }

    /**
     * Clamps armed into the node's range with a margin of a tenth of the span, so range 1 to 3 and
     * a request of 4 give 2.8. The range comes from columns 5 and 6, which stay 0 until
     * computeAspectRange has run.
     */
    protected boolean adjustAspect(int nodeId, double armed) {

        double maxAR = nodeData[nodeId / 3][5];
        double minAR = nodeData[nodeId / 3][6];
        int nodePathOffset = getPathOffset(nodeId);
        if (armed > maxAR) armed = maxAR - ((maxAR - minAR) * 0.1d);
        else if (armed < minAR) armed = minAR + ((maxAR - minAR) * 0.1d);
        if (debugEnabled) {
        }
        applyAspect(nodeId, nodePathOffset, armed);

        return true;
    }


    public int[] getTree() {
        return tree;
    }

    public double[][] getNodeData() {
        return nodeData;
    }

    /**
     * Area mismatch of the layout scaled to a unit square; lower is better.
     */
    protected double getScore() {
        return computeWidth(0, 0, 1.0d, 1.0d);
    }

    /**
     * Works bottom-up: each leaf's score is its area share, stored on the leaf, and each inner
     * node stores the sum in column 4. The root therefore gets 1 whenever the sizes sum to a
     * nonzero total.
     */
    protected double computeSizeScore(int nodeId, int nodePathOffset) {
        nodePathOffset += getNodeData()[nodeId / 3][3];
        double defLeft;
        double defRight;
        if (getTree()[nodeId + 1] > 0)
            defLeft = computeSizeScore(getTree()[nodeId + 1] + nodeId, nodePathOffset);
        else {
            Croppable runnable = (Croppable) getRunnables().get(-(getTree()[nodeId + 1] + nodePathOffset));
            defLeft = getRelativeSize(getTree()[nodeId + 1] + nodePathOffset) * this.sizeNorm;
            runnable.setSizeScore(defLeft);
        }
        if (getTree()[nodeId + 2] > 0)
            defRight = computeSizeScore(getTree()[nodeId + 2] + nodeId, nodePathOffset);
        else {
            Croppable runnable = (Croppable) getRunnables().get(-(getTree()[nodeId + 2] + nodePathOffset));
            defRight = getRelativeSize(getTree()[nodeId + 2] + nodePathOffset) * this.sizeNorm;

            runnable.setSizeScore(defRight);
        }
        double sizeScore = defLeft + defRight;
        getNodeData()[nodeId / 3][4] = sizeScore;
        return sizeScore;
    }
}
