package unnamed;

import android.os.RemoteException;

import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.internal.AddEventListenerRequest;
import com.google.android.gms.drive.internal.bb;
import com.google.android.gms.drive.internal.q;
import com.google.android.gms.drive.internal.y;

/**
 * Registers interest in one event type on one DriveId and passes the listener along with the
 * request.
 */
public class AddEventListenerWithCallbackTask extends StatusTask {
    final q service;
    final DriveId driveId;
    final int eventType;
    final y listener;

    public AddEventListenerWithCallbackTask(q service, DriveId driveId, int eventType, y listener) {
        this.service = service;
        this.driveId = driveId;
        this.eventType = eventType;
        this.listener = listener;
    }

    @Override
    protected void a(q service) throws RemoteException {
        // The third argument is always null in this task.
        service.hY().a(new AddEventListenerRequest(this.driveId, this.eventType), this.listener, null, new bb(this));
    }
}
