/*
 * Stores an R2W X-Link profile together with its reticle, stepper, cull, wafer and distribution
 * parameter sets, then reads it back. It exports the profile to XML and imports that XML as a
 * second profile, and compares the parameter sets of both as normalised text. Each parameter set
 * is stored first so that its id can be passed to the XLinkProfile constructor, and everything is
 * committed on the single connection borrowed before each test. Further tests check that deleting
 * a profile referenced by an Auto X-Link entry fails with a message naming the inspection station,
 * and that importing a file that is not XML fails with a format message.
 */
package com.seltetra.klara.examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.klarf.KlarfAutoParam;
import com.seltetra.klara.common.klarf.KlarfCullParam;
import com.seltetra.klara.common.klarf.KlarfDistributionParam;
import com.seltetra.klara.common.klarf.KlarfDistributionParamItem;
import com.seltetra.klara.common.klarf.KlarfReticleParam;
import com.seltetra.klara.common.klarf.KlarfStepperParam;
import com.seltetra.klara.common.klarf.KlarfWaferParam;
import com.seltetra.klara.common.klarf.XLinkProfile;
import com.seltetra.klara.common.klarf.XMLProfileGenerator;
import com.seltetra.klara.common.klarf.XMLProfileReader;
import com.seltetra.klara.testsupport.TestEnv;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

/**
 * an X-Link profile and its parameter sets go into the database, come back, are exported
 * to XML and imported from it again as a new profile with the same parameters.
 */
public class ProfileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Borrowed in connect and returned in release. storeProfile commits on it and the delete test
	 * rolls back on it.
	 */
	private Connection c;

	@Before
	public void connect() throws Exception {
		TestEnv.database();
		c = ConnectionPool.getInstance().getConnection();
	}

	@After
	public void release() {
		ConnectionPool.getInstance().returnConnection(c);
	}

	/** A stored R2W profile with its five parameter sets, committed. */
	private XLinkProfile storeProfile(String name) throws Exception {
		// Each set is created with id -1, and its getId is read only after addToDB, when the
		// profile constructor below needs it.
		KlarfReticleParam rp = new KlarfReticleParam(-1, name, "reticle", 1500, -2500, 1.01, 0.99, 0.1, -0.2, 90.0, (short) 2);
		rp.addToDB(c);
		KlarfStepperParam sp = new KlarfStepperParam(-1, name, "stepper");
		sp.setLotID("LOT7");
		sp.addToDB(c);
		KlarfCullParam cp = new KlarfCullParam();
		cp.setName(name);
		cp.setNewDefects(true);
		cp.addToDB(c);
		KlarfWaferParam wp = new KlarfWaferParam(-1);
		wp.setName(name);
		wp.setWaferToStepperRotation(180.0);
		wp.addToDB(c);
		KlarfDistributionParam dp = new KlarfDistributionParam(-1);
		dp.setName(name);
		dp.addDistributionItem(new KlarfDistributionParamItem(1, KlarfDistributionParamItem.LOCAL_FILE, "/kla/klaS/tmp"));
		dp.addDistributionItem(new KlarfDistributionParamItem(2, KlarfDistributionParamItem.E_MAIL, "klara@localhost"));
		dp.addToDB(c);
		// The ids are passed in the order reticle, stepper, cull, distribution, wafer, so the
		// wafer id comes last even though it was stored before the distribution set.
		XLinkProfile p = new XLinkProfile(-1, name, "profile", XLinkProfile.R2W, rp.getId(), sp.getId(), cp.getId(), dp.getId(), wp.getId());
		p.addToDB(c);
		c.commit();
		return p;
	}

	/**
	 * The parameter sets of a stored profile as text, without their ids and names and with blanks
	 * collapsed (an imported cull set keeps the blank the export puts before its area list).
	 */
	private String parameters(XLinkProfile p) throws Exception {
		String s = KlarfReticleParam.createFromDB(c, p.getReticleParamId()).toKTString() + "\n"
				+ KlarfStepperParam.createFromDB(c, p.getStepperParamId()).toKTString() + "\n"
				+ KlarfCullParam.createFromDB(c, p.getCullParamId()).toKTString() + "\n"
				+ KlarfWaferParam.createFromDB(c, p.getWaferParamId()).toKTString() + "\n"
				+ KlarfDistributionParam.createFromDB(c, p.getDistributionParamId()).toKTString();
		// The (?m) flag makes ^ and $ match at each line, so only whole ID and Name lines are
		// blanked. Those lines differ between the stored and the imported copy even when the
		// parameters are equal.
		return s.replaceAll("(?m)^(ID|Name) .*$", "").replaceAll("\\s+", " ");
	}

	@Test
	public void storesExportsAndImportsAProfile() throws Exception {
		String name = "Profile" + System.nanoTime();
		XLinkProfile stored = storeProfile(name);
		XLinkProfile read = XLinkProfile.createFromDB(c, stored.getId());
		// The prefixed name is the profile type, then " - ", then the name.
		assertEquals("R2W - " + name, read.getPrefixedName());
		assertEquals(stored.getWaferParamId(), read.getWaferParamId());
		// The reticle offset 1500, -2500 given to the constructor is shown as (1500.0, -2500.0).
		assertTrue(parameters(read).contains("IR to Reticle Offset. : (1500.0, -2500.0)"));
		assertTrue(parameters(read).contains("Local File /kla/klaS/tmp"));

		File xml = new File(tmp.getRoot(), "profile.xml");
		XMLProfileGenerator.xmlProfileGenerator(stored.getId(), xml.getPath());
		Element e = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml)
				.getElementsByTagName("ProfileId").item(0);
		assertEquals(name, e.getAttribute("profileName"));
		assertEquals("" + stored.getReticleParamId(), e.getAttribute("ReticleId"));

		int id = XMLProfileReader.readXML(xml.getPath());
		XLinkProfile imported = XLinkProfile.createFromDB(c, id);
		// The name is taken, so the import stores it with its new id appended.
		assertEquals("R2W - " + name + "_" + id, imported.getPrefixedName());
		// After ids and names are removed, the imported sets must match the stored ones exactly.
		assertEquals(parameters(read), parameters(imported));
	}

	@Test
	public void profileUsedByAutoXLinkIsNotDeleted() throws Exception {
		XLinkProfile p = storeProfile("Auto" + System.nanoTime());
		KlarfAutoParam auto = new KlarfAutoParam();
		// A type built from nanoTime gives the expected message a station name that no other entry
		// shares.
		auto.setIsType("IS" + System.nanoTime());
		auto.setProfileId(p.getId());
		auto.addToDB(c);
		try {
			XLinkProfile.deleteProfile(c, p.getId(), true);
			fail("deleted a profile in use");
		} catch (Exception e) {
			assertEquals("The profile is being used in Auto X-LINK for the following Inspection Stations : " + auto.getIsType(),
					e.getMessage());
		} finally {
			// The rollback undoes the uncommitted auto entry and anything the refused delete
			// wrote. The profile survives because storeProfile committed it, which the next line
			// checks.
			c.rollback();
		}
		assertEquals(p.getName(), XLinkProfile.createFromDB(c, p.getId()).getName());
	}

	@Test
	public void importRejectsAFileThatIsNoXml() throws Exception {
		File f = tmp.newFile("profile.xml");
		Files.write(f.toPath(), "no xml".getBytes());
		try {
			XMLProfileReader.readXML(f.getPath());
			fail("imported a file that is no XML");
		} catch (Exception e) {
			// Any exception type passes, as long as it carries this exact message with the file
			// path.
			assertEquals("The given file " + f.getPath() + " is not in proper format.", e.getMessage());
		}
	}
}
