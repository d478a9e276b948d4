/*
 * Opens the editor on one saved collage when its card is clicked. A click copies the collage's
 * stored values into the new editor's arguments and gives it the collage's saved layout data, then
 * swaps the editor in for the selection screen with a slide animation and a back-stack entry.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import com.calvolia.umash.app.R;
import com.calvolia.umash.app.aphelion.dependencies.persist.FullCollage;
import com.calvolia.umash.app.perihelion.fragments.EditorFragment;
import com.calvolia.umash.app.perihelion.fragments.SelectionFragment;

/**
 * A saved collage's card: opens the editor on that collage, with its photos, shape, border,
 * colour and layouts.
 */
public class CardThumbnailClickListener implements View.OnClickListener {

    /**
     * The selection screen whose fragment manager performs the swap.
     */
    final SelectionFragment selectionFragment;
    /**
     * The saved collage whose values fill the editor's arguments on each click.
     */
    final FullCollage collage;

    public CardThumbnailClickListener(SelectionFragment selectionFragment, FullCollage collage) {
        this.selectionFragment = selectionFragment;
        this.collage = collage;
    }

    @Override
    public void onClick(View v) {
        // A fresh bundle and editor on each click, so two taps never share arguments.
        Bundle arguments = new Bundle();
        // Bundle values are found only by these exact keys, so a key renamed here must also be
        // renamed wherever these arguments are read.
        arguments.putStringArrayList("list", collage.imgURI);
        arguments.putString("name", collage.name);
        arguments.putString("date", collage.date);
        arguments.putInt("bordersize", collage.border_size);
        arguments.putInt("bordercolor", collage.color);
        arguments.putDouble("aspectratio", collage.ar);
        EditorFragment editor = new EditorFragment();
        editor.setArguments(arguments);
        // This goes in as a field, not in the bundle, so only this editor instance holds it.
        editor.argumentPicDummy = collage.outputflyWeightSaves;
        openEditor(selectionFragment, editor);
    }

    /**
     * Puts the editor in place of the selection screen; Back comes back to it.
     */
    static void openEditor(SelectionFragment selectionFragment, EditorFragment editor) {
        FragmentTransaction transaction = selectionFragment.getFragmentManager().beginTransaction();
        // setCustomAnimations applies only to operations added after it, so it has to come before
        // replace.
        transaction.setCustomAnimations(R.anim.slide_forward_enter, R.anim.slide_forward_exit);
        transaction.replace(R.id.fragment_container, editor);
        // Without the back-stack entry, Back would leave the screen instead of undoing the
        // replace.
        transaction.addToBackStack(null);
        // commit schedules the change rather than running it at once, and it throws if the
        // activity has already saved its state.
        transaction.commit();
    }
}
