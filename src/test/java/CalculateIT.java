/*
 * Integration tests that start the program once and clear its window before each test. Each test
 * types parameters into named fields and checks the values the window calculates for the other
 * fields. A value is read back as the field's text parsed to a double, with NaN for an empty
 * field, and is compared within a tolerance. All tests share one static window, so each one relies
 * on Clear All in the @Before method to reset every field first.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Typing parameters into a window and seeing the rest calculated, through the parameter set that
 * the window builds.
 */
public class CalculateIT {
	/**
	 * The field names of all fourteen parameters, which clearAllEmptiesEveryField walks through.
	 */
	private static final String[] LABELS = { "bw", "ARw", "Sw", "Crw", "Ctw", "taperw", "SweepLEw", "Sweep1/4cw",
			"SweepTEw", "MACw", "EtaMACw", "yMACw", "xMACw", "xMAC4w" };
	private static JFrame window;

	@BeforeClass
	public static void start() throws Exception {
		window = Gui.start();
	}

	@Before
	public void clearAll() throws Exception {
		Gui.press(window, "Clear All");
	}

	/**
	 * Arguments alternate between a label and the text for it, and each pair is typed and entered
	 * in turn.
	 */
	private static void type(String... labelsAndTexts) throws Exception {
		for (int i = 0; i < labelsAndTexts.length; i += 2)
			Gui.type(window, labelsAndTexts[i], labelsAndTexts[i + 1]);
	}

	private static void expect(Object... labelsAndValues) throws Exception {
		expect(window, labelsAndValues);
	}

	/**
	 * The tolerance is the larger of 1e-4 and 1e-4 times the expected value, so 27.053 allows
	 * 0.0027 and 1.3333 allows 1e-4. JUnit counts NaN as equal to NaN, so an expected NaN asserts
	 * an empty field.
	 */
	private static void expect(JFrame window, Object... labelsAndValues) throws Exception {
		for (int i = 0; i < labelsAndValues.length; i += 2) {
			double expected = (Double) labelsAndValues[i + 1];
			assertEquals((String) labelsAndValues[i], expected, Gui.value(window, (String) labelsAndValues[i]),
					Math.max(1e-4, 1e-4 * Math.abs(expected)));
		}
	}

	@Test
	public void theHandCheckSetFillsInTheRest() throws Exception {
		// With b=10 and S=20, AR = 100/20 = 5 and Cr = 2·20/(10·1.5) = 2.6667. The quarter chord
		// sweep is atan(tan30°−0.5/(5·1.5)) = atan(0.51068) = 27.053°, and xMAC = 2.2222·tan30° =
		// 1.2830.
		type("bw", "10", "Sw", "20", "taperw", "0.5", "SweepLEw", "30");
		expect("ARw", 5.0, "Crw", 2.6667, "Ctw", 1.3333, "MACw", 2.0741, "EtaMACw", 0.44444, "yMACw", 2.2222,
				"xMACw", 1.2830, "xMAC4w", 1.8015, "Sweep1/4cw", 27.053, "SweepTEw", 17.259);
		assertTrue(Gui.edt(() -> Gui.field(window, "bw").isEditable()));
		assertFalse("a calculated value takes no typing", Gui.edt(() -> Gui.field(window, "ARw").isEditable()));
	}

	@Test
	public void otherSetsReachTheSameWing() throws Exception {
		// The quarter chord sweep is typed to six places so that the leading edge sweep comes back
		// as 30 within the tolerance.
		type("bw", "10", "ARw", "5", "taperw", "0.5", "Sweep1/4cw", "27.052656");
		expect("Sw", 20.0, "Crw", 2.6667, "SweepLEw", 30.0, "SweepTEw", 17.259);

		clearAll();
		type("Crw", "2.666667", "Ctw", "1.333333", "bw", "10", "SweepTEw", "17.259163");
		expect("Sw", 20.0, "ARw", 5.0, "taperw", 0.5, "SweepLEw", 30.0, "Sweep1/4cw", 27.053);
	}

	@Test
	public void theFirstMethodWinsAndARefusedResultLeavesItsParameterUndefined() throws Exception {
		// A document may hold more inputs than a wing needs. b = √(S·AR) = 10 comes first, where
		// 2S/(Cr+Ct) would give 13.333 and AR(Cr+Ct)/2 7.5; λ = Ct/Cr = 2 is refused.
		File file = File.createTempFile("inputs", ".wgm");
		file.deleteOnExit();
		StringBuilder xml = new StringBuilder("<Comments/><Inputs>");
		for (String[] input : new String[][] { { "Sw", "20", "ft²" }, { "ARw", "5", "" }, { "Crw", "1", "ft" },
				{ "Ctw", "2", "ft" } })
			xml.append("<Param label=\"" + input[0] + "\"><Parameter value=\"" + input[1] + "\" unit=\"" + input[2]
					+ "\"/></Param>");
		Files.writeString(file.toPath(), xml.append("</Inputs>"));
		Gui.menu(window, "Open…");
		Gui.chooseFile(file);
		// The opened document gets its own window, titled by the file name, so values are read
		// from that window. EtaMACw stays empty as well, because without a taper nothing else here
		// leads to it.
		expect(Gui.window(file.getName()), "bw", 10.0, "taperw", Double.NaN, "EtaMACw", Double.NaN);
	}

	@Test
	public void theTaperFromTheMeanChordIsTheRootOfItsQuadratic() throws Exception {
		// k = 1.5·2.074074/2.666667 = 1.16667, and λ = (0.16667+√(0.16667·4.16667))/2 =
		// (0.16667+0.83333)/2 = 0.5.
		type("Crw", "2.666667", "MACw", "2.074074");
		expect("taperw", 0.5, "EtaMACw", 0.44444);
	}

	@Test
	public void aRefusedEntryChangesNothingAndAnEmptiedOneDropsItsInput() throws Exception {
		type("Sw", "20");
		for (String text : new String[] { "-1", "ten" }) {
			// "-1" is refused by the span check and "ten" is no number. Either way an Input Error
			// dialog appears and must be dismissed with OK before the window goes on.
			Gui.type(window, "bw", text);
			Gui.press(Gui.dialog("Input Error"), "OK");
			expect("bw", Double.NaN, "Sw", 20.0, "ARw", Double.NaN);
		}

		type("bw", "10");
		expect("ARw", 5.0);
		// Emptying b removes it as an input, so AR, which depended on it, empties while S stays.
		type("bw", "");
		expect("bw", Double.NaN, "ARw", Double.NaN, "Sw", 20.0);
	}

	@Test
	public void switchingAUnitShowsTheValueConverted() throws Exception {
		type("bw", "10", "Sw", "20");
		Gui.unit(window, "bw", 2);
		Gui.unit(window, "Sw", 2);
		// The shown values are 10 ft in metres and 20 ft² in square metres. AR is a ratio, so it
		// keeps the same value.
		expect("bw", 3.048, "Sw", 1.8581, "ARw", 5.0);
		// Puts back the first unit in each list, as the window is shared with the later tests.
		Gui.unit(window, "bw", 0);
		Gui.unit(window, "Sw", 0);
	}

	@Test
	public void clearAllEmptiesEveryField() throws Exception {
		type("bw", "10", "Sw", "20", "taperw", "0.5");
		Gui.press(window, "Clear All");
		for (String label : LABELS)
			expect(label, Double.NaN);
	}
}
