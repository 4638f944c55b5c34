import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Drives the program's windows from a test as a user does: menus, fields, buttons and dialogs.
 */
final class Gui {
	/**
	 * Start the program as its jar does and return its first window.
	 */
	static JFrame start() throws Exception {
		WingGeom.main(new String[0]);
		return window("untitled");
	}

	/**
	 * @return the first non-null answer of the supplier, waiting up to 20 seconds for it.
	 */
	static <T> T waitFor(String what, Supplier<T> supplier) throws Exception {
		for (int i = 0; i < 200; i++) {
			T t = edt(supplier::get);
			if (t != null && !Boolean.FALSE.equals(t))
				return t;
			Thread.sleep(100);
		}
		fail("Waited in vain for " + what);
		return null;
	}

	static <T> T edt(Callable<T> task) throws Exception {
		if (SwingUtilities.isEventDispatchThread())
			return task.call();
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> error = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(task.call());
			} catch (Exception e) {
				error.set(e);
			}
		});
		if (error.get() != null)
			throw error.get();
		return result.get();
	}

	/**
	 * Run an action that may open a modal dialog, and return once it has run or its dialog shows.
	 */
	static void later(Runnable action) throws Exception {
		SwingUtilities.invokeLater(action);
		edt(() -> null);
	}

	static JFrame window(String title) throws Exception {
		return (JFrame) waitFor("window " + title, () -> showing(JFrame.class, w -> title.equals(w.getTitle())));
	}

	static JDialog dialog(String title) throws Exception {
		return (JDialog) waitFor("dialog " + title, () -> showing(JDialog.class, w -> title.equals(w.getTitle())));
	}

	static <T extends Window> T showing(Class<T> type, Predicate<T> test) {
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing() && test.test(type.cast(w)))
				return type.cast(w);
		return null;
	}

	@SuppressWarnings("unchecked")
	static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
		Component[] children = root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root.getComponents();
		for (Component c : children) {
			if (type.isInstance(c) && test.test((T) c))
				return (T) c;
			if (c instanceof Container) {
				T found = find((Container) c, type, test);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * Click the button or menu item of the window or dialog that shows the text.
	 */
	static void press(Container root, String text) throws Exception {
		AbstractButton button = edt(() -> find(root, AbstractButton.class, b -> text.equals(b.getText())));
		if (button == null)
			fail("No button " + text);
		later(button::doClick);
	}

	static void menu(JFrame window, String item) throws Exception {
		press(window.getJMenuBar(), item);
	}

	static JTextField field(JFrame window, String label) throws Exception {
		return edt(() -> find(window, JTextField.class, f -> label.equals(f.getName())));
	}

	/**
	 * Type the text into a parameter's field and press Enter.
	 */
	static void type(JFrame window, String label, String text) throws Exception {
		JTextField field = field(window, label);
		later(() -> {
			field.setText(text);
			field.postActionEvent();
		});
	}

	/**
	 * Choose a parameter's unit by its place in the list.
	 */
	static void unit(JFrame window, String label, int index) throws Exception {
		JTextField field = field(window, label);
		edt(() -> {
			find(field.getParent(), JComboBox.class, c -> true).setSelectedIndex(index);
			return null;
		});
	}

	/**
	 * @return the number a parameter's field shows, NaN when it is empty.
	 */
	static double value(JFrame window, String label) throws Exception {
		String text = edt(() -> field(window, label).getText());
		return text.isEmpty() ? Double.NaN : Double.parseDouble(text);
	}

	/**
	 * Answer the file dialog that shows with the given file, or cancel it when the file is null.
	 */
	static void chooseFile(File file) throws Exception {
		JFileChooser chooser = waitFor("file dialog", () -> {
			JDialog d = showing(JDialog.class, w -> find(w, JFileChooser.class, c -> true) != null);
			return d == null ? null : find(d, JFileChooser.class, c -> true);
		});
		later(() -> {
			if (file == null) {
				chooser.cancelSelection();
				return;
			}
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}
}
