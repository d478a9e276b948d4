/*
 * Row type for one PicDummy in a full collage. saveCollageTree creates one row per picture, with
 * the collage id, the index of its inner list as tree_number_saved and its index in that list as
 * orderInCollage. Each row copies the picture's aspect ratio, relative size, position, size,
 * collage size, and current and maximum crops. FullCollage sorts and groups these rows by tree
 * number and builds a PicDummy from each one.
 */
package com.calvolia.umash.app.aphelion.dependencies.persist;

import com.calvolia.umash.app.mashAlgorithm.PicDummy;

public class PicDummySave {

    public long id;
    /**
     * Matched with LIKE against the collage id in retriveCollages and removeFullCollage.
     */
    public long unique_collage_id;
    public int tree_number_saved;
    public double xPos;
    public double width, height;
    public double aspectRatio;
    public double desiredRelativeSize;
    public double yPos;
    public double collageWidth;
    public double collageHeight;
    public double cropLeft;

    public double cropRight;
    public double cropUp;
    public double cropDown;

    public double cropMaxLeft;
    public double cropMaxRight;
    public double cropMaxUp;
    public double cropMaxDown;

    public int orderInCollage;

    public PicDummySave(){}

    public PicDummySave(long unique_collage_id, Integer tree_number_saved, int orderInCollage,
                         PicDummy picDummy) {
        this.unique_collage_id = unique_collage_id;
        // Auto-unboxing means a null tree_number_saved throws NullPointerException here.
        this.tree_number_saved = tree_number_saved;
        this.orderInCollage = orderInCollage;

        this.aspectRatio = picDummy.getAspectRatio();
        this.desiredRelativeSize = picDummy.getDesiredRelativeSize();
        this.xPos = picDummy.getxPos();
        this.yPos = picDummy.getyPos();
        this.collageWidth = picDummy.getCollageWidth();
        this.collageHeight = picDummy.getCollageHeight();
        this.cropLeft = picDummy.getCropLeft();
        this.cropRight = picDummy.getCropRight();
        this.cropUp = picDummy.getCropUp();
        this.cropDown = picDummy.getCropDown();
        this.cropMaxLeft = picDummy.getCropMaxLeft();
        this.cropMaxRight = picDummy.getCropMaxRight();
        this.cropMaxUp = picDummy.getCropMaxUp();
        this.cropMaxDown = picDummy.getCropMaxDown();
        this.width = picDummy.getWidth();
        this.height = picDummy.getHeight();
    }


}
