package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamVerifier;

/**
 * Accepts a spanwise position of the mean aerodynamic chord of zero or more.
 */
public class yMACVerifier implements ParamVerifier {
	@Override
	public String verify(double value) {
		return value >= 0 ? null : "The spanwise position of the mean aerodynamic chord must not be negative.";
	}
}
