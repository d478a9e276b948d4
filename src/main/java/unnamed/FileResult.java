package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveFolder;

/**
 * Immutable pair. driveFile is null on CreateFileCallback's error path.
 */
public class FileResult implements DriveFolder.DriveFileResult {
    private final DriveFile driveFile;
    private final Status status;

    public FileResult(Status status, DriveFile driveFile) {
        this.status = status;
        this.driveFile = driveFile;
    }

    @Override
    public DriveFile getDriveFile() {
        return this.driveFile;
    }

    @Override
    public Status getStatus() {
        return this.status;
    }
}
