/*
 * Sends an X-Link file through a distribution profile stored in the database and checks that each
 * target received the same bytes. It also checks that saving a profile again does not duplicate
 * its print item, and that unreachable FTP and folder targets report failure. The profile is built
 * in memory, written with addToDB, committed and read back with createFromDB. Only the read-back
 * copy is given the file and distributed, so the test exercises the stored item rows rather than
 * the in-memory list. A pooled connection is borrowed and returned around each database step.
 */
package com.seltetra.klara.examples;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.klarf.KlarfDistributionParam;
import com.seltetra.klara.common.klarf.KlarfDistributionParamItem;
import com.seltetra.klara.testsupport.TestEnv;
import com.seltetra.klara.testsupport.Tools;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * an X-Link file goes out through a stored distribution profile by e-mail (OpenSMTPD,
 * mail for klara@localhost in ~klara/Maildir/new), by FTP (vsftpd, user klara) and into a folder.
 */
public class DistributionTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Builds an FTP item with sequence number 2 for user klara on localhost. The password and
	 * remote directory are parameters so the failure test can pass a wrong password.
	 */
	private static KlarfDistributionParamItem ftp(String password, String dir) {
		KlarfDistributionParamItem item = new KlarfDistributionParamItem(2, KlarfDistributionParamItem.FTP, "localhost");
		item.setParam2(dir);
		item.setParam3("klara");
		item.setParam4(password);
		return item;
	}

	@Test
	public void distributesByMailFtpAndIntoAFolder() throws Exception {
		TestEnv.database();
		// A name built from System.nanoTime keeps this run's file and profile apart from earlier
		// runs against the same database, mailbox and FTP home.
		String name = "xlink" + System.nanoTime() + ".klarf";
		File xlink = tmp.newFile(name);
		byte[] text = ("FileVersion 1 8;\nLotID \"" + name + "\";\nEndOfFile;\n").getBytes();
		Files.write(xlink.toPath(), text);
		File folder = tmp.newFolder();

		KlarfDistributionParam profile = new KlarfDistributionParam(-1);
		profile.setName(name);
		profile.addDistributionItem(new KlarfDistributionParamItem(1, KlarfDistributionParamItem.E_MAIL, "klara@localhost"));
		profile.addDistributionItem(ftp("klara", "/home/klara"));
		profile.addDistributionItem(new KlarfDistributionParamItem(3, KlarfDistributionParamItem.LOCAL_FILE, folder.getPath()));
		Connection c = ConnectionPool.getInstance().getConnection();
		KlarfDistributionParam stored;
		try {
			profile.addToDB(c);
			c.commit();
			stored = KlarfDistributionParam.createFromDB(c, profile.getId());
		} finally {
			ConnectionPool.getInstance().returnConnection(c);
		}
		// Three items read back show that every item row was stored and reloaded.
		assertEquals(3, stored.getDistributionItems().size());
		// These settings tell distributeXLinkFiles where the file lies and what text to send. The
		// mail check below expects the body to end with this text.
		stored.setKlarfDir(tmp.getRoot().getPath());
		stored.setKlarfFile(name);
		stored.setKlarfStr(new String(text));
		stored.setDistributeKlarf(true);

		// Zero means no item failed. The reads below then compare the FTP copy, the folder copy
		// and the mail body with the written text.
		assertEquals(0, stored.distributeXLinkFiles());
		assertArrayEquals(text, Files.readAllBytes(new File("/home/klara", name).toPath()));
		assertArrayEquals(text, Files.readAllBytes(new File(folder, name).toPath()));
		String mail = Tools.mail(name);
		assertTrue(mail, mail.contains("To: klara@localhost\n") && mail.endsWith("\n\n" + new String(text) + "\n"));

		// the short delete removes what the short addToDB stored
		c = ConnectionPool.getInstance().getConnection();
		try {
			KlarfDistributionParam.deleteDistribution(c, profile.getId(), false);
		} finally {
			ConnectionPool.getInstance().returnConnection(c);
		}
		// A null result means no profile row is left with that id.
		assertNull(Tools.sql("SELECT PROFILE_ID FROM T_DISTRIBUTION_PROFILE WHERE PROFILE_ID = ?", profile.getId()));
	}

	/** The printer items kept on every save are stored once, however often the profile is saved. */
	@Test
	public void savingAProfileAgainKeepsOnePrinterItem() throws Exception {
		TestEnv.database();
		KlarfDistributionParam profile = new KlarfDistributionParam(-1);
		profile.setName("printer" + System.nanoTime());
		profile.addDistributionItem(new KlarfDistributionParamItem(1, KlarfDistributionParamItem.PRINT, "lp0"));
		Connection c = ConnectionPool.getInstance().getConnection();
		try {
			profile.addToDB(c);
			c.commit();
			// Two more saves on the same profile after the commit. The count of 1 below shows that
			// a save replaces the print item row rather than adding one.
			profile.addToDB(c);
			profile.addToDB(c);
		} finally {
			ConnectionPool.getInstance().returnConnection(c);
		}
		assertEquals("1", Tools.sql("SELECT COUNT(*) FROM T_DISTRIBUTION_ITEM WHERE PROFILE_ID = ?", profile.getId()));
	}

	@Test
	public void unreachableTargetsReportFailure() throws Exception {
		// No database is set up here, because distributeFile works on the item alone.
		File xlink = tmp.newFile("x.klarf");
		KlarfDistributionParamItem ftp = ftp("wrong", "/home/klara");
		// With the wrong password the FTP item returns -1 and logs the host and the remote path,
		// which is the directory joined with the file name.
		assertEquals(-1, ftp.distributeFile(tmp.getRoot().getPath(), xlink.getName()));
		assertEquals("FTP Distribution. HostName : localhost RemoteFileName : /home/klara/x.klarf Failed.\n", ftp.getUserLogMsg());
		// A target folder that does not exist also returns -1, with the reason given in the log
		// message.
		KlarfDistributionParamItem local = new KlarfDistributionParamItem(3, KlarfDistributionParamItem.LOCAL_FILE, "/nonexistent");
		assertEquals(-1, local.distributeFile(tmp.getRoot().getPath(), xlink.getName()));
		assertEquals("Copied to : /nonexistent/x.klarf Failed due to Directory /nonexistent does not exist.\n", local.getUserLogMsg());
	}
}
