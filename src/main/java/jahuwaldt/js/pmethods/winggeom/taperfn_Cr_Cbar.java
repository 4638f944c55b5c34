package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Taper ratio from the root chord and the mean aerodynamic chord: k = 1.5·c̄/Cr, λ = ((k−1)+√((k−1)(k+3)))/2.
 */
public class taperfn_Cr_Cbar extends ParamMethod {
	public taperfn_Cr_Cbar(String Cr, String Cbar) {
		super(Cr, Cbar);
	}

	@Override
	protected double calc(double[] v) {
		double k = 1.5 * v[1] / v[0];
		return (k - 1 + Math.sqrt((k - 1) * (k + 3))) / 2;
	}
}
