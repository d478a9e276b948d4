/*
 * Launches the share target picked from a menu. The item id serves as the index into the chooser
 * model tied to the provider's history file.
 */
package unnamed;

import android.content.Intent;
import android.support.v7.internal.widget.ActivityChooserModel;
import android.view.MenuItem;

import com.calvolia.umash.app.aphelion.widgets.RDShareActionProvider;

public class ShareMenuItemClickListener implements MenuItem.OnMenuItemClickListener{
    final RDShareActionProvider shareProvider;
    public ShareMenuItemClickListener(RDShareActionProvider provider) {
        shareProvider = provider;
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent launchIntent = ActivityChooserModel.get(shareProvider.mContext, shareProvider.mShareHistoryFileName).
                chooseActivity(item.getItemId());
        // A null intent, for example when the choose listener handled the choice, launches
        // nothing. Returning true marks the click as consumed.
        if (launchIntent != null) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            shareProvider.mContext.startActivity(launchIntent);
        }
        return true;
    }
}
