/*
 * Runs an evolutionary loop over a population of CollageLayouts that all share one runnables list.
 * optimize fills the population and, on each iteration, applies Operators.crossover and
 * Operators.mutate to fixed index groups. It then sorts with LayoutComparator, which puts higher
 * combined scores first, and getBest takes the last entry after sorting.
 */
package unnamed;

import com.calvolia.umash.app.mashAlgorithm.MashableRunnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class CollageOptimizer {

    ArrayList<MashableRunnable> runnables;
    ArrayList<CollageLayout> layouts;
    Random random;

    public CollageOptimizer(ArrayList<MashableRunnable> runnables) {
        random = new Random();
        this.runnables = runnables;
        layouts = new ArrayList<>();
    }

    /**
     * Last entry after the sort, which is the lowest combined score; throws if the population is
     * still empty.
     */
    public CollageLayout getBest() {
        return layouts.get(layouts.size() - 1);
    }


    protected void populate(int size) {
        layouts.clear();
        for (int i = 0; i < size; i++) {
            layouts.add(new CollageLayout(runnables));
        }
    }


    /**
     * Returns false without iterating when reproductionQuota is odd, since the shuffled indices
     * are paired two at a time. The population is rebuilt only when its size differs from popSize.
     */
    public boolean optimize(int reproductionQuota, double sizeScoreWeight, double scoreWeight, int maxIter, int popSize, double threshold) {
        if (layouts.size() != popSize)
            populate(popSize);
        int reproductionPool = popSize - reproductionQuota;
        if (reproductionQuota % 2 == 1)
            return false;
        if (reproductionPool > reproductionPool)
            return false;
        Set<Integer> reproductionSet = new HashSet<Integer>();
        ArrayList reproductionArray = new ArrayList();
        int itermax = maxIter;
        // The last reproductionPool indices, from popSize - 1 down to reproductionQuota. Each is
        // crossed with an index counted up from 0, and that second layout is then mutated.
        for (int i = 0; reproductionSet.size() < reproductionPool; i++) {
            reproductionSet.add(popSize - i - 1);
        }
        // The last reproductionQuota indices, shuffled and paired on every iteration.
        for (int i = 0; reproductionArray.size() < reproductionQuota; i++) {
            reproductionArray.add(popSize - i - 1);
        }
        // Weights are fixed at 2.0 for size and 1.0 for score. sizeScoreWeight and scoreWeight
        // only keep the loop from running when both equal Double.MAX_VALUE.
        LayoutComparator comp = new LayoutComparator(2.0, 1.0, threshold);
        while ((Double.MAX_VALUE > sizeScoreWeight || Double.MAX_VALUE > scoreWeight) && itermax > 0) {
            int replacePos = 0;
            ArrayList modifiedLayouts = new ArrayList<>();
            for (Integer position : reproductionSet) {
                Operators.crossover(layouts.get(position), layouts.get(replacePos));
                modifiedLayouts.add(position);
                modifiedLayouts.add(replacePos);
                Operators.mutate(layouts.get(replacePos), random);
                replacePos++;
            }
            int parentPosition = 0;
            int child1 = 0;
            Collections.shuffle(reproductionArray, random);
            for (Integer position : (ArrayList<Integer>) reproductionArray) {
                // Even steps hold the first index of a pair, and odd steps cross it with the
                // second.
                if (parentPosition % 2 == 0) {
                    child1 = position;
                } else {
                    int child2 = position;
                    CollageLayout modifiedC1 = layouts.get(child1);
                    CollageLayout modifiedC2 = layouts.get(child2);
                    Operators.crossover(modifiedC1, modifiedC2, random);
                }
                parentPosition++;
            }
            Collections.sort(layouts, comp);
            itermax--;
        }
        return true;
    }


}
