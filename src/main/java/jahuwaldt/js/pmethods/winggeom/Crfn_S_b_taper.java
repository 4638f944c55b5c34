package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Root chord from the area, the span and the taper ratio: Cr = 2S/(b(1+λ)).
 */
public class Crfn_S_b_taper extends ParamMethod {
	public Crfn_S_b_taper(String S, String b, String taper) {
		super(S, b, taper);
	}

	@Override
	protected double calc(double[] v) {
		return 2 * v[0] / (v[1] * (1 + v[2]));
	}
}
