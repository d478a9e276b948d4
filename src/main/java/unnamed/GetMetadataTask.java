package unnamed;

import android.os.RemoteException;

import com.google.android.gms.drive.internal.GetMetadataRequest;
import com.google.android.gms.drive.internal.q;
import com.google.android.gms.drive.internal.w;

public class GetMetadataTask extends MetadataTask {
    final w resource;

    public GetMetadataTask(w resource) {
        // The resource goes to the superclass and is also kept for building the request.
        super(resource);
        this.resource = resource;
    }

    @Override
    protected void a(q service) throws RemoteException {
        service.hY().a(new GetMetadataRequest(this.resource.MW), new MetadataCallback(this));
    }
}
