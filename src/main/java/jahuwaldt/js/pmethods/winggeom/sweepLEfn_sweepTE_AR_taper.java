package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Leading edge sweep from the trailing edge sweep, the aspect ratio and the taper ratio: ΛLE = atan(tanΛTE+4(1−λ)/(AR(1+λ))).
 */
public class sweepLEfn_sweepTE_AR_taper extends ParamMethod {
	public sweepLEfn_sweepTE_AR_taper(String sweepTE, String AR, String taper) {
		super(sweepTE, AR, taper);
	}

	@Override
	protected double calc(double[] v) {
		return Math.atan(Math.tan(v[0]) + 4 * (1 - v[2]) / (v[1] * (1 + v[2])));
	}
}
