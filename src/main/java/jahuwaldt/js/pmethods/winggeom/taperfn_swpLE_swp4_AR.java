package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Taper ratio from the leading edge and quarter chord sweeps and the aspect ratio: d = AR(tanΛLE−tanΛ¼), λ = (1−d)/(1+d).
 */
public class taperfn_swpLE_swp4_AR extends ParamMethod {
	public taperfn_swpLE_swp4_AR(String swpLE, String swp4, String AR) {
		super(swpLE, swp4, AR);
	}

	@Override
	protected double calc(double[] v) {
		double d = v[2] * (Math.tan(v[0]) - Math.tan(v[1]));
		return (1 - d) / (1 + d);
	}
}
