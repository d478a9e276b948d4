package unnamed;

import android.os.RemoteException;

import com.google.android.gms.drive.ExecutionOptions;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.drive.internal.CloseContentsAndUpdateMetadataRequest;
import com.google.android.gms.drive.internal.bb;
import com.google.android.gms.drive.internal.q;
import com.google.android.gms.drive.internal.r;

/**
 * Closes contents and applies a metadata change set in one request, with the given execution
 * options.
 */
public class CloseContentsAndUpdateMetadataTask extends StatusTask {
    final r service;
    final MetadataChangeSet metadataChangeSet;
    final ExecutionOptions executionOptions;

    public CloseContentsAndUpdateMetadataTask(r service, MetadataChangeSet metadataChangeSet, ExecutionOptions executionOptions) {
        this.service = service;
        this.metadataChangeSet = metadataChangeSet;
        this.executionOptions = executionOptions;
    }

    @Override
    protected void a(q service) throws RemoteException {
        // The client context is attached to the change set before the request is built, as the
        // other metadata-writing tasks also do.
        this.metadataChangeSet.hS().setContext(service.getContext());
        // The target DriveId is read from the same object that is passed as the request's third
        // argument.
        service.hY().a(new CloseContentsAndUpdateMetadataRequest(r.a(this.service).getDriveId(), this.metadataChangeSet.hS(), r.a(this.service), this.executionOptions), new bb(this));
    }
}
