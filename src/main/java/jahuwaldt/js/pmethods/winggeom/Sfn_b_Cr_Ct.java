package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Area from the span and the root and tip chords: S = b(Cr+Ct)/2.
 */
public class Sfn_b_Cr_Ct extends ParamMethod {
	public Sfn_b_Cr_Ct(String b, String Cr, String Ct) {
		super(b, Cr, Ct);
	}

	@Override
	protected double calc(double[] v) {
		return v[0] * (v[1] + v[2]) / 2;
	}
}
