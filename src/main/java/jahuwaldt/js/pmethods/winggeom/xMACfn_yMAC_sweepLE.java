package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Leading edge position of the mean aerodynamic chord from its spanwise position and the leading edge sweep: xMAC = yMAC·tanΛLE.
 */
public class xMACfn_yMAC_sweepLE extends ParamMethod {
	public xMACfn_yMAC_sweepLE(String yMAC, String sweepLE) {
		super(yMAC, sweepLE);
	}

	@Override
	protected double calc(double[] v) {
		return v[0] * Math.tan(v[1]);
	}
}
