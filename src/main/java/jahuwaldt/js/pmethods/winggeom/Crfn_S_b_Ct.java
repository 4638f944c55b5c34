package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Root chord from the area, the span and the tip chord: Cr = 2S/b−Ct.
 */
public class Crfn_S_b_Ct extends ParamMethod {
	public Crfn_S_b_Ct(String S, String b, String Ct) {
		super(S, b, Ct);
	}

	@Override
	protected double calc(double[] v) {
		return 2 * v[0] / v[1] - v[2];
	}
}
