package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Tip chord from the area, the span and the root chord: Ct = 2S/b−Cr.
 */
public class Ctfn_S_b_Cr extends ParamMethod {
	public Ctfn_S_b_Cr(String S, String b, String Cr) {
		super(S, b, Cr);
	}

	@Override
	protected double calc(double[] v) {
		return 2 * v[0] / v[1] - v[2];
	}
}
