package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Aspect ratio from the span and the area: AR = b²/S.
 */
public class ARfn_b_S extends ParamMethod {
	public ARfn_b_S(String b, String S) {
		super(b, S);
	}

	@Override
	protected double calc(double[] v) {
		return v[0] * v[0] / v[1];
	}
}
