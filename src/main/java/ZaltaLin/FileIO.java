/*
 * Returns a file's text when it exists; otherwise writes the given defaults to it and returns
 * them, as it also does after any I/O error.
 */
package ZaltaLin;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class FileIO {

	public static String loadFile(String name, String defaults) {
		Path path = Paths.get(name);
		try {
			if (Files.exists(path)) {
				return new String(Files.readAllBytes(path));
			}
			Files.write(path, defaults.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return defaults;
	}
}
