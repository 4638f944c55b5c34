package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamVerifier;

/**
 * Accepts a taper ratio from 0 to 1.
 */
public class taperVerifier implements ParamVerifier {
	@Override
	public String verify(double value) {
		return value >= 0 && value <= 1 ? null : "The taper ratio must be between 0 and 1.";
	}
}
