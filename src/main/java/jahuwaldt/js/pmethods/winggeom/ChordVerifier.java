package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamVerifier;

/**
 * Accepts a chord of zero or more (a pointed tip has a zero chord).
 */
public class ChordVerifier implements ParamVerifier {
	@Override
	public String verify(double value) {
		return value >= 0 ? null : "The chord must not be negative.";
	}
}
