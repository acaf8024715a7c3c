/*
 * Answers a base IR retrieval request. It loads the IR descriptor from the database. If the
 * client's IR format version is at least the stored version, it returns the stored file's size and
 * names directly. Otherwise it downconverts the file with an external WriteIr program into the
 * work directory and returns the converted file's size and path. handleRequest stores that path in
 * tempFile and afterHandleRequest deletes it, so the two calls must run in that order on the same
 * instance.
 */
package com.seltetra.klara.fe6xxinterface.common.handler;

import com.seltetra.klara.fe6xxinterface.common.dataclasses.IrDescriptor;
import com.seltetra.klara.fe6xxinterface.common.message.request.RetrieveBaseIRRequest;
import com.seltetra.klara.fe6xxinterface.common.message.response.AbstractFeResponse;
import com.seltetra.klara.fe6xxinterface.common.message.response.RetrieveBaseIRResponse;
import com.seltetra.klara.fe6xxinterface.common.util.DownconversionUtil;

import java.io.File;

import org.apache.commons.logging.LogFactory;

/**Class to handle the RetrieveBaseIRRequest */
public class RetrieveBaseIRHandler extends AbstractRequestHandler  {
    /**
     * Set only when downconversion is needed; a non-null value tells afterHandleRequest there is a
     * file to delete.
     */
    private String tempFile = null;

    public RetrieveBaseIRHandler()
    {
        setLogger(LogFactory.getLog(RetrieveBaseIRHandler.class));
    }

    public void beforeHandleRequest()
    {
        return;
    }

    public AbstractFeResponse handleRequest() {
        RetrieveBaseIRResponse response = new RetrieveBaseIRResponse();

        try {
            // get the file descriptor from the database
            IrDescriptor irDescriptor = dbUtil.getBaseIR((RetrieveBaseIRRequest) getRequest());
            getMarker().addMarkTime("Reading Databse For Base IR in ");
            // A missing descriptor or a size of 0 or less produces size 0 and an empty file name.
            if (irDescriptor !=null && irDescriptor.getFileSize()> 0L ) {
                int currVersion = dbUtil.getVersion(irDescriptor.getFmId());
                // For example, with a stored version of 5, a client version of 5 or higher gets
                // the stored file, while a client version of 4 triggers downconversion to 4.
                if(getRequest()
                        .getSupportedProtocolVersionInfo()
                        .getIRFormatVersion()>=currVersion)
                {
                    response.setFileSize(irDescriptor.getFileSize());
                    response.setIrFileName(irDescriptor.getFileName());
                    response.setKt9xFileName(irDescriptor.getKt9xFileName());
                }

                else {
                    // tempFile is set before the conversion runs. If the conversion throws,
                    // afterHandleRequest still tries to delete this work-directory path.
                    tempFile = getWorkDir()+  File.separator+ irDescriptor.getFileName();
                    DownconversionUtil downconversionUtil = new DownconversionUtil("/opt/KLA90serv/bin/WriteIr", irDescriptor.getKt9xFileName(), tempFile);
                    boolean status = downconversionUtil.downconverToversion(getRequest()
                            .getSupportedProtocolVersionInfo()
                            .getIRFormatVersion());
                    if (!status)
                    {
                        throw new Exception ("Not able to downconvert the base  IR from " + currVersion + " To " +
                                getRequest()
                                .getSupportedProtocolVersionInfo()
                                .getIRFormatVersion());
                    }
                    // The reported size and Kt9x file name come from the file name
                    // DownconversionUtil returns, not from the path passed to it.
                    tempFile =    downconversionUtil.getDownconvertedFileName();
                    File f = new File(tempFile);

                    response.setFileSize(f.length());
                    response.setIrFileName(irDescriptor.getFileName());
                    response.setKt9xFileName(tempFile);
                }
            }
            else {
                response.setFileSize(0L);
                response.setIrFileName("");
            }

        } catch (Exception e) {

            // Any failure, including a failed downconversion, returns size 0 and an empty name,
            // the same as a not-found result.
            logger.error("Error while Processing request", e);
            response.setFileSize(0L);
            response.setIrFileName("");
        }

        return response;
    }
    public void afterHandleRequest()
    {
        // tempFile is reset to null whether or not the delete succeeds, so a reused handler never
        // tries the same path twice.
        if (tempFile != null)
        {
            File f = new File(tempFile);
            if(f.delete()) {
                logger.debug(tempFile + " Deleted Successfully");
            }else {
                logger.error("Failed to delete " + tempFile);
            }
            tempFile = null;
        }
        return ;
    }

}
