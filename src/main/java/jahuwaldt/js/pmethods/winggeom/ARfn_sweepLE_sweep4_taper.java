package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Aspect ratio from the leading edge and quarter chord sweeps and the taper ratio: AR = (1−λ)/((1+λ)(tanΛLE−tanΛ¼)).
 */
public class ARfn_sweepLE_sweep4_taper extends ParamMethod {
	public ARfn_sweepLE_sweep4_taper(String sweepLE, String sweep4, String taper) {
		super(sweepLE, sweep4, taper);
	}

	@Override
	protected double calc(double[] v) {
		return (1 - v[2]) / ((1 + v[2]) * (Math.tan(v[0]) - Math.tan(v[1])));
	}
}
