package unnamed;


import com.calvolia.umash.app.perihelion.fragments.EditorFragment;

/**
 * A colour swatch of Shape and Style: it recolours the borders as the border colour swatches do.
 */
public class ColorSwatchClickListener2 extends BorderColorClickListener {

    public ColorSwatchClickListener2(EditorFragment editorFragment) {
        super(editorFragment);
    }
}
