/*
 * Stand-in for the maker's I/O library (jahuwaldt.io), which cannot be had: written from its
 * callers in this project.
 */
package jahuwaldt.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Temporary folders.
 */
public class FileUtils {
	/**
	 * @return a new, empty folder in the system's temporary folder, its name starting with the
	 * prefix.
	 */
	public static File createTempDirectory(String prefix) throws IOException {
		return Files.createTempDirectory(prefix).toFile();
	}

	/**
	 * Delete the folder and everything it holds.
	 *
	 * @return true if it is gone.
	 */
	public static boolean deleteDirectory(File dir) {
		File[] files = dir.listFiles();
		if (files != null)
			for (File file : files)
				deleteDirectory(file);
		return dir.delete();
	}
}
