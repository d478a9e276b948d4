// Stand-in (stubs/) for appcompat's internal chooser model, which no registry serves in a form the
// build can use: the activities that can take an intent, from the package manager, without a
// share history.
package android.support.v7.internal.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public class ActivityChooserModel {

    public interface OnChooseActivityListener {
        boolean onChooseActivity(ActivityChooserModel host, Intent intent);
    }

    private static final java.util.Map<String, ActivityChooserModel> MODELS = new java.util.HashMap<String, ActivityChooserModel>();

    private final Context context;
    private Intent intent;
    private List<ResolveInfo> activities = new ArrayList<ResolveInfo>();
    private OnChooseActivityListener listener;

    private ActivityChooserModel(Context context) {
        this.context = context;
    }

    /**
     * One model per history file, as the share menu and its items both ask for it by name.
     */
    public static synchronized ActivityChooserModel get(Context context, String historyFileName) {
        ActivityChooserModel model = MODELS.get(historyFileName);
        if (model == null || model.context != context) {
            model = new ActivityChooserModel(context);
            MODELS.put(historyFileName, model);
        }
        return model;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
        activities = intent == null ? new ArrayList<ResolveInfo>() : context.getPackageManager().queryIntentActivities(intent, 0);
    }

    public int getActivityCount() {
        return activities.size();
    }

    public ResolveInfo getActivity(int index) {
        return activities.get(index);
    }

    public void setOnChooseActivityListener(OnChooseActivityListener listener) {
        this.listener = listener;
    }

    /**
     * The intent for the activity at the index, after the listener had its say; null when the
     * listener handles it.
     */
    public Intent chooseActivity(int index) {
        if (intent == null || index < 0 || index >= activities.size()) {
            return null;
        }
        ResolveInfo chosen = activities.get(index);
        Intent choice = new Intent(intent);
        choice.setComponent(new ComponentName(chosen.activityInfo.packageName, chosen.activityInfo.name));
        if (listener != null && listener.onChooseActivity(this, new Intent(choice))) {
            return null;
        }
        return choice;
    }
}
