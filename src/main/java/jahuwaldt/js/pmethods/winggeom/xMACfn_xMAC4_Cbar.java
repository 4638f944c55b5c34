package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Leading edge position of the mean aerodynamic chord from its quarter chord position: xMAC = xMAC4−c̄/4.
 */
public class xMACfn_xMAC4_Cbar extends ParamMethod {
	public xMACfn_xMAC4_Cbar(String xMAC4, String Cbar) {
		super(xMAC4, Cbar);
	}

	@Override
	protected double calc(double[] v) {
		return v[0] - v[1] / 4;
	}
}
