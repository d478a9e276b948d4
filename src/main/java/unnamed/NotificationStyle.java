package unnamed;

import android.graphics.Color;

/**
 * The look of a Notifier notice: its background colour.
 */
public enum NotificationStyle {
    CONFIRM(Color.rgb(46, 125, 50)),
    DEFAULT(Color.rgb(55, 71, 79)),
    ALERT(Color.rgb(198, 40, 40));

    final int background;

    NotificationStyle(int background) {
        this.background = background;
    }
}
