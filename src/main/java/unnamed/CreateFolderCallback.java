package unnamed;

import com.google.android.gms.common.api.BaseImplementation;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.internal.OnDriveIdResponse;
import com.google.android.gms.drive.internal.c;
import com.google.android.gms.drive.internal.u;

/**
 * Reports a created folder. Success wraps the returned DriveId, and failure yields a null
 * DriveFolder.
 */
public class CreateFolderCallback extends c {
    private final BaseImplementation.b<DriveFolder.DriveFolderResult> callback;

    public CreateFolderCallback(BaseImplementation.b<DriveFolder.DriveFolderResult> callback) {
        this.callback = callback;
    }

    @Override
    public void a(OnDriveIdResponse response) {
        this.callback.b(new FolderResult(Status.Jv, new u(response.getDriveId())));
    }

    @Override
    public void o(Status status) {
        // Error path: the status is kept and the folder is null.
        this.callback.b(new FolderResult(status, null));
    }
}
