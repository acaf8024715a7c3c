/*
 * Moves data to and from an FTP server and sends plain SMTP mail. ftp uploads a string as a remote
 * file, ftpFile uploads a local file and ftpGet downloads one. All three connect, check the reply,
 * log in, transfer, log out and disconnect in a finally block; ftpFile and ftpGet can also switch
 * to binary mode. Exceptions raised inside the transfer block are caught, logged through Log and
 * appended to XLinkUserMessage.log under LogInfo.standardLogDirectory instead of being rethrown,
 * and ftpFile and ftpGet turn the outcome into 0 or -1. The static responseLogging flag is shared
 * by all three and decides whether server replies are logged, while sendEmail builds a minimal
 * header block and hands it to the JDK SmtpClient.
 */
package com.seltetra.klara.common.ktutil;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.SocketException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

import sun.net.smtp.SmtpClient;

/* FTP and Email*/

public class NetworkServiceUtil {
	// Log the FTP server responses
	public static boolean responseLogging = true;

	/**
	 * Stores the text inStr as the remote file fullyQualifiedFilename. A null argument only logs
	 * and returns, and a blank path throws before anything is opened. Errors during the session
	 * are written to the user log file and not rethrown.
	 */
	public static void ftp(String computerAddress, String fullyQualifiedFilename,
			String user, String password, String inStr) throws Exception {
		if (computerAddress == null || fullyQualifiedFilename == null
				|| user == null || password == null || inStr == null) {
			Log.out(1, "FTP operation not performed as one of the"
					+ "input parameters is NULL.");
			return;
		}
		
		// Each call opens this file in append mode, so error blocks from successive calls pile up
		// in one file.
		String xLinkUserLogFile = LogInfo.standardLogDirectory
				+ "/XLinkUserMessage.log";
		
		// The path is trimmed before the empty check, so a path of only spaces also counts as not
		// specified.
		fullyQualifiedFilename = fullyQualifiedFilename.trim();
		if (fullyQualifiedFilename.length() == 0) {
			throw new Exception("Path not specified");
		}
		
		// The block starts with a header line and the whole payload. Whichever catch runs adds one
		// reason line and writes the block once.
		String errorMessage = "-----------Ftp Error----------------"+inStr+"\n";
		
		// The log file stays open for the whole session and is closed in the finally block below.
		FileOutputStream appendedFile = new FileOutputStream(
				xLinkUserLogFile, true);

		Log.out(1, "FTP Username : " + user);

		// extract the filename from the fullyQualifiedFilename
		int index = fullyQualifiedFilename.lastIndexOf('/');
		String filename = fullyQualifiedFilename.substring(index + 1);

		// A path with no '/' gives index -1 and an empty directory. directory and filename only
		// feed the log line; the transfer uses the full path.
		String directory = index >= 0 ? fullyQualifiedFilename.substring(0, index) : "";

		Log.out(1, "Directory : " + directory + " Filename : " + filename);

		FTPClient ftp = new FTPClient();
		try {
			ftp.connect(computerAddress);
			int replyCode = ftp.getReplyCode();
			// isPositiveCompletion accepts only 2xx replies. On any other reply the connection is
			// dropped and the thrown Exception reaches the last catch below, so the log reads
			// "Exception message: Cannot connect to system" followed by the host.
			if (!FTPReply.isPositiveCompletion(replyCode)) {
				ftp.disconnect();
				throw new Exception("Cannot connect to system " + computerAddress);
			}

			if (responseLogging) {
				Log.out(1, "Response to connect " + computerAddress
						+ " was: " + replyCode + " " + ftp.getReplyString());
			}

			ftp.login(user, password);
			if (responseLogging) {
				Log.out(1, "Response to login " + user + " was: "
						+ ftp.getReplyCode() + " " + ftp.getReplyString());
			}

			// getBytes uses the JVM's default charset, so non-ASCII text is encoded according to
			// that default.
			byte[] strBytes = inStr.getBytes();
			ByteArrayInputStream is = new ByteArrayInputStream(strBytes);
			
			// Enter passive mode.
			ftp.enterLocalPassiveMode();			
			// Passive mode is set after connect because FTPClient returns to active mode on each
			// connect. storeFile returns false when the server refuses the upload, and here that
			// result only feeds the log line.
			boolean status = ftp.storeFile(fullyQualifiedFilename, is);
			Log.out(1,"transfer status - "+status);
			if (responseLogging) {
				Log.out(1, "Response to STORE " + fullyQualifiedFilename
						+ " was: " + ftp.getReplyCode() + " "
						+ ftp.getReplyString());
			}

			ftp.logout();

		} 
		catch(FileNotFoundException fnfe){
			// FileNotFoundException and SocketException are caught before IOException, their
			// superclass, or the code would not compile. Each catch adds its own reason line
			// before writing the block.
			Log.out(1, fnfe);			
			errorMessage = errorMessage + "File not found " + inStr+ "\n";
			appendedFile.write(errorMessage.getBytes());			
		}	
		catch (SocketException se) {
			Log.out(1, se);			
			errorMessage = errorMessage + "Cannot connect to system " + computerAddress + "\n";
			appendedFile.write(errorMessage.getBytes());			
		}
		catch (IOException ioe) {
			Log.out(1, ioe);			
			errorMessage = errorMessage + "Exception message: " + ioe.getMessage() + "\n";
			appendedFile.write(errorMessage.getBytes());			
		}
		catch (Exception excep) {
			Log.out(1, excep);			
			errorMessage = errorMessage + "Exception message: " + excep.getMessage() + "\n";
			appendedFile.write(errorMessage.getBytes());			
		}
		finally {
			// The finally block runs on success and on every caught error. It closes the log and
			// disconnects if the session is still open.
			appendedFile.close();
			if (ftp.isConnected()) {
				ftp.disconnect();
			}
		}
	
		Log.out(1, "successfully FTPed");
	}	
		
	/**
	 * Uploads the local file localFileName to fullyQualifiedFilename and returns 0 when storeFile
	 * reported success, else -1. Unlike ftp, a null argument is also written to the user log,
	 * because the log is opened before the null check.
	 */
	public static int ftpFile(String computerAddress,
			String fullyQualifiedFilename, String user, String password,
			String localFileName, boolean binaryTransfer) throws Exception {
		
		// status becomes true only through a successful storeFile, so null input and any caught
		// exception both end in -1.
		boolean status = false;
		
		String xLinkUserLogFile = LogInfo.standardLogDirectory
				+ "/XLinkUserMessage.log";
		
		String errorMessage = "-----------Ftp Error----------------"+localFileName+"\n";
		
		FileOutputStream appendedFile = new FileOutputStream(
					xLinkUserLogFile, true);
				
		if (computerAddress == null || fullyQualifiedFilename == null
				|| user == null || password == null || localFileName == null) {
			Log.out(1, "FTP file operation not performed as one of the"
					+ "input parameters is NULL.");
			errorMessage = errorMessage + "FTP file operation not performed as one of the"
					+ "input parameters is NULL." + "\n";
			appendedFile.write(errorMessage.getBytes());
			appendedFile.close();
			status = false;
		} else {		
				fullyQualifiedFilename = fullyQualifiedFilename.trim();
				if (fullyQualifiedFilename.length() == 0) {
					throw new Exception("Path not specified");
				}
				
				// extract the filename from the fullyQualifiedFilename
				int index = fullyQualifiedFilename.lastIndexOf('/');
				// As in ftp, a path with no '/' gives an empty directory. Both parts are only logged.
				String remoteFilename = fullyQualifiedFilename.substring(index + 1);
				String directory = index >= 0 ? fullyQualifiedFilename.substring(0, index) : "";
				FTPClient ftp = new FTPClient();
				
				try {
					Log.out(1, "FTP Username : " + user + 
							"\n remoteDirectory : "+directory+
							"\n remoteFilename : "+remoteFilename+
							"\n localFileName : "+ localFileName);
					
					ftp.connect(computerAddress);
					int replyCode = ftp.getReplyCode();
					if (!FTPReply.isPositiveCompletion(replyCode)) {
						ftp.disconnect();
						throw new Exception("Cannot connect to system " + computerAddress);
					}
	
					if (responseLogging) {
						Log.out(1, "Response to connect " + computerAddress
								+ " was: " + replyCode + " " + ftp.getReplyString());
					}
	
					ftp.login(user, password);
					if (responseLogging) {
						Log.out(1, "Response to login " + user + " was: "
								+ ftp.getReplyCode() + " " + ftp.getReplyString());
					}
					
					// Without this call FTPClient keeps its default ASCII type, which can rewrite
					// line endings in transit.
					if (binaryTransfer){
						ftp.setFileType(FTP.BINARY_FILE_TYPE);
					}					
					
					// Enter passive mode.
					ftp.enterLocalPassiveMode();
					
					// A missing local file throws FileNotFoundException here, which is logged as
					// "File not found" with the local name.
					InputStream is = new FileInputStream(localFileName);
					
					// The inner finally closes the local stream even when storeFile throws, before
					// the outer catches run.
					try {
						status = ftp.storeFile(fullyQualifiedFilename,is);
					} finally {
						is.close();
					}
					Log.out(1,"transfer status - "+status);
					if (responseLogging) {
						Log.out(1, "Response to STORE " + fullyQualifiedFilename
								+ " was: " + ftp.getReplyCode() + " "
								+ ftp.getReplyString());
					}
					
					ftp.logout();
					
				} 
				catch(FileNotFoundException fnfe){
					Log.out(1, fnfe);			
					errorMessage = errorMessage + "File not found " + localFileName + "\n";
					appendedFile.write(errorMessage.getBytes());			
				}	
				catch (SocketException se) {
					Log.out(1, se);			
					errorMessage = errorMessage + "Cannot connect to system " + computerAddress + "\n";
					appendedFile.write(errorMessage.getBytes());			
				}
				catch (IOException ioe) {
					Log.out(1, ioe);			
					errorMessage = errorMessage + "Exception message: " + ioe.getMessage() + "\n";
					appendedFile.write(errorMessage.getBytes());			
				}
				catch (Exception excep) {
					Log.out(1, excep);			
					errorMessage = errorMessage + "Exception message: " + excep.getMessage() + "\n";
					appendedFile.write(errorMessage.getBytes());			
				}
				finally {
					if (ftp.isConnected()) {
						ftp.disconnect();
					}
					appendedFile.close();
				}				
		  }
		
		 // For example, a successful storeFile returns 0, while a SocketException during connect
		 // leaves status false and returns -1.
		 if(status)
			 return 0;
		 else
			 return -1;
		 
	}	

	/**
	 * Downloads the remote fullyQualifiedFilename into localFileName with retrieveFile. It uses
	 * the same setup, error logging and 0 or -1 result as ftpFile.
	 */
	public static int ftpGet(String computerAddress,
			String fullyQualifiedFilename, String user, String password,
			String localFileName, boolean binaryTransfer) throws Exception {
		
		boolean status = false;
		
		String xLinkUserLogFile = LogInfo.standardLogDirectory
				+ "/XLinkUserMessage.log";
		
		String errorMessage = "-----------Ftp Error----------------"+localFileName+"\n";
		
		FileOutputStream appendedFile = new FileOutputStream(
					xLinkUserLogFile, true);
				
		if (computerAddress == null || fullyQualifiedFilename == null
				|| user == null || password == null || localFileName == null) {
			Log.out(1, "FTP file operation not performed as one of the"
					+ "input parameters is NULL.");
			errorMessage = errorMessage + "FTP file operation not performed as one of the"
					+ "input parameters is NULL." + "\n";
			appendedFile.write(errorMessage.getBytes());
			appendedFile.close();
			status = false;
		} else {		
				fullyQualifiedFilename = fullyQualifiedFilename.trim();
				if (fullyQualifiedFilename.length() == 0) {
					throw new Exception("Path not specified");
				}
				
				// extract the filename from the fullyQualifiedFilename
				int index = fullyQualifiedFilename.lastIndexOf('/');
				String remoteFilename = fullyQualifiedFilename.substring(index + 1);
				
				String directory = index >= 0 ? fullyQualifiedFilename.substring(0, index) : "";
				
				FTPClient ftp = new FTPClient();
				try {
					Log.out(1, "FTP Username : " + user + 
							"\n remoteDirectory : "+directory+
							"\n remoteFilename : "+remoteFilename+
							"\n localFileName : "+ localFileName);
					
					ftp.connect(computerAddress);
					int replyCode = ftp.getReplyCode();
					if (!FTPReply.isPositiveCompletion(replyCode)) {
						ftp.disconnect();
						throw new Exception("Cannot connect to system " + computerAddress);
					}
	
					if (responseLogging) {
						Log.out(1, "Response to connect " + computerAddress
								+ " was: " + replyCode + " " + ftp.getReplyString());
					}
	
					ftp.login(user, password);
					if (responseLogging) {
						Log.out(1, "Response to login " + user + " was: "
								+ ftp.getReplyCode() + " " + ftp.getReplyString());
					}
					
					if (binaryTransfer){
						ftp.setFileType(FTP.BINARY_FILE_TYPE);
					}					
					
					// Opening this stream creates or truncates localFileName before the transfer
					// starts, so a failed retrieve can leave an empty or partial file. A path that
					// cannot be written raises FileNotFoundException, which is logged as "File not
					// found".
					OutputStream os = new FileOutputStream(localFileName);
					
					try {
						// retrieveFile returns false when the server rejects the download, and
						// that gives -1.
						status = ftp.retrieveFile(fullyQualifiedFilename,os);
					} finally {
						os.close();
					}
					Log.out(1,"transfer status - "+status);
					if (responseLogging) {
						Log.out(1, "Response to STORE " + fullyQualifiedFilename
								+ " was: " + ftp.getReplyCode() + " "
								+ ftp.getReplyString());
					}
					
					ftp.logout();
					
				} 
				catch(FileNotFoundException fnfe){
					Log.out(1, fnfe);			
					errorMessage = errorMessage + "File not found " + localFileName + "\n";
					appendedFile.write(errorMessage.getBytes());			
				}	
				catch (SocketException se) {
					Log.out(1, se);			
					errorMessage = errorMessage + "Cannot connect to system " + computerAddress + "\n";
					appendedFile.write(errorMessage.getBytes());			
				}
				catch (IOException ioe) {
					Log.out(1, ioe);			
					errorMessage = errorMessage + "Exception message: " + ioe.getMessage() + "\n";
					appendedFile.write(errorMessage.getBytes());			
				}
				catch (Exception excep) {
					Log.out(1, excep);			
					errorMessage = errorMessage + "Exception message: " + excep.getMessage() + "\n";
					appendedFile.write(errorMessage.getBytes());			
				}
				finally {
					if (ftp.isConnected()) {
						ftp.disconnect();
					}
					appendedFile.close();
				}
		  }
		
		 if(status)
			 return 0;
		 else
			 return -1;		
		
	}	
		
	/**
	 * Sends one message through SmtpClient. A null argument only logs and returns, while errors
	 * from the host lookup or the SMTP client propagate to the caller.
	 */
	public static void sendEmail(String from, String to, String subject,
			String messageBody) throws Exception {
		
		if (from == null || to == null || subject == null
				|| messageBody == null) {
			Log.out(1, "Send email operation not performed as one of the"
					+ "input parameters is NULL.");
			return;
		}
		
		// Strip line breaks so they cannot inject SMTP commands or headers
		from = from.replaceAll("[\\r\\n]", "");
		to = to.replaceAll("[\\r\\n]", "");
		subject = subject.replaceAll("[\\r\\n]", " ");
		
		// A sender with no '@' gets the local host name appended, so "ops" on host "build01"
		// becomes "ops@build01".
		if (from.indexOf("@") == -1) {
			from = from + "@" + InetAddress.getLocalHost().getHostName();
		}
		
		Log.out(1, "Sending email to " + to + " from " + from
				+ " with subject " + subject);
		
		SmtpClient smtp = null;
		
		String osName = System.getProperty("os.name");
	
		if(osName.startsWith("Windows")){
			// On Windows both the mail server and the envelope sender come from LogInfo.props and
			// default to the literal "Value" when a key is absent. There the from argument reaches
			// only the log.
			String mailHost = LogInfo.props.getProperty("KLARF.mailHost","Value");
			String mailFrom = LogInfo.props.getProperty("KLARF.mailFrom","Value");
			smtp = new SmtpClient(mailHost);
			smtp.from(mailFrom);
		}
		else{
			// Other systems - default constructor picks the default mail host.
			smtp = new SmtpClient();
			smtp.from(from);
		}
		
		// to is passed as a single recipient string.
		smtp.to(to);
		
		PrintStream msg = smtp.startMessage();

		// Only To and Subject headers are written. The empty println ends the header block, so
		// everything after it is the body.
		msg.println("To: " + to);
		msg.println("Subject: " + subject);
		
		// The prefix check is case-sensitive, so a body starting with "<HTML>" or with leading
		// whitespace goes out without the HTML content type.
		if (messageBody.startsWith("<html>")){
			msg.println("Content-Type: text/html");
		}	
		msg.println();
		msg.println(messageBody);
		// closeServer ends the message and the SMTP session.
		smtp.closeServer();
		
		Log.out(5, "Successfully sent the email");
	}
	
	/**
	 * argv[0] selects the action. "-ftpFile" needs six more arguments and "-email" needs four. Any
	 * other flag does nothing, and too few arguments throw ArrayIndexOutOfBoundsException.
	 */
	public static void main(String argv[]) throws Exception {
		if (argv[0].equalsIgnoreCase("-ftpFile")) {
			// new Boolean(s) is true only for "true" in any letter case, and anything else gives a
			// text-mode transfer.
			NetworkServiceUtil.ftpFile(argv[1], argv[2], argv[3], argv[4],
					argv[5], new Boolean(argv[6]).booleanValue());
		}
		else if (argv[0].equalsIgnoreCase("-email")) {
			NetworkServiceUtil.sendEmail(argv[1], argv[2], argv[3], argv[4]);
		}
	}
}
