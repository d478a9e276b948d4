package unnamed;

import com.calvolia.umash.app.perihelion.UMashPerihelionActivity;
import com.google.android.gms.ads.AdListener;

/**
 * When the interstitial closes, the next one is loaded.
 */
public class AdCloseListener extends AdListener {

    final UMashPerihelionActivity activity;

    public AdCloseListener(UMashPerihelionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadUpPreShareAd();
    }
}
