/*
 * A vertical LinearLayout attached over the activity's decor view holds a title, a text and a
 * right-aligned button. Its onDraw paints the dim over everything and rings the target's window
 * point. Builder fills the fields, and build() attaches the view and calls show(), which picks the
 * half of the screen for the text and fades in. hide() makes the view GONE and notifies the
 * listener, while destroy() detaches it. onTouchEvent returns true for every event, so touches
 * that reach the overlay don't pass to the views beneath it.
 */
package com.calvolia.umash.app.aphelion.view.showcaseview;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolia.umash.app.aphelion.view.showcaseview.targets.Target;

/**
 * A help overlay over the whole window: it dims the screen, rings its target, and shows a title,
 * a text and an OK button. The style gives the dimming (android:colorBackground), the text colour
 * (android:textColor) and the ring colour (android:colorAccent). It fades in; it goes at once.
 */
public class ShowcaseView extends LinearLayout {

    public interface OnShowcaseEventListener {
        void onShowcaseViewHide(ShowcaseView showcaseView);
    }

    private final Activity activity;
    private final TextView title;
    private final TextView text;
    private final Button button;
    private final Paint dim = new Paint();
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The radius is used both for drawing the ring and as the hit radius for hideOnTouchOutside.
     */
    private final float radius;
    private Target target = Target.NONE;
    private boolean hideOnTouchOutside;
    /**
     * The default fade-in is 300 ms; with 0, show() makes the view opaque at once.
     */
    private long fadeInMillis = 300;
    private OnShowcaseEventListener eventListener;
    private View.OnClickListener onClickListener;

    ShowcaseView(Activity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        // A ViewGroup skips onDraw by default, and this turns it on so the dim and the ring get
        // painted.
        setWillNotDraw(false);
        int padding = dp(24);
        setPadding(padding, padding, padding, padding);
        radius = dp(48);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(dp(4));
        title = new TextView(activity);
        title.setTextSize(22);
        text = new TextView(activity);
        text.setTextSize(16);
        button = new Button(activity);
        button.setText("OK");
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        addView(title);
        addView(text);
        LinearLayout.LayoutParams right = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        right.gravity = Gravity.END;
        addView(button, right);
    }

    private int dp(int value) {
        // At density 2.0, dp(24) gives 48 px; the result is truncated toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    void setStyle(int styleId) {
        // TypedArray indices follow this array's order: 0 is the dim colour, 1 the colour of both
        // the title and the text, and 2 the ring colour. Each index falls back to its default when
        // the style lacks that attribute.
        TypedArray a = activity.obtainStyledAttributes(styleId, new int[] {android.R.attr.colorBackground, android.R.attr.textColor, android.R.attr.colorAccent});
        dim.setColor(a.getColor(0, Color.argb(200, 0, 0, 0)));
        title.setTextColor(a.getColor(1, Color.WHITE));
        text.setTextColor(a.getColor(1, Color.WHITE));
        ring.setColor(a.getColor(2, Color.WHITE));
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPaint(dim);
        Point point = target.getPoint();
        int[] here = new int[2];
        getLocationInWindow(here);
        // Target points are window coordinates, so subtracting the overlay's own window position
        // turns them into canvas coordinates.
        canvas.drawCircle(point.x - here[0], point.y - here[1], radius, ring);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a lifted finger counts, and the click listener hears every lift, inside the ring or
        // not.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (onClickListener != null) {
                onClickListener.onClick(this);
            }
            Point point = target.getPoint();
            int[] here = new int[2];
            getLocationInWindow(here);
            // The lift point is moved into window coordinates to compare it with the target. With
            // a radius of 96 px, a lift 100 px away hides the overlay and one 90 px away does not.
            if (hideOnTouchOutside && Math.hypot(event.getX() + here[0] - point.x, event.getY() + here[1] - point.y) > radius) {
                hide();
            }
        }
        return true;
    }

    public void show() {
        // the text stands in the other half of the screen from the ring
        setGravity(target.getPoint().y > activity.getWindow().getDecorView().getHeight() / 2 ? Gravity.TOP : Gravity.BOTTOM);
        setVisibility(VISIBLE);
        // Alpha starts at 0 only when there is a fade to run. With 0 ms it starts at 1, and the
        // animation has nothing to change.
        setAlpha(fadeInMillis > 0 ? 0f : 1f);
        animate().alpha(1f).setDuration(fadeInMillis);
    }

    /**
     * Takes the overlay away and tells the event listener, once.
     */
    public void hide() {
        // Both the OK button and an outside touch lead here, so a second call stops at this check.
        if (getVisibility() != VISIBLE) {
            return;
        }
        // There is no fade out: the view goes at once but stays attached until destroy().
        setVisibility(GONE);
        if (eventListener != null) {
            eventListener.onShowcaseViewHide(this);
        }
    }

    public void destroy() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void overrideButtonClick(View.OnClickListener listener) {
        // This replaces the default listener that calls hide(), so after an override the button
        // hides the overlay only if the new listener does.
        button.setOnClickListener(listener);
    }

    public void setMyOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    public static class Builder {
        private final ShowcaseView showcaseView;

        public Builder(Activity activity) {
            showcaseView = new ShowcaseView(activity);
        }

        public Builder setTarget(Target target) {
            showcaseView.target = target;
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            showcaseView.title.setText(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            showcaseView.text.setText(text);
            return this;
        }

        public Builder setStyle(int styleId) {
            showcaseView.setStyle(styleId);
            return this;
        }

        public Builder setFadeDurations(long fadeInMillis, long fadeOutMillis) {
            showcaseView.fadeInMillis = fadeInMillis;
            return this;
        }

        public Builder hideOnTouchOutside() {
            showcaseView.hideOnTouchOutside = true;
            return this;
        }

        public Builder setShowcaseEventListener(OnShowcaseEventListener listener) {
            showcaseView.eventListener = listener;
            return this;
        }

        /**
         * Puts the overlay over the activity's window and shows it.
         */
        public ShowcaseView build() {
            ((ViewGroup) showcaseView.activity.getWindow().getDecorView()).addView(showcaseView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            showcaseView.show();
            return showcaseView;
        }
    }
}
