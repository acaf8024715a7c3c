/*
 * Receives a plate exposure log from the client and loads it through a remote service over
 * Hessian. beforeHandleRequest first sends an acknowledging response, then reads a file of the
 * length declared in the request into the work directory, refusing names that resolve outside it.
 * Only a complete read sets isReadOk. handleRequest then reads that file as text, keeps a copy
 * under /tmp and passes the text to the service, turning its result into the final response's ok
 * flag and error text. afterHandleRequest does nothing, so the received file stays in the work
 * directory.
 */
package com.seltetra.klara.fe6xxinterface.common.handler;

import com.caucho.hessian.client.HessianProxyFactory;
import com.seltetra.exposurelog.interfaces.ExposureLogInterface;
import com.seltetra.klara.fe6xxinterface.common.message.request.FeFileDataReader;
import com.seltetra.klara.fe6xxinterface.common.message.request.StoreExposureLogRequest;
import com.seltetra.klara.fe6xxinterface.common.message.response.AbstractFeResponse;
import com.seltetra.klara.fe6xxinterface.common.message.response.StoreExposureLogFinalResponse;
import com.seltetra.klara.fe6xxinterface.common.message.response.StoreExposureLogResponse;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class StoreExposureLogHandler extends AbstractRequestHandler {

    /**
     * Set by beforeHandleRequest only after the whole file is read. While it is false,
     * handleRequest skips loading and replies with the failure flag.
     */
    private boolean isReadOk = false;
    /**
     * Work-directory path of the received log, passed from beforeHandleRequest to handleRequest.
     */
    private String fileToLoad;
    /**
     * Host of the exposure log service; handleRequest builds the service URL from it with a fixed
     * port and path.
     */
    private String interfaceHost;

    @Override
    public void beforeHandleRequest() {
        StoreExposureLogResponse response = new StoreExposureLogResponse();
        boolean responseSent = false;

        try {
            logger.debug("Writing exposure log response");
            // The file is read from the input only if this first response was written without
            // error.
            getOutput().writeResponse(response);
            responseSent = true;
        } catch (IOException e) {
            logger.error("Error while writing response", e);
        }
        // The marker records the response header and time even when the write failed.
        getMarker().setResponseMessageHeader(response.getMessageAsString());
        getMarker().addMarkTime("First response for Store Plate Exposure Log Sent");
        if (responseSent) {
            StoreExposureLogRequest request = (StoreExposureLogRequest) getRequest();
            // Receive the file.
            FeFileDataReader reader = new FeFileDataReader();
            reader.setFeIn(getInput());
            reader.setFileLength(request.getFileLength());
            fileToLoad = getWorkDir() + "/" + request.getFileName();
            reader.setFileToWrite(fileToLoad);
            try {
                // The check runs before reading, so no bytes are written for a name such as "../x"
                // that would resolve outside the work directory.
                if (!isInWorkDir(fileToLoad)) {
                    throw new IOException("Invalid file name: " + request.getFileName());
                }
                reader.startReading();
                getMarker().addMarkTime("Receive plateexposure log from client took");
                isReadOk = true;
                logger.debug("Exposure log read successfully");
            } catch (Exception e) {
                logger.error("Error while reading the Exposure log.", e);
            }
        }

    }

    /**
     * Reads the received exposure log, keeps a copy in /tmp and loads it
     * through the remote exposure log service.
     */
    @Override
    public AbstractFeResponse handleRequest() {
        StoreExposureLogFinalResponse postResponse = new StoreExposureLogFinalResponse();
        // Default failure; only a service result without errors sets the flag to 1.
        postResponse.setIsOk((byte) 0);
        if (isReadOk) {
            try {
                StringBuilder strB=new StringBuilder();

                BufferedReader br=new BufferedReader(new FileReader(this.fileToLoad));
                String str="";
                // readLine drops line terminators, so each line gets its end back. This holds both
                // in the /tmp copy and in the text sent to the service.
                try {
                    while((str=br.readLine())!=null)
                    {
                        strB.append(str).append("\n");
                    }
                } finally {
                    br.close();
                }
                logger.debug("Received contents :-\n"+strB);

                // The copy under /tmp is named by the current time in milliseconds.
                FileWriter writer=new FileWriter("/tmp/"+System.currentTimeMillis());
                writer.write(strB.toString());
                writer.flush();
                writer.close();

                String serviceURL="http://"+this.getInterfaceHost()+":8080/plateexposurelog/pelservice/PlateExposureLogservice";
                logger.debug(serviceURL);
                HessianProxyFactory factory=new HessianProxyFactory();
                try {
                    // The proxy forwards loadExposureLog over HTTP to the service. The returned
                    // table is keyed by strings, and its "-1" entry is read as a list of error
                    // messages.
                    ExposureLogInterface iface=(ExposureLogInterface)factory.create(ExposureLogInterface.class, serviceURL);

                    Hashtable<String, Vector<String>> hash=iface.loadExposureLog(strB.toString());
                    // A missing or empty "-1" entry counts as success. For example, two messages
                    // under "-1" give flag 0 and an error text listing both, one per line.
                    if(hash.get("-1")!=null)
                    {
                        if(hash.get("-1").size()>0)
                        {
                            StringBuffer buf=new StringBuffer();
                            for (String s : hash.get("-1")) {
                                buf.append(s+"\n");
                            }
                            logger.error("Exposure log load failed.");
                            postResponse.setIsOk((byte) 0);
                            postResponse.setErrString("Exposure log load failed: \n"+buf.toString());

                        }
                        else
                        {
                            postResponse.setIsOk((byte) 1);
                        }
                    }
                    else
                    {
                        postResponse.setIsOk((byte) 1);
                    }
                } catch (Exception e) {
                    // This catch covers the remote call, while the outer catch covers reading the
                    // file and writing the copy; both report the exception text.
                    logger.error("Exposure log load failed.", e);
                    postResponse.setIsOk((byte) 0);
                    postResponse.setErrString("Exposure log load failed "+e);
                }
            } catch (Exception e) {
                logger.error("Exposure log load failed.", e);
                postResponse.setIsOk((byte) 0);
                postResponse.setErrString("Exposure log load failed "+e);
            }
        }
        getMarker().addMarkTime("Loading of plate exposure log completed in");

        return postResponse;
    }

    @Override
    public void afterHandleRequest() {

    }

    /**
     * Canonical paths resolve "..", "." and symbolic links before the prefix test. The trailing
     * separator keeps a sibling such as work2 from passing as inside work. For example, work dir
     * /w and name ../etc/x give /etc/x, which fails the test.
     */
    private boolean isInWorkDir(String path) throws IOException {
        String base = new File(getWorkDir() + "/").getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base += File.separator;
        }
        return new File(path).getCanonicalPath().startsWith(base);
    }

    public static void main(String[] args) throws Exception{

        File f=new File("/tmp/");
        System.out.println(f.getAbsolutePath());

        FileWriter writer=new FileWriter("/tmp/"+System.currentTimeMillis());
        writer.write("Alex");
        writer.flush();
        writer.close();

    }


    public String getInterfaceHost() {
        return interfaceHost;
    }

    public void setInterfaceHost(String interfaceHost) {
        this.interfaceHost = interfaceHost;
    }

}
