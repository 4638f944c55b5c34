/*
 * Stand-in for the maker's Swing library (jahuwaldt.swing), which cannot be had: written from
 * its callers in this project.
 */
package jahuwaldt.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.HyperlinkListener;

/**
 * The About window: the application's icon, name, version, copyright and credits.
 */
public class StandardMacAboutFrame extends JFrame {
	private final JLabel icon = new JLabel();
	private final JLabel copyright = new JLabel();
	private final JEditorPane credits = new JEditorPane();

	public StandardMacAboutFrame(String name, String version) {
		super("About " + name);
		JLabel title = new JLabel(name);
		title.setFont(title.getFont().deriveFont(Font.BOLD, 16f));
		Box top = new Box(BoxLayout.Y_AXIS);
		for (JLabel label : new JLabel[] { icon, title, new JLabel(version), copyright }) {
			label.setAlignmentX(CENTER_ALIGNMENT);
			top.add(label);
		}
		credits.setEditable(false);
		JScrollPane scroll = new JScrollPane(credits);
		scroll.setPreferredSize(new Dimension(300, 150));

		getContentPane().add(top, BorderLayout.NORTH);
		getContentPane().add(scroll, BorderLayout.CENTER);
		icon.setBorder(new EmptyBorder(10, 0, 5, 0));
		getRootPane().setBorder(new EmptyBorder(0, 10, 10, 10));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	public void setApplicationIcon(Icon appIcon) {
		icon.setIcon(appIcon);
	}

	public void setCopyright(String text) {
		copyright.setText(text);
	}

	/**
	 * @param text the credits.
	 * @param mimeType their type, such as "text/html".
	 */
	public void setCredits(String text, String mimeType) {
		credits.setContentType(mimeType);
		credits.setText(text);
		credits.setCaretPosition(0);
	}

	public void setHyperlinkListener(HyperlinkListener listener) {
		credits.addHyperlinkListener(listener);
	}

	@Override
	public void setVisible(boolean visible) {
		if (visible) {
			pack();
			setLocationRelativeTo(null);
		}
		super.setVisible(visible);
	}
}
