/*
 * Stand-in for the maker's parameter library (jahuwaldt.js.ParamTools), which cannot be had:
 * written from its callers in this project.
 */
package jahuwaldt.js.ParamTools;

import jahuwaldt.js.param.Parameter;

import java.util.Observable;

/**
 * A named value that tells its observers when it changes.
 */
public abstract class Param extends Observable {
	final String label;
	Parameter value;

	Param(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * @return the value, or null while it is undefined.
	 */
	public Parameter get() {
		return value;
	}

	public boolean isDefined() {
		return value != null;
	}

	/**
	 * Set the value and tell the observers.
	 */
	public void set(Parameter value) {
		this.value = value;
		changed();
	}

	void changed() {
		setChanged();
		notifyObservers();
	}
}
