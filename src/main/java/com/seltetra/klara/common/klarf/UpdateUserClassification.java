/*
 * Takes a klarf file named on the command line, finds the stored IR file it refers to through the
 * database, and carries the klarf's class names over to the matching defects of that IR. update
 * drives the steps in order: parse and check the klarf, read the FM id, look up the storage path,
 * copy the IR to a new name, optionally back it up, then load it as an Inspection. For IR version
 * 327 or later, matched defects are appended as an edit-list block at the end of the copy; for
 * older versions the Inspection is changed in memory and written out whole. The copy is then
 * passed to SLXFileLoader to replace the FM entry. The fields pass state from update to
 * changeClassification, so changeClassification works only after update has set inspection and
 * klarfDefects and, for newer versions, opened randAccessFile.
 */
package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.handler.FileNameGenerator;
import com.seltetra.klara.common.handler.SLXFileLoader;
import com.seltetra.klara.common.ktutil.EnvironList;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.objlayerSLX.DefectList;
import com.seltetra.klara.common.objlayerSLX.Inspection;
import com.seltetra.klara.common.objlayerSLX.MagicCookie;
import com.seltetra.klara.common.objlayerSLX.SLXDefect;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.LineNumberReader;
import java.io.RandomAccessFile;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Properties;
import java.util.Vector;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

public class UpdateUserClassification 
{
	private Klarf klarf = null;
	/**
	 * Stays 0 until update reads the FM id from the klarf header, unless setFmId set it first;
	 * main prints it through getFmId even after a failure, so an early failure reports that value.
	 */
	private int fmId = 0;
	private String fileName = null;	
	/**
	 * Path of the working copy that receives every change and is loaded back at the end; the IR at
	 * fileName is only read.
	 */
	private String updatedIRWithClassification = null;
	private Inspection inspection= null;
	/**
	 * Open on the working copy only for IR version 327 or later, from the writing of the edit-list
	 * header until its length and count are patched; changeClassification appends its records
	 * through it.
	 */
	private RandomAccessFile  randAccessFile = null;	
	/**
	 * Number of edit records appended, written into the count slot of the edit-list header; it is
	 * not reset, so it counts across all calls on one instance.
	 */
	private int updatedDefectCount = 0;
	/**
	 * The klarf's defect list itself; changeClassification removes each matched entry, so one
	 * klarf defect updates at most one IR defect.
	 */
	private Vector klarfDefects = null;
	private final String IR_BACKUP_DIR = "/kla/klaS/.updateclass/";
	private final String KLARF_BACKUP_DIR = "/klaL/logs/updateclass/";
	
	public UpdateUserClassification()
	{
		klarf = new Klarf();
	}	
	/**
	 * Returns true only if every stage succeeds; each later stage is guarded by status, so the
	 * first failure skips the rest, and errors are logged and printed rather than thrown.
	 */
	private boolean update(String klarfFileName)
	{
		consoleMessage("Update User classification started");
		Log.out("------------------------------------------------------------------------------");
		Log.out("Update User classification started");
		boolean status = true;
		LineNumberReader lnr = null;
		String irFileName = null;
		KlarfHeader klarfheader = null;
		KlarfClassLookup classLookUp = null;
		KlarfDefectList klarfDefectList = null;
		KlarfSummaryInfo summaryInfo = null;
		
		try
		{						
			lnr = KTUtil.createLineNumberReader(klarfFileName);	
			klarf.load(lnr);
			// A klarf without a FileVersion line is rejected before any backup or database work.
			if(!klarf.getKlarfHeader().isFileVersionExists())
			{
				consoleMessage("Error : Invalid klarf file due to FileVersion is not exists.");
				Log.out("Invalid klarf file due to FileVersion is not exists.");
				return false;
			}
			klarfheader = klarf.getKlarfHeader();
			classLookUp = klarf.getKlarfClassLookup();			
			klarfDefectList = klarf.getKlarfDefectList();
			summaryInfo = klarf.getKlarfSummaryInfo();			
			klarfDefects = klarfDefectList.getDefects();			
		}
		catch(Exception e)
		{		
			// Even a klarf that fails to parse is backed up, named with the current fmId because
			// the header could not be read.
			backupKlarf(klarfFileName,fmId+"");
			consoleMessage("Error : Klarf parser failed");
			Log.out(fmId+"_"+klarfFileName);
			Log.out("Error in the klarf parser : "+e.getMessage());
			status = false;
		}
		
		if(status)
		{
			try
			{				
				// The FM id is known only after parsing, so the klarf is backed up here a second
				// time, now under its real id.
				fmId =  klarfheader.getFmIdFromResultId();	
				backupKlarf(klarfFileName,fmId+"");
				Log.out("FmId from ResultID :"+ fmId);
				consoleMessage("FmId from the klarf :"+ fmId);
				// A zero lookup count leaves nothing to map, and a count that differs from the
				// mapping table size is also refused; both stop the update before the database is
				// asked.
				if(classLookUp.getClassLookUpCount()==0)
				{
					Log.out("ClassLookUp Count : "+classLookUp.getClassLookUpCount());
					consoleMessage("ClassLookUp Count : "+classLookUp.getClassLookUpCount());
					consoleMessage("No Classifications for Updating.");
					status = false;
				}
				else if(classLookUp.getClassLookUpCount() != classLookUp.getMappingVector().size())
				{					
					Log.out("ClassLookUp Count : "+classLookUp.getClassLookUpCount());
					Log.out("Classifications table size : "+classLookUp.getMappingVector().size());
					consoleMessage("ClassLookUp Count : "+classLookUp.getClassLookUpCount());
					consoleMessage("Classifications table size : "+classLookUp.getMappingVector().size());
					status = false;
				}
			}
			catch(Exception e)
			{
				consoleMessage("Error : Error while getting FmId from the klarf");
				Log.out("Error while getting FmId from ResultID of klarf : "+e.getMessage());
				status = false;
			}
	
			if(status)
			{
				try
				{
					// getFileNameFromDb returns null instead of throwing on a database error, so
					// that case is handled by the null check below.
					fileName = getFileNameFromDb(fmId);
				}
				catch(Exception e)
				{
					consoleMessage("Error : Error while getting filename for FmId :"+fmId);
					Log.out("Error while getting filename for FmId :"+fmId+" From DB"+e.getMessage());
					status = false;
				}
			}			
		}		
	
		if(status)
		{
			if (fileName == null) 
			{
				consoleMessage("Error : IR File is not found with  Fmid = "+fmId);
				Log.out("File is not found with  Fmid = "+fmId);
				status=false;		
			} 
			else if (!(new File(fileName).exists()))
			{
				status=false;
				consoleMessage("Error : File Name = "+fileName + " not exists.");
				Log.out("File Name = "+fileName + " not exists. FmId = "+fmId);
			}
			else
			{
				consoleMessage("IR File Name = "+fileName);
				Log.out("File Name = "+fileName + " for the Fmid = "+fmId);
				irFileName = fileName;
				updatedIRWithClassification = new FileNameGenerator().generateFileName("/kla/klaS/FileRepository/RDB_AAA",6);	
				Log.out("UpdatedIRClassificationName is : "+updatedIRWithClassification);
				
				/* This action is used to take copy of original file.*/
				try 
				{
					// Every later write goes to this copy; a failed copy sets status to false, but
					// the backup block below is not guarded by status and still runs.
					copyFile(irFileName,updatedIRWithClassification);
					Log.out("Copy success  from "+irFileName+" to "+updatedIRWithClassification);
				} 
				catch (Exception e)
				{
					consoleMessage("Error : Copy   from "+irFileName+" to "+updatedIRWithClassification);
					Log.out("Copy   from "+irFileName+" to "+updatedIRWithClassification + "  Error : "+e.getMessage());
					status=false;
				}
	
				/* Backup the IR to new Directory.*/
				if(isIrBackupUp())
				{
					try
					{
						File f = new File(IR_BACKUP_DIR);
						if(!f.exists())
						{
							f.mkdir();
						}				
						String irName = new File(irFileName).getName();
						// The backup name puts the FM id in front of the IR's own name, e.g. FM id
						// 42 and IR "a.ir" give "42_a.ir" in the backup directory.
						String irBackupFile = IR_BACKUP_DIR+"/"+fmId+"_"+irName;
						boolean irBackupStatus = backupFile(irFileName,irBackupFile);						
						if(irBackupStatus)
						{
							consoleMessage(irFileName +" Backup Successfully.");
						}
						else
						{
							consoleMessage("Error : "+irFileName +" Backup Failed.");
							status = false;
						}
					}
					catch (Exception e)
					{
						Log.out("Backup from "+irFileName+" to "+IR_BACKUP_DIR+"  Error : "+e.getMessage());	
						consoleMessage("Error : "+irFileName +" backup failed.");
						status = false;
					}			
				}
				
				/*Create Inspeciton Object*/			
				DataInputStream ds = null;
		        if(status)
				{
			        try 
					{
			        	// The first int of the IR is skipped and the second is read as its
			        	// version; the stream is then reopened so Inspection parses from the start
			        	// of the file.
			        	int irVersion = 0;  
			            ds =new DataInputStream(new BufferedInputStream((new FileInputStream(irFileName))));
			            ds.readInt();
			            irVersion=ds.readInt();// irversion
			            Log.out("IR Version : "+irVersion);
			            consoleMessage("IR Version : "+irVersion);
			            ds.close();
			            ds =new DataInputStream(new BufferedInputStream((new FileInputStream(irFileName))));
			            // The Inspection is built from the IR itself, not from the copy; its flags
			            // depend only on whether the version is at least 327.
			            if(irVersion>=327)
			            	inspection =new Inspection(ds,false,false);
			            else
			            	inspection = new Inspection(ds, true, true);			            
					} 
					catch (Exception e) 
					{
						consoleMessage("Error : Reading IR Failed");
						Log.out("Error While creating Inspection object for "+irFileName+" : "+e.getMessage());
						status = false;
					}
					
					if(status)
					{
						/* Update classification data in Inspection object or Update the data at end of file */						
						try
						{
							int blockLength = 0;
							long blocklengthPos = 0;
							long countOfDefectsPos = 0;
							/* Update the data at end of the file */
				    		if(inspection.getIRVersion()>=327)
				    		{
				    			File irFile = new File(updatedIRWithClassification);
				    			randAccessFile = new RandomAccessFile(irFile,"rw");				    			
				    			randAccessFile.seek(irFile.length());				    			
				    			randAccessFile.writeInt("<EditList>".length());
				    			randAccessFile.writeBytes("<EditList>");
				    			blocklengthPos = randAccessFile.getFilePointer() ;
				    			randAccessFile.writeInt(blockLength);
				    			randAccessFile.writeInt(MagicCookie.MAGIC_COOKIE_IR_EDIT_LIST);
				    			randAccessFile.writeInt(1);
				    			countOfDefectsPos = randAccessFile.getFilePointer();
				    			randAccessFile.writeInt(0);
				    		}					
							/*updating the user classification data into Inspection object*/		    		
				    		Vector defectListsFromIr = inspection.getDefectListVector();							
					 		Log.out("Update the user classification data started in Inspection object.");
							// Every defect list of the inspection is matched against the klarf
							// defects that remain.
							for(int i=0; i<defectListsFromIr.size();i++)
							{
								DefectList dl =((DefectList)defectListsFromIr.elementAt(i));
								changeClassification(dl,klarfDefectList,classLookUp);
							}
							ds.close();							
							Log.out("Update the user classification data completed in Inspection object.");
							
							if(inspection.getIRVersion()>=327)
				    		{
								// The block length counts from the start of the length field to
								// the end of the last record, e.g. with blocklengthPos 1014 and
								// the pointer at 1100 it is 86, which includes the length int
								// itself.
								long lastPostion = randAccessFile.getFilePointer();
				    			blockLength = (int) (lastPostion-blocklengthPos);
				    			randAccessFile.seek(blocklengthPos);
				    			randAccessFile.writeInt(blockLength);
				    			randAccessFile.seek(countOfDefectsPos);
				    			randAccessFile.writeInt(updatedDefectCount);
				    			randAccessFile.close();
				    		}							
						}
						catch (Exception e)
						{
							consoleMessage("Error : Update Classification failed");
							Log.out("Update classification error : "+e.getMessage());
							status = false;
						}
						
						/* Write the updated data into IR */
						if(status && inspection.getIRVersion()<327)
						{
					        try 
					        {
					        	Log.out("Before Updating the IR Uing Java Write IR "+updatedIRWithClassification);
								DataOutputStream dout = 
									new DataOutputStream(new FileOutputStream(updatedIRWithClassification));
								inspection.writeInspToStream(dout);
								dout.close();
							} 
					        catch (Exception e) 
							{
					        	consoleMessage("Error : Writing data into IR failed.");
								Log.out("Write Inspection Object to IR Using Java Write IR error : "+e.getMessage());
								status = false;
							}
						}				
						
						/* Update the classification to DB*/
						if(status)
						{
							try
							{
								Log.out("After Update the IR "+updatedIRWithClassification);
								//Restore the updated IR to FM Table
								String[] args = {"-fmid",fmId+"","-newOrUpdate","u","-path",updatedIRWithClassification};
								int returnFmId = SLXFileLoader.driver(args);
								if(returnFmId <= 0)
								{
									status = false;
									Log.out("Update the IR load Failed.");
								}	
								else if(returnFmId != fmId)
								{
									status = false;
									Log.out("Update the IR Failed.");
								}						
								// Logged whether or not the returned id was accepted.
								Log.out("Update the IR with FMID : "+returnFmId);
							}
							catch(Exception e)
							{
								Log.out("Restore File  Failed . Error :"+e.getMessage());
								status = false;
							}						
						}		
					}				
				}					
			}
		}
		Log.out("------------------------------------------------------------------------------");
		return status;
	}
	
	/**
	 * For each IR defect, builds a key of defect id and location in millimetres with three
	 * decimals, and scans the klarf defects left in klarfDefects for the first one with the same
	 * id and equal XRel and YRel strings. The location is compared as text, so klarf values must
	 * be in the same 0.000 form: an IR X of 12345.6 becomes "12.346", which would not match
	 * "12.3456" or "12.35".
	 */
	private void changeClassification(DefectList dl,KlarfDefectList klarfDefectList,KlarfClassLookup classLookup)throws Exception
	{
		Vector defectVector= dl.getDefectVector();
		String userClassificationFromIr = "";
		String userClassificationFromKlarf = "";
		for(int i=0;i<defectVector.size();i++)
		{
			SLXDefect slxDefect = ((SLXDefect)defectVector.elementAt(i));
			userClassificationFromIr = slxDefect.getClassName();
			userClassificationFromIr = userClassificationFromIr.trim();			
			/*Converting Um to Mm of Location of defects*/
			DecimalFormat f = new DecimalFormat("0.000");
			double defectLocationXInIr =  (slxDefect.getLocation().getX())/1000.0;
			double defectLocationYInIr  = (slxDefect.getLocation().getY())/1000.0;
			String defectLocationXInIrStr =	f.format(defectLocationXInIr)+"";
			String defectLocationYInIrStr =	f.format(defectLocationYInIr)+"";			
			int defectIdFromIR = slxDefect.getInvDefectId();
			// When getInvDefectId gives 0, getId is used as the defect id for matching.
			if (defectIdFromIR==0)
				defectIdFromIR=	slxDefect.getId();
			for(int j=0;j<klarfDefects.size();j++)
			{
				KlarfDefect klarfDefect = ((KlarfDefect) klarfDefects.get(j));
				String klarfDefectRelX  = klarfDefect.getxRelStr();
				String klarfDefectRelY = klarfDefect.getyRelStr();
				// Both class names are trimmed, so spaces around a name in either file do not
				// reach the output.
				userClassificationFromKlarf = classLookup.getClassName(klarfDefect.getClassNumber());
				userClassificationFromKlarf = userClassificationFromKlarf.trim();
				int defectIdFromKlarf = klarfDefect.getDefectId();
				
				if((defectIdFromIR == defectIdFromKlarf)&&
				   (klarfDefectRelX.equals(defectLocationXInIrStr))&&
				   (klarfDefectRelY.equals(defectLocationYInIrStr)))
				{
					if(inspection.getIRVersion()>=327)
					{
						Log.out("Appending new userclassification Defect Id : "+klarfDefect.getDefectId()+
								"(XRel ="+klarfDefectRelX+
								" YRel= "+klarfDefectRelY+")"+
								" UserClassificationFromIr : "+userClassificationFromIr +
								" with UserClassificationFromKlarf : "+userClassificationFromKlarf);
						// Record layout: int 1, int defect id, then the old and the new class
						// name, each as an int length followed by one byte per character.
						randAccessFile.writeInt(1);
						randAccessFile.writeInt(klarfDefect.getDefectId());
						randAccessFile.writeInt(userClassificationFromIr.length());
						randAccessFile.writeBytes(userClassificationFromIr);
						randAccessFile.writeInt(userClassificationFromKlarf.length());
						randAccessFile.writeBytes(userClassificationFromKlarf);
						updatedDefectCount++;
					}
					else
					{
						Log.out("Updating the Defect Id:  "+klarfDefect.getDefectId()+
								"(XRel ="+klarfDefectRelX+
								" YRel= "+klarfDefectRelY+")"+
								" UserClassificationFromIr : "+userClassificationFromIr +
								" with UserClassificationFromKlarf : "+userClassificationFromKlarf);							
						slxDefect.setUserClassificationString(userClassificationFromKlarf);
					}
					// Removing and then leaving the loop at once keeps the index valid; if two
					// klarf defects share a key, the first matches this IR defect and the second
					// can still match a later IR defect with the same key.
					klarfDefects.remove(j);
					break;
				}
			}
		}
	}
	
	/**
	 * Reads IR.backup.updateclass from config.prop under SYS_CONFIG_BASE_DIR; any value other than
	 * "true" (case ignored) turns backup off, while a missing key or an unreadable file leaves it
	 * on.
	 */
	private boolean isIrBackupUp()
	{ 	
		boolean irBackupStatus = true;
		try
		{
			Properties prop = new Properties();
			FileInputStream  inFile = new FileInputStream(EnvironList.getEnv("SYS_CONFIG_BASE_DIR")+"/config.prop");
	    	prop.load(inFile);
	    	inFile.close();
	    	String updateclassIrBackup = prop.getProperty("IR.backup.updateclass","true");
	    	if(updateclassIrBackup.equalsIgnoreCase("true"))
	    	{
	    		Log.out("IR Backup is : true");
	    		irBackupStatus =  true;
	    	}
	    	else
	    	{
	    		Log.out("IR Backup is : false");
	    		irBackupStatus = false;
	    	}			
		}
		catch(Exception e)
		{
			Log.out("IR Backup is : true");
			Log.out("config.prop load error : "+e.getMessage());
		}
		return irBackupStatus;
	}		

    public  void copyFile(String fromFile, String toFile) throws Exception
    { 	
    	copyFile(new File(fromFile), new File(toFile));
    }
    
    /**
     * Streams the source into the target in 1024-byte chunks, writing only the bytes each read
     * returns; an existing target is overwritten.
     */
    public  void copyFile(File fromFile, File toFile) throws Exception
    {
    	FileInputStream fromStream = new FileInputStream(fromFile);
    	FileOutputStream toStream = new FileOutputStream(toFile);
    	byte[] arr = new byte[1024];
    	for(int len;(len = fromStream.read(arr)) != -1;)
    	{
    		toStream.write(arr, 0, len);
    	}
    	toStream.flush();
    	toStream.close();
    	fromStream.close();
    }
    
	
	/**
	 * Gives the STORAGE_PATH of the first row for the FM id, or null when no row exists or any
	 * error occurs, the error only being logged.
	 */
	private String getFileNameFromDb(int fmId) {

		String fileName = null;
		String query = " select STORAGE_PATH from T_FILE_MASTER WHERE FM_ID = ?";

		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try{
			con = ConnectionPool.getInstance().getConnection();
			pstmt = con.prepareStatement(query);
			pstmt.setInt(1,fmId);
			rs = pstmt.executeQuery();

			if (rs.next()) 
			{
				fileName = rs.getString("STORAGE_PATH");
			}
		}catch(Exception e){
			Log.out(e.getMessage());
		}finally{
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					Log.out(e.getMessage());
				}
			}

			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					Log.out(e.getMessage());
				}
			}
			if (con != null) {
				// The connection goes back to the pool instead of being closed, and this happens
				// even after a query error.
				ConnectionPool.getInstance().returnConnection(con);
			}
		}
		return fileName;
	}

	/**
	 * Never throws: a failed backup is only logged and printed, so the update goes on without it;
	 * cp -f overwrites an earlier backup with the same FM id and name.
	 */
	private void backupKlarf(String klarfFileName,String fmId)
	{
		File f = new File(KLARF_BACKUP_DIR);
		if(!f.exists())
		{
			f.mkdir();
		}
		String sourceFileName = new File(klarfFileName).getName();
		String klarfBackupFile =  KLARF_BACKUP_DIR+"/"+fmId+"_"+sourceFileName;
		try 
		{	
		 	boolean backupStatus = backupFile(klarfFileName,klarfBackupFile);
		 	if(backupStatus)
			{
			 	Log.out(klarfFileName +" Backup to "+klarfBackupFile+"Successfully."); 
		 		consoleMessage(klarfFileName +" Backup Successfully."); 
			}
		 	else
		 	{
		 		Log.out(klarfFileName +" Backup to "+klarfBackupFile+"Failed.");
		 		consoleMessage("Error : "+klarfFileName +" Backup Failed.");
		 	}
		} 
		catch (Exception e)
		{
			Log.out("Error : Backup Klarf "+e.getMessage());
			consoleMessage("Error: "+klarfFileName +" Backup Failed.");
		}		
	}	
	
	/**
	 * Runs cp -f as a separate process with the arguments passed as an array, waits for it, and
	 * treats exit code 0 as success; a failure to start or wait also yields false.
	 */
	private boolean backupFile(String sourceFile,String targetFile)
	{
		boolean result = false;
		String[] cmd = {"cp","-f",sourceFile,targetFile};		
		try
		{
			Process proc = Runtime.getRuntime().exec(cmd);
			int status = proc.waitFor();
			result = (status == 0);		
			if(result)
				Log.out("cp -f "+sourceFile+" "+targetFile+" Successfully.");		
			else
				Log.out("cp -f "+sourceFile+" "+targetFile+" Failed.");
		}
		catch(Exception e)
		{
			Log.out("cp -f "+sourceFile+" "+targetFile+" failed. "+e.getMessage());
		}	
		return result;
	}	
	
	private void consoleMessage(String message)
	{
		System.out.println(message);
	}	
	
	/**
	 * Sets up logging, then needs one argument that ends in ".rff" and names an existing file;
	 * usage and --help exit with 0, a bad argument or a failed update with 1, and any argument
	 * after the first is ignored.
	 */
	public static void main(String[] args) 
	{
		try
		{				
			//Start log
			Log.open(false,"update_class", args);
		    //Log4j Configuration
			String pattern = "[%-x][%-p][%-d{dd MMM yyyy HH:mm:ss,SSS}][%-c]%n %m%n";
			PatternLayout layout = new PatternLayout(pattern);
			RollingFileAppender appender =new RollingFileAppender
		    (
		    	layout,
		    	EnvironList.getEnv("LOG_CONFIG_BASE_DIR")+"/update_class.log",
		    	true
		    );
			// The log rolls over at 1024 KB and keeps up to three old files.
			appender.setMaxFileSize("1024KB");
			appender.setMaxBackupIndex(3);
			BasicConfigurator.configure(appender);			
			if(args.length == 0)
			{
				System.out.println("Usage : update_class <KlarfFile>");
				System.exit(0);
			}
			String klarfFileName = args[0];
			if(klarfFileName.equals("--help"))
			{
				System.out.println("Usage : update_class <KlarfFile>");
				System.exit(0);				
			}			
			if(!klarfFileName.endsWith(".rff"))
			{
				System.out.println("The KlarfFile extension should be '.rff'");
				System.exit(1);
			}
			if( !new File(klarfFileName).exists() )
			{
				System.out.println("The "+klarfFileName+" Not exists.");
				System.exit(1);
			}			
			UpdateUserClassification updateUserClassification = new UpdateUserClassification();
			boolean status = updateUserClassification.update(klarfFileName);
			Log.resetReDirect();			
			if(status)
			{
				System.out.println("Update User Classification is successful. FmId :"+updateUserClassification.getFmId());
			    System.exit(0);
			}
			else
			{
				System.out.println("Update User Classification is failed. FmId :"+updateUserClassification.getFmId());
				System.exit(1);				
			}
		}catch(Exception e){
			System.exit(1);
			Log.out(e.getMessage());
		}

	}
	
	public int getFmId()
	{
		return fmId;
	}
	
	public void setFmId(int fmId)
	{
		this.fmId = fmId;
	}
}
