package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Area from the span and the aspect ratio: S = b²/AR.
 */
public class Sfn_b_AR extends ParamMethod {
	public Sfn_b_AR(String b, String AR) {
		super(b, AR);
	}

	@Override
	protected double calc(double[] v) {
		return v[0] * v[0] / v[1];
	}
}
