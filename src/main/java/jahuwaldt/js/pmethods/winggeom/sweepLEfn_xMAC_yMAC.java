package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Leading edge sweep from the position of the mean aerodynamic chord: ΛLE = atan(xMAC/yMAC).
 */
public class sweepLEfn_xMAC_yMAC extends ParamMethod {
	public sweepLEfn_xMAC_yMAC(String xMAC, String yMAC) {
		super(xMAC, yMAC);
	}

	@Override
	protected double calc(double[] v) {
		return Math.atan(v[0] / v[1]);
	}
}
