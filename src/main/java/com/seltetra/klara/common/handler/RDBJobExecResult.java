package com.seltetra.klara.common.handler;

/**
 * Result of a command run by RDBJobCommandLineExecutor: exit code, standard output
 * and standard error.
 */
public class RDBJobExecResult {

	private int exitVal;
	private String stdOut;
	private String stdErr;

	public int getExitVal() {
		return exitVal;
	}

	public void setExitVal(int exitVal) {
		this.exitVal = exitVal;
	}

	public String getStdOut() {
		return stdOut;
	}

	public void setStdOut(String stdOut) {
		this.stdOut = stdOut;
	}

	public String getStdErr() {
		return stdErr;
	}

	public void setStdErr(String stdErr) {
		this.stdErr = stdErr;
	}
}
