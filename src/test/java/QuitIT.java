/*
 * Checks File > Quit from start to finish by running main in a child JVM whose temporary folder is
 * the rule's folder, so the test can inspect the files the program leaves there. main drives the
 * windows and prints a marker after each stage. The test gathers everything the child prints and
 * checks the help folder while the child runs. It then checks the marker order, the exit code, and
 * that nothing prefixed WingGeom remains.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * File > Quit, in a program of its own, since quitting ends it.
 */
public class QuitIT {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The program under test: a change, Quit and Cancel, Quit and Save with its file dialog
	 * cancelled; a second window whose Don't Save the first window's Cancel overrides, so that
	 * closing it still asks; then Quit and Don't Save.
	 */
	public static void main(String[] args) throws Exception {
		try {
			JFrame window = Gui.start();
			Gui.type(window, "bw", "10");
			System.out.println("started");
			Gui.menu(window, "Quit");
			Gui.press(Gui.dialog("Select an Option"), "Cancel");
			// Gives a Quit that went ahead time to take the window down before isShowing is read.
			Thread.sleep(500);
			System.out.println("still running: " + Gui.edt(window::isShowing));
			Gui.menu(window, "Quit");
			Gui.press(Gui.dialog("Select an Option"), "Save");
			Gui.chooseFile(null);
			Thread.sleep(500);
			System.out.println("still running: " + Gui.edt(window::isShowing));
			Gui.menu(window, "New");
			JFrame second = Gui.window("untitled 2");
			Gui.type(second, "bw", "20");
			Gui.menu(second, "Quit");
			Gui.press(Gui.dialog("Select an Option"), "Don't Save");
			// Cancel in the first window's dialog stops the whole quit, so the second window stays
			// open and its Close still asks.
			Gui.press(Gui.dialog("Select an Option"), "Cancel");
			Gui.menu(second, "Close");
			Gui.press(Gui.dialog("Select an Option"), "Don't Save");
			System.out.println("asked again");
			Gui.menu(window, "Quit");
			Gui.press(Gui.dialog("Select an Option"), "Don't Save");
			// The last Quit ends the process with the code the test expects; the ten seconds bound
			// how long that may take before exit(3) ends it with a code the test rejects.
			Thread.sleep(10000);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		System.exit(3);
	}

	@Test
	public void quitAsksForEachModifiedWindowAndDeletesTheHelpFolder() throws Exception {
		File temp = tmp.getRoot();
		Process program = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Djava.io.tmpdir=" + temp, "-cp", System.getProperty("java.class.path"), "QuitIT")
				.redirectErrorStream(true).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(program.getInputStream()));
		StringBuilder said = new StringBuilder();
		for (String line = out.readLine(); line != null; line = out.readLine()) {
			said.append(line).append('\n');
			if (line.equals("started"))
				assertEquals(1, temp.listFiles((dir, name) -> new File(dir, name + "/help/bw.html").exists()).length);
		}
		assertTrue(program.waitFor(30, TimeUnit.SECONDS));
		assertTrue(said.toString(), said.toString().contains("started\nstill running: true\nstill running: true\nasked again\n"));
		assertEquals(said.toString(), 0, program.exitValue());
		assertEquals(0, temp.listFiles((dir, name) -> name.startsWith("WingGeom")).length);
	}
}
