/*
 * Runs NetworkServiceUtil in child JVMs against this machine's own servers. With -ftpFile it
 * uploads to localhost, and with -email it sends mail. The checks read the results straight from
 * the local system: the uploaded bytes under KLARA_HOME, the XLinkUserMessage.log line for a
 * missing source, and the delivered mail text through Tools.mail.
 */
package com.seltetra.klara.common.ktutil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seltetra.klara.testsupport.ChildJvm;
import com.seltetra.klara.testsupport.Tools;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * NetworkServiceUtil uploads a file to this machine's FTP server (user klara) and sends
 * a mail through its SMTP server, delivered to klara's Maildir.
 */
public class NetworkServiceUtilTest {

	/**
	 * Remote paths are built under this directory and read back from it directly, so the upload
	 * must land at exactly that path.
	 */
	private static final String KLARA_HOME = "/home/klara";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void uploadsAFileByFtp() throws Exception {
		File local = tmp.newFile();
		// Holds all 256 byte values; the cast wraps 128..255 to negative bytes, and 10 and 13 are
		// among them.
		byte[] bytes = new byte[256];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) i; // binary: CR and LF must come through as they are
		}
		Files.write(local.toPath(), bytes);
		// The nanoTime suffix keeps runs from reading each other's uploads.
		Path remote = Paths.get(KLARA_HOME, "t12-" + System.nanoTime() + ".bin");
		try {
			ChildJvm run = ChildJvm.run(NetworkServiceUtil.class.getName(), "-ftpFile", "localhost", remote.toString(), "klara", "klara",
					local.getPath(), "true");
			assertEquals(run.err, 0, run.exit);
			// Byte-for-byte equality fails if any line ending was translated.
			assertArrayEquals(bytes, Files.readAllBytes(remote));
		} finally {
			// Runs even when an assertion fails, so no upload is left behind.
			Files.deleteIfExists(remote);
		}
	}

	@Test
	public void aMissingLocalFileIsReportedInTheUserMessageLog() throws Exception {
		String missing = tmp.getRoot() + "/missing-" + System.nanoTime();
		ChildJvm run = ChildJvm.run(NetworkServiceUtil.class.getName(), "-ftpFile", "localhost", KLARA_HOME + "/t12.bin", "klara", "klara",
				missing, "true");
		// A missing source still ends with exit code 0; the failure is visible only in the log.
		assertEquals(run.err, 0, run.exit);
		String log = new String(Files.readAllBytes(Paths.get(LogInfo.standardLogDirectory, "XLinkUserMessage.log")), StandardCharsets.UTF_8);
		// The message must end with a newline right after the path.
		assertTrue(log.contains("File not found " + missing + "\n"));
	}

	@Test
	public void sendsAMail() throws Exception {
		// A unique subject lets Tools.mail pick out this message among earlier ones.
		String subject = "Klara mail " + System.nanoTime();
		ChildJvm run = ChildJvm.run(NetworkServiceUtil.class.getName(), "-email", "klara", "klara@localhost", subject, "Hello from Klara");
		assertEquals(run.err, 0, run.exit);
		String text = Tools.mail(subject);
		// The blank line separates the headers from the body.
		assertTrue(text, text.contains("To: klara@localhost\n") && text.contains("\n\nHello from Klara\n"));
	}
}
