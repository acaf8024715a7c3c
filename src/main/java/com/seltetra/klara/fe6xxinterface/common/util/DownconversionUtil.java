/*
 * Converts an input file to a given version by running a converter tool, either locally as a
 * process or through a remote servlet. downconverToversion picks the path from the os.name
 * property; each path returns true or false and, on success, records the converted file's path for
 * getDownconvertedFileName. The local path judges success by the output file existing and being
 * non-empty, the remote path by a "<RESULT>" code of 0 in the servlet's reply.
 */
package com.seltetra.klara.fe6xxinterface.common.util;

import com.seltetra.klara.fe6xxinterface.common.util.RestoreFile.StreamReader;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.apache.log4j.Logger;

public class DownconversionUtil {
	
    private static final Logger logger = Logger.getLogger(DownconversionUtil.class);
    
	private String execBin;
	private String inputFile;
	private String ouputFile;
	
	/**
	 * Holds the last line read and then the whole servlet reply; only the remote path writes it.
	 */
	private String output = "";
	
	/**
	 * Stays empty, or keeps a previous value, until a conversion succeeds; failed conversions
	 * leave it unchanged.
	 */
	private String downconvertedFileName = "";
		
	public DownconversionUtil(String execBin,String inputFile,String ouputFile) {
        this.execBin = execBin;
        this.inputFile = inputFile;
        this.ouputFile=ouputFile;
	}
	
	/**
	 * Arguments go as flag/value pairs arg0..arg7; path values are URL-encoded.
	 */
	private String formQueryString(int version){
	    // Values go through URLEncoder with UTF-8, so a path "/a b" travels as "%2Fa+b"; the
	    // version is an int and needs no encoding.
	    StringBuilder sb = new StringBuilder();
	    sb.append("arg0=-bin");
	    sb.append("&arg1="+URLEncoder.encode(this.execBin, StandardCharsets.UTF_8));
	    sb.append("&arg2=-source");
	    sb.append("&arg3="+URLEncoder.encode(this.inputFile, StandardCharsets.UTF_8));
	    sb.append("&arg4=-dest");
	    sb.append("&arg5="+URLEncoder.encode(this.ouputFile, StandardCharsets.UTF_8));
	    sb.append("&arg6=-version");
	    sb.append("&arg7="+version);
	    return sb.toString();
	}
	
	
	private boolean downconverFromLocalHost(int version) {
    boolean result = true;
    logger.debug("Downconverting to the version :" + version);
    // The tool gets four positional arguments here, not the flag/value pairs used for the servlet.
    String[] cmd = new String[]{this.execBin, this.inputFile, this.ouputFile, version+""};

		Process proc;
		try {
			proc = Runtime.getRuntime().exec(cmd);

			// capture stdout
			StreamReader reader = new StreamReader(proc.getInputStream());
			// capture stderr
			StreamReader readerErr = new StreamReader(proc.getErrorStream());

			// start capturing
			reader.start();
			readerErr.start();

			// Both pipes are drained by their own threads while this waits, so the tool cannot
			// stall on a full output buffer.
			proc.waitFor();
			// Joining the stdout reader makes sure getStdOut below sees all of its output; the
			// exit code is not consulted.
			reader.join();
			File downconvertedFile = new File(ouputFile);
			if (downconvertedFile.exists() && (downconvertedFile.length()>0)){
				downconvertedFileName = downconvertedFile.getAbsolutePath();
				logger.debug("Down conversion is successful" + reader.getStdOut());
				result = true;  
			}else {
				result = false;
				logger.debug("Down conversion is not successful" + reader.getStdOut());
			}
			
		} catch (Exception e) {
			logger.error("Error in downconverting the file"+this.inputFile+"To Version "+ version+e, e);
			result = false;
		}

    return result;
}

	
	
	/**
	 * Downconverting through Remote Host
	 */
	private boolean downconverFromRemoteHost(int version){
		String serviceURL = "http://dbhost:8080/kt9x/SLXDownconverionServlet?";
        serviceURL = serviceURL+formQueryString(version);
		StringBuffer buf = new StringBuffer();
		boolean result = false;
		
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
            logger.debug("OutPut:"+output);
            
            // A reply with no "<RESULT>" tag gives -1 and so lands in the failure branch.
            int status = getIntValue(output,"<RESULT>");
            if (status == 0){

				downconvertedFileName = getStringValue(output,"<RESULTFILEPATH>");
				logger.debug("Downconverted Successfully at:"+downconvertedFileName);
				result =true;  
			}else {
				result = false;
				logger.debug("Downconversion failed due to:"+getStringValue(output,"<ERRORSTRING>"));
			}
            
        }catch (Exception e){
            logger.error("Error in downconverting the file "+this.inputFile+" through the remote host to Version "+version, e);
            result = false;
        }
        
    	return result;
    }
	
	
	public boolean downconverToversion(int version) {
    // os.name "SunOS" sends the job to the servlet; any other system runs the tool directly.
    String system = System.getProperty("os.name");
    boolean isSolaris = system.equals("SunOS");
    if (isSolaris) {
        return downconverFromRemoteHost(version);
    } else {
        return downconverFromLocalHost(version);
    }
}
	public String getDownconvertedFileName() {
		return downconvertedFileName;
	}

	public void setDownconvertedFileName(String downconvertedFileName) {
		this.downconvertedFileName = downconvertedFileName;
	}

	public int getIntValue(String outputToParse,String token) {

        // Returns the integer between the end of the token and the next '<', or -1 if the token is
        // absent; a missing '<' or non-numeric text throws.
        int startIndex = outputToParse.indexOf(token);

        if (startIndex >= 0) {
            startIndex = startIndex + token.length();
            String valStr = outputToParse.substring(startIndex, outputToParse.indexOf('<',
                startIndex));
            return Integer.parseInt(valStr);
        }

        return -1;
	}
	
    public String getStringValue(String outputToParse,String token) {
    String valStr = "";

    // Same slice as getIntValue but kept as text, with "" when the token is absent.
    int startIndex = outputToParse.indexOf(token);

    if (startIndex >= 0) {
        startIndex = startIndex + token.length();
        valStr = outputToParse.substring(startIndex, outputToParse.indexOf('<',
            startIndex));
        
    }

    return valStr;
    }

}
