/*
 * Flattens one EntityFlyWeight's state into plain fields so it can be kept as one row, keyed by
 * unique_collage_id, tree_number_saved and orderInCollage. The constructor copies the rotation,
 * scale, skew and depth floats directly. It splits the position, center and offset points into X
 * and Y pairs, the dimension into height and width, and the clip rectangle into four edges, along
 * with tag and border. id is not set by the constructor, so it keeps its default of 0.
 */
package com.calvolia.umash.app.aphelion.dependencies.persist;

import com.calvolia.umash.app.aphelion.dependencies.other.EntityFlyWeight;

public class FlyWeightSave {

    public long id;

    public long unique_collage_id;

    public int tree_number_saved;

    public int orderInCollage;

    public float mRotationDegrees;

    public float mRotationYDegrees;

    public float mScaleFactor;

    public float offsetScaleFactor;

    public float mScaleWidthFactor;

    public float mScaleHeightFactor;

    public float mSkewX;

    public float mSkewY;

    public float mTranslationZDepth;

    public float positionX ,positionY;

    public float centerX , centerY;

    public float offsetX , offsetY;

    public int dimensionHeight;

    public int dimensionWidth;

    /**
     * The four clip edges are left, top, right and bottom, and clipD holds the bottom edge.
     */
    public int clipL,clipT,clipR,clipD;

    public String tag;

    /**
     * The initial 0 is always replaced in the constructor by entityFlyWeight.border.
     */
    public int border = 0;

    public FlyWeightSave(long unique_collage_id, Integer tree_number_saved, int orderInCollage,
                         EntityFlyWeight entityFlyWeight) {
        this.unique_collage_id = unique_collage_id;
        // Auto-unboxing means a null tree_number_saved throws NullPointerException here.
        this.tree_number_saved = tree_number_saved;
        this.orderInCollage = orderInCollage;

        this.mRotationDegrees = entityFlyWeight.mRotationDegrees;
        this.mRotationYDegrees = entityFlyWeight.mRotationYDegrees;
        this.mScaleFactor = entityFlyWeight.mScaleFactor;
        this.offsetScaleFactor = entityFlyWeight.offsetScaleFactor;
        this.mScaleWidthFactor = entityFlyWeight.mScaleWidthFactor;
        this.mScaleHeightFactor = entityFlyWeight.mScaleHeightFactor;
        this.mSkewX = entityFlyWeight.mSkewX;
        this.mSkewY = entityFlyWeight.mSkewY;
        this.mTranslationZDepth = entityFlyWeight.mTranslationZDepth;

        this.positionX = entityFlyWeight.position.getX();
        this.positionY = entityFlyWeight.position.getY();

        this.centerX = entityFlyWeight.center.getX();
        this.centerY = entityFlyWeight.center.getY();

        this.offsetX = entityFlyWeight.offset.getX();
        this.offsetY = entityFlyWeight.offset.getY();

        this.dimensionHeight = entityFlyWeight.dimension.getHeight();
        this.dimensionWidth = entityFlyWeight.dimension.getWidth();

        this.clipL = entityFlyWeight.clipRectangle.left;
        this.clipT = entityFlyWeight.clipRectangle.top;
        this.clipR = entityFlyWeight.clipRectangle.right;
        this.clipD = entityFlyWeight.clipRectangle.bottom;

        this.border = entityFlyWeight.border;
        this.tag = entityFlyWeight.tag;
    }


}
