/*
 * Stores one reticle, stepper, cull, wafer and distribution parameter set under a shared,
 * time-stamped name, then an R2W profile that points at their database ids, and prints the profile
 * as read back. The profile id then drives an XML export to the given file, and importing that
 * file yields the id of a second profile, whose reticle name and distribution item count are
 * printed. Two separate pooled connections are used, one for storing and one after the import.
 */
package com.seltetra.klara.examples;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.klarf.KlarfCullParam;
import com.seltetra.klara.common.klarf.KlarfDistributionParam;
import com.seltetra.klara.common.klarf.KlarfDistributionParamItem;
import com.seltetra.klara.common.klarf.KlarfReticleParam;
import com.seltetra.klara.common.klarf.KlarfStepperParam;
import com.seltetra.klara.common.klarf.KlarfWaferParam;
import com.seltetra.klara.common.klarf.XLinkProfile;
import com.seltetra.klara.common.klarf.XMLProfileGenerator;
import com.seltetra.klara.common.klarf.XMLProfileReader;

import java.sql.Connection;

/**
 * X-Link profiles: creates the parameter sets and an R2W profile, stores them, reads the
 * profile back, exports it to XML and imports that XML as a new profile.
 * Usage: ProfileExample [xmlFile] (default /kla/klaS/tmp/profile.xml).
 */
public class ProfileExample {

	public static void main(String[] args) throws Exception {
		String xmlFile = args.length > 0 ? args[0] : "/kla/klaS/tmp/profile.xml";
		// The millisecond clock makes each run's name differ from the names of earlier runs.
		String name = "Example" + System.currentTimeMillis();
		ConnectionPool pool = ConnectionPool.getInstance();
		Connection c = pool.getConnection();
		int profileId;
		try {
			// Every parameter set starts with id -1 and is read with getId after addToDB, which is
			// how the profile below gets the ids of the rows just stored.
			KlarfReticleParam rp = new KlarfReticleParam(-1, name, "reticle", 1500, -2500, 1.01, 0.99, 0.1, -0.2, 90.0, (short) 2);
			rp.addToDB(c);
			KlarfStepperParam sp = new KlarfStepperParam(-1, name, "stepper");
			sp.setDiePitchX(12000.0);
			sp.setLotID("LOT7");
			sp.addToDB(c);
			KlarfCullParam cp = new KlarfCullParam();
			cp.setName(name);
			cp.setNewDefects(true);
			cp.setInspectionAreaIdxList("1,3");
			cp.addToDB(c);
			KlarfWaferParam wp = new KlarfWaferParam(-1);
			wp.setName(name);
			wp.setWaferToStepperRotation(180.0);
			wp.setLotID("LOT7");
			wp.addToDB(c);
			KlarfDistributionParam dp = new KlarfDistributionParam(-1);
			dp.setName(name);
			dp.setOutputFileName("xlink%#");
			dp.addDistributionItem(new KlarfDistributionParamItem(1, KlarfDistributionParamItem.LOCAL_FILE, "/kla/klaS/tmp"));
			dp.addDistributionItem(new KlarfDistributionParamItem(2, KlarfDistributionParamItem.E_MAIL, "klara@localhost"));
			dp.addToDB(c);

			XLinkProfile profile = new XLinkProfile(-1, name, "example profile", XLinkProfile.R2W,
					rp.getId(), sp.getId(), cp.getId(), dp.getId(), wp.getId());
			profile.addToDB(c);
			// One commit covers all six inserts, after which the profile is read back on the same
			// connection.
			c.commit();
			profileId = profile.getId();

			XLinkProfile read = XLinkProfile.createFromDB(c, profileId);
			System.out.println("stored " + read.getPrefixedName() + " id " + read.getId()
					+ " reticle " + read.getReticleParamId() + " stepper " + read.getStepperParamId()
					+ " cull " + read.getCullParamId() + " distribution " + read.getDistributionParamId()
					+ " wafer " + read.getWaferParamId());
		}
		finally {
			pool.returnConnection(c);
		}

		// Export and import run between the two connections; only profileId and the file name pass
		// from the first block to the second.
		XMLProfileGenerator.xmlProfileGenerator(profileId, xmlFile);
		System.out.println("exported " + xmlFile);

		int imported = XMLProfileReader.readXML(xmlFile);
		c = pool.getConnection();
		try {
			XLinkProfile copy = XLinkProfile.createFromDB(c, imported);
			KlarfDistributionParam dist = KlarfDistributionParam.createFromDB(c, copy.getDistributionParamId());
			System.out.println("imported " + copy.getPrefixedName() + " id " + copy.getId()
					+ " reticle " + KlarfReticleParam.createFromDB(c, copy.getReticleParamId()).getName()
					+ " distribution items " + dist.getDistributionItems().size());
		}
		finally {
			pool.returnConnection(c);
		}
	}
}
