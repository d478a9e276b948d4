/*
 * Builds short toasts as white text on the style's background colour and remembers the last one
 * shown, so that clearAll can cancel it.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A short notice on screen. Only one shows at a time: clearAll takes away the one showing.
 */
public class Notifier {

    /**
     * Shared by every Notifier: only the most recently shown toast is kept.
     */
    private static Toast current;

    private final Toast toast;

    private Notifier(Toast toast) {
        this.toast = toast;
    }

    public static Notifier make(Activity activity, CharSequence text, NotificationStyle style) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(style.background);
        // Padding is given in raw pixels.
        view.setPadding(32, 24, 32, 24);
        Toast toast = new Toast(activity);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        return new Notifier(toast);
    }

    public void show() {
        // Replaces the remembered toast without cancelling the one before it.
        current = toast;
        toast.show();
    }

    /**
     * Does nothing when no toast has been shown since the last clear.
     */
    public static void clearAll() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }
}
