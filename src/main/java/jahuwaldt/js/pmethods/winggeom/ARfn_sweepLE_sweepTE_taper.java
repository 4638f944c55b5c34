package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Aspect ratio from the leading and trailing edge sweeps and the taper ratio: AR = 4(1−λ)/((1+λ)(tanΛLE−tanΛTE)).
 */
public class ARfn_sweepLE_sweepTE_taper extends ParamMethod {
	public ARfn_sweepLE_sweepTE_taper(String sweepLE, String sweepTE, String taper) {
		super(sweepLE, sweepTE, taper);
	}

	@Override
	protected double calc(double[] v) {
		return 4 * (1 - v[2]) / ((1 + v[2]) * (Math.tan(v[0]) - Math.tan(v[1])));
	}
}
