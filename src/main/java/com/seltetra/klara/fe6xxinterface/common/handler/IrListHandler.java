/*
 * Answers an IR list request. It queries the database helper with the request and puts the result
 * into an IRListResponse, together with the request's supported protocol version info.
 */
package com.seltetra.klara.fe6xxinterface.common.handler;

import com.seltetra.klara.fe6xxinterface.common.message.request.IRListRequest;
import com.seltetra.klara.fe6xxinterface.common.message.response.AbstractFeResponse;
import com.seltetra.klara.fe6xxinterface.common.message.response.IRListResponse;

import org.apache.commons.logging.LogFactory;

public class IrListHandler extends AbstractRequestHandler {

    public IrListHandler() {
        setLogger(LogFactory.getLog(IrListHandler.class));
    }


    public void afterHandleRequest() {
        return;
    }

    public void beforeHandleRequest() {
        return;
    }

    public AbstractFeResponse handleRequest() {
        IRListResponse response = new IRListResponse();
        response.setVersionInfo(getRequest().getSupportedProtocolVersionInfo());
        try {
            // On success the error string is empty. On any exception the result count is forced to
            // 0 and the exception message goes into the error string.
            response.setIrs(dbUtil.getIrs((IRListRequest) getRequest()));
            getMarker().addMarkTime("Listing Of Irs");
            response.setErrorString("");
            logger.debug("Selected IRs Count:" + response.getResultCount());
        } catch (Exception exp) {
            response.setResultCount(0);
            response.setErrorString("Error while retriving data: " + exp.getMessage());
            logger.error("Error while getting data from database", exp);
        }
        return response;
    }


}
