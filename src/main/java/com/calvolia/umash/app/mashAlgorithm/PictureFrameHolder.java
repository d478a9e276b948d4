/*
 * Holds one picture's size and its crop, and keeps its aspect ratio in step with that crop. Crops
 * are fractions of the picture from 0 to 1: cropLeft and cropUp mark where the visible part
 * starts, and cropRight and cropDown mark where it ends. The cropMax values bound how far cropping
 * may go. They come from the interest points in setMaxCrop, or from the second constructor's
 * arguments. ARmax and ARmin are derived from those bounds, and isValidAR and setCropFromAR test a
 * target ratio against them. The crop setters recompute aspectRatio at once, but the cropMax
 * setters and setWidth/setHeight do not, so calculateMaxAR, calculateMinAR or resetAspectRatio
 * must be called after them.
 */
package com.calvolia.umash.app.mashAlgorithm;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.PointD;
import unnamed.XCoordinateComparator;
import unnamed.YCoordinateComparator;

public class PictureFrameHolder implements Croppable, MashableRunnable {

    /**
     * Position in the collage; in this class it only changes through setxPos and setyPos.
     */
    private double xPos, yPos;
    double width, height;
    private double desiredRelativeSize;
    private double aspectRatio;
    private double pictureAspectRatio;
    /**
     * Largest and smallest aspect ratio that the cropMax bounds allow, filled by calculateMaxAR
     * and calculateMinAR.
     */
    double ARmax;
    double ARmin;
    double cropLeft, cropUp;
    double cropRight,cropDown;
    /**
     * Fractions each side's crop may reach; they also weight how a cut is split between opposite
     * sides.
     */
    double cropMaxLeft, cropMaxUp;
    double cropMaxRight, cropMaxDown;

    private double collageWidth;            //collageWidth,collageHeight,xPos,yPos for the actual pic
    private double collageHeight;

    /**
     * Collage size on a normalized scale; getNormalizedCollageArea uses these the way
     * getCollageArea uses collageWidth and collageHeight.
     */
    private double normalizedCollageWidth;
    private double normalizedCollageHeight;

    double sizeScore;
    boolean detected;
    private ArrayList<PointD> interstPoints;


    public PictureFrameHolder(Mashable input){
        desiredRelativeSize = input.getDesiredRelativeSize();
        width = input.getWidth();
        height = input.getHeight();
        aspectRatio = width/height;
        pictureAspectRatio = aspectRatio;
        cropLeft = 0;
        cropRight = 1;
        cropUp = 0;
        cropDown = 1;
        detected=true;
        interstPoints = input.getInterestPoints();
        // setMaxCrop needs width, height and interstPoints already set, since it sorts the points
        // and divides their coordinates by the size.
        setMaxCrop();
        calculateCurrentAR();
        calculateMaxAR();
        calculateMinAR();
    }

    public PictureFrameHolder(Mashable input, double cropLeft, double cropUp, double cropRight, double cropDown){
        desiredRelativeSize = input.getDesiredRelativeSize();
        width = input.getWidth();
        height = input.getHeight();
        aspectRatio = width/height;
        pictureAspectRatio = aspectRatio;
        this.cropLeft = 0;
        this.cropRight = 1;
        this.cropUp = 0;
        this.cropDown = 1;
        detected=true;
        interstPoints = input.getInterestPoints();
        // Here the bounds come from the arguments instead of the interest points, while the
        // current crop still starts as the whole picture.
        setCropMaxDown(cropDown);
        setCropMaxLeft(cropLeft);
        setCropMaxUp(cropUp);
        setCropMaxRight(cropRight);
        calculateCurrentAR();
        calculateMaxAR();
        calculateMinAR();
    }


    @Override
    public boolean addHorizontalCrop(double amount){
        // total is all the horizontal room there is to crop: the room left of cropMaxLeft plus the
        // room right of cropMaxRight.
        double total = getCropMaxLeft()+1-getCropMaxRight();

        // Each side takes a share of the cut in proportion to its room; with cropMaxLeft 0.1 and
        // cropMaxRight 0.7, total is 0.4, so left gets 0.25 and right 0.75.
        double leftPercent = getCropMaxLeft()/total;
        double rightPercent = (1-getCropMaxRight())/total;

        boolean isValid = true;

        // A fraction of the current crop. With the example above, the full picture and amount 0.2,
        // left becomes 0.05 and right becomes 0.85.
        double leftCrop = getCropLeft() + leftPercent*amount*(getCropRight()-getCropLeft());
        double rightCrop = getCropRight() - rightPercent*amount*(getCropRight()-getCropLeft());

        double margin = 0.2;                    //minimum width that must remain between the crops

        // A rejected step leaves both crops unchanged and returns false, so a caller can stop
        // cropping.
        if(leftCrop+margin>rightCrop) {
            isValid = false;
        }else{
            setCropLeft(leftCrop);
            setCropRight(rightCrop);
        }

        return isValid;
    }

    @Override
    public boolean addVerticalCrop(double amount){

        double total = getCropMaxUp()+1-getCropMaxDown();

        double upPercent = getCropMaxUp()/total;
        double downPercent = (1-getCropMaxDown())/total;

        boolean isValid = true;

        // Same proportional split as addHorizontalCrop, applied to top and bottom.
        double upCrop = getCropUp() + upPercent*amount*(getCropDown()-getCropUp());
        double downCrop = getCropDown() - downPercent*amount*(getCropDown()-getCropUp());

        double margin = 0.2;                    //minimum height that must remain between the crops

        if(upCrop+margin>downCrop) {
            isValid = false;
        }else{
            setCropUp(upCrop);
            setCropDown(downCrop);
        }

        return isValid;
    }

    /**
     * With crops 0.1 to 0.9 across and 0 to 1 down on a 400 by 300 picture, the ratio is
     * 0.8*400/300, about 1.07.
     */
    public void calculateCurrentAR(){
        //sets the current aspect ratio based on the values of the crops
        aspectRatio = ((cropRight-cropLeft)*getWidth())/((cropDown-cropUp)*getHeight());
    }

    public void calculateMaxAR(){
        // Widest reachable ratio: full width together with the tightest allowed vertical crop.
        ARmax = width/((cropMaxDown-cropMaxUp)*getHeight());
    }

    public void calculateMinAR(){
        // Narrowest reachable ratio: the tightest allowed horizontal crop together with full
        // height.
        ARmin = (cropMaxRight-cropMaxLeft)*getWidth()/getHeight();
    }

    @Override
    public void detect(){
    }

    @Override
    public double getARmax(){
        return ARmax;
    }

    @Override
    public double getARmin(){
        return ARmin;
    }

    @Override
    public double getAspectRatio() {
        return aspectRatio;
    }

    @Override
    public double getCollageArea(){
        double area;

        // The crop fractions scale the collage width and height, so cropping shrinks the area the
        // picture covers.
        area = ((getCropRight()-getCropLeft())* getCollageWidth()) * ((getCropDown()-getCropUp())*getCollageHeight());

        return area;
    }

    @Override
    public double getCollageHeight() {
        return collageHeight;
    }

    @Override
    public double getCollageWidth() {
        return collageWidth;
    }

    @Override
    public double getCropDown() {
        return cropDown;
    }

    @Override
    public double getCropLeft() {
        return cropLeft;
    }

    @Override
    public double getCropMaxDown() {
        return cropMaxDown;
    }

    @Override
    public double getCropMaxLeft() {
        return cropMaxLeft;
    }

    @Override
    public double getCropMaxRight() {
        return cropMaxRight;
    }

    @Override
    public double getCropMaxUp() {
        return cropMaxUp;
    }

    @Override
    public double getCropRight() {
        return cropRight;
    }

    @Override
    public double getCropUp() {
        return cropUp;
    }

    @Override
    public double getDesiredRelativeSize() {
        return desiredRelativeSize;
    }

    @Override
    public double getHeight() {
        return height;
    }

    @Override
    public double getNormalizedCollageArea(){
        double area;

        area = ((getCropRight()-getCropLeft())* getNormalizedCollageWidth()) * ((getCropDown()-getCropUp())*getNormalizedCollageHeight());

        return area;
    }

    @Override
    public double getNormalizedCollageHeight() {
        return normalizedCollageHeight;
    }

    @Override
    public double getNormalizedCollageWidth() {
        return normalizedCollageWidth;
    }

    @Override
    public double getSizeScore() {
        return sizeScore;
    }

    @Override
    public double getWidth() {
        return width;
    }

    @Override
    public double getxPos(){
        return xPos;
    }

    @Override
    public double getyPos(){
        return yPos;
    }

    public boolean isDetected() {
        return detected;
    }

    @Override
    public boolean isValidAR(double targetValue){
        // Both bounds are strict, so a target exactly equal to ARmin or ARmax is rejected.
        return ((targetValue<getARmax()) && (targetValue>getARmin()));
    }

    @Override
    public void resetAspectRatio(){
        // Uses the whole picture and ignores the crop fields, which keep their values.
        aspectRatio = getWidth()/getHeight();
    }

    @Override
    public void setCollageHeight(double collageHeight) {
        this.collageHeight = collageHeight;
    }

    @Override
    public void setCollageWidth(double collageWidth) {
        this.collageWidth = collageWidth;
    }

    @Override
    public void setCropDown(double cropDown) {
        this.cropDown = cropDown;
        calculateCurrentAR();
    }

    @Override
    public boolean setCropFromAR(double targetAR) {
        //given chosen AR sets the best suited crop values to keep in some interest points
        //also change aspect ratio in any case accordingly
        //return false: the best aspect ratio solution for keeping interest points is outside the range

        boolean result = true;

        // A target wider than the picture keeps full width and trims height; otherwise it keeps
        // full height and trims width.
        if (targetAR > getWidth() / getHeight()) {
            setCropLeft(0);
            setCropRight(1);
            // Fraction of the height to remove, split between top and bottom by their room. For
            // 400 by 300 and target 2, one third is removed; with cropMaxUp 0.1 and cropMaxDown
            // 0.8, up becomes about 0.11 and down about 0.78, which gives a ratio of 2.
            double totalvdifference = 1 - getWidth() / (getHeight() * targetAR);
            double ytotal = getCropMaxUp() + 1 - getCropMaxDown();
            double newUp = totalvdifference * getCropMaxUp() / ytotal;
            double newDown = 1 - totalvdifference * (1 - getCropMaxDown()) / ytotal;
            setCropUp(newUp);
            setCropDown(newDown);
        } else {
            double xtotal = getCropMaxLeft() + 1 - getCropMaxRight();
            // Fraction of the width to remove, shared between left and right the same way as in
            // the vertical case.
            double totalhdifference = 1 - (getHeight() * targetAR / getWidth());
            double newLeft = totalhdifference * getCropMaxLeft() / xtotal;
            double newRight = 1 - totalhdifference * (1 - getCropMaxRight()) / xtotal;
            setCropLeft(newLeft);
            setCropRight(newRight);
            setCropUp(0);
            setCropDown(1);
        }

        double margin = 0.001;    //This margin is probably not needed

        //if the new aspect ratio is outside the range, report failure
        if((getAspectRatio()+margin < getARmin()) || (getAspectRatio()-margin > getARmax())){
            result = false;
        }

        return result;
    }

    @Override
    public void setCropLeft(double cropLeft) {
        this.cropLeft = cropLeft;
        calculateCurrentAR();
    }

    /**
     * None of the cropMax setters recompute ARmax or ARmin.
     */
    @Override
    public void setCropMaxDown(double cropMaxDown) {
        this.cropMaxDown = cropMaxDown;
    }

    @Override
    public void setCropMaxLeft(double cropMaxLeft) {
        this.cropMaxLeft = cropMaxLeft;
    }

    @Override
    public void setCropMaxRight(double cropMaxRight) {
        this.cropMaxRight = cropMaxRight;
    }

    @Override
    public void setCropMaxUp(double cropMaxUp) {
        this.cropMaxUp = cropMaxUp;
    }

    @Override
    public void setCropRight(double cropRight) {
        this.cropRight = cropRight;
        calculateCurrentAR();
    }

    @Override
    public void setCropUp(double cropUp) {
        this.cropUp = cropUp;
        calculateCurrentAR();
    }

    @Override
    public void setHeight(double height) {
        // Neither setHeight nor setWidth updates aspectRatio, ARmax or ARmin.
        this.height = height;
    }

    @Override
    public void setMaxCrop(){
        //based on interest points sets the cropMax values, calculates ARmax and ARmin and detected flag

        if(!interstPoints.isEmpty() && interstPoints.size()>40) {
            // Sorting reorders the interstPoints list in place.
            Collections.sort(interstPoints, new XCoordinateComparator());
            double percentile = 0.05;

            int total = interstPoints.size();
            // p is the 5th-percentile index. With 100 points p is 5, so the bounds use sorted
            // positions 5 and 95 and skip the outermost points on each side. Because more than 40
            // points are required, p is at least 2 and total - p stays in range.
            int p = (int) (total * percentile);
            cropMaxLeft = interstPoints.get(p).getX() / getWidth();
            cropMaxRight = interstPoints.get(total - p).getX() / getWidth();

            Collections.sort(interstPoints, new YCoordinateComparator());
            cropMaxUp = interstPoints.get(p).getY() / getHeight();
            cropMaxDown = interstPoints.get(total - p).getY() / getHeight();

            // A bound within 0.01 of an edge would leave almost no room to crop that side, so it
            // is moved to 0.05 from that edge.
            if (1 - cropMaxDown < 0.01) cropMaxDown = 0.95;
            if (cropMaxUp < 0.01) cropMaxUp = 0.05;
            if (cropMaxLeft < 0.01) cropMaxLeft = 0.05;
            if (1 - cropMaxRight < 0.01) cropMaxRight = 0.95;

            calculateMaxAR();
            calculateMinAR();

            detected = true;
        }else{
            // Without enough points, up to 13 percent may be cropped from each side.
            cropMaxLeft = .13;
            cropMaxRight = .87;
            cropMaxUp = .13;
            cropMaxDown = .87;
            calculateMaxAR();
            calculateMinAR();
            detected = true;
        }
    }

    @Override
    public void setNormalizedCollageHeight(double normalizedCollageHeight) {
        this.normalizedCollageHeight = normalizedCollageHeight;
    }

    @Override
    public void setNormalizedCollageWidth(double normalizedCollageWidth) {
        this.normalizedCollageWidth = normalizedCollageWidth;
    }

    @Override
    public void setSizeScore(double sizeScore) {
        this.sizeScore = sizeScore;
    }

    @Override
    public void setWidth(double width) {
        this.width = width;
    }

    /**
     * xPos and yPos are stored as given; nothing here derives them from the crop or the size.
     */
    @Override
    public void setxPos(double amount) {
        xPos = amount;
    }

    @Override
    public void setyPos(double amount) {
        yPos = amount;
    }
}
