package unnamed;

import android.view.View;

/**
 * The tour's spare click listener; nothing is set to it, so it takes no action.
 */
public class HelperClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
