package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Spanwise position of the mean aerodynamic chord from its station and the span: yMAC = η·b/2.
 */
public class yMACfn_etaMAC_b extends ParamMethod {
	public yMACfn_etaMAC_b(String etaMAC, String b) {
		super(etaMAC, b);
	}

	@Override
	protected double calc(double[] v) {
		return v[0] * v[1] / 2;
	}
}
