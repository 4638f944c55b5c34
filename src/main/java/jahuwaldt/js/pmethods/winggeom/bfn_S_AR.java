package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Span from the area and the aspect ratio: b = √(S·AR).
 */
public class bfn_S_AR extends ParamMethod {
	public bfn_S_AR(String S, String AR) {
		super(S, AR);
	}

	@Override
	protected double calc(double[] v) {
		return Math.sqrt(v[0] * v[1]);
	}
}
