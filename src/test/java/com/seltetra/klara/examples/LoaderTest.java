/*
 * Writes 200 and 300 series process programs and IRs under /kla/<series>/<set>/ paths and loads
 * them through LoaderExample. It then queries the rows the loaders stored, filtering on an FM id
 * drawn from the FM_ID sequence before each test. A set name built from System.nanoTime keeps each
 * run's files and rows apart from earlier ones. The 200 series files are plain text. The 300
 * series IR is built through the object layer, written with writeToFile and then patched at the
 * byte level before loading.
 */
package com.seltetra.klara.examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.handler.TwoXXLoader;
import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.KT9XException;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.objlayer3xx.IRDetails;
import com.seltetra.klara.common.objlayer3xx.InspectionArea;
import com.seltetra.klara.common.objlayer3xx.InspectionReportGrid;
import com.seltetra.klara.common.objlayer3xx.ThreeXXDefect;
import com.seltetra.klara.common.objlayer3xx.ThreeXXIR;
import com.seltetra.klara.testsupport.TestEnv;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * a 200 and a 300 series process program and IR, written by hand after the loaders'
 * parsers under /kla/series/set/level/... names (each run under a set name of its own), are
 * registered and loaded into the database by LoaderExample.
 */
public class LoaderTest {

	/**
	 * Borrowed from the pool before each test and returned after it. It is used for the FM id
	 * lookup, for rows and for the duplicate-load check.
	 */
	private Connection c;
	private final String set = "LOAD" + System.nanoTime();
	/**
	 * The next value of the FM_ID sequence. It appears in parentheses in each IR file name and is
	 * the only parameter that rows binds, so every query passed to rows needs exactly one
	 * placeholder for it.
	 */
	private int fmId;

	@Before
	public void connect() throws Exception {
		TestEnv.database();
		c = ConnectionPool.getInstance().getConnection();
		fmId = KTUtil.getNextVal(c, "FM_ID");
	}

	@After
	public void release() {
		ConnectionPool.getInstance().returnConnection(c);
	}

	/**
	 * Creates the missing parent folders first, since the /kla paths are new for each set name.
	 * The text is encoded with the platform default charset.
	 */
	private static File write(String path, String text) throws Exception {
		File f = new File(path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes());
		return f;
	}

	/** Writes the 2xx process program and IR; returns their paths. */
	private String[] twoXX() throws Exception {
		String level = "/kla/200/" + set + "/LVL2/";
		File pp = write(level + "1700000000.1", "// Filename: " + level + "1700000000.1\nKLA_200_Process_Program\n{\n"
				+ "KLA_Set_Data\n{\nDie_Array_Type = SQUARE_ARRAY,\nRows = 2,\nColumns = 3,\nCommon_Origin_Fields\n{\n"
				+ "Common_Origin_Point = [1.5, 2.5],\nCommon_Die_Size = [5000.0, 4000.0],\n}\n}\n"
				+ "KLA_Level_Data\n{\nX_Theta = 0,\n}\n}\n");
		// The FM id goes in parentheses before the rest of the file name. The query below reads
		// EXT2 back as the extension name.
		String irName = level + "_e_/_e_/EXT2/(" + fmId + ")1700000100.2.2";
		File ir = write(irName, "COMMENT : 200 Series Inspection Defect Report\n"
				+ "        Filename:           \"" + irName + "\"\n"
				+ "        File Creation Time: \"Tue Nov 14 22:13:20 2023\"\n"
				+ "        KLA Machine:        \"KLA7\";\nFileVersion               1 2;\n"
				+ "FileTimestamp             11-14-23 22:13:20;\nKLA_Machine_Type  KLA_238_SERIES;\n"
				+ "DefectRecordSpec 8\nDEFECTID X Y XSIZE YSIZE DEFECTAREA CLASS OBJECTIVE;\nDefectList\n"
				+ "1 100.5 200.25 1.5 2.0 3.0 3 LEFT\n2 300.0 400.0 0.5 0.75 0.4 0 RIGHT;\nEndOfFile;\n");
		return new String[] {pp.getPath(), ir.getPath()};
	}

	/**
	 * Each row becomes its columns joined by single spaces. A null column appears as "null"
	 * because a null String is appended. The result set is closed together with its statement.
	 */
	private List<String> rows(String sql) throws Exception {
		List<String> rows = new ArrayList<String>();
		try (PreparedStatement ps = c.prepareStatement(sql)) {
			ps.setInt(1, fmId);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				StringBuilder row = new StringBuilder();
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					row.append(i > 1 ? " " : "").append(rs.getString(i));
				}
				rows.add(row.toString());
			}
		}
		return rows;
	}

	@Test
	public void loads2xxProcessProgramAndIR() throws Exception {
		LoaderExample.main(twoXX());
		// Locations and sizes are stored multiplied by 1000: 100.5 becomes 100500, 200.25 becomes
		// 200250 and 1.5 becomes 1500. The objectives LEFT and RIGHT are stored as 1 and 2.
		assertEquals(Arrays.asList("1 100500 200250 1500 3 1", "2 300000 400000 500 0 2"), rows(
				"SELECT DEFECT_ID, LOCATION_X, LOCATION_Y, SIZE_X, USER_CLASSIFICATION, OBJECTIVE FROM T_2XX_DEFECT WHERE FM_ID = ? ORDER BY 1"));
		// Rows 2 and columns 3 come from the process program's Rows and Columns. KLA_238 is the
		// machine type KLA_238_SERIES without its suffix.
		assertEquals(Arrays.asList("KLA_238 EXT2 2023-11-14 22:15:00 2 3"), rows("SELECT i.SYSTEM_NAME, i.EXTENSION_NAME, "
				+ "i.INSPECTION_TIMESTAMP, s.NO_OF_ROWS, s.NO_OF_COLUMNS FROM T_INSPECTION_REPORT_KLARA i "
				+ "JOIN T_2XX_KLA_SET_DATA s ON s.PP_ID = i.PP_ID WHERE i.FM_ID = ?"));
	}

	@Test
	public void loads3xxProcessProgramAndIR() throws Exception {
		String program = "/kla/300/" + set + "/LVL3/PRG3/2/";
		File pp = write(program + "1700000000.3", "KLA_Inspection_Process_Program\n{\nProcess_Program_Header\n{\n"
				+ "PP_Format = \"3.1\",\nCreation_Date = \"14-Nov-23\",\nSpecimen_Type = PLATE,\n}\n"
				+ "Archiving_Parameters\n{\nSet_Name = \"" + set + "\",\nLevel = \"LVL3\",\nProg_Name = \"PRG3\",\n"
				+ "Prog_Version = 2,\n}\nPlate_Description\n{\nPlate_Type = RETICLE,\nRef_Mark = [1.5, 2.5],\n}\n"
				+ "Inspection_Parameters\n{\nPixel_Size = P25um,\nAlg_Id = \"ALG7\",\nMin_Defect_Size = 0.5,\n}\n"
				+ "Inspection_Area_Definitions\n{\nIAD_Header\n{\nInspection_Type = DIE_TO_DIE,\n}\n"
				+ "Placement\n{\nRow_Count = 2,\nColumn_Count = 3,\n}\n}\n}\n");
		ThreeXXIR ir = new ThreeXXIR();
		IRDetails details = new IRDetails();
		details.setInspectionStartTimestamp(KTUtil.toCalendar(1700000100000L));
		details.setInspectionTerminationTimestamp(KTUtil.toCalendar(1700000200000L));
		details.setNumberOfGrids(1);
		ir.setIrDetails(details);
		ir.setInspectionTimestamp(KTUtil.toCalendar(1700000150000L));
		ir.setSetName(set);
		ir.setLevelName("LVL3");
		ir.setExtensionName("EXT3");
		ir.setProgramName("PRG3");
		// two inspection areas, with defects 1 and 2 and with defect 3
		InspectionReportGrid grid = new InspectionReportGrid();
		grid.setNumberOfIAs(2);
		for (int a = 1; a <= 2; a++) {
			InspectionArea area = new InspectionArea();
			area.setIaName("AREA" + a);
			area.setNumberOfDefects(3 - a);
			// For a = 1 the loop takes i = 1 and 2. For a = 2 the i <= 3 bound stops it after i =
			// 3, which matches the defect counts 3 - a, that is 2 and 1.
			for (int i = 2 * a - 1; i <= 2 * a && i <= 3; i++) {
				ThreeXXDefect d = new ThreeXXDefect();
				// Defect i sits at (1000i, 2000i) with size (10i, 20i) and user class i + 4, so
				// defect 3 reads back as 3000 6000 30 7.
				d.setLocation(new Coordinate(1000 * i, 2000 * i));
				d.setSize(new Coordinate(10 * i, 20 * i));
				d.setDefectNumber(i);
				d.setUserClassification(i + 4);
				area.addDefect(d);
			}
			grid.addInspectionArea(area);
		}
		ir.addIrGrid(grid);
		File irFile = new File(program + "EXT3/(" + fmId + ")1700000150.2.4");
		irFile.getParentFile().mkdirs();
		ir.writeToFile(irFile.getPath());
		// The writer gives a grid one area offset; the file holds one per area, before the first.
		byte[] bytes = Files.readAllBytes(irFile.toPath());
		// The existing offset is the four bytes just before the first area name, so the insertion
		// point lies four bytes before AREA1. ISO-8859-1 maps each byte to one char, so the string
		// index equals the byte index.
		int first = new String(bytes, "ISO-8859-1").indexOf("AREA1") - 4;
		byte[] withOffsets = new byte[bytes.length + 4];
		System.arraycopy(bytes, 0, withOffsets, 0, first);
		// The bytes before the offset stay in place and the rest moves four bytes on, leaving four
		// zero bytes as an extra offset slot ahead of the existing one.
		System.arraycopy(bytes, first, withOffsets, first + 4, bytes.length - first);
		Files.write(irFile.toPath(), withOffsets);

		LoaderExample.main(new String[] {pp.getPath(), irFile.getPath()});
		assertEquals(Arrays.asList("1 1000 2000 10 5", "2 2000 4000 20 6", "3 3000 6000 30 7"), rows(
				"SELECT DEFECT_NUMBER, LOCATION_X, LOCATION_Y, SIZE_X, USER_CLASSIFICATION FROM T_3XX_DEFECT WHERE FM_ID = ? ORDER BY 1"));
		// The minimum defect size 0.5 is stored as 500, the same factor of 1000 seen in the sizes.
		// Revision 2 matches both Prog_Version and the program folder.
		assertEquals(Arrays.asList("PRG3 2 2023-11-14 22:15:50 P25um 500"), rows("SELECT i.PROGRAM_NAME, i.PROGRAM_REVISION, "
				+ "i.INSPECTION_TIMESTAMP, p.PIXEL_SIZE, p.MIN_DEFECT_SIZE FROM T_INSPECTION_REPORT_KLARA i "
				+ "JOIN T_3XX_INSPECTION_PARAMETERS p ON p.PP_ID = i.PP_ID WHERE i.FM_ID = ?"));
	}

	@Test
	public void anIRIsLoadedOnlyOnce() throws Exception {
		String[] files = twoXX();
		LoaderExample.main(files);
		try {
			// Loading the same IR again under the same FM id must throw KT9XException with error
			// code 21. Any other exception type propagates and fails the test.
			new TwoXXLoader().loadIRFile(c, files[1], fmId);
			fail("loaded the IR twice");
		} catch (KT9XException e) {
			assertEquals(21, e.getErrorCode());
		}
	}
}
