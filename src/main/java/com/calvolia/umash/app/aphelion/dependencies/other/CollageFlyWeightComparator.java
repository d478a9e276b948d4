package com.calvolia.umash.app.aphelion.dependencies.other;

import com.calvolia.umash.app.aphelion.dependencies.entity.Entity;

import java.util.Comparator;

public class CollageFlyWeightComparator implements Comparator<Entity> {

	/* does not obey the full-contract -- treats every pair as equal */
	@Override
	public int compare(Entity l, Entity r) {
		// Every pair ties, so a stable sort such as Collections.sort keeps the input order
		// unchanged.
		return 0;
	}

	/*
	 * never reports equality with another comparator
	 */
	@Override
	public boolean equals(Object comparator) {
		return false;
	}

}
