/*
 * A target whose point is always (1000000, 1000000), built as a new Point on each call.
 */
package unnamed;

import android.graphics.Point;

import com.calvolia.umash.app.aphelion.view.showcaseview.targets.Target;

/**
 * No position
 *
 */
public final class NoPointTarget implements Target {

    @Override
    public Point getPoint() {
        return new Point(1000000, 1000000);
    }
}
