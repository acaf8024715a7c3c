package com.seltetra.klara.testsupport;

import com.seltetra.klara.common.enc.Blowfish;
import com.seltetra.klara.common.klarf.Klarf;
import com.seltetra.klara.common.klarf.KlarfDefect;
import com.seltetra.klara.common.klarf.KlarfHeader;
import com.seltetra.klara.common.ktutil.Int2;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.objlayerSLX.DefectList;
import com.seltetra.klara.common.objlayerSLX.Image;
import com.seltetra.klara.common.objlayerSLX.Inspection;
import com.seltetra.klara.common.objlayerSLX.MagicCookie;
import com.seltetra.klara.common.objlayerSLX.Recipe;
import com.seltetra.klara.common.objlayerSLX.SLXDefect;
import com.seltetra.klara.fe6xxinterface.common.dataclasses.ProtocolVersionInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashSet;

/**
 * Sample input written by the project's own writers: an SLX recipe, an SLX IR and KLARF files
 * (.klarf, or .rff for UpdateUserClassification) for the IR's defects. Recipe and IR objects can
 * only be built by their stream readers, so each is read from a minimal stream assembled in the
 * reader's order (zero runs are empty parts: counts, strings and flags of 0) and then written by
 * Recipe.writeRecipeToStream or Inspection.writeInspToStream. Reading the IR registers its user
 * classes (DefectType), so outside standalone mode the database must be up (TestEnv.database()).
 */
public final class SampleFiles {

	/** IR and recipe format version of the samples, the newest the Fe6xx side handles. */
	public static final int VERSION = ProtocolVersionInfo.CURRENT_IR_FORMAT_VERSION;
	public static final String PLATE = "SAMPLE_PLATE", RUN = "RUN1", RECIPE = "SAMPLE_RCP";
	/** The IR's defects: ids 1 to 3, locations in nm, surfaces and user classes. */
	public static final int[] X = {52250000, 70125000, 98000000}, Y = {61500000, 40000000, 120500000};
	public static final int[] SURFACE = {0, 0, 2};
	public static final String[] CLASSES = {"PARTICLE", "CLEAR", "PARTICLE"};
	/** Defects 1 and 2 carry two 16 x 16 images each (RevTestTrans, RevTestRefl), Blowfish-encrypted. */
	public static final int IMAGES = 2, SIDE = 16;
	private static final int T0 = 1700000000, LO = 10000000, HI = 140000000;

	private SampleFiles() {
	}

	public static File writeRecipe(File dir) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		recipe(new DataOutputStream(b));
		Recipe recipe = new Recipe(new DataInputStream(new ByteArrayInputStream(b.toByteArray())), new Blowfish());
		File f = new File(dir, "sample.rcp");
		try (DataOutputStream dos = new DataOutputStream(new FileOutputStream(f))) {
			recipe.writeRecipeToStream(dos, VERSION);
		}
		return f;
	}

	/**
	 * The report is read without decryption, so its images are encrypted here with the cipher
	 * the reader keyed for this version (Inspection.deriveEncrKey) before it is written.
	 */
	public static File writeIR(File dir) throws Exception {
		Inspection ir = new Inspection(new DataInputStream(new ByteArrayInputStream(ir())), true, false);
		for (Object list : ir.getDefectListVector()) {
			for (Object defect : ((DefectList) list).getDefectVector()) {
				for (Object image : ((SLXDefect) defect).getImageVector()) {
					byte[] px = ((Image) image).getImageData();
					((Image) image).setImageData(ir.getCryptoUtil().encrypt(px, px.length));
				}
			}
		}
		File f = new File(dir, "sample.ir");
		ir.writeInspToStream(new DataOutputStream(new FileOutputStream(f)));
		return f;
	}

	/**
	 * A KLARF for the IR's defects, giving defect i the class classes[i]. The ResultsID ends in
	 * fmId, where UpdateUserClassification looks for the IR; name ends in .klarf or .rff.
	 */
	public static File writeKlarf(File dir, String name, int fmId, String... classes) throws Exception {
		return writeKlarf(dir, name, fmId, 1, classes);
	}

	/** As above, with the defects listed repeats times, each copy 0.5 um further right (W2R repeaters). */
	public static File writeKlarf(File dir, String name, int fmId, int repeats, String... classes) throws Exception {
		Klarf klarf = new Klarf();
		KlarfHeader h = klarf.getKlarfHeader();
		h.setFileTimestamp("11-14-23 22:13:20");
		h.setResultsTimestamp("11-14-23 22:13:20");
		h.setSetupTimestamp("11-14-23 22:13:20");
		h.setInspectionStationIDFields("\"KLA\" \"6XX\" \"SAMPLE6XX\"");
		h.setResultsID(PLATE + "." + RUN + "." + fmId);
		h.setLotID(PLATE);
		h.setSetupID(RECIPE);
		h.setCoordinatesMirrored(KlarfHeader.NON_MIRRORED);
		h.setSampleSize(new Int2(152400, 0)); // um, a 6" plate
		// The class lookup entries can only be made by its reader.
		StringBuilder lookup = new StringBuilder();
		LinkedHashSet<String> names = new LinkedHashSet<String>(Arrays.asList(classes));
		int n = 0;
		for (String c : names) {
			lookup.append(++n).append(" \"").append(c).append("\"\n");
		}
		klarf.getKlarfClassLookup().load(new LineNumberReader(new StringReader(lookup + "DefectRecordSpec")),
				"ClassLookup " + n);
		for (int i = 0; i < X.length * repeats; i++) {
			KlarfDefect d = new KlarfDefect();
			d.setDefectId(i + 1);
			d.setXRel(X[i % X.length] / 1000.0 + i / X.length * 0.5);
			d.setYRel(Y[i % X.length] / 1000.0);
			d.setXSize(2);
			d.setYSize(2);
			d.setDefectArea(4);
			d.setDSize(2);
			d.setTest(1);
			d.setClassName(classes[i % X.length]);
			d.setImageList("");
			klarf.getDefects().addElement(d);
		}
		StringBuffer sb = new StringBuffer();
		klarf.toString(sb, true);
		File f = new File(dir, name);
		Files.write(f.toPath(), sb.toString().getBytes());
		return f;
	}

	/** Writes sample.rcp, sample.ir, sample.klarf, sample.rff and w2r.klarf (fm id args[1]) into args[0]. */
	public static void main(String[] args) throws Exception {
		File dir = new File(args[0]);
		writeRecipe(dir);
		writeIR(dir);
		writeKlarf(dir, "sample.klarf", Integer.parseInt(args[1]), CLASSES);
		writeKlarf(dir, "sample.rff", Integer.parseInt(args[1]), "PINHOLE", "CLEAR", "PARTICLE");
		writeKlarf(dir, "w2r.klarf", Integer.parseInt(args[1]), 2, CLASSES);
	}

	private static void ints(DataOutputStream d, int... values) throws IOException {
		for (int v : values) {
			d.writeInt(v);
		}
	}

	private static void z(DataOutputStream d, int ints) throws IOException {
		d.write(new byte[4 * ints]);
	}

	private static void s(DataOutputStream d, String... strings) throws IOException {
		for (String v : strings) {
			KTUtil.writeString(d, v);
		}
	}

	private static void date(DataOutputStream d, int seconds) throws IOException {
		ints(d, MagicCookie.MAGIC_COOKIE_DATE, 0, seconds, 0, 0, 0);
	}

	/** A version 6 image of side x side 8-bit pixels (encrypting flag set if any), or an empty one. */
	private static void image(DataOutputStream d, int side, int seed) throws IOException {
		ints(d, MagicCookie.MAGIC_COOKIE_IMAGE, 6, side > 0 ? 1 : 0, side, side, 8, 0, 0, side * side);
		for (int p = 0; p < side * side; p++) {
			d.writeByte(seed + p);
		}
		d.writeShort(0); // no supporting data
	}

	/** Recipe version 601 with one die-to-die inspection area; every calibration is empty. */
	private static void recipe(DataOutputStream d) throws IOException {
		ints(d, MagicCookie.MAGIC_COOKIE_RECIPE, VERSION, 0, 0, 0); // fm id, reserved words
		s(d, RECIPE, "sample recipe", "6.0.1", "samplehost"); // name, note, writer, host system
		ints(d, 0, 1, 250, 0, 9, VERSION); // plate type, size (6"), thickness, pellicle, system type, min version
		z(d, 6); // golden image and IR names, laser type, database path, orientation, tone
		date(d, T0);
		z(d, 19); // behavior flags
		z(d, 19); // plate alignment: method, no points, two acquisitions, macro values, check
		image(d, 0, 0); // plate image
		ints(d, 1); // inspection areas:
		s(d, "IA1");
		ints(d, 0, 0, 0, LO, LO, HI, HI); // id, surface chrome, rectangle, lower-left and upper-right
		z(d, 12 + 5); // six more points, radius, copy-from ids
		ints(d, 2); // die to die (type bit 1)
		s(d, "", "D2D");
		z(d, 11); // the other algorithm names
		ints(d, 1, 1, HI - LO, HI - LO, HI - LO, HI - LO, 0, 0); // die count, size, pitch, cell pitch
		image(d, 0, 0); // dropout map
		z(d, 32 + 186 + 168); // die points, sensitivity, light calibration
		for (int k = 0; k < 2; k++) { // starlight and review starlight calibration
			z(d, 4);
			for (int m = 0; m < 6; m++) {
				image(d, 0, 0);
			}
			z(d, 1);
			image(d, 0, 0);
			z(d, 1);
		}
		z(d, 7); // pre-swath calibration: method, points, litho model, CDP name
		image(d, 0, 0);
		z(d, 2);
		image(d, 0, 0);
		z(d, 1 + 10); // images; sense regions, TPQ, ARF name, capture params, check
		z(d, 2); // ML algorithms, ML databases
		z(d, 4 + 168 + 1); // z-calibration: views, border, points, light calibration, complete
		image(d, 0, 0);
		z(d, 1);
	}

	private static byte[] ir() throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(b);
		ints(d, MagicCookie.MAGIC_COOKIE_INSP_REPORT, VERSION, 0, 0, 0); // fm id 0 (new), KLA9x status
		s(d, PLATE, RUN, "BC0001", "6.0.1", "SAMPLE6XX"); // set, extension, barcode, writer, system
		ints(d, 9, VERSION, 0, 0, 1, 0); // system type, min version, orientation, stepper, copies, base
		s(d, Inspection.statusTag);
		ints(d, 452, 4, 0, 0, 0, 0, 0, 0, 1, 10, 10, 0); // length, version, states, fm id, flags, swaths
		for (int i = 0; i < 11; i++) {
			date(d, T0 + 60 * i); // job creation ... review end, data stored, PIIC start and end
		}
		d.write(new byte[128]); // store target
		ints(d, 10, 1, 0, 0, 1); // end swath, nth swath, pass, DI licence, encryption Blowfish
		z(d, 172); // defect counts per type and size, and their totals
		ints(d, 1);
		recipe(d);
		ints(d, 2, 0, 1, 1);
		s(d, "Pinhole", "Pinhole");
		ints(d, 1, 1, 1);
		s(d, "Particle", "Particle"); // automatic defect types
		ints(d, 2, 9);
		s(d, "RevTestTrans");
		ints(d, 10);
		s(d, "RevTestRefl"); // image types
		s(d, Inspection.classTag);
		ints(d, 2);
		s(d, "PARTICLE", "CLEAR");
		z(d, 30);
		for (int surface = 0; surface < 4; surface++) {
			ByteArrayOutputStream lb = new ByteArrayOutputStream();
			DataOutputStream l = new DataOutputStream(lb);
			int count = 0;
			for (int i = 0; i < X.length; i++) {
				if (SURFACE[i] == surface) {
					defect(l, i);
					count++;
				}
			}
			if (count > 0) {
				s(d, Inspection.defectTag);
				ints(d, surface, 12 + 4 * count + lb.size(), MagicCookie.MAGIC_COOKIE_DEFECT_LIST, 1, count);
				z(d, count); // offsets, recomputed by the writer
				d.write(lb.toByteArray());
			}
		}
		return b.toByteArray();
	}

	private static void defect(DataOutputStream d, int i) throws IOException {
		ints(d, 3, i + 1, X[i], Y[i], 2000, 2000, 2, 0); // version, id, location, size, size class, SL pixels
		ints(d, MagicCookie.MAGIC_COOKIE_PIXEL_LIST, 0, 0);
		d.writeByte(SURFACE[i]);
		d.writeByte(0); // inspection area
		d.writeShort(1); // swath
		s(d, "", CLASSES[i]); // description, user class
		ints(d, 2000, 2000, X[i], Y[i], 0, i % 2); // user size and location, flags, system class
		z(d, 32);
		ints(d, 1, 1); // skipped, severity
		z(d, 7); // fine size, energies, edge distance, printability
		ints(d, X[i] + 5000000, Y[i]); // reference position
		z(d, 23); // beam to patch, state, debug, UIC, SI region, DCA, AIMS, second reference, FE, sliders
		int images = i < 2 ? IMAGES : 0;
		ints(d, images);
		for (int m = 0; m < images; m++) {
			ints(d, 9 + m); // RevTestTrans, RevTestRefl
			image(d, SIDE, 16 * i + 64 * m);
			ints(d, 0, 72, 72); // display mode, pixel size
			d.writeFloat(72f);
			d.writeFloat(72f);
		}
	}
}
