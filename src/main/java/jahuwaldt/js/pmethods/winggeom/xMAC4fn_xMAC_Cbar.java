package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Quarter chord position of the mean aerodynamic chord from its leading edge position: xMAC4 = xMAC+c̄/4.
 */
public class xMAC4fn_xMAC_Cbar extends ParamMethod {
	public xMAC4fn_xMAC_Cbar(String xMAC, String Cbar) {
		super(xMAC, Cbar);
	}

	@Override
	protected double calc(double[] v) {
		return v[0] + v[1] / 4;
	}
}
