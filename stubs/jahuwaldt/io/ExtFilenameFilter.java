/*
 * Stand-in for the maker's I/O library (jahuwaldt.io), which cannot be had: written from its
 * callers in this project.
 */
package jahuwaldt.io;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * Accepts the file names that end in one of its extensions, case aside.
 */
public class ExtFilenameFilter implements FilenameFilter {
	private final List<String> extensions = new ArrayList<>();

	public ExtFilenameFilter() {
	}

	public ExtFilenameFilter(String extension) {
		addExtension(extension);
	}

	/**
	 * @param extension an extension without its dot, such as "png".
	 */
	public void addExtension(String extension) {
		extensions.add(extension.toLowerCase());
	}

	@Override
	public boolean accept(File dir, String name) {
		String lower = name.toLowerCase();
		for (String ext : extensions)
			if (lower.endsWith("." + ext))
				return true;
		return false;
	}

	/**
	 * @return the patterns accepted, such as "*.png", as a file dialog describes the filter.
	 */
	@Override
	public String toString() {
		return "*." + String.join(", *.", extensions);
	}
}
