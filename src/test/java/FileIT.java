/*
 * Integration tests of saving and opening documents. A typed wing is saved under a new name and
 * saved again after a change. The file is then opened in a new window to check that inputs and
 * outputs come back, and a file that is no document must raise an error dialog. The
 * TemporaryFolder rule gives each test a fresh folder.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;

import jahuwaldt.swing.MacOSUtilities;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Save As, Save and Open of a document, and Open of a file that is no document.
 */
public class FileIT {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private static JFrame window;

	@BeforeClass
	public static void start() throws Exception {
		window = Gui.start();
	}

	@Test
	public void saveAsSaveAndOpen() throws Exception {
		for (String[] entry : new String[][] { { "bw", "10" }, { "Sw", "20" }, { "taperw", "0.5" } })
			Gui.type(window, entry[0], entry[1]);
		Gui.menu(window, "Save As…");
		// The name is given without an extension, and the window title that follows shows that
		// .wgm is added.
		Gui.chooseFile(new File(tmp.getRoot(), "wing"));
		Gui.window("wing.wgm");
		assertFalse(Gui.edt(() -> MacOSUtilities.isMarkedModified(window)));
		File file = new File(tmp.getRoot(), "wing.wgm");
		String xml = Files.readString(file.toPath());
		// The saved XML must hold Comments, then Inputs containing bw, then Outputs containing
		// ARw, in that order.
		assertTrue(xml, xml.matches("(?s).*<Comments>.*<Inputs>.*\"bw\".*</Inputs>.*<Outputs>.*\"ARw\".*"));

		Gui.type(window, "bw", "12");
		// The document already has a file, so Save writes it with no file dialog, and the value is
		// stored as "12.0".
		Gui.menu(window, "Save");
		assertFalse(Gui.edt(() -> MacOSUtilities.isMarkedModified(window)));
		assertTrue(Files.readString(file.toPath()).contains("value=\"12.0\""));

		Gui.menu(window, "Open…");
		Gui.chooseFile(file);
		// The opened window has the same title as the current one, so the search excludes the
		// current window.
		JFrame opened = Gui.waitFor("the opened window",
				() -> Gui.showing(JFrame.class, w -> w != window && "wing.wgm".equals(w.getTitle())));
		assertNotSame(window, opened);
		assertEquals(12, Gui.value(opened, "bw"), 0);
		assertTrue("an input comes back as an input", Gui.edt(() -> Gui.field(opened, "bw").isEditable()));
		// AR = 12²/20 = 7.2, calculated again from the opened inputs.
		assertEquals(7.2, Gui.value(opened, "ARw"), 1e-9);
		assertFalse(Gui.edt(() -> Gui.field(opened, "ARw").isEditable()));
		assertFalse(Gui.edt(() -> MacOSUtilities.isMarkedModified(opened)));
	}

	@Test
	public void openingAFileThatIsNoDocumentShowsAnError() throws Exception {
		File bad = tmp.newFile("bad.wgm");
		Files.writeString(bad.toPath(), "not a wing");
		Gui.menu(window, "Open…");
		Gui.chooseFile(bad);
		Gui.press(Gui.dialog("Unexpected Error"), "OK");
	}
}
