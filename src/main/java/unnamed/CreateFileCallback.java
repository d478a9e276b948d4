package unnamed;

import com.google.android.gms.common.api.BaseImplementation;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.internal.OnDriveIdResponse;
import com.google.android.gms.drive.internal.c;
import com.google.android.gms.drive.internal.s;

/**
 * Reports a created file. Success wraps the returned DriveId, and failure yields a null DriveFile.
 */
public class CreateFileCallback extends c {
    private final BaseImplementation.b<DriveFolder.DriveFileResult> callback;

    public CreateFileCallback(BaseImplementation.b<DriveFolder.DriveFileResult> callback) {
        this.callback = callback;
    }

    @Override
    public void a(OnDriveIdResponse response) {
        this.callback.b(new FileResult(Status.Jv, new s(response.getDriveId())));
    }

    @Override
    public void o(Status status) {
        // Error path: the status is kept and the file is null.
        this.callback.b(new FileResult(status, null));
    }
}
