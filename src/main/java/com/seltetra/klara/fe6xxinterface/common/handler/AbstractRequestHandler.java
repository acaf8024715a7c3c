/*
 * Provides the shared state and the run sequence for request handlers. A caller sets the database
 * helper, configuration, streams, request, host name and TimeMarker through setters, then runs the
 * handler as a Runnable. run tags the logging context with the host name and message id and asks
 * the subclass for a response through handleRequest. It writes any non-null response to the output
 * stream, records timing on the marker, then calls afterHandleRequest. Subclasses supply the three
 * hook methods and read the dbUtil, request and marker set on them.
 */
package com.seltetra.klara.fe6xxinterface.common.handler;

import com.seltetra.klara.fe6xxinterface.common.message.request.AbstractFeRequest;
import com.seltetra.klara.fe6xxinterface.common.message.response.AbstractFeResponse;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxInputStream;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;
import com.seltetra.klara.fe6xxinterface.jdbc.Fe6xxInterfaceDbUtil;
import com.seltetra.klara.timelogger.TimeMarker;

import java.io.IOException;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.NDC;

public  abstract  class  AbstractRequestHandler implements RequestHandler, Runnable
{
    /**
     * Subclasses replace this with a logger for their own class by calling setLogger in their
     * constructors.
     */
    protected Log logger = LogFactory.getLog(AbstractRequestHandler.class);
    protected Fe6xxInterfaceDbUtil dbUtil;
    /**
     * setConfiguration merges entries into this instance rather than replacing it, so a later call
     * overwrites matching keys and leaves other keys in place.
     */
    protected Properties configuration = new Properties();
    protected String workDir;
    private Fe6xxInputStream input;
    private Fe6xxOutputStream output;
    private AbstractFeRequest request;
    private int responseID ;
    private String hostName ;
    /**
     * Must be set before run is called, because run and the subclasses' handleRequest call methods
     * on it directly.
     */
    private TimeMarker marker = null;

    public AbstractRequestHandler() {
    }
    public Fe6xxInterfaceDbUtil getDbUtil() {
        return dbUtil;
    }

    public void setDbUtil(Fe6xxInterfaceDbUtil dbUtil) {
        this.dbUtil = dbUtil;
    }

    public void setConfiguration(Properties config) {
        this.configuration.putAll(config);
    }

    public void setInput(Fe6xxInputStream feIn) {
        this.input = feIn;
    }




    public void setOutput(Fe6xxOutputStream feOut) {
        this.output =feOut;
    }




    public void setRequest(AbstractFeRequest request) {
        this.request = request;
    }




    public Properties getConfiguration() {
        return configuration;
    }




    public Fe6xxInputStream getInput() {
        return input;
    }

    public Fe6xxOutputStream getOutput() {
        return output;
    }





    public AbstractFeRequest getRequest() {
        return request;
    }




    public void setLogger(Log logger) {
        this.logger = logger;
    }

    public  String getWorkDir()
    {
        return workDir;
    }

    public  void  setWorkDir(String workDir)
    {
        // Only the first non-null directory is kept; once workDir is set, later calls have no
        // effect.
        if(this.workDir == null) this.workDir = workDir;
    }





    /**this method calls handleRequest, writes the response
     * and then calls afterHandleRequest */
    public void run() {
        // Pushes two NDC entries, host name then message id, so log lines from this thread carry
        // both; the finally block pops exactly two.
        NDC.push(hostName);
        NDC.push(request.getMessageId()+"");

        AbstractFeResponse  response ;
        logger.debug("Calling handleRequest");

        try {
            response= handleRequest();

            // A null response means nothing is written, but afterHandleRequest still runs.
            if(response!=null) {
                logger.debug("Response created");
                try {
                    logger.debug("writing response");
                    getOutput().writeResponse(response);
                    marker.addMarkTime("Writing Response");
                    logger.debug("Response Sent successfully");
                    marker.setResponseMessageHeader(response.getMessageAsString());
                } catch (IOException e) {
                    // A write failure is logged here, and afterHandleRequest still runs
                    // afterwards.
                    logger.error("Error while Sending Response",e);
                }
            }

            logger.debug("Calling after Handle Request");
            afterHandleRequest();
            logger.debug("Request completed successfully");

        }
        catch (Throwable exp)
        {
            // Any exception or error from handleRequest, the marker or afterHandleRequest is
            // logged here and not rethrown. run returns normally after the finally block pops the
            // NDC.
            logger.error("Error While processing Request: " + exp.getMessage(),exp);
            return;
        }
        finally
        {
            NDC.pop();
            NDC.pop();
        }
    }

    public int getResponseID() {
        return responseID;
    }

    public void setResponseID(int responseID) {
        this.responseID = responseID;
    }

    public void setHostName(String hostName)
    {
        this.hostName = hostName;
    }

    public TimeMarker getMarker() {
        return marker;
    }

    public void setMarker(TimeMarker marker) {
        this.marker = marker;
    }





}
