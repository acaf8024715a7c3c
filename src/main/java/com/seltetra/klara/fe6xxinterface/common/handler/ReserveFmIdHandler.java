/*
 * Answers a reserve request by asking the shared database helper for a newly generated FM id and
 * putting it into the reply, along with the request's supported protocol version; the before and
 * after hooks do nothing.
 */
package com.seltetra.klara.fe6xxinterface.common.handler;

import com.seltetra.klara.fe6xxinterface.common.message.response.AbstractFeResponse;
import com.seltetra.klara.fe6xxinterface.common.message.response.ReserveFmIdResponse;

import org.apache.commons.logging.LogFactory;

/**
 * Reserves a new FM id from the database and returns it to the client.
 */
public  class ReserveFmIdHandler extends AbstractRequestHandler
{
    public ReserveFmIdHandler()
    {
        setLogger(LogFactory.getLog(ReserveFmIdHandler.class));
    }

    public void afterHandleRequest()
    {
        return;
    }
    public void beforeHandleRequest()
    {
        return;
    }

    public  AbstractFeResponse handleRequest()
    {
        ReserveFmIdResponse response = new ReserveFmIdResponse();
        // The version info is set before the try block, so a reply for a failed reservation still
        // carries it.
        response.setVersionInfo(getRequest().getSupportedProtocolVersionInfo());
        try {
            logger.debug("Generating FM ID");
            response.setFmId(dbUtil.generateNewFmId());
            logger.debug("New FM ID generate:" + response.getFmId());
        } catch (Exception exp) {
            logger.error("Error while generating the fm id from database", exp);
            // -1 in the reply marks a failed reservation.
            response.setFmId(-1);
        }
        return response;
    }
}
