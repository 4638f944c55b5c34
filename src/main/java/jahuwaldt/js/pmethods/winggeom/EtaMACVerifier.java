package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamVerifier;

/**
 * Accepts a spanwise station of the mean aerodynamic chord from 0 to 1.
 */
public class EtaMACVerifier implements ParamVerifier {
	@Override
	public String verify(double value) {
		return value >= 0 && value <= 1 ? null : "The spanwise station of the mean aerodynamic chord must be between 0 and 1.";
	}
}
