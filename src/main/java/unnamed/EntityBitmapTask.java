package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvolia.umash.app.aphelion.dependencies.entity.Entity;

/**
 * Draws an entity into a bitmap off the main thread, then shows it in the front image view and
 * brings that view to the front of its container.
 */
public class EntityBitmapTask extends AsyncTask<Void, Void, Bitmap> {

    private final Entity entity;
    private final ViewGroup back;
    private final ImageView front;

    public EntityBitmapTask(Entity entity, ViewGroup back, ImageView front) {
        this.entity = entity;
        this.back = back;
        this.front = front;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return entity.drawToBitmap();
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        front.setImageBitmap(bitmap);
        back.bringChildToFront(front);
    }
}
