/*
 * Stand-in for the maker's Swing library (jahuwaldt.swing), which cannot be had: written from
 * its callers in this project.
 */
package jahuwaldt.swing;

import java.awt.Desktop;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.desktop.AboutEvent;
import java.awt.desktop.AboutHandler;
import java.awt.desktop.OpenFilesHandler;
import java.awt.desktop.QuitEvent;
import java.awt.desktop.QuitHandler;
import java.awt.desktop.QuitResponse;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * An application of several document windows: it keeps them, the menus that list them, and the
 * handlers of the application's menu items and of the desktop's requests.
 */
public class MDIApplication {
	/**
	 * Asked before quitting, newest first.
	 */
	private static final List<QuitListener> quitListeners = new ArrayList<>();

	/**
	 * Quits when no listener cancels.
	 */
	private static final QuitResponse EXIT = new QuitResponse() {
		@Override
		public void performQuit() {
			System.exit(0);
		}

		@Override
		public void cancelQuit() {
		}
	};

	private final ResourceBundle resources;
	private final List<Frame> windows = new ArrayList<>();
	private final List<JMenu> windowsMenus = new ArrayList<>();
	private Frame topWindow;
	private QuitHandler quitHandler;
	private AboutHandler aboutHandler;

	/**
	 * @param name the application's name.
	 */
	public MDIApplication(final String name) {
		resources = new ListResourceBundle() {
			@Override
			protected Object[][] getContents() {
				return new Object[][] { { "appName", name } };
			}
		};
	}

	/**
	 * @return the library's strings: "appName", the application's name.
	 */
	public ResourceBundle getResourceBundle() {
		return resources;
	}

	/**
	 * Keep a new document window, list it in the Windows menus and make it the top window.
	 */
	public void addWindow(final Frame window) {
		windows.add(window);
		topWindow = window;
		window.addWindowListener(new WindowAdapter() {
			@Override
			public void windowActivated(WindowEvent e) {
				topWindow = window;
			}

			@Override
			public void windowClosed(WindowEvent e) {
				windows.remove(window);
				if (topWindow == window)
					topWindow = windows.isEmpty() ? null : windows.get(windows.size() - 1);
				updateWindowsMenus();
				if (windows.isEmpty() && !QuitJMenuItem.isAutomaticallyPresent())
					handleQuit(new QuitEvent(), EXIT);
			}
		});
		updateWindowsMenus();
	}

	/**
	 * @return the document window that was active last, or null if none is open.
	 */
	public Frame getTopWindow() {
		return topWindow;
	}

	/**
	 * Open a new document window.
	 *
	 * @return the new window.
	 */
	public Frame handleNew(ActionEvent e) {
		return null;
	}

	/**
	 * Close the top window through its own closing handler.
	 */
	public void handleClose(ActionEvent e) {
		if (topWindow != null)
			topWindow.dispatchEvent(new WindowEvent(topWindow, WindowEvent.WINDOW_CLOSING));
	}

	/**
	 * @return a menu that lists the open document windows and brings the chosen one to the front.
	 */
	public JMenu newWindowsMenu(String name) {
		JMenu menu = new JMenu(name);
		windowsMenus.add(menu);
		updateWindowsMenus();
		return menu;
	}

	/**
	 * Show a window's new title in the Windows menus.
	 */
	public void windowTitleChanged(Frame window) {
		updateWindowsMenus();
	}

	private void updateWindowsMenus() {
		for (JMenu menu : windowsMenus) {
			menu.removeAll();
			for (final Frame window : windows) {
				JMenuItem item = new JMenuItem(window.getTitle());
				item.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						window.toFront();
						window.requestFocus();
						topWindow = window;
					}
				});
				menu.add(item);
			}
		}
	}

	/**
	 * Ask the listener before quitting, after those added later.
	 */
	public static void addQuitListener(QuitListener listener) {
		quitListeners.add(listener);
	}

	/**
	 * Ask the quit listeners, newest first: the first that answers true cancels the quit;
	 * otherwise the application quits.
	 */
	public static void handleQuit(QuitEvent e, QuitResponse response) {
		for (int i = quitListeners.size() - 1; i >= 0; i--) {
			if (quitListeners.get(i).quit()) {
				response.cancelQuit();
				return;
			}
		}
		response.performQuit();
	}

	public void setQuitHandler(QuitHandler handler) {
		quitHandler = handler;
		if (supports(Desktop.Action.APP_QUIT_HANDLER))
			Desktop.getDesktop().setQuitHandler(handler);
	}

	public void setAboutHandler(AboutHandler handler) {
		aboutHandler = handler;
		if (supports(Desktop.Action.APP_ABOUT))
			Desktop.getDesktop().setAboutHandler(handler);
	}

	public void setOpenFileHandler(OpenFilesHandler handler) {
		if (supports(Desktop.Action.APP_OPEN_FILE))
			Desktop.getDesktop().setOpenFileHandler(handler);
	}

	/**
	 * Set the menu bar shown while no window is open, where the desktop has a screen menu bar.
	 */
	public void setFramelessJMenuBar(JMenuBar menuBar) {
		if (supports(Desktop.Action.APP_MENU_BAR))
			Desktop.getDesktop().setDefaultMenuBar(menuBar);
	}

	/**
	 * @return a Quit item that runs the quit handler.
	 */
	public JMenuItem getQuitJMenuItem() {
		JMenuItem item = new JMenuItem("Quit");
		item.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				quitHandler.handleQuitRequestWith(new QuitEvent(), EXIT);
			}
		});
		return item;
	}

	/**
	 * @return an About item that runs the about handler.
	 */
	public JMenuItem getAboutJMenuItem() {
		JMenuItem item = new JMenuItem("About " + resources.getString("appName"));
		item.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				aboutHandler.handleAbout(new AboutEvent());
			}
		});
		return item;
	}

	/**
	 * Open the page in the system browser.
	 */
	public void browse(URI uri) throws IOException {
		Desktop.getDesktop().browse(uri);
	}

	private static boolean supports(Desktop.Action action) {
		return Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(action);
	}
}
