package com.seltetra.klara.common.objlayerSLX;

/**
 * Reads a recipe from a file path.
 */
public interface RecipeReaderProxyInf {
	/**
	 * RecipeReaderProxyImpl returns null instead of throwing when the file cannot be loaded.
	 */
	public Recipe readFile(String filename);	
}
