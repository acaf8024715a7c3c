/*
 * Defines the numeric message IDs and the paths of external executables. Request IDs run from
 * 13100 to 13110, and reply and data IDs from 13500 to 13511. Requests and replies do not pair by
 * a fixed offset, so each pair must be looked up by name. RequestFactory looks request classes up
 * by the decimal text of these IDs.
 */
package com.seltetra.klara.fe6xxinterface.common.message;

public interface FeMessageIds {
	/**
	 * Request IDs, 13100 through 13109; DELETE_RECIPE (13110) is declared further down.
	 */
	public final static int QUERY_IR = 13100;
	public final static int QUERY_RECIPE = 13101;
	public final static int RESERVE_FMID = 13102;
	public final static int RETRIEVE_IR = 13103;
	public final static int RETRIEVE_BASE_IR = 13104;
	public final static int RETRIEVE_RECIPE = 13105;
	public final static int STORE_IR = 13106;
	public final static int STORE_RECIPE = 13107;
	public final static int PROTOCOL_PARAMS = 13108;
	public final static int STORE_PLATE_EXPOSURE_LOG = 13109;

	/**
	 * Reply IDs. QUERY_IR maps to 13500 but QUERY_RECIPE maps to 13502, so match pairs by name and
	 * not by arithmetic.
	 */
	public final static int QUERY_IR_REPLY = 13500;
	public final static int BASE_IR_REPLY = 13501;
	public final static int QUERY_RECIPE_REPLY = 13502;
	public final static int RESERVE_FMID_REPLY = 13503;
	public final static int RETRIEVE_IR_REPLY = 13504;
	public final static int RETRIEVE_RECIPE_REPLY = 13505;
	public final static int STORE_IR_REPLY = 13506;
	public final static int STORE_RECIPE_REPLY = 13507;
	/**
	 * PayLoadRequest uses this ID by default for the chunks of a file transfer.
	 */
	public final static int PAYLOAD_DATA = 13508;
	public final static int PROTOCOL_PARAMS_REPLY = 13509;
	public final static int STORE_PLATE_EXPOSURE_LOG_REPLY = 13510;
	
	/**
	 * The delete pair comes after the others but continues both numeric ranges, 13110 and 13511.
	 */
	public final static int DELETE_RECIPE_REPLY = 13511;
	public final static int DELETE_RECIPE = 13110;

	
	/**
	 * Absolute paths of helper executables; the recipe extractor has separate variants named by
	 * release.
	 */
	public final static String RECIPE_EXTRACTOR_EXE = "/opt/KLA90serv/bin/ExtractRecipe";
	public final static String RECIPE_EXTRACTOR_EXE_14_0 = "/opt/KLA90serv/bin/ExtractRecipe_14_0";
	public final static String WRITEIR_EXE = "/opt/KLA90serv/bin/WriteIr";
	public final static String WRITE_RECIPE_EXE = "/opt/KLA90serv/bin/WriteRecipe";
	public final static String RECIPE_EXTRACTOR_EXE_13_0 = "/opt/KLA90serv/bin/ExtractRecipe_13_0";
	public final static String RECIPE_EXTRACTOR_EXE_13_0_5 = "/opt/KLA90serv/bin/ExtractRecipe_13_0_5";

}
