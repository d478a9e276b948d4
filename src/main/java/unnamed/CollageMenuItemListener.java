package unnamed;

import com.calvolia.umash.app.aphelion.dependencies.persist.FullCollage;
import com.calvolia.umash.app.perihelion.fragments.SelectionFragment;

/**
 * The title and thumbnail areas of a saved collage's card: open it, as the thumbnail does.
 */
public class CollageMenuItemListener extends CardThumbnailClickListener {

    public CollageMenuItemListener(SelectionFragment selectionFragment, FullCollage collage) {
        super(selectionFragment, collage);
    }
}
