/*
 * Stands in for a layout region with no picture behind it. Size, position, collage box and score
 * are plain fields, its crop always spans the whole region, and any requested aspect ratio is
 * accepted. The aspect ratio is recomputed from width and height only in resetAspectRatio, while
 * setCropFromAR overwrites it without touching either.
 */
package unnamed;

import com.calvolia.umash.app.mashAlgorithm.Croppable;
import com.calvolia.umash.app.mashAlgorithm.MashableRunnable;

/**
 * A placeholder region that RecursiveTreeBuilder lays out in place of a group of pictures. It has
 * no picture to crop: any aspect ratio in its wide range is taken as it is asked for, and its
 * rectangle becomes the area of the group.
 */
public class CollageDummy implements MashableRunnable, Croppable {

    /**
     * The accepted range runs from five times as tall as wide (0.2) to five times as wide (5);
     * isValidAR excludes both ends.
     */
    private static final double AR_MIN = 0.2;
    private static final double AR_MAX = 5;

    /**
     * Starting at 1 by 1 means resetAspectRatio gives 1 before any size is set, not 0/0.
     */
    private double width = 1, height = 1;
    private double aspectRatio = 1;
    private double xPos, yPos;
    private double collageWidth, collageHeight;
    private double normalizedCollageWidth, normalizedCollageHeight;
    private double sizeScore;

    @Override public double getAspectRatio() { return aspectRatio; }
    /**
     * This is the area in collage units, while getNormalizedCollageArea multiplies the normalized
     * pair instead; the two come from separate setters and are not kept in step.
     */
    @Override public double getCollageArea() { return collageWidth * collageHeight; }
    @Override public double getCollageHeight() { return collageHeight; }
    @Override public double getCollageWidth() { return collageWidth; }
    /**
     * Every region asks for the same relative size.
     */
    @Override public double getDesiredRelativeSize() { return 1; }
    @Override public double getHeight() { return height; }
    @Override public double getNormalizedCollageArea() { return normalizedCollageWidth * normalizedCollageHeight; }
    @Override public double getNormalizedCollageHeight() { return normalizedCollageHeight; }
    @Override public double getNormalizedCollageWidth() { return normalizedCollageWidth; }
    @Override public double getWidth() { return width; }
    @Override public double getxPos() { return xPos; }
    @Override public double getyPos() { return yPos; }
    @Override public void setCollageHeight(double d) { collageHeight = d; }
    @Override public void setCollageWidth(double d) { collageWidth = d; }
    @Override public void setHeight(double d) { height = d; }
    @Override public void setNormalizedCollageHeight(double d) { normalizedCollageHeight = d; }
    @Override public void setNormalizedCollageWidth(double d) { normalizedCollageWidth = d; }
    @Override public void setWidth(double d) { width = d; }
    @Override public void setxPos(double d) { xPos = d; }
    @Override public void setyPos(double d) { yPos = d; }

    // A region is never cropped: the crop stays the whole region and its limits are the edges.
    @Override public boolean addHorizontalCrop(double d) { return false; }
    @Override public boolean addVerticalCrop(double d) { return false; }
    /**
     * With no picture there are no interest points to find.
     */
    @Override public void detect() { }
    @Override public double getARmax() { return AR_MAX; }
    @Override public double getARmin() { return AR_MIN; }
    @Override public double getCropDown() { return 1; }
    @Override public double getCropLeft() { return 0; }
    @Override public double getCropMaxDown() { return 1; }
    @Override public double getCropMaxLeft() { return 0; }
    @Override public double getCropMaxRight() { return 1; }
    @Override public double getCropMaxUp() { return 0; }
    @Override public double getCropRight() { return 1; }
    @Override public double getCropUp() { return 0; }
    /**
     * The score stays 0 until setSizeScore is called.
     */
    @Override public double getSizeScore() { return sizeScore; }
    /**
     * For example, 0.2 and 5 are rejected, while 0.21 and 4.9 pass.
     */
    @Override public boolean isValidAR(double ar) { return ar > AR_MIN && ar < AR_MAX; }
    /**
     * With height 0 this yields Infinity, or NaN when width is also 0.
     */
    @Override public void resetAspectRatio() { aspectRatio = width / height; }
    @Override public void setCropDown(double d) { }
    @Override public void setCropLeft(double d) { }
    @Override public void setCropMaxDown(double d) { }
    @Override public void setCropMaxLeft(double d) { }
    @Override public void setCropMaxRight(double d) { }
    @Override public void setCropMaxUp(double d) { }
    @Override public void setCropRight(double d) { }
    @Override public void setCropUp(double d) { }
    @Override public void setMaxCrop() { }
    @Override public void setSizeScore(double d) { sizeScore = d; }

    @Override
    public boolean setCropFromAR(double ar) {
        // Any ratio is taken, even one outside the AR limits, and the method always reports
        // success. Width and height stay as they were, so getAspectRatio and width / height can
        // disagree until resetAspectRatio runs.
        aspectRatio = ar;
        return true;
    }
}
