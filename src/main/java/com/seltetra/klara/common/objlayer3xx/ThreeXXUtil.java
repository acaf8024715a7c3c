package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.ktutil.FilenameFilterThreeXXPP;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.NameValuePair;
import com.seltetra.klara.common.ktutil.ParseKLAFilename;
import com.seltetra.klara.common.ktutil.ParseUtil;

import hep.io.xdr.XDROutputStream;

import java.io.File;
import java.util.Calendar;
import java.util.StringTokenizer;

public class ThreeXXUtil extends ParseUtil {
	
	/**
	 * Returns the first space- or newline-separated token. Blank text makes nextToken throw
	 * NoSuchElementException.
	 */
	public static String parseDiscrete(String text) {
		// Take the first token separated by space or newline
		text = text.trim();
		StringTokenizer tok = new StringTokenizer(text, " \n");
		String result = tok.nextToken();

		return(result);
	}

	/**
	 * Splits "name: value" at the first colon. "Pixel: 0.5" gives name "Pixel" and value "0.5".
	 * Later colons stay in the value.
	 */
	public static NameValuePair parseIRNameValue(String text) {
		// Split up the name and value using the colon
		StringTokenizer tok = new StringTokenizer(text, ":");
		String name = tok.nextToken();
		name = name.trim();
		// Try to get the rest of the string as the value
		String value = "";
		try {
			// After the first token the tokenizer sits on the colon, so this token starts with it
			// and substring(1) drops it. With nothing after the name, the exception leaves the
			// value as "".
			value = tok.nextToken("\n");
			value = value.substring(1);
			value = value.trim();
		} catch (Exception e) {
			// If exception occurs, its most likely that the text is empty
		}

		return(new NameValuePair(name, value));
	}

	/**
	 * Returns 0 for a blank name, 1 for a name with an empty or absent value, and 2 for both.
	 */
	public static int getNumIRTokens(String text) {
		// Split up the name and value using the colon
		
		StringTokenizer tok = new StringTokenizer(text, ":");
		String name = tok.nextToken();
		name = name.trim();
		if (name.equals(""))
			return 0;
		// Try to get the rest of the string as the value
		String value = "";
		try {
			value = tok.nextToken("\n");
			value = value.substring(1);
			value = value.trim();
			if (!value.equals("")) return (2);
			return (1);
	    
		} catch (Exception e) {
			return 1;
		}
	}

	
	/**
	 * Returns the text between the first '<' and the first '>', so "<Plate_Size>" gives
	 * "Plate_Size".
	 */
	public static String extractName(String text, int lineNo) throws Exception {
		int startPos = text.indexOf('<');
		int endPos = text.indexOf('>');
		
		// If the tag does not contain < or > at all then return an empty string
		if (startPos < 0 || endPos < 0) {
			return("");
		}
		if (startPos>endPos)	{
			throw new Exception("Line No : "+lineNo+" Invalid name in "+text);
		}

		String nm = text.substring(startPos+1, endPos);

		return(nm);
	}

	
	/**
	 * The string is written as its length, its bytes, then zero padding to a 4-byte boundary.
	 */
	public static void writeString(XDROutputStream stream, String text) throws Exception {

		stream.writeInt(text.length())  ;
		stream.writeBytes(text) ;
		
		int len = text.length() ;
		// Length 5 gives rem 3, so 3 pad bytes. A multiple of 4 gives rem 4, so no padding.
		int rem = 4 - (len % 4) ;
		if(rem != 0 && rem != 4)
		{
			byte[] padding = new byte[rem] ;
		
			for (int i=0; i<rem; i++) {
				padding[i]=(byte)0 ;
			}
			stream.write(padding) ;
		}		
	}
	
	/**
	 * Exactly one matching file must exist under /kla/300/set/level/program/revision. Otherwise,
	 * or when no timestamp is parsed, the current time is returned.
	 */
	public static java.util.Calendar getTimestamp(ThreeXXPP pp){
		
		String ppDirName = "/kla/300/" + pp.getSetName() + "/" + pp.getLevelName() + "/"
						 + pp.getProgramName() + "/" + pp.getProgramRevision();
		
		File dir = new File(ppDirName);
		
		File [] ppFiles = dir.listFiles(new FilenameFilterThreeXXPP());
		if(ppFiles == null){
			//not our best route, but at least we do not lose everything
			return Calendar.getInstance() ;
		}
		
		if(ppFiles.length != 1){
			//not our best route, but at least we do not lose everything
			return Calendar.getInstance() ;	
		}
		
		String ppFileName = ppDirName + "/"+ppFiles[0].getName() ;
		ParseKLAFilename parse = new ParseKLAFilename(ppFileName);
		String timestamp =parse.timestamp ;
		
		if(timestamp != null){
			//time stamp is in seconds
			long tm = Long.parseLong(timestamp)*1000 ;
			Calendar cal = KTUtil.toCalendar(tm);
			System.out.println("Time stamp of the pp is " +KTUtil.toString(cal)) ;			
			return cal ;
		}
		else{
			//not our best route, but at least we do not lose everything
			return Calendar.getInstance() ;
		}
	}

}
