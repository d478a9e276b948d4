package unnamed;

import android.os.RemoteException;

import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.internal.OpenContentsRequest;
import com.google.android.gms.drive.internal.q;
import com.google.android.gms.drive.internal.s;

/**
 * Opens a file's contents in the given mode and reports the result to this task.
 */
public class OpenContentsTask extends ContentsTask {
    final s service;
    final int mode;
    final DriveFile.DownloadProgressListener progressListener;

    public OpenContentsTask(s service, int mode, DriveFile.DownloadProgressListener progressListener) {
        this.service = service;
        this.mode = mode;
        this.progressListener = progressListener;
    }

    @Override
    protected void a(q service) throws RemoteException {
        // progressListener may be null. ContentsCallback checks for null before reporting
        // progress.
        service.hY().a(new OpenContentsRequest(this.service.getDriveId(), this.mode, 0), new ContentsCallback(this, this.progressListener));
    }
}
