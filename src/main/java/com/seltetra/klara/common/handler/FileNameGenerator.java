package com.seltetra.klara.common.handler;

import java.io.File;
import java.util.Random;

/**
 * Generates new file names for the file repository: the given prefix followed by
 * random letters and digits, e.g. /kla/klaS/FileRepository/RDB_AAAb1ayXy.
 */
public class FileNameGenerator {

	private static final String CHARS =
		"abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	private static final Random random = new Random();

	/**
	 * Returns prefix plus n generated characters, naming a file that does not exist yet.
	 */
	public String generateFileName(String prefix, int n) {
		String fileName;
		do {
			StringBuffer sb = new StringBuffer(prefix);
			for (int i = 0; i < n; i++) {
				sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
			}
			fileName = sb.toString();
		} while (new File(fileName).exists());
		return fileName;
	}
}
