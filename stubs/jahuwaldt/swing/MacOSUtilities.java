/*
 * Stand-in for the maker's Swing library (jahuwaldt.swing), which cannot be had: written from
 * its callers in this project.
 */
package jahuwaldt.swing;

import java.io.File;

import javax.swing.RootPaneContainer;

/**
 * A document window's modified flag and file, kept on its root pane, where macOS shows them.
 */
public class MacOSUtilities {
	public static void setModifiedMark(RootPaneContainer window, boolean modified) {
		window.getRootPane().putClientProperty("Window.documentModified", modified);
	}

	public static boolean isMarkedModified(RootPaneContainer window) {
		return Boolean.TRUE.equals(window.getRootPane().getClientProperty("Window.documentModified"));
	}

	public static void setProxyIcon(RootPaneContainer window, File file) {
		window.getRootPane().putClientProperty("Window.documentFile", file);
	}

	/**
	 * @return the window's file, or null if it has none.
	 */
	public static File getProxyIcon(RootPaneContainer window) {
		return (File) window.getRootPane().getClientProperty("Window.documentFile");
	}
}
