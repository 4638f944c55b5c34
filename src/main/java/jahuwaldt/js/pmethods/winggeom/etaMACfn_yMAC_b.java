package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Spanwise station of the mean aerodynamic chord from its position and the span: η = 2·yMAC/b.
 */
public class etaMACfn_yMAC_b extends ParamMethod {
	public etaMACfn_yMAC_b(String yMAC, String b) {
		super(yMAC, b);
	}

	@Override
	protected double calc(double[] v) {
		return 2 * v[0] / v[1];
	}
}
