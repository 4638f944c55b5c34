package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Mean aerodynamic chord from the root chord and the taper ratio: c̄ = (2/3)·Cr(1+λ+λ²)/(1+λ).
 */
public class Cbarfn_Cr_taper extends ParamMethod {
	public Cbarfn_Cr_taper(String Cr, String taper) {
		super(Cr, taper);
	}

	@Override
	protected double calc(double[] v) {
		return 2.0 / 3 * v[0] * (1 + v[1] + v[1] * v[1]) / (1 + v[1]);
	}
}
