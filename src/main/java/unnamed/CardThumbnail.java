package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * The picture of a card. Its image view exists from the start, so callers can fill it before
 * the card is shown.
 */
public class CardThumbnail {

    private final ImageView imageView;
    View.OnClickListener onClickListener;

    public CardThumbnail(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void setDrawableResource(int resourceId) {
        imageView.setImageResource(resourceId);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    public ImageView getImageView() {
        return imageView;
    }
}
