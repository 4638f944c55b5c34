package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Span from the aspect ratio and the root and tip chords: b = AR(Cr+Ct)/2.
 */
public class bfn_AR_Cr_Ct extends ParamMethod {
	public bfn_AR_Cr_Ct(String AR, String Cr, String Ct) {
		super(AR, Cr, Ct);
	}

	@Override
	protected double calc(double[] v) {
		return v[0] * (v[1] + v[2]) / 2;
	}
}
