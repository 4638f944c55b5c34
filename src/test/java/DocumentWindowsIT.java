/*
 * Integration tests of document windows in one running program: New, the Windows menu, the save
 * prompt on Close, Help > About and a parameter's help button. The tests share the program's
 * windows, and the first test closes the first window. The later tests therefore look up any
 * showing window that has a menu bar instead of using the static field.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Document windows: New, the Windows menu, Close with its prompt; Help > About; a parameter's help.
 */
public class DocumentWindowsIT {
	/**
	 * The window opened at start. It may already be closed when a later test runs.
	 */
	private static JFrame first;

	@BeforeClass
	public static void start() throws Exception {
		first = Gui.start();
	}

	/**
	 * Reads the menu item texts on the event thread and returns them as an array for
	 * assertArrayEquals.
	 */
	private static Object[] titles(JMenu windowsMenu) throws Exception {
		return Gui.edt(() -> {
			List<String> titles = new ArrayList<>();
			for (int i = 0; i < windowsMenu.getItemCount(); i++)
				titles.add(windowsMenu.getItem(i).getText());
			return titles.toArray();
		});
	}

	@Test
	public void newWindowsMenuAndCloseWithItsPrompt() throws Exception {
		Gui.menu(first, "New");
		JFrame second = Gui.window("untitled 2");
		// The Windows menu is taken as the third menu of the menu bar.
		JMenu windows = second.getJMenuBar().getMenu(2);
		assertArrayEquals(new String[] { "untitled", "untitled 2" }, titles(first.getJMenuBar().getMenu(2)));
		assertArrayEquals(new String[] { "untitled", "untitled 2" }, titles(windows));

		// The Windows menu brings the first window to the front, so File > Close closes it.
		Gui.press(windows, "untitled");
		Gui.waitFor("the first window to come to the front", first::isActive);
		// Typing marks the first window modified, which is what makes Close ask whether to save.
		Gui.type(first, "bw", "10");
		Gui.menu(second, "Close");
		Gui.press(Gui.dialog("Select an Option"), "Cancel");
		assertTrue(Gui.edt(first::isShowing));
		// Closing the prompt cancels too, and so does a save whose file dialog is cancelled.
		Gui.menu(second, "Close");
		JDialog prompt = Gui.dialog("Select an Option");
		// The prompt is modal, so the close event is sent through later, which returns once the
		// event has been handed over.
		Gui.later(() -> prompt.dispatchEvent(new WindowEvent(prompt, WindowEvent.WINDOW_CLOSING)));
		assertTrue(Gui.edt(first::isShowing));
		Gui.menu(second, "Close");
		Gui.press(Gui.dialog("Select an Option"), "Save");
		// A null file cancels the file dialog, which must leave the window open.
		Gui.chooseFile(null);
		assertTrue(Gui.edt(first::isShowing));
		Gui.menu(second, "Close");
		Gui.press(Gui.dialog("Select an Option"), "Don't Save");
		Gui.waitFor("the first window to close", () -> !first.isShowing());
		// The menu of the remaining window now lists only itself.
		assertArrayEquals(new String[] { "untitled 2" }, titles(windows));
	}

	@Test
	public void aboutShowsTheIconVersionCopyrightAndCredits() throws Exception {
		JFrame window = Gui.waitFor("a document window", () -> Gui.showing(JFrame.class, w -> w.getJMenuBar() != null));
		Gui.menu(window, "About WingGeom");
		JFrame about = Gui.window("About WingGeom");
		// Each expected text must be the whole text of one label.
		for (String text : new String[] { "WingGeom", "1.0 - December 17, 2026", "Copyright © 2026 Alex Sample" })
			assertNotNull(text, Gui.edt(() -> Gui.find(about, JLabel.class, l -> text.equals(l.getText()))));
		assertNotNull(Gui.edt(() -> Gui.find(about, JLabel.class, l -> l.getIcon() != null)));
		JEditorPane credits = Gui.edt(() -> Gui.find(about, JEditorPane.class, p -> true));
		assertEquals("text/html", credits.getContentType());
		// The credits are HTML and must contain a mailto link.
		assertTrue(Gui.edt(credits::getText).contains("<a href=\"mailto:alex.sample@example.com\">"));
		// The About window is disposed on the event thread so it does not remain among the showing
		// windows that later lookups search.
		Gui.edt(() -> {
			about.dispose();
			return null;
		});
	}

	@Test
	public void aHelpButtonOpensItsPageFromTheExtractedHelpFolder() throws Exception {
		JFrame window = Gui.waitFor("a document window", () -> Gui.showing(JFrame.class, w -> w.getJMenuBar() != null));
		// The help button is the one with an icon in the same container as the bw field. It is
		// clicked through later because it opens a modal dialog.
		Gui.later(Gui.edt(() -> Gui.find(Gui.field(window, "bw").getParent(), JButton.class, b -> b.getIcon() != null))::doClick);
		// This machine has no browser, so the page is named in a dialog.
		JDialog dialog = Gui.dialog("Help");
		JOptionPane pane = Gui.edt(() -> Gui.find(dialog, JOptionPane.class, p -> true));
		Matcher url = Pattern.compile("file:\\S+/help/bw\\.html").matcher(pane.getMessage().toString());
		assertTrue(pane.getMessage().toString(), url.find());
		File page = new File(new URL(url.group()).toURI());
		// The page lies in a help folder whose parent folder name starts with WingGeom, which
		// checks that the page was extracted and not read from inside the jar.
		assertTrue(page.getParentFile().getParentFile().getName().startsWith("WingGeom"));
		assertTrue(Files.readString(page.toPath()).contains("Wing span"));
		Gui.press(dialog, "OK");
	}
}
