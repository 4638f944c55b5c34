/*
 * Stand-in for the maker's parameter library (jahuwaldt.js.ParamTools), which cannot be had:
 * the type of a parameter's verifier, written from the wing geometry verifiers.
 */
package jahuwaldt.js.ParamTools;

/**
 * Checks a parameter's value, typed or calculated, before it is taken.
 */
public interface ParamVerifier {
	/**
	 * @param value the value in SI units.
	 * @return null when the value is accepted, else a message that says which rule it breaks.
	 */
	String verify(double value);
}
