package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamVerifier;

/**
 * Accepts an area greater than zero.
 */
public class SVerifier implements ParamVerifier {
	@Override
	public String verify(double value) {
		return value > 0 ? null : "The area must be greater than zero.";
	}
}
