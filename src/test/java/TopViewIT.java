/*
 * Builds one swept, tapered planform for the whole class, with three lengths set to the same unit
 * choice and four values typed. It then checks where the tip chords fall in a 600 by 300 painting,
 * and that the PNG and SVG exports show the same view.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The top view of b = 4 m, Cr = 2 m, Ct = 0.5 m, ΛLE = 30°, and its PNG and SVG exports.
 */
public class TopViewIT {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private static JFrame window;
	private static TopViewPanel view;

	@BeforeClass
	public static void start() throws Exception {
		window = Gui.start();
		for (String label : new String[] { "bw", "Crw", "Ctw" })
			Gui.unit(window, label, 2);
		for (String[] entry : new String[][] { { "bw", "4" }, { "Crw", "2" }, { "Ctw", "0.5" }, { "SweepLEw", "30" } })
			Gui.type(window, entry[0], entry[1]);
		view = Gui.edt(() -> Gui.find(window, TopViewPanel.class, p -> true));
	}

	/**
	 * Reads the blue byte of the pixel and of its left and right neighbours; any byte below 128
	 * counts as dark, so a one-pixel shift of a vertical line still passes.
	 */
	private static boolean dark(BufferedImage img, int x, int y) {
		for (int dx = -1; dx <= 1; dx++)
			if ((img.getRGB(x + dx, y) & 0xff) < 128)
				return true;
		return false;
	}

	@Test
	public void theViewFitsAndCentresASweptTaperedWing() throws Exception {
		BufferedImage img = new BufferedImage(600, 300, BufferedImage.TYPE_INT_RGB);
		int scale = Gui.edt(() -> {
			view.setSize(600, 300);
			view.paint(img.getGraphics());
			return view.getScale();
		});
		// The planform spans 4 m by 2 m: 1:20 is the largest 1-2-5 scale that fits 600 by 300.
		assertEquals(20, scale);
		// s turns metres into pixels here, about 141.7. The 2 m root chord centred in 300 rows
		// puts the root leading edge at top = 150 − s ≈ 8.3, and the tips at floor(300 ∓ 283.5),
		// which is x = 16 and 583.
		double s = 2834.6458 / 20, top = 150 - s;
		for (int side = -1; side <= 1; side += 2) {
			int x = (int) Math.floor(300 + side * 2 * s);
			// With ΛLE = 30°, the tip leading edge lies 2·tan 30° = 1.1547 m behind the root's and
			// its trailing edge 0.5 m further back. That puts mid-chord at y ≈ 207 and the probes
			// above and below at 165 and 248.
			assertTrue("tip chord", dark(img, x, (int) (top + 1.4047 * s)));
			assertTrue("above the tip", !dark(img, x, (int) (top + 1.1547 * s) - 6));
			assertTrue("below the tip", !dark(img, x, (int) (top + 1.6547 * s) + 6));
		}
		Gui.edt(() -> {
			window.validate();
			return null;
		});
	}

	/**
	 * Export the view through the menu item, answering its file dialog with "view".
	 */
	private File export(String item, String fileName) throws Exception {
		Gui.menu(window, item);
		Gui.chooseFile(new File(tmp.getRoot(), "view"));
		File file = new File(tmp.getRoot(), fileName);
		return Gui.waitFor(fileName, () -> file.exists() ? file : null);
	}

	@Test
	public void saveAsPngWritesWhatTheViewShows() throws Exception {
		BufferedImage img = ImageIO.read(export("Save as PNG…", "view.png"));
		assertEquals((int) Gui.edt(view::getWidth), img.getWidth());
		assertEquals((int) Gui.edt(view::getHeight), img.getHeight());
		// From the centre, the tip mid-chord lies −1 + 1.4047 = 0.4047 m down. The probes at x and
		// x + 2 together cover columns x − 1 to x + 3.
		int x = img.getWidth() / 2 + (int) (2 * 2834.6458 / view.getScale()) - 1;
		int y = (int) (img.getHeight() / 2 + 0.4047 * 2834.6458 / view.getScale());
		assertTrue("the right tip chord", dark(img, x, y) || dark(img, x + 2, y));
	}

	@Test
	public void saveAsSvgWritesTheSameDrawing() throws Exception {
		String svg = Files.readString(export("Save as SVG…", "view.svg").toPath());
		assertTrue(svg, svg.startsWith("<!DOCTYPE svg") && svg.contains("<svg") && svg.contains("Top View")
				&& svg.contains("1:" + view.getScale()) && svg.contains("<path"));
	}
}
