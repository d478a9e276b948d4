package unnamed;

import android.os.RemoteException;

import com.google.android.gms.drive.internal.ListParentsRequest;
import com.google.android.gms.drive.internal.q;
import com.google.android.gms.drive.internal.w;

/**
 * Unlike the metadata tasks, the resource is not passed to the superclass.
 */
public class ListParentsTask extends ParentsResultTask {
    final w resource;

    public ListParentsTask(w resource) {
        this.resource = resource;
    }

    @Override
    protected void a(q service) throws RemoteException {
        service.hY().a(new ListParentsRequest(this.resource.MW), new ParentsCallback(this));
    }
}
