package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.DriveFolder;

/**
 * Immutable pair. driveFolder is null on CreateFolderCallback's error path.
 */
public class FolderResult implements DriveFolder.DriveFolderResult {
    private final DriveFolder driveFolder;
    private final Status status;

    public FolderResult(Status status, DriveFolder driveFolder) {
        this.status = status;
        this.driveFolder = driveFolder;
    }

    @Override
    public DriveFolder getDriveFolder() {
        return this.driveFolder;
    }

    @Override
    public Status getStatus() {
        return this.status;
    }
}
