package unnamed;

import com.calvolia.umash.app.perihelion.BusProvider;
import com.calvolia.umash.app.perihelion.events.algorithmevents.CollageProgressedEnoughEvent;
import com.calvolia.umash.app.perihelion.mashalgorithm.AlgorithmSupreme;

import java.util.List;

/**
 * Waits for the layouts of a run. In a refresh run it posts that enough are in as soon as seven
 * have come (or all, when fewer were asked for).
 */
public class ConvertStep implements ChainedTask.Continuation<Object, Void> {

    private static final int ENOUGH = 7;

    private final AlgorithmSupreme algo;

    public ConvertStep(AlgorithmSupreme algo) {
        this.algo = algo;
    }

    @Override
    public Void then(ChainedTask<Object> task) throws InterruptedException {
        List<ChainedTask<?>> tasks = (List<ChainedTask<?>>) task.getResult();
        int enough = Math.min(ENOUGH, tasks.size());
        int done = 0;
        boolean posted = !algo.doRefresh;
        for (ChainedTask<?> layoutTask : tasks) {
            layoutTask.waitForCompletion();
            if (!layoutTask.isCancelled() && !layoutTask.isFaulted() && ++done >= enough && !posted) {
                posted = true;
                BusProvider.getInstance().post(new CollageProgressedEnoughEvent());
            }
        }
        return null;
    }
}
