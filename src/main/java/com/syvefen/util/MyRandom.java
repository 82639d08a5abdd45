/*
 * Supplies random integers from one shared static Random: getNum picks uniformly from an inclusive
 * range, and getRandom uses getNum to pick an index into a fixed table of values.
 */
package com.syvefen.util;

import java.util.Random;

public class MyRandom {
    private static Random rnd = new Random();

    /**
     * 返回从minValue到maxValue之间的一个int类型数，minValue大于maxValue时返回0。
     */
    public static int getNum(int minValue, int maxValue) {
        int maxReturn = 0;
        int offset = 0;
        if (minValue > maxValue) {
            return 0;
        } else {
            offset = maxValue - minValue;
            // The bound is offset + 1 so that maxValue itself can be returned; for example, min 3
            // and max 5 give nextInt(3), which is 0 to 2, and adding 3 gives 3 to 5.
            int random = rnd.nextInt(offset + 1);
            maxReturn = random + minValue;
            return maxReturn;
        }

    }

    /**
     * Return down rate
     */
    public static int getRandom() {
        // Repeated entries weight the draw, so 72 comes back with probability 3/7, while 144 and
        // 216 each come back with probability 2/7.
        int[] random = {72,72,72,144,144,216,216};
        int index = getNum(0, random.length - 1);
        return random[index];
    }
}
