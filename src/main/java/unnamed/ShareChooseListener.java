/*
 * Forwards a chosen share target to the provider's share listener, when one is set, without taking
 * over the launch.
 */
package unnamed;

import android.content.Intent;
import android.support.v7.internal.widget.ActivityChooserModel;

import com.calvolia.umash.app.aphelion.widgets.RDShareActionProvider;

public class ShareChooseListener implements ActivityChooserModel.OnChooseActivityListener{
    final RDShareActionProvider shareProvider;
    public ShareChooseListener(RDShareActionProvider provider) {
        shareProvider = provider;
    }
    @Override
    public boolean onChooseActivity(ActivityChooserModel av, Intent intent) {
        if (shareProvider.mOnShareListener != null) {
            shareProvider.mOnShareListener.willHandleShareTarget(shareProvider,intent);
        }
        // Returning false leaves the choice unhandled, so chooseActivity still returns the launch
        // intent.
        return false;
    }
}
