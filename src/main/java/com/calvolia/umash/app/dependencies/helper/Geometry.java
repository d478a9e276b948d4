/*
 * Static helpers for bitmap decode sizing, drawable rasterising, angle and distance math, region
 * hit tests, path-centred matrix transforms and bottom-anchored dialogs. None of the methods keeps
 * state between calls. The static Matrix, Camera, float array and Random instances are shared by
 * every caller, and final fixes only the references, not their contents.
 */
package com.calvolia.umash.app.dependencies.helper;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.calvolia.umash.app.R;

import java.util.Random;

public class Geometry
{

    /**
     * Both matrices are mutable; any change made through one of them is seen by every other user.
     */
    public final static Matrix MATRIX_IDENTITY = new Matrix();
    public final static Matrix MATRIX_INVERSE = new Matrix();
    public final static float[] mValues = new float[9];

    public final static Camera CAMERA = new Camera();
    public final static float[] fltArr = new float[2];
    public final static Random RANDOM = new Random();

    /**
     * Options must come from a bounds-only decode. For a 4000x3000 image with 500x500 requested, halves are 2000
     * and 1500, and the loop stops at 4, giving a 1000x750 decode.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        final int height = options.outHeight;
        final int width = options.outWidth;

        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth)
        {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize > reqHeight
            && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static Bitmap convertToBitmap(Drawable drawable, int widthPixels, int heightPixels) {
        // RGB_565 has no alpha channel, so transparent parts of the drawable come out opaque.
        Bitmap mutableBitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(mutableBitmap);
        // Sets the bounds first so that the drawable fills the whole bitmap; for example, 200x100
        // draws across all 200x100 pixels.
        drawable.setBounds(0, 0, widthPixels, heightPixels);
        drawable.draw(c);
        return mutableBitmap;
    }

    public static double deg2rad (double deg)
    {
        return deg * Math.PI / 180;
    }

    /**
     * Takes the component differences directly; for example, dx 3 and dy 4 give 5.
     */
    public static double dist2 (float dx, float dy)
    {
        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Arguments are ordered x1, x2, y1, y2, not as point pairs; distance(0, 3, 0, 4) is 5.
     */
    public static double distance (float x1, float x2, float y1, float y2)
    {
        return Math.sqrt (Math.pow (x1 - x2, 2) + Math.pow (y1 - y2, 2));
    }

    public static boolean isIntersecting(Region r1, Region r2)
    {
        // Region.op stores the intersection in r1, replacing its old shape, and returns whether
        // the result is non-empty.
        return r1.op(r2, Region.Op.INTERSECT);
    }

    public static boolean isIntersecting(Region area, MotionEvent event) {
        // Touch coordinates are truncated to whole pixels before the test.
        return area.contains((int)event.getX(), (int)event.getY());
    }

    public static void pushDialogToBottom(Dialog dialog)
    {
        // The dim flag is also cleared on the attributes below, so that setAttributes writes it
        // back as off.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();

        wlp.gravity = Gravity.BOTTOM;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.getWindow().setAttributes(wlp);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
    }

    public static double rad2deg (double rad)
    {
        return rad * 180 / Math.PI;
    }

    /**
     * The pivot for the scale and the rotation is the centre of the path's own bounds, computed
     * before the translation.
     */
    public static Matrix transformMatrix(Path path, float translation, float verticalTranslation, float degrees, float transform,
                               Matrix matrix) {
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        // Reset first so that earlier transforms on the reused matrix do not accumulate; the
        // result is translate, then scale, then rotate.
        matrix.reset();
        matrix.postTranslate(translation, verticalTranslation);
        matrix.postScale(transform, transform, bounds.centerX(), bounds.centerY());
        matrix.postRotate(degrees, bounds.centerX(), bounds.centerY());
        return matrix;
    }

    public static boolean withinRange(float value, float range) {
        // Both ends are inclusive: value 5 with range 5 is true, and a negative range makes every
        // value false.
        if (value <= range && value >= -range)
            return true;
        else
            return false;
    }
}
