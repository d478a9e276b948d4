/*
 * Builds the card's view on the first getView call and returns that same cached view afterwards.
 * The view is a vertical white layout holding a header row, an optional thumbnail 140 dp tall and
 * a title text. Every setter must therefore run before the first getView, because later changes
 * never reach the cached view. For clicks, a listener set directly on the thumbnail or the card
 * wins over the area listener registered for that part.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A card of the selection grid: a header (title and options button), a thumbnail and a title.
 * Clicks go to the listener of the part clicked: area 1 the thumbnail, 10 the title, 0 (or the
 * card's own click listener) the whole card.
 */
public class Card {

    /**
     * These are the keys for setActionListener. The title text only ever uses AREA_CONTENT, since
     * no direct listener exists to override it.
     */
    public static final int AREA_CARD = 0, AREA_THUMBNAIL = 1, AREA_CONTENT = 10;

    private final Context context;
    private CardHeader header;
    private CardThumbnail thumbnail;
    private String title;
    private boolean clickable;
    private View.OnClickListener onClickListener;
    private final SparseArray<View.OnClickListener> actionListeners = new SparseArray<View.OnClickListener>();
    private View view;

    public Card(Context context) {
        this.context = context;
    }

    public void addCardThumbnail(CardThumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void addCardHeader(CardHeader header) {
        this.header = header;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    public void setActionListener(int area, View.OnClickListener listener) {
        actionListeners.put(area, listener);
    }

    /**
     * The card's view, made the first time it is asked for.
     */
    public View getView() {
        // Caching keeps one view per card, so adapters and repeated calls reuse it instead of
        // building new views.
        if (view != null) {
            return view;
        }
        // Converts 140 dp to pixels for the screen's density, for example 280 px at a density of
        // 2.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140, context.getResources().getDisplayMetrics());
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        // This padding is in raw pixels, not dp, so it looks smaller on denser screens.
        card.setPadding(8, 8, 8, 8);

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        // Without a header the row still holds an empty title text, which keeps the layout the
        // same for every card.
        TextView headerTitle = text(header != null ? header.title : null, 16);
        top.addView(headerTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (header != null && header.buttonExpandVisible) {
            ImageButton options = new ImageButton(context);
            options.setImageResource(header.iconResourceId);
            options.setOnClickListener(header.onClickListener);
            top.addView(options);
        }
        card.addView(top);

        if (thumbnail != null) {
            View image = thumbnail.getImageView();
            // A view can have only one parent, so the thumbnail's image is detached from any
            // earlier layout before it is added here.
            if (image.getParent() != null) {
                ((ViewGroup) image.getParent()).removeView(image);
            }
            listen(image, thumbnail.onClickListener != null ? thumbnail.onClickListener : actionListeners.get(AREA_THUMBNAIL));
            card.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        }
        TextView content = text(title, 13);
        listen(content, actionListeners.get(AREA_CONTENT));
        card.addView(content);
        if (clickable) {
            // Only a clickable card gets a whole-card listener, while the thumbnail and title
            // listeners are attached either way.
            listen(card, onClickListener != null ? onClickListener : actionListeners.get(AREA_CARD));
        }
        view = card;
        return view;
    }

    private TextView text(String value, int sp) {
        TextView text = new TextView(context);
        text.setText(value);
        text.setTextSize(sp);
        text.setTextColor(Color.DKGRAY);
        return text;
    }

    /**
     * A null listener is skipped, so the view keeps any listener it already had instead of losing
     * it.
     */
    private static void listen(View view, View.OnClickListener listener) {
        if (listener != null) {
            view.setOnClickListener(listener);
        }
    }
}
