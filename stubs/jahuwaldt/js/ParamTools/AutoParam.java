/*
 * Stand-in for the maker's parameter library (jahuwaldt.js.ParamTools), which cannot be had:
 * written from its callers in this project.
 */
package jahuwaldt.js.ParamTools;

import jahuwaldt.js.param.Parameter;
import jahuwaldt.util.BrowserHelp;

import java.net.URL;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.measure.unit.Unit;

/**
 * A parameter that is either typed by the user (an input) or calculated from the inputs of its
 * database by the first of its methods that can.
 */
public class AutoParam extends Param {
	final ParamDatabase db;
	final String desc;
	final URL symbolURL;
	final Unit<?> theUnits;
	final Unit<?>[] availUnits;
	private final ParamVerifier verifier;
	private final List<ParamMethod> methods = new ArrayList<>();
	NumberFormat format;
	URL helpIcon;
	BrowserHelp help;
	boolean manual;

	/**
	 * Build a parameter and put it into its database under its label.
	 */
	public AutoParam(AutoParamInputs<?> in) {
		super(in.label);
		db = in.theDatabase;
		desc = in.desc;
		symbolURL = in.symbolURL;
		theUnits = in.theUnits;
		availUnits = in.availUnits;
		verifier = in.verifierMethod;
		db.put(label, this);
	}

	public void setNumberFormat(NumberFormat format) {
		this.format = format;
	}

	public void setHelp(URL icon, BrowserHelp help) {
		this.helpIcon = icon;
		this.help = help;
	}

	/**
	 * Add a way to calculate this parameter, tried after those added before it.
	 */
	public void addMethod(ParamMethod method) {
		methods.add(method);
	}

	public void makeManuallyInput() {
		manual = true;
	}

	public boolean isManuallyInput() {
		return manual;
	}

	/**
	 * @return the value in the SI unit of this parameter's quantity.
	 */
	double siValue() {
		return value.doubleValue(theUnits.getStandardUnit());
	}

	/**
	 * @param si a value in SI units.
	 * @return null when the verifier accepts the value, else the rule that it breaks.
	 */
	String check(double si) {
		return verifier == null ? null : verifier.verify(si);
	}

	/**
	 * Recalculate every parameter of the database that is not an input, from the inputs alone.
	 */
	public void updateChildren() {
		recalculate(db);
	}

	/**
	 * Resolve the input labels of every method in the database.
	 *
	 * @throws ParamException if a method names a parameter that the database does not hold.
	 */
	public static void linkAllParams(ParamDatabase db) throws ParamException {
		for (Param param : db)
			for (ParamMethod method : ((AutoParam) param).methods)
				method.link(db);
	}

	/**
	 * Drop every input, so that every parameter of the database becomes undefined.
	 */
	public static void clearAllParams(ParamDatabase db) {
		for (Param param : db)
			((AutoParam) param).manual = false;
		recalculate(db);
	}

	/**
	 * Forget every calculated value, then calculate each parameter that is not an input with the
	 * first of its methods whose result is defined, finite and accepted, pass after pass, until
	 * nothing changes. Observers are told of every value that changed.
	 */
	static void recalculate(ParamDatabase db) {
		Map<Param, Parameter> before = new HashMap<>();
		for (Param param : db) {
			before.put(param, param.value);
			if (!((AutoParam) param).manual)
				param.value = null;
		}

		boolean changed = true;
		for (int pass = 0; changed && pass < 100; pass++) {
			changed = false;
			for (Param param : db) {
				AutoParam ap = (AutoParam) param;
				if (ap.manual)
					continue;
				double was = ap.isDefined() ? ap.siValue() : Double.NaN;
				double now = ap.calculate();
				if (Double.isNaN(was) != Double.isNaN(now) || Math.abs(now - was) > 1e-12 * Math.abs(was)) {
					ap.value = Double.isNaN(now) ? null : new Parameter(now, ap.theUnits.getStandardUnit());
					changed = true;
				}
			}
		}

		for (Param param : db)
			if (before.get(param) != param.value)
				param.changed();
	}

	/**
	 * @return the result of the first method that gives a finite value the verifier accepts, or
	 * NaN when none does.
	 */
	private double calculate() {
		for (ParamMethod method : methods) {
			double result = method.evaluate();
			if (Double.isFinite(result) && check(result) == null)
				return result;
		}
		return Double.NaN;
	}
}
