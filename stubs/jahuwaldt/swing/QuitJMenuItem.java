/*
 * Stand-in for the maker's Swing library (jahuwaldt.swing), which cannot be had: written from
 * its callers in this project.
 */
package jahuwaldt.swing;

import java.awt.Desktop;

/**
 * The Quit menu item.
 */
public class QuitJMenuItem {
	/**
	 * @return true where the desktop itself shows a Quit item (macOS).
	 */
	public static boolean isAutomaticallyPresent() {
		return Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.APP_QUIT_HANDLER);
	}
}
