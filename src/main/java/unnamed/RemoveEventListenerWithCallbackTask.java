package unnamed;

import android.os.RemoteException;

import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.internal.RemoveEventListenerRequest;
import com.google.android.gms.drive.internal.bb;
import com.google.android.gms.drive.internal.q;
import com.google.android.gms.drive.internal.y;

/**
 * Counterpart of AddEventListenerWithCallbackTask: the same DriveId, event type and listener go
 * into a removal request.
 */
public class RemoveEventListenerWithCallbackTask extends StatusTask {
    final q service;
    final DriveId driveId;
    final int eventType;
    final y listener;

    public RemoveEventListenerWithCallbackTask(q service, DriveId driveId, int eventType, y listener) {
        this.service = service;
        this.driveId = driveId;
        this.eventType = eventType;
        this.listener = listener;
    }

    @Override
    protected void a(q service) throws RemoteException {
        // The third argument is always null here, as in the add task.
        service.hY().a(new RemoveEventListenerRequest(this.driveId, this.eventType), this.listener, null, new bb(this));
    }
}
