package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamVerifier;

/**
 * Accepts a span greater than zero.
 */
public class bVerifier implements ParamVerifier {
	@Override
	public String verify(double value) {
		return value > 0 ? null : "The span must be greater than zero.";
	}
}
