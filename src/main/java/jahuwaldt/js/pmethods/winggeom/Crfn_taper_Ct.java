package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Root chord from the taper ratio and the tip chord: Cr = Ct/λ.
 */
public class Crfn_taper_Ct extends ParamMethod {
	public Crfn_taper_Ct(String taper, String Ct) {
		super(taper, Ct);
	}

	@Override
	protected double calc(double[] v) {
		return v[1] / v[0];
	}
}
