package unnamed;

import com.google.android.gms.common.api.c;
import com.google.android.gms.drive.DriveFile;

/**
 * Holds one fixed pair of byte counts and delivers it to a download progress listener.
 */
class ProgressNotifier implements c.b {
    final ProgressListenerHolder owner;
    final long bytesTransferred;
    final long totalBytes;

    ProgressNotifier(ProgressListenerHolder owner, long bytesTransferred, long totalBytes) {
        this.owner = owner;
        this.bytesTransferred = bytesTransferred;
        this.totalBytes = totalBytes;
    }

    public void notifyProgress(DriveFile.DownloadProgressListener downloadProgressListener) {
        downloadProgressListener.onProgress(this.bytesTransferred, this.totalBytes);
    }

    @Override
    public void d(Object obj) {
        // The argument is cast, so anything other than a DownloadProgressListener throws
        // ClassCastException.
        notifyProgress((DriveFile.DownloadProgressListener) obj);
    }

    @Override
    public void gr() {
    }
}
