package com.seltetra.klara.examples;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.klarf.KlarfDefect;
import com.seltetra.klara.common.klarf.KlarfReticleParam;
import com.seltetra.klara.common.klarf.KlarfWaferParam;
import com.seltetra.klara.common.klarf.W2RCoordinateTranslator;
import com.seltetra.klara.common.klarf.W2RCreateNewIR;
import com.seltetra.klara.common.klarf.W2RKlarfReader;
import com.seltetra.klara.common.klarf.W2RRepeatingDefects;
import com.seltetra.klara.common.klarf.XLinkProfile;
import com.seltetra.klara.common.ktutil.DoubleCoordinate;
import com.seltetra.klara.common.objlayerSLX.SLXDefect;

import java.io.File;
import java.sql.Connection;
import java.util.Vector;

/**
 * W2R: maps the repeating defects of a wafer KLARF onto the reticle IR stored under
 * fmId and stores a new IR through restore_file. It saves a W2R profile whose wafer and reticle
 * parameters leave coordinates unchanged (magnification 1, no offset, rotation or mirroring),
 * reads the KLARF with W2RKlarfReader, finds its repeating defects (W2RRepeatingDefects), maps
 * them to reticle coordinates (W2RCoordinateTranslator), marks the IR defects they hit with
 * "_WRD" and adds the others as new defects (W2RCreateNewIR). Coordinates are compared in um,
 * within the tolerance.
 * Usage: W2RExample fmId klarfFile [toleranceUm]
 */
public class W2RExample {

	public static void main(String[] args) throws Exception {
		int fmId = Integer.parseInt(args[0]);
		File klarfFile = new File(args[1]);
		double tolerance = args.length > 2 ? Double.parseDouble(args[2]) : 1.0;
		String name = "W2R" + System.currentTimeMillis();

		ConnectionPool pool = ConnectionPool.getInstance();
		Connection c = pool.getConnection();
		try {
			KlarfWaferParam wafer = new KlarfWaferParam(-1);
			wafer.setName(name);
			wafer.setWaferToStepperMagX(1.0);
			wafer.setWaferToStepperMagY(1.0);
			wafer.addToDB(c);
			KlarfReticleParam reticle = new KlarfReticleParam(-1, name, "W2R example", 0, 0, 1.0, 1.0, 0.0, 0.0, 0.0,
					(short) 2);
			reticle.addToDB(c);
			XLinkProfile profile = new XLinkProfile(-1, name, "W2R example", XLinkProfile.W2R, reticle.getId(), 1, 1, 1,
					wafer.getId());
			profile.addToDB(c);
			c.commit();

			W2RKlarfReader reader = new W2RKlarfReader(klarfFile.getParent(), klarfFile.getName());
			if (!reader.loadW2RKlarfFile()) {
				throw new Exception("No W2R KLARF " + klarfFile);
			}
			W2RRepeatingDefects repeating = new W2RRepeatingDefects();
			repeating.findRepeatingDefects(reader.getW2RKlarf().getDefects(), tolerance);

			W2RCoordinateTranslator translator = new W2RCoordinateTranslator(profile.getId());
			translator.getXLinkProfile(c);
			translator.computeTransformationMatrixes(c, KlarfReticleParam.createFromDB(c, profile.getReticleParamId()));
			translator.transformW2RCoordinates(repeating.getRepeatingDefects(), new DoubleCoordinate(0, 0));
			Vector reticleDefects = translator.getTransformedDefVector();

			W2RCreateNewIR newIR = new W2RCreateNewIR(fmId, "SLX", reticleDefects);
			newIR.intializeSLXInspection();
			// The IR defects' positions in um, in the order of getSLXDefects.
			Vector irDefects = new Vector();
			for (Object d : newIR.getSLXDefects()) {
				SLXDefect defect = (SLXDefect) d;
				irDefects.add(new DoubleCoordinate(defect.getLocation().getX() / 1000.0, defect.getLocation().getY() / 1000.0));
			}
			Vector notInIR = newIR.matchW2RAndSLXDefects(irDefects, tolerance);
			newIR.createNewSLXDefectList(notInIR);
			newIR.totalDefectsInPseudoReticleIR(true);
			int status = newIR.createNewW2RSLXIR(irDefects, "OriginalInspectionName_W2R_%#", true);

			System.out.println(reticleDefects.size() + " repeating defects, " + notInIR.size() + " not in the IR");
			for (Object d : notInIR) {
				KlarfDefect defect = (KlarfDefect) d;
				System.out.println(String.format("  new defect at %.3f,%.3f um", defect.getXRel(), defect.getYRel()));
			}
			for (Object d : newIR.getNewW2RSLXDefects()) {
				SLXDefect defect = (SLXDefect) d;
				System.out.println("  new IR defect at " + defect.getLocation().getX() + "," + defect.getLocation().getY() + " nm, class "
						+ defect.getUserClassificationString());
			}
			System.out.println("restore_file status " + status + ": new IR " + newIR.getSlxIR().getSetName() + "."
					+ newIR.getSlxIR().getExtensionName() + " FM_ID " + newIR.getSlxIR().getFmId());
		}
		finally {
			pool.returnConnection(c);
		}
	}
}
