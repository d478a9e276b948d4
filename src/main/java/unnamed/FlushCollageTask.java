package unnamed;

import android.graphics.Bitmap;

import com.calvolia.umash.app.perihelion.dependencies_v2.CollageNest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws a page off the main thread and writes it as a JPEG file.
 */
public class FlushCollageTask implements ChainedTask.Continuation<Object, Void> {

    private final CollageNest nest;
    private final AsyncContext<Bitmap> bitmap;
    private final int index;
    private final int applicantID;
    private final AsyncContext<File> file;

    public FlushCollageTask(CollageNest nest, AsyncContext<Bitmap> bitmap, int index, int applicantID, AsyncContext<File> file) {
        this.nest = nest;
        this.bitmap = bitmap;
        this.index = index;
        this.applicantID = applicantID;
        this.file = file;
    }

    @Override
    public Void then(ChainedTask<Object> task) throws IOException {
        Bitmap page = nest.getCollageAsBitmap(index, applicantID);
        bitmap.set(page);
        FileOutputStream out = new FileOutputStream(file.get());
        try {
            page.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } finally {
            out.close();
        }
        return null;
    }
}
