/*
 * Runs once the page has been drawn and written. It frees the drawn bitmap and then, unless the
 * step before it faulted, posts on the bus a send intent for the written JPEG with the file name
 * attached. The bitmap and the file are read from Captures that are set before this runs.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.calvolia.umash.app.perihelion.BusProvider;
import com.calvolia.umash.app.perihelion.dependencies_v2.CollageNest;
import com.calvolia.umash.app.perihelion.events.SetShareIntentEvent;

import java.io.File;

import bolts.Capture;
import bolts.Continuation;
import bolts.Task;

/**
 * The page's file is written: the share provider gets an intent that sends it.
 */
public class FlushCollageCallback implements Continuation<Void, Void> {

    private final CollageNest nest;
    private final Capture<Bitmap> bitmap;
    private final Capture<File> file;
    private final String fileName;

    public FlushCollageCallback(CollageNest nest, Capture<Bitmap> bitmap, Capture<File> file, String fileName) {
        this.nest = nest;
        this.bitmap = bitmap;
        this.file = file;
        this.fileName = fileName;
    }

    @Override
    public Void then(Task<Void> task) {
        // The bitmap is recycled on every outcome, before the fault check. The Capture can be
        // empty when the earlier step failed before storing a bitmap, hence the null check.
        if (bitmap.get() != null) {
            bitmap.get().recycle();
        }
        // A faulted write posts no intent, so the share provider keeps whatever it had.
        if (task.isFaulted()) {
            return null;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        // The type matches the JPEG format the page is written in.
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file.get()));
        SetShareIntentEvent event = new SetShareIntentEvent(share);
        // The file name travels on the event beside the intent.
        event.filename = fileName;
        BusProvider.getInstance().post(event);
        return null;
    }
}
