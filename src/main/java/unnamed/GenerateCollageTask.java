package unnamed;

import com.calvolia.umash.app.mashAlgorithm.PicDummy;
import com.calvolia.umash.app.perihelion.BusProvider;
import com.calvolia.umash.app.perihelion.events.algorithmevents.CollageGeneratedEvent;
import com.calvolia.umash.app.perihelion.mashalgorithm.AlgorithmSupreme;

import java.util.ArrayList;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

/**
 * Makes one layout of the run's pictures, on the run's pool, and posts it; a cancelled source
 * drops it. Each task converts the pictures afresh, since the algorithm shuffles its list.
 */
public class GenerateCollageTask implements Continuation<Void, Void> {

    private final AlgorithmSupreme algo;
    private final TaskCompletionSource<ArrayList<PicDummy>> source;

    public GenerateCollageTask(AlgorithmSupreme algo, TaskCompletionSource<ArrayList<PicDummy>> source) {
        this.algo = algo;
        this.source = source;
    }

    @Override
    public Void then(Task<Void> task) {
        if (source.getTask().isCompleted()) {
            return null;
        }
        try {
            ArrayList<PicDummy> layout = AlgorithmSupreme.runAlgorithm(
                    AlgorithmSupreme.convertToAlgoRunnables(algo.mashables),
                    algo.TARGET_WIDTH, algo.TARGET_HEIGHT, 0, 0, true);
            if (!source.getTask().isCompleted()) {
                BusProvider.getInstance().post(new CollageGeneratedEvent(layout, algo.doRefresh));
                source.trySetResult(layout);
            }
        } catch (RuntimeException e) {
            source.trySetError(e);
        }
        return null;
    }
}
