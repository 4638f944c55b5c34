import jahuwaldt.io.ExtFilenameFilter;
import jahuwaldt.io.FileUtils;
import jahuwaldt.io.JarUtils;
import jahuwaldt.js.ParamTools.AutoParam;
import jahuwaldt.js.ParamTools.AutoParamInputs;
import jahuwaldt.js.ParamTools.Param;
import jahuwaldt.js.ParamTools.ParamDBInputPanel;
import jahuwaldt.js.ParamTools.ParamDatabase;
import jahuwaldt.js.ParamTools.ParamException;
import jahuwaldt.js.param.Parameter;
import jahuwaldt.js.pmethods.winggeom.ARVerifier;
import jahuwaldt.js.pmethods.winggeom.ARfn_b_Cr_Ct;
import jahuwaldt.js.pmethods.winggeom.ARfn_b_S;
import jahuwaldt.js.pmethods.winggeom.ARfn_sweepLE_sweep4_taper;
import jahuwaldt.js.pmethods.winggeom.ARfn_sweepLE_sweepTE_taper;
import jahuwaldt.js.pmethods.winggeom.Cbarfn_Cr_taper;
import jahuwaldt.js.pmethods.winggeom.ChordVerifier;
import jahuwaldt.js.pmethods.winggeom.Crfn_Cbar_taper;
import jahuwaldt.js.pmethods.winggeom.Crfn_S_b_Ct;
import jahuwaldt.js.pmethods.winggeom.Crfn_S_b_taper;
import jahuwaldt.js.pmethods.winggeom.Crfn_taper_Ct;
import jahuwaldt.js.pmethods.winggeom.Ctfn_S_b_Cr;
import jahuwaldt.js.pmethods.winggeom.Ctfn_taper_Cr;
import jahuwaldt.js.pmethods.winggeom.EtaMACVerifier;
import jahuwaldt.js.pmethods.winggeom.SVerifier;
import jahuwaldt.js.pmethods.winggeom.Sfn_b_AR;
import jahuwaldt.js.pmethods.winggeom.Sfn_b_Cr_Ct;
import jahuwaldt.js.pmethods.winggeom.bVerifier;
import jahuwaldt.js.pmethods.winggeom.bfn_AR_Cr_Ct;
import jahuwaldt.js.pmethods.winggeom.bfn_S_AR;
import jahuwaldt.js.pmethods.winggeom.bfn_S_Cr_Ct;
import jahuwaldt.js.pmethods.winggeom.bfn_yMAC_etaMAC;
import jahuwaldt.js.pmethods.winggeom.etaMACfn_taper;
import jahuwaldt.js.pmethods.winggeom.etaMACfn_yMAC_b;
import jahuwaldt.js.pmethods.winggeom.sweep4fn_sweepLE_AR_taper;
import jahuwaldt.js.pmethods.winggeom.sweepLEfn_sweep4_AR_taper;
import jahuwaldt.js.pmethods.winggeom.sweepLEfn_sweepTE_AR_taper;
import jahuwaldt.js.pmethods.winggeom.sweepLEfn_xMAC_yMAC;
import jahuwaldt.js.pmethods.winggeom.sweepTEfn_sweepLE_AR_taper;
import jahuwaldt.js.pmethods.winggeom.taperVerifier;
import jahuwaldt.js.pmethods.winggeom.taperfn_Cr_Cbar;
import jahuwaldt.js.pmethods.winggeom.taperfn_Cr_Ct;
import jahuwaldt.js.pmethods.winggeom.taperfn_etaMAC;
import jahuwaldt.js.pmethods.winggeom.taperfn_swpLE_swp4_AR;
import jahuwaldt.js.pmethods.winggeom.taperfn_swpLE_swpTE_AR;
import jahuwaldt.js.pmethods.winggeom.xMAC4fn_xMAC_Cbar;
import jahuwaldt.js.pmethods.winggeom.xMACfn_xMAC4_Cbar;
import jahuwaldt.js.pmethods.winggeom.xMACfn_yMAC_sweepLE;
import jahuwaldt.js.pmethods.winggeom.yMACVerifier;
import jahuwaldt.js.pmethods.winggeom.yMACfn_etaMAC_b;
import jahuwaldt.js.pmethods.winggeom.yMACfn_xMAC_sweepLE;
import jahuwaldt.swing.AboutJMenuItem;
import jahuwaldt.swing.AppUtilities;
import jahuwaldt.swing.MDIApplication;
import jahuwaldt.swing.MacOSUtilities;
import jahuwaldt.swing.QuitJMenuItem;
import jahuwaldt.swing.QuitListener;
import jahuwaldt.swing.SplashScreen;
import jahuwaldt.swing.StandardMacAboutFrame;
import jahuwaldt.util.BrowserHelp;
import jahuwaldt.util.GeneralFormat;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.desktop.AboutEvent;
import java.awt.desktop.AboutHandler;
import java.awt.desktop.OpenFilesEvent;
import java.awt.desktop.OpenFilesHandler;
import java.awt.desktop.QuitEvent;
import java.awt.desktop.QuitHandler;
import java.awt.desktop.QuitResponse;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;
import java.util.jar.JarEntry;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.measure.quantity.Angle;
import javax.measure.quantity.Area;
import javax.measure.quantity.Dimensionless;
import javax.measure.quantity.Length;
import javax.measure.unit.NonSI;
import javax.measure.unit.SI;
import javax.measure.unit.Unit;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import javolution.util.FastTable;
import javolution.xml.XMLBinding;
import javolution.xml.XMLFormat;
import javolution.xml.XMLObjectReader;
import javolution.xml.XMLObjectWriter;
import javolution.xml.stream.XMLStreamException;

/**
 * Main class for the wing geometry GUI application.
 */
public class WingGeom extends MDIApplication {
	// Application final static constants...

	private final static ResourceBundle RESBUNDLE = ResourceBundle.getBundle("appStrings", Locale.getDefault());

	/**
	 * The temporary directory that the help files were extracted to.
	 */
	private static File _helpBase;

	/**
	 * Count keeps track of the number of windows that have been opened.
	 */
	private static int _windowCount = 0;

	/**
	 * The width of the windows for this application.
	 */
	private final static short WIN_WIDTH = 640;
	/**
	 * The height of the windows for this application.
	 */
	private final static short WIN_HEIGHT = 650;

	/**
	 * Main program.
	 */
	public static void main(final String[] args) {

		// All Swing setup runs on the event dispatch thread.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
			    
				try {
					////////////////////////////////////////
					// Customize this application a little...

					// Set the look and feel of the application
					AppUtilities.setSystemLAF();

					// Use the screen menu bar for Mac OS.
					System.setProperty("apple.laf.useScreenMenuBar", "true");

					// Startup a splash window...
					URL imgURL = WingGeom.class.getResource(RESBUNDLE.getString("splashScreenImg"));
					new SplashScreen(imgURL, null, 4000);

					////////////////////////////////////////////////
					// Open this applications first document window.
					new WingGeom();

				} catch (ParamException e) {
					e.printStackTrace();
					JOptionPane.showMessageDialog(null, e.getMessage(), RESBUNDLE.getString("paramErrorTitle"),
							JOptionPane.ERROR_MESSAGE);
					// A failure to build the first window ends the application, since no window is
					// left to work in.
					System.exit(0);
				} catch (MalformedURLException e) {
					e.printStackTrace();
					JOptionPane.showMessageDialog(null, e.getMessage(), RESBUNDLE.getString("paramDispErrorTitle"),
							JOptionPane.ERROR_MESSAGE);
					System.exit(0);
				} catch (Exception e) {
					e.printStackTrace();
					AppUtilities.showException(null, RESBUNDLE.getString("unexpectedTitle"),
							RESBUNDLE.getString("unexpectedMsg"), e);
					System.exit(0);
            	} catch (Throwable e) {
					e.printStackTrace();
					AppUtilities.showException(null, RESBUNDLE.getString("unexpectedTitle"),
							RESBUNDLE.getString("unexpectedMsg"), e);
					System.exit(0);
				}

			}

		});
		

	}

	/**
	 * Create a new WingGeom Application.
	 *
	 * @throws Exception when an unexpected error occurs during initialization.
	 */
	public WingGeom() throws Exception {
		// Set the title for the menu bar in case we need one.
		super(RESBUNDLE.getString("appName"));

		setOpenFileHandler(new OpenFilesHandler() {
			@Override
			public void openFiles(OpenFilesEvent e) {
				for (File file : e.getFiles()) {
					openFile(file);
				}
			}
		});

		// Extract the help files from the JAR to a temporary location.
		_helpBase = extractHelpFiles();

		// Help extraction has to finish before any AppWindow is built, because every parameter's
		// help URL is resolved against _helpBase. This listener always returns false, unlike the
		// window listeners, which return true only when the user cancels.
		addQuitListener(new QuitListener() {
			@Override
			public boolean quit() {

				// Delete any help files we extracted at startup.
				FileUtils.deleteDirectory(_helpBase);

				return false;
			}
		});

		// Create the menu bar for this application.
		setFramelessJMenuBar(createMenuBar(false));

		// Create a new document window for the main parameter input.
		AppWindow appWindow = new AppWindow();
		addWindow(appWindow);
		appWindow.setVisible(true);

	}

	/**
	 * Extract the help files from this application's JAR file to a temporary location
	 * that they can be read from.
	 *  
	 * @return the temporary folder that the help files were extracted to.
	 * @throws Exception if an error occurs.
	 */
	private File extractHelpFiles() throws Exception {
		// The code source location is opened as a stream and read as a JAR. This assumes the
		// application runs from a JAR file.
		URL url = getClass().getProtectionDomain().getCodeSource().getLocation();

		// Extract the help files from the JAR to a temporary location.
		File outputDir = FileUtils.createTempDirectory("WingGeom");
		InputStream in = url.openStream();
		// Only entries under "help" are extracted, so getHelpFileURL prefixes every file name with
		// "help/".
		JarUtils.extractJar(in, outputDir, new JarEntry("help"));
		in.close();

		return outputDir;
	}

	/**
	 * @param fileName the file name of file to get a URL for.
	 * @return the URL for access to the file specified by the given file name.
	 * @throws MalformedURLException
	 */
	public URL getHelpFileURL(String fileName) throws MalformedURLException {
		// The base URL comes from a directory, so it ends with a slash and the relative name
		// resolves inside it. For example, a base of file:/tmp/WingGeomN/ with "bw.html" gives
		// file:/tmp/WingGeomN/help/bw.html.
		return new URL(_helpBase.toURI().toURL(), "help/" + fileName);
	}
	
	// Handler methods for the various menu items...

	/**
	 * Create and show a new, blank document window.
	 *
	 * @param e The event that caused this method to be called.
	 */
	@Override
	public Frame handleNew(ActionEvent e) {
		AppWindow window = null;

		try {
			// Create a new document window for the main parameter input.
			window = new AppWindow();
			addWindow(window);
			window.setVisible(true);

		} catch (ParamException pe) {
			pe.printStackTrace();
			JOptionPane.showMessageDialog(null, pe.getMessage(), RESBUNDLE.getString("paramErrorTitle"),
					JOptionPane.ERROR_MESSAGE);
		} catch (MalformedURLException muex) {
			muex.printStackTrace();
			JOptionPane.showMessageDialog(null, muex.getMessage(), RESBUNDLE.getString("paramDispErrorTitle"),
					JOptionPane.ERROR_MESSAGE);
		} catch (Exception ex) {
			ex.printStackTrace();
			AppUtilities.showException(null, RESBUNDLE.getString("unexpectedTitle"),
					RESBUNDLE.getString("unexpectedMsg"), ex);
		}

		return window;

	} // end handleNew.

	/**
	 * Save the current document window's data to a file with the current
	 * filename and type.
	 *
	 * @param e The event that caused this method to be called.
	 */
	public void handleSave(ActionEvent e) {
		// Get the top document window.
		AppWindow window = (AppWindow) getTopWindow();
		if (window == null)
			return;

		// Don't bother saving if the document has not been modified.
		if (!MacOSUtilities.isMarkedModified(window))
			return;

		// Get the current file being modified.
		File file = MacOSUtilities.getProxyIcon(window);

		// Check to see if this file already exists.
		if (file == null || !file.exists() || !file.canWrite()) {
			window.doSaveAs();
			return;
		}

		window.saveFile(file);

	}

	/**
	 * Save the current document window's data as a new file with a new filename
	 * and type specified by the user.
	 *
	 * @param e The event that caused this method to be called.
	 */
	public void handleSaveAs(ActionEvent e) {
		// Get the top document window.
		AppWindow window = (AppWindow) getTopWindow();
		if (window == null)
			return;

		window.doSaveAs();
	}

	/**
	 * A new file from the file chooser menu item has been selected. Loads the
	 * file into the top window if it is empty, otherwise into a new document
	 * window.
	 *
	 * @param file the file to load
	 */
	private void openFile(File file) {

		try {
			// Check to see if top window is empty.
			// Otherwise create a new document window.
			AppWindow window = null;
			AppWindow topWindow = (AppWindow) getTopWindow();
			// The top window is reused only while it is still empty. Otherwise a new window is
			// built, which also advances the title counter.
			if (Objects.nonNull(topWindow) && topWindow.isEmpty())
				window = topWindow;
			else
				window = new AppWindow();

			// Get this window to load the file.
			window.readFile(file);

			// A new window is registered and shown only after readFile succeeds. If loading
			// throws, it never appears.
			if (topWindow != window) {
				// Add this window to the list of known windows and to the Windows
				// menu of all the other windows.
				addWindow(window);

				window.setVisible(true);
			}
		} catch (ParamException pe) {
			pe.printStackTrace();
			JOptionPane.showMessageDialog(null, pe.getMessage(), RESBUNDLE.getString("paramErrorTitle"),
					JOptionPane.ERROR_MESSAGE);
		} catch (MalformedURLException muex) {
			muex.printStackTrace();
			JOptionPane.showMessageDialog(null, muex.getMessage(), RESBUNDLE.getString("paramDispErrorTitle"),
					JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null, e.toString(), RESBUNDLE.getString("ioErrorTitle"),
					JOptionPane.ERROR_MESSAGE);
		} catch (Exception ex) {
			ex.printStackTrace();
			AppUtilities.showException(null, RESBUNDLE.getString("unexpectedTitle"),
					RESBUNDLE.getString("unexpectedMsg"), ex);
		}

	}

	/**
	 * Open a file chooser dialog box that lets the user select the name of a
	 * file in which wing-geom data is saved. Then open the file into a new
	 * document window.
	 *
	 * @param e The event that caused this method to be called.
	 */
	public void handleOpen(ActionEvent e) {
		AppWindow window = (AppWindow) getTopWindow();
		// The Open dialog starts in the folder of the top window's file when it has one. No
		// default name is offered.
		String dir = null;
		String defName = null;
		if (Objects.nonNull(window)) {
			File file = MacOSUtilities.getProxyIcon(window);
			if (Objects.nonNull(file)) {
				dir = file.getParent();
			}
		}
		// Open a file chooser dialog box
		ExtFilenameFilter ff = new ExtFilenameFilter(RESBUNDLE.getString("extension"));
		File file = AppUtilities.selectFile(window, FileDialog.LOAD, RESBUNDLE.getString("fileDialogLoad"), dir,
				defName, ff);
		if (Objects.nonNull(file))
			openFile(file);

	}

	/**
	 * Save the current document window's data to a PNG file with the filename
	 * specified by the user via a file save dialog.
	 *
	 * @param e The event that caused this method to be called.
	 */
	public void handleSaveAsPNG(ActionEvent e) {
		// Get the top document window.
		AppWindow window = (AppWindow) getTopWindow();

		try {

			// Save this window's contents as a PNG image.
			window.doSaveAsPNG();

		} catch (IOException ex) {
			Logger.getLogger(WingGeom.class.getName()).log(Level.SEVERE, null, ex);
			// Some IOExceptions carry no message of their own, so the cause's message is shown
			// instead.
			String msg = ex.getMessage();
			if (msg == null) {
				Throwable cause = ex.getCause();
				if (cause != null)
					msg = cause.getMessage();
			}
			JOptionPane.showMessageDialog(null, msg, RESBUNDLE.getString("ioErrorTitle"),
					JOptionPane.ERROR_MESSAGE);
		} catch (Exception ex) {
			Logger.getLogger(WingGeom.class.getName()).log(Level.SEVERE, null, ex);
			AppUtilities.showException(null, RESBUNDLE.getString("unexpectedTitle"),
					RESBUNDLE.getString("unexpectedMsg"), ex);
		}

	}

	/**
	 * Save the current document window's data to an SVG file with the filename specified by
	 * the user via a file save dialog.
	 *
	 * @param e The event that caused this method to be called.
	 */
	public void handleSaveAsSVG(ActionEvent e) {
		// Get the top document window.
		AppWindow window = (AppWindow) getTopWindow();

		try {

			// Save this window's contents as an SVG image.
			window.doSaveAsSVG();

		} catch (IOException ex) {
			Logger.getLogger(WingGeom.class.getName()).log(Level.SEVERE, null, ex);
			String msg = ex.getMessage();
			if (msg == null) {
				Throwable cause = ex.getCause();
				if (cause != null)
					msg = cause.getMessage();
			}
			JOptionPane.showMessageDialog(null, msg, RESBUNDLE.getString("ioErrorTitle"), JOptionPane.ERROR_MESSAGE);
		} catch (Exception ex) {
			Logger.getLogger(WingGeom.class.getName()).log(Level.SEVERE, null, ex);
			AppUtilities.showException(null, RESBUNDLE.getString("unexpectedTitle"),
					RESBUNDLE.getString("unexpectedMsg"), ex);
		}

	}

	/**
	 * Fill in the contents of the menu bar for this application. Menu
	 * structures are specified by tables of menu categories and a tables with
	 * information about each item in the menu.
	 *
	 * @param hasWindowMenu Set to true if this menu should have a "Windows"
	 * menu.
	 * @return a new menu bar instance for this application.
	 * @throws NoSuchMethodException if any of the selector strings do not
	 * specify a supported method.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private JMenuBar createMenuBar(boolean hasWindowMenu) throws NoSuchMethodException {
		// Create the menu bar for this document...
		JMenuBar menuBar = new JMenuBar();

		///////////////////////////////////////////////
		////////  Info for the file menu items  ///////
		String fileItems[][] = {
			{ RESBUNDLE.getString("newItemText"), RESBUNDLE.getString("newItemKey"), "handleNew" }, 
			{ RESBUNDLE.getString("openItemText"), RESBUNDLE.getString("openItemKey"), "handleOpen" },
			new String[3], // Separator
			{ RESBUNDLE.getString("closeItemText"), RESBUNDLE.getString("closeItemKey"), "handleClose" },
			{ RESBUNDLE.getString("saveItemText"), RESBUNDLE.getString("saveItemKey"), "handleSave" },
			{ RESBUNDLE.getString("saveAsItemText"), null, "handleSaveAs" },
			{ RESBUNDLE.getString("saveAsPNGItemText"), null, "handleSaveAsPNG" } };

		String[][] allFileItems;
		// Creating a 10 by 10 SVG context only checks whether the SVG library is on the classpath.
		// The SVG menu item is offered only if it is.
		if (createSVGGraphics2D(10, 10) != null) {

			// The copy is one row longer, with the new last slot left null until it is filled
			// below. Seven file rows become eight.
			allFileItems = Arrays.copyOf(fileItems, fileItems.length + 1);

			allFileItems[allFileItems.length - 1] = new String[] { RESBUNDLE.getString("saveAsSVGItemText"), null,
					"handleSaveAsSVG" };

		} else {
			allFileItems = fileItems;
		}

		// Build this menu and add it to the menu bar.
		JMenu fileMenu = AppUtilities.buildMenu(this, RESBUNDLE.getString("fileMenuText"), Arrays.asList(allFileItems));
		menuBar.add(fileMenu);

		// If Quit is not already present, add it to the menu.
		if (!QuitJMenuItem.isAutomaticallyPresent()) {
			fileMenu.addSeparator();

			fileMenu.add(getQuitJMenuItem());
		}

		// This runs every time a menu bar is built, once for the application and once per window.
		// Each run sets a handler that delegates to the static handleQuit.
		setQuitHandler(new QuitHandler() {

			@Override
			public void handleQuitRequestWith(QuitEvent e, QuitResponse response) {
				WingGeom.handleQuit(e, response);
			}

		});
		////////  END OF FILE MENU  ///////
		///////////////////////////////////

		///////////////////////////////////////////////
		////////  Info for the edit menu items  ///////
		String[][] editItems = { { RESBUNDLE.getString("undoItemText"), RESBUNDLE.getString("undoItemKey"), null },
				{ RESBUNDLE.getString("redoItemText"), null, null }, new String[3], // Separator
				{ RESBUNDLE.getString("cutItemText"), RESBUNDLE.getString("cutItemKey"), null },
				{ RESBUNDLE.getString("copyItemText"), RESBUNDLE.getString("copyItemKey"), null },
				{ RESBUNDLE.getString("pasteItemText"), RESBUNDLE.getString("pasteItemKey"), null } };

		// Build this menu and add it to the menu bar.
		menuBar.add(AppUtilities.buildMenu(this, RESBUNDLE.getString("editMenuText"), Arrays.asList(editItems)));
		////////  END OF EDIT MENU  ///////
		/////////////////////////////////////

		// If requested, build a Windows and add it to the menu bar.
		if (hasWindowMenu)
			menuBar.add(newWindowsMenu(RESBUNDLE.getString("windowsMenuText")));

		// Create a handler for the About event.
		setAboutHandler(createAboutHandler());

		// If About is not already present, add it to a Help menu.
		if (!AboutJMenuItem.isAutomaticallyPresent()) {
			JMenu helpMenu = new JMenu(RESBUNDLE.getString("helpMenuText"));
			menuBar.add(helpMenu);

			helpMenu.add(getAboutJMenuItem());
		}

		return menuBar;
	}

	/**
	 * @return the AboutHandler for the about box of this application.
	 */
	public AboutHandler createAboutHandler() {
		return new AboutHandler() {
			@Override
			public void handleAbout(AboutEvent e) {
				// Load the application's icon...
				Icon appIcon = null;
				try {
					// If the icon resource cannot be loaded, the exception is printed and the
					// standard information icon is used instead.
					URL url = ClassLoader.getSystemResource(RESBUNDLE.getString("applicationIconURL"));
					appIcon = new ImageIcon(url);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				if (Objects.isNull(appIcon))
					appIcon = UIManager.getIcon("OptionPane.informationIcon");

				// Get the text to use as the about box's credits.
				String creditsText = readAboutText(RESBUNDLE.getString("aboutTextURLStr"));

				// Display an "about box" for Mac OS X.
				String title = RESBUNDLE.getString("appName");
				String version = RESBUNDLE.getString("appVersion");
				String date = RESBUNDLE.getString("appModDate");
				String copyright = RESBUNDLE.getString("copyright");

				StandardMacAboutFrame about = new StandardMacAboutFrame(title, version + " - " + date);
				about.setApplicationIcon(appIcon);
				about.setCopyright(copyright);
				about.setCredits(creditsText, "text/html");
				about.setHyperlinkListener(new HyperlinkListener() {
					@Override
					public void hyperlinkUpdate(HyperlinkEvent e) {
						// Only clicks open the browser. Hover enter and exit events are ignored.
						if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
							try {
								browse(e.getURL().toURI());
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}
				});

				// Show the new about box window.
				about.setVisible(true);
			}
		};
	}

	/**
	 * Read the text to be used in the credits box from a URL and return it as a
	 * string.
	 *
	 * @param urlStr The system resource path of the about text.
	 * @return a String containing the text of the file loaded, or error text.
	 */
	private String readAboutText(String urlStr) {
		String aboutText;

		try {

			// Created a reader for the about text provided by the text file URL.
			URL url = ClassLoader.getSystemResource(urlStr);
			// The credits file is read as UTF-8, one character at a time, until end of stream.
			try (InputStreamReader isr = new InputStreamReader(url.openStream(), "UTF-8")) {
				StringWriter sw = new StringWriter();

				// Read in the complete about text as a single string.
				int ch = isr.read();
				while (ch != -1) {
					sw.write(ch);
					ch = isr.read();
				}
				aboutText = sw.toString();
			}

		} catch (IOException ex) {
			ex.printStackTrace();

			// If the credits cannot be read, a short built-in HTML text is shown instead.
			aboutText = "<html><body>"
					+ "<b>Author:</b><br>"
					+ "Alex Sample<br>"
					+ "<a href=\"mailto:alex.sample@example.com\">alex.sample@example.com</a><br>";
			aboutText += "<P ALIGN=CENTER><BR>" + getResourceBundle().getString("appName")
					+ " comes with ABSOLUTELY NO WARRANTY;";
			aboutText += "</body></html>";
		}

		return aboutText;
	}

	/**
	 * Paint the given panel into an SVG graphics context and return the SVG text,
	 * or null if the SVG text could not be obtained.
	 */
	private static String generateSVG(final TopViewPanel plot, int w, int h) {
		String svgElement = null;

		final Graphics2D g2 = createSVGGraphics2D(w, h);
		if (g2 == null)
			throw new IllegalStateException("The JFreeSVG library could not be found.");

		// Draw the chart in SVG.
		plot.paintComponent(g2);

		// Generate the SVG string.
		try {
			// getSVGElement is also called reflectively. Any reflection failure leaves the result
			// null, which savePanelAsSVG turns into an IOException.
			svgElement = (String) g2.getClass().getMethod("getSVGElement").invoke(g2);
		} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException
				| InvocationTargetException e) {
		}
		return svgElement;
	}

	/**
	 * Create and return a new {@link Graphics2D} instance for generating SVG output.
	 * 
	 * @param w - width
	 * @param h - height
	 * @return null if the JFreeSVG library can not be found
	 */
	private static Graphics2D createSVGGraphics2D(final int w, final int h) {
		try {
			// The SVG graphics class is loaded by reflection so the library stays optional at both
			// compile time and run time. Any failure returns null.
			Class<?> graphicsClass = Class.forName("org.jfree.graphics2d.svg.SVGGraphics2D");
			Constructor<?> constructor = graphicsClass.getConstructor(int.class, int.class);
			return (Graphics2D) constructor.newInstance(w, h);
		} catch (ClassNotFoundException | NoSuchMethodException | SecurityException | InstantiationException
				| IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
			return null;
		}
	}

	/**
	 * This inner class represents a document window that can be opened by this
	 * application.
	 */
	private class AppWindow extends JFrame implements Observer {
		/**
		 * A database of all parameters used by this window's calculations.
		 */
		private ParamDatabase _pdb = new ParamDatabase();

		/**
		 * A top view geometry plotting window.
		 */
		private TopViewPanel _geomView;

		/**
		 * Constructor. Initialize the GUI for this window.
		 */
		public AppWindow() throws Exception {
			// The counter is shared by all windows and never decremented. The first window is
			// titled just "untitled", the second "untitled 2", and numbers are not reused after
			// windows close.
			super(RESBUNDLE.getString("untitled") + (++_windowCount > 1 ? " " + _windowCount : ""));

			// Closing is left entirely to the windowClosing listener below, which may cancel it or
			// save first.
			setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

			// Create the menu bar for this document.
			setJMenuBar(WingGeom.this.createMenuBar(true));

			// Initialize this window's parameter data base.
			initParams();

			// Initialize a list of the parameters that we want to display here.
			// Variables not in this list will not be displayed.
			// Whatever order the variables are listed here is the order in which
			// they will be displayed.
			List<String> varws = new ArrayList<>();
			// initParams must run before this. These labels, and the ones TopViewPanel looks up
			// below, must match the labels registered there exactly, including "Sweep1/4cw".
			varws.add("bw");
			varws.add("ARw");
			varws.add("Sw");

			varws.add("Crw");
			varws.add("Ctw");
			varws.add("taperw");

			varws.add("SweepLEw");
			varws.add("Sweep1/4cw");
			varws.add("SweepTEw");

			varws.add("MACw");
			varws.add("EtaMACw");
			varws.add("yMACw");
			varws.add("xMACw");
			varws.add("xMAC4w");

			// Create a panel for the application info region.
			Container cp = getContentPane();
			cp.setLayout(new BorderLayout());
			cp.add(layoutInfoRgn(RESBUNDLE.getString("appName"),
					MessageFormat.format(RESBUNDLE.getString("infoRgnLabel1Msg"), RESBUNDLE.getString("appVersion")),
					MessageFormat.format(RESBUNDLE.getString("infoRgnLabel2Msg"), RESBUNDLE.getString("appAuthor")),
					RESBUNDLE.getString("appModDate")), "North");

			// Place the input panel in the window...
			cp.add(new ParamDBInputPanel(_pdb, varws, 3, RESBUNDLE, null), "Center");

			// Place the geometry view panel in the window...
			_geomView = new TopViewPanel(RESBUNDLE, (AutoParam) _pdb.get("Crw"), (AutoParam) _pdb.get("Ctw"),
					(AutoParam) _pdb.get("bw"), (AutoParam) _pdb.get("SweepLEw"));
			// The plot gets a fixed 250-pixel share of the 650-pixel window height, with the input
			// panel taking the rest.
			_geomView.setPreferredSize(new Dimension(WIN_WIDTH, 250));
			cp.add(_geomView, "South");

			// Determine where to place this new window on the desktop.
			AppUtilities.positionWindow(this, WIN_WIDTH, WIN_HEIGHT);

			// Add a listener to handle the close window operation...
			this.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {

					// Check to see if the document needs to be saved...
					if (!isQuitting && MacOSUtilities.isMarkedModified(AppWindow.this)) {

						// Ask the user if they want to save the changes or not!
						int option = showSaveChangesDialog();

						// Choosing Save always asks for a file through Save As, even when the
						// document already has a file. The window is disposed only once that
						// save has cleared the modified mark.
						if (option == JOptionPane.YES_OPTION)
							doSaveAs();
						if (option == JOptionPane.CANCEL_OPTION
								|| option == JOptionPane.YES_OPTION && MacOSUtilities.isMarkedModified(AppWindow.this))
							return;
					}

					// Close the Window.
					AppWindow.this.dispose();
				}

			});

			// Add a listener to handle the application quit request...
			// Note: This will link to all AppWindow instances.
			addQuitListener(new QuitListener() {
				@Override
				public boolean quit() {
					// This flag makes windowClosing skip its own save prompt during a quit, so the
					// user is asked only once per window.
					isQuitting = true;

					// Check to see if the document needs to be saved...
					if (isVisible() && MacOSUtilities.isMarkedModified(AppWindow.this)) {

						// Ask the user if they want to save the changes or not!
						int option = showSaveChangesDialog();

						if (option == JOptionPane.YES_OPTION)
							doSaveAs();
						// A save that was cancelled or failed cancels the quit as well.
						if (option == JOptionPane.CANCEL_OPTION
								|| option == JOptionPane.YES_OPTION && MacOSUtilities.isMarkedModified(AppWindow.this)) {
							// It is cleared again on cancel so that a later normal close still
							// prompts. Returning true is this listener's signal for a cancelled
							// quit.
							isQuitting = false;
							return true;
						}
					}

					return false;
				}

			});

		}

		/**
		 * Show a dialog asking if changes should be saved first.
		 *
		 * @return the JOptionPane choice integer.
		 */
		private int showSaveChangesDialog() {
			// The window is made visible before the modal dialog is parented to it.
			setVisible(true);
			Object[] options = { RESBUNDLE.getString("saveChangesSave"), RESBUNDLE.getString("dontSaveChanges"),
					RESBUNDLE.getString("cancel") };
			int option = JOptionPane.showOptionDialog(this, RESBUNDLE.getString("saveChangesMsg"),
					RESBUNDLE.getString("selectOptionTitle"), JOptionPane.YES_NO_CANCEL_OPTION,
					JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
			// Closing the dialog, or Escape, is taken as Cancel.
			return option == JOptionPane.CLOSED_OPTION ? JOptionPane.CANCEL_OPTION : option;
		}

		/**
		 * Overriding superclass so we can inform MacOSUtilities that the window
		 * title has changed.
		 *
		 * @param title The new string for this window's title bar.
		 */
		@Override
		public void setTitle(String title) {
			// Change the title for this window.
			super.setTitle(title);

			// Tell MacOSUtilities about the change.
			windowTitleChanged(this);
		}

		/**
		 * Display the information region containing application name, version,
		 * etc.
		 *
		 * @param appName The name of this application.
		 * @param label1 The text string for the first label of the info region.
		 * @param label2 The text string for the second label of the info
		 * region.
		 * @param modDate The application modification data as a string.
		 * @return a newly constructed panel with application information.
		 */
		private JPanel layoutInfoRgn(String appName, String label1, String label2, String modDate) {

			JPanel infoPan = new JPanel(new BorderLayout());

			Box infoRgn1 = new Box(BoxLayout.Y_AXIS);
			JLabel lab = new JLabel(appName);
			infoRgn1.add(lab);
			infoRgn1.add(Box.createVerticalStrut(5));
			lab = new JLabel(label1);
			infoRgn1.add(lab);

			Box infoRgn2 = new Box(BoxLayout.Y_AXIS);
			lab = new JLabel(label2);
			infoRgn2.add(lab);
			infoRgn2.add(Box.createVerticalStrut(5));
			lab = new JLabel(modDate);
			infoRgn2.add(lab);

			Box infoBox = new Box(BoxLayout.X_AXIS);
			infoBox.add(infoRgn1);
			infoBox.add(Box.createHorizontalStrut(40));
			infoBox.add(infoRgn2);
			infoPan.add(infoBox, BorderLayout.WEST);

			// Construct and add a clear-all-params button to this panel...
			JButton cap = new JButton(RESBUNDLE.getString("clearAllBtnStr"));
			cap.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Clear all non-dependent parameter data.
					AutoParam.clearAllParams(_pdb);
				}
			});
			cap.setToolTipText(RESBUNDLE.getString("clearAllToolTip"));
			infoPan.add(cap, BorderLayout.EAST);

			infoPan.setBorder(new EmptyBorder(10, 20, 10, 20));

			return infoPan;
		}

		/**
		 * Initialize the parameter database used by this instance.
		 *
		 * @throws java.lang.Exception if there is a problem with the help file
		 * URL.
		 */
		private void initParams() throws Exception {
			////////////////////////////////////////////////
			///////  Initialize the parameter database  ///////

			// Label objects very common to every new parameter.
			GeneralFormat fmt = new GeneralFormat();

			// Some units that we will need...
			Unit<?>[] areaUnits = {NonSI.FOOT.times(NonSI.FOOT).asType(Area.class),
					NonSI.INCH.times(NonSI.INCH).asType(Area.class), SI.SQUARE_METRE,
					SI.CENTIMETER.times(SI.CENTIMETER).asType(Area.class)	
			};
			
			Unit<?>[] lengthUnits = {NonSI.FOOT, NonSI.INCH, SI.METRE, SI.CENTIMETER	};
			
			Unit<?>[] angleUnits = {NonSI.DEGREE_ANGLE, SI.RADIAN	};

			URL helpIconURL = getResource("helpIconImg");

			// Initialize all of the parameters...
			AutoParamInputs<Length> bw_Arg = new AutoParamInputs<>();
			// Each method added below names its inputs only by label. Those labels are resolved by
			// linkAllParams after every parameter exists, so a method may name a parameter that is
			// defined later.
			bw_Arg.theDatabase = _pdb;
			bw_Arg.label = "bw";
			bw_Arg.desc = RESBUNDLE.getString("bwToolTip");
			bw_Arg.symbolURL = getResource("bwLabelImg");
			bw_Arg.theUnits = NonSI.FOOT;
			bw_Arg.availUnits = lengthUnits;
			bw_Arg.verifierMethod = new bVerifier();
			AutoParam bw = new AutoParam(bw_Arg);
			bw.setNumberFormat(fmt);
			bw.setHelp(helpIconURL, getHelp("bw.html"));
			bw.addMethod(new bfn_S_AR("Sw", "ARw"));
			bw.addMethod(new bfn_S_Cr_Ct("Sw", "Crw", "Ctw"));
			bw.addMethod(new bfn_AR_Cr_Ct("ARw", "Crw", "Ctw"));
			bw.addMethod(new bfn_yMAC_etaMAC("yMACw", "EtaMACw"));
			// Observing every parameter is how any change, typed or calculated, marks the window
			// modified and no longer empty.
			bw.addObserver(this);

			AutoParamInputs<Dimensionless> ARw_Arg = new AutoParamInputs<>();
			ARw_Arg.theDatabase = _pdb;
			ARw_Arg.label = "ARw";
			ARw_Arg.desc = RESBUNDLE.getString("ARwToolTip");
			ARw_Arg.symbolURL = getResource("ARLabelImg");
			ARw_Arg.theUnits = Dimensionless.UNIT;
			// Dimensionless parameters offer no alternative units.
			ARw_Arg.availUnits = null;
			ARw_Arg.verifierMethod = new ARVerifier();
			AutoParam ARw = new AutoParam(ARw_Arg);
			ARw.setNumberFormat(fmt);
			ARw.setHelp(helpIconURL, getHelp("ARw.html"));
			ARw.addMethod(new ARfn_b_S("bw", "Sw"));
			ARw.addMethod(new ARfn_b_Cr_Ct("bw", "Crw", "Ctw"));
			ARw.addMethod(new ARfn_sweepLE_sweep4_taper("SweepLEw", "Sweep1/4cw", "taperw"));
			ARw.addMethod(new ARfn_sweepLE_sweepTE_taper("SweepLEw", "SweepTEw", "taperw"));
			ARw.addObserver(this);

			AutoParamInputs<Area> Sw_Arg = new AutoParamInputs<>();
			Sw_Arg.theDatabase = _pdb;
			Sw_Arg.label = "Sw";
			Sw_Arg.desc = RESBUNDLE.getString("SwToolTip");
			Sw_Arg.symbolURL = getResource("SwLabelImg");
			Sw_Arg.theUnits = NonSI.FOOT.times(NonSI.FOOT).asType(Area.class);
			Sw_Arg.availUnits = areaUnits;
			Sw_Arg.verifierMethod = new SVerifier();
			AutoParam Sw = new AutoParam(Sw_Arg);
			Sw.setNumberFormat(fmt);
			Sw.setHelp(helpIconURL, getHelp("Sw.html"));
			Sw.addMethod(new Sfn_b_AR("bw", "ARw"));
			Sw.addMethod(new Sfn_b_Cr_Ct("bw", "Crw", "Ctw"));
			Sw.addObserver(this);

			AutoParamInputs<Length> Crw_Arg = new AutoParamInputs<>();
			Crw_Arg.theDatabase = _pdb;
			Crw_Arg.label = "Crw";
			Crw_Arg.desc = RESBUNDLE.getString("CrwToolTip");
			Crw_Arg.symbolURL = getResource("CrwLabelImg");
			Crw_Arg.theUnits = NonSI.FOOT;
			Crw_Arg.availUnits = lengthUnits;
			Crw_Arg.verifierMethod = new ChordVerifier();
			AutoParam Crw = new AutoParam(Crw_Arg);
			Crw.setNumberFormat(fmt);
			Crw.setHelp(helpIconURL, getHelp("Crw.html"));
			Crw.addMethod(new Crfn_S_b_Ct("Sw", "bw", "Ctw"));
			Crw.addMethod(new Crfn_taper_Ct("taperw", "Ctw"));
			Crw.addMethod(new Crfn_S_b_taper("Sw", "bw", "taperw"));
			Crw.addMethod(new Crfn_Cbar_taper("MACw", "taperw"));
			Crw.addObserver(this);

			AutoParamInputs<Length> Ctw_Arg = new AutoParamInputs<>();
			Ctw_Arg.theDatabase = _pdb;
			Ctw_Arg.label = "Ctw";
			Ctw_Arg.desc = RESBUNDLE.getString("CtwToolTip");
			Ctw_Arg.symbolURL = getResource("CtwLabelImg");
			Ctw_Arg.theUnits = NonSI.FOOT;
			Ctw_Arg.availUnits = lengthUnits;
			Ctw_Arg.verifierMethod = new ChordVerifier();
			AutoParam Ctw = new AutoParam(Ctw_Arg);
			Ctw.setNumberFormat(fmt);
			Ctw.setHelp(helpIconURL, getHelp("Ctw.html"));
			Ctw.addMethod(new Ctfn_S_b_Cr("Sw", "bw", "Crw"));
			Ctw.addMethod(new Ctfn_taper_Cr("taperw", "Crw"));
			Ctw.addObserver(this);

			AutoParamInputs<Dimensionless> taperw_Arg = new AutoParamInputs<>();
			taperw_Arg.theDatabase = _pdb;
			taperw_Arg.label = "taperw";
			taperw_Arg.desc = RESBUNDLE.getString("taperwToolTip");
			taperw_Arg.symbolURL = getResource("taperwLabelImg");
			taperw_Arg.theUnits = Dimensionless.UNIT;
			taperw_Arg.availUnits = null;
			taperw_Arg.verifierMethod = new taperVerifier();
			AutoParam taperw = new AutoParam(taperw_Arg);
			taperw.setNumberFormat(fmt);
			taperw.setHelp(helpIconURL, getHelp("taperw.html"));
			taperw.addMethod(new taperfn_Cr_Ct("Crw", "Ctw"));
			taperw.addMethod(new taperfn_Cr_Cbar("Crw", "MACw"));
			taperw.addMethod(new taperfn_etaMAC("EtaMACw"));
			taperw.addMethod(new taperfn_swpLE_swp4_AR("SweepLEw", "Sweep1/4cw", "ARw"));
			taperw.addMethod(new taperfn_swpLE_swpTE_AR("SweepLEw", "SweepTEw", "ARw"));
			taperw.addObserver(this);

			AutoParamInputs<Length> MACw_Arg = new AutoParamInputs<>();
			MACw_Arg.theDatabase = _pdb;
			MACw_Arg.label = "MACw";
			MACw_Arg.desc = RESBUNDLE.getString("MACwToolTip");
			MACw_Arg.symbolURL = getResource("MACwLabelImg");
			MACw_Arg.theUnits = NonSI.FOOT;
			MACw_Arg.availUnits = lengthUnits;
			MACw_Arg.verifierMethod = new ChordVerifier();
			AutoParam MACw = new AutoParam(MACw_Arg);
			MACw.setNumberFormat(fmt);
			// This parameter's help file is named with "Cbar" rather than its "MACw" label.
			MACw.setHelp(helpIconURL, getHelp("Cbarw.html"));
			MACw.addMethod(new Cbarfn_Cr_taper("Crw", "taperw"));
			MACw.addObserver(this);

			AutoParamInputs<Dimensionless> EtaMACw_Arg = new AutoParamInputs<>();
			EtaMACw_Arg.theDatabase = _pdb;
			EtaMACw_Arg.label = "EtaMACw";
			EtaMACw_Arg.desc = RESBUNDLE.getString("EtaMACwToolTip");
			EtaMACw_Arg.symbolURL = getResource("etaMACwLabelImg");
			EtaMACw_Arg.theUnits = Dimensionless.UNIT;
			EtaMACw_Arg.availUnits = null;
			EtaMACw_Arg.verifierMethod = new EtaMACVerifier();
			AutoParam EtaMACw = new AutoParam(EtaMACw_Arg);
			EtaMACw.setNumberFormat(fmt);
			EtaMACw.setHelp(helpIconURL, getHelp("etaMACw.html"));
			EtaMACw.addMethod(new etaMACfn_taper("taperw"));
			EtaMACw.addMethod(new etaMACfn_yMAC_b("yMACw", "bw"));
			EtaMACw.addObserver(this);

			AutoParamInputs<Length> yMACw_Arg = new AutoParamInputs<>();
			yMACw_Arg.theDatabase = _pdb;
			yMACw_Arg.label = "yMACw";
			yMACw_Arg.desc = RESBUNDLE.getString("yMACwToolTip");
			yMACw_Arg.symbolURL = getResource("yMACwLabelImg");
			yMACw_Arg.theUnits = NonSI.FOOT;
			yMACw_Arg.availUnits = lengthUnits;
			yMACw_Arg.verifierMethod = new yMACVerifier();
			AutoParam yMACw = new AutoParam(yMACw_Arg);
			yMACw.setNumberFormat(fmt);
			yMACw.setHelp(helpIconURL, getHelp("yMACw.html"));
			yMACw.addMethod(new yMACfn_etaMAC_b("EtaMACw", "bw"));
			yMACw.addMethod(new yMACfn_xMAC_sweepLE("xMACw", "SweepLEw"));
			yMACw.addObserver(this);

			AutoParamInputs<Length> xMACw_Arg = new AutoParamInputs<>();
			xMACw_Arg.theDatabase = _pdb;
			xMACw_Arg.label = "xMACw";
			xMACw_Arg.desc = RESBUNDLE.getString("xMACwToolTip");
			xMACw_Arg.symbolURL = getResource("xMACwLabelImg");
			xMACw_Arg.theUnits = NonSI.FOOT;
			xMACw_Arg.availUnits = lengthUnits;
			// Positions and sweep angles have no verifier, so no range check is applied to them.
			xMACw_Arg.verifierMethod = null;
			AutoParam xMACw = new AutoParam(xMACw_Arg);
			xMACw.setNumberFormat(fmt);
			xMACw.setHelp(helpIconURL, getHelp("xMACw.html"));
			xMACw.addMethod(new xMACfn_yMAC_sweepLE("yMACw", "SweepLEw"));
			xMACw.addMethod(new xMACfn_xMAC4_Cbar("xMAC4w", "MACw"));
			xMACw.addObserver(this);

			AutoParamInputs<Length> xMAC4w_Arg = new AutoParamInputs<>();
			xMAC4w_Arg.theDatabase = _pdb;
			xMAC4w_Arg.label = "xMAC4w";
			xMAC4w_Arg.desc = RESBUNDLE.getString("xMAC4wToolTip");
			xMAC4w_Arg.symbolURL = getResource("xMAC4wLabelImg");
			xMAC4w_Arg.theUnits = NonSI.FOOT;
			xMAC4w_Arg.availUnits = lengthUnits;
			xMAC4w_Arg.verifierMethod = null;
			AutoParam xMAC4w = new AutoParam(xMAC4w_Arg);
			xMAC4w.setNumberFormat(fmt);
			xMAC4w.setHelp(helpIconURL, getHelp("xMAC4w.html"));
			xMAC4w.addMethod(new xMAC4fn_xMAC_Cbar("xMACw", "MACw"));
			xMAC4w.addObserver(this);

			AutoParamInputs<Angle> SweepLEw_Arg = new AutoParamInputs<>();
			SweepLEw_Arg.theDatabase = _pdb;
			SweepLEw_Arg.label = "SweepLEw";
			SweepLEw_Arg.desc = RESBUNDLE.getString("SweepLEwToolTip");
			SweepLEw_Arg.symbolURL = getResource("sweepLEwLabelImg");
			SweepLEw_Arg.theUnits = NonSI.DEGREE_ANGLE;
			SweepLEw_Arg.availUnits = angleUnits;
			SweepLEw_Arg.verifierMethod = null;
			AutoParam SweepLEw = new AutoParam(SweepLEw_Arg);
			SweepLEw.setNumberFormat(fmt);
			SweepLEw.setHelp(helpIconURL, getHelp("sweepLEw.html"));
			SweepLEw.addMethod(new sweepLEfn_sweep4_AR_taper("Sweep1/4cw", "ARw", "taperw"));
			SweepLEw.addMethod(new sweepLEfn_sweepTE_AR_taper("SweepTEw", "ARw", "taperw"));
			SweepLEw.addMethod(new sweepLEfn_xMAC_yMAC("xMACw", "yMACw"));
			SweepLEw.addObserver(this);

			AutoParamInputs<Angle> Sweep4cw_Arg = new AutoParamInputs<>();
			Sweep4cw_Arg.theDatabase = _pdb;
			// The label contains a slash and differs from the variable name. Every method and
			// display list refers to this parameter by the label.
			Sweep4cw_Arg.label = "Sweep1/4cw";
			Sweep4cw_Arg.desc = RESBUNDLE.getString("Sweep4cwToolTip");
			Sweep4cw_Arg.symbolURL = getResource("sweep4wLabelImg");
			Sweep4cw_Arg.theUnits = NonSI.DEGREE_ANGLE;
			Sweep4cw_Arg.availUnits = angleUnits;
			Sweep4cw_Arg.verifierMethod = null;
			AutoParam Sweep4cw = new AutoParam(Sweep4cw_Arg);
			Sweep4cw.setNumberFormat(fmt);
			Sweep4cw.setHelp(helpIconURL, getHelp("sweep4w.html"));
			Sweep4cw.addMethod(new sweep4fn_sweepLE_AR_taper("SweepLEw", "ARw", "taperw"));
			Sweep4cw.addObserver(this);

			AutoParamInputs<Angle> SweepTEw_Arg = new AutoParamInputs<>();
			SweepTEw_Arg.theDatabase = _pdb;
			SweepTEw_Arg.label = "SweepTEw";
			SweepTEw_Arg.desc = RESBUNDLE.getString("SweepTEwToolTip");
			SweepTEw_Arg.symbolURL = getResource("sweeTEwLabelImg");
			SweepTEw_Arg.theUnits = NonSI.DEGREE_ANGLE;
			SweepTEw_Arg.availUnits = angleUnits;
			SweepTEw_Arg.verifierMethod = null;
			AutoParam SweepTEw = new AutoParam(SweepTEw_Arg);
			SweepTEw.setNumberFormat(fmt);
			SweepTEw.setHelp(helpIconURL, getHelp("sweepTEw.html"));
			SweepTEw.addMethod(new sweepTEfn_sweepLE_AR_taper("SweepLEw", "ARw", "taperw"));
			SweepTEw.addObserver(this);

			// Link all the parameters in the database together.
			AutoParam.linkAllParams(_pdb);
		}

		/**
		 * Used to get a reference to a URL for a resource supplied via this
		 * application's resource file.
		 *
		 * @param key the resource key to get the URL string value for.
		 * @return the URL value corresponding to the given resource file key
		 * value.
		 */
		private URL getResource(String key) {
			// The path comes from the resource bundle and is resolved relative to this class.
			return getClass().getResource(RESBUNDLE.getString(key));
		}

		/**
		 * Create a new BrowserHelp object that displays the given help file and
		 * return it.
		 *
		 * @param helpFileName the file name (with extension and no path
		 * included) of the help file to be displayed.
		 * @return the new BrowserHelp object.
		 */
		private BrowserHelp getHelp(String helpFileName) throws IOException {
			URL url = WingGeom.this.getHelpFileURL(helpFileName);
			return new BrowserHelp(url);
		}

		/**
		 * Update method used to catch changes in parameters. Marks the contents
		 * of the document window as "dirty" (ie., needing to be saved).
		 *
		 * @param obs the database that has updated.
		 * @param obj the parameter that has changed.
		 */
		@Override
		public void update(Observable obs, Object obj) {
			// Mark this document as modified.
			MacOSUtilities.setModifiedMark(this, true);
			// Once any parameter has changed, openFile stops reusing this window and opens files
			// in a new one instead.
			isEmpty = false;
		}

		/**
		 * A window is empty only until its first parameter change or its first save. Clearing all
		 * parameters does not make it empty again.
		 */
		private boolean isEmpty = true;

		public boolean isEmpty() {
			return isEmpty;
		}

		/**
		 * Shared by all windows, so that a quit that any window cancels is cancelled for them all.
		 */
		private static boolean isQuitting = false;

		// Handler methods for the various menu items...

		/**
		 * Save the current document window's data to a file with a filename and
		 * type specified by the user via a file save dialog.
		 */
		void doSaveAs() {
			// Open a file chooser dialog box
			String autoExt = RESBUNDLE.getString("extension"); // Set automatic file extension
			ExtFilenameFilter ff = new ExtFilenameFilter(autoExt); // File name extension filter for dialog box

			// Construct a reasonable default file name
			File file = null;
			String title = MessageFormat.format(RESBUNDLE.getString("fileSaveDialogMsg"), autoExt.toUpperCase());
			String defName = RESBUNDLE.getString("untitled");
			String dir = null;

			// The Save As dialog defaults to the current file's name and folder, or to "untitled"
			// in no particular folder.
			file = MacOSUtilities.getProxyIcon(this);
			if (file != null) {
				defName = file.getName();
				dir = file.getParent();
			}

			file = AppUtilities.selectFile4Save(this, title, dir, defName, ff, autoExt,
					RESBUNDLE.getString("fileExistsMsgFmt"), RESBUNDLE.getString("warningTitle"));

			if (Objects.nonNull(file)) {
				saveFile(file);
			}

		}

		/**
		 * Save the current document window's data to the given file. This
		 * method is called by doSaveAs and handleSave.
		 *
		 * @param file The file to save data to.
		 */
		public void saveFile(File file) {
			try {
				// Create a table ot hold some comments about this file.
				FastTable<String> header = FastTable.newInstance();
				header.add(MessageFormat.format(RESBUNDLE.getString("fileCommentMsg1"),
						RESBUNDLE.getString("appName"), RESBUNDLE.getString("appVersion")));
				Date now = new Date();
				// The same instant is passed as both format arguments.
				header.add(MessageFormat.format(RESBUNDLE.getString("fileCommentMsg2"), now, now));

				// Create a database to hold the manually entered parameters.
				ParamDatabase manualParams = new ParamDatabase();

				// Create a database of the parameters the user did not enter
				// manually.
				ParamDatabase calculatedParams = new ParamDatabase();

				// Iterate through the parameter database and put parameters into
				// the correct location based on how they were entered...
				for (Param param : _pdb) {
					// The cast relies on initParams adding only AutoParam instances to _pdb.
					AutoParam ap = (AutoParam) param;
					if (ap.isManuallyInput())
						manualParams.put(ap.getLabel(), ap);
					else
						calculatedParams.put(ap.getLabel(), ap);
				}

				// XML objects sure make this easy...
				try (FileOutputStream stream = new FileOutputStream(file)) {
					XMLObjectWriter out = XMLObjectWriter.newInstance(stream);
					out.setBinding(new WingGeomXMLBinding());
					out.setIndentation("\t");
					// readFile reads these sections back in this same order, so reordering or renaming
					// them breaks loading of saved files.
					out.write(header, "Comments", FastTable.class);
					out.write(manualParams, "Inputs", ParamDatabase.class);
					out.write(calculatedParams, "Outputs", ParamDatabase.class);
					out.close();
				}

				// The title, modified mark and proxy icon are updated only after the whole file
				// has been written without an exception.
				setTitle(file.getName());
				MacOSUtilities.setModifiedMark(this, false);
				MacOSUtilities.setProxyIcon(this, file);
				// After a save the window counts as in use, so files opened later go into new
				// windows.
				this.isEmpty = false;
			} catch (IOException ioex) {
				JOptionPane.showMessageDialog(this, ioex.toString(), RESBUNDLE.getString("ioErrorTitle"),
						JOptionPane.ERROR_MESSAGE);
			} catch (XMLStreamException xmlex) {
				xmlex.printStackTrace();
				AppUtilities.showException(null, RESBUNDLE.getString("unexpectedTitle"),
						RESBUNDLE.getString("unexpectedMsg"), xmlex);
			}
		}

		/**
		 * Read data from the given file and load it into this document window.
		 *
		 * @param file File to read data from.
		 */
		void readFile(File file) throws IOException, XMLStreamException {
			// XML objects sure make this easy...
			// The binding sets the read input values directly on the parameters in _pdb.
			try (FileInputStream stream = new FileInputStream(file)) {
				XMLObjectReader in = XMLObjectReader.newInstance(stream);
				in.setBinding(new WingGeomXMLBinding());
				// The sections are read in the order saveFile writes them: Comments, then Inputs.
				// "Outputs" is never read, because every calculated value is rebuilt from the inputs
				// as each one is loaded.
				in.read("Comments", FastTable.class); // Read header comments but ignore them.
				in.read("Inputs", ParamDatabase.class);
				in.close();
			}

			setTitle(file.getName());
			MacOSUtilities.setModifiedMark(this, false);
			MacOSUtilities.setProxyIcon(this, file);
		}

		/**
		 * Save the contents of this document window as a PNG image to a file
		 * specified by the user via a file save dialog.
		 *
		 * @return false if the image was saved, true if the user cancelled the
		 * dialog.
		 * @throws IOException if an input or output exception occurred.
		 */
		private boolean doSaveAsPNG() throws IOException {
			// Construct a reasonable default file name
			String defName = RESBUNDLE.getString("untitled");
			String dir = null;
			File file = MacOSUtilities.getProxyIcon(this);
			if (file != null) {
				defName = file.getName();
				dir = file.getParent();
			}

			// Open a file chooser dialog box
			String autoExt = "png"; // Set automatic file extension
			ExtFilenameFilter ff = new ExtFilenameFilter(); // File name extension filter for dialog box
			ff.addExtension(autoExt);
			// The format argument puts the upper-case extension, "PNG", into the dialog title.
			String title = MessageFormat.format(RESBUNDLE.getString("fileSaveDialogMsg"), autoExt.toUpperCase());
			file = AppUtilities.selectFile4Save(this, title, dir, defName, ff, autoExt,
					RESBUNDLE.getString("fileExistsMsgFmt"), RESBUNDLE.getString("warningTitle"));

			if (Objects.nonNull(file)) {
				// See if we can write to this location.
				if (file.exists() && !file.canWrite())
					throw new IOException(RESBUNDLE.getString("canNotWrite2File"));

				// The image uses the panel's current on-screen size. A zero width or height makes
				// the BufferedImage constructor throw, and handleSaveAsPNG reports that as an
				// unexpected error.
				int width = _geomView.getWidth();
				int height = _geomView.getHeight();
				BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
				Graphics gimg = img.getGraphics();
				_geomView.paint(gimg);

				// The file chooser has already applied the "png" extension.
				ImageIO.write(img, "PNG", file);

				return false;
			}

			// A true return means the dialog was cancelled. The handlers ignore this value.
			return true;
		}

		/**
		 * Save the contents of this document window as a SVG image to a file
		 * specified by the user via a file save dialog.
		 *
		 * @return false if the image was saved, true if the user cancelled the
		 * dialog.
		 * @throws IOException if an input or output exception occurred.
		 */
		private boolean doSaveAsSVG() throws IOException {
			// Construct a reasonable default file name
			String defName = RESBUNDLE.getString("untitled");
			String dir = null;
			File file = MacOSUtilities.getProxyIcon(this);
			if (file != null) {
				defName = file.getName();
				dir = file.getParent();
			}

			// Open a file chooser dialog box
			String autoExt = "svg"; // Set automatic file extension
			ExtFilenameFilter ff = new ExtFilenameFilter(); // File name extension filter for dialog box
			ff.addExtension(autoExt);
			String title = MessageFormat.format(RESBUNDLE.getString("fileSaveDialogMsg"), autoExt.toUpperCase());
			file = AppUtilities.selectFile4Save(this, title, dir, defName, ff, autoExt,
					RESBUNDLE.getString("fileExistsMsgFmt"), RESBUNDLE.getString("warningTitle"));

			if (Objects.nonNull(file)) {
				// See if we can write to this location.
				if (file.exists() && !file.canWrite())
					throw new IOException(RESBUNDLE.getString("canNotWrite2File"));

				// The stream is closed here because savePanelAsSVG leaves closing to its caller.
				try (FileOutputStream outStream = new FileOutputStream(file)) {
					savePanelAsSVG(_geomView, outStream);
				}

				return false;
			}

			return true;
		}

		/**
		 * Save a copy of the contents of the given Swing component to the given output stream in SVG format.<br>
		 * This requires the JFreeSVG library.
		 *
		 * @param component The Swing component to be saved as an SVG file.
		 * @param outStream An output stream that the SVG data will be written to.  It is the
		 * 		responsibility of whoever created this output stream to close it at the appropriate time.
		 * @throws IOException if an error occurs.
		 */
		public void savePanelAsSVG(TopViewPanel component, OutputStream outStream) throws IOException {
			// The SVG is drawn at the panel's current on-screen size.
			String svg = generateSVG(component, component.getWidth(), component.getHeight());
			if (svg == null)
				throw new IOException("Problem with creating the SVG plot.");

			// The writer is flushed but not closed, so the caller's stream stays open. doSaveAsSVG
			// closes it through try-with-resources.
			PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outStream, "UTF-8"));
			// The DOCTYPE line is written before the SVG element.
			printWriter.println(
					"<!DOCTYPE svg PUBLIC \"-//W3C//DTD SVG 1.1//EN\" \"http://www.w3.org/Graphics/SVG/1.1/DTD/svg11.dtd\">");
			printWriter.println(svg);
			printWriter.flush();
		}

		private class WingGeomXMLBinding extends XMLBinding {

			/**
			 * One format instance is shared by reading and writing. On reading it resolves against
			 * the enclosing window's _pdb.
			 */
			private final XMLFormat<Param> paramXML = new XMLFormat<Param>(null) {
				/**
				 * Return the existing parameter in the database with the label
				 * given in the XML element.
				 */
				@Override
				public Param newInstance(Class<Param> clss, InputElement xml) throws XMLStreamException {
					// Reading never creates new parameters. Each element is matched by its label
					// to the parameter this window already holds, so values land in this window's
					// own linked database. A missing label attribute is looked up as the empty
					// string.
					String label = xml.getAttribute("label", "");
					return _pdb.get(label);
				}

				@Override
				public void read(InputElement xml, Param param) throws XMLStreamException {
					Parameter value = xml.getNext();
					AutoParam ap = (AutoParam) param;
					// The parameter is flagged as manual input before its value is set, which puts
					// it in the same category saveFile used when it wrote it under "Inputs".
					// updateChildren then recomputes everything that depends on it.
					ap.makeManuallyInput();
					ap.set(value);
					ap.updateChildren(); // This is the auto input parameter.
				}

				@Override
				public void write(Param param, OutputElement xml) throws XMLStreamException {
					xml.setAttribute("label", param.getLabel());
					xml.add(param.get());
				}
			};

			@SuppressWarnings("unchecked")
			public WingGeomXMLBinding() {
				// These aliases set the element names written into saved files. Changing them
				// makes earlier files unreadable.
				setAlias(String.class, "String");
				setAlias(Parameter.class, "Parameter");
				setAlias(AutoParam.class, "Param");
			}

			@SuppressWarnings("unchecked")
			@Override
			public <T> XMLFormat<T> getFormat(Class<T> clss) {
				// Every Param type, AutoParam included, goes through paramXML. paramXML is built
				// with a null class, so this override is the only way it gets used.
				if (Param.class.isAssignableFrom(clss)) {
					return (XMLFormat<T>) paramXML;
				}
				return super.getFormat(clss);
			}
		}

	} // end AppWindow class

} // end WingGeom class
