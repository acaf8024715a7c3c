// Stand-in for the ExtractRecipe and ExtractRecipe_14_0 programs under /opt/KLA90serv/bin, which
// are not part of this project. RecipeExtractorUtil runs them as: ExtractRecipe ir destRecipe.
package com.seltetra.klara.stubs.tools;

import com.seltetra.klara.common.handler.SLXFileLoader;
import com.seltetra.klara.common.objlayerSLX.Inspection;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes the recipe of an IR file to its own file, in the IR's format version, with the project's
 * IR reader and recipe writer. On failure the exit status is 1, and a destination already begun
 * is removed.
 */
public class ExtractRecipe {

	public static void main(String[] args) {
		File dest = new File(args[1]);
		DataOutputStream dos = null;
		try {
			Inspection insp = SLXFileLoader.readFile(args[0], true, false, true);
			if (insp.getRecipe() == null) {
				throw new Exception(args[0] + " holds no recipe");
			}
			dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(dest)));
			insp.getRecipe().writeRecipeToStream(dos, insp.getIRVersion());
			dos.close();
		} catch (Exception e) {
			e.printStackTrace();
			if (dos != null) {
				dest.delete();
			}
			System.exit(1);
		}
	}
}
