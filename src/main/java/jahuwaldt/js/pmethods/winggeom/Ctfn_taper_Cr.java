package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Tip chord from the taper ratio and the root chord: Ct = λ·Cr.
 */
public class Ctfn_taper_Cr extends ParamMethod {
	public Ctfn_taper_Cr(String taper, String Cr) {
		super(taper, Cr);
	}

	@Override
	protected double calc(double[] v) {
		return v[0] * v[1];
	}
}
