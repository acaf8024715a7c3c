/*
 * Declares what a handler must accept and do. A caller supplies streams, configuration, a work
 * directory and the request. The handler then produces a response in handleRequest and has before
 * and after hook methods.
 */
package com.seltetra.klara.fe6xxinterface.common.handler;

import com.seltetra.klara.fe6xxinterface.common.message.request.AbstractFeRequest;
import com.seltetra.klara.fe6xxinterface.common.message.response.AbstractFeResponse;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxInputStream;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;

import java.util.Properties;

public interface RequestHandler {

    void setInput(Fe6xxInputStream input);
    void setOutput(Fe6xxOutputStream output);
    void  setConfiguration(Properties config);
    void setRequest(AbstractFeRequest request);
    void beforeHandleRequest();
    AbstractFeResponse handleRequest();
    void afterHandleRequest();
    void  setWorkDir(String workdir);
}
