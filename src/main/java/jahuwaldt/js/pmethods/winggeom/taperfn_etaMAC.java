package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Taper ratio from the spanwise station of the mean aerodynamic chord: λ = (1−3η)/(3η−2).
 */
public class taperfn_etaMAC extends ParamMethod {
	public taperfn_etaMAC(String etaMAC) {
		super(etaMAC);
	}

	@Override
	protected double calc(double[] v) {
		return (1 - 3 * v[0]) / (3 * v[0] - 2);
	}
}
