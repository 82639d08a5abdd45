package com.syvefen.util;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** The random placement of boards: x within the shaft and the gap to the next board. */
public class MyRandomTest {

	@Test
	public void numbersStayWithinTheirBoundsAndReachBoth() {
		Set<Integer> seen = new HashSet<Integer>();
		for (int i = 0; i < 1000; i++) {
			seen.add(MyRandom.getNum(3, 7));
		}
		assertEquals(Set.of(3, 4, 5, 6, 7), seen);
		assertEquals(0, MyRandom.getNum(7, 3));
	}

	@Test
	public void gapsAreOnly72Or144Or216() {
		Set<Integer> seen = new HashSet<Integer>();
		for (int i = 0; i < 1000; i++) {
			seen.add(MyRandom.getRandom());
		}
		assertEquals(Set.of(72, 144, 216), seen);
	}
}
