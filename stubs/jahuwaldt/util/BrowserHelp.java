/*
 * Stand-in for the maker's utility library (jahuwaldt.util), which cannot be had: written from
 * its callers in this project.
 */
package jahuwaldt.util;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.JOptionPane;

/**
 * A help page that opens in the system browser when its button is pressed.
 */
public class BrowserHelp implements ActionListener {
	private final URL page;

	public BrowserHelp(URL page) {
		this.page = page;
	}

	/**
	 * Open the page in the system browser, or tell the user that no browser could be started.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			Desktop.getDesktop().browse(page.toURI());
		} catch (Exception ex) {
			JOptionPane.showMessageDialog((Component) e.getSource(),
					"No browser could be started to show the help page " + page + ".", "Help",
					JOptionPane.WARNING_MESSAGE);
		}
	}
}
