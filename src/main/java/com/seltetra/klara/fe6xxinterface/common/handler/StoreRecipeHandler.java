/*
 * Receives a recipe file from the client and loads it through RestoreFile. beforeHandleRequest
 * sends the first response, then reads the declared number of bytes into the work directory under
 * the recipe file name, after checking that the name resolves inside that directory. handleRequest
 * loads the file only after a full read and reports the returned id and an ok flag taken from the
 * load status.
 */
package com.seltetra.klara.fe6xxinterface.common.handler;

import com.seltetra.klara.fe6xxinterface.common.message.request.FeFileDataReader;
import com.seltetra.klara.fe6xxinterface.common.message.request.StoreRecipeRequest;
import com.seltetra.klara.fe6xxinterface.common.message.response.AbstractFeResponse;
import com.seltetra.klara.fe6xxinterface.common.message.response.StoreRecipeFinalResponse;
import com.seltetra.klara.fe6xxinterface.common.message.response.StoreRecipeResponse;
import com.seltetra.klara.fe6xxinterface.common.util.RestoreFile;

import java.io.File;
import java.io.IOException;

import org.apache.commons.logging.LogFactory;

public class StoreRecipeHandler extends AbstractRequestHandler {

	private boolean isReadOk = false;
	private String fileToLoad;

	private RestoreFile restoreFile;

	public StoreRecipeHandler() {
		setLogger(LogFactory.getLog(StoreRecipeHandler.class));
	}

	public RestoreFile getRestoreFile() {
		return restoreFile;
	}

	public void setRestoreFile(RestoreFile restoreFile) {
		this.restoreFile = restoreFile;
	}

	@Override
	public void beforeHandleRequest() {
		StoreRecipeResponse response = new StoreRecipeResponse();
		// Starts true and drops to false only when writing the first response fails; the file is
		// read only after the response went out.
		boolean responseSent = true;
		try {
			logger.debug("Writing response");
			getOutput().writeResponse(response);
		} catch (IOException e) {
			responseSent = false;
			logger.error("Error while writing response", e);
		}
		getMarker().setResponseMessageHeader(response.getMessageAsString());
		getMarker().addMarkTime("First response for Store recipe Sent");

		if (responseSent) {
			StoreRecipeRequest request = (StoreRecipeRequest) getRequest();
			// Receive the file.
			FeFileDataReader reader = new FeFileDataReader();
			reader.setFeIn(getInput());
			reader.setFileLength(request.getFileLength());
			fileToLoad = getWorkDir() + "/" + request.getRecipeFileName();
			reader.setFileToWrite(fileToLoad);
			try {
				// The name is checked before reading so that a path escaping the work directory is
				// refused without writing anything.
				if (!isInWorkDir(fileToLoad)) {
					throw new IOException("Invalid file name: " + request.getRecipeFileName());
				}
				reader.startReading();
				getMarker().addMarkTime("Receive recipe from client took");
				isReadOk = true;
			} catch (Exception e) {
				logger.error("Error while reading the Recipe", e);
			}
		}

	}

	@Override
	public AbstractFeResponse handleRequest() {
		StoreRecipeFinalResponse postResponse = new StoreRecipeFinalResponse();
		// These defaults remain when the read failed or loading threw: id -1 and not ok. No error
		// text is set in either case.
		postResponse.setFmId(-1);
		postResponse.setIsOk((byte) 0);
		if (isReadOk) {
			try {
				int fmId = restoreFile.load(fileToLoad);
				getMarker()
						.addMarkTime("Loading of Recipe completed in");
				// The returned id is sent whatever its value; only the status decides the ok flag,
				// so status 0 gives 1 and any other status gives 0.
				postResponse.setFmId(fmId);
				postResponse.setIsOk((byte) (restoreFile.getStatus() == 0 ? 1
						: 0));
				logger.debug("File Loaded Successfully FM ID : " + fmId);
			} catch (Exception e) {

				logger.error("Error While Loading Recipe", e);

			}
		}

		return postResponse;
	}

	@Override
	public void afterHandleRequest() {
	
		
	}

	/**
	 * Canonical paths, plus a trailing separator on the base, keep names with "..", links or a
	 * sibling-directory prefix from passing the check.
	 */
	private boolean isInWorkDir(String path) throws IOException {
		String base = new File(getWorkDir() + "/").getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base += File.separator;
		}
		return new File(path).getCanonicalPath().startsWith(base);
	}

}
