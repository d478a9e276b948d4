/*
 * Shuffles lists of several sizes with a seeded Random, then unshuffles them with a Random using
 * the same seed, and expects the original order back. Sizes 0 and 1 cover the empty and
 * single-item cases.
 */
package com.calvolia.umash.app.mashAlgorithm;

import static org.junit.Assert.assertEquals;

import com.calvolia.umash.app.mashAlgorithm.ToolBox.Unshuffle;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class UnshuffleTest {

    @Test
    public void unshuffleRestoresTheOrderOfASeededShuffle() {
        for (int size : new int[] {0, 1, 2, 7, 40}) {
            List<Integer> original = new ArrayList<Integer>();
            for (int i = 0; i < size; i++) {
                original.add(i);
            }
            List<Integer> list = new ArrayList<Integer>(original);
            Collections.shuffle(list, new Random(42));
            // The same seed is needed so the unshuffle sees the same random sequence that the
            // shuffle used.
            Unshuffle.unshuffle(list, new Random(42));
            assertEquals(original, list);
        }
    }
}
