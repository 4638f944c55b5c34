/*
 * Stand-in for the maker's Swing library (jahuwaldt.swing), which cannot be had: written from
 * its callers in this project.
 */
package jahuwaldt.swing;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * An image shown centred on the screen, above the other windows, for a while.
 */
public class SplashScreen extends JWindow {
	/**
	 * @param image the image to show.
	 * @param owner the owner of the window, or null.
	 * @param ms how long to show it, in milliseconds.
	 */
	public SplashScreen(URL image, Frame owner, int ms) {
		super(owner);
		getContentPane().add(new JLabel(new ImageIcon(image)));
		pack();
		setLocationRelativeTo(null);
		setAlwaysOnTop(true);
		setVisible(true);
		// Raised again once the window that opens with it is up, where no window manager keeps it on top.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				toFront();
			}
		});

		Timer timer = new Timer(ms, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		timer.setRepeats(false);
		timer.start();
	}
}
