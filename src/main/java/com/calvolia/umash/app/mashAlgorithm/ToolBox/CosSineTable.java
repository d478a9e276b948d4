package com.calvolia.umash.app.mashAlgorithm.ToolBox;

/**
 * Sine and cosine of each whole degree, computed once. Any int is taken modulo 360.
 */
public class CosSineTable {

    private static final CosSineTable TABLE = new CosSineTable();

    private final double[] sine = new double[360];

    private CosSineTable() {
        for (int degree = 0; degree < 360; degree++) {
            sine[degree] = Math.sin(Math.toRadians(degree));
        }
    }

    public static CosSineTable getTable() {
        return TABLE;
    }

    public double getSine(int degree) {
        return sine[((degree % 360) + 360) % 360];
    }

    public double getCos(int degree) {
        return getSine(degree + 90);
    }
}
