/*
 * Builds a share submenu from scratch each time it opens. It clears the menu, asks the
 * ActivityChooserModel tied to the history file to resolve the intent last given to
 * setShareIntent, and adds one item per resolved activity with that activity's label and icon.
 * Each item uses its index in the model as both its id and its order, so item id i matches
 * model.getActivity(i).
 */
package com.calvolia.umash.app.aphelion.widgets;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ActionProvider;
import android.view.Menu;
import android.view.SubMenu;
import android.view.View;

import android.support.v7.internal.widget.ActivityChooserModel;

import unnamed.ShareChooseListener;
import unnamed.ShareMenuItemClickListener;

/**
 * A share action whose submenu lists the activities that can take its intent; a listener hears
 * which one is chosen before it starts.
 */
public class RDShareActionProvider extends ActionProvider {

    public interface OnShareListener {
        boolean willHandleShareTarget(RDShareActionProvider source, Intent intent);
    }

    public static final String DEFAULT_SHARE_HISTORY_FILE_NAME = "share_history.xml";

    public OnShareListener mOnShareListener;
    public final Context mContext;
    /**
     * This name selects which ActivityChooserModel onPrepareSubMenu fetches, so changing it before
     * the submenu opens switches to a different share history.
     */
    public String mShareHistoryFileName = DEFAULT_SHARE_HISTORY_FILE_NAME;
    private Intent shareIntent;

    public RDShareActionProvider(Context context) {
        super(context);
        mContext = context;
    }

    public void setOnShareListener(OnShareListener listener) {
        mOnShareListener = listener;
    }

    /**
     * The intent is only stored here and reaches the model the next time the submenu is prepared,
     * so setting it does not change a menu that is already shown.
     */
    public void setShareIntent(Intent intent) {
        shareIntent = intent;
    }

    @Override
    public View onCreateActionView() {
        return null;
    }

    @Override
    public boolean hasSubMenu() {
        return true;
    }

    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        // The menu is rebuilt on every preparation, so clearing it first keeps items from an
        // earlier opening from piling up.
        subMenu.clear();
        ActivityChooserModel model = ActivityChooserModel.get(mContext, mShareHistoryFileName);
        model.setIntent(shareIntent);
        model.setOnChooseActivityListener(new ShareChooseListener(this));
        PackageManager packageManager = mContext.getPackageManager();
        ShareMenuItemClickListener listener = new ShareMenuItemClickListener(this);
        for (int i = 0; i < model.getActivityCount(); i++) {
            subMenu.add(Menu.NONE, i, i, model.getActivity(i).loadLabel(packageManager))
                    .setIcon(model.getActivity(i).loadIcon(packageManager))
                    .setOnMenuItemClickListener(listener);
        }
    }
}
