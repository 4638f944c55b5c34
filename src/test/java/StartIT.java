/*
 * Starts the application in the test's own JVM and checks the splash, the menus, the title labels,
 * the Clear All button, the input grid and the top view. It then checks that the splash has gone.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import jahuwaldt.js.ParamTools.ParamDBInputPanel;
import jahuwaldt.swing.SplashScreen;

import org.junit.Test;

/**
 * The start: the splash image, then the first document window and its parts.
 */
public class StartIT {
	@Test
	public void startShowsTheSplashAndTheFirstWindow() throws Exception {
		JFrame window = Gui.start();
		SplashScreen splash = Gui.waitFor("splash", () -> Gui.showing(SplashScreen.class, s -> true));

		List<String> menus = new ArrayList<>(), fileItems = new ArrayList<>();
		// Gui.edt hands back the block's value; this block only fills the two lists, so it returns
		// null.
		Gui.edt(() -> {
			JMenuBar bar = window.getJMenuBar();
			for (int i = 0; i < bar.getMenuCount(); i++)
				menus.add(bar.getMenu(i).getText());
			JMenu file = bar.getMenu(0);
			// JMenu.getItem returns null for a separator, so only the named items are collected.
			for (int i = 0; i < file.getItemCount(); i++)
				if (file.getItem(i) != null)
					fileItems.add(file.getItem(i).getText());
			return null;
		});
		assertArrayEquals(new String[] { "File", "Edit", "Windows", "Help" }, menus.toArray());
		assertArrayEquals(new String[] { "New", "Open…", "Close", "Save", "Save As…", "Save as PNG…",
				"Save as SVG…", "Quit" }, fileItems.toArray());
		// The first item of the Windows menu carries the new document's title.
		assertEquals("untitled", Gui.edt(() -> Gui.find(window.getJMenuBar().getMenu(2), JMenuItem.class,
				i -> true).getText()));

		for (String text : new String[] { "WingGeom", "Version 1.0", "by Alex Sample", "December 17, 2026" })
			assertNotNull(text, Gui.edt(() -> Gui.find(window, JLabel.class, l -> text.equals(l.getText()))));
		assertNotNull(Gui.edt(() -> Gui.find(window, JButton.class, b -> "Clear All".equals(b.getText()))));

		ParamDBInputPanel inputs = Gui.edt(() -> Gui.find(window, ParamDBInputPanel.class, p -> true));
		assertEquals(3, ((GridLayout) inputs.getLayout()).getColumns());
		assertEquals(14, inputs.getComponentCount());
		// Each grid entry is searched on its own: n[0] counts entries with an icon label (the
		// symbol), n[1] those with a combo box (the unit choice), and n[2] those with an icon
		// button (help).
		int[] counts = Gui.edt(() -> {
			int[] n = new int[3];
			for (java.awt.Component entry : inputs.getComponents()) {
				n[0] += Gui.find((java.awt.Container) entry, JLabel.class, l -> l.getIcon() != null) != null ? 1 : 0;
				n[1] += Gui.find((java.awt.Container) entry, JComboBox.class, c -> true) != null ? 1 : 0;
				n[2] += Gui.find((java.awt.Container) entry, JButton.class, b -> b.getIcon() != null) != null ? 1 : 0;
			}
			return n;
		});
		// 11 of 14 means three of the parameters offer no unit choice.
		assertArrayEquals("symbols, unit choices, help buttons", new int[] { 14, 11, 14 }, counts);
		assertNotNull(Gui.edt(() -> Gui.find(window, TopViewPanel.class, p -> p.isShowing())));

		// The splash is checked again 4.5 s later, by which time it has closed itself.
		Thread.sleep(4500);
		assertEquals(false, Gui.edt(splash::isShowing));
	}
}
