package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Quarter chord sweep from the leading edge sweep, the aspect ratio and the taper ratio: Λ¼ = atan(tanΛLE−(1−λ)/(AR(1+λ))).
 */
public class sweep4fn_sweepLE_AR_taper extends ParamMethod {
	public sweep4fn_sweepLE_AR_taper(String sweepLE, String AR, String taper) {
		super(sweepLE, AR, taper);
	}

	@Override
	protected double calc(double[] v) {
		return Math.atan(Math.tan(v[0]) - (1 - v[2]) / (v[1] * (1 + v[2])));
	}
}
