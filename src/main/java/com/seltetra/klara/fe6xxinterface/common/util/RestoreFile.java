/*
 * Loads an inspection-result file into the repository through a loader servlet and reads back the
 * assigned fmId. load first moves the file to a generated repository name, then sends that name
 * with the fmId and the "n" flag, keeps the reply in the output field and parses its "<FMID>"
 * value; getFmId and getStatus re-parse that stored reply. The host must be set through
 * setFe6xxInterfaceHost before load. StreamReader, nested here, drains process streams for the
 * other utilities that run external tools.
 */
package com.seltetra.klara.fe6xxinterface.common.util;

import com.seltetra.klara.common.handler.FileNameGenerator;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RestoreFile {

    private static Log logger = LogFactory.getLog(RestoreFile.class);
    private static final int IR_ALREDY_EXISTS = 0x11;
    private String exePath = "/opt/KLA90serv/bin/restore_file";
    /**
     * Last servlet reply; "" before any load, so getFmId and getStatus then return -1.
     */
    private String output = "";
    private String fe6xxInterfaceHost;

    public RestoreFile() {  
    }

    /**
     * Overload that passes 0 as fmId, which the loader reads as no fmId given.
     */
    public int load(String irFile) throws Exception {
        return this.load(irFile, 0);
    }

    /**
	 * @return the fe6xxInterfaceHost
	 */
	public String getFe6xxInterfaceHost() {
		return fe6xxInterfaceHost;
	}

	/**
	 * @param fe6xxInterfaceHost the fe6xxInterfaceHost to set
	 */
	public void setFe6xxInterfaceHost(String fe6xxInterfaceHost) {
		this.fe6xxInterfaceHost = fe6xxInterfaceHost;
	}

    private String formQueryString(String dbFileName, String newOrUpdate, int fmId) {

        // With fmId 0, flag "n" and path p the result is
        // "arg0=-fmid&arg1=0&arg2=-irSrc&arg3=is&arg4=-newOrUpdate&arg5=n&arg6=-path&arg7=p".
        StringBuilder sb = new StringBuilder();
        sb.append("arg0=-fmid");
        sb.append("&arg1=" + fmId);
        sb.append("&arg2=-irSrc");
        sb.append("&arg3=is");
        sb.append("&arg4=-newOrUpdate");
        sb.append("&arg5=" + newOrUpdate);
        sb.append("&arg6=-path");
        sb.append("&arg7=" + dbFileName);
        return sb.toString();
    }

    private void relocateDBfile (String currentfilename, String dbfilename) {
        boolean result = false;
        // Nothing is moved when the names already match; a failed move is only logged, and load
        // goes on with the new name regardless.
        if (!currentfilename.equals(dbfilename)) {
            String[] cmd = new String[]{
                "mv",
                currentfilename,
                dbfilename
            };

            String delim = " ";
            String movecommand = "";
            // The space-joined command line is built only for the debug log.
            for (int i=0; i<cmd.length; i++)
                movecommand += delim + cmd[i];
            logger.debug("Move a file : " + movecommand);

            Process proc;
            try {
                proc = Runtime.getRuntime().exec(cmd);

                int status = proc.waitFor();
                // The process streams are closed only after waitFor, once mv has finished.
                proc.getInputStream().close();
                proc.getErrorStream().close();
                proc.getOutputStream().close();
                result = (status == 0);
                if (!result){
                    logger.error("Error in relocating the file:" + currentfilename);
                }
            } catch (Exception exp) {
                logger.error("Error in relocating the file:" + currentfilename + exp, exp);
            }
        }

    }
    public int load(String irFile, int fmId) throws Exception {
        // A host left unset ends up in the URL as the text "null".
        String serviceURL = "http://" + fe6xxInterfaceHost + ":8080/kt9x/SLXFileLoaderServlet?";
        StringBuffer buf = new StringBuffer();
        int returnfmId = 0;
        
        String dbFileName = "";
        FileNameGenerator fileNameGen = new FileNameGenerator();
        // The generated name becomes both the move target and the path sent to the servlet.
        dbFileName = fileNameGen.generateFileName("/kla/klaS/FileRepository/RDB_AAA", 6);
        relocateDBfile(irFile, dbFileName);
        
        serviceURL = serviceURL + formQueryString(dbFileName, "n",fmId);
        logger.info("Service URL is:" + serviceURL);
        
        try {
            URL server;
            URLConnection con;
            server = new URL(serviceURL);
            con = server.openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);
            BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
            try {
                while ((output = in.readLine()) != null) {
                    buf.append(output);
                }
            } finally {
                in.close();
            }
            output = buf.toString();
            logger.info("OutPut:" + output);
            // Returns the value after "<FMID>", or -1 when the reply lacks it.
            returnfmId = parseForFmId(output);
        } catch (Exception e) {
            // Any network, read or parse failure becomes -1, the same value as a reply without
            // "<FMID>".
            returnfmId = -1;
        }
        return returnfmId;
    }

    private int parseForFmId(String output) {
      String token = "<FMID>";
      return getValue(output,token);
    }
    
    public int getFmId() {
        return parseForFmId(output);
    }

    public int getStatus() {
        return parseStatus(output);
    }

    private int parseStatus(String output) {
      String token = "<RESULT>";
      return getValue(output,token);
    }


    public int getValue(String outputToParse, String token) {

        // Reads the integer between the token's end and the next '<'; an absent token gives -1, a
        // missing '<' or non-numeric text throws.
        int startIndex = outputToParse.indexOf(token);

        if (startIndex >= 0) {
            startIndex = startIndex + token.length();
            String valStr = outputToParse.substring(startIndex, outputToParse.indexOf('<',
                startIndex));
            return Integer.parseInt(valStr);
        }

        return -1;
    }

    /**
     * Thread that copies an input stream into an in-memory buffer until end of stream; callers
     * start one per process stream and join the stdout reader before calling getStdOut.
     */
    static class StreamReader extends Thread {
        private InputStream in;
        private ByteArrayOutputStream out;

        public StreamReader(InputStream in) {
            super();
            this.in = in;
            this.out = new ByteArrayOutputStream();
        }

        public String getStdOut() {
            // Bytes are decoded with the platform default charset.
            return new String(out.toByteArray());
        }

        public void run() {
            byte buff[] = new byte[1024];
            int len;

            try {
                // Copies in 1024-byte chunks; a read error is printed and ends the copy, keeping
                // what was read so far.
                while ((len = in.read(buff)) != -1) {
                    out.write(buff, 0, len);
                }
            } catch (Exception exp) {
                exp.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
