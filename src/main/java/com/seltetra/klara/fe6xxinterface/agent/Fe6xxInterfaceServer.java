/*
 * Listens on a TCP port, turns each accepted connection into an Fe6xxAgent and runs that agent on
 * a thread pool. initServer must be called before startServer, which runs the accept loop on its
 * own thread. stopServer, also run from a JVM shutdown hook, sets a flag, closes the listening
 * socket so the blocked accept throws and the loop ends, then stops the pool. The flag decides
 * whether that closing exception is logged as an error.
 */
package com.seltetra.klara.fe6xxinterface.agent;

import com.seltetra.klara.fe6xxinterface.security.FeInterfaceSequrityManager;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.NDC;
import org.springframework.beans.factory.BeanFactory;

public class Fe6xxInterfaceServer implements Runnable {
    /**
     * Logger.
     */
    protected static final Log logger = LogFactory.getLog(Fe6xxInterfaceServer.class);
    private BeanFactory beanFactory;
    private Properties configuration;
    private ThreadPoolExecutor agentExecutor;
    /**
     * corePoolSize sets how many agents, and so how many client connections, are served at once.
     */
    private int corePoolSize = 30;
    private int queueCapacity = 30;
    private int port = 2706;
    private ServerSocket server;
    private Thread serverThread;
    private String workDir;
    private boolean isShutdownCalled;
    /**
     * Unbounded queue; connections accepted while all core threads are busy wait here until a
     * thread becomes free.
     */
    private LinkedBlockingQueue<Runnable> queue;


    public Fe6xxInterfaceServer() {
        this.isShutdownCalled = false;
        this.queue = new LinkedBlockingQueue<Runnable>();
        configuration = new Properties();
    }

    public String getWorkDir() {
        return workDir;
    }

    public void setWorkDir(String workDir) {
        this.workDir = workDir;
    }

    /**
     * @return the beanFactory
     */
    public BeanFactory getBeanFactory() {
        return beanFactory;
    }

    /**
     * @param beanFactory the beanFactory to set
     */
    public void setBeanFactory(BeanFactory beanFactory) {
        this.beanFactory = beanFactory;
    }

    public Properties getConfiguration() {
        return configuration;
    }

    public void setConfiguration(Properties configuration) {
        this.configuration = configuration;
    }

    public void initServer() {
        if (agentExecutor == null) {
            // queueCapacity is passed as the maximum pool size and threads idle for a day may time
            // out; with the unbounded queue above, the pool stays at corePoolSize threads.
            agentExecutor = new ThreadPoolExecutor(corePoolSize, queueCapacity, 24 * 60 * 60, TimeUnit.SECONDS, queue);
            logger.debug("Core Pool Size:" + corePoolSize);
            logger.info("Queue Capacity:" + queueCapacity);
        }
        // Each call registers another hook that calls stopServer when the JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                Fe6xxInterfaceServer.this.stopServer();
            }
        });

    }

    public void startServer() {
        serverThread = new Thread(this);
        serverThread.start();
    }

    public void stopServer() {
        // Does nothing unless startServer has run.
        if (serverThread != null) {
            try {
                logger.debug("Stopping server");
                // Set before the close so that run logs the accept exception at debug level
                // instead of as an error.
                this.isShutdownCalled = true;
                server.close();
                // shutdownNow interrupts running agents and returns those still queued, which are
                // told to shut down as well.
                List<Runnable> agents = agentExecutor.shutdownNow();
                for (Runnable agent : agents) {
                    ((Fe6xxAgent) agent).shutdownNow();
                }
                logger.debug("Server shutdowned successfully");
            } catch (IOException e) {
                logger.error("Error while shutting out the server", e);
            }
        }
    }


    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public ThreadPoolExecutor getAgentExecutor() {
        return agentExecutor;
    }

    public void setAgentExecutor(ThreadPoolExecutor agentExecutor) {
        this.agentExecutor = agentExecutor;
    }

    public int getCorePoolSize() {
        return corePoolSize;
    }

    public void setCorePoolSize(int corePoolSize) {
        this.corePoolSize = corePoolSize;
    }

    public int getQueueCapacity() {
        return queueCapacity;
    }

    public void setQueueCapacity(int queueCapacity) {
        this.queueCapacity = queueCapacity;
    }


    @Override
    public void run() {
        Socket client;
        Fe6xxAgent agent;
        String hostName;
        // One security manager checks every connection for this server thread.
        FeInterfaceSequrityManager securityManager = new FeInterfaceSequrityManager();

        try {
            // Opened here on the server thread, so the port set before startServer is the one
            // used.
            server = new ServerSocket(this.getPort());
            logger.debug("waiting for client...");
            while ((client = server.accept()) != null) {
                try {
                    logger.debug("*****Connection info****:" + client.toString());

                    // Host name plus remote port, e.g. "host-51234", tags the logging context and
                    // names the agent's thread.
                    hostName = client.getInetAddress().getHostName() + "-" + client.getPort();
                    NDC.push(hostName);
                    if (securityManager.canAcceptConnection(client)) {

                        agent = (Fe6xxAgent) beanFactory.getBean("fe6xxAgent");
                        if (this.configuration != null) {
                            agent.setConfiguration(this.configuration);
                        }
                        // The bean factory must be set before the socket, since setClientSocket
                        // builds the input stream from it.
                        agent.setBeanFactory(beanFactory);
                        agent.setClientSocket(client);
                        agent.setWorkDir(this.workDir);
                        agent.setHostName(hostName);
                        // Returns at once; the agent runs on a pool thread or waits in the queue.
                        agentExecutor.execute(agent);
                        logger.debug("waiting for client...");
                    } else {
                        // A rejected connection goes through the same catch as a failed setup and
                        // is closed there.
                        throw new IllegalAccessException("Connection from " + hostName + " rejected by security manager");
                    }
                } catch (Exception exp) {
                    logger.error("Error while creating Agent", exp);
                    if (client != null) client.close();
                } finally {
                    // Pops the host name pushed above, even when setup failed.
                    NDC.pop();
                }


            }
        } catch (Exception exp) {
            if (isShutdownCalled) {
                logger.debug("Server Socket stopped");
            } else {
                logger.error("Server closed with error", exp);
            }
        }
    }
}
