package com.seltetra.klara.examples;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.handler.SLXFileLoader;
import com.seltetra.klara.common.klarf.KlarfCullParam;
import com.seltetra.klara.common.klarf.KlarfTiffGenerator;
import com.seltetra.klara.common.klarf.KlarfTiffGenerator9xAnd9xLite;
import com.seltetra.klara.common.klarf.KlarfUtil;
import com.seltetra.klara.common.ktutil.Int;
import com.seltetra.klara.common.ktutil.Int2;
import com.seltetra.klara.common.objlayerSLX.Inspection;

import java.sql.Connection;
import java.util.Arrays;
import java.util.Vector;

/**
 * TIFF export: writes the RevTestTrans and RevTestRefl images of an SLX IR's chrome
 * defects as one multi-page TIFF, outDir/ir.tif, with KlarfTiffGenerator9xAnd9xLite from the IR
 * file, and, given the FM_ID the IR was loaded under (SLXFileLoader -path irFile), as
 * outDir/db.tif with KlarfTiffGenerator, which finds the IR through the database. Machine type 7
 * is a 6XX tool.
 * Usage: TiffExportExample irFile outDir [fmId]
 */
public class TiffExportExample {

	public static void main(String[] args) throws Exception {
		Inspection ir = SLXFileLoader.readFile(args[0], true, true);
		Vector defects = KlarfUtil.getSLXKlarfCulledDefects(ir, new KlarfCullParam(), null);
		Vector imageTypes = new Vector(Arrays.asList("RevTestTrans", "RevTestRefl"));

		Vector images = KlarfTiffGenerator9xAnd9xLite.generateTiff(ir, defects, imageTypes, 7, args[1], "ir.tif",
				new Int(0), false);
		System.out.println("Wrote " + args[1] + "/ir.tif, pages and image types per defect: " + pages(images));
		if (args.length > 2) {
			Connection c = ConnectionPool.getInstance().getConnection();
			try {
				images = KlarfTiffGenerator.generateTiff(c, Integer.parseInt(args[2]), defects, imageTypes, 7, args[1],
						"db.tif", new Int(0));
			}
			finally {
				ConnectionPool.getInstance().returnConnection(c);
			}
			System.out.println("Wrote " + args[1] + "/db.tif, pages and image types per defect: " + pages(images));
		}
	}

	/** Each defect's images as page:imageType, from the Int2 entries the generators return. */
	private static String pages(Vector perDefect) {
		StringBuilder sb = new StringBuilder();
		for (Object images : perDefect) {
			sb.append(" [");
			for (Object image : (Vector) images) {
				sb.append(" ").append(((Int2) image).int1).append(":").append(((Int2) image).int2);
			}
			sb.append(" ]");
		}
		return sb.toString();
	}
}
