/*
 * Blocks for the whole upload, up to the 30-second timeout; the file stream is closed in finally
 * even when execute throws, and a missing file throws FileNotFoundException before any connection
 * is made.
 */
package com.alnora.app.util;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUploadUtil {

	/** Posts the file at path to url as a multipart "file" part and returns the answer's body. */
	public static String send(String url, String path) throws IOException {
		File file = new File(path);
		InputStream in = new FileInputStream(file);
		try {
			return Jsoup.connect(url).ignoreContentType(true).method(Connection.Method.POST)
					.data("file", file.getName(), in).timeout(30 * 1000).execute().body();
		} finally {
			in.close();
		}
	}
}
