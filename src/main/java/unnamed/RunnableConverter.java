/*
 * Wraps each mashable in a new PictureFrameHolder, keeping the input order; the list is presized
 * to the input count, and an empty input gives an empty list.
 */
package unnamed;

import com.calvolia.umash.app.mashAlgorithm.Mashable;
import com.calvolia.umash.app.mashAlgorithm.MashableRunnable;
import com.calvolia.umash.app.mashAlgorithm.PictureFrameHolder;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Turns mashables into the runnables the layout works on, one PictureFrameHolder each.
 */
public class RunnableConverter {

    public static Collection<? extends MashableRunnable> toRunnables(ArrayList<Mashable> mashables) {
        ArrayList<MashableRunnable> runnables = new ArrayList<MashableRunnable>(mashables.size());
        for (Mashable mashable : mashables) {
            runnables.add(new PictureFrameHolder(mashable));
        }
        return runnables;
    }
}
