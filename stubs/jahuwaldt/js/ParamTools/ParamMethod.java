/*
 * Stand-in for the maker's parameter library (jahuwaldt.js.ParamTools), which cannot be had:
 * the base of the calculation methods, written from the wing geometry methods that extend it.
 */
package jahuwaldt.js.ParamTools;

/**
 * A way to calculate a parameter from other parameters of its database, named by their labels.
 * All values are in SI units.
 */
public abstract class ParamMethod {
	private final String[] labels;
	private AutoParam[] inputs;

	/**
	 * @param labels the labels of the inputs, in the order that calc receives their values.
	 */
	protected ParamMethod(String... labels) {
		this.labels = labels;
	}

	/**
	 * Calculate the result from the values of the inputs.
	 *
	 * @param v the values of the inputs, in SI units, in the order of their labels.
	 * @return the result in SI units.
	 */
	protected abstract double calc(double[] v);

	/**
	 * Resolve the input labels to the parameters of the given database.
	 */
	void link(ParamDatabase db) throws ParamException {
		inputs = new AutoParam[labels.length];
		for (int i = 0; i < labels.length; i++) {
			inputs[i] = (AutoParam) db.get(labels[i]);
			if (inputs[i] == null)
				throw new ParamException("A method of this database uses the unknown parameter \"" + labels[i] + "\".");
		}
	}

	/**
	 * @return the result, or NaN while any input is undefined.
	 */
	double evaluate() {
		double[] v = new double[inputs.length];
		for (int i = 0; i < v.length; i++) {
			if (!inputs[i].isDefined())
				return Double.NaN;
			v[i] = inputs[i].siValue();
		}
		return calc(v);
	}
}
