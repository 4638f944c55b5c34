package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Leading edge sweep from the quarter chord sweep, the aspect ratio and the taper ratio: ΛLE = atan(tanΛ¼+(1−λ)/(AR(1+λ))).
 */
public class sweepLEfn_sweep4_AR_taper extends ParamMethod {
	public sweepLEfn_sweep4_AR_taper(String sweep4, String AR, String taper) {
		super(sweep4, AR, taper);
	}

	@Override
	protected double calc(double[] v) {
		return Math.atan(Math.tan(v[0]) + (1 - v[2]) / (v[1] * (1 + v[2])));
	}
}
