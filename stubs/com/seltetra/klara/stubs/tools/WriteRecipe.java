// Stand-in for the WriteRecipe program under /opt/KLA90serv/bin, which is not part of this
// project. DownconversionUtil runs it as: WriteRecipe sourceRecipe destRecipe version.
package com.seltetra.klara.stubs.tools;

import com.seltetra.klara.common.enc.Blowfish;
import com.seltetra.klara.common.objlayerSLX.Recipe;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Writes a recipe file again in the given format version, with the project's recipe reader and
 * writer. The source is read completely first, so it may be the destination too. On failure the
 * exit status is 1, and a destination already begun is removed.
 */
public class WriteRecipe {

	public static void main(String[] args) {
		File dest = new File(args[1]);
		DataOutputStream dos = null;
		try {
			DataInputStream dis = new DataInputStream(new BufferedInputStream(new FileInputStream(args[0])));
			Recipe recipe = new Recipe(dis, new Blowfish());
			dis.close();
			dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(dest)));
			recipe.writeRecipeToStream(dos, Integer.parseInt(args[2]));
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
