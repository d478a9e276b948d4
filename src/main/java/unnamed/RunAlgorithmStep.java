package unnamed;

import com.calvolia.umash.app.mashAlgorithm.PicDummy;
import com.calvolia.umash.app.perihelion.BusProvider;
import com.calvolia.umash.app.perihelion.events.algorithmevents.CollageGeneratedEvent;
import com.calvolia.umash.app.perihelion.mashalgorithm.AlgorithmSupreme;

import java.util.ArrayList;
import java.util.List;

/**
 * First step of a generation run: hands on the saved layouts queued for it, then starts one task
 * per layout to make and returns those tasks.
 */
public class RunAlgorithmStep implements ChainedTask.Continuation<Void, List<ChainedTask<ArrayList<PicDummy>>>> {

    private final AlgorithmSupreme algo;

    public RunAlgorithmStep(AlgorithmSupreme algo) {
        this.algo = algo;
    }

    @Override
    public List<ChainedTask<ArrayList<PicDummy>>> then(ChainedTask<Void> task) {
        if (algo.enqueue != null) {
            for (ArrayList<PicDummy> layout : algo.enqueue) {
                BusProvider.getInstance().post(new CollageGeneratedEvent(layout, algo.doRefresh));
            }
            algo.enqueue = null;
        }
        List<ChainedTask<ArrayList<PicDummy>>> tasks = new ArrayList<ChainedTask<ArrayList<PicDummy>>>();
        for (int i = 0; i < algo.NUMBER_OF_COLLAGES_TO_GENERATE; i++) {
            tasks.add(algo.generateCollage());
        }
        return tasks;
    }
}
