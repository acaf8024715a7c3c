package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.Blowfish;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;

/**
 * A proxy implementation for the recipe reader. It builds a Recipe from the file at the given path,
 * returning null if loading fails.
 */

public class RecipeReaderProxyImpl implements RecipeReaderProxyInf{
	/**
	 * Any failure, such as a missing file or an unreadable format, is printed, and null is
	 * returned. Callers must check for null.
	 */
	public Recipe readFile(String filename){
		Recipe recipe=null;
		try{
			FileInputStream fis = new FileInputStream( filename );
			BufferedInputStream bis = new BufferedInputStream(fis);
			DataInputStream dis = new DataInputStream(bis);
			// Each read gets its own Blowfish instance.
			recipe= new Recipe(dis,new Blowfish());	
		}catch (Exception exp){
			System.out.println("Error in loading the Recipe");
		}
		return recipe;
	}

}
