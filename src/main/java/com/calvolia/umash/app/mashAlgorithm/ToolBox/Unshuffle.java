package com.calvolia.umash.app.mashAlgorithm.ToolBox;

import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Undoes a shuffle with knowledge of the Random object used for the shuffle.
 *
 * Basically, the inverse of shuffle.
 */
public class Unshuffle
{
    /**
     * Takes a list that was shuffled with Collections.shuffle(list, rng) and
     * restores it to the original order.
     *
     * @param list - The list to unshuffle.  Note that the contents will be reordered.
     * @param rng - A Random in the same state as the one used to shuffle the list.
     * @param <T> - Type of list.  This algorithm doesn't care.
     */
    public static <T> void unshuffle(List<T> list, Random rng)
    {
        // The draws must be made in the shuffle's order, from size down, before any swap can be
        // undone in reverse. inverse[i] is the partner chosen for position i.
        int[] inverse = new int[list.size()];
        // The loop also draws nextInt(1), so rng ends one draw past where the shuffle left it.
        for(int index = inverse.length; index >= 1; index--) {
            inverse[index-1] = rng.nextInt(index);
        }

        // replay the shuffle's swaps in reverse order; the extra nextInt(1) draw is always 0
        for(int index = 0; index < inverse.length; index++)
            Collections.swap(list, index, inverse[index]);
    }
}
