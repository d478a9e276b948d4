package unnamed;

import android.os.RemoteException;

import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.internal.OpenContentsRequest;
import com.google.android.gms.drive.internal.q;
import com.google.android.gms.drive.internal.s;

/**
 * Sends the same request as OpenContentsTask. Only the task base class and the callback type
 * differ.
 */
public class OpenContentsLegacyTask extends LegacyContentsTask {
    final s service;
    final int mode;
    final DriveFile.DownloadProgressListener progressListener;

    public OpenContentsLegacyTask(s service, int mode, DriveFile.DownloadProgressListener progressListener) {
        this.service = service;
        this.mode = mode;
        this.progressListener = progressListener;
    }

    @Override
    protected void a(q service) throws RemoteException {
        // progressListener is handed to LegacyContentsCallback unchanged.
        service.hY().a(new OpenContentsRequest(this.service.getDriveId(), this.mode, 0), new LegacyContentsCallback(this, this.progressListener));
    }
}
