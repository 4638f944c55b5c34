package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Aspect ratio from the span and the root and tip chords: AR = 2b/(Cr+Ct).
 */
public class ARfn_b_Cr_Ct extends ParamMethod {
	public ARfn_b_Cr_Ct(String b, String Cr, String Ct) {
		super(b, Cr, Ct);
	}

	@Override
	protected double calc(double[] v) {
		return 2 * v[0] / (v[1] + v[2]);
	}
}
