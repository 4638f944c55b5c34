package jahuwaldt.js.pmethods.winggeom;

import jahuwaldt.js.ParamTools.ParamMethod;

/**
 * Spanwise station of the mean aerodynamic chord from the taper ratio: η = (1+2λ)/(3(1+λ)).
 */
public class etaMACfn_taper extends ParamMethod {
	public etaMACfn_taper(String taper) {
		super(taper);
	}

	@Override
	protected double calc(double[] v) {
		return (1 + 2 * v[0]) / (3 * (1 + v[0]));
	}
}
