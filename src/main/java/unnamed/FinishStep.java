package unnamed;

import com.calvolia.umash.app.perihelion.BusProvider;
import com.calvolia.umash.app.perihelion.events.algorithmevents.CollageGenerationCompleteEvent;
import com.calvolia.umash.app.perihelion.mashalgorithm.AlgorithmSupreme;

import java.util.concurrent.ExecutorService;

import bolts.Continuation;
import bolts.Task;

/**
 * Last step of a generation run, cancelled or not: shuts the run's pool down, ends the run and
 * posts that generation is complete.
 */
public class FinishStep implements Continuation<Void, Void> {

    private final AlgorithmSupreme algo;
    private final ExecutorService executor;

    public FinishStep(AlgorithmSupreme algo) {
        this.algo = algo;
        this.executor = algo.executor;
    }

    @Override
    public Void then(Task<Void> task) {
        executor.shutdown();
        algo.running = false;
        BusProvider.getInstance().post(new CollageGenerationCompleteEvent());
        return null;
    }
}
