/*
 * Stand-in for the maker's Swing library (jahuwaldt.swing), which cannot be had: written from
 * its callers in this project.
 */
package jahuwaldt.swing;

/**
 * Asked before the application quits.
 */
public interface QuitListener {
	/**
	 * @return true to cancel the quit.
	 */
	boolean quit();
}
