package unnamed;

import android.content.Context;
import android.view.View;

/**
 * The title row of a card, with an optional options button showing an icon.
 */
public class CardHeader {

    String title;
    boolean buttonExpandVisible;
    int iconResourceId;
    View.OnClickListener onClickListener;

    public CardHeader(Context context) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setButtonExpandVisible(boolean visible) {
        buttonExpandVisible = visible;
    }

    public void setIconResourceId(int iconResourceId) {
        this.iconResourceId = iconResourceId;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }
}
