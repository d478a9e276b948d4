package unnamed;

import android.os.RemoteException;

import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.internal.AddEventListenerRequest;
import com.google.android.gms.drive.internal.bb;
import com.google.android.gms.drive.internal.q;

/**
 * Like AddEventListenerWithCallbackTask, but with no listener object.
 */
public class AddEventListenerTask extends StatusTask {
    final q service;
    final DriveId driveId;
    final int eventType;

    public AddEventListenerTask(q service, DriveId driveId, int eventType) {
        this.service = service;
        this.driveId = driveId;
        this.eventType = eventType;
    }

    @Override
    protected void a(q service) throws RemoteException {
        // Both listener slots are null, so only the request carries the DriveId and event type.
        service.hY().a(new AddEventListenerRequest(this.driveId, this.eventType), null, null, new bb(this));
    }
}
