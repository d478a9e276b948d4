package com.calvolia.umash.app.mashAlgorithm.supercollage;

import com.calvolia.umash.app.mashAlgorithm.Algorithm;
import com.calvolia.umash.app.mashAlgorithm.AlgorithmSingleton;
import com.calvolia.umash.app.mashAlgorithm.MashableRunnable;
import com.calvolia.umash.app.mashAlgorithm.PicDummy;

import java.util.ArrayList;
import java.util.Random;

import unnamed.CollageDummy;

/**
 * This is the algorithm. This is where the tree nodes (Collages) are produced by calling the genetic algorithm
 * and recursive algorithm ensues.
 */
public class RecursiveTreeBuilder {

    ArrayList<PicDummy> finalOutput;
    ArrayList<MashableRunnable> pictureArray; //the actual picture objects

    int baseNum; //This is the base of our branching; each node would spawn <baseNum> amount of children nodes
    int randomIntSeed; //seed for the randoms
    boolean cropFinal; //decide if the picture should be cropped based on interest points

    /**
     * Cursor into pictureArray. Leaves take pictures in array order, each exactly once, in
     * depth-first visiting order.
     */
    private int pictureFlag;
    private AlgorithmSingleton.AlgorithmTask algorithmTask;
    int leafPicLevel; //This is how many pictures we want to guarantee for our leave nodes
    Random r = new Random();

    //Constructor for use without a task that may cancel the algorithm
    public RecursiveTreeBuilder(int baseNum, int leafPicLevel, ArrayList<MashableRunnable> pictureArray, boolean cropFinal,
                                double collageWidth, double collageHeight, double xPos, double yPos){
        // The whole tree is built inside the constructor. With this constructor algorithmTask
        // stays null, so the cancellation checks never stop it.
        this.baseNum = baseNum;
        this.cropFinal = cropFinal;
        this.leafPicLevel = leafPicLevel;
        finalOutput = new ArrayList<>(pictureArray.size());
        randomIntSeed = r.nextInt();
        this.pictureArray = pictureArray;
        runMidLevelCollage(pictureArray.size(), collageWidth, collageHeight, xPos, yPos);
    }

    /**
     *
     * This is the constructor that kicks off the recursive nature of the algorithm. Notice that we have two portions.
     * This constructor and the runMidLevelCollage
     *
     * @param baseNum - How many children for each node
     * @param terminalThreshold - When to stop picking hierarchies and pick all pics
     * @param pictureArray - The set of pictures we want
     * @param cropFinal - whether we should crop
     * @param algorithmTask - the task running this algorithm
     */
    public RecursiveTreeBuilder(int baseNum,
                                int terminalThreshold,
                                ArrayList<MashableRunnable> pictureArray,
                                boolean cropFinal,
                                double collageWidth,
                                double collageHeight,
                                double xPos,
                                double yPos,
                                AlgorithmSingleton.AlgorithmTask algorithmTask) {

        this.baseNum = baseNum;
        this.cropFinal = cropFinal;
        leafPicLevel = terminalThreshold;
        finalOutput = new ArrayList<>(pictureArray.size());
        randomIntSeed = r.nextInt();
        this.pictureArray = pictureArray;
        this.algorithmTask = algorithmTask;

        runMidLevelCollage(pictureArray.size(), collageWidth, collageHeight, xPos, yPos);
    }

    /**
     * This checks to see if a collage overlaps with other collages, of the same tree level
     *
     * @param input - the set of input collages at same siblings
     * @return true if an overlap is found, false otherwise
     */
    public static boolean checkForOverlap(ArrayList<PicDummy> input) {
        // Each collage is tested only against earlier ones, and only by whether its top-left
        // corner lies strictly inside an earlier rectangle shrunk by 0.1 per side. Touching edges
        // do not count.
        ArrayList<PicDummy> uncheckedCollages = new ArrayList<>();
        for (PicDummy aInput : input) {
            for (PicDummy uncheckedCollage : uncheckedCollages) {
                boolean xOverlap = (aInput.getxPos() > (uncheckedCollage.getxPos() + 0.1)) && (aInput.getxPos() < (uncheckedCollage.getxPos() + uncheckedCollage.getCollageWidth()-0.1));
                boolean yOverlap = (aInput.getyPos() > (uncheckedCollage.getyPos() + 0.1)) && (aInput.getyPos() < (uncheckedCollage.getyPos() + uncheckedCollage.getCollageHeight()-0.1));
                if (xOverlap && yOverlap) {
                    return true;
                }
            }
            uncheckedCollages.add(aInput);
        }
        return false;
    }


    /**
     * Collects results from the leaf nodes into the final output
     */
    private void collectResults(ArrayList<PicDummy> input) {
        finalOutput.addAll(input);
        if (finalOutput.size() == pictureArray.size()) {
        }
    }

    /**
     * Creates CollageDummies to be pass off to the algorithm, the meat n bones, so of speak.
     */
    private ArrayList<MashableRunnable> createCollageDummies(int index) {
        ArrayList<MashableRunnable> output = new ArrayList<>(index);
        for (int i = 0; i < index; i++) {
            output.add(new CollageDummy());
        }
        return output;
    }

    /**
     * Grabs the pictures from the picture array.
     * To be used in creating picture arrays for leaf nodes or output to algorithm
     */
    private ArrayList<MashableRunnable> getPicturesFromBank(int number) {
        ArrayList<MashableRunnable> output = new ArrayList<>();
        // subList throws IndexOutOfBoundsException if more pictures are requested than remain
        // after pictureFlag.
        output.addAll(pictureArray.subList(pictureFlag, pictureFlag + number));
        pictureFlag += number;
        if (pictureFlag > pictureArray.size()) {
        }
        return output;
    }

    /**
     * This is the driver to the recursive nature of the algorithm. Notice how we either recursively call this
     * or call the regularly old algorithm.
     *
     * @param levelPictureNumber - how many pictures go into this node
     */
    private void runMidLevelCollage(int levelPictureNumber, double collageWidth, double collageHeight, double xPos, double yPos) {
        // On cancellation, finalOutput keeps whatever leaves were collected so far.
        if ((algorithmTask != null) && (algorithmTask.isCancelled())) {
            return;
        }
        // A node splits only with at least three times leafPicLevel pictures, and enough for two
        // children. Otherwise it becomes a leaf and places real pictures directly.
        if (levelPictureNumber >= leafPicLevel * 3 && levelPictureNumber / baseNum >= 2) {
            // Example: baseNum 3 and 20 pictures give min(3, 6) = 3 children.
            int numberOfChildren = Math.min(baseNum, levelPictureNumber / baseNum);
            ArrayList<MashableRunnable> prToUse;
            // Placeholder collages, one per child, are laid out first so that their rectangles
            // become the children's areas.
            prToUse = createCollageDummies(numberOfChildren);
            Algorithm tournamentSelectionAlgorithm = new Algorithm(prToUse);
            tournamentSelectionAlgorithm.runEvolution(true, collageWidth, collageHeight, xPos, yPos);
            ArrayList<PicDummy> descendingTree = tournamentSelectionAlgorithm.getStoredTree(0);

            double sumOfChildrenArea = sumDummyAreas(descendingTree);
            // Example: 30 pictures and child areas of 50%, 30% and 20% give 15, 9 and then the
            // remaining 6.
            int sumIteration = levelPictureNumber;
            for (int i = 0; i < numberOfChildren; i++) {
                // share pictures by area, keeping at least 3 for each remaining child
                double ratio = descendingTree.get(i).getCollageWidth() * levelPictureNumber;
                int sum = (int) (ratio * descendingTree.get(i).getCollageHeight() / sumOfChildrenArea);
                sum = Math.max(sum,3);
                // Leaves at least 3 pictures for each child still to come.
                sum = Math.min(sum,sumIteration-3*(numberOfChildren-(i+1)));
                // The last child takes the remainder, so the counts always add up to
                // levelPictureNumber.
                if(i == numberOfChildren-1)sum = sumIteration;
                runMidLevelCollage(sum, descendingTree.get(i).getCollageWidth(), descendingTree.get(i).getCollageHeight(), descendingTree.get(i).getxPos(), descendingTree.get(i).getyPos());
                // Checked between children so a cancel stops before the next subtree is built.
                if ((algorithmTask != null) && (algorithmTask.isCancelled())) {
                    return;
                }

                sumIteration -= sum;
            }
        } else {
            ArrayList<MashableRunnable> flatSortPicture;
            flatSortPicture = getPicturesFromBank(levelPictureNumber);
            Algorithm flatSortAlgorithm = new Algorithm(flatSortPicture);
            flatSortAlgorithm.runEvolution(true, collageWidth, collageHeight, xPos, yPos);
            collectResults(flatSortAlgorithm.getStoredTree(0));
        }
    }


    /**
     * Sums the area of the list of collages
     */
    private double sumDummyAreas(ArrayList<PicDummy> input) {
        double sum = 0;
        for (PicDummy aInput : input) {
            sum += aInput.getCollageHeight() * aInput.getCollageWidth();
        }
        return sum;
    }

    public ArrayList<PicDummy> getFinalOutput() {
        return finalOutput;
    }
}
