/*
 * Runs ParseKLAFilename on one full path in a child JVM and compares its whole trimmed output with
 * a single expected line of comma-separated fields.
 */
package com.seltetra.klara.common.ktutil;

import static org.junit.Assert.assertEquals;

import com.seltetra.klara.testsupport.ChildJvm;

import org.junit.Test;

/**
 * ParseKLAFilename splits a full KLA file name into its parts.
 */
public class ParseKLAFilenameTest {

	@Test
	public void parsesAFullName() throws Exception {
		// Fixing the child's time zone to UTC makes the printed Date the same on every host.
		ChildJvm run = ChildJvm.run("-Duser.timezone=UTC", ParseKLAFilename.class.getName(),
				"/kla/300/VT690/P186-SENSE-RTE63/D2DAOP320/1/RTE63/(4549)985804573.7.13");
		assertEquals(run.err, 0, run.exit);
		assertEquals("/kla/300/VT690/P186-SENSE-RTE63/D2DAOP320/1/RTE63/(4549)985804573.7.13,"
				+ "/kla/300/VT690/P186-SENSE-RTE63/D2DAOP320/1/RTE63/(4549)985804573.7.13,isValid=true,fileType=13,series=300,"
				+ "setName=VT690,lvlName=P186-SENSE-RTE63,extension=RTE63,program=D2DAOP320,revision=1,idNum=4549,timestamp=985804573,"
				+ "numDefects=7,fileType=13,Date=Wed Mar 28 18:36:13 UTC 2001", run.out.trim());
	}
}
