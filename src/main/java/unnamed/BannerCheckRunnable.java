/*
 * Restores the banner only when the fragment marks it as hidden and still has a view. It makes the
 * ad and its button visible and then calls showBanner; otherwise a run does nothing.
 */
package unnamed;

import android.view.View;

import com.calvolia.umash.app.aphelion.UMashActivity.AdFragment;

/**
 * The periodic banner check: a hidden banner comes back.
 */
public class BannerCheckRunnable implements Runnable {

    final AdFragment fragment;

    public BannerCheckRunnable(AdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.bannerHidden && fragment.getView() != null) {
            fragment.getView().findViewById(R.id.adView).setVisibility(View.VISIBLE);
            fragment.getView().findViewById(R.id.bannerButton).setVisibility(View.VISIBLE);
            fragment.showBanner();
        }
    }
}
