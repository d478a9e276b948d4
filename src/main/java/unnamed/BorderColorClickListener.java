/*
 * Click handler for preset border color buttons: it plays a short rubber-band animation on the
 * tapped view and posts a ChangeBorderColorEvent whose color is parsed from the view's tag.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.calvolia.umash.app.aphelion.dependencies.other.MyPaint;
import com.calvolia.umash.app.perihelion.BusProvider;
import com.calvolia.umash.app.perihelion.events.ChangeBorderColorEvent;
import com.calvolia.umash.app.perihelion.fragments.EditorFragment;

public class BorderColorClickListener implements View.OnClickListener {

    final EditorFragment editorFragment;

    public BorderColorClickListener(EditorFragment editorFragment) {
        this.editorFragment = editorFragment;
    }

    @Override
    public void onClick (View v) {
        YoYo.with(Techniques.RubberBand)
                .duration(500)
                .playOn(v);
        // The tag must be a String that Color.parseColor accepts, such as "#RRGGBB"; an
        // unparseable tag throws IllegalArgumentException and a non-String tag a
        // ClassCastException.
        BusProvider.getInstance()
                .post(new ChangeBorderColorEvent(new MyPaint(Color.parseColor((String) v.getTag()))));
    }
}
