package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Taper ratio from the leading and trailing edge sweeps and the aspect ratio: d = AR(tanΛLE−tanΛTE)/4, λ = (1−d)/(1+d).
 */
public class taperfn_swpLE_swpTE_AR extends ParamMethod {
	public taperfn_swpLE_swpTE_AR(String swpLE, String swpTE, String AR) {
		super(swpLE, swpTE, AR);
	}

	@Override
	protected double calc(double[] v) {
		double d = v[2] * (Math.tan(v[0]) - Math.tan(v[1])) / 4;
		return (1 - d) / (1 + d);
	}
}
