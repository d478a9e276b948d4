package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.calvolia.umash.app.aphelion.dependencies.entity.Picture;
import com.calvolia.umash.app.mashAlgorithm.ChrisPic;

/**
 * Finishes a loaded picture of UMashActivity off the main thread: scales its bitmap down to the
 * pixel budget (the factor is a ratio of areas), sizes the entity to it and makes its ChrisPic
 * with the interest points; then, on the main thread, marks it loaded, adds it to its nest when
 * it is to be added, and tells its listener.
 */
public class BitmapResizeTask extends AsyncTask<String, Void, Picture> {

    private final Picture picture;
    private final float areaScaleFactor;

    public BitmapResizeTask(Picture picture, float areaScaleFactor) {
        this.picture = picture;
        this.areaScaleFactor = areaScaleFactor;
    }

    @Override
    protected Picture doInBackground(String... params) {
        Bitmap bm = picture.bm;
        if (areaScaleFactor < 1) {
            double side = Math.sqrt(areaScaleFactor);
            bm = Bitmap.createScaledBitmap(bm, Math.max(1, (int) (bm.getWidth() * side)),
                    Math.max(1, (int) (bm.getHeight() * side)), true);
        }
        ChrisPic chrisPic = new ChrisPic(bm);
        chrisPic.detect();
        synchronized (picture) {
            picture.bm = bm;
            picture.getDimension().setSize(bm.getWidth(), bm.getHeight());
            picture.chrisPic = chrisPic;
        }
        return picture;
    }

    @Override
    protected void onPostExecute(Picture loaded) {
        loaded.bitmapLoaded = true;
        if (loaded.reAddOnUpdate && loaded.home != null) {
            loaded.home.addChicklet(loaded);
        }
        if (loaded.pictureLoadedListener != null) {
            loaded.pictureLoadedListener.notifyPictureLoaded();
        }
    }
}
