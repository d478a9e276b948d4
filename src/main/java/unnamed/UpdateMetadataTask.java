package unnamed;

import android.os.RemoteException;

import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.drive.internal.UpdateMetadataRequest;
import com.google.android.gms.drive.internal.q;
import com.google.android.gms.drive.internal.w;

public class UpdateMetadataTask extends MetadataTask {
    final w resource;
    final MetadataChangeSet metadataChangeSet;

    public UpdateMetadataTask(w resource, MetadataChangeSet metadataChangeSet) {
        // The resource goes to the superclass as well as being kept here.
        super(resource);
        this.resource = resource;
        this.metadataChangeSet = metadataChangeSet;
    }

    @Override
    protected void a(q service) throws RemoteException {
        // Context is attached before the change set is placed in the request.
        this.metadataChangeSet.hS().setContext(service.getContext());
        service.hY().a(new UpdateMetadataRequest(this.resource.MW, this.metadataChangeSet.hS()), new MetadataCallback(this));
    }
}
