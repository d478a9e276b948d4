package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.calvolia.umash.app.perihelion.dependencies_v2.entity_v2.Picture;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import bolts.Continuation;
import bolts.Task;

/**
 * Loads a picture's bitmap off the main thread, trying as many times as the task's value says,
 * and hands it to the picture as a load result; after the last failed try the error image goes
 * in its place.
 */
public class FetchTask implements Continuation<Integer, Void> {

    private final Picture picture;
    private final Context context;

    public FetchTask(Picture picture, Context context) {
        this.picture = picture;
        this.context = context;
    }

    @Override
    public Void then(Task<Integer> task) {
        for (int attempt = 0; attempt < task.getResult(); attempt++) {
            try {
                Bitmap bitmap = Picasso.with(context).load(picture.getPathToFile())
                        .config(Bitmap.Config.RGB_565).get();
                if (bitmap != null) {
                    picture.onBitmapLoaded(bitmap, Picasso.LoadedFrom.DISK);
                    return null;
                }
            } catch (IOException e) {
                // tried again below, up to the count
            }
        }
        picture.onBitmapFailed(context.getResources().getDrawable(R.drawable.error));
        return null;
    }
}
