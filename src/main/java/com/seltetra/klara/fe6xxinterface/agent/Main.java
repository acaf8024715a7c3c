/*
 * Starts the interface server from the beans in "interfacebeans.xml" on the classpath, taking the
 * port from a "-6xx.port=" argument when one is given and from the server bean otherwise. It calls
 * initServer and then startServer, and returns while the server thread keeps accepting
 * connections.
 */
package com.seltetra.klara.fe6xxinterface.agent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class Main {
    private static final Log logger = LogFactory.getLog(Main.class);

    /**
     * Returns -1 when no argument matches; with several matches the last one wins, e.g.
     * "-6xx.port=4000" gives 4000.
     */
    private static int getPortNumber(String[] argv) {
        int portNumber = -1;
        for (int i = 0; i < argv.length; i++) {
            if ((argv[i].indexOf("-6xx.port=")) >= 0) {
                portNumber = Integer.parseInt(argv[i].substring("-6xx.port=".length()));
            }
        }
        return portNumber;
    }


    public static void main(String[] argv) throws Exception {

        try {
            logger.debug("Initializing Bean factory");
            BeanFactory beanFactory = new ClassPathXmlApplicationContext(new String[] {"interfacebeans.xml"});
            logger.debug("Creating server Instance");
            Fe6xxInterfaceServer server = (Fe6xxInterfaceServer) beanFactory.getBean("fe6xxInterfaceServer");
            int portNumber = getPortNumber(argv);
            // -1 means no port argument, so the bean's own port is kept.
            if (portNumber == -1) {
                portNumber = server.getPort();
            }
            logger.debug("Setting port number as:" + portNumber);
            server.setPort(portNumber);
            server.setBeanFactory(beanFactory);
            logger.debug("Initializing server");
            server.initServer();
            logger.debug("Starting server");
            server.startServer();
        } catch (Exception exp) {
            logger.error("Error While starting server", exp);
        }
    }
}
