/*
 * Stand-in for the maker's Swing library (jahuwaldt.swing), which cannot be had: written from
 * its callers in this project.
 */
package jahuwaldt.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FilenameFilter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

/**
 * Helpers for building a Swing application.
 */
public class AppUtilities {
	/**
	 * Where the next window is placed.
	 */
	private static final Point nextWindow = new Point(20, 20);

	/**
	 * Use the look and feel of the system, where it can be had.
	 */
	public static void setSystemLAF() {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Show a message and the stack trace of an exception in a dialog.
	 */
	public static void showException(Component parent, String title, String msg, Throwable th) {
		StringWriter trace = new StringWriter();
		th.printStackTrace(new PrintWriter(trace));
		JTextArea text = new JTextArea(trace.toString(), 10, 50);
		text.setEditable(false);
		JOptionPane.showMessageDialog(parent, new Object[] { msg, new JScrollPane(text) }, title,
				JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Build a menu from rows of {text, accelerator key or null, method name or null}. An all-null
	 * row is a separator; a named method of the target, taking an ActionEvent, runs when its item
	 * is chosen; a null method gives a disabled item.
	 *
	 * @throws NoSuchMethodException if the target has no method of a given name.
	 */
	public static JMenu buildMenu(final Object target, String name, List<String[]> items)
			throws NoSuchMethodException {
		JMenu menu = new JMenu(name);
		for (String[] row : items) {
			if (row[0] == null) {
				menu.addSeparator();
				continue;
			}
			JMenuItem item = new JMenuItem(row[0]);
			if (row[1] != null)
				item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.getExtendedKeyCodeForChar(row[1].charAt(0)),
						Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()));
			if (row[2] == null) {
				item.setEnabled(false);
			} else {
				final Method method = target.getClass().getMethod(row[2], ActionEvent.class);
				item.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						try {
							method.invoke(target, e);
						} catch (IllegalAccessException | InvocationTargetException ex) {
							throw new RuntimeException(ex);
						}
					}
				});
			}
			menu.add(item);
		}
		return menu;
	}

	/**
	 * Ask the user for a file.
	 *
	 * @param mode FileDialog.LOAD or FileDialog.SAVE.
	 * @param dir the folder to start in, or null.
	 * @param defName the file name to offer, or null.
	 * @param filter the files to list.
	 * @return the file chosen, or null if the dialog was cancelled.
	 */
	public static File selectFile(Component parent, int mode, String title, String dir, String defName,
			final FilenameFilter filter) {
		JFileChooser chooser = new JFileChooser(dir);
		chooser.setDialogTitle(title);
		chooser.setFileFilter(new FileFilter() {
			@Override
			public boolean accept(File f) {
				return f.isDirectory() || filter.accept(f.getParentFile(), f.getName());
			}

			@Override
			public String getDescription() {
				return filter.toString();
			}
		});
		if (defName != null)
			chooser.setSelectedFile(new File(chooser.getCurrentDirectory(), defName));
		int option = mode == FileDialog.SAVE ? chooser.showSaveDialog(parent) : chooser.showOpenDialog(parent);
		return option == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
	}

	/**
	 * Ask the user for a file to save to: the extension is added when it is missing, and an
	 * existing file is replaced only if the user agrees.
	 *
	 * @param existsMsgFmt the question asked before replacing a file, {0} being its name.
	 * @return the file chosen, or null if the user cancelled.
	 */
	public static File selectFile4Save(Component parent, String title, String dir, String defName,
			FilenameFilter filter, String ext, String existsMsgFmt, String warningTitle) {
		File file = selectFile(parent, FileDialog.SAVE, title, dir, defName, filter);
		if (file == null)
			return null;
		if (!file.getName().toLowerCase().endsWith("." + ext.toLowerCase()))
			file = new File(file.getPath() + "." + ext);
		if (file.exists() && JOptionPane.showConfirmDialog(parent,
				MessageFormat.format(existsMsgFmt, file.getName()), warningTitle, JOptionPane.YES_NO_OPTION,
				JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION)
			return null;
		return file;
	}

	/**
	 * Size the window and place it a little down and right of the window placed before it.
	 */
	public static void positionWindow(Window window, int width, int height) {
		window.setSize(width, height);
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		if (nextWindow.x + width > screen.width || nextWindow.y + height > screen.height)
			nextWindow.setLocation(20, 20);
		window.setLocation(nextWindow);
		nextWindow.translate(22, 22);
	}
}
