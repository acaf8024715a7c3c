/*
 * Declares the client operations against a named host: storing IR and recipe files, querying IRs
 * and recipes, and deleting a recipe, each able to throw Exception.
 */
package com.seltetra.klara.fe6xxinterface.client;

public interface FeClientAPI {

	public void storeIR(String hostName, String fileName) throws Exception;

	public void storeRecipe(String hostName, String fileName) throws Exception;

	public void queryIR(String hostName, String plateName, String inspName,
			String barCode) throws Exception;

	public void queryRecipe(String hostName, String recipeName) throws Exception;

	public void deleteRecipe(String hostName, String recipeName)
			throws Exception;

}
