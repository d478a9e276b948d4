package unnamed;

import android.os.RemoteException;

import com.google.android.gms.drive.Contents;
import com.google.android.gms.drive.ExecutionOptions;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.drive.internal.CreateFileRequest;
import com.google.android.gms.drive.internal.q;
import com.google.android.gms.drive.internal.u;

/**
 * Creates a file under the resource's DriveId, optionally tied to contents already opened.
 */
public class CreateFileTask extends DriveFileResultTask {
    final u resource;
    final MetadataChangeSet metadataChangeSet;
    final Contents contents;
    final int flags;
    final ExecutionOptions executionOptions;

    public CreateFileTask(u resource, MetadataChangeSet metadataChangeSet, Contents contents, int flags, ExecutionOptions executionOptions) {
        this.resource = resource;
        this.metadataChangeSet = metadataChangeSet;
        this.contents = contents;
        this.flags = flags;
        this.executionOptions = executionOptions;
    }

    @Override
    protected void a(q service) throws RemoteException {
        // The client context must be on the change set before the request is built.
        this.metadataChangeSet.hS().setContext(service.getContext());
        // A null contents is sent as request id 0.
        int requestId = this.contents == null ? 0 : this.contents.getRequestId();
        CreateFileRequest createFileRequest = new CreateFileRequest(this.resource.getDriveId(), this.metadataChangeSet.hS(), requestId, this.flags, this.executionOptions);
        service.hY().a(createFileRequest, new CreateFileCallback(this));
    }
}
