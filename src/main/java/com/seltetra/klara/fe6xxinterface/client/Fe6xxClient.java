/*
 * Runs each API call as one transaction: the method packs its transaction code, host and arguments
 * into a string array, then process picks a new ClientInterface from FeClientFactory by that code
 * and runs startProcess on it with a 60000 ms socket read timeout.
 */
package com.seltetra.klara.fe6xxinterface.client;

public class Fe6xxClient implements FeClientAPI {
	private static FeClientAPI api = new Fe6xxClient();
	private static final int TIMEOUT = 60000;

	private Fe6xxClient() {
	}

	public static synchronized FeClientAPI getInstance() {
		return api;
	}

	private int process(String parms[]) throws Exception {
		ClientInterface iface = null;
		// Element 0 is the code, element 1 is the host that connect uses, and the rest belong to
		// the operation.
		int type = Integer.parseInt(parms[0]);
		iface = FeClientFactory.getFeClient(type);
		// An unknown or unsupported code gives null, so nothing is sent and 0 is still returned.
		if (iface != null) {
			iface.startProcess(parms, TIMEOUT);
		}
		return 0;
	}

	@Override
	public void storeIR(String p_host, String p_file) throws Exception {
		String parms[] = { "" + FeClientFactory.TRANSACTION_TYPE_STORE_IR,
				p_host, p_file };
		process(parms);

	}

	@Override
	public void storeRecipe(String p_host, String p_file) throws Exception {
		String parms[] = { "" + FeClientFactory.TRANSACTION_TYPE_STORE_RECIPE,
				p_host, p_file };
		process(parms);

	}

	@Override
	public void queryIR(String p_host, String p_plate, String p_insp,
			String p_bc) throws Exception {
		String parms[] = { "" + FeClientFactory.TRANSACTION_TYPE_QUERY_IR,
				p_host, p_plate, p_insp, p_bc };
		process(parms);

	}

	@Override
	public void queryRecipe(String p_host, String p_recipe) throws Exception {
		String parms[] = {
				"" + FeClientFactory.TRANSACTION_TYPE_QUERY_RCP,
				p_host, p_recipe };
		process(parms);

	}

	@Override
	public void deleteRecipe(String p_host, String p_recipe) throws Exception {
		String parms[] = {
				"" + FeClientFactory.TRANSACTION_TYPE_DELETE_RCP,
				p_host, p_recipe };
		process(parms);
	}

	public static void main(String args[]) throws Exception {
		Fe6xxClient.getInstance().queryRecipe("fe-host.example", "*");

	}
}
