/*
 * Extracts a named recipe file from an input file with a tool, either through a remote servlet or
 * by running the tool locally. extractRecipe picks the path from the os.name property; on success
 * the resulting file path is kept for getExtractedRecipeFile. The remote path takes the servlet's
 * "<RESULTFILEPATH>", while the local path checks for a non-empty file named after the recipe and
 * moves it into the work directory with an "RDB_" prefix.
 */
package com.seltetra.klara.fe6xxinterface.common.util;

import com.seltetra.klara.fe6xxinterface.common.util.RestoreFile.StreamReader;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.apache.log4j.Logger;

public class RecipeExtractorUtil {

	private static final Logger logger = Logger.getLogger(RecipeExtractorUtil.class);
	private static final String WORK_DIR = "/kla/klaS/tmp/";
	private static final String FILE_APPENDER = "RDB_";
	private String execBin;
	private String inputFile;

	/**
	 * Set only by a successful extraction; failed attempts leave any earlier value in place.
	 */
	private String extractedRecipeFile = "";

	private String output = "";

	public RecipeExtractorUtil(String execBin, String inputFile) {
		this.execBin = execBin;
		this.inputFile = inputFile;
	}

	/**
	 * Flag/value pairs arg0..arg5, with URL-encoded values. The recipe name is the
	 * destination.
	 */
	private String formQueryString(String recipeName) {
		// Values pass through URLEncoder with UTF-8, e.g. a recipe name "r 1" is sent as "r+1".
		StringBuilder sb = new StringBuilder();
		sb.append("arg0=-bin");
		sb.append("&arg1=" + URLEncoder.encode(this.execBin, StandardCharsets.UTF_8));
		sb.append("&arg2=-source");
		sb.append("&arg3=" + URLEncoder.encode(this.inputFile, StandardCharsets.UTF_8));
		sb.append("&arg4=-dest");
		sb.append("&arg5=" + URLEncoder.encode(recipeName, StandardCharsets.UTF_8));
		return sb.toString();
	}

	public boolean extractRecipeFromRemoteHost(String recipeName) {

		String serviceURL = "http://dbhost:8080/kt9x/SLXRecipeExtractorServlet?";
		serviceURL = serviceURL + formQueryString(recipeName);
		StringBuffer buf = new StringBuffer();
		boolean result = false;

		try {
			URL server;

			URLConnection con;
			server = new URL(serviceURL);
			con = server.openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			BufferedReader in = new BufferedReader(
				new InputStreamReader(con.getInputStream()));
			try {
				while ((output = in.readLine()) != null) {
					buf.append(output);
				}
			} finally {
				in.close();
			}
			output = buf.toString();
			logger.debug("OutPut:" + output);

			// A reply without "<RESULT>" gives -1 and is treated as a failure.
			int status = getIntValue(output, "<RESULT>");
			if (status == 0) {

				extractedRecipeFile = getStringValue(output, "<RESULTFILEPATH>");
				logger.debug("Recipe Extracted  Successfully at:" + extractedRecipeFile);
				result = true;
			} else {
				result = false;
				logger.debug("Recipe extraction failed due to:" +
							 getStringValue(output, "<ERRORSTRING>"));
			}

		} catch (Exception e) {
			// Any network, read or parse error yields false here without being logged.
			result = false;
		}

		return result;
	}

	public boolean extractRecipeFromLocalHost(String recipeName) {

		logger.debug("FE Executable is used through Local");
		boolean result = true;
		logger.debug("Extracted Recipe Name:" + recipeName);
		// The tool receives the input file and the recipe name as plain positional arguments; the
		// recipe name is also the path of the file checked for below.
		String[] cmd = new String[]{this.execBin, this.inputFile, recipeName};

		Process proc;
		try {
			proc = Runtime.getRuntime().exec(cmd);

			// capture stdout
			StreamReader reader = new StreamReader(proc.getInputStream());
			// capture stderr
			StreamReader readerErr = new StreamReader(proc.getErrorStream());

			// start capturing
			reader.start();
			readerErr.start();

			int status = proc.waitFor();
			reader.join();
			// Both branches below overwrite this, so the outcome follows the file check and the
			// move, not the exit status.
			result = (status == 0);
			File createdrecipeFile = new File(recipeName);
			if (createdrecipeFile.exists() && (createdrecipeFile.length() > 0)) {
				result = true;
				// The file moves to WORK_DIR under the "RDB_" prefix, so a recipe file named abc
				// ends up as RDB_abc there.
				String[] mvCmd = new String[]{
					"mv",
					createdrecipeFile.getAbsolutePath(),
					WORK_DIR + "/" + FILE_APPENDER + createdrecipeFile.getName()
				};
				Process mvProc = Runtime.getRuntime().exec(mvCmd);
				int exitVal = mvProc.waitFor();
				// extractedRecipeFile is set only when the move succeeds. The method returns
				// false if the move fails.
				if (exitVal == 0) {
					extractedRecipeFile =
						WORK_DIR + "/" + FILE_APPENDER + createdrecipeFile.getName();
				} else {
					result = false;
					logger.debug("Error in moving the file to work Directory");
				}
				logger.debug("Recipe File created at: " + createdrecipeFile.getAbsolutePath());
				logger.debug("Recipe Extraction is  successful" + reader.getStdOut());
			} else {
				result = false;
				logger.debug("Recipe Extraction is  successful" + reader.getStdOut());
			}
			logger.debug("Recipe Extraction  completed successfully");

		} catch (Exception e) {
			result = false;
			logger.error("Error in Recipe Extraction" + e, e);
		}

		return result;
	}

	/**
	 * os.name "SunOS" routes the job to the servlet; any other system runs the tool locally.
	 */
	public boolean extractRecipe(String recipeName) {
		String system = System.getProperty("os.name");
		boolean isSolaris = system.equals("SunOS");
		if (isSolaris) {
			return extractRecipeFromRemoteHost(recipeName);
		} else {
			return extractRecipeFromLocalHost(recipeName);
		}
	}

	public String getExtractedRecipeFile() {
		return extractedRecipeFile;
	}

	public void setExtractedRecipeFile(String extractedRecipeFile) {
		this.extractedRecipeFile = extractedRecipeFile;
	}

	public int getIntValue(String outputToParse, String token) {

		// Parses the integer between the token's end and the next '<'; -1 if the token is absent,
		// and a missing '<' or non-numeric text throws.
		int startIndex = outputToParse.indexOf(token);

		if (startIndex >= 0) {
			startIndex = startIndex + token.length();
			String valStr = outputToParse.substring(startIndex, outputToParse.indexOf('<',
				startIndex));
			return Integer.parseInt(valStr);
		}

		return -1;
	}

	public String getStringValue(String outputToParse, String token) {
		String valStr = "";

		// Text counterpart of getIntValue, giving "" when the token is absent.
		int startIndex = outputToParse.indexOf(token);

		if (startIndex >= 0) {
			startIndex = startIndex + token.length();
			valStr = outputToParse.substring(startIndex, outputToParse.indexOf('<', startIndex));

		}

		return valStr;
	}

}
