/*
 * Writes one inspection report into the database on a single JDBC connection supplied by the
 * caller, in three dependent steps: a T_FILE_MASTER row, then an embedded recipe row pair, then an
 * inspection report row pair with a follow-up update of the file master. Each step reads back the
 * id its sequence generated and stores it on the Inspection and its recipe. Later steps bind those
 * ids, so the order in addToDB is required. Values are bound through the checkNullAndAdd
 * overloads, where -1 stands for NULL in numeric fields. Any failure rolls the connection back and
 * rethrows.
 */
package com.seltetra.klara.common.objlayerSLX;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;

public class InspectionHelper
{
    

    public static final String STORE_STATUS = "PHASE_1_COMPLETED";
    /**
     * Bound as the STORE_STATUS_ENUM value of the file master, process program and inspection
     * report rows. As an int it goes through the int overload of checkNullAndAdd, so a value of -1
     * would be stored as NULL.
     */
    public static final int STORE_STATUS_ENUM = 1;
    
    

    //1. update the fm_id row if it exists and newOrUpdate is not "n", otherwise insert a new row and keep its new fm_id.
    //2. insert recipe into t_process_program_klara and t_slx_recipe, and keep the newly inserted id
    //3. insert ir into t_inspection_report_klara and t_slx_ir, using the fm, ppids found above.
    
    public void addToDB(Connection connection , Inspection insp, String irSrc, String storage_path, String newOrUpdate) throws Exception
    {   
        // No commit is issued here. With auto-commit off, the rollback below discards every row
        // the three steps wrote, so a partial report is not left behind.
        try
        {
            // Must run first: it sets the fm id on the inspection and its recipe, and both later
            // steps bind that id as FM_ID.
            kla90InsertHeaderIR(connection , insp , storage_path, newOrUpdate);
            // Sets the pp id that the report step binds as PP_ID and writes into the file master.
            kla90InsertEmbeddedRecipe(connection, insp, storage_path, irSrc, newOrUpdate);
            kla90InsertKlaraIR(connection, insp, storage_path, irSrc, newOrUpdate);
        }
        catch(Exception e)
        {
            // The rollback covers the whole connection, so any other uncommitted work on it is
            // discarded too.
            connection.rollback();
            throw e;
        }
    }
    
    
    /**
     * A new T_FILE_MASTER row is inserted when the inspection has no fm id yet (0) or newOrUpdate
     * is "n". Otherwise the existing row is updated in place, and its t_process_program_klara rows
     * are deleted so the next step can insert a fresh one. In both branches the resulting fm id
     * ends up on the inspection and its recipe.
     */
    private void kla90InsertHeaderIR(Connection connection, Inspection insp,  String storage_path, String newOrUpdate) throws Exception
    {
        String str = null;
        // File.length() returns 0 for a missing path, never -1, so the long overload always binds
        // a number and FM_FILE_SIZE is never NULL.
        long fmFileSize = (new File(storage_path)).length();
        
        int fmId = insp.getFmId();
        
        
         System.out.println("fmId : " + fmId);
         System.out.println("newOrUpdate : " + newOrUpdate); 
         
         // These prints dereference getInspectionStarted() and getReviewEnded(). A missing start
         // or review-ended time therefore fails here, before any SQL runs.
         System.out.println(insp.getInspectionStarted().asJavaUtilDate());
        
        System.out.println(insp.getReviewEnded().asJavaUtilDate());
        
        
        System.out.println("fileSize : " + fmFileSize); 
        ResultSet rs = null;
        Statement stmt = null;
        // fmId is tested first, so when it is 0 a null newOrUpdate is never touched; with a
        // non-zero fmId a null newOrUpdate throws NullPointerException. Example: fmId 42 with "u"
        // updates row 42, while fmId 42 with "n" inserts a new row.
        if ( (fmId==0) || (newOrUpdate.equals("n")) )
        {
             // FM_ID comes from the fm_id sequence and INSERTED_DATE_TIME from the database clock.
             // Both image flags start as 'U' and BARCODE starts empty; the barcode is filled in
             // later by the file master update in kla90InsertKlaraIR.
             str= "INSERT INTO T_FILE_MASTER( FM_ID, FILE_TYPE, SYSTEM_NAME, STORAGE_PATH, INSERTED_DATE_TIME, FM_FILE_SIZE, IMAGES_IMPORTED, ALIGNMENT_IMAGES_IMPORTED, SET_NAME, EXTENSION_NAME, INSPECTION_START_DATETIME, STORE_STATUS_ENUM, VERSION, REVIEW_ENDED_DATETIME, BARCODE ) VALUES( fm_id.nextval, ?, ?, ?, sysdate, ?, 'U', 'U', ?, ?, ?, ?, ?, ?, '')";

            PreparedStatement pstmt= null;
            int n=0;
            try
            {
            
                pstmt= connection.prepareStatement(str);
                checkNullAndAdd(pstmt , 1, insp.getFileType());
                checkNullAndAdd(pstmt , 2, insp.getSystem());
                checkNullAndAdd(pstmt , 3, storage_path);
                checkNullAndAdd(pstmt , 4, fmFileSize);
                checkNullAndAdd(pstmt , 5, insp.getSetName());
                checkNullAndAdd(pstmt , 6, insp.getExtensionName());
                checkNullAndAdd(pstmt , 7, insp.getInspectionStarted().asJavaUtilDate());
                checkNullAndAdd(pstmt , 8, STORE_STATUS_ENUM);
                checkNullAndAdd(pstmt , 9,insp.getIRVersion());
                checkNullAndAdd(pstmt , 10,insp.getReviewEnded().asJavaUtilDate());
            

                n = pstmt.executeUpdate();
                pstmt.close();
            
                // A zero row count becomes an exception so that addToDB rolls back.
                if(n <=0)
                {
                    throw new Exception("Inserting into T_FILE_MASTER failed");
                }
                
                // currval returns the value that this session's nextval just produced in the
                // insert. It must therefore be read on the same connection and after that insert.
                str = "select fm_id.currval FROM DUAL";
                stmt = connection.createStatement();
                rs = stmt.executeQuery(str);
            
                // DUAL yields one row, so the id is assigned once. The recipe gets the same id so
                // that its own rows can be keyed by it.
                while (rs.next())
                {
                    int id=rs.getInt(1);
                    insp.setFmId(id);
                    insp.getRecipe().setFmId(id);
                }
            }
            catch(Exception e)
            {
                throw e;
            }
            finally
            {
                // pstmt was already closed after executeUpdate; closing it here covers the path
                // where binding or executing threw first.
                if ( pstmt != null )
                    pstmt.close();
            
                if ( rs != null )
                   rs.close();
            
                if ( stmt != null )
                    stmt.close();
            }
            
        }
        else
        {
            // Resets the check-in, archive and deleted flags to 0 and refreshes path, size, times,
            // status and version. FILE_TYPE, SYSTEM_NAME, SET_NAME and EXTENSION_NAME keep their
            // stored values.
            str= "UPDATE t_file_master SET CHECK_IN_OUT_FLAG = 0	, ARCHIVE_FLAG = 0, STORAGE_PATH = ?, INSERTED_DATE_TIME = sysdate, DELETED_FROM_REPOS = 0, FM_FILE_SIZE = ?, IMAGES_IMPORTED = 'U', ALIGNMENT_IMAGES_IMPORTED = 'U', INSPECTION_START_DATETIME = ?, STORE_STATUS_ENUM = ?, VERSION = ?, REVIEW_ENDED_DATETIME = ? WHERE FM_ID = ?";
            PreparedStatement pstmt= null;
            
             int n=0;
            try
            {
                 pstmt= connection.prepareStatement(str);
                 checkNullAndAdd(pstmt , 1, storage_path);
                 checkNullAndAdd(pstmt , 2,fmFileSize );
                 checkNullAndAdd(pstmt , 3, insp.getInspectionStarted().asJavaUtilDate());
                 checkNullAndAdd(pstmt , 4, STORE_STATUS_ENUM);
                 checkNullAndAdd(pstmt , 5,insp.getIRVersion());
                 checkNullAndAdd(pstmt , 6,insp.getReviewEnded().asJavaUtilDate());
                 checkNullAndAdd(pstmt , 7,fmId);
                 
                n = pstmt.executeUpdate();
                
                pstmt.close();
                
                if(n <=0)
                {
                    throw new Exception("Update T_FILE_MASTER failed");
                }
                
                // The old recipe rows for this fm id are removed because kla90InsertEmbeddedRecipe
                // always inserts a new one.
                str = "DELETE from t_process_program_klara where fm_id = " + fmId;
                pstmt= connection.prepareStatement(str);

                n = pstmt.executeUpdate();
                pstmt.close();
                
                // Deleting zero rows counts as failure. The update path therefore requires the
                // file master to have at least one recipe row already; otherwise the whole addToDB
                // call is rolled back.
                if(n <=0)
                {
                    throw new Exception("Delete from t_process_program_klara failed");
                }
                
                // The recipe gets the fm id as well, matching what the insert branch does after
                // reading currval.
                insp.setFmId(fmId);
                insp.getRecipe().setFmId(fmId); 
            }
            catch(Exception e)
            {
                throw e;
            }
        
        }
                                    
    }
    
    /**
     * Inserts the recipe embedded in the report. First a T_PROCESS_PROGRAM_KLARA row with recipe
     * type "E" is keyed by a new pp id, then a T_SLX_RECIPE detail row is written with the same pp
     * id and fm id. Needs the fm id set by kla90InsertHeaderIR.
     */
    private void kla90InsertEmbeddedRecipe(Connection connection, Inspection insp,  String storage_path, String irSrc, String newOrUpdate) throws Exception
    {
        
         ResultSet rs = null;
         Statement stmt = null;
        
        // Caps the recipe's minimum version at the inspection's and replaces a non-positive value.
        // Example: recipe 5 with inspection 3 gives 3; recipe 0 with inspection 3 gives 3; recipe
        // 2 with inspection 3 stays 2.
        if((insp.getRecipe().getMinVersion()<=0)||(insp.getRecipe().getMinVersion()>insp.getMinVersion()))
            insp.getRecipe().setMinVersion(insp.getMinVersion());
        
        // System type can only be lowered to the inspection's value, never raised. Example: recipe
        // 4 with inspection 2 gives 2, while recipe 1 stays 1.
        if(insp.getRecipe().getSystemType()>insp.getSystemType())
            insp.getRecipe().setSystemType(insp.getSystemType());
        
        String str = null;

        str = "INSERT INTO T_PROCESS_PROGRAM_KLARA( PP_ID, FM_ID, MACHINE_TYPE, SET_NAME, SYSTEM_TYPE_ENUM, RECIPE_DATE_TIME, RECIPE_TYPE, STORE_STATUS_ENUM )"
                + "VALUES( S_PROC_PGM_KLARA.nextval, ?, ?, ?, ?, sysdate, ?, ? )";
        
         PreparedStatement pstmt= null;
         int n=0;
         
         try
         {
             pstmt= connection.prepareStatement(str);
                 
            checkNullAndAdd(pstmt, 1, insp.getFmId()); 
            checkNullAndAdd(pstmt, 2, insp.getMachineType()); 
            checkNullAndAdd(pstmt, 3, insp.getRecipe().getSetName()); 
            checkNullAndAdd(pstmt, 4, insp.getRecipe().getSystemType()); 
            pstmt.setString(5, "E");
            checkNullAndAdd(pstmt, 6, STORE_STATUS_ENUM); 


            n = pstmt.executeUpdate();

            pstmt.close();
            
            if(n <=0)
            {
                throw new Exception("Insert into T_PROCESS_PROGRAM_KLARA failed");
            }
            
            // Reads the pp id just drawn from S_PROC_PGM_KLARA. It is kept on the inspection for
            // the report rows and set as the recipe's id.
            str = "select S_PROC_PGM_KLARA.currval FROM DUAL";
            stmt = connection.createStatement();
            rs = stmt.executeQuery(str);
            
            while (rs.next())
            {
                int id=rs.getInt(1);
                insp.setPpId(id);
                insp.getRecipe().setId(id);
                System.out.println("ppId : " + id);
            }
        }
        catch(Exception e)
         {
            throw e;
         }
         finally
         {
                if ( rs != null )
                   rs.close();
            
                if ( stmt != null )
                    stmt.close();
         }
            
        // Only eight values are bound. Reserved words, plate thickness, pellicle height, laser
        // type, orientation, tone control, IA list and GMT offset are written as literal 0.
        str= "INSERT INTO T_SLX_RECIPE( PP_ID, FM_ID, MAGIC_COOKIE, VERSION_NUMBER, RESERVED_WORD_1, "+
            "RESERVED_WORD_2, NAME, PLATE_TYPE_ENUM, PLATE_SIZE_ENUM, "+
            "PLATE_THICKNESS, PELLICLE_HEIGHT, MIN_VERSION, LASER_TYPE_ENUM, "+
            "PLATE_ORIENTATION, TONE_CONTROL, IA_LIST, "+
            "DATA_STORED_GMT_OFFSET ) values(  "+
            " ?, ?, ?, ?, 0, 0, ?, ?, ?, 0, 0, ?, 0, 0, 0, 0, 0	)";

        pstmt = null;
        n=0;
       
        try
        {
            pstmt= connection.prepareStatement(str);
                 
            checkNullAndAdd(pstmt, 1, insp.getPpId()); 
            checkNullAndAdd(pstmt, 2, insp.getFmId()); 
            checkNullAndAdd(pstmt, 3, insp.getRecipe().getMagicCookie()); 
            checkNullAndAdd(pstmt, 4, insp.getRecipe().getRecipeVersion()); 
            checkNullAndAdd(pstmt, 5, insp.getRecipe().getSetName()); 
            checkNullAndAdd(pstmt, 6, insp.getRecipe().getPlateType()); 
            checkNullAndAdd(pstmt, 7, insp.getRecipe().getPlateSize()); 
            checkNullAndAdd(pstmt, 8, insp.getRecipe().getMinVersion()); 

          
            n = pstmt.executeUpdate();

            pstmt.close();
            
            if(n <=0)
            {
                throw new Exception("Insert into T_PROCESS_PROGRAM_KLARA failed");
            }
        }
        catch(Exception e)
        {
            throw e;
        }
    }
    

    
    /**
     * Inserts the report header into T_INSPECTION_REPORT_KLARA, then updates the T_FILE_MASTER
     * row, then inserts the T_SLX_IR detail row. Needs the fm id and pp id from the two earlier
     * steps, and sets the report id that keys the T_SLX_IR row.
     */
    private void kla90InsertKlaraIR(Connection connection, Inspection insp,  String storage_path, String irSrc, String newOrUpdate) throws Exception
    {
        
         ResultSet rs = null;
         Statement stmt = null;
        
        String str = null;
        
        str = "INSERT INTO T_INSPECTION_REPORT_KLARA( IR_ID, PP_ID, FM_ID, SET_NAME, EXTENSION_NAME, MACHINE_TYPE, INSPECTION_TIMESTAMP, SYSTEM_NAME, SYSTEM_TYPE_ENUM, VERSION, IR_SOURCE, IR_NEW_OR_UPDATE, STORE_STATUS_ENUM ) "
                + "VALUES ( "
                + " S_INSP_RPT_KLARA.NEXTVAL, "
                + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";
        
         PreparedStatement pstmt= null;
         int n=0;
         
         try
         {
            pstmt= connection.prepareStatement(str);
            
            checkNullAndAdd(pstmt, 1, insp.getPpId());
            checkNullAndAdd(pstmt, 2, insp.getFmId());
            checkNullAndAdd(pstmt, 3, insp.getSetName());
            checkNullAndAdd(pstmt, 4, insp.getExtensionName());
            checkNullAndAdd(pstmt, 5, insp.getMachineType());
            checkNullAndAdd(pstmt, 6, insp.getInspectionDate());
            checkNullAndAdd(pstmt, 7, insp.getSystem());
            checkNullAndAdd(pstmt, 8, insp.getSystemType());
            checkNullAndAdd(pstmt, 9, insp.getIRVersion());
            // irSrc and newOrUpdate are stored as given, so the report records whether the file
            // master was inserted ("n") or updated.
            checkNullAndAdd(pstmt, 10, irSrc);
            checkNullAndAdd(pstmt, 11, newOrUpdate);
            checkNullAndAdd(pstmt, 12, STORE_STATUS_ENUM);

            n = pstmt.executeUpdate();
            pstmt.close();
            
            if(n <=0)
            {
                throw new Exception("Inserting into T_INSPECTION_REPORT_KLARA failed");
            }
            
            // The id from S_INSP_RPT_KLARA.currval becomes the inspection's id and is bound as
            // IR_ID of the T_SLX_IR row below.
            str = "select S_INSP_RPT_KLARA.currval FROM DUAL";
            stmt = connection.createStatement();
            rs = stmt.executeQuery(str);
            
            while (rs.next())
            {
                insp.setId(rs.getInt(1));
            }
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            if ( rs != null )
                rs.close();
            
            if ( stmt != null )
                stmt.close();
        }
            
            
            
        // Completes the file master row with values known only after the recipe step. Plate type
        // and size come from the recipe; the rest come from the inspection.
        str= "UPDATE T_FILE_MASTER SET "+
            "PP_ID = ?, MACHINE_TYPE = ?, SYSTEM_TYPE_ENUM = ?, "+
            "STEPPER_TYPE_ENUM = ?, TOTAL_DEFECT_COUNT = ?, "+
            "PLATE_TYPE_ENUM = ?, PLATE_SIZE_ENUM = ?, BARCODE = ?"+
            "WHERE FM_ID = ?";
        pstmt = null;
        n=0;
       
        try
        {
            pstmt= connection.prepareStatement(str);
                 
            checkNullAndAdd(pstmt, 1, insp.getPpId()); 
            checkNullAndAdd(pstmt, 2, insp.getMachineType()); 
            checkNullAndAdd(pstmt, 3, insp.getSystemType()); 
            checkNullAndAdd(pstmt, 4, insp.getStepperType()); 
            checkNullAndAdd(pstmt, 5, insp.getDefectCount()); 
            checkNullAndAdd(pstmt, 6, insp.getRecipe().getPlateType()); 
            checkNullAndAdd(pstmt, 7, insp.getRecipe().getPlateSize()); 
            checkNullAndAdd(pstmt, 8, insp.getBarcode()); 
            checkNullAndAdd(pstmt, 9, insp.getFmId()); 

            n = pstmt.executeUpdate();

            pstmt.close();
            
            if(n <=0)
            {
                throw new Exception("Update T_FILE_MASTER failed");
            }
        }
        catch(Exception e)
        {
            throw e;
        }
        
        // Most status, timing and reserved columns get literals: COPY_COUNT and HAS_RECIPE_BOOL
        // are 1 and the rest are 0. Sixteen values are bound, among them the inspection-started
        // and review-started seconds, microseconds and GMT offset, and the inspection start as a
        // timestamp.
        str= "INSERT INTO T_SLX_IR ( IR_ID, FM_ID, MAGIC_COOKIE, RESERVED_WORD_1, RESERVED_WORD_2, "+
            "PLATE_NAME, INSPECTION_NAME, BARCODE, MIN_VERSION, BARCODE_ORIENTATION, STEPPER_TYPE_ENUM, "+
            "COPY_COUNT, JOB_STATE_ENUM, SYSTEM_STATE_ENUM, STORE_STATE_ENUM, PLATE_STATE_ENUM, START_SWATH, "+
            "SWATHS_INSPECTED, LAST_SURFACE_INSPECTED, BASE_INSPECTION_BOOL, JOB_CREATION_MAGIC_COOKIE, "+
            "JOB_CREATION_VERSION, JOB_CREATION_SECONDS, JOB_CREATION_MICRO_SECONDS, JOB_CREATION_DISPLAY_ZONE, "+
            "JOB_CREATION_GMT_OFFSET, CREATION_GMT_OFFSET, SETUP_STARTED_MAGIC_COOKIE, SETUP_STARTED_VERSION, "+
            "SETUP_STARTED_SECONDS, SETUP_STARTED_MICRO_SECONDS, SETUP_STARTED_DISPLAY_ZONE, "+
            "SETUP_STARTED_GMT_OFFSET, SETUP_ENDED_MAGIC_COOKIE, SETUP_ENDED_VERSION, SETUP_ENDED_SECONDS, "+
            "SETUP_ENDED_MICRO_SECONDS, SETUP_ENDED_DISPLAY_ZONE, SETUP_ENDED_GMT_OFFSET, "+
            "INSP_STARTED_MAGIC_COOKIE, INSP_STARTED_VERSION, INSP_STARTED_SECONDS, INSP_STARTED_MICRO_SECONDS, INSP_STARTED_DISPLAY_ZONE, INSP_STARTED_GMT_OFFSET, INSP_TIMESTAMP, "+
            "INSP_ENDED_MAGIC_COOKIE, INSP_ENDED_VERSION, INSP_ENDED_SECONDS, INSP_ENDED_MICRO_SECONDS, INSP_ENDED_DISPLAY_ZONE, INSP_ENDED_GMT_OFFSET, "+
            "REV_STARTED_MAGIC_COOKIE, REV_STARTED_VERSION, REV_STARTED_SECONDS, REV_STARTED_MICRO_SECONDS, REV_STARTED_DISPLAY_ZONE, REV_STARTED_GMT_OFFSET, "+
            "REV_ENDED_MAGIC_COOKIE, REV_ENDED_VERSION, REV_ENDED_SECONDS, REV_ENDED_MICRO_SECONDS, REV_ENDED_DISPLAY_ZONE, REV_ENDED_GMT_OFFSET, "+
            "DATA_STORED_MAGIC_COOKIE, DATA_STORED_VERSION, DATA_STORED_SECONDS, DATA_STORED_MICRO_SECONDS, DATA_STORED_DISPLAY_ZONE, DATA_STORED_GMT_OFFSET, "+
            "HAS_RECIPE_BOOL, TOTAL_DEFECT_COUNT )"+
            " VALUES( ?, ?, ?, 0, 0, ?, ?, ?, ?, 0, ?, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, ?, ?, 0, ?, ?, 0, 0, 0, 0, 0, 0, 0 , 0, ?, ?, 0, ?, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, ?)";
        
        pstmt = null;
        n=0;
        
        try
        {
            pstmt= connection.prepareStatement(str);
            
            checkNullAndAdd(pstmt, 1, insp.getId()); 
            checkNullAndAdd(pstmt, 2, insp.getFmId()); 
            checkNullAndAdd(pstmt, 3, insp.getMagicCookie()); 
            // PLATE_NAME takes the set name and INSPECTION_NAME the extension name.
            checkNullAndAdd(pstmt, 4, insp.getSetName()); 
            checkNullAndAdd(pstmt, 5, insp.getExtensionName()); 
            checkNullAndAdd(pstmt, 6, insp.getBarcode()); 
            checkNullAndAdd(pstmt, 7, insp.getMinVersion());
            checkNullAndAdd(pstmt, 8, insp.getStepperType()); 
            checkNullAndAdd(pstmt, 9, insp.getInspectionStarted().getSeconds()); 
            checkNullAndAdd(pstmt, 10,insp.getInspectionStarted().getMicroSeconds()); 
            checkNullAndAdd(pstmt, 11,insp.getInspectionStarted().getGmtOffset()); 
            checkNullAndAdd(pstmt, 12,insp.getInspectionStarted().asJavaUtilDate()); 
            checkNullAndAdd(pstmt, 13,insp.getReviewStarted().getSeconds()); 
            checkNullAndAdd(pstmt, 14,insp.getReviewStarted().getMicroSeconds()); 
            checkNullAndAdd(pstmt, 15,insp.getReviewStarted().getGmtOffset()); 
            checkNullAndAdd(pstmt, 16,insp.getDefectCount()); 
            
            n = pstmt.executeUpdate();

            pstmt.close();
            
            if(n<=0)
            {
                throw new Exception("Insert T_SLX_IR failed");
            }
        }
        catch(Exception e)
        {
            throw e;
        }
    }
    
    /**
     * NULL-aware binders used by every statement here; each overload calls the JDBC setter for its
     * type. A null String becomes SQL NULL of type VARCHAR.
     */
    public void checkNullAndAdd(PreparedStatement pstmt, int index, String value) throws Exception
    {
        if(value == null)
        {
            pstmt.setNull(index, java.sql.Types.VARCHAR);
        }
        else
        {
            pstmt.setString(index, value);
        }
    }
    
    /**
     * -1 is the NULL marker for int values, so -1 itself can never be stored, while 0 is bound as
     * 0. Example: a stepper type of -1 is written as NULL.
     */
    public void checkNullAndAdd(PreparedStatement pstmt, int index, int value) throws Exception
    {
        if(value == -1)
        {
            pstmt.setNull(index, java.sql.Types.INTEGER);
        }
        else
        {
            pstmt.setInt(index, value);
        }
    }
    
    /**
     * The same -1 convention applies to long values, such as the file size.
     */
    public void checkNullAndAdd(PreparedStatement pstmt, int index, long value) throws Exception
    {
        if(value == -1)
        {
            pstmt.setNull(index, java.sql.Types.BIGINT);
        }
        else
        {
            pstmt.setLong(index, value);
        }
    }
    
   /**
    * Binds a Timestamp built from the millisecond value, so the time of day is kept rather than
    * cut down to a date. A null Date becomes SQL NULL.
    */
   public void checkNullAndAdd(PreparedStatement pstmt, int index, Date value) throws Exception
    {
        if(value == null)
        {
            pstmt.setNull(index, java.sql.Types.DATE);
        }
        else
        {
            pstmt.setTimestamp(index, new Timestamp(value.getTime()));
        }
    }
    
}
