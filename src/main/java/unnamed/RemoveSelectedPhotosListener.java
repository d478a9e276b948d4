/*
 * Click handler that removes every photo whose tag is in the selection set from the editor's
 * collage, then closes the dialog and posts an OnPhotosRemovedEvent with the count. With an empty
 * set, it only shows a notice and keeps the dialog open.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.calvolia.umash.app.perihelion.BusProvider;
import com.calvolia.umash.app.perihelion.dependencies_v2.entity_v2.Picture;
import com.calvolia.umash.app.perihelion.events.OnPhotosRemovedEvent;
import com.calvolia.umash.app.perihelion.fragments.EditorFragment;

import java.util.HashSet;

public class RemoveSelectedPhotosListener implements View.OnClickListener {

    final EditorFragment editorFragment;
    final HashSet selectedTags;
    final Dialog dialog;

    public RemoveSelectedPhotosListener(EditorFragment editorFragment, HashSet selectedTags, Dialog dialog) {
        this.editorFragment = editorFragment;
        this.selectedTags = selectedTags;
        this.dialog = dialog;
    }

    @Override
    public void onClick (View v) {
        if (selectedTags.isEmpty()) {
            Notifier.clearAll();
            Notifier.make(editorFragment.getActivity(),
                          "No Photos Selected",
                          NotificationStyle.DEFAULT).show();
            return;
        }

        Picture child;
        // Each tag is looked up in the collage and the result cast to Picture before
        // removeChicklet. The count posted afterwards is the set's size, and the set is not
        // cleared here.
        for (Object tag : selectedTags) {
            child = (Picture) editorFragment.collageNest.nestCollage.findChildByTag((String) tag);
            editorFragment.collageNest.removeChicklet(child);
        }

        dialog.dismiss();
        BusProvider.getInstance().post(new OnPhotosRemovedEvent(selectedTags.size()));
    }
}
