package unnamed;

import com.calvolia.umash.app.mashAlgorithm.PicDummy;
import com.calvolia.umash.app.perihelion.BusProvider;
import com.calvolia.umash.app.perihelion.events.algorithmevents.CollageProgressedEnoughEvent;
import com.calvolia.umash.app.perihelion.mashalgorithm.AlgorithmSupreme;

import java.util.ArrayList;
import java.util.List;

import bolts.Continuation;
import bolts.Task;

/**
 * Waits for the layouts of a run. In a refresh run it posts that enough are in as soon as seven
 * have come (or all, when fewer were asked for).
 */
public class ConvertStep implements Continuation<List<Task<ArrayList<PicDummy>>>, Void> {

    private static final int ENOUGH = 7;

    private final AlgorithmSupreme algo;

    public ConvertStep(AlgorithmSupreme algo) {
        this.algo = algo;
    }

    @Override
    public Void then(Task<List<Task<ArrayList<PicDummy>>>> task) throws InterruptedException {
        List<Task<ArrayList<PicDummy>>> tasks = task.getResult();
        int enough = Math.min(ENOUGH, tasks.size());
        int done = 0;
        boolean posted = !algo.doRefresh;
        for (Task<ArrayList<PicDummy>> layoutTask : tasks) {
            layoutTask.waitForCompletion();
            if (!layoutTask.isCancelled() && !layoutTask.isFaulted() && ++done >= enough && !posted) {
                posted = true;
                BusProvider.getInstance().post(new CollageProgressedEnoughEvent());
            }
        }
        return null;
    }
}
