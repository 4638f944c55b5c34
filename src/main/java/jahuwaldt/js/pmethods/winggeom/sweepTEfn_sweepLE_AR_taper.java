package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Trailing edge sweep from the leading edge sweep, the aspect ratio and the taper ratio: ΛTE = atan(tanΛLE−4(1−λ)/(AR(1+λ))).
 */
public class sweepTEfn_sweepLE_AR_taper extends ParamMethod {
	public sweepTEfn_sweepLE_AR_taper(String sweepLE, String AR, String taper) {
		super(sweepLE, AR, taper);
	}

	@Override
	protected double calc(double[] v) {
		return Math.atan(Math.tan(v[0]) - 4 * (1 - v[2]) / (v[1] * (1 + v[2])));
	}
}
