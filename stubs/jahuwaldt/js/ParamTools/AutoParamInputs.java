/*
 * Stand-in for the maker's parameter library (jahuwaldt.js.ParamTools), which cannot be had:
 * written from its callers in this project.
 */
package jahuwaldt.js.ParamTools;

import java.net.URL;

import javax.measure.quantity.Quantity;
import javax.measure.unit.Unit;

/**
 * What an AutoParam is built from.
 */
public class AutoParamInputs<Q extends Quantity> {
	/** The database the parameter puts itself into. */
	public ParamDatabase theDatabase;
	/** The label that the database and the methods know the parameter by. */
	public String label;
	/** A description, shown as the symbol's tooltip. */
	public String desc;
	/** The image of the parameter's symbol. */
	public URL symbolURL;
	/** The unit a value is shown in at first. */
	public Unit<Q> theUnits;
	/** The units a user may choose from, or null for none. */
	public Unit<?>[] availUnits;
	/** The verifier of typed and calculated values, or null for none. */
	public ParamVerifier verifierMethod;
}
