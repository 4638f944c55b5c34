package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Span from the area and the root and tip chords: b = 2S/(Cr+Ct).
 */
public class bfn_S_Cr_Ct extends ParamMethod {
	public bfn_S_Cr_Ct(String S, String Cr, String Ct) {
		super(S, Cr, Ct);
	}

	@Override
	protected double calc(double[] v) {
		return 2 * v[0] / (v[1] + v[2]);
	}
}
