package com.calvolia.umash.app.mashAlgorithm;

import android.util.Log;

import com.calvolia.umash.app.aphelion.dependencies.entity.Entity;
import com.calvolia.umash.app.mashAlgorithm.supercollage.RecursiveTreeBuilder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.CollageLayout;
import unnamed.CollageOptimizer;
import unnamed.CollageScorer;

/**
 * Builds collage layouts for a fixed list of pictures and keeps each finished layout as a list of
 * PicDummy snapshots, with the newest first.
 */
public final class Algorithm {

    public boolean logging = false;
    public static ArrayList<Integer> completedCollage = new ArrayList<Integer>();
    public static ArrayList<Integer> collageUnits = new ArrayList<Integer>();
    double xSize;
    double ySize;

    double xOffset;
    double yOffset;

    //remembers all the final trees, that are to be sent to renderer
    LinkedList<ArrayList<PicDummy>> storedTrees;
    //input order information
    ArrayList<MashableRunnable> pictureArray;

    CollageOptimizer evol;

    public Boolean isRunning = false;


    /**
     * The list is held by reference. Layout runs write positions, sizes and crops straight into
     * these same picture objects.
     */
    public Algorithm(ArrayList<MashableRunnable> inputPictures) {
        pictureArray = inputPictures;
        storedTrees = new LinkedList<ArrayList<PicDummy>>();

    }

    /**
     * @param area lower bound for the collage area of each picture.
     * @return true if it is ok, false if algorithm must be run again.
     */
    private boolean checkAreaLowerLimit(double area) {
        // Returns on the first picture whose placed area is below the bound. An empty list passes.
        for (MashableRunnable p : getPicList()) {
            if (p.getCollageHeight() * p.getCollageWidth() < area) {
                return false;
            }
        }
        return true;
    }

    /**
     * Snapshots one picture's size, position and collage size into a new PicDummy, so later runs
     * that move or recrop the source leave this copy alone. Crop values are copied only for
     * Croppable inputs; other inputs keep PicDummy's defaults.
     */
    private PicDummy copyDummyPic(MashableRunnable ref) {
        PicDummy p = new PicDummy();
        p.setWidth(ref.getWidth());
        p.setHeight(ref.getHeight());
        p.setxPos(ref.getxPos());
        p.setyPos(ref.getyPos());
        p.setCollageWidth(ref.getCollageWidth());
        p.setCollageHeight(ref.getCollageHeight());
        //crop information
        if (ref instanceof Croppable) {
            if (logging) {
                Log.d("Is Cropppable ---", "Setting");
            }
            final Croppable ref2 = (Croppable) ref;
            p.setCropLeft(ref2.getCropLeft());
            p.setCropRight(ref2.getCropRight());
            p.setCropUp(ref2.getCropUp());
            p.setCropDown(ref2.getCropDown());
        }
        // Runs last so that it sees every copied field, including the crop values.
        p.calculateCurrentAR();

        return p;
    }









    /**
     * One snapshot per picture, in input order. setCollageData relies on this index order to pair
     * pictures with entities. The summed area is only logged.
     */
    private ArrayList<PicDummy> createDummyPicList() {
        ArrayList<PicDummy> dummies = new ArrayList<PicDummy>();

        double accumulator = 0.0;
        for (MashableRunnable ref : getPicList()) {
            PicDummy p = copyDummyPic(ref);
            dummies.add(p);

            accumulator += p.getCollageWidth() * p.getCollageHeight();
        }
        if (logging) { Log.d("Total Pic Area: ", Double.toString(accumulator)); }
        return dummies;
    }

    /**
     * The lock is held only while the reference is fetched.
     */
    private synchronized LinkedList<ArrayList<PicDummy>> getStoredTrees() {
        return storedTrees;
    }

    private void setDummyValues(int treeNum) {
    }

    //takes a list of dummy pictures, and adds it onto front of list
    public void addFirstTree(ArrayList<PicDummy> p) {
        // Index 0 is always the most recent tree, so getStoredTree(0) returns the latest result.
        getStoredTrees().addFirst(p);
    }










    public ArrayList<MashableRunnable> getPicList() {
        return pictureArray;
    }



    public ArrayList<PicDummy> getStoredTree(int i) {
        return getStoredTrees().get(i);
    }


    public int getStoredTreeCount() {
        return getStoredTrees().size();
    }


    /**
     * Builds a layout with RecursiveTreeBuilder in input order and stores its output as the newest
     * tree. The size and offset arguments go only to the builder; the fields keep their values
     * from the last runEvolution.
     */
    public void largeDoorRunEvolution(boolean cropped, double xSize, double ySize, double xOffset, double yOffset) {
        synchronized (isRunning) {
            isRunning = true;
        }
        RecursiveTreeBuilder treeBuilder;

        // Times are taken only when logging is on. Otherwise both stay 0 and nothing is recorded.
        long startTime = logging ? System.currentTimeMillis() : 0;

        treeBuilder = new RecursiveTreeBuilder(3, 4, pictureArray, cropped, xSize, ySize, xOffset, yOffset);

        ArrayList<PicDummy> finalTree = treeBuilder.getFinalOutput();

        addFirstTree(finalTree);


        long totalTime = logging ? System.currentTimeMillis() - startTime : 0;
        if (logging) {completedCollage.add((int) totalTime);}
        synchronized (isRunning) {
            isRunning = false;
        }

    }



    /**
     * Applies the same crop fraction to every picture. xDir true adds a vertical crop and false a
     * horizontal one. Every picture must be Croppable, or the cast throws.
     */
    public boolean pushAdditionalCrop(boolean xDir, double fraction) {
        for (MashableRunnable p : pictureArray) {
            boolean success;
            final Croppable p2 = (Croppable) p;
            if (xDir) {
                success = p2.addVerticalCrop(fraction);
            } else {
                success = p2.addHorizontalCrop(fraction);
            }

            if (!success) {}
            if (logging) {
                Log.d("CROP NOTE: ", "Too much crop!!! -  so didn't, may interfere with output coords balance");
            }
        }

        return false;
    }



    public void removeFirstTree() {
        getStoredTrees().removeFirst();
    }

    public void removeLastTree() {
        getStoredTrees().removeLast();
    }

    public void removeTree(int i) {
        getStoredTrees().remove(i);
    }

    public void resetAspectRatios(){
        // Every picture must be Croppable, or the cast throws.
        for(MashableRunnable center: pictureArray){
            Croppable center1 = (Croppable)center;
            center1.resetAspectRatio();
        }
    }

    /**
     * Lays the pictures out on an xSize by ySize area at the given offset, stores a snapshot as
     * the newest tree, then resets each picture's aspect ratio. Every picture must be Croppable.
     */
    public void runEvolution(boolean cropped, double xSize, double ySize, double xOffset, double yOffset) {
        synchronized (isRunning) {
            isRunning = true;
        }

        //try evolution and see how good it is
        boolean doTryEvolution = true;

        int tries = 0;

        // A single picture skips evolution: it is cropped to the canvas ratio and fills the whole
        // area. For example, 800x600 gives a target ratio of 1.333.
        if (pictureArray.size() == 1) {

            MashableRunnable p = pictureArray.get(0);
            Croppable p2 = (Croppable) p;

            double collageAR = xSize / ySize;

            p2.setCropFromAR(collageAR);

            p.setxPos(xOffset);
            p.setyPos(yOffset);
            // setCollageData pushes the picture with these
            this.xOffset = xOffset;
            this.yOffset = yOffset;

            p.setCollageWidth(xSize);
            p.setCollageHeight(ySize);
        } else {
            double desiredAR = 0;

            CollageLayout bestFind = null;

            while (doTryEvolution) {
                long timeBegin = logging ? System.currentTimeMillis() : 0;
                evol = new CollageOptimizer(pictureArray);

                int iterations = 10;

                // The population grows with the picture count: 5 pictures give 50.
                int desiredPop = pictureArray.size() * iterations;

                // set the xSize and ySize
                this.xSize = xSize;
                this.ySize = ySize;

                this.xOffset = xOffset;
                this.yOffset = yOffset;

                desiredAR = xSize / ySize;

                int tournamentSize = 20;

                // start the run
                evol.optimize(10, 0, 0, desiredPop, tournamentSize, desiredAR);
                //get result and do stuff

                bestFind = evol.getBest();

                // Entry [0][1] of the node data is the root, the whole collage's width/height
                // ratio.
                double resultAR = bestFind.getNodeData()[0][1];

                //now we calculate the crop based on the size difference
                if (resultAR > desiredAR) {
                    ySize = xSize / resultAR;
                } else {
                    xSize = ySize * resultAR;
                }

                if (cropped) {
                    setCoordinates(bestFind, xSize, ySize);
                    CollageLayout afterFillAR = CollageScorer.fillToAspectRatio(bestFind, Double.valueOf(desiredAR));
                    double temp = afterFillAR.getNodeData()[0][1];

                    // The area is rebuilt from the requested size kept in this.xSize and
                    // this.ySize: one side is kept and the other is derived from desiredAR.
                    if (temp > desiredAR) {
                        ySize = this.xSize / desiredAR;
                        xSize = this.xSize;

                    } else {
                        xSize = this.ySize * desiredAR;
                        ySize = this.ySize;
                    }

                    setCoordinates(bestFind, xSize, ySize);

                } else {
                    //uncropped case
                    setCoordinates(bestFind, xSize, ySize);
                }


                double threshHold = 0.85;
                // The lower bound is 0.3 × area factor × fitted area. For example, a factor of 0.1
                // on 1000x400 requires 12000 per picture.
                boolean areaOk = checkAreaLowerLimit(bestFind.getSizeNorm() * xSize * ySize * 0.3);
                //then check the inverse fill to ensure no whitespace
                boolean fillOk = (CollageScorer.scoreFill(bestFind, desiredAR) > threshHold) ? true : false;
                // tries is tested before it is incremented, so at most 12 evolutions run; the 12th
                // sees tries 11.
                boolean overLimit = (tries > 10) ? true : false;
                tries++;

                //either need it to work or be over limit
                if ((fillOk && areaOk) || overLimit) {
                    doTryEvolution = false;
                } else {
                    //we need to try evolution again
                    doTryEvolution = true;
                }

                if (logging) {
                    long timeEnd = System.currentTimeMillis() - timeBegin;
                    collageUnits.add((int) timeEnd);
                }

            }

            // The remaining ratio gap is closed by cropping every picture by the same share of its
            // crop: height when the result is narrower (the frames widen), width when it is wider.
            // For example, desired 2.0 and result 1.6 give an x crop of 1 - 0.8 = 0.2. Equal
            // ratios add no crop.
            if (cropped) {

                // Placed over the requested area (this.xSize by this.ySize) from the ratios the tree
                // was built with, before the crop below reshapes every picture by the same factor.
                setCoordinates(bestFind, this.xSize, this.ySize);

                //after the evolution does work, we simply refit it
                double resultAR = bestFind.getNodeData()[0][1];
                //compare resultAR with desiredAR -> pick one to scale to and crop the other
                if (resultAR < desiredAR) {
                    double XCrop = 1 - (resultAR / desiredAR);

                    pushAdditionalCrop(true, XCrop);
                } else if (resultAR > desiredAR) {
                    double YCrop = 1 - (desiredAR / resultAR);

                    pushAdditionalCrop(false, YCrop);
                }
            }
        }//<- boolean choice on pictures > 1 or only 1 in picture array

        //store the latest tree to be sent to the activity
        addFirstTree(createDummyPicList());

        resetAspectRatios();

        synchronized (isRunning) {
            isRunning = false;
        }
    }


    /**
     * Entity i receives picture i of the chosen tree, so entities must be in the same order and at
     * least as long as the tree. The offsets are the fields from the last runEvolution.
     */
    public void setCollageData(int selected, List<Entity> entities) {
        ArrayList<PicDummy> dummies = getStoredTree(selected);
        for (int i = 0; i < dummies.size(); i++) {
            PicDummy dummy = dummies.get(i);
            dummy.pushOntoPic(entities.get(i), xOffset, yOffset);
        }
    }

    /**
     * Reads the offset fields, so they must be set before this call. runEvolution sets them inside
     * its loop.
     */
    public void setCoordinates(CollageLayout collage, double xSize, double ySize) {
        collage.layout(xSize, ySize, xOffset, yOffset);
    }
}
