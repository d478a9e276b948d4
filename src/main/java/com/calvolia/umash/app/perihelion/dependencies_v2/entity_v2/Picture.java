/*
 * Represents one photo as a drawable canvas Entity that also acts as Picasso's Target, so Picasso
 * delivers loaded images straight into it. reloadBitmap starts a load, and both a successful load
 * and a failed one end with a bitmap in bm and CompleteTask queued on the UI thread. fetchAsync
 * instead starts FetchTask on a background executor and returns the task of a fresh completion
 * source, which an OnLoadCanceledEvent can cancel. Move and scale gestures change the user offset
 * and scale, and rendering draws bm through the inherited transform matrix, tinted while selected.
 */
package com.calvolia.umash.app.perihelion.dependencies_v2.entity_v2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.calvolia.umash.app.aphelion.dependencies.entity.Entity;
import com.calvolia.umash.app.dependencies.helper.Geometry;
import com.calvolia.umash.app.dependencies.listeners.MoveGestureDetector;
import com.calvolia.umash.app.mashAlgorithm.ChrisPic;
import com.calvolia.umash.app.perihelion.events.OnLoadCanceledEvent;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.concurrent.ExecutorService;

import bolts.Task;
import bolts.TaskCompletionSource;

import unnamed.CompleteTask;
import unnamed.FetchTask;

public class Picture extends Entity implements Target {

    public static final String TAG = Picture.class.getSimpleName();


    private volatile boolean bitmapLoaded;

    /**
     * Stays null until onBitmapLoaded or onBitmapFailed assigns it, and onRenderComplete draws
     * nothing while it is null.
     */
    public Bitmap bm;

    public float averagePixelsPerPhoto;

    public ChrisPic chrisPic;

    /**
     * The string path that references this bitmap
     */
    public String pathToFile;
    private Paint paint;
    private Matrix offsetMatrix;
    public float[] scaleFocusPoints = new float[2];
    /**
     * Replaced on every fetchAsync call, so onLoadCanceled only reaches the source of the most
     * recent fetch.
     */
    public TaskCompletionSource taskCompletionSource;

    public Picture(String pathToFile, float averageAreaPerPhoto) {
        this.averagePixelsPerPhoto = averageAreaPerPhoto;

        bitmapLoaded = false;
        this.pathToFile = pathToFile;
        // Appends a random int from 0 to 987654320 to the path, so two pictures of one file
        // usually get different tags; Math.random() of 0.5 gives the suffix 493827160. The suffix
        // is random, so two tags can still match.
        setTag(this.pathToFile + String.valueOf((int) (Math.random() * 987654321)));

        paint = new Paint();
        offsetMatrix = new Matrix();
        // Used only for selected pictures; SRC_OVER lays this colour, at alpha 99 of 255, over
        // every bitmap pixel, so the photo stays visible under the tint.
        paint.setColorFilter(new PorterDuffColorFilter(Color.argb(99, 64, 193, 244),
                PorterDuff.Mode.SRC_OVER));

    }


    /**
     * Picasso reports back through onBitmapLoaded or onBitmapFailed on this object. RGB_565 stores
     * 2 bytes per pixel instead of 4 and drops alpha, which halves the bitmap's memory.
     */
    public void reloadBitmap(int averageAreaPerPhoto, Context context) {
        bitmapLoaded = false;
        this.averagePixelsPerPhoto = averageAreaPerPhoto;
        Picasso.with(context).load(pathToFile).placeholder(2130837910)
                .error(2130837837)
                .config(Bitmap.Config.RGB_565)
                .into(this);
    }

    /**
     * Each call replaces taskCompletionSource, and FetchTask is chained after an already finished
     * task so it starts at once on the background executor.
     */
    public Task<Boolean> fetchAsync(Context context, ExecutorService executorService) {

        taskCompletionSource = new TaskCompletionSource();

        // FetchTask runs on Task's background executor.
        Task.forResult(Integer.valueOf(5)).continueWith(new FetchTask(this, context), Task.BACKGROUND_EXECUTOR);

        return taskCompletionSource.getTask();
    }

    private void completeBitmapProcessing() {

        // Running CompleteTask on the UI thread executor puts the work that follows a load on the
        // main thread, whichever thread delivered the bitmap.
        Task.forResult(null).continueWith(new CompleteTask(this), Task.UI_THREAD_EXECUTOR);

    }


    @Override
    protected void drawGUI(Canvas canvas) {
        if (!isSelected) {

        }

    }

    @Override
    protected boolean isTouchingComplete(float[] localPoint) {
        return true;
    }


    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        // The double tap is consumed only when the picture is selected, and it only marks the
        // picture for deselection.
        boolean toReturn = false;
        if (isSelected()) {
            toReturn = true;
            setMarkedForDeselection(true);
        }

        return toReturn;
    }


    @Override
    public boolean onMove(MoveGestureDetector detector) {
        PointF d = detector.getFocusDelta();
        float xDelta = d.x;
        float yDelta = d.y;

        // Screen movement is divided by twice the absolute scale; a 10 px drag at scale 2 moves
        // the offset by 10 / 4 = 2.5.
        float offsetX = xDelta / (getAbsoluteScaleFactor() * 2f);
        float offsetY = yDelta / (getAbsoluteScaleFactor() * 2f);


        offset.setX(offset.getX() + offsetX);
        offset.setY(offset.getY() + offsetY);

        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {

        // Scale factors multiply, so two pinch steps of 1.1 from 1.0 give 1.21.
        setOffsetScaleFactor(getOffsetScaleFactor() * detector.getScaleFactor());

        return true;

    }


    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

        this.bm = bitmap;

        completeBitmapProcessing();


    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        // The error drawable is rasterised at its intrinsic size, so a failed load still leaves a
        // bitmap and takes the same completion path as a success.
        this.bm = Geometry.convertToBitmap(errorDrawable, errorDrawable.getIntrinsicWidth(), errorDrawable.getIntrinsicHeight());
        completeBitmapProcessing();


    }

    /**
     * The placeholder is ignored, and bm keeps its previous value until a result arrives.
     */
    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

    @Override
    protected void onRenderComplete(Canvas canvas) {

        if (bm != null) {

            if (!isSelected()) {

                // A null paint draws the bitmap without any filter.
                canvas.drawBitmap(bm, transformMatrix, null);

            }
            else {

                // Selected pictures are drawn with the tinted paint
                canvas.drawBitmap(bm, transformMatrix, paint);

            }
        }
    }

    @Override
    protected boolean onPreOffset(Canvas canvas) {
        return false;
    }

    @Override
    protected void onTickComplete(float dt) {
    }

    public String getPathToFile() {
        return pathToFile;
    }

    /**
     * Returns scale to 1 and offset to the origin, undoing every onMove and onScale change.
     */
    public void resetUserTransformations() {

        offsetScaleFactor = 1f;
        offset.update(0, 0);

    }


    public ChrisPic getChrisPic() {
        return chrisPic;
    }

    public Bitmap getBitmap() {
        return bm;
    }


    /**
     * Otto calls this only while the object is registered on a bus. trySetCancelled does nothing
     * when the task has already completed.
     */
    @Subscribe
    public void onLoadCanceled(OnLoadCanceledEvent event) {
        // Cancels the completion source from the latest fetchAsync call, if a fetch has started.
        if (taskCompletionSource != null) taskCompletionSource.trySetCancelled();
    }


}
