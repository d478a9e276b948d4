/*
 * Touch dispatch listener shared by the saturation and value bar layouts that commits a dragged
 * color. On ACTION_UP, and only if a bar listener has set the touched flag, it posts a
 * ChangeBorderColorEvent with the stored int and clears the flag.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calvolia.umash.app.aphelion.dependencies.other.MyPaint;
import com.calvolia.umash.app.aphelion.view.viewgroups.TouchRelativeLayout;
import com.calvolia.umash.app.perihelion.BusProvider;
import com.calvolia.umash.app.perihelion.events.ChangeBorderColorEvent;

import bolts.Capture;

class TouchColorCommitListener implements TouchRelativeLayout.DispatchTouchEventListener {

    final CustomColorDialogListener owner;
    final Capture touchedHolder;
    final Capture colorHolder;

    TouchColorCommitListener (CustomColorDialogListener owner,
                                     Capture touchedHolder,
                                     Capture colorHolder) {
        this.owner = owner;
        this.touchedHolder = touchedHolder;
        this.colorHolder = colorHolder;
    }


    @Override
    public void onDispatchTouchEvent(View view, MotionEvent event) {
        if ((Boolean) touchedHolder.get() && event.getAction() == MotionEvent.ACTION_UP) {
            BusProvider.getInstance()
                    .post(new ChangeBorderColorEvent(new MyPaint((Integer) colorHolder.get())));
            // Resetting the flag means a later release with no bar change, such as a plain tap,
            // posts nothing, and each drag posts once on its release.
            touchedHolder.set(false);
        }
    }
}
