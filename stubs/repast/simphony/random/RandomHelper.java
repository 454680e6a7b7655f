// Stands in for Repast Simphony: the run's random number stream.
package repast.simphony.random;

import java.util.Random;

public class RandomHelper {

	private static Random random = new Random();

	public static void setSeed(int seed) {
		random = new Random(seed);
	}

	public static double nextDouble() {
		return random.nextDouble();
	}
}
