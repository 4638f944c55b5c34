package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Taper ratio from the root and tip chords: λ = Ct/Cr.
 */
public class taperfn_Cr_Ct extends ParamMethod {
	public taperfn_Cr_Ct(String Cr, String Ct) {
		super(Cr, Ct);
	}

	@Override
	protected double calc(double[] v) {
		return v[1] / v[0];
	}
}
