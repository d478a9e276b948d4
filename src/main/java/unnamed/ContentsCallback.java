package unnamed;

import com.google.android.gms.common.api.BaseImplementation;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.internal.OnContentsResponse;
import com.google.android.gms.drive.internal.OnDownloadProgressResponse;
import com.google.android.gms.drive.internal.c;

/**
 * Turns open-contents responses into a ContentsResult for the callback, and forwards download
 * progress.
 */
public class ContentsCallback extends c {
    private final BaseImplementation.b<DriveApi.ContentsResult> callback;
    private final DriveFile.DownloadProgressListener progressListener;

    public ContentsCallback(BaseImplementation.b<DriveApi.ContentsResult> callback, DriveFile.DownloadProgressListener progressListener) {
        this.callback = callback;
        this.progressListener = progressListener;
    }

    @Override
    public void a(OnContentsResponse response) {
        Status status;
        // When ie() is true the status is -1, but the contents from id() are still passed.
        if (response.ie()) {
            status = new Status(-1);
        } else {
            status = Status.Jv;
        }
        this.callback.b(new ContentsResultImpl(status, response.id()));
    }

    @Override
    public void a(OnDownloadProgressResponse response) {
        // A null listener means progress responses are dropped.
        if (this.progressListener != null) {
            this.progressListener.onProgress(response.if__2(), response.ig());
        }
    }

    @Override
    public void o(Status status) {
        // The error path builds the result with null contents.
        this.callback.b(new ContentsResultImpl(status, null));
    }
}
