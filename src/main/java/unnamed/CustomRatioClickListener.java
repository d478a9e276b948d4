package unnamed;

import android.app.Dialog;

import com.calvolia.umash.app.aphelion.fragments.CollageViewerFragment;
import com.calvolia.umash.app.aphelion.view.ARSelectionView;

/**
 * The custom ratio tile of the viewer's Shape and Style: it applies the ratio set on its seek
 * bars, as the other tiles apply theirs.
 */
public class CustomRatioClickListener extends AspectRatioClickListener {

    public CustomRatioClickListener(CollageViewerFragment fragment, ARSelectionView tile, Dialog dialog) {
        super(fragment, tile, dialog);
    }
}
