/*
 * Receives an IR file from the client and loads it into the database through RestoreFile in two
 * phases. beforeHandleRequest sends the first response, checks that the requested name stays
 * inside the work directory, and reads the declared number of bytes there. A failed read removes
 * the partial file. handleRequest then loads the file and fills the final response with the
 * resulting id and ok flag, or with an error text.
 */
package com.seltetra.klara.fe6xxinterface.common.handler;

import com.seltetra.klara.fe6xxinterface.common.message.request.FeFileDataReader;
import com.seltetra.klara.fe6xxinterface.common.message.request.StoreIRRequest;
import com.seltetra.klara.fe6xxinterface.common.message.response.AbstractFeResponse;
import com.seltetra.klara.fe6xxinterface.common.message.response.StoreIRFinalResponse;
import com.seltetra.klara.fe6xxinterface.common.message.response.StoreIRResponse;
import com.seltetra.klara.fe6xxinterface.common.util.RestoreFile;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.commons.logging.LogFactory;

/**
 * This class handles the complete store IR request from the FE. It sends the
 * first response, receives the IR file, loads it into the 9x db and builds
 * the final reply.
 */
public class StoreIRHandler extends AbstractRequestHandler {

    private boolean isReadOk = false;
    private String fileToLoad;
    /**
     * Load status that handleRequest reports to the client as an IR already present.
     */
    private final static int IR_ALREADY_EXISTS = 17;

    /**
     * Loader supplied from outside; it must be set before handleRequest runs after a successful
     * read.
     */
    private RestoreFile restoreFile;

    public StoreIRHandler() {
        setLogger(LogFactory.getLog(StoreIRHandler.class));
    }

    public RestoreFile getRestoreFile() {
        return restoreFile;
    }

    public void setRestoreFile(RestoreFile restoreFile) {
        this.restoreFile = restoreFile;
    }

    @Override
    public void beforeHandleRequest() {
        StoreIRResponse response = new StoreIRResponse();
        boolean responseSent = false;

        // Send the first response
        try {
            logger.debug("Writing response");
            getOutput().writeResponse(response);
            responseSent = true;
        } catch (IOException e) {
            logger.error("Error while writing response", e);
        }

        getMarker().setResponseMessageHeader(response.getMessageAsString());
        getMarker().addMarkTime("First response for Store IR Sent");
        if (responseSent) {
            StoreIRRequest request = (StoreIRRequest) getRequest();
            // Receive the file.
            FeFileDataReader reader = new FeFileDataReader();
            reader.setFeIn(getInput());
            reader.setFileLength(request.getFileLength());
            fileToLoad = getWorkDir() + "/" + request.getFileName();
            reader.setFileToWrite(fileToLoad);
            // Records whether the path passed the check, so the cleanup below deletes only files
            // inside the work directory, never one outside it that the name pointed to.
            boolean inWorkDir = false;
            try {
                inWorkDir = isInWorkDir(fileToLoad);
                if (!inWorkDir) {
                    throw new IOException("Invalid file name: " + request.getFileName());
                }
                reader.startReading();
                getMarker().addMarkTime("Receive IR from client took");
                isReadOk = true;
            } catch (Exception e) {
                File irFile=new File(fileToLoad);
                if(inWorkDir && irFile.exists())
                {
                    irFile.delete();
                }
                logger.error("Error while reading the IR", e);
            }
        }

    }

    @Override
    public AbstractFeResponse handleRequest() {
        StoreIRFinalResponse postResponse = new StoreIRFinalResponse();
        // Keep default fail
        postResponse.setIsOk((byte) 0);
        // Keep default negative id
        postResponse.setFmId(-1);
        if (isReadOk) {
            try {
                int fmId = restoreFile.load(fileToLoad);
                getMarker().addMarkTime("Loading of IR completed in");
                // A positive id means the file was loaded, and the response is ok only if the
                // status is also 0. A non-positive id leaves the defaults, and only the
                // already-exists status adds an error text.
                if (fmId > 0) {
                    postResponse.setIsOk((byte) (restoreFile.getStatus() == 0 ? 1
                            : 0));
                    postResponse.setFmId(fmId);
                    logger.debug("File Loaded Successfully FM ID : " + fmId);
                } else if (restoreFile.getStatus() == IR_ALREADY_EXISTS) {
                    postResponse.setErrorString("IR already exists in 9x");
                }
            } catch (Exception e) {
                // The full stack trace, not just the message, is sent back to the client as the
                // error string.
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw, true));
                logger.error("Error While Loading IR", e);
                postResponse.setErrorString(sw.toString());
            }
        }

        return postResponse;
    }

	@Override
	public void afterHandleRequest() {
		
	}

    /**
     * Resolves both paths canonically so "..", "." and links cannot escape the work directory. The
     * added separator stops a sibling directory whose name starts with the work directory's name
     * from matching.
     */
    private boolean isInWorkDir(String path) throws IOException {
        String base = new File(getWorkDir() + "/").getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base += File.separator;
        }
        return new File(path).getCanonicalPath().startsWith(base);
    }
}
