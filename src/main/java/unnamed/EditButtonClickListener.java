package unnamed;

import android.view.View;

import com.calvolia.umash.app.perihelion.BusProvider;
import com.calvolia.umash.app.perihelion.events.OnRefreshViewPagerAdapterEvent;
import com.calvolia.umash.app.perihelion.fragments.ManuelEditFragment;

/**
 * Done in the manual editor: leaves it, and the pages are drawn again with the edit.
 */
public class EditButtonClickListener implements View.OnClickListener {

    final ManuelEditFragment fragment;

    public EditButtonClickListener(ManuelEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getFragmentManager().popBackStackImmediate();
        BusProvider.getInstance().post(new OnRefreshViewPagerAdapterEvent());
    }
}
