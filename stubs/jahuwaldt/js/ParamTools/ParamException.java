/*
 * Stand-in for the maker's parameter library (jahuwaldt.js.ParamTools), which cannot be had.
 */
package jahuwaldt.js.ParamTools;

/**
 * A parameter database that can't be built as it is described.
 */
public class ParamException extends Exception {
	public ParamException(String msg) {
		super(msg);
	}
}
