package com.seltetra.klara.common.ktutil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JApplet;

/**
 * URLConnectionHelper is a singleton class. It gets the servlet connection based on the usage,
 * either as an application or as an applet.
 */
public class URLConnectionHelper
{
	private boolean connectToTomcat = true;
	private String connectToMachine = "localhost";
	private String servletName = "";
	public boolean isDownloadedApplet = false;
	public JApplet applet;
	/**
	 * Every constructor call replaces this shared instance; getInstance creates one only when none
	 * exists yet.
	 */
	private static volatile URLConnectionHelper instance = null;
	public URLConnectionHelper() {
		instance = this;
	}

	public synchronized void setServletName(String newServletName)
	{
		servletName = newServletName;
	}

	public synchronized void setConnectToMachine(String newConnectToMachine)
	{
		connectToMachine = newConnectToMachine;
	}

	public synchronized String getConnectToMachine()
	{
		return connectToMachine;
	}

	public synchronized void setConnectToTomcat(boolean newConnectToTomcat)
	{
		connectToTomcat = newConnectToTomcat;
	}

	public synchronized boolean getConnectToTomcat()
	{
		return connectToTomcat;
	}
	/**
	* Return a reference to the single instance of the URLConnectionHelper
	*/

	public static synchronized URLConnectionHelper getInstance()
	{
		if (instance == null) {
			new URLConnectionHelper();
		}
		return instance;
	}

	public URLConnection getURLConnection()
		 throws Exception
	{
		String urlString = getFullServletURL();
		URLConnection conn = getURLConnection(urlString);
		return conn;
	}

	public URLConnection getResourceConnection()
		 throws Exception
	{
		String urlString = getFullResourcetURL();
		URLConnection conn = getURLConnection(urlString);
		return conn;
	}

	/**
	 * A malformed string throws MalformedURLException. openConnection does not contact the server
	 * until the connection is used.
	 */
	public static URLConnection getURLConnection(String urlString) throws Exception
	{

		Log.out(1, "Connecting to " + urlString);
		URL url = null;
		url = new URL(urlString);
		URLConnection connection = url.openConnection();
		return connection;
	}

	public static String getMachineDownloadedFrom(JApplet newApplet)
	{
		URL url = newApplet.getCodeBase();
		String machineDownloadedFrom = url.getHost();
		return machineDownloadedFrom;
	}

	private String getFullServletURL()
	{
		String urlString = getFullServletURL(isDownloadedApplet, applet, connectToMachine, connectToTomcat, servletName);
		return urlString;
	}

	private String getFullResourcetURL()
	{
		String urlString = getFullResourceURL(isDownloadedApplet, applet, connectToMachine, connectToTomcat, servletName);
		return urlString;
	}

	/** 
	 * Returns codebase (URL) of the current installation.
	 *  
	 * In web installation scenario, this is the URL of the (web) installation 
	 * (= same as the applet's codebase/URL). In application/desktop installation
	 * scenario, system property "kt9x.host" + "/" is used to rebuild the URL from.
	 * If the URL cannot be built, null is returned.
	 */
	public static URL getCodeBase(final JApplet newApplet)
	{
		// The applet codebase is tried first. Otherwise the URL is built from system property
		// kt9x.host or its default, with a trailing slash so relative names can be appended.
		// Returns null if no URL can be built.
		URL url = null;
		
		if (newApplet != null)
		{
			try {
				url = newApplet.getCodeBase();
			}
			catch (final Exception exp) { /* url remains null */ }
		}
		
		if (url == null)
		{
			String host = "localhost:8080/kt9x";
			try {
				host = System.getProperty( "kt9x.host", "localhost:8080/kt9x" );
			}
			catch (final Exception uh) { /* default host is kept */ }
			
			try {
				// add mandatory slash char at end
				url = new URL("http://" + host + "/");
			}
			catch (final Exception exp) { exp.printStackTrace(); }
		}
		
		return url;
	}
	
	/** 
	 * Returns URL of the service named in the parameter.
	 *  
	 * In web installation scenario, host name of codebase is used for building URL
	 * of the analysis (= same machine). In application/desktop installation scenario,
	 * host name is parsed/derived from system property "kt9x.host".
	 */
	public static String getAnalysisServicesURL(final JApplet newApplet, final String serviceName)
	{
		String serviceURL = getAnalysisURL( newApplet );
		serviceURL += "/services/" + serviceName;
		return serviceURL;
	}

	/** 
	 * Returns URL of the analysis server.
	 *  
	 * In web installation scenario, host name of codebase is used for building URL
	 * of the analysis (= same machine). In application/desktop installation scenario,
	 * host name is parsed/derived from system property "kt9x.host".
	 */
	public static String getAnalysisURL(final JApplet newApplet)
	{
		final URL url = getCodeBase(newApplet);
		final String analysisURL = "http://" + url.getHost() + (url.getPort()>0 ? (":" + url.getPort()) : "") + "/kt9xanalysis";
		return analysisURL;
	}

	/** 
	 * Returns URL of the report named in the parameter.
	 *  
	 * In web installation scenario, host name of codebase is used for building URL
	 * of the analysis (= same machine). In application/desktop installation scenario,
	 * host name is parsed/derived from system property "kt9x.host".
	 */
	public static String getAnalysisReportURL(final JApplet newApplet, final String reportName)
	{
		String reportURL = getAnalysisURL( newApplet );
		reportURL += "/" + reportName;
		return reportURL;
	}

	public static String getFullServletURL(boolean newIsDownloadedApplet, JApplet newApplet, String machine, boolean cToTomcat, String srvltName)
	{
		URL url = null;
		
		if (newApplet != null)
		{
			try {
				url = newApplet.getCodeBase();
			}
			catch (final Exception exp) { /* url remains null */ }
		}
		
		if (url == null)
		{
			String host = "localhost:8080/kt9x";
			try {
				host = System.getProperty( "kt9x.host", host );
			}
			catch (final Exception uh) { /* default host is kept */ }
			
			try {
				// add mandatory slash char at end
				url = new URL("http://" + host + "/");
			}
			catch (final Exception exp) { exp.printStackTrace(); }
		}
		
		return url + "servlet/" + srvltName;
	}

	public static String getFullResourceURL(boolean newIsDownloadedApplet, JApplet newApplet, String machine, boolean cToTomcat, String srvltName)
	{
		URL url = null;
		
		if (newApplet != null)
		{
			try {
				url = newApplet.getCodeBase();
			}
			catch (final Exception exp) { /* url remains null */ }
		}
		
		if (url == null)
		{
			String host = "localhost:8080/kt9x";
			try {
				host = System.getProperty( "kt9x.host", host );
			}
			catch (final Exception uh) { /* default host is kept */ }
			
			try {
				url = new URL("http://" + host + "/");
			}
			catch (final Exception exp) { exp.printStackTrace(); }
		}
		
		// Same base as the servlet URL, but the name is appended without "servlet/".
		return url + srvltName;
	}

	public String getPartialServletURL()
	{
		String urlString;
		// With Tomcat the path carries the /kt9x context, e.g. /kt9x/servlet/Q; otherwise
		// /servlet/Q.
		if (connectToTomcat)
		{
			urlString = "/kt9x/servlet/" + servletName;
		}
		else
		{
			urlString = "/servlet/" + servletName;
		}

		return urlString;
	}
	/**
	 * Sends a raw GET to port 8080 of connectToMachine. Arguments become arg0, arg1, ... joined by
	 * '&' and are not URL-encoded, so values must not contain spaces, '&' or '='.
	 */
	public String sendHTTPRequest(String [] args) throws Exception
	{

		Socket s = new Socket(connectToMachine, 8080);
		try
		{
		OutputStream theOutput = s.getOutputStream();
		PrintWriter pw = new PrintWriter(theOutput, false);
		String partialServletAddress = getPartialServletURL();
		String fileName = partialServletAddress + "?";
		for (int i = 0; i < args.length ; i++)
		{
			if (i!=0)
			{
				fileName += "&";
			}
			fileName += "arg" + i + "=" + args[i];
		}
		// Example: servlet Q with args {a, b} sends GET /kt9x/servlet/Q?arg0=a&arg1=b. HTTP/1.0
		// makes the server close the connection after the response, which is what ends the read
		// loop.
		pw.print("GET " + fileName + " HTTP/1.0\r\n");
		pw.print("Accept: text/plain, text/html, text/*\r\n");
		pw.print("\r\n");
		pw.flush();
		InputStream in  = s.getInputStream();
		InputStreamReader isr = new InputStreamReader(in);
		BufferedReader br = new BufferedReader(isr);
		String str = "";
		int c;
		while ((c = br.read()) != -1)
		{
			char ch = (char)c;
			str += ch;
		}
		// The read text still contains the HTTP headers; only the tagged payload is returned.
		str = extractResult(str);


		return str;
		}
		finally
		{
			s.close();
		}

	}


	/**
	 * Returns the text between the first <RESULT> and the first </RESULT>; 8 is the length of
	 * "<RESULT>". If either tag is missing, an error message is returned as a normal string rather
	 * than thrown.
	 */
	private static String extractResult(String str)
	{
		int startIdx = str.indexOf("<RESULT>");
		int endIdx = str.indexOf("</RESULT>");
		if ((startIdx < 0) || (endIdx < 0))
		{
			return "Invalid result string " + str;
		}

		str = str.substring(startIdx + 8, endIdx);
		return str;
	}
}
