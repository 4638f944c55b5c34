package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Root chord from the mean aerodynamic chord and the taper ratio: Cr = 1.5·c̄(1+λ)/(1+λ+λ²).
 */
public class Crfn_Cbar_taper extends ParamMethod {
	public Crfn_Cbar_taper(String Cbar, String taper) {
		super(Cbar, taper);
	}

	@Override
	protected double calc(double[] v) {
		return 1.5 * v[0] * (1 + v[1]) / (1 + v[1] + v[1] * v[1]);
	}
}
