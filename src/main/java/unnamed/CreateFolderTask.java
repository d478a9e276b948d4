package unnamed;

import android.os.RemoteException;

import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.drive.internal.CreateFolderRequest;
import com.google.android.gms.drive.internal.q;
import com.google.android.gms.drive.internal.u;

/**
 * Creates a folder under the resource's DriveId from a metadata change set.
 */
public class CreateFolderTask extends DriveFolderResultTask {
    final u resource;
    final MetadataChangeSet metadataChangeSet;

    public CreateFolderTask(u resource, MetadataChangeSet metadataChangeSet) {
        this.resource = resource;
        this.metadataChangeSet = metadataChangeSet;
    }

    @Override
    protected void a(q service) throws RemoteException {
        // Context is attached before the change set goes into the request.
        this.metadataChangeSet.hS().setContext(service.getContext());
        service.hY().a(new CreateFolderRequest(this.resource.getDriveId(), this.metadataChangeSet.hS()), new CreateFolderCallback(this));
    }
}
