package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.ktutil.DiscreteValues;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.ktutil.NetworkServiceUtil;
import com.seltetra.klara.common.objlayerSLX.ApplicationManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
This class is used to store the parameters to be used for different ways of 
item distribution. This is part of the data that is stored in a 
report profile. E-Mail, FTP and Local File distribution are handled;
Printer items are skipped.
*/

public class KlarfDistributionParamItem  implements Serializable
{

/** ID number of the item within its profile */
private int itemId;

/** First parameter for this item. Its meaning depends on the distribution type.
- E-Mail - semicolon or space separated list of addresses to send to.
- FTP - HostName
- Local File - Copy to this local path. Ex. / klaO / klarf / file
- Printer - hostname
*/
private String param1 = "";

/** Second parameter for this item. 
This usage is similar to the first parameter's usage with : 
- FTP - Directory on the host to be written to.
- Printer - Printer name
*/
private String param2 = "";

/** Third parameter for this item. 
This usage is similar to the first parameter's usage with : 
- FTP - Login Id
*/
private String param3 = "";

/** Fourth parameter for this item. 
This usage is similar to the first parameter's usage with : 
- FTP - Login Password
*/
private String param4 = "";

/** Distribution type value for E-Mail */
public static final short E_MAIL = 1;

/** Distribution type value for FTP */
public static final short FTP = 2;

/** Distribution type value for Local File */
public static final short LOCAL_FILE = 3;

/** Distribution type value for Printer */
public static final short PRINT = 4;

/** Stores the values for the field distributionType. It distinguishes between
E-Mail, FTP, Local File and Printer. */
private short distributionType = E_MAIL;

/**
 * Read buffer size in bytes for the in-process copy; each read moves at most 4096 bytes.
 */
private static final int DEFAULT_BUFFER_SIZE = 4096;

/** Stores messages to be given to the user about the distribution result. */
private String userLogMsg = "";

public String getUserLogMsg() { return userLogMsg; }
public void setUserLogMsg(String s) { userLogMsg = s; }

/** Returns a copy of the object */
public KlarfDistributionParamItem getCopy()
{
	// userLogMsg is not copied, so the copy starts with an empty message.
	KlarfDistributionParamItem result = new KlarfDistributionParamItem();
	result.itemId = itemId;
	result.param1 = param1;
	result.param2 = param2;
	result.param3 = param3;
	result.param4 = param4;
	result.distributionType = distributionType;
	return result;
}

/** Static value to print the different values for Distribution Type */
public static final DiscreteValues distributionTypeValues = new DiscreteValues("E-Mail 1 FTP 2 LocalFile 3");

/** Distribute the string content. Used for the e-mail contents. */
public void distributeStr(String subject, String str) throws Exception
{
// Cleared on every call so the message holds only this distribution's results. FTP and Local File
// do nothing here; they are handled by distributeFile.
userLogMsg = "";
switch (distributionType)
{
	case E_MAIL : // E-Mail
		handleEmail( subject,  str);
	break;
		
	case FTP : 
	case LOCAL_FILE : 
	break;
}
}

/** Distribute the file content. Used for FTP and Local File. */
public int distributeFile(String existingWriteDirName, String fileName)
throws Exception
{
	// 0 is returned on success and also for E-Mail and Print, which do nothing here; failures
	// return -1.
	int transferStatus = 0;
userLogMsg = "";
switch (distributionType)
{
	case E_MAIL : // E-Mail
	break;
		
	case FTP :
		try
		{
			Log.out(1, "FTP to Hostname " + param1 + " " + param2 + "/" + fileName);
			// The remote path is param2 + "/" + fileName and the local source is
			// existingWriteDirName + "/" + fileName. The status from ftpFile is returned
			// unchanged; any exception becomes -1.
			transferStatus = NetworkServiceUtil.ftpFile(
			param1, param2 + "/"+ fileName, param3, param4, 
			existingWriteDirName + "/" + fileName, true);
			userLogMsg = "FTP Distribution. HostName : "+param1+" RemoteFileName : "+param2 + "/" + fileName+ (transferStatus == 0 ? " Successful.\n" : " Failed.\n");
		}
		catch (Exception e)
		{
			Log.out(1, "FTP to Hostname " + param1 + " " + param2 + "/" + fileName + "Failed. ");
			transferStatus = -1;
			userLogMsg = "FTP Distribution. HostName : "+param1+" RemoteFileName : "+param2 + "/" + fileName+ " Failed.\n";
		}
	break;
		
	case LOCAL_FILE :
			
		// Exact string match: for this path no copy is made and success is reported. A trailing
		// slash or other spelling goes through the normal copy.
		if( param1.equals("/klaL/XLinkfiles") )
		{
			userLogMsg = "Copied to : " + "/klaL/XLinkfiles"+"/"+fileName + " Successful.\n";
		}
		else
		{
			// Both paths are joined with File.separator, unlike the FTP paths, which always use
			// "/".
			String sourceFileName = existingWriteDirName + File.separator + fileName;
			String destinationFileName = param1 + File.separator + fileName;

			// checks if the source file exists.
			if (fileExists(sourceFileName) == false )
			{
				String errorMsg = sourceFileName + " has not been created.\n"
				+ "Hence not copied to local destination "
				+ destinationFileName;
				Log.out(1, errorMsg);
				userLogMsg = "Copied to : "+destinationFileName+" Failed due to "+sourceFileName + " has not been created. " + 
								"Hence not copied to local destination "+destinationFileName+"\n";
				
				return -1;
			}

			// Only the directory is checked. An existing file of the same name at the destination
			// is overwritten in standalone mode.
			if (directoryExists(param1) == false)
			{
				String errorMsg = "Directory " + param1 + " does not exist.\n"
				+ "Hence not copied to local destination "
				+ destinationFileName;
				Log.out(1, errorMsg);
				userLogMsg = "Copied to : "+destinationFileName+" Failed due to Directory "+param1 + " does not exist.\n";
				return -1;
			}

			int result = copyFile(sourceFileName, destinationFileName);
			// Any non-zero result, including a command exit code, is reported as -1.
			if (result != 0)
			{
				userLogMsg = "Copied to : "+destinationFileName+" Failed.\n";
				transferStatus = -1;
			}
			else
			{
				userLogMsg = "Copied to : "+destinationFileName+" Successful.\n";
			}
		}
	break;
		
	case PRINT : // Print
	break;

}

return transferStatus;
}

/** Makes an exact copy of the file given. */
private void copyFile(File srcFile, File destFile) throws Exception
{
	// One buffer per call, so concurrent copies do not share state.
	byte[] buffer = new byte[KlarfDistributionParamItem.DEFAULT_BUFFER_SIZE ];
	// The output is opened first, so the destination is created or truncated even if opening the
	// source then fails. Try-with-resources closes both streams in either case.
	try (FileOutputStream output = new FileOutputStream(destFile);
		FileInputStream input = new FileInputStream(srcFile))
	{
		int n = 0;
		// read returns -1 only at end of stream. n can be shorter than the buffer, so only n bytes
		// are written.
		while (-1 != (n = input.read(buffer)))
		{
			output.write(buffer, 0, n);
		}
	}
}

/** Copies from source to destination. In standalone mode the file is
copied directly, otherwise the copyWRW command is executed.
Returns 0 on success, otherwise -1 or the exit value of the command.
*/
private int copyFile(String source, String destination)
throws Exception
{
Runtime rt = Runtime.getRuntime();
Log.out(1, "Starting copying " + source + " to " +
			destination);
int exitVal = 0;
// Standalone mode copies in process and maps any exception to -1. Otherwise the external command's
// exit value is returned as is.
if ( ApplicationManager.getInstance().isStandalone() ) {
	File sourceFile = new File(source);
	File destFile = new File(destination);
	try {
		copyFile(sourceFile, destFile);
		exitVal = 0;
	} catch ( Exception e ) {
		exitVal = -1;
	}
} else {
	String tempStr = "/opt/KLA90serv/bin/copyWRW " + source + " " + destination;
	Log.out(1, tempStr);
	// The array form passes source and destination as separate arguments with no shell splitting,
	// so paths with spaces stay whole. tempStr is used only for the log. waitFor blocks until the
	// command ends.
	Process p = rt.exec(new String[] {"/opt/KLA90serv/bin/copyWRW", source, destination});
	exitVal = p.waitFor();
}

// Logged in both modes, although the text names copyWRW.
Log.out(1, "copyWRW finished with exitVal : " + exitVal);
if (exitVal != 0) {
	Log.out(1, 
			"Error copying " + source + " to " + destination);
}
return exitVal;
}

/** Checks if the file exists */
private boolean fileExists(String fullFileName) throws Exception
{
	boolean result;
	File file = new File(fullFileName);
	result = file.exists();
	file = null;
	return result;
}

/** Checks if the directory exists. */
private boolean directoryExists(String fullDirName) throws Exception
{
	boolean result;
	File file = new File(fullDirName);
	result = file.isDirectory();
	file = null;
	return result;
}

/** Sends string content to the email address given. */
private void handleEmail(String subject, String str) throws Exception
{
	// Semicolons and spaces both separate addresses, and runs of them give no empty tokens. An
	// empty param1 sends nothing and leaves the message empty.
	StringTokenizer tok = new StringTokenizer(param1, "; ");
	while (tok.hasMoreTokens())
	{
		String addr = tok.nextToken();
		// Each address is tried on its own. A failure is recorded and the loop goes on, so one bad
		// address never stops the rest.
		try
		{
			NetworkServiceUtil.sendEmail("kt9x", addr, subject, str);
			userLogMsg = userLogMsg + "Email Distribution : "+addr+" Successful.\n";
		}
		catch(Exception e)
		{
			userLogMsg = userLogMsg + "Email Distribution : "+addr+" Failed.\n";
		}		 
	}
}

/** Checks if the contents of all the parameters are valid. */
public void checkValues() throws Exception
{
	
	switch (distributionType)
	{
		case E_MAIL : // E-Mail
		case FTP :
		case LOCAL_FILE :
		case PRINT : // Print
	}
}

/** Returns a string for display. */
public String toString()
{
	// Print and unknown types get no label, so their line starts with the separators.
	String str = "";
	switch (distributionType)
	{
		case E_MAIL : // E-Mail
			str = str+"E-Mail    ";
		break;
		
		case FTP : 
			str = str+"FTP       ";
		break;
		
		case LOCAL_FILE : //Local File
			str = str+"Local File";
		break;
		
	}//end switch
	
	str = str+"     "+param1+"     "+param2+"     "+param3+"     ";
	// The password in param4 is never shown. A non-empty one appears as five asterisks and an
	// empty one as nothing.
	if (param4.length() > 0 )
	{
		str += "*****";
	}
	return str;
}//end method toString

/** Empty constructor */
public KlarfDistributionParamItem() {}

/** Constructor with the itemId, type and param1.*/
public KlarfDistributionParamItem(
	int newItemId, short newDistributionType, String newParam1)
{
	// param2 to param4 keep their empty-string defaults.
	itemId = newItemId;
	distributionType = newDistributionType;
	param1 = newParam1;
}

/** Returns the value of the itemId used in the distribution list. */
public int getItemId()
{
	return itemId;
}

/** Sets the value of the itemId used in the distribution list. */
public void setItemId(int newItemId)
{
	itemId = newItemId;
}

/** Sets the value of param1 */
public void setParam1(String newParam1)
{
	param1 = newParam1;
}

/** Gets the value of param1 */
public String getParam1()
{
	return param1;
}

/** Sets the value of param2 */
public void setParam2(String newParam2)
{
	param2 = newParam2;
}

/** Gets the value of param2 */
public String getParam2()
{
	return param2;
}

/** Sets the value of param3 */
public void setParam3(String newParam3)
{
	param3 = newParam3;
}

/** Gets the value of param3 */
public String getParam3()
{
	return param3;
}

/** Sets the value of param4 */
public void setParam4(String newParam4)
{
	param4 = newParam4;
}

/** Gets the value of param4 */
public String getParam4()
{
	return param4;
}

/** Sets the value of the distributionType */
public void setDistributionType(short newDistributionType)
{
	distributionType = newDistributionType;
}

/** Returns the string equivalent of a distribution type.
@return Return string equivalent of the distribution type.
*/
public String getDistributionTypeString()
{
	String str = distributionTypeValues.getName(distributionType);
	return str;
}

/** Returns the value of the distributionType */
public short getDistributionType()
{
	return distributionType;
}

/** Initializes the object with a result set. */
public void initializeFromResultSet(Connection c, ResultSet resultSet)
throws Exception
{
itemId = resultSet.getInt("ITEM_LIST");
distributionType = resultSet.getShort("DISTRIBUTION_TYPE");

setParam1(resultSet.getString("PARAM1"));
// Null columns become "", so equals and toString can call methods on the params without null
// checks.
if( param1 == null )
	param1 = "";

setParam2(resultSet.getString("PARAM2"));
if( param2 == null )
	param2 = "";

setParam3(resultSet.getString("PARAM3"));
if( param3 == null )
	param3 = "";

setParam4(resultSet.getString("PARAM4"));
if( param4 == null )
	param4 = "";
}

/** Updates the database record for this object. The parameter is the
distributionId - id of the distribution list in which this item was found. */
public void updateDB(Connection c, int distributionId) throws Exception
{
	PreparedStatement preparedStatement = null;
	try
	{
		// The WHERE placeholders come last. fillEntries binds them after the five value columns
		// when isUpdate is true.
		preparedStatement = c.prepareStatement(
		"UPDATE T_DISTRIBUTION_ITEM SET "
			+ "DISTRIBUTION_TYPE=?,"
			+ "PARAM1=?,"
			+ "PARAM2=?,"
			+ "PARAM3=?,"
			+ "PARAM4=?"
		+ " WHERE "
			+ "PROFILE_ID=?"
			+ " AND ITEM_LIST=?");

		fillEntries(preparedStatement, distributionId, true);

		preparedStatement.execute();
		Log.out(1, "inserted into T_DISTRIBUTION_ITEM ");
	}
	finally
	{
		if (preparedStatement != null)
		{
			preparedStatement.close();
		}
	}
}

/** Adds a new record to the database for this item. The parameter is 
the distributionId - id of the distribution list in which this item was found. */
public void addToDB(Connection c, int distributionId) throws Exception
{
	PreparedStatement preparedStatement = null;
	try
	{
		preparedStatement = c.prepareStatement(
		"INSERT INTO  "
			+ "T_DISTRIBUTION_ITEM("
			+ "PROFILE_ID"
			+ ", ITEM_LIST"
			+ ", DISTRIBUTION_TYPE"
			+ ", PARAM1"
			+ ", PARAM2"
			+ ", PARAM3"
			+ ", PARAM4"
			+ ") VALUES ("
			+ " ?, ?"
			+ ", ?, ?, ?, ?, ?"
			+ " )");
			
		fillEntries(preparedStatement, distributionId, false);

		preparedStatement.execute();
		Log.out(1, "inserted into T_DISTRIBUTION_ITEM ");
	}
	finally
	{
		if (preparedStatement != null)
		{
			preparedStatement.close();
		}
	}
}

/** Sets up the parameters for the prepared statement. */
private void fillEntries(
PreparedStatement stmt,
int distributionId,
boolean isUpdate) throws Exception
{
	// Binding order must match the SQL text. Insert: 1 distributionId, 2 itemId, 3 type, 4 to 7
	// params. Update: 1 type, 2 to 5 params, 6 distributionId, 7 itemId.
	int i = 1;
	if( !isUpdate )
	{
		stmt.setInt(i++, distributionId);
		stmt.setInt(i++, itemId);
	}

	stmt.setShort(i++, distributionType);
	stmt.setString(i++, param1);
	stmt.setString(i++, param2);
	stmt.setString(i++, param3);
	stmt.setString(i++, param4);

	if( isUpdate )
	{
		stmt.setInt(i++, distributionId);
		stmt.setInt(i++, itemId);
	}
}

/** Fill in the distribution items from the database. The function also 
initializes the itemId of each member of the list.
@param c The connection to be used.
@param distributionId Id of the distribution profile.
@return Return the vector of the objects corresponding to the distribution
profile.
*/
public static Vector getItemsFromDB(Connection c, int distributionId)
throws Exception
{
	// Rows come ordered by ITEM_LIST and Print rows are dropped, so the returned Vector never
	// holds a Print item. An unknown id gives an empty Vector.
	Vector items = new Vector();
	Statement statement = null;
	try
	{
		statement = c.createStatement();
		String queryString ;
			queryString = "SELECT * FROM T_DISTRIBUTION_ITEM "+
			"WHERE PROFILE_ID = "+ 
					distributionId+" ORDER BY ITEM_LIST";
		
		ResultSet resultSet = statement.executeQuery(queryString);
		while (resultSet.next())
		{
			KlarfDistributionParamItem item = new KlarfDistributionParamItem();
			item.initializeFromResultSet(c, resultSet);
			if( item.getDistributionType() != PRINT )	
				items.addElement(item);
		}
		resultSet.close();
	}
	finally
	{
		if (statement != null)
		{
			statement.close();
		}
	}
	return items;
}

/** Check if two objects are equal. */
public boolean equals(Object obj)
{
	// itemId and userLogMsg are not compared. Two items with the same type and params are equal
	// even if their ids differ.
	boolean isEqual = false;
	if( obj instanceof KlarfDistributionParamItem )
	{
		KlarfDistributionParamItem paramItem = 
									(KlarfDistributionParamItem)obj;
		isEqual = this.getDistributionType() == paramItem.getDistributionType() &&
					this.getParam1().equals(paramItem.getParam1()) &&
					this.getParam2().equals(paramItem.getParam2()) &&
					this.getParam3().equals(paramItem.getParam3()) &&
					this.getParam4().equals(paramItem.getParam4()) ;
	}
	return isEqual;			
}

public void xmlIntializeFromDB(Connection c, Element root, Document doc, int distributionId)
throws Exception
{
	PreparedStatement ps = null;
	ResultSet rs = null;
	String query = null;
	Vector items = new Vector();
	
	try
	{
		query = 
		"SELECT * FROM T_DISTRIBUTION_ITEM "+
		" WHERE PROFILE_ID="+distributionId  + 
		" ORDER BY ITEM_LIST";
		ps = c.prepareStatement(query);
		rs = ps.executeQuery();
		System.out.println("XML Distribution Item Details data is called");
		Log.out(1, "XML Distribution Item Details data is called");
		while( rs.next() )
		{
			KlarfDistributionParamItem item = 
									new KlarfDistributionParamItem();
			item.initializeFromResultSet(c, rs);
			if( item.getDistributionType() != PRINT )	
				items.addElement(item);
			
		}
		// The count attribute and the numeric attributes below are written with a leading space;
		// parse trims them before converting.
		Element distItemsList = doc.createElement("XLINK_DISTRIBUTION_ITEM_LIST");
		distItemsList.setAttribute("DISTRIBUTION_ITEM_LIST", " "+items.size());
		root.appendChild(distItemsList);
		for(int i =0; i<items.size();i++) 
		{ 
			KlarfDistributionParamItem dpi = (KlarfDistributionParamItem)items.elementAt(i);
			
			// Element names carry the 0-based list position, and parse looks them up by the same
			// suffix. ITEM_LIST is written as position + 1, not as the stored value. Example: the
			// third row gives DISTRIBUTIONPARAMITEM2 with ITEM_LIST " 3".
			Element distItemRoot = doc.createElement("XLINK_DISTRIBUTION_ITEM"+i);
			Element firstRoot = doc.createElement("DISTRIBUTIONPARAMITEM"+i);
			firstRoot.setAttribute("PROFILE_ID", " "+distributionId);
			firstRoot.appendChild(doc.createTextNode("\n"));
		
			firstRoot.setAttribute("ITEM_LIST", " "+(i+1));
			firstRoot.appendChild(doc.createTextNode("\n"));
			
			firstRoot.setAttribute("DISTRIBUTION_TYPE", " "+dpi.getDistributionType());
			firstRoot.appendChild(doc.createTextNode("\n"));
					
			if( getParam1() != null	)
			{
				firstRoot.setAttribute("PARAM1", dpi.getParam1());
				firstRoot.appendChild(doc.createTextNode("\n"));
				
			}else
			{
				firstRoot.setAttribute("PARAM1", " ");
				firstRoot.appendChild(doc.createTextNode("\n"));							
			}
			
			if( getParam2() != null	)
			{
				firstRoot.setAttribute("PARAM2", dpi.getParam2());
				firstRoot.appendChild(doc.createTextNode("\n"));
				
			}else
			{
				firstRoot.setAttribute("PARAM2", " ");
				firstRoot.appendChild(doc.createTextNode("\n"));							
			}
			
			
			if( getParam3() != null	)
			{
				firstRoot.setAttribute("PARAM3", dpi.getParam3());
				firstRoot.appendChild(doc.createTextNode("\n"));
				
			}else
			{
				firstRoot.setAttribute("PARAM3", " ");
				firstRoot.appendChild(doc.createTextNode("\n"));							
			}
			
			if( getParam4() != null	)
			{
				firstRoot.setAttribute("PARAM4", dpi.getParam4());
				firstRoot.appendChild(doc.createTextNode("\n"));
				
			}else
			{
				firstRoot.setAttribute("PARAM4", " ");
				firstRoot.appendChild(doc.createTextNode("\n"));							
			}
		
			distItemRoot.appendChild(firstRoot);
			root.appendChild(distItemRoot);
			System.out.println("XML Distribution Item data is intialized");
			Log.out(1, "XML Distribution Item data is intialized ");
		}
		
	}
	finally
	{
	
		if (ps != null)
		{
			ps.close();
		}
	}
}
public void parse(Element root, int distID, int count)throws Exception
{

	// count must be the 0-based suffix used on export. If no such element exists, item(0) is null
	// and the next line throws NullPointerException.
	NodeList distId = root.getElementsByTagName("DISTRIBUTIONPARAMITEM"+count);
	Element distribution = (Element)distId.item(0);
	 // trim is needed because export writes a leading space. A non-numeric value throws
	 // NumberFormatException.
	 Integer itemID= new Integer( distribution.getAttribute("ITEM_LIST").trim());
	 setItemId(itemID);
	 Short distType = new Short(distribution.getAttribute("DISTRIBUTION_TYPE").trim());
	 setDistributionType(distType);
	 // Param values are stored exactly as in the attribute, untrimmed. A missing attribute gives
	 // "" under DOM rules, so no param becomes null.
	 setParam1(distribution.getAttribute("PARAM1"));
	 setParam2(distribution.getAttribute("PARAM2"));
	 setParam3(distribution.getAttribute("PARAM3"));
	 setParam4(distribution.getAttribute("PARAM4"));

}
public void xmlAddToDB(Connection c, Element root, int distID, int count)
throws Exception
{
	// Parse must run first so the insert uses the parsed type, params and ITEM_LIST as item id.
	parse(root, distID, count);
	
	addToDB(c, distID);
}

}//end class
