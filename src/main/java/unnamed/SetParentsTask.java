package unnamed;

import android.os.RemoteException;

import com.google.android.gms.drive.internal.SetResourceParentsRequest;
import com.google.android.gms.drive.internal.bb;
import com.google.android.gms.drive.internal.q;
import com.google.android.gms.drive.internal.w;

import java.util.List;

public class SetParentsTask extends StatusTask {
    final w resource;
    final List parents;

    public SetParentsTask(w resource, List parents) {
        this.resource = resource;
        this.parents = parents;
    }

    @Override
    protected void a(q service) throws RemoteException {
        // parents is passed through as given, with no copying or checks.
        service.hY().a(new SetResourceParentsRequest(this.resource.MW, this.parents), new bb(this));
    }
}
