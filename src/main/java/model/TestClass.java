/*
 * Prints |f[i]| * d[i] / 1.5 for five pairs; the first gives 3 * 1 / 1.5 = 2.0.
 */
package model;

public class TestClass {

	public static void main(String[] args) {

		double[] d = { 3, 2, 1, 5, 1 };
		double[] f = { -1, -2, -3, -1.5, -3 };

		for (int i = 0; i < f.length; i++) {
			double res = Math.abs(f[i]) * d[i] / 1.5;
			System.out.println(res);
		}

	}
}
