/*
 * Draws one page of the nest as a bitmap and writes it as a JPEG into a file taken from a Capture.
 * The bitmap is also handed out through a Capture, so that a later step can recycle it.
 */
package unnamed;

import android.graphics.Bitmap;

import com.calvolia.umash.app.perihelion.dependencies_v2.CollageNest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import bolts.Capture;
import bolts.Continuation;
import bolts.Task;

/**
 * Draws a page off the main thread and writes it as a JPEG file.
 */
public class FlushCollageTask implements Continuation<Object, Void> {

    private final CollageNest nest;
    private final Capture<Bitmap> bitmap;
    private final int index;
    private final int applicantID;
    private final Capture<File> file;

    public FlushCollageTask(CollageNest nest, Capture<Bitmap> bitmap, int index, int applicantID, Capture<File> file) {
        this.nest = nest;
        this.bitmap = bitmap;
        this.index = index;
        this.applicantID = applicantID;
        this.file = file;
    }

    @Override
    public Void then(Task<Object> task) throws IOException {
        Bitmap page = nest.getCollageAsBitmap(index, applicantID);
        // Stored before writing so that a later step can still free it when the write throws.
        bitmap.set(page);
        // The file Capture must already hold a file; an existing file is overwritten.
        FileOutputStream out = new FileOutputStream(file.get());
        try {
            page.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } finally {
            // Closes the stream even when compress throws; an IOException then faults this task.
            out.close();
        }
        return null;
    }
}
