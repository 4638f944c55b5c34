/*
 * Stand-in for the maker's math library (jahuwaldt.tools.math), which cannot be had: written
 * from its caller in this project.
 */
package jahuwaldt.tools.math;

/**
 * Mathematical functions.
 */
public class MathTools {
	/**
	 * @return 10 to the given power.
	 */
	public static double pow10(int exponent) {
		return Math.pow(10, exponent);
	}
}
