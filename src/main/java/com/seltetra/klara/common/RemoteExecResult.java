package com.seltetra.klara.common;

/**
 * Outcome of a program run by the KT9x web application: its exit status (non-zero is an error),
 * standard output and error text.
 */
public class RemoteExecResult {

	private int status;
	private String outTxt;
	private String errTxt;

	public RemoteExecResult(int status, String outTxt, String errTxt) {
		this.status = status;
		this.outTxt = outTxt;
		this.errTxt = errTxt;
	}

	public int getStatus() {
		return status;
	}

	public String getOutTxt() {
		return outTxt;
	}

	public String getErrTxt() {
		return errTxt;
	}
}
