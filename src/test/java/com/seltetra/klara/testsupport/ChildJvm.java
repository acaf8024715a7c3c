package com.seltetra.klara.testsupport;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A command-line tool run as its users run it, `java <class> args`, in a child JVM with the test
 * JVM's classpath and the --add-exports flag the tree needs. The arguments are the JVM options
 * (if any), the class and its arguments; the exit code, stdout and stderr are kept.
 */
public final class ChildJvm {

	public final int exit;
	public final String out, err;

	private ChildJvm(int exit, String out, String err) {
		this.exit = exit;
		this.out = out;
		this.err = err;
	}

	public static ChildJvm run(String... args) throws Exception {
		List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
				"--add-exports", "java.base/sun.net.smtp=ALL-UNNAMED", "-cp", System.getProperty("java.class.path")));
		command.addAll(Arrays.asList(args));
		File out = File.createTempFile("child", ".out"), err = File.createTempFile("child", ".err");
		try {
			int exit = new ProcessBuilder(command).redirectOutput(out).redirectError(err).start().waitFor();
			return new ChildJvm(exit, new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8),
					new String(Files.readAllBytes(err.toPath()), StandardCharsets.UTF_8));
		} finally {
			out.delete();
			err.delete();
		}
	}
}
