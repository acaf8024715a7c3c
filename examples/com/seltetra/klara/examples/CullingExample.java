package com.seltetra.klara.examples;

import com.seltetra.klara.common.handler.SLXFileLoader;
import com.seltetra.klara.common.klarf.KlarfCullParam;
import com.seltetra.klara.common.klarf.KlarfUtil;
import com.seltetra.klara.common.ktutil.IntegerAndVectorContainer;
import com.seltetra.klara.common.objlayerSLX.Inspection;
import com.seltetra.klara.common.objlayerSLX.SLXDefect;

import java.util.Vector;

/**
 * Culling: reads an SLX IR and culls its defects with a KlarfCullParam that keeps the
 * pattern-inspected chrome defects of one user class (default PARTICLE) in every inspection area,
 * then prints the defects kept per surface.
 * Usage: CullingExample irFile [className]
 */
public class CullingExample {

	public static void main(String[] args) throws Exception {
		Inspection ir = SLXFileLoader.readFile(args[0], true, true);
		KlarfCullParam cp = new KlarfCullParam();
		cp.setPatternIAMode(true);
		cp.setChromeSurface(true);
		cp.setInspectionAreaAll(true);
		cp.getCullingClass().setCategory(args.length > 1 ? args[1] : "PARTICLE");

		Vector perSurface = KlarfUtil.getSLXKlarfCulledDefects(ir, cp, null);
		for (int surface = 0; surface < perSurface.size(); surface++) {
			Vector defects = ((IntegerAndVectorContainer) perSurface.elementAt(surface)).getNewVector();
			System.out.println("surface " + surface + ": " + defects.size() + " defects");
			for (Object d : defects) {
				SLXDefect defect = (SLXDefect) d;
				System.out.println("  defect " + defect.getId() + " at " + defect.getLocation().getX() + ","
						+ defect.getLocation().getY() + " class " + defect.getUserClassificationString());
			}
		}
	}
}
