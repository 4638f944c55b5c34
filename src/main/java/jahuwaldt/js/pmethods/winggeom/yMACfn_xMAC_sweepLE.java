package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Spanwise position of the mean aerodynamic chord from its leading edge position and the leading edge sweep: yMAC = xMAC/tanΛLE.
 */
public class yMACfn_xMAC_sweepLE extends ParamMethod {
	public yMACfn_xMAC_sweepLE(String xMAC, String sweepLE) {
		super(xMAC, sweepLE);
	}

	@Override
	protected double calc(double[] v) {
		return v[0] / Math.tan(v[1]);
	}
}
