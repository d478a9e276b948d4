/*
 * Abstract base for a node of a 2D scene tree that is ticked, drawn on an Android Canvas,
 * touch-tested and can be rendered into a Bitmap. Each onTick recomputes the center and rebuilds
 * transformMatrix from the scale factors, clip rectangle, rotation, a Camera perspective step and
 * the position, calls onTickComplete, then ticks the children; render draws with that matrix, so
 * the latest values appear only after a tick. Children sit in a LinkedList locked by synchronizing
 * on the list itself, are ordered by zIndex, and are ticked and drawn inside this entity's space.
 * Geometry.MATRIX_IDENTITY and Geometry.mValues act as shared scratch storage.
 */
package com.calvolia.umash.app.aphelion.dependencies.entity;

import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvolia.umash.app.aphelion.dependencies.listeners.ObjectStateChangeListener;
import com.calvolia.umash.app.aphelion.dependencies.other.EntityFlyWeight;
import com.calvolia.umash.app.aphelion.dependencies.other.MemUtils;
import com.calvolia.umash.app.aphelion.dependencies.rendering.Renderable;
import com.calvolia.umash.app.dependencies.helper.Dimension;
import com.calvolia.umash.app.dependencies.helper.Geometry;
import com.calvolia.umash.app.dependencies.helper.Offset;
import com.calvolia.umash.app.dependencies.helper.Position;
import com.calvolia.umash.app.dependencies.helper.Velocity;
import com.calvolia.umash.app.dependencies.helper.animation.Animation;
import com.calvolia.umash.app.dependencies.interfaces.IAnimatable;
import com.calvolia.umash.app.dependencies.interfaces.IRenderable;
import com.calvolia.umash.app.dependencies.interfaces.ITickable;
import com.calvolia.umash.app.dependencies.interfaces.ITouchable;
import com.calvolia.umash.app.dependencies.listeners.MoveGestureDetector;
import com.calvolia.umash.app.dependencies.listeners.RotateGestureDetector;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import unnamed.EntityBitmapTask;

/**
 * Represents an Entity in the scene.
 * Provides all basic functionality for an Entity to be represented in the scene.
 */
public abstract class Entity extends Renderable implements ObjectStateChangeListener<Entity>, IAnimatable, IRenderable, ITickable, ITouchable, Comparable<Entity> {
    /**
     * Hook called by getChildWithMaxZIndex inside the children lock, after the sort, with the last
     * (highest zIndex) child and the live list.
     */
    public interface GetChildWithMaxZIndexListener {
        void onGetChildWithMaxZIndex(Entity entityWithMaxZ,List<Entity> children);
    }

    /**
     * Hook called by orderChildrenByZIndex inside the children lock, right after the list has been
     * sorted by zIndex.
     */
    public interface OrderChildrenByZIndexListener {
        void onOrderChildrenByZIndex(List<Entity> children);
    }

    protected boolean markedForDeselection;
    public boolean isSelected;
    protected boolean selectable;

    public float r=0;
    public boolean CENTER_ON_PARENT;

    /**
     * Scratch matrix used to hold the inverse of the transform matrix
     */
    protected Matrix inverseMatrix;

    /**
     * offsetScaleFactor is applied together with the offset when rendering
     */
    public float scaleCenterX, scaleCenterY, offsetScaleFactor;

    /**
     * Area this entity is clipped to; when empty, the dimension is used for touches and centering
     */
    public Rect clipRectangle;
    /**
     * Border width in output pixels; render converts it to local units by undoing the scale
     * factors and shrinks the clip by that amount on every side. Zero, set in init, leaves the
     * clip rectangle as it is.
     */
    protected int clipRectangleBorder;

    /**
     * Position of the entity
     */
    protected Position position;

    /**
     * Dimension of the main body of entity
     */
    public Dimension dimension;

    /**
     * Velocity of entity
     */
    protected Velocity velocity;

    protected float angularVelocity;
    /**
     * Translation applied in render, together with offsetScaleFactor, to this entity's own drawing
     * but not to its children; transferMatrixToOffset fills it from a Matrix.
     */
    public Offset offset;

    protected String tag;

    /**
     * Matrix which represents all transformations and translations of the entity
     */
    public Matrix transformMatrix;
    /**
     * Advanced by onTick before the center and matrix are rebuilt, so anything it changes on this
     * entity during that call is reflected in the matrix built in the same tick.
     */
    protected Animation animation;

    protected EntityFlyWeight savedState;
    /**
     * mDoNotRender turns render into a no-op and mDoNotTick does the same for onTick, for this
     * entity and its whole subtree, since the recursion into children sits inside those checks.
     */
    protected boolean mDoNotRender, mDoNotTick, quickRender, quickRenderCallOnce;

    protected boolean useManualCentering;
    /**
     * parent is null for a root. children is both the storage and the lock object for every
     * synchronized block here; zIndex drives compareTo and so the order in which children are
     * ticked and drawn after a sort.
     */
    protected Entity parent; protected Integer zIndex; protected List<Entity> children;

    // *** FIELDS TO TRANSLATE ANIMATION BY
    protected float mRotationDegrees, mRotationYDegrees, mScaleFactor, mScaleWidthFactor, mScaleHeightFactor, mSkewX, mSkewY, mTranslationZDepth;
    /**
     * Reused holder returned by getTransformedPosition; each call overwrites it, so a caller that
     * keeps the result sees it change on the next call.
     */
    private Position transformedPosition;

    protected Camera m3dPerspectiveCamera;
    protected GetChildWithMaxZIndexListener getChildWithMaxZIndexListener;
    protected OrderChildrenByZIndexListener orderChildrenByZIndexListener;
    /**
     * Pivot for scaling and rotation, recomputed on every tick from the clip rectangle or the
     * dimension, so a value given through setCenter is overwritten at the next onTick.
     */
    protected Position center;
    public boolean isUsingManualCentering(){
        return useManualCentering;
    }
    public void setUsingManualCentering(boolean useManualCentering){
        this.useManualCentering=useManualCentering;
    }
    public float getAngularVelocity(){
        return angularVelocity;
    }
    public void setAngularVelocity(float angularVelocity){
        this.angularVelocity=angularVelocity;
    }

    public void setPosition(Position position){
        this.position=position;
    }
    public Matrix getTransformMatrix() { return transformMatrix; }
    public float getmRotationDegrees(){
        return mRotationDegrees;
    }
    @Override
    public void setmRotationDegrees(float mRotationDegrees){
        this.mRotationDegrees=mRotationDegrees;
    }
    public float getmRotationYDegrees(){
        return mRotationYDegrees;
    }
    public void setmRotationYDegrees(float mRotationDegrees){
        this.mRotationYDegrees=mRotationDegrees;
    }

    public void setmScaleWidthFactor(float mScaleWidthFactor) { this.mScaleWidthFactor = mScaleWidthFactor; }
    public float getmScaleWidthFactor() { return mScaleWidthFactor; }

    public void setmScaleHeightFactor(float mScaleHeightFactor) { this.mScaleHeightFactor = mScaleHeightFactor; }
    public float getmScaleHeightFactor() { return mScaleHeightFactor; }

    public void setmScaleFactor(float mScaleFactor) { this.mScaleFactor = mScaleFactor; }
    public float getmScaleFactor() { return mScaleFactor; }
    public float getmSkewX() { return mSkewX; }
    public float getmSkewY() { return mSkewY; }
    public void setmSkewX(float mSkewX) { this.mSkewX = mSkewX; }
    public void setmSkewY(float mSkewY) { this.mSkewY = mSkewY; }

    public float getmTranslationZDepth() {
        return mTranslationZDepth;
    }

    public void setmTranslationZDepth(float mTranslationZDepth) {
        this.mTranslationZDepth = mTranslationZDepth;
    }

    /**
     * Second stage of isTouching, reached only when the point passed the rectangle or dimension
     * test; the point is in the same coordinates.
     */
    protected abstract boolean isTouchingComplete(float[] xyTouchPoint);
    public int getIntrinsicWidth() { return dimension.getWidth(); }
    public int getIntrinsicHeight() { return dimension.getHeight(); }

    /**
     * Expects a point in this entity's local space, such as one produced by
     * setRelativeTouchPoints. With no clip rectangle the bounds are exclusive at both ends: for a
     * 100 by 50 dimension, x = 0 or x = 100 fails, while (50, 25) goes on to isTouchingComplete.
     * With a clip rectangle the coordinates are truncated to int and Rect.contains is used, which
     * includes left and top and excludes right and bottom.
     */
    public boolean isTouching(float[] xyTouchPoint) {
        boolean toContainPoint = false;

        if(clipRectangle.isEmpty()){
            toContainPoint = true;
            if(xyTouchPoint[0] <= 0 || xyTouchPoint[0] >= dimension.getWidth() || xyTouchPoint[1] <= 0 || xyTouchPoint[1] >= dimension.getHeight()){
                toContainPoint = false;
            }
        } else {
            toContainPoint = clipRectangle.contains((int) xyTouchPoint[0], (int) xyTouchPoint[1]);
        }
        if(toContainPoint) {
            return isTouchingComplete(xyTouchPoint);
        }
        return false;
    }

    public boolean getSelectable() { return selectable; }
    public boolean isSelected() { return isSelected; }
    public boolean isMarkedForDeselection() { return markedForDeselection; }
    public void setSelected(boolean selected) { isSelected = selected; }
    public void setSelectable(boolean selectable) { this.selectable = selectable; }
    public void setMarkedForDeselection(boolean markedForDeselection) { this.markedForDeselection = markedForDeselection; }


    public Entity() {
        parent=null;
        zIndex=0;
        init();
    }
    /**
     * Takes a zIndex one above the parent's current top child, e.g. 4 when the highest sibling is
     * at 3. The parent must already hold at least one child, since getChildWithMaxZIndex reads the
     * last list element. Only the parent reference is set; adding this entity to the parent's list
     * is done through addChild.
     */
    public Entity(Entity parent) {
        this.parent=parent;
        Entity maxZ=this.parent.getChildWithMaxZIndex();
        zIndex=maxZ.zIndex+1;
        init();
    }

    /*************************************************************
     *
     * Initializer Functions
     *
     ***********************************************************/
    public void init() {
        // Constructors set parent and zIndex before calling init, and init leaves those two alone
        // while allocating fresh objects for everything else, so calling it again replaces the
        // children list, matrices and positions.
        transformMatrix = new Matrix();
        inverseMatrix = new Matrix();

        // create 3d perspective camera
        m3dPerspectiveCamera = new Camera();

        children=new LinkedList<>();

        // reset all animation factors
        mRotationDegrees = 0; mRotationYDegrees=0; mScaleFactor = 1.0f; mScaleWidthFactor = 1; mScaleHeightFactor = 1; mSkewX = 0; offsetScaleFactor=1; mSkewY = 0; angularVelocity=0; mTranslationZDepth = 0;
        useManualCentering=false;
        position = new Position();
        center=new Position();
        transformedPosition=new Position();
        offset = new Offset();
        tag="";
        dimension = new Dimension();
        velocity = new Velocity();
        clipRectangle = new Rect();clipRectangleBorder=0;
        animation = new Animation();
        savedState = new EntityFlyWeight(this);

        mDoNotRender = mDoNotTick = false;
        isSelected = false;
        selectable = true;
        quickRender = quickRenderCallOnce = false;
        markedForDeselection = false;
    }

    /*************************************************************
     *
     * Scale Functions
     *
     ***********************************************************/
    public void scaleSourceToWidth(float scaleTo){ mScaleWidthFactor = scaleTo / dimension.getWidth(); }
    /**
     * Like scaleSourceToWidth above, sets the factor so the drawn size becomes scaleTo: a height
     * of 200 and scaleTo 50 give 0.25. The division is in float, so a zero height yields an
     * infinite factor.
     */
    public void scaleSourceToHeight(float scaleTo){ mScaleHeightFactor = scaleTo / dimension.getHeight(); }

    /**
     * Both render hooks run in this entity's transformed space: onPreRender just before the
     * children are drawn and onPostRender right after them, with drawGUI last.
     */
    protected void onPostRender(Canvas canvas) {}
    protected void onPreRender(Canvas canvas) {}

    public void onSelected(MotionEvent e) {}

    /**
     * render calls this after clipping and after taking the canvas back out of transformMatrix;
     * returning true skips the offset and offsetScaleFactor step, so the override takes over both.
     */
    protected boolean onPreOffset(Canvas canvas) {
        return false;
    } //override this to do your own offset and return true if you do it

    /**
     * onTick calls these in order: onPreTick before the animation, onTickPostCentering once center
     * is set, onTickPostMatrixReset on the emptied matrix, and onTickPostScaleFactor after the
     * uniform scale; each gets the same dt.
     */
    public void onTickPostCentering(float dt) {}
    public void onTickPostMatrixReset(float dt){}
    public void onTickPostScaleFactor(float dt){};
    public void onPreTick(float dt) {};


    /**
     * Moves this entity above every sibling and re-sorts the parent's list. The new value is
     * always the current maximum plus one, even when this entity already holds it: siblings at 0,
     * 1, 2 with this one at 2 leave it at 3. Does nothing for a root.
     */
    public void pushToTopOfChildrenZStack(){
        if(parent!=null){
            zIndex=parent.getChildWithMaxZIndex().getZIndex()+1;
            parent.orderChildrenByZIndex();
        }
    }
    public String getTag(){
        return tag;
    }
    public void setTag(String tag){
        this.tag=tag;
    }
    public void setClipRectangleBorder(int border){clipRectangleBorder=border;}
    public int getClipRectangleBorder(){
        return clipRectangleBorder;
    }
    public Rect getClipRectangle(){
        return clipRectangle;
    }

    /**
     * Returns the first child in list order whose tag equals the argument, or null when none does;
     * list order follows the last zIndex sort. Only direct children are searched.
     */
    public Entity findChildByTag(String tag){
        Entity match=null;
        synchronized (children) {
            for(Entity child:children){
                if(child.getTag().equals(tag)){
                    match=child;
                    break;
                }
            }
        }
        return match;
    }

    /**
     * Same search as findChildByTag but returns the list position, or -1 when absent; the index
     * holds only until the list is next changed or sorted.
     */
    public int getChildIndexByTag(String tag){
        int index=-1;
        synchronized (children) {
            int length = children.size();
            for (int i = 0; i < length; i++) {
                if (children.get(i).getTag().equals(tag)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    public void removeChild(Entity child){
        synchronized (children){
            children.remove(child);
        }
    }

    public void removeAllChildren(){
        synchronized (children){
            children.clear();
        }
    }

    /**
     * Sets the child's parent before appending it at the end; its zIndex is left unchanged, so the
     * child takes its sorted place only after the next orderChildrenByZIndex.
     */
    public void addChild(Entity child){
        child.setParent(this);
        synchronized (children){
            children.add(child);
        }
    }

    protected void setParent(Entity parent){
        this.parent=parent;
    }

    public Velocity getVelocity(){
        return velocity;
    }
    public void setVelocity(Velocity velocity){
        this.velocity=velocity;
    }

    public Dimension getDimension(){
        return dimension;
    }
    public void setDimension(Dimension dimension){
        this.dimension=dimension;
    }

    public Position getPosition(){
        return position;
    }

    /**
     * Maps the local origin (0, 0) through transformMatrix to find where this entity's corner
     * lands in its parent's space; the array from position serves only as scratch and its values
     * are overwritten at once.
     */
    public Position getTransformedPosition(){
        float[] point=position.getAsFloatArray();
        point[0]=0;
        point[1]=0;
        transformMatrix.mapPoints(point);
        transformedPosition.update(point[0], point[1]);
        return transformedPosition;
    }

    public Animation getAnimation(){
        return animation;
    }

    public Offset getOffset(){
        return offset;
    }

    public void setOffset(Offset offset){
        this.offset=offset;
    }

    public void saveState(){
        savedState.retrievePropertiesFrom(this);
    }

    public void retrieveState(){
        savedState.passPropertiesTo(this);
    }

    public void setOrderChildrenByZIndexListener(OrderChildrenByZIndexListener l){
        orderChildrenByZIndexListener=l;
    }

    public void setGetChildWithMaxZIndexListener(GetChildWithMaxZIndexListener l) {
        getChildWithMaxZIndexListener=l;
    }

    public int getZIndex(){
        return zIndex;
    }

    public int getParentZLevel(){
        int depth=0;
        Entity parent=this.parent;
        while(parent!=null){
            depth++;
            parent=parent.parent;
        }
        return depth;
    }

    /**
     * Sorts first so the last element holds the highest zIndex; on ties it is the one that came
     * later in the previous order, since the sort is stable. An empty list makes get(-1) throw
     * IndexOutOfBoundsException.
     */
    public Entity getChildWithMaxZIndex(){
        Entity entityWithMaxZ;
        orderChildrenByZIndex();
        synchronized (children){
            entityWithMaxZ=children.get(children.size()-1);
            if(getChildWithMaxZIndexListener!=null){
                getChildWithMaxZIndexListener.onGetChildWithMaxZIndex(entityWithMaxZ,children);
            }
        }
        return entityWithMaxZ;
    }

    /**
     * Collections.sort uses compareTo and is stable, so children with equal zIndex keep their
     * relative order. The listener sees the list while the lock is still held.
     */
    public void orderChildrenByZIndex(){
        synchronized (children){
            Collections.sort(children);
            if(orderChildrenByZIndexListener!=null){
                orderChildrenByZIndexListener.onOrderChildrenByZIndex(children);
            }
        }
    }
    /**
     * Returns the live list, not a copy; code that iterates or changes it should lock on the same
     * list as the methods here do.
     */
    public List<Entity> getChildren(){
        return children;
    }

    /**
     * Multiplies the uniform scale factors of all ancestors, leaving out this entity's own: a
     * parent at 2 under a grandparent at 1.5 gives 3. Width and height factors are not included.
     */
    public float getAbsoluteScaleFactor(){
        float scale=1;
        Entity indexer=parent;
        while(indexer!=null){
            scale*=indexer.getmScaleFactor();
            indexer=indexer.parent;
        }

        return scale;
    }

    public Position getCenter(){
        return center;
    }
    public void setCenter(Position position){
        center=position;
    }

    /**
     * A quality equal to MemUtils.QUALITY_FULL renders at the entity's dimension; any other value
     * sizes the bitmap through getDimensionsGivenQuality and scales the drawing by the same
     * amount, e.g. 200 by 100 at 0.5 gives a 100 by 50 bitmap. RGB_565 has no alpha channel, so
     * the output is opaque.
     */
    public Bitmap drawToBitmap(float quality) {
        Bitmap bitmap;
        if(quality == MemUtils.QUALITY_FULL) {
            bitmap = drawToBitmap();
        } else {
            Bitmap.Config conf = Bitmap.Config.RGB_565;
            int[] dimensions = getDimensionsGivenQuality(quality);
            bitmap = Bitmap.createBitmap(dimensions[0], dimensions[1], conf); // this creates a MUTABLE bitmap
            drawToBitmapHelper(bitmap, quality);
        }
        return bitmap;
    }

    public Bitmap drawToBitmap() {
        Bitmap.Config conf = Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(dimension.getWidth(), dimension.getHeight(), conf); // this creates a MUTABLE bitmap
        drawToBitmap(bitmap);
        return bitmap;
    }

    public Bitmap drawToBitmap(int quality) {
        Bitmap.Config conf = Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(dimension.getWidth(), dimension.getHeight(), conf); // this creates a MUTABLE bitmap
        drawToBitmap(bitmap);
        return bitmap;
    }

    /**
     * Truncates toward zero: 101 by 51 at 0.5 gives 50 by 25. A product below 1 yields 0, which
     * Bitmap.createBitmap rejects with an IllegalArgumentException.
     */
    public int[] getDimensionsGivenQuality(float quality) {
        int[] dimensions = new int[2];
        int width = (int)(dimension.getWidth() * quality);
        int height = (int)(dimension.getHeight() * quality);

        dimensions[0] = width;
        dimensions[1] = height;

        return dimensions;
    }

    /**
     * Draws the Entity to the given bitmap at full quality
     * @param bitmap The bitmap to render to
     */
    public void drawToBitmap(Bitmap bitmap) {
        // At full quality the helper draws only when the bitmap's size matches the dimension
        // exactly; any other size returns without drawing.
        drawToBitmapHelper(bitmap, MemUtils.QUALITY_FULL);
    }

    public void drawToBitmapAsync(ViewGroup back, ImageView front) {
        new EntityBitmapTask(this, back, front).execute();
    }

    /**
     * Draws the Entity to a bitmap
     * @param bitmap The bitmap to render to
     * @param quality Factor the entity's width and height scale is multiplied by while rendering
     */
    public synchronized void drawToBitmapHelper(Bitmap bitmap, float quality) {
        // render if a reduced quality was requested or the bitmap matches the entity's dimensions
        if(quality != MemUtils.QUALITY_FULL || (bitmap.getWidth() == dimension.getWidth() && bitmap.getHeight() == dimension.getHeight())) {
            // STEP 1) Save tmp fields
            float posx = position.getX(), posy = position.getY(), scaleFactor = mScaleFactor, scaleX = mScaleWidthFactor, scaleY = mScaleHeightFactor;

            // 2) Make necessary changes
            setmScaleFactor(1f); setmScaleWidthFactor(scaleX * quality); setmScaleHeightFactor(scaleY * quality);
            // Placing the entity at (0, 0) puts its corner at the bitmap's corner; with the
            // uniform scale forced to 1 above, only the width and height factors, multiplied by
            // quality, size the drawing to the bitmap.
            position.update(0, 0);
            // tick once so the transform matrices reflect the temporary state
            onTick(0);
            // 3) render
            Canvas bitmapCanvas = new Canvas(); bitmapCanvas.setBitmap(bitmap);
            // Clears any earlier content of a reused bitmap before drawing.
            bitmapCanvas.drawColor(Color.BLACK);
            // Draws with the matrix built by the onTick just above and also draws all children.
            render(bitmapCanvas);

            // 4) revert to normal
            position.update(posx, posy);
            setmScaleFactor(scaleFactor); setmScaleHeightFactor(scaleY); setmScaleWidthFactor(scaleX);

            bitmapCanvas.setBitmap(null);
        }
    }

    /*************************************************************
     *
     *
     *
     *              UPDATE ROUTINES
     *
     *
     *
     ***********************************************************/

    @Override
    public void onTick(float dt) {
        // Children are ticked only inside this branch, so mDoNotTick stops the whole subtree.
        if(!mDoNotTick) {
            onPreTick(dt);
            animation.onTick(dt);
            // Center is the middle of the clip rectangle when one is set, else half the dimension
            // using int division: a width of 101 gives 50.
            if(!clipRectangle.isEmpty()){
                center.setX(clipRectangle.centerX());
                center.setY(clipRectangle.centerY());

            } else {
                center.setX(dimension.getWidth()/2);
                center.setY(dimension.getHeight()/2);
            }
            onTickPostCentering(dt);
            // The matrix is rebuilt from scratch each tick, so nothing applied to it outside
            // onTick survives to the next one.
            transformMatrix.reset();
            onTickPostMatrixReset(dt);
            // Uniform scale about the center, then width and height factors about the local
            // origin. Example: center (50, 25) and mScaleFactor 2 move the point (0, 0) to (-50,
            // -25) before the width and height factors apply.
            transformMatrix.postScale(mScaleFactor, mScaleFactor, center.getX(), center.getY());
            onTickPostScaleFactor(dt);
            transformMatrix.postScale(mScaleWidthFactor, mScaleHeightFactor, 0, 0);
            // preTranslate puts the clip shift before every other step: a clip whose top-left is
            // (10, 20) moves that corner to (0, 0) first, so with unit scales and no rotation the
            // clip's corner, not the dimension's, lines up with position.
            transformMatrix.preTranslate(-clipRectangle.left, -clipRectangle.top);
            // Moving the center coordinates to the origin, rotating and applying the camera
            // matrix, then moving back makes rotation and perspective pivot about those
            // coordinates.
            transformMatrix.postTranslate(-center.getX(), -center.getY());
            transformMatrix.postRotate(mRotationDegrees);
            // The shared scratch matrix is reset before the camera writes into it and again after
            // use, so the next user starts from identity.
            Geometry.MATRIX_IDENTITY.reset();
            // save and restore bracket the rotation and depth change, so the camera returns to its
            // prior state and angles do not build up from tick to tick.
            m3dPerspectiveCamera.save();
            m3dPerspectiveCamera.setLocation(0, 0, -250);
            m3dPerspectiveCamera.rotateY(mRotationYDegrees);
            m3dPerspectiveCamera.translate(0, 0, mTranslationZDepth);
            m3dPerspectiveCamera.getMatrix(Geometry.MATRIX_IDENTITY);
            m3dPerspectiveCamera.restore();
            // Perspective is applied after the 2D rotation and before the moves back to the center
            // and to position.
            transformMatrix.postConcat(Geometry.MATRIX_IDENTITY);
            Geometry.MATRIX_IDENTITY.reset();
            transformMatrix.postTranslate(center.getX(), center.getY());
            // Position is added last, so it acts as a plain translation in the parent's space that
            // scale and rotation do not affect.
            transformMatrix.postTranslate(position.getX(), position.getY());

            onTickComplete(dt);

            // Children are ticked after this entity's matrix is final, with the list lock held;
            // adding or removing children of this entity from within that loop on the same thread
            // changes the list being iterated, which the LinkedList iterator reports with
            // ConcurrentModificationException.
            synchronized (children) {
                for (Entity child : children) {
                    child.onTick(dt);
                }
            }
        }
    }

    /**
     * Handle any Entity updates here. Called after the <code>transformMatrix</code> has been
     * rebuilt for this tick and before the children are ticked.
     */
    protected abstract void onTickComplete(float dt);

    /**
     * Copies the raw translation entries and the MSCALE_X entry into offset and offsetScaleFactor:
     * a matrix scaling by 2 and translating by (30, 40) gives offset (30, 40) and factor 2. With
     * rotation, MSCALE_X holds the scale times the cosine of the angle. Geometry.mValues must hold
     * the nine values getValues writes.
     */
    public void transferMatrixToOffset(Matrix matrix) {
        matrix.getValues(Geometry.mValues);
        offset.update(Geometry.mValues[Matrix.MTRANS_X], Geometry.mValues[Matrix.MTRANS_Y]);
        setOffsetScaleFactor(Geometry.mValues[Matrix.MSCALE_X]);
    }

    /**
     * The gesture, sensor and state callbacks here do nothing and return false where a result is
     * expected, so events count as not consumed unless a subclass overrides them.
     */
    @Override public boolean onDown(MotionEvent e) { return false; }

    @Override public void onShowPress(MotionEvent e) {

    }

    @Override public boolean onSingleTapUp(MotionEvent e) { return false; }

    @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) { return false; }

    @Override public void onLongPress(MotionEvent e) { }

    @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) { return false; }

    @Override public boolean onSingleTapConfirmed(MotionEvent e) { return false; }

    @Override public boolean onDoubleTap(MotionEvent e) { return false; }

    @Override public boolean onDoubleTapEvent(MotionEvent e) { return false; }

    @Override public boolean onScale(ScaleGestureDetector detector) { return false; }

    @Override public boolean onRotate(RotateGestureDetector detector) { return false; }

    @Override public boolean onMove(MoveGestureDetector detector) { return false; }

    @Override
    public void onShake() {

    }

    /**
     * Notifies the given listener that this entity has changed state
     */
    public void notifyStateChangeListener(ObjectStateChangeListener listener) {
        listener.onStateChange(this);
    }

    @Override
    public void onStateChange(Entity source) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onAccelerometerChange(float xChange, float yChange, float zChange) {

    }

    public float getOffsetScaleFactor(){
        return offsetScaleFactor;
    }
    public void setOffsetScaleFactor(float offsetScaleFactor){
        this.offsetScaleFactor=offsetScaleFactor;
    }

    /**
     * Maps x, y pairs in place from the parent's space into this entity's local space, the space
     * isTouching expects. If transformMatrix cannot be inverted, for instance with a zero scale,
     * invert leaves inverseMatrix at the identity set by reset and the points come back unchanged.
     */
    public void setRelativeTouchPoints(float[] xys) {
        inverseMatrix.reset();
        transformMatrix.invert(inverseMatrix);
        inverseMatrix.mapPoints(xys);
        inverseMatrix.reset();
    }

    /**
     * Each postConcat puts the next ancestor's matrix after those already added, giving a
     * local-to-root composite; inverting it in place yields a matrix from root coordinates into
     * this entity's local space.
     */
    public void mapInverseMatrixChain(Matrix inverBase) {
        inverBase.reset();
        Entity parent=this;
        while(parent!=null){
            inverBase.postConcat(parent.transformMatrix);
            parent=parent.parent;
        }

        inverBase.invert(inverBase);
    }

    /*************************************************************
     *
     *
     *
     *              DRAW/RENDERING ROUTINES
     *
     *
     *
     ***********************************************************/

    /**
     * Do any render operations here; the canvas is clipped to the clip rectangle and
     * the offset has been applied. {@link #drawGUI(Canvas)} is called later, after the children are rendered.
     */
    protected abstract void onRenderComplete(Canvas canvas);
    /**
     * Draws on top of this entity and its children, in this entity's transformed space
     */
    protected void drawGUI(Canvas canvas) {
        if (isSelected) {
            // draw boundaries here
        }
    }


    /**
     * Draws in two passes. The first clips to the clip rectangle shrunk by the border, takes
     * transformMatrix back off, applies offset and offsetScaleFactor, then calls onRenderComplete,
     * so own content uses the coordinates the canvas had before the matrix yet is limited to the
     * transformed clip. The second applies this entity's matrix alone and runs onPreRender, the
     * children, onPostRender and drawGUI. Each pass has its own save and restore.
     */
    @Override
    public void render(Canvas canvas) {
        if(!mDoNotRender) {
            // Paired with the restore after onRenderComplete, keeping the first pass's clip,
            // camera and matrix changes away from the second pass.
            canvas.save(Canvas.MATRIX_SAVE_FLAG|Canvas.CLIP_SAVE_FLAG|Canvas.HAS_ALPHA_LAYER_SAVE_FLAG|Canvas.CLIP_TO_LAYER_SAVE_FLAG|Canvas.FULL_COLOR_LAYER_SAVE_FLAG);

            // for 3d canvas
            m3dPerspectiveCamera.applyToCanvas(canvas);

            // no matter what, we always apply our translations...
            canvas.concat(transformMatrix);

            // observe our clip rectangle, if present
            canvas.clipRect(clipRectangle);
            Geometry.MATRIX_IDENTITY.reset();
            // undo this entity's scaling to map the border into local units
            Geometry.MATRIX_IDENTITY.postScale((float)(1f/mScaleFactor), (float)(1f/mScaleFactor), center.getX(), center.getY());
            Geometry.MATRIX_IDENTITY.postScale(1f/mScaleWidthFactor, 1f/mScaleHeightFactor, 0, 0);
            // With border 4, mScaleFactor 2 and unit width and height factors, the inverse scale
            // of 0.5 maps 4 to 2, and 2 local units become 4 pixels once transformMatrix scales
            // them.
            float newBorder = Geometry.MATRIX_IDENTITY.mapRadius((float)clipRectangleBorder);

            Geometry.MATRIX_IDENTITY.reset();

            // This clip intersects the one above, leaving the clip rectangle inset by the border
            // on every side; with an empty clip rectangle both clips are empty and
            // onRenderComplete's drawing does not show.
            canvas.clipRect(clipRectangle.left + newBorder, clipRectangle.top + newBorder, clipRectangle.right - newBorder, clipRectangle.bottom - newBorder);

            inverseMatrix.reset();
            transformMatrix.invert(inverseMatrix);
            // Concatenating the inverse cancels transformMatrix while the clip stays in place, so
            // later drawing uses the earlier coordinates but stays limited to the transformed clip
            // area.
            canvas.concat(inverseMatrix);
            inverseMatrix.reset();

            if (!onPreOffset(canvas)) {
                // observe our saved offsets
                Geometry.MATRIX_IDENTITY.reset();
                // Scales by offsetScaleFactor about the center, taken into the parent space that
                // the canvas is back in, then shifts by the offset.
                float[] pivot = {center.getX(), center.getY()};
                transformMatrix.mapPoints(pivot);
                // A point is first scaled by offsetScaleFactor about the mapped pivot and then
                // shifted by offset; with factor 1 this is a plain shift by offset.
                Geometry.MATRIX_IDENTITY.preScale(getOffsetScaleFactor(), getOffsetScaleFactor(), pivot[0], pivot[1]);
                Geometry.MATRIX_IDENTITY.postTranslate(offset.getX(), offset.getY());
                canvas.concat(Geometry.MATRIX_IDENTITY);
            }

            // draw this entity's own content
            onRenderComplete(canvas);

            // put things back the way they were
            Geometry.MATRIX_IDENTITY.invert(Geometry.MATRIX_IDENTITY);
            // When onPreOffset returned true the scratch matrix is still the identity from the
            // reset above, so this concat changes nothing; otherwise it cancels the offset step.
            // The following reset hands the shared matrix back as identity.
            canvas.concat(Geometry.MATRIX_IDENTITY);
            Geometry.MATRIX_IDENTITY.reset();
            canvas.restore();

            // Fresh save with only transformMatrix, so children and the GUI are drawn in local
            // space without this entity's clip, offset or the camera's canvas transform.
            canvas.save();
            canvas.concat(transformMatrix);

            onPreRender(canvas);

            // Children render in list order, so after orderChildrenByZIndex those with higher
            // zIndex are drawn later and appear on top.
            synchronized (children) {
                for (Entity child : children) {
                    child.render(canvas);
                }
            }

            onPostRender(canvas);

            // Runs after the children, so what it draws covers them.
            drawGUI(canvas);
            canvas.restore();

        }
    }

    /**
     * Lower zIndex sorts first. The boxed values are compared, so a null zIndex throws
     * NullPointerException; both constructors assign one.
     */
    @Override public int compareTo(Entity other) {
        return zIndex.compareTo(other.zIndex);
    }
}
