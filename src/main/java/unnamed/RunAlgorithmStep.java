package unnamed;

import com.calvolia.umash.app.mashAlgorithm.PicDummy;
import com.calvolia.umash.app.perihelion.BusProvider;
import com.calvolia.umash.app.perihelion.events.algorithmevents.CollageGeneratedEvent;
import com.calvolia.umash.app.perihelion.mashalgorithm.AlgorithmSupreme;

import java.util.ArrayList;
import java.util.List;

import bolts.Continuation;
import bolts.Task;

/**
 * First step of a generation run: hands on the saved layouts queued for it, then starts one task
 * per layout to make and returns those tasks.
 */
public class RunAlgorithmStep implements Continuation<Void, List<Task<ArrayList<PicDummy>>>> {

    private final AlgorithmSupreme algo;

    public RunAlgorithmStep(AlgorithmSupreme algo) {
        this.algo = algo;
    }

    @Override
    public List<Task<ArrayList<PicDummy>>> then(Task<Void> task) {
        if (algo.enqueue != null) {
            for (ArrayList<PicDummy> layout : algo.enqueue) {
                BusProvider.getInstance().post(new CollageGeneratedEvent(layout, algo.doRefresh));
            }
            algo.enqueue = null;
        }
        List<Task<ArrayList<PicDummy>>> tasks = new ArrayList<Task<ArrayList<PicDummy>>>();
        for (int i = 0; i < algo.NUMBER_OF_COLLAGES_TO_GENERATE; i++) {
            tasks.add(algo.generateCollage());
        }
        return tasks;
    }
}
