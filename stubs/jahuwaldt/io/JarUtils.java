/*
 * Stand-in for the maker's I/O library (jahuwaldt.io), which cannot be had: written from its
 * callers in this project.
 */
package jahuwaldt.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

/**
 * Reading JAR files.
 */
public class JarUtils {
	/**
	 * Write every entry of the jar whose name starts with the prefix's name into the folder,
	 * keeping its path.
	 *
	 * @param jar a stream of the JAR file; it is not closed.
	 * @param dir the folder to write into.
	 * @param prefix the entry whose name the extracted entries' names start with.
	 */
	public static void extractJar(InputStream jar, File dir, JarEntry prefix) throws IOException {
		JarInputStream in = new JarInputStream(jar);
		for (JarEntry entry = in.getNextJarEntry(); entry != null; entry = in.getNextJarEntry()) {
			if (!entry.getName().startsWith(prefix.getName()))
				continue;
			File file = new File(dir, entry.getName());
			if (entry.isDirectory()) {
				file.mkdirs();
			} else {
				file.getParentFile().mkdirs();
				Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}
}
