package unnamed;

import android.os.RemoteException;

import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.internal.RemoveEventListenerRequest;
import com.google.android.gms.drive.internal.bb;
import com.google.android.gms.drive.internal.q;

/**
 * Like RemoveEventListenerWithCallbackTask, but with no listener object.
 */
public class RemoveEventListenerTask extends StatusTask {
    final q service;
    final DriveId driveId;
    final int eventType;

    public RemoveEventListenerTask(q service, DriveId driveId, int eventType) {
        this.service = service;
        this.driveId = driveId;
        this.eventType = eventType;
    }

    @Override
    protected void a(q service) throws RemoteException {
        // Both listener slots are null, as in AddEventListenerTask.
        service.hY().a(new RemoveEventListenerRequest(this.driveId, this.eventType), null, null, new bb(this));
    }
}
