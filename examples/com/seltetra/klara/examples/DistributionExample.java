package com.seltetra.klara.examples;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.klarf.KlarfDistributionParam;
import com.seltetra.klara.common.klarf.KlarfDistributionParamItem;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;

/**
 * Distribution of X-Link files: stores a distribution profile with an e-mail, an FTP and
 * a local-folder item, reads it back from the database and distributes one X-Link (KLARF) file
 * through it: the file's text by e-mail, the file by FTP and a copy into the folder.
 * Usage: DistributionExample xlinkFile [email ftpHost ftpUser ftpPassword ftpDir saveDir]
 * (defaults klara@localhost localhost klara klara /home/klara /kla/klaS/tmp).
 */
public class DistributionExample {

	public static void main(String[] args) throws Exception {
		File file = new File(args[0]).getAbsoluteFile();
		String[] a = args.length >= 7 ? args
				: new String[] {args[0], "klara@localhost", "localhost", "klara", "klara", "/home/klara", "/kla/klaS/tmp"};

		KlarfDistributionParam profile = new KlarfDistributionParam(-1);
		profile.setName("Distribution" + System.currentTimeMillis());
		profile.addDistributionItem(new KlarfDistributionParamItem(1, KlarfDistributionParamItem.E_MAIL, a[1]));
		KlarfDistributionParamItem ftp = new KlarfDistributionParamItem(2, KlarfDistributionParamItem.FTP, a[2]);
		ftp.setParam2(a[5]);
		ftp.setParam3(a[3]);
		ftp.setParam4(a[4]);
		profile.addDistributionItem(ftp);
		profile.addDistributionItem(new KlarfDistributionParamItem(3, KlarfDistributionParamItem.LOCAL_FILE, a[6]));

		ConnectionPool pool = ConnectionPool.getInstance();
		Connection c = pool.getConnection();
		KlarfDistributionParam stored;
		try {
			profile.addToDB(c);
			c.commit();
			stored = KlarfDistributionParam.createFromDB(c, profile.getId());
		}
		finally {
			pool.returnConnection(c);
		}
		System.out.println(stored.toKTString());

		stored.setKt9xUserName("Auto");
		stored.setKlarfDir(file.getParent());
		stored.setKlarfFile(file.getName());
		stored.setKlarfStr(new String(Files.readAllBytes(file.toPath())));
		stored.setDistributeKlarf(true);
		int result = stored.distributeXLinkFiles();
		System.out.println("distributeXLinkFiles returned " + result);
	}
}
