package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Span from the spanwise position and station of the mean aerodynamic chord: b = 2·yMAC/η.
 */
public class bfn_yMAC_etaMAC extends ParamMethod {
	public bfn_yMAC_etaMAC(String yMAC, String etaMAC) {
		super(yMAC, etaMAC);
	}

	@Override
	protected double calc(double[] v) {
		return 2 * v[0] / v[1];
	}
}
