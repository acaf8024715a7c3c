package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.ktutil.ErrLog;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.ktutil.StringIntHashHelper;
import com.seltetra.klara.common.ktutil.TwoInteger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

/**
 * ProfileMigrationUtility 
 * 
 * 1.Retrieve all profile data from old profiles 
 * 2. Update Profile, Culling Params, Reticle Params, Stepper Params, and Distribution Params 
 * 3. Remove old profiles from the Database.
 */
public class ProfileMigrationUtility
{       
	//Data set members
	private KlarfCullParam kcp;
	/**
	 * Each holds the object written for the latest profile and is replaced on the next one.
	 */
	private KlarfReticleParam krp;
	private KlarfStepperParam ksp;
	private KlarfDistributionParam kdp;
	private KlarfDistributionParamItem kdpi;	
	private XLinkProfile xlp;
	/**
	 * Pairs of (old FM_ID, new profile id) in T_PROFILE row order, read by updateTXLinkGen.
	 */
	private Vector oldNewProfIdVector = new Vector();
	/**
	 * Maps KG_DESCRIPTION to PRO_FM_ID. It is filled by getFromDBKlarfGenData.
	 */
	private StringIntHashHelper oldProfileDescHashTable = new StringIntHashHelper();
			
	//Internal helper methods 
	/*--------------------------------------------------
	 * intializeFromDBProfileData
	 *--------------------------------------------------*/
	
	/**
	 * This initializes Culling, Reticle, Stepper, Distribution and Profile data using the database.  
	 * @param c Connection
	 * @throws Exception
	 */
	public void intializeFromDBProfileData( Connection c )
	throws Exception
	{
		Statement statement = null; 
			
		try{
			//Select all from T_PROFILE
           	statement = c.createStatement();
			String queryString = "SELECT * FROM T_PROFILE";
			ResultSet resultSet = statement.executeQuery(queryString);
			// The distribution is created first so its id can go into the new profile. The helpers
			// read the current row only and must not advance resultSet.
			while(resultSet.next()){
		
				int oldProfileId = resultSet.getInt("FM_ID");
				String oldProfileName = resultSet.getString("PROFILE_NAME");
			
				//Initialize and get Distribution Data
				int distId = intializeFromDBKlarfGenData(c,oldProfileId,oldProfileName);
					
			   String type = getTypeFromKlarfGen(c,oldProfileId);
				
				int newProfileId = 0;
				// A profile with no T_KLARF_GEN row gets distId 0 and is then pointed at
				// distribution id 1.
				if(distId > 0)
					newProfileId = intializeAndAddToDBProfileData(c,resultSet,distId,type);
				else
					newProfileId = intializeAndAddToDBProfileData(c,resultSet,1,type);
				
				//Save the old ProfileId-New ProfileId from the DB 
				TwoInteger oldNewProfileId = new TwoInteger(oldProfileId,newProfileId);
				// Each profile is committed before the next row, so a later failure leaves earlier
				// profiles already migrated.
				oldNewProfIdVector.add(oldNewProfileId); 
		   }
			resultSet.close();
		}finally{
			// close the statement
			if (statement != null)
				statement.close();
		}		
	}
	
	 /**
	  * Select type of profile from T_KLARF_GEN
	  * @param c Connection
	  * @param profileId
	  * @throws Exception
	  */
	 
	public String getTypeFromKlarfGen(Connection c, int profileId)
	throws Exception
	{
		Statement statement = null; 
		ResultSet resultSet = null;
		try{	
			statement = c.createStatement();
			String queryString = "SELECT * FROM T_KLARF_GEN WHERE PRO_FM_ID = " + profileId;	
			resultSet = statement.executeQuery(queryString);
			
			String type = "RETICLE";
			// Only the first row counts. With no row the type is RETICLE.
			if(resultSet.next()){
				type = resultSet.getString("KG_OUTPUT_TYPE");	
				type = type.trim();
				return type;
			}
		}finally{
			// close the resultset
			if (resultSet != null)
				resultSet.close();
		
			// close the statement
			if (statement != null)
				statement.close();
		}
		return "RETICLE";
	}
		
	 /**
	  * Select all from T_KLARF_GEN and apply to Distribution.
	  * @param c Connection
	  * @param profileId
	  * @throws Exception
	  */
	 
	 public int intializeFromDBKlarfGenData( Connection c, int profileId, String oldProfileName ) 
	 throws Exception
	{
	 	int distId = 0;
		Statement statement = null; 
		ResultSet resultSet = null;
		try{	
			statement = c.createStatement();
			String queryString = "SELECT * FROM T_KLARF_GEN WHERE PRO_FM_ID = " + profileId;	
			resultSet = statement.executeQuery(queryString);
		
			// Only a profile's first T_KLARF_GEN row becomes a distribution. 0 is returned when
			// there is none.
			if(resultSet.next())
				distId = intializeAndAddToDBDistributionData(c,resultSet,oldProfileName,profileId);
				
		}finally{
			// close the resultset
			if (resultSet != null)
				resultSet.close();
		
			// close the statement
			if (statement != null)
				statement.close();
		}
		return distId;
	}
		
	 /**
	  * Select all from T_KLARF_GEN and map each description to the integer id of its profile.
	  * @param c Connection
	  * @throws Exception
	  */
	 public void getFromDBKlarfGenData( Connection c )
	 throws Exception
	{
		Statement statement = null; 
		ResultSet resultSet = null;
		try{	
			statement = c.createStatement();
			String queryString = "SELECT * FROM T_KLARF_GEN";	
			resultSet = statement.executeQuery(queryString);
				
			while(resultSet.next()){
				String isTypeDesc = resultSet.getString("KG_DESCRIPTION");
				int oldProfileId = resultSet.getInt("PRO_FM_ID");
				oldProfileDescHashTable.put(isTypeDesc,oldProfileId);
			}
			 	
		}finally{
	   	// close the resultset
	      if (resultSet != null)
	         resultSet.close();
    
	      // close the statement
	      if (statement != null)
	         statement.close();
      }	      
    }
 
	 /**
	  * Point the T_XLINK_GEN entry of an IS type at its migrated profile
	  * @param c Connection
	  * @param isType description of the old profile
	  * @param newISName IS type to update in T_XLINK_GEN
	  * @throws Exception
	  */
	 
	 public void updateTXLinkGen( Connection c, String isType, String newISName )
	 throws Exception
	{
		//Retrieve the old profile from the Hash Table        
		int newProfId = 0, oldProfId = oldProfileDescHashTable.get(isType);
		
		//Get the new profile ID from the vector
		for(int i=0; i < oldNewProfIdVector.size(); i++){
			// This is a linear scan where the first match wins. With no match newProfId stays 0
			// and PROFILE_ID is set to 0. It needs intializeFromDBProfileData and
			// getFromDBKlarfGenData to have run first.
			TwoInteger twoInt = (TwoInteger)oldNewProfIdVector.elementAt(i);
			if(twoInt.getX() == oldProfId){
				newProfId = twoInt.getY();
				break;
			}
		}		
		PreparedStatement preparedStatement = null;
		try{
			preparedStatement = c.prepareStatement
			("UPDATE T_XLINK_GEN SET PROFILE_ID = ? WHERE IS_TYPE = ?");
			
			int i=1;	
			preparedStatement.setInt(i++, newProfId);
			// newISName selects the row, while isType only finds the old profile.
			preparedStatement.setString(i++, newISName);
			
			Log.out(1,"Updated T_XLINK_GEN after Profile Migration");
			preparedStatement.executeUpdate();
			c.commit();
			}finally{
			// close the statement
			if (preparedStatement != null)
				preparedStatement.close();
		}
    }

	 /**
	  * initialize each data item and add it to the database
	  * @param c Connection
	  * @param resultSet Resultset of data from Old Profile
	  * @throws Exception
	  */
	 public int intializeAndAddToDBProfileData(Connection c, ResultSet resultSet, int distId, String type)
	 throws Exception
	{
		//Create data sets for use with profile
		int cullId = intializeAndAddToDBCullData(c,resultSet);
		// The parameter sets are saved first because the profile references their ids. One commit
		// covers them and the profile.
		int reticleId = intializeAndAddToDBReticleData(c,resultSet);
		int stepperId = intializeAndAddToDBStepperData(c,resultSet);
		int newProfId = addToDBProfileData(c,resultSet,cullId,reticleId,stepperId,distId,type);

		c.commit();	
		return newProfId;
	}
	 
    /**
	  * Add profile to database
	  * @param c Connection
	  * @param resultSet Resultset of data from Old Profile
	  * @param cullID integer id of culling paramenters.
	  * @param reticleId integer id of reticle paramenters.
	  * @param stepperId integer id of stepper paramenters.
	  * @param distId integer id of distribution paramenters.
	  * @throws Exception
	  */
	 
	private int addToDBProfileData( Connection c, ResultSet resultSet, int cullID, int reticleID, int stepperID, int distID, String type )
	throws Exception
	{
		//Save profile data to XLink Profile
		//Set a bogus value to db until id is saved after createtion
		xlp = new XLinkProfile(-1);
			
		//Retrieve profile name from resultset
		int profileId = resultSet.getInt("FM_ID");
		// No separator is added: "Std" with FM_ID 12 gives "Std12".
		String profileName = resultSet.getString("PROFILE_NAME") + profileId; 
		xlp.setName(profileName);
		xlp.setDescription(resultSet.getString("PROFILE_DESCRIPTION"));
		xlp.setCullParamId(cullID);
		xlp.setReticleParamId(reticleID);
		xlp.setStepperParamId(stepperID);
		xlp.setDistributionParamId(distID);
		
		// This is an exact, case-sensitive match on the trimmed KG_OUTPUT_TYPE. Any other value
		// gives type 2.
		if(type.equals("RETICLE"))
			xlp.setType((short)1);
		else
		   xlp.setType((short)2);	
	
		//Add item to the database 
		xlp.addToDB(c);
		return xlp.getId(); 
	}
		
    /**
	  * Add distribution data to database
	  * @param c Connection
	  * @param resultSet Resultset of data from Old Profile
	  * @param oldProfileName name of the old profile.
	  * @param profileId integer id of a profile.
	  * @throws Exception
	  */
	 
	private int intializeAndAddToDBDistributionData(Connection c, ResultSet resultSet, String oldProfileName, int profileId)
	throws Exception
	{
		//Assign profile name and separator
		kdp = new KlarfDistributionParam(-1);
		// For example "Std" and 12 give "Std - Distribution12".
		String disName = oldProfileName+" - Distribution"+profileId; 
		kdp.setName(disName);
			   
		//Assign flags to true if equals 'Y'	   
		String incImages = resultSet.getString("KG_IMAGES_Y_N");
		// A flag is set only for exactly "Y", and anything else leaves the parameter's own
		// default. A null column throws NullPointerException.
		if(incImages.equals("Y"))
			kdp.setIncludeImages(true);
		
		String genCSV = resultSet.getString("KG_GENERATE_CSV_FLAG");
		if(genCSV.equals("Y"))
			kdp.setGenerateCSV(true);
		
		String zeroDefFlag = resultSet.getString("KG_DO_ZERO_DEFECTS_FLAG");
		if(zeroDefFlag.equals("Y"))
			kdp.setGenerateOutputWhenZeroDefects(true);

		//Retrieve Image and output file names from result set
		String imageFileName = resultSet.getString("KG_IMAGE_FILENAME")+profileId;
		kdp.setImageFileName(imageFileName);

		// Both file names get FM_ID appended. A null column becomes "null" plus the id, e.g.
		// "null12".
		String outputFileName = resultSet.getString("KG_RET_WAF_KLARF_FILENAME")+profileId;  
		kdp.setOutputFileName(outputFileName);
							
		//Add the item to the database
		kdp.addToDB(c);
		int distId = kdp.getId();
	
		//Distribution Param Item 
	   kdpi = new KlarfDistributionParamItem();
	   // The item is added after kdp.addToDB because it needs the saved distribution's id.
	   kdpi.setParam1(resultSet.getString("KG_RET_WAF_KLARF_PATH"));
	   kdpi.setDistributionType((short)3);
		
		//Add item to the database
		kdpi.addToDB(c,distId);
		Log.out(1,"Distribution Data added to database");
		return distId;
	}
     
   /**
	  * Add cull parameter data to database
	  * @param c Connection
	  * @param resultSet Resultset of data from Old Profile
	  * @throws Exception
	  */
	 
	private int intializeAndAddToDBCullData( Connection c, ResultSet resultSet )
	 throws Exception
	{
		//Bogus id until the item is saved
		kcp = new KlarfCullParam( -1 );
			
		//Retrieve profile name from resultset
		int profileId = resultSet.getInt("FM_ID");
		String cullName = resultSet.getString( "PROFILE_NAME" ) + " - Cull" + profileId; 
		kcp.setName( cullName );
		kcp.setStarlightIAMode( true );
			
		//Retrieve culling data from result and scale its value by 1000
		double cullregion = resultSet.getDouble("CULLREGION_UP_LEFT_X");
		// Each stored value is 1000 times the old one, so 0.25 becomes 250.0. SQL NULL reads as 0
		// and stays 0.
		kcp.setUpperLeftX(cullregion * 1000);
		cullregion = resultSet.getDouble("CULLREGION_UP_LEFT_Y");
		kcp.setUpperLeftY(cullregion * 1000);
		cullregion = resultSet.getDouble("CULLREGION_LOW_RIGHT_X");
		kcp.setLowerRightX(cullregion * 1000);
		cullregion = resultSet.getDouble("CULLREGION_LOW_RIGHT_Y");
		kcp.setLowerRightY(cullregion * 1000);
		cullregion = resultSet.getDouble("CULLREGIONCENTER_X");
		kcp.setCenterX(cullregion * 1000);
		cullregion = resultSet.getDouble("CULLREGIONCENTER_Y");
		kcp.setCenterY(cullregion * 1000);
		
		kcp.setAllImageTypes(true);
					
		//Add the item to the database
		kcp.addToDB(c);
		Log.out(1,"Culling Data added to database");
		return kcp.getId();
	}

	 /**
	  * Add reticle parameter data to database
	  * @param c Connection
	  * @param resultSet Resultset of data from Old Profile
	  * @throws Exception
	  */
	
	private int intializeAndAddToDBReticleData(Connection c, ResultSet resultSet)
	throws Exception
	{
	   //Bogus id until the item is saved
		krp = new KlarfReticleParam(-1);
		
		//Retrieve profile name from resultset
		int profileId = resultSet.getInt("FM_ID");
		String reticleName = resultSet.getString("PROFILE_NAME") + " - Reticle" + profileId;
		krp.setName(reticleName);
	
		//Retrieve reticle data from result
	   krp.setIrToReticleMagnificationX(resultSet.getDouble("IRRETICLEMAGNIFICATION_X"));
	   krp.setIrToReticleMagnificationY(resultSet.getDouble("IRRETICLEMAGNIFICATION_Y"));
	   krp.setIrToReticleShearX(resultSet.getDouble("IRRETICLESHEER_X_VALUE"));
	   krp.setIrToReticleShearY(resultSet.getDouble("IRRETICLESHEER_Y_VALUE"));
	   krp.setIrToReticleRotation(resultSet.getDouble("IRRETICLEROTATION_DEGREES"));
	   
	   String reticleMirrorFlag = resultSet.getString("IRRETICLEMIRROR_FLAG");
	 	// Only "N" maps to 2, while "Y" and any other value give 1. A null flag throws
	 	// NullPointerException.
	 	if(reticleMirrorFlag.equals("N"))
	 		krp.setIrToReticleMirroring((short)2);
		else
	   	krp.setIrToReticleMirroring((short)1);
	
	   krp.setIrToReticleOffsetX(resultSet.getDouble("IRRETICLETRANS_X_OFFSET"));
	   krp.setIrToReticleOffsetY(resultSet.getDouble("IRRETICLETRANS_Y_OFFSET"));
	
	   //Add the item to the database
		krp.addToDB(c);
		Log.out(1,"Reticle Data added to database");
	   return krp.getId();
	}
	 
   /**
	  * Add stepper data to database
	  * @param c Connection
	  * @param resultSet Resultset of data from Old Profile
	  * @throws Exception
	  */
	
	private int intializeAndAddToDBStepperData(Connection c, ResultSet resultSet)
	throws Exception
	{
		//Bogus id until the item is saved
		ksp = new KlarfStepperParam(-1);
		
		//Retrieve profile name from resultset
		int profileId = resultSet.getInt("FM_ID");
		String stepperName = resultSet.getString("PROFILE_NAME")+" - Stepper"+profileId;	
		ksp.setName(stepperName);
		
		//Retrieve stepper data from result
		ksp.setReticleToStepperRotation(resultSet.getDouble("RETICLESTEPPERROTATION_DEGREES"));
	
		String reticleStepperMirror = new String(resultSet.getString("RETICLESTEPPERMIRROR_FLAG"));
		// Here only "N" gives 2, but for stepper-to-wafer below only "Y" gives 1. An unexpected
		// value therefore maps to 1 here and 2 there.
		if(reticleStepperMirror.equals("N"))
			ksp.setReticleToStepperMirroring((short)2);
		else
			ksp.setReticleToStepperMirroring((short)1);
		
		ksp.setStepperToWaferMagnificationX(resultSet.getDouble("STEPPERWAFERMAGNIFICATION_X"));
		ksp.setStepperToWaferMagnificationY(resultSet.getDouble("STEPPERWAFERMAGNIFICATION_Y"));
		ksp.setStepperToWaferTranslationX(resultSet.getDouble("STEPPERWAFERTRANS_X"));
		ksp.setStepperToWaferTranslationY(resultSet.getDouble("STEPPERWAFERTRANS_Y"));
		ksp.setStepperToWaferRotation(resultSet.getDouble("STEPPERWAFERROTATION_DEGREES"));
		
		String stepperWaferMirror = new String(resultSet.getString("STEPPERWAFERMIRROR_FLAG"));
		if(stepperWaferMirror.equals("Y"))
			ksp.setStepperToWaferMirroring((short)1);
		else
		   ksp.setStepperToWaferMirroring((short)2);	
		
		// The text must be an integer in short range, such as "200". Null, "200.0" or "40000"
		// throw NumberFormatException.
		Short waferDiamter = new Short(resultSet.getString("WAFERSIZE_DIAMETER"));
		ksp.setDiameterOfWafer(waferDiamter);
		ksp.setDiePitchX(resultSet.getDouble("RETICLEPITCH_X"));
		ksp.setDiePitchY(resultSet.getDouble("RETICLEPITCH_Y"));
		
		String sampleOrientMark = new String(resultSet.getString("SAMPLEORIENTATIONMARKTYPE_VALU"));
		// "FLAT" gives 1 and anything else gives 2.
		if(sampleOrientMark.equals("FLAT"))
			ksp.setSampleOrientationMark((short)1);
		else
			ksp.setSampleOrientationMark((short)2);	
		
		String orientMark = new String(resultSet.getString("ORIENTATIONMARKLOCATION_VALUE"));
		// Only "DOWN" sets a value, otherwise the stepper keeps its own default.
		if(orientMark.equals("DOWN"))
			ksp.setOrientationMarkLocation((short)2);
	
		String lotId = resultSet.getString("LOTID_VALUE");
		// Null columns leave the stepper's own values in place.
		if(lotId != null)
			ksp.setLotID(lotId); 
		
		// SLOT_VALUE feeds both the results ID as text here and the slot ID as an int below.
		String resultsId = resultSet.getString("SLOT_VALUE");
		if(resultsId != null)
			ksp.setResultsID(resultsId);
	
		String setupId = resultSet.getString("SETUPID_VALUE");
		if(setupId != null)
			ksp.setSetupID(setupId);
	
		String deviceId = resultSet.getString("DEVICEID_VALUE");
		if(deviceId != null)
			ksp.setDeviceID(deviceId);
	
		String waferId = resultSet.getString("WAFERID_VALUE");
		if(waferId != null)
			ksp.setWaferID(waferId);
		
		// SQL NULL reads as 0.
		ksp.setSlotID(resultSet.getInt("SLOT_VALUE"));
		ksp.setDieLowerLeftCornerX(resultSet.getDouble("DIELOWERLEFTCORNER_X"));
		ksp.setDieLowerLeftCornerY(resultSet.getDouble("DIELOWERLEFTCORNER_Y"));
		
		String printEdge = new String(resultSet.getString("PRINTEDGE_FLAG"));
		if(printEdge.equals("Y"))
			ksp.setPrintEdge((short)1);
		else
			ksp.setPrintEdge((short)2);
			
		// The cast keeps the low 16 bits, so 40000 becomes -25536.
		ksp.setReticleDieArrayX((short)resultSet.getInt("RETICLEDIEARRAY_X"));
		ksp.setReticleDieArrayY((short)resultSet.getInt("RETICLEDIEARRAY_Y"));
			
		//Add the item to the database
		Log.out(1,"Stepper Data added to database");
		ksp.addToDB(c);
		return ksp.getId();
	}
	
   /**
	 * Delete all profiles from the database        
	 * @param c Connection
	 * @throws Exception
	 */	     
    public static void deleteOldProfiles( Connection c )
    throws Exception
    {
    	 // Removes every T_FILE_MASTER row of type PROFILE, not only those migrated in this run.
    	 String profile = "PROFILE";
		 
       // DELETE profile entries from t_file_master
       PreparedStatement preparedStatement = null;
       try {
       preparedStatement = c.prepareStatement
          ("DELETE FROM T_FILE_MASTER WHERE FILE_TYPE ='"+profile+"'");
          preparedStatement.executeUpdate();
          c.commit();
          Log.out(1,"Deleted migrated profiles from t_file_master");
       } finally {
          // close the preparedstatement
          if (preparedStatement != null) 
          	preparedStatement.close();
       }
    }
	 
   /**
	 *  Get the Klarf profile data from the database and 
	 *  migrate it to the 1.9 profile format
	 *  @param args arguments not used
	 */
	public static void main( String[] args )
	{	
		Connection c = null;
		try 
		{
			// Order matters: profiles produce the id pairs, the T_KLARF_GEN pass fills the
			// description map, and only then can T_XLINK_GEN be repointed. Each step commits on
			// its own, so an error stops the run and keeps the earlier steps.
			c = ConnectionPool.getInstance().getConnection( );
		    System.out.println("Migrating 1.8 Profiles to 1.9 Profile Format");
		     
		    ProfileMigrationUtility profileMigrationUtility = new ProfileMigrationUtility();
			profileMigrationUtility.intializeFromDBProfileData(c);
					
			profileMigrationUtility.getFromDBKlarfGenData(c);
			
			//Update T_XLINK_GEN
			profileMigrationUtility.updateTXLinkGen(c,"2XX Auto X-LINK last used set of values","2XX");
			profileMigrationUtility.updateTXLinkGen(c,"3XX Auto X-LINK last used set of values","3XX");
			profileMigrationUtility.updateTXLinkGen(c,"SL3 Auto X-LINK last used set of values","SL3");
			profileMigrationUtility.updateTXLinkGen(c,"SLF Auto X-LINK last used set of values","SLF");
			
			// Old profiles are deleted last, and only when every step above succeeded.
			System.out.println("Profile Migration from 1.8 to 1.9 is Complete");
			Log.out(1,"Profile Migration Done from 1.8 to 1.9");
			//Delete
			deleteOldProfiles(c); 
		}	
		catch( Exception excep ) 
		{
			// The error is logged and not rethrown, and the finally block still returns the
			// connection to the pool.
			ErrLog.out( "Received an error in performing the Profile Migration From 1.8 to 1.9" );
			System.out.println( "Received an error in performing the Profile Migration From 1.8 to 1.9" );
			ErrLog.out( excep );
			excep.printStackTrace( );		
		}		
		finally
		{
			if ( c != null )
				ConnectionPool.getInstance().returnConnection( c );
		}
	}		
}
