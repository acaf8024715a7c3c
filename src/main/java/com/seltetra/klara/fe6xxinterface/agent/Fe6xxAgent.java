/*
 * Accepts framed requests from one client socket and runs a handler for each, one after another,
 * until the connection ends. The server sets the configuration, the bean factory, the socket, the
 * work directory and the host name, in that order, before handing the agent to a thread pool that
 * calls run. Each pass of the run loop reads a request, looks up a handler bean from the request's
 * message id, gives it the shared input and output streams and a timing marker, and runs it on the
 * same thread. When reading ends with an end-of-stream, socket or other error, both streams and
 * the socket are closed.
 */
package com.seltetra.klara.fe6xxinterface.agent;

import com.seltetra.klara.fe6xxinterface.common.dataclasses.ProtocolVersionInfo;
import com.seltetra.klara.fe6xxinterface.common.handler.AbstractRequestHandler;
import com.seltetra.klara.fe6xxinterface.common.message.request.AbstractFeRequest;
import com.seltetra.klara.fe6xxinterface.common.message.request.ProtocolParameterRequest;
import com.seltetra.klara.fe6xxinterface.common.message.response.InvalidArgumentResponse;
import com.seltetra.klara.fe6xxinterface.common.util.InvalidMessageException;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxInputStream;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;
import com.seltetra.klara.timelogger.TimeMarker;

import java.io.EOFException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.Socket;
import java.net.SocketException;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.BeanFactory;

public class Fe6xxAgent implements Runnable {
    /**
     * Prefix for handler bean names; a request with message id 12 is served by the bean
     * "HANDLER_12".
     */
    private static final String HANDLER_KEY_PATTERN = "HANDLER_";
    /**
     * Logger.
     */
    protected static final Log logger = LogFactory.getLog(Fe6xxAgent.class);
    /**
     * Created in the constructor and only ever added to, so each agent holds its own copy of
     * whatever the server passes in.
     */
    private Properties configuration;
    private BeanFactory beanFactory;
    private Socket clientSocket;
    private Fe6xxInputStream feIn;
    private Fe6xxOutputStream feOut;
    private String workDir;
    private String hostName;
    /**
     * Null until a ProtocolParameterRequest arrives; every later read is given whatever that
     * request reported.
     */
    private ProtocolVersionInfo versionInfo;

    public Fe6xxAgent() {
        configuration = new Properties();
    }

    public String getWorkDir() {
        return workDir;
    }

    public void setWorkDir(String workDir) {
        // Only the first non-null value is kept; later calls are ignored once a work directory is
        // set.
        if (this.workDir == null) {
            this.workDir = workDir;
        }
    }


    public void shutdown() {

    }

    public void shutdownNow() {

    }


    public BeanFactory getBeanFactory() {
        return beanFactory;
    }

    public void setBeanFactory(BeanFactory beanFactory) {
        this.beanFactory = beanFactory;
    }

    public Properties getConfiguration() {
        return configuration;
    }

    public void setConfiguration(Properties configuration) {
        // Merges the given entries into this agent's own Properties instead of keeping the
        // caller's object, so handlers never share the server's instance.
        this.configuration.putAll(configuration);
    }

    public Socket getClientSocket() {
        return clientSocket;
    }

    public void setClientSocket(Socket clientSocket) throws IOException {
        this.clientSocket = clientSocket;
        // Relies on the bean factory already being set, because the input stream is built as the
        // "fe6xxin" bean from this socket's input stream.
        this.setFeIn((Fe6xxInputStream) beanFactory.getBean("fe6xxin", new Object[]{clientSocket.getInputStream()}));
        this.setFeOut(new Fe6xxOutputStream(clientSocket.getOutputStream()));
    }

    public Fe6xxInputStream getFeIn() {
        return feIn;
    }

    public void setFeIn(Fe6xxInputStream feIn) {
        this.feIn = feIn;
    }

    public Fe6xxOutputStream getFeOut() {
        return feOut;
    }

    public void setFeOut(Fe6xxOutputStream feOut) {
        this.feOut = feOut;
    }

    public void run() {
        // Thread name "host-port-threadId"; while a request is handled it gets "-messageId" added,
        // and the next request replaces that suffix.
        String threadInfo = this.hostName + "-" + Thread.currentThread().getId();
        Thread.currentThread().setName(threadInfo);
        AbstractFeRequest request = null;
        AbstractRequestHandler handler = null;
        TimeMarker marker = null;

        try {


            // Leaves only through an exception that escapes the read stage; errors in the handler
            // stage are logged and the loop goes on.
            while (true) {
                try {
                    marker = new TimeMarker();
                    marker.setHostName(hostName);
                    marker.setMessageHeader("Thread Info: " + threadInfo);
                    marker.addMarkTime("Rquest Started");

                    // Cleared first so that a failed read cannot make the handler stage below run
                    // the previous request again.
                    request = null;
                    // Exceptions other than the two caught below, such as an end-of-stream or
                    // socket error, skip the inner catches and end the loop.
                    request = feIn.readRequest(this.versionInfo);
                    marker.addMarkTime("Completed Read Request in");
                    if (request instanceof ProtocolParameterRequest) {
                        // Stores the version the client sent so that the reads that follow use it.
                        this.setVersionInfo(((ProtocolParameterRequest) request).getSupportedProtocolVersionInfo());
                    }
                } catch (IllegalArgumentException ie) {
                    // The read is simply tried again with no reply to the client.
                    continue;

                } catch (InvalidMessageException e) {
                    // The client gets an InvalidArgumentResponse holding the full stack trace,
                    // fmId -1 and isOk 0; request stays null, so no handler runs for this pass.
                    logger.error("Invalid Message Exception:" + e, e);
                    if (this.clientSocket != null) {
                        try {
                            InvalidArgumentResponse invalidResponse = new InvalidArgumentResponse();
                            StringWriter sw = new StringWriter();
                            e.printStackTrace(new PrintWriter(sw, true));
                            invalidResponse.setErrorString(sw.toString());
                            invalidResponse.setFmId(-1);
                            invalidResponse.setIsOk((byte) 0);
                            invalidResponse.writeResponse(this.feOut);
                        } catch (Exception exp) {
                            logger.error("Error in closing the socket" + exp, exp);
                        }
                    }
                }

                // Runs only when the read above produced a request.
                try {
                    if (request != null) {
                        Thread.currentThread().setName(threadInfo + "-" + request.getMessageId());
                        logger.debug("Request found ...");
                        StringBuilder sb = new StringBuilder();
                        logger.debug(request.getMessageAsString());
                        // The bean is looked up again for every request; a message id with no bean
                        // throws here and is logged by the catch below.
                        handler = (AbstractRequestHandler) beanFactory.getBean(HANDLER_KEY_PATTERN + request.getMessageId());
                        logger.debug("Found Handler :" + handler.getClass().getName() + " pointer: " + handler);
                        sb.append("Handler: ");
                        sb.append(handler.getClass().getName());
                        sb.append("\n");
                        sb.append(request.getMessageAsString());
                        marker.setMessageHeader(sb.toString());
                        // The handler writes its reply to the agent's own streams, so it must
                        // finish before the next read.
                        handler.setConfiguration(this.configuration);
                        handler.setInput(feIn);
                        // Both streams record times on the same marker as the handler, so one dump
                        // covers the read, setup and handling times.
                        this.feIn.setTimeMarker(marker);
                        handler.setOutput(feOut);
                        this.feOut.setTimeMarker(marker);
                        handler.setRequest(request);
                        handler.setWorkDir(this.workDir);
                        handler.setHostName(hostName);
                        handler.setMarker(marker);
                        logger.debug("Callign before HandleRequest");
                        marker.addMarkTime("Initializing Handler took");
                        // The setup hook runs before run, and both run on this agent's thread.
                        handler.beforeHandleRequest();


                        logger.debug("assigning to executor");
                        handler.run();
                        logger.debug(marker.dumpTime());
                        // Every handled request is followed by a two second pause before the next
                        // read.
                        Thread.sleep(2000);
                    }
                } catch (Exception exp) {
                    // Any handler failure is logged and the loop reads the next request on the
                    // same connection.
                    logger.error("error while Executing Request", exp);

                }
            }


        } catch (EOFException eofExp) {
            // End of stream from the client is the normal way the loop stops.
            logger.error("EOF Exception:" + clientSocket, eofExp.getCause());
            logger.info("Socket Closed: " + eofExp);
        } catch (SocketException socketExp) {
            logger.info("Socket Closed: " + socketExp.getMessage());
        } catch (Exception exp) {
            logger.error("Ferequest Failed", exp);
        } finally {
            // Each close has its own try so that a failing stream close still lets the socket
            // close.
            try {
                if (feIn != null) feIn.close();
            } catch (Exception e) {
                logger.error("Error while closing the feinput stream: " + e);
            }
            try {
                if (feOut != null) feOut.close();
            } catch (Exception e) {
                logger.error("Error in closing the feoutput stream" + e);
            }
            try {
                if (this.clientSocket != null) {
                    clientSocket.close();
                    clientSocket = null;
                }
            } catch (Exception e) {
                logger.error("Error in closing the socket" + e);
            }
            System.gc();

        }
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public ProtocolVersionInfo getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(ProtocolVersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }
}
