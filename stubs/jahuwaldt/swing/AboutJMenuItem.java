/*
 * Stand-in for the maker's Swing library (jahuwaldt.swing), which cannot be had: written from
 * its callers in this project.
 */
package jahuwaldt.swing;

import java.awt.Desktop;

/**
 * The About menu item.
 */
public class AboutJMenuItem {
	/**
	 * @return true where the desktop itself shows an About item (macOS).
	 */
	public static boolean isAutomaticallyPresent() {
		return Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.APP_ABOUT);
	}
}
