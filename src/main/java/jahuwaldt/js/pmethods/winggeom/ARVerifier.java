package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamVerifier;

/**
 * Accepts an aspect ratio greater than zero.
 */
public class ARVerifier implements ParamVerifier {
	@Override
	public String verify(double value) {
		return value > 0 ? null : "The aspect ratio must be greater than zero.";
	}
}
