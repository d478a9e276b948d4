/*
 * Forwards each click on the banner's button to the fragment's hideBanner, which decides what
 * hiding means.
 */
package unnamed;

import android.view.View;

import com.calvolia.umash.app.aphelion.UMashActivity.AdFragment;

/**
 * The banner's button hides it.
 */
public class BannerButtonClickListener implements View.OnClickListener {

    final AdFragment fragment;

    public BannerButtonClickListener(AdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideBanner();
    }
}
