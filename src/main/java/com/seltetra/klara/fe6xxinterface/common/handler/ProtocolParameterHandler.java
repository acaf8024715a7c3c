/*
 * Answers a protocol parameter request by copying the protocol version and IR format version from
 * the request's supported version info into a ProtocolParameterResponse. There they are reported
 * as the server's maximum versions.
 */
package com.seltetra.klara.fe6xxinterface.common.handler;

import com.seltetra.klara.fe6xxinterface.common.message.response.AbstractFeResponse;
import com.seltetra.klara.fe6xxinterface.common.message.response.ProtocolParameterResponse;

import org.apache.commons.logging.LogFactory;

public class  ProtocolParameterHandler extends AbstractRequestHandler {

    public ProtocolParameterHandler()
    {
        setLogger(LogFactory.getLog(ProtocolParameterHandler.class));
    }

    public void afterHandleRequest()
    {
        return;
    }
    public void beforeHandleRequest()
    {
        return;
    }
    public AbstractFeResponse handleRequest() {

        ProtocolParameterResponse response = new ProtocolParameterResponse();
        try {
            logger.debug("Generating FM ID");
            // Both values come from the request object, not from any setting held by this handler.
            response.setServerMax9xProtocolVersion(
                    getRequest()
                        .getSupportedProtocolVersionInfo()
                        .getProtocolVersion()
                    );
            response.setServerMaxIRFormatVersion(
                    getRequest()
                            .getSupportedProtocolVersionInfo()
                            .getIRFormatVersion()
                    );
            logger.debug("The server protocol version :" + response.getServerMax9xProtocolVersion());
            logger.debug("The server IR format version :" + response.getServerMaxIRFormatVersion());
           getMarker().addMarkTime("Protocol handle request");
        } catch (Exception exp) {
            // Any failure sets both versions to -1. This includes a failure in the marker call
            // after the versions were already set, which overwrites those valid values.
            logger.error("Error while sending protocol or IR format version", exp);
            response.setServerMax9xProtocolVersion(-1);
            response.setServerMaxIRFormatVersion(-1);
        }
        return response;
    }


}
