/*
 * Holds an X-Link distribution profile: output-file settings plus an ordered Vector of
 * KlarfDistributionParamItem destinations, and sends TIFF, CSV and KLARF output to each
 * destination. Persistence spans T_DISTRIBUTION_PROFILE, T_XLINK_DISTRIBUTION_DETAILS and
 * T_DISTRIBUTION_ITEM. createFromDB and getAllFromDB join the first two tables and load items
 * through initializeFromResultSet, while addToDB either inserts a new profile or, when the id is
 * already set, delegates to updateDB, which rewrites the item rows. Before distributeXLinkFiles
 * runs, the caller sets the directory, file name, content string and distribute flag for each
 * output kind. XML export and import go through xmlIntializeFromDB and parse, and xmlAddToDB
 * stores an imported profile, renaming it when the name is already taken.
 */
package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.ktutil.UserBasedLogger;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class KlarfDistributionParam extends KlarfParam implements Serializable
{
	/**
	 * Destinations in send and storage order; addToDB and updateDB number them from 1 by their
	 * position in this Vector.
	 */
	private Vector 			distributionItems			= new Vector();
	private boolean  		includeImages				= false;
	private boolean  		generateCSV					= false;
	/**
	 * Shown as 'When Zero or More Defects' when true; toKTW2RString reads the same flag as the
	 * pseudo reticle IR choice.
	 */
	private boolean  		generateOutputWhenZeroDefects		= false;
	private boolean  		generateOutputOnlyWhenClassified		= false;
	private String 			imageFileName				= "";
	/**
	 * Default output name pattern; checkValues rejects an empty value or one containing '/'.
	 */
	private String 			outputFileName				= "xlinkoutput%#";
	/**
	 * Codes shown by getOutputFileTypeString: 1 Standard, 2 Klarity, 4 Backward Compatible, and
	 * any other value as 2550. A stored 0 is read back as 1.
	 */
	private short 			outputFileType				= 1;
	/**
	 * Per-run output settings, not written to the database, that distributeXLinkFiles reads for
	 * each enabled kind.
	 */
	private String 			tiffDir						= "";
	private String 			tiffFile					= "";
	private String 			csvDir						= "";
	private String 			csvFile						= "";
	private String 			klarfDir					= "";
	private String 			klarfFile					= "";
	private boolean 		distributeTiff				= false;
	private boolean 		distributeCsv				= false;
	private boolean 		distributeKlarf				= false;
	/**
	 * Content handed to each item through distributeStr before the matching KLARF or CSV file is
	 * sent.
	 */
	private String 			klarfStr;
	private String 			csvStr;
	/**
	 * User under whom the run's combined message is logged; the value 'Auto' marks the run as
	 * automatic in that message.
	 */
	private String 	 kt9xUserName	= "kla90";
	/**
	 * Text appended to the log header of each distributeXLinkFiles run.
	 */
	private String   irDetails  =   "";

	public KlarfDistributionParam(int newId)
	{
		super(newId);
	}

	
	/**
	 * Sends each enabled output kind to every item in list order and writes one combined log entry
	 * for the run under kt9xUserName. For each item the order is TIFF, then CSV, then KLARF; CSV
	 * and KLARF first pass their content string through item.distributeStr and then send the file.
	 * Returns 0 when every file send returned 0, otherwise -1; a failure does not stop later items
	 * or kinds. An exception thrown by an item propagates and skips the log entry. With no items,
	 * only the header is logged and 0 is returned.
	 */
	public int distributeXLinkFiles() throws Exception
	{
		int retVal = 0;
				
	        // The header reads, for example, '[Auto]  Auto XLink Action. ' followed by irDetails
	        // and a newline; each item's user log message is appended after it.
	        String debugMessage =  "["+kt9xUserName+"]";
	        if(kt9xUserName.equals("Auto")){
	          debugMessage += "  Auto XLink Action. ";
	        } else {
	         debugMessage += "  Manual XLink Action. ";
                }

	        debugMessage += getIrDetails()+"\n";
	 		
		for ( int i = 0; i < distributionItems.size(); i++)
		{
			KlarfDistributionParamItem item = (KlarfDistributionParamItem) distributionItems.elementAt(i);
			
			Log.out(1, "distributionItems: " + i + "  " + item.getParam1() + "  " + item.getParam2() + "  " + item.getParam3());
			if (distributeTiff)
			{
				int tiffRet = item.distributeFile(tiffDir, tiffFile);
				// Read right after each item call, so the log holds one message per call, in call
				// order.
				debugMessage	+= 	item.getUserLogMsg();
				if (tiffRet != 0)
				{
					retVal = -1;
					Log.out(1, "Failed to Produced Tiff file error code: " + retVal);
				}
				if (tiffRet == 0)
					Log.out(1, "Produced Tiff file : " + tiffDir + "  " + tiffFile);
			}
			if (distributeCsv)
			{
				item.distributeStr(csvFile , csvStr);
				// Read twice for CSV and for KLARF: once after the string step and once after the
				// file step.
				debugMessage	+= 	item.getUserLogMsg();
				if (item.distributeFile(csvDir, csvFile) != 0)
					retVal = -1;
				debugMessage	+= 	item.getUserLogMsg();
				Log.out(1, "Produced Csv file : " + csvDir + "  " + csvFile);
			}
			
			if (distributeKlarf)
			{
				item.distributeStr(klarfFile , klarfStr);
				debugMessage	+= 	item.getUserLogMsg();
				if (item.distributeFile(klarfDir, klarfFile) != 0)
					retVal = -1;
				debugMessage	+= 	item.getUserLogMsg();
				Log.out(1, "Produced KLarf file : " + klarfDir + "  " + klarfFile);
			}
		}
		// A logging failure is only written to Log, so it never changes the returned status.
		try{
				                UserBasedLogger.logMessage(kt9xUserName, debugMessage);
				    }catch (Exception e) {
				        Log.out(1,"UserBasedLogger Error in  XLink  Service ");
				    }
		return retVal;
	}	
	
	
	/**
	 * Passes the same subject and content to every item in order; unlike distributeXLinkFiles it
	 * returns no status and stops at the first item exception.
	 */
	public void distributeStr(String subject,	 String	str  ) throws Exception
	{
		
		for ( int i = 0; i < distributionItems.size(); i++)
		{
			KlarfDistributionParamItem item = (KlarfDistributionParamItem) distributionItems.elementAt(i);
			item.distributeStr(  subject,	 str);
		}
	}	
	
	
	/**
	 * Sends one file to every item; returns -1 if any item returned non-zero, else 0, and still
	 * tries the remaining items after a failure. An empty list returns 0.
	 */
	public int distributeFile(String dir, String fileName) throws Exception
	{
		int retVal = 0;
		for ( int i = 0; i < distributionItems.size(); i++)
		{
			KlarfDistributionParamItem item = (KlarfDistributionParamItem) distributionItems.elementAt(i);
			if (item.distributeFile(dir, fileName) != 0)
				retVal = -1;
		}
 		return retVal;
	}
	
	/**
	 * Output name must be non-empty, and neither name may contain '/'; an image name is required
	 * only when images are included. Item checks run last, so a profile-level error is reported
	 * before any item error.
	 */
	public void checkValues() throws Exception
	{
		if ( outputFileName.length() == 0)
			throw new Exception("Output File Name not supplied");
			if ( outputFileName.indexOf("/") >= 0)
			throw new Exception("Output File Name cannot contain a directory: " + outputFileName);
			if ( imageFileName.indexOf("/") >= 0)
			throw new Exception("Image File Name cannot contain a directory: " + imageFileName);			
		if ( includeImages && imageFileName.length() == 0)
			throw new Exception("Image File Name not supplied");
			for ( int i = 0; i < distributionItems.size(); i++)
		{
			KlarfDistributionParamItem item = (KlarfDistributionParamItem) distributionItems.elementAt(i);
			item.checkValues();
		}
	}
	
	public void addDistributionItem(KlarfDistributionParamItem item)
	{
		distributionItems.addElement(item);
	}
	
	/**
	 * Stores the given Vector itself, so later changes made by the caller show up in this profile.
	 */
	public void setDistributionItems(Vector newDistributionItems)
	{
		distributionItems	= newDistributionItems;
	}
	
	/**
	 * Returns the live list; getDistributionItemsCopy returns a new Vector of item copies instead.
	 */
	public Vector getDistributionItems()
	{
		return distributionItems;
	}
	
	public Vector getDistributionItemsCopy()
	{
		Vector v = new Vector();
		for ( int i = 0; i < distributionItems.size(); i++)
		{
			KlarfDistributionParamItem item = (KlarfDistributionParamItem) distributionItems.elementAt(i);
			v.addElement(item.getCopy());
		}
		return v;
	}
	
	/**
	 * Throws ArrayIndexOutOfBoundsException for an index outside 0..size-1.
	 */
	public KlarfDistributionParamItem getDistributionItem(int itemIdx)
	{
		return (KlarfDistributionParamItem) distributionItems.elementAt(itemIdx);
	}
	
	/**
	 * Readable summary: base text, then the settings with their display strings, then one line per
	 * item in list order.
	 */
	public String toKTString() throws Exception
	{
		String str = super.toKTString() + "\n\n";
		str += "Output File Type : " + getOutputFileTypeString() + "\n";
		str += "Output File Name : " + outputFileName + "\n\n";
		str += "Generate CSV Mapping File : " + KTUtil.toString(generateCSV) + "\n\n";
		str += "Include Images : " + KTUtil.toString(includeImages) + "\n";
		str += "Image File Name : " + imageFileName + "\n\n";
		str += "Generate X-LINK Output : " + getGenerateXLinkOutputWhenZeroString() + "\n";
		str += "Translate : " + getGenerateXLinkOutputWhenClassifiedString() + "\n\n";
		str += "Distribution List\n\n";
		for ( int i = 0; i < distributionItems.size(); i++)
		{
			KlarfDistributionParamItem item = (KlarfDistributionParamItem) distributionItems.elementAt(i);
			str += item.toString() + "\n";
		}
		return str;
	}
	
	/**
	 * Deletes as 'kla_fieldservice' with administrator rights, so the owner check is skipped.
	 */
	public static void deleteDistribution(Connection c, int reportID, boolean checkInProfile) throws Exception
	{
		deleteDistribution(c, reportID, checkInProfile, "kla_fieldservice", true);
	}
	
	/**
	 * Removes a profile after several guards. It must not be referenced by an SLX print IR
	 * profile, nor by any X-Link profile when checkInProfile is true. It must not be a master
	 * record, and a non-admin caller must be its owner. The reference guards throw before any
	 * change. The rows are removed from details, then items, then the profile, inside one
	 * transaction that is rolled back and rethrown on any failure. Auto-commit is left off
	 * afterwards.
	 */
	public static void deleteDistribution(Connection c, int reportID, boolean checkInProfile, String userName, boolean isAdmin) throws Exception
	{
		canDistProfileUsedInSLXPrintIRProfile(c, reportID);
		Vector profiles = new Vector();
		Statement sm = null;
		try
		{
			sm = c.createStatement();
			if ( checkInProfile)
			{
				// Collects the ids of X-Link profiles that point to this distribution so the error
				// message can list them all.
				String queryString = "SELECT XLINK_PROFILE_ID FROM T_XLINK_PROFILE ";
				queryString += "WHERE XLINK_DISTRIBUTION_ID = "+reportID;		
				ResultSet rs = sm.executeQuery(queryString);
				while (rs.next())
				{		
					Integer reticleID = new Integer(rs.getInt("XLINK_PROFILE_ID"));
					profiles.addElement(reticleID);
				}			
				sm.close();
				rs.close();
				if ( profiles.size() > 0)
				{
					String str = "Distribution ID " + reportID + " cannot be deleted. It is being used in the following Profiles : ";
					for (int i = 0; i < profiles.size(); i++)
						str += profiles.elementAt(i) + "  ";
					throw new Exception(str);
				}
			}
		}
		finally
		{
			if ( sm != null)
				sm.close();
			}				
		PreparedStatement stmt = null;
		// From here all deletes share one transaction, and commit happens only after the last
		// delete succeeds.
		c.setAutoCommit(false);
		try {
			String query = "SELECT MASTER_RECORD,USER_NAME FROM T_DISTRIBUTION_PROFILE WHERE PROFILE_ID=?";
			stmt = c.prepareStatement(query);
			stmt.setInt(1,reportID);
			ResultSet rs = stmt.executeQuery();
			// When no row matches, the master and owner checks are skipped and the deletes remove
			// nothing for that id.
			if (rs.next()) {
				String isMaster = rs.getString("MASTER_RECORD");
				if (isMaster.equalsIgnoreCase("Y")){
					throw new Exception("Master record cannot be deleted.");
				}
				// The owner check applies only to non-admins, and user names are compared
				// case-sensitively.
				if (!isAdmin) {
					String user = rs.getString("USER_NAME");
					if (!user.equals(userName)) {
						throw new Exception("Cannot delete profile. Either " + user + " or an Administrator can delete this profile.");
					}
				}
			}
			if (rs != null) {
				rs.close();
			}
			if (stmt != null) {
				stmt.close();
			}
			// Child rows are cleared before the T_DISTRIBUTION_PROFILE row so that no detail or
			// item row is left for a profile that no longer exists.
			stmt = c.prepareStatement("DELETE FROM T_XLINK_DISTRIBUTION_DETAILS WHERE PROFILE_ID = ?");			
			stmt.setInt(1,reportID);
			stmt.execute();
			if (stmt != null) {
				stmt.close();
			}
			stmt = c.prepareStatement("DELETE FROM T_DISTRIBUTION_ITEM WHERE PROFILE_ID = ?");			
			stmt.setInt(1,reportID);
			stmt.execute();
			if (stmt != null) {
				stmt.close();
			}
			stmt = c.prepareStatement("DELETE FROM T_DISTRIBUTION_PROFILE WHERE PROFILE_ID = ?");			
			stmt.setInt(1,reportID);
			stmt.execute();
			Log.out(1, "deleted from T_DISTRIBUTION_PROFILE ");
		} catch(Exception ex) {
			c.rollback();
			throw ex;
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}
		c.commit();
	}	
    /** Throws if the distribution profile ID is used in an SLX Print IR Profile. */
    private static void canDistProfileUsedInSLXPrintIRProfile(Connection connection, int reportID) throws Exception{
    	String query = " SELECT *  from T_SLX_PRINT_IR_PROFILE  WHERE DIST_PROFILE_ID = " + reportID;
    	Statement stmt = null;
    	ResultSet rs = null;
    	try{
	    	// Gathers every matching PROFILE_NAME so the message lists all referencing SLX print
	    	// profiles, one per line.
	    	Vector profileNames = new Vector();
	    	stmt = connection.createStatement();
	    	rs   = stmt.executeQuery(query);  
	    	while(rs.next()) 
	    		profileNames.addElement(rs.getString("PROFILE_NAME"));
	    	if (profileNames.size() > 0) {
				String str = "Distribution profile cannot be deleted.\nIt is being used in the following SLX Print Profiles:\n";
				for (int i = 0; i < profileNames.size(); i++)
					str += profileNames.elementAt(i) + "\n";
				throw new Exception(str);
			}
    	}finally{
		    if(stmt != null) stmt.close();
		    if(rs != null) rs.close();
    	}
    }
	
	/**
	 * Rewrites an existing profile in one transaction: owner check, profile row, X-Link details,
	 * then a full replacement of its items. Non-admins may update only their own non-master
	 * profiles, while admins skip the check; a missing row also passes. Any failure rolls back and
	 * is rethrown as 'Unable to update profile.', with the cause's message replaced. Auto-commit
	 * stays off after the call.
	 */
	public void updateDB(Connection c, String userName, boolean isAdmin) throws Exception
	{
		PreparedStatement stmt = null;
		c.setAutoCommit(false);
		try {
			stmt = c.prepareStatement("SELECT MASTER_RECORD,USER_NAME FROM T_DISTRIBUTION_PROFILE WHERE PROFILE_ID=?");
			stmt.setInt(1, getId());
			ResultSet ownerRs = stmt.executeQuery();
			if (!isAdmin && ownerRs.next()) {
				String owner = ownerRs.getString("USER_NAME");
				// A null owner also blocks the update, since it can never equal userName.
				if ("Y".equalsIgnoreCase(ownerRs.getString("MASTER_RECORD")) || owner == null || !owner.equals(userName)) {
					ownerRs.close();
					throw new Exception("Cannot update profile.");
				}
			}
			ownerRs.close();
			stmt.close();
			String updateProfile = "UPDATE T_DISTRIBUTION_PROFILE SET PROFILE_NAME=?,LAST_MODIFIED_DATE=?,DESCRIPTION=?,MASTER_RECORD=?,USER_NAME=?,OPER_MODE=? WHERE PROFILE_ID=?";
			stmt = c.prepareStatement(updateProfile);
			// Parameters start at 1 and the id is bound last to match the WHERE clause.
			fillEntriesForProfile(stmt, 1, userName, true);
			stmt.execute();
			if (stmt != null) {
				stmt.close();
			}			
			stmt = c.prepareStatement("UPDATE T_XLINK_DISTRIBUTION_DETAILS SET  INCLUDE_IMAGES=?,GENERATE_CSV=?,GENERATE_OUTPUT_WHEN_ZERO_DEF=?,GENERATE_OUTPUT_ONLY_WHEN_CLA=?,IMAGE_FILE_NAME=?,OUTPUT_FILE_NAME=?,OUTPUT_FILE_TYPE=? WHERE PROFILE_ID= ?");
			fillXlinkEntries(stmt, 1, true);
			stmt.execute();
			if (stmt != null) {
				stmt.close();
			}
	        // keep the Printer's distribution items (type 4) stored for this profile
	        String selectPrintersQuery = "SELECT * FROM T_DISTRIBUTION_ITEM WHERE DISTRIBUTION_TYPE=? AND PROFILE_ID=?";
	        stmt = c.prepareStatement(selectPrintersQuery);
	        stmt.setInt(1,4);
	        stmt.setInt(2, getId());
	        ResultSet rs = stmt.executeQuery();   
		// print distribution items
				Vector printDistributionItems = new Vector();
				// Printer rows (type 4) stored for this profile but absent from the in-memory list
				// are kept by appending them. Vector.contains uses
				// KlarfDistributionParamItem.equals, so an in-memory item equal to a stored one is
				// not added twice.
				while (rs.next()) {
						KlarfDistributionParamItem item = new KlarfDistributionParamItem();
						item.initializeFromResultSet(c, rs);
						if (!distributionItems.contains(item))
							printDistributionItems.addElement(item);
					}
					if (rs != null) {
						rs.close();
					}
					if (stmt != null) {
						stmt.close();
					}
					if (printDistributionItems.size() > 0) {
						distributionItems.addAll(printDistributionItems);
					}
			// All item rows are deleted and rewritten from the merged list, renumbered 1..n by
			// position. For example, three in-memory items plus one kept printer item are stored
			// with ids 1 to 4.
			String query = "DELETE FROM T_DISTRIBUTION_ITEM WHERE PROFILE_ID=?";
			stmt = c.prepareStatement(query);
			stmt.setInt(1,getId());
			stmt.execute();
			for ( int i = 0; i < distributionItems.size(); i++)
			{
				KlarfDistributionParamItem item = (KlarfDistributionParamItem) distributionItems.elementAt(i);
				item.setItemId(i+1);
				item.addToDB(c, getId());
			}
			c.commit();
		} catch (Exception e) {
			c.rollback();
			throw new Exception("Unable to update profile.");
		}
		finally
		{
			if ( stmt != null)
				stmt.close();
		}
	}
		
	/**
	 * Stores as 'kla_fieldservice' with administrator rights.
	 */
	public void addToDB(Connection c) throws Exception
	{
			addToDB(c, "kla_fieldservice", true);
	}	
	
	/**
	 * When the id is -1, takes a new id from sequence S_XLINK_DISTRIBUTION and inserts the profile
	 * row, the details row, then each item numbered from 1. Any other id hands over to updateDB. A
	 * null user name is rejected before any database work.
	 */
	public void addToDB(Connection c, String userName, boolean isAdmin) throws Exception
	{	
		if (userName == null) {
			throw new Exception("Cannot add profile. Invalid username received.");
		}
		boolean isUpdate = true;
		if (getId() == -1)
		{
			isUpdate = false;
			int tmp = KTUtil.getNextVal(c, "S_XLINK_DISTRIBUTION");
			setId(tmp);
		}
		if (isUpdate){
			updateDB(c, userName, isAdmin);
		} else {
			PreparedStatement stmt = null;
			try {	
				stmt = c.prepareStatement("INSERT INTO T_DISTRIBUTION_PROFILE (PROFILE_ID,PROFILE_NAME, LAST_MODIFIED_DATE, DESCRIPTION, MASTER_RECORD,USER_NAME,OPER_MODE)VALUES ( ?, ?, ?, ?, ?, ?, ? )");
				fillEntriesForProfile(stmt,1,userName,false);
				stmt.executeUpdate();
				Log.out(1,"inserted into T_DISTRIBUTION_PROFILE ");
				if (stmt != null) {
					stmt.close();
				}
				stmt = c.prepareStatement("INSERT INTO T_XLINK_DISTRIBUTION_DETAILS (PROFILE_ID, INCLUDE_IMAGES, GENERATE_CSV, GENERATE_OUTPUT_WHEN_ZERO_DEF, GENERATE_OUTPUT_ONLY_WHEN_CLA, IMAGE_FILE_NAME, OUTPUT_FILE_NAME, OUTPUT_FILE_TYPE)VALUES(?,?,?,?,?,?,?,?)");
				fillXlinkEntries(stmt,1,false);
				stmt.executeUpdate();
				Log.out(1,"inserted into T_XLINK_DISTRIBUTION_DETAILS ");
				for ( int i = 0; i < distributionItems.size(); i++)
				{
					KlarfDistributionParamItem item = (KlarfDistributionParamItem) distributionItems.elementAt(i);
					item.setItemId(i+1);
					item.addToDB(c, getId());
				}
			} 
			finally
			{
				if ( stmt != null)
					stmt.close();
			}
		}		
	}
	
	/**
	 * Binds the seven profile columns starting at index i: on insert the id comes first, on update
	 * it comes last for the WHERE clause. OPER_MODE is always 'Y', and LAST_MODIFIED_DATE is
	 * stored as a java.sql.Date built from getLastModified.
	 */
	private void fillEntriesForProfile(PreparedStatement stmt, int i, String userName, boolean isUpdate) throws Exception {
		if (!isUpdate) {
			stmt.setInt(i++, getId());
		}
		stmt.setString(i++, getName());
		stmt.setDate(i++, new Date(getLastModified().getTime().getTime()));
		stmt.setString(i++, getDescription());
		String masterRecord = (isMaster()) ? "Y" : "N";
		stmt.setString(i++, masterRecord);
		stmt.setString(i++, userName);
		stmt.setString(i++, "Y");
		if (isUpdate) {
			stmt.setInt(i++, getId());
		}
	}
	
	/**
	 * Same id placement as fillEntriesForProfile, for the seven X-Link detail columns, so both
	 * insert and update statements must list their columns in this order.
	 */
	private void fillXlinkEntries(PreparedStatement stmt, int i, boolean isUpdate) throws Exception {
		if (!isUpdate) {
			stmt.setInt(i++, getId());
		}
		stmt.setBoolean(i++, includeImages);
		stmt.setBoolean(i++, generateCSV);
		stmt.setBoolean(i++, generateOutputWhenZeroDefects);
		stmt.setBoolean(i++, generateOutputOnlyWhenClassified);
		stmt.setString(i++, imageFileName);
		stmt.setString(i++, outputFileName);
		stmt.setShort(i++, outputFileType);
		if (isUpdate) {
			stmt.setInt(i++, getId());
		}
	}
	
	/**
	 * Loads a profile from a row of the profile/details join and then replaces the item list with
	 * the items read by getItemsFromDB. Null file names become empty strings, and any text from
	 * '&&&' onwards in OUTPUT_FILE_NAME is dropped; for example 'wafer%#&&&extra' gives 'wafer%#'.
	 * MASTER_RECORD must not be null here.
	 */
	public void initializeFromResultSet(Connection c, ResultSet rs) throws Exception
	{
		int newId = rs.getInt("PROFILE_ID");
		setId(newId);
		setName(rs.getString("PROFILE_NAME"));
		Timestamp ts = rs.getTimestamp("LAST_MODIFIED_DATE");
		setLastModified(KTUtil.toCalendar(ts));
		setDescription(rs.getString("DESCRIPTION"));
		boolean isMaster = (rs.getString("MASTER_RECORD").equalsIgnoreCase("Y")) ? true : false;
		setMaster(isMaster);
		includeImages			= rs.getBoolean("INCLUDE_IMAGES");
		generateCSV				= rs.getBoolean("GENERATE_CSV");
		generateOutputWhenZeroDefects		= rs.getBoolean("GENERATE_OUTPUT_WHEN_ZERO_DEF");
		generateOutputOnlyWhenClassified		= rs.getBoolean("GENERATE_OUTPUT_ONLY_WHEN_CLA");
		imageFileName			= rs.getString("IMAGE_FILE_NAME");
		if (imageFileName == null)
			imageFileName = "";
		String temp = rs.getString("OUTPUT_FILE_NAME");
		if (temp == null)
			temp = "";
		int idx = temp.indexOf("&&&");
		if ( idx >= 0)
			outputFileName = temp.substring(0, idx);
		else
			outputFileName = temp;
		// getShort yields 0 for SQL NULL, so a missing type also becomes 1.
		outputFileType			= rs.getShort("OUTPUT_FILE_TYPE");
		if ( outputFileType == 0)
			outputFileType	= 1;
		distributionItems = KlarfDistributionParamItem.getItemsFromDB(c, getId());
	}

	public void setIncludeImages(boolean newIncludeImages)
	{
		includeImages = newIncludeImages;
	}

	public boolean isIncludeImages()
	{
		return includeImages;
	}

	public void setGenerateCSV(boolean newGenerateCSV)
	{
		generateCSV = newGenerateCSV;
	}

	public boolean isGenerateCSV()
	{
		return generateCSV;
	}

	public void setImageFileName(String newImageFileName)
	{
		imageFileName = newImageFileName;
	}

	public String getImageFileName()
	{
		return imageFileName;
	}

	public void setOutputFileName(String newOutputFileName)
	{
		outputFileName = newOutputFileName;
	}

	public String getOutputFileName()
	{
		return outputFileName;
	}
	
	public void setGenerateOutputWhenZeroDefects(boolean newGenerateOutputWhenZeroDefects) {
		generateOutputWhenZeroDefects = newGenerateOutputWhenZeroDefects;
	}

	public boolean isGenerateOutputWhenZeroDefects()
	{
		return generateOutputWhenZeroDefects;
	}		
	
	/**
	 * Returns every profile with FILTER = 0 that has a details row, ordered by id. Each profile
	 * gets its items through initializeFromResultSet, which calls getItemsFromDB once per profile.
	 * No matching rows gives an empty Vector.
	 */
	public static Vector getAllFromDB(Connection c) throws Exception
	{
		Vector params = new Vector();
		Statement sm = null;
		try  {
			sm = c.createStatement();
			String queryString = "SELECT * FROM T_DISTRIBUTION_PROFILE a ,T_XLINK_DISTRIBUTION_DETAILS b WHERE a.PROFILE_ID=b.PROFILE_ID  and a.FILTER = 0 ORDER BY a.PROFILE_ID";		
			ResultSet rs = sm.executeQuery(queryString);
			while (rs.next())
			{		
				KlarfDistributionParam param = new KlarfDistributionParam(-1);
				param.initializeFromResultSet(c, rs);
				params.addElement(param);
			}
			rs.close();
		}
		finally
		{
			if ( sm != null)
				sm.close();
		}
		return params;
	}
	
	/**
	 * Loads one profile by id from the join and throws when no row joins, including when the
	 * details row is missing.
	 */
	public static KlarfDistributionParam createFromDB(Connection c, int newId) throws Exception
	{
		Statement sm = null;
		try  {
			sm = c.createStatement();
			String queryString = "SELECT * FROM T_DISTRIBUTION_PROFILE a ,T_XLINK_DISTRIBUTION_DETAILS b WHERE a.PROFILE_ID=b.PROFILE_ID AND a.PROFILE_ID=" + newId;		
			ResultSet rs = sm.executeQuery(queryString);
			KlarfDistributionParam param = null;
			if (rs.next())
			{		
				param = new KlarfDistributionParam(newId);
				param.initializeFromResultSet(c, rs);
				rs.close();
				return param;
			}
			if ( rs != null)
				rs.close();
			throw new Exception("XLink Distribution Parameters with ID " + newId + " not found");
		}
		finally
		{
			if ( sm != null)
				sm.close();
		}		
	}

	public void setGenerateOutputOnlyWhenClassified(
			boolean newGenerateOutputOnlyWhenClassified) {
		generateOutputOnlyWhenClassified = newGenerateOutputOnlyWhenClassified;
	}

	public boolean isGenerateOutputOnlyWhenClassified() {
		return generateOutputOnlyWhenClassified;
	}

	public void setOutputFileType(short newOutputFileType) {
		outputFileType = newOutputFileType;
	}

	public short getOutputFileType() {
		return outputFileType;
	}
	
	/**
	 * Any code other than 1, 2 or 4 shows as '2550'.
	 */
	public String getOutputFileTypeString() throws Exception
	{
		if ( outputFileType == 1)
			return "Standard";
		else if ( outputFileType == 2)
			return "Klarity";
		else if ( outputFileType == 4)
			return "Backward Compatible";
		else
			return "2550";
	}
		
	/**
	 * Display text for generateOutputWhenZeroDefects used by toKTString;
	 * getGeneratePseudoReticleIRWhenZeroString words the same flag differently.
	 */
	public String getGenerateXLinkOutputWhenZeroString() throws Exception
	{
		if ( generateOutputWhenZeroDefects)
			return "When Zero or More Defects";
		else
			return "When One or More Defects";
	}
	
	public String getGenerateXLinkOutputWhenClassifiedString() throws Exception
	{
		if ( generateOutputOnlyWhenClassified)
			return "Translate only Classified IR's";
		else
			return "Translate all IR's";
	}

	public void setTiffDir(String newTiffDir) {
		tiffDir = newTiffDir;
	}

	public String getTiffDir() {
		return tiffDir;
	}

	public void setTiffFile(String newTiffFile) {
		tiffFile = newTiffFile;
	}

	public String getTiffFile() {
		return tiffFile;
	}

	public void setCsvDir(String newCsvDir) {
		csvDir = newCsvDir;
	}

	public String getCsvDir() {
		return csvDir;
	}

	public void setCsvFile(String newCsvFile) {
		csvFile = newCsvFile;
	}

	public String getCsvFile() {
		return csvFile;
	}

	public void setKlarfDir(String newKlarfDir) {
		klarfDir = newKlarfDir;
	}

	public String getKlarfDir() {
		return klarfDir;
	}

	public void setKlarfFile(String newKlarfFile) {
		klarfFile = newKlarfFile;
	}

	public String getKlarfFile() {
		return klarfFile;
	}

	public void setDistributeTiff(boolean newDistributeTiff) {
		distributeTiff = newDistributeTiff;
	}

	public boolean isDistributeTiff() {
		return distributeTiff;
	}

	public void setDistributeCsv(boolean newDistributeCsv) {
		distributeCsv = newDistributeCsv;
	}

	public boolean isDistributeCsv() {
		return distributeCsv;
	}

	public void setDistributeKlarf(boolean newDistributeKlarf) {
		distributeKlarf = newDistributeKlarf;
	}

	public boolean isDistributeKlarf() {
		return distributeKlarf;
	}
		
	public void setKlarfStr(String newKlarfStr) {
		klarfStr = newKlarfStr;
	}

	public String getKlarfStr() {
		return klarfStr;
	}

	public void setCsvStr(String newCsvStr) {
		csvStr = newCsvStr;
	}

	public String getCsvStr() {
		return csvStr;
	}
		/**
		 * Reloads this profile by its current id, then appends an XLINK_DISTRIBUTION element
		 * holding one DISTRIBUTIONPARAM element to root. Numeric and boolean values carry a
		 * leading space; for example PROFILE_ID 12 becomes ' 12', and parse trims that space off
		 * for the booleans, file names and type. A null name or description is written as a single
		 * space. If no row matches, the element still holds the values already on this object.
		 */
		public void xmlIntializeFromDB(Connection c,Element root,Document doc) throws Exception
	{		
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String queryString = null;
		try {
		  queryString = "SELECT * FROM T_DISTRIBUTION_PROFILE a ,T_XLINK_DISTRIBUTION_DETAILS b WHERE a.PROFILE_ID=b.PROFILE_ID AND a.PROFILE_ID=" + this.getId();		
		  stmt = c.prepareStatement(queryString);
		  rs = stmt.executeQuery();
		  System.out.println("XML Distribution Details data is called");
		  Log.out(1,"XML Distribution Details data is called");
		  if (rs.next())
			initializeFromResultSet(c,rs);
		  Element reticleRoot = doc.createElement("XLINK_DISTRIBUTION");
		  Element firstRoot = doc.createElement("DISTRIBUTIONPARAM");
		  firstRoot.setAttribute("PROFILE_ID"," "+ getId());
		  firstRoot.appendChild(doc.createTextNode("\n")); 
		  if (getName() != null){
		    firstRoot.setAttribute("PROFILE_NAME", getName());
		    firstRoot.appendChild(doc.createTextNode("\n"));		    
		  }else{
		    firstRoot.setAttribute("PROFILE_NAME", " ");
		    firstRoot.appendChild(doc.createTextNode("\n"));		    
		  }
		  if (getDescription() != null){
		    firstRoot.setAttribute("DESCRIPTION", getDescription());
		    firstRoot.appendChild(doc.createTextNode("\n"));
		  }else{
		    firstRoot.setAttribute("DESCRIPTION", " ");		    
		    firstRoot.appendChild(doc.createTextNode("\n"));		    
		  }
		  firstRoot.setAttribute("INCLUDE_IMAGES",  " "+isIncludeImages());		  
		  firstRoot.appendChild(doc.createTextNode("\n"));
		  firstRoot.setAttribute("INCLUDE_IMAGES",  " "+isIncludeImages());		  
		  firstRoot.appendChild(doc.createTextNode("\n"));
		  firstRoot.setAttribute("GENERATE_CSV",  " "+isGenerateCSV());		  
		  firstRoot.appendChild(doc.createTextNode("\n"));
		  firstRoot.setAttribute("GENERATE_OUTPUT_WHEN_ZERO_DEF",  " "+isGenerateOutputWhenZeroDefects());		  
		  firstRoot.appendChild(doc.createTextNode("\n"));
		  firstRoot.setAttribute("GENERATE_OUTPUT_ONLY_WHEN_CLA",  " "+isGenerateOutputOnlyWhenClassified());		  
		  firstRoot.appendChild(doc.createTextNode("\n"));
		  firstRoot.setAttribute("IMAGE_FILE_NAME"," "+ getImageFileName());		  
		  firstRoot.appendChild(doc.createTextNode("\n"));
		  firstRoot.setAttribute("OUTPUT_FILE_NAME",  " "+getOutputFileName());		  
		  firstRoot.appendChild(doc.createTextNode("\n"));
		  firstRoot.setAttribute("OUTPUT_FILE_TYPE",  " "+getOutputFileType());		  
		  firstRoot.appendChild(doc.createTextNode("\n"));
		  reticleRoot.appendChild(firstRoot);
		  root.appendChild(reticleRoot);
		  System.out.println("XML Distribution data is intialized");
		  Log.out(1,"XML Distribution data is intialized ");
		} finally {
		  if(stmt != null) stmt.close();
		}
	
	}
		/**
		 * Reads the first DISTRIBUTIONPARAM under root into this object. The id is not read, so
		 * the profile keeps its current id. Booleans are true only for 'true' in any letter case.
		 * Missing attributes read as empty strings, which give false, and a missing or non-numeric
		 * OUTPUT_FILE_TYPE throws NumberFormatException. Throws NullPointerException when no
		 * DISTRIBUTIONPARAM element exists.
		 */
		public void parse(Element root) throws Exception {
		NodeList distId =root.getElementsByTagName("DISTRIBUTIONPARAM");
		Element distribution = (Element)distId.item(0);//the first DISTRIBUTIONPARAM element
		String proName = distribution.getAttribute("PROFILE_NAME");
		setName(proName);
		setDescription(distribution.getAttribute("DESCRIPTION"));
		Boolean inclImg = new Boolean(distribution.getAttribute("INCLUDE_IMAGES").trim());
		setIncludeImages(inclImg);
		Boolean genCSV = new Boolean(distribution.getAttribute("GENERATE_CSV").trim());
		setGenerateCSV(genCSV);
		Boolean genZeroDef = new Boolean(distribution.getAttribute("GENERATE_OUTPUT_WHEN_ZERO_DEF").trim());
		setGenerateOutputWhenZeroDefects(genZeroDef);
		Boolean genClass = new Boolean(distribution.getAttribute("GENERATE_OUTPUT_ONLY_WHEN_CLA").trim());
		setGenerateOutputOnlyWhenClassified(genClass);
		setImageFileName(distribution.getAttribute("IMAGE_FILE_NAME").trim());
		setOutputFileName(distribution.getAttribute("OUTPUT_FILE_NAME").trim());
		Short outputFileType = new Short(distribution.getAttribute("OUTPUT_FILE_TYPE").trim());
		setOutputFileType(outputFileType);
	
	}
		/**
		 * Stores the parsed XML profile. A name already present in T_DISTRIBUTION_PROFILE goes
		 * through addToDBNameCheck, which for a new profile stores it under a suffixed name; any
		 * other name goes through addToDB. Both run as 'kla_fieldservice' with admin rights.
		 */
		public void xmlAddToDB(Connection c,Element root) throws Exception{
		parse(root);
	        if (KlarfDistributionParam.checkDistributionProfileName(this.getName(),c)){
	           addToDBNameCheck(c, "kla_fieldservice", true);
	           }else {
		       addToDB(c);

	     }
	
	}

	
	  /**
	   * Returns true when any profile has exactly the trimmed name; a null name throws
	   * NullPointerException.
	   */
	  public static boolean checkDistributionProfileName(String name, Connection c) throws Exception{
	    boolean flag = false;
	    name = name.trim();
	    PreparedStatement sm = c.prepareStatement("SELECT * FROM  T_DISTRIBUTION_PROFILE  WHERE PROFILE_NAME=?");
	    try {
	    sm.setString(1, name);
	    ResultSet rs  = sm.executeQuery();
	    if( rs.next()){
	      rs.close();
	      flag = true;
			return flag;
		}else{
	      rs.close();
	      return flag;
          }
	    } finally {
	      sm.close();
	    }
 	 }

	/**
	 * Reticle-oriented summary built from the same fields: outputFileName appears as the
	 * inspection name, and the two generate flags appear as the pseudo reticle IR and preserve
	 * choices.
	 */
	public String toKTW2RString()throws Exception{
		String str = super.toKTString() + "\n\n";
		str += "Inspection Name : " + outputFileName + "\n\n";
		str += "Generate Pseudo Reticle IR   : " + getGeneratePseudoReticleIRWhenZeroString() + "\n";
		str += "Preserve Reticle IR Defects  : " + getPreserveReticleIRDefectsString() + "\n\n";
		return str;
	}
	
	public String getGeneratePseudoReticleIRWhenZeroString() throws Exception
	{
		if ( generateOutputWhenZeroDefects)
			return "When Zero Defects";
		else
			return "When All Defects";
	}
	public String getPreserveReticleIRDefectsString() throws Exception
	{
		// True here means reticle IR defects are not preserved.
		if ( generateOutputOnlyWhenClassified)
			return "Do not Preserve  Reticle IR Defects";
		else
			return "Preserve Reticle IR Defects";
	}
	
	/**
	 * Same flow as addToDB, except that the new profile row is named through
	 * fillEntriesForImportedProfile and only the profile and details rows are inserted; no item
	 * rows are written by this method.
	 */
	public void addToDBNameCheck(Connection c, String userName, boolean isAdmin) throws Exception
	{	
		if (userName == null) {
			throw new Exception("Cannot add profile. Invalid username received.");
		}
		boolean isUpdate = true;
		if (getId() == -1)
		{
			isUpdate = false;
			int tmp = KTUtil.getNextVal(c, "S_XLINK_DISTRIBUTION");
			setId(tmp);
		}
		if (isUpdate){
			updateDB(c, userName, isAdmin);
		} else {
			PreparedStatement stmt = null;
			try {	
				stmt = c.prepareStatement("INSERT INTO T_DISTRIBUTION_PROFILE (PROFILE_ID,PROFILE_NAME, LAST_MODIFIED_DATE, DESCRIPTION, MASTER_RECORD,USER_NAME,OPER_MODE)VALUES ( ?, ?, ?, ?, ?, ?, ? )");
				fillEntriesForImportedProfile(stmt,1,userName,false);
				stmt.executeUpdate();
				Log.out(1,"inserted into T_DISTRIBUTION_PROFILE ");
				if (stmt != null) {
					stmt.close();
				}
				stmt = c.prepareStatement("INSERT INTO T_XLINK_DISTRIBUTION_DETAILS (PROFILE_ID, INCLUDE_IMAGES, GENERATE_CSV, GENERATE_OUTPUT_WHEN_ZERO_DEF, GENERATE_OUTPUT_ONLY_WHEN_CLA, IMAGE_FILE_NAME, OUTPUT_FILE_NAME, OUTPUT_FILE_TYPE)VALUES(?,?,?,?,?,?,?,?)");
				fillXlinkEntries(stmt,1,false);
				stmt.executeUpdate();
				Log.out(1,"inserted into T_XLINK_DISTRIBUTION_DETAILS ");
			} 
			finally
			{
				if ( stmt != null)
					stmt.close();				
			}
		}
		
	}
	/**
	 * Like fillEntriesForProfile, but stores the name as name, '_' and the id; for example 'Fab'
	 * with id 57 becomes 'Fab_57', so the imported copy gets a name different from the one it
	 * clashed with.
	 */
	private void fillEntriesForImportedProfile(PreparedStatement stmt, int i, String userName, boolean isUpdate) throws Exception {
		if (!isUpdate) {
			stmt.setInt(i++, getId());
		}
		stmt.setString(i++, getName()+"_"+getId());
		stmt.setDate(i++, new Date(getLastModified().getTime().getTime()));
		stmt.setString(i++, getDescription());
		String masterRecord = (isMaster()) ? "Y" : "N";
		stmt.setString(i++, masterRecord);
		stmt.setString(i++, userName);
		stmt.setString(i++, "Y");
		if (isUpdate) {
			stmt.setInt(i++, getId());
		}
	}
	
	
	
	public String getKt9xUserName() {
		return kt9xUserName;
	}
	public void setKt9xUserName(String kt9xUserName) {
		this.kt9xUserName = kt9xUserName;
	}
	
	
    /**
     * Appended to the log header by distributeXLinkFiles; the default empty string adds nothing
     * before the newline.
     */
    public String getIrDetails() {
        return irDetails;
    }
    public void setIrDetails(String irDetails) {
        this.irDetails = irDetails;
    }
	
}
