/*
 * Holds one inspection area's light calibration values and moves them between a versioned binary
 * recipe stream and database tables. read fills the fields in an order chosen by recipeVersion,
 * and write emits the same fields in the same order for that version, so any change to one must be
 * mirrored in the other. The per-light-mode arrays are sized by read: 7 slots from version 320 and
 * 2 slots before that. The index setters and addToDB therefore depend on read, or on the array
 * setters, having run first. addToDB inserts rows into three tables and reuses one
 * PreparedStatement per table across its loops.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Vector;

/**
* This class encapsulates the inspection area light calibration information,
* which is dependent on the version number.
**/

public class LightCalValue5xx implements Serializable
{
    /**
     * Indexed by light mode, like the fields down to whiteGoal; read allocates 7 slots from
     * version 320 and 2 before, and write and addToDB loop over that same count.
     */
    private int[] lightLevel;
    private int[] splitRatio;
    private int[] globalGain;
    private int[] globalOffset;
    private int[] referenceDetGain;
    /**
     * The three reference detector fields are allocated only from version 320 and filled from the
     * stream only from version 809; below 809 they stay zero.
     */
    private int[] referenceDetOffset;
    private int[] referenceDetValue;
    private int[] actualBlack;
    private int[] blackGoal;
    private int[] whiteGoal;
    /**
     * Indexed as [lightMode][material], allocated with maxNumMaterials columns only when read sees
     * version 320 or later.
     */
    private int[][] useForGain;
    private int[][] actualGS;
    /**
     * read allocates this array but never fills it from the stream, so its entries stay null
     * unless set through setViewName.
     */
    private String[] viewName;
    /**
     * Count of valid entries in measuredTransGS and measuredReflGS; read rejects values below 0 or
     * above those arrays' length.
     */
    private int numMaterials;
    /**
     * Sizes the three material arrays below when the object is created and bounds the per-material
     * loops in read, write and addToDB.
     */
    private int maxNumMaterials = 3;
    /**
     * Number of viewLightMode ints read and written from version 320.
     */
    private int imagePlanes = 2; // Dual transmitted and reflected images
    private String[] materialName = new String[maxNumMaterials]; // Material name (glass, Cr, resist) etc.
    private int[] measuredTransGS = new int[maxNumMaterials]; // Transmitted GS values - can be multiple
    private int[] measuredReflGS = new int[maxNumMaterials]; // Reflected "

    /**
     * Present in the stream only from version 320; it stays null for older recipes.
     */
    private int [] viewLightMode;

    // 5xx values
    private int bwratio5xx;
    /**
     * Read and written for every version from 206, after the version-specific block, with white
     * before black in the stream.
     */
    private int goalBlack5xx;
    private int goalWhite5xx;

    // Image vector
    private Vector imageVector;
    private int numberOfImages;
    /**
     * Allocated from version 320, but filled only for versions 703 to 749 and from 760; other
     * versions leave it all zeros.
     */
    private int[][] goalValues;

    /**
     * Leaves the per-light-mode arrays null, so the indexed setters throw until read or the array
     * setters supply them.
     */
    public LightCalValue5xx()
    {
    }

    /**
    * read LIGHT CAL
    * 
    * @param dis DataInputStream
    * @param recipeVersion Version of the datafile
    */
    public void read(
    DataInputStream dis,
    int recipeVersion,
    boolean readImageData,
    boolean decrypt,
    CryptoUtil cryptoUtil
    ) throws Exception
    {
        // ============ R230 changes ==============
        if (recipeVersion >= 230)
        {
            // ======= NEW R320 changes ==========
            if (recipeVersion >= 320)
            {
                // Fresh arrays replace any earlier contents, so calling read a second time does
                // not mix values from two recipes.
                lightLevel = new int[7];
                splitRatio = new int[7];
                globalGain = new int[7];
                globalOffset = new int[7];
                referenceDetGain = new int[7];
                referenceDetOffset = new int[7];
                referenceDetValue = new int[7];
                actualBlack = new int[7];
                viewName = new String[7];
                blackGoal = new int[7];
                whiteGoal = new int[7];
                useForGain = new int[7][maxNumMaterials];
                actualGS = new int[7][maxNumMaterials];
                goalValues = new int[7][maxNumMaterials];
                // read GS points
                for (int lm = 0; lm < 7; lm++)
                {
                    // Each light mode record is light level, split ratio, gain and offset, then
                    // three reference detector ints from 809, then actual black, black goal and
                    // white goal, then one triple per material. At version 809 a mode takes
                    // 4+3+3+3*3 = 19 ints, so seven modes take 133 ints (532 bytes).
                    setLightLevel(lm, dis.readInt());
                    setSplitRatio(lm, dis.readInt());
                    setGlobalGain(lm, dis.readInt());
                    setGlobalOffset(lm, dis.readInt());
                    if (recipeVersion >= 809)
                    {
                        referenceDetGain[lm] = dis.readInt();
                        referenceDetOffset[lm] = dis.readInt();
                        referenceDetValue[lm] = dis.readInt();
                    }
                    setActualBlack(lm, dis.readInt());
                    setBlackGoal(lm, dis.readInt());
                    setWhiteGoal(lm, dis.readInt());
                    for (int m = 0; m < maxNumMaterials; m++)
                    {
                        useForGain[lm][m] = dis.readInt();
                        actualGS[lm][m] = dis.readInt();
                        // Goal values exist from 760 and in the 703 to 749 window: version 740
                        // reads them, but 755 does not.
                        if (((recipeVersion >= 760) || (recipeVersion >= 703 && recipeVersion < 750)))
                        {
                            goalValues[lm][m] = dis.readInt();
                        }
                    }
                }
                // read the view light mode
                viewLightMode = new int[imagePlanes];
                // Two ints follow the light modes with the default imagePlanes, one per image
                // plane.
                for (int i = 0; i < imagePlanes; i++)
                {
                    viewLightMode[i] = dis.readInt();
                }
            }
            //== end of R320 changes ========
            // no changes for viewLightMode
            else
            {
                // Versions 230 to 319 store two modes of five ints each. No goals or material
                // triples are read for them, and useForGain, actualGS and goalValues are not
                // allocated here.
                lightLevel = new int[2];
                splitRatio = new int[2];
                globalGain = new int[2];
                globalOffset = new int[2];
                actualBlack = new int[2];
                viewName = new String[2];
                blackGoal = new int[2];
                whiteGoal = new int[2];
                // read GS points
                for (int lm = 0; lm < 2; lm++)
                {
                    setLightLevel(lm, dis.readInt());
                    setSplitRatio(lm, dis.readInt());
                    setGlobalGain(lm, dis.readInt());
                    setGlobalOffset(lm, dis.readInt());
                    setActualBlack(lm, dis.readInt());
                }
            }

            // read materials
            numMaterials = dis.readInt();
            // Guards the fixed-size material arrays: a count below 0 or above 3 aborts with
            // IOException before any material pair is read, and the light mode fields already read
            // are kept.
            if (numMaterials < 0
                || numMaterials > measuredTransGS.length
                || numMaterials > measuredReflGS.length)
            {
                throw new IOException("Invalid number of light calibration materials: " + numMaterials);
            }
            // Each material contributes a transmitted then a reflected gray scale int.
            for (int index = 0; index < numMaterials; index++)
            {
                setMeasuredTransGS(index, dis.readInt());
                setMeasuredReflGS(index, dis.readInt());
            }
            // read BW ratio
            bwratio5xx = dis.readInt();
            // Because && binds tighter than ||, this reads versions 664 and up or 643 to 649; a
            // version such as 655 has no image block.
            if (recipeVersion >= 664 || recipeVersion >= 643 && recipeVersion < 650)
            {
                // read image vector
                numberOfImages = dis.readInt();
                // A new Vector is made only when the block is present, so older versions keep
                // whatever imageVector held before.
                imageVector = new Vector();
                for (int i = 0; i < numberOfImages; i++)
                {
                    // Each Image constructor consumes its own part of the stream, so images must
                    // be read in stream order.
                    imageVector.addElement(new Image(dis, readImageData, decrypt, cryptoUtil, recipeVersion));
                }
            }
        }
        else if (recipeVersion >= 206) // == start of pre-R230 ==
        { // *** pre R230 ****************  only tail part valid ***
            // Versions 206 to 229 fill only slot 0 of the light mode arrays, and the black/white
            // ratio comes before the two transmitted values. numMaterials is not read and keeps
            // its previous value.
            lightLevel = new int[2]; // init arrays for pre R230
            splitRatio = new int[2];
            globalGain = new int[2];
            globalOffset = new int[2];
            actualBlack = new int[2];
            viewName = new String[2];
            blackGoal = new int[2];
            whiteGoal = new int[2];
            setLightLevel(0, dis.readInt());
            setSplitRatio(0, dis.readInt());
            setGlobalGain(0, dis.readInt());
            setGlobalOffset(0, dis.readInt());
            bwratio5xx = dis.readInt();
            setMeasuredTransGS(0, dis.readInt());
            // The stream carries no reflected values in this layout, so both are set to 0.
            setMeasuredReflGS(0, 0);
            setMeasuredTransGS(1, dis.readInt());
            setMeasuredReflGS(1, 0);
        }
        // ============ end of  pre-R230 ==========================
        if (recipeVersion >= 206)  // bwRatio5xx is now read earlier if recipeVersion >= 230
        {
            // Below version 206 read consumes nothing and allocates nothing.
            goalWhite5xx = dis.readInt();
            goalBlack5xx = dis.readInt();
        }
    } //end of read method for LightCalValue5xx

    /**
    * Add LIGHT CAL to the database for Referential Integrity.
    * 
    * @param c                    SQL connection to the database
    * @param commit               Boolean indicating wether to commit the
    *                             inserts into the database.
    * @param iAID                 Inspection Area ID in the SLX database
    * @param recipeVersion        Version of the datafile
    */
    public void addToDB(Connection c, boolean commit, int iAID, int recipeVersion)
        throws Exception
    {
        // for each light mode, if R < 320, nr of lightmodes = 2 !!!
        int lightmodes = 7;
        // This count must match the array length read allocated for the same version, or the
        // per-mode inserts index past the arrays.
        if (recipeVersion < 320)
        {
            lightmodes = 2;
        }

        // New from R230
        if (recipeVersion >= 230)
        {
            // Created on the first addToDBLCGS call and passed back in on each later call; the
            // finally block closes it even when an insert throws.
            PreparedStatement prepStmtLCGS = null;

            try
            {
                Log.out(10, "LIGHT CAL numMaterials = " + numMaterials);
                // Writes one T_SLX_RCP_IA_LC_GS row per material, each with a new sequence key;
                // with numMaterials 0 no statement is ever prepared.
                for (int lc = 0; lc < numMaterials; lc++)
                {
                    // get key for RCP_IA_LC_MATERIAL
                    int materialID = KTUtil.getNextVal(c, "S_SLX_RCP_IA_LC_MATERIAL_ID");
                    prepStmtLCGS = addToDBLCGS(
                    c,
                    commit,
                    materialID,
                    lc, prepStmtLCGS, iAID);
                }
                Log.out(10, "inserted into LIGHT CAL GRAY SCALE POINTS");
            }
            finally
            {
                if ( prepStmtLCGS != null )
                    prepStmtLCGS.close();
            }
        }
        //------------------- end of RCP_IA_LC_GS  ---------------------------------

        PreparedStatement prepStmtLCLightModes = null;
        // Each of the two statements is prepared lazily and reused across every light mode.
        PreparedStatement prepStmtLCLMMaterial = null;
        //------- R206 and later LIGHT CAL----------------------------------

        if ( recipeVersion >= 206 )
        {
            try
            {
                // The light mode row is inserted before its material rows, because those rows
                // carry lcLightModesId. At version 400 this gives 7 mode rows and 7*3 = 21
                // material rows. For versions 206 to 229, read filled only slot 0, so the second
                // mode row carries the arrays' default zeros.
                for ( int index = 0; index < lightmodes; index++ )
                {
                    // get key for LightCalValue
                    int lcLightModesId = KTUtil.getNextVal( c,
                    "S_SLX_RCP_IA_LC_LIGHT_MODES" );

                    prepStmtLCLightModes = addToLightModes( c, commit, lcLightModesId, prepStmtLCLightModes, iAID,
                    index );
                    if ( recipeVersion >= 320 )
                    {
                        for ( int mtcount = 0; mtcount < maxNumMaterials; mtcount++ )
                        {
                            prepStmtLCLMMaterial = addToLMMaterial( c, commit, index, mtcount, prepStmtLCLMMaterial,
                            lcLightModesId );
                        }
                    }
                }
            }
            finally
            {
                if ( prepStmtLCLightModes != null )
                    prepStmtLCLightModes.close();
                if ( prepStmtLCLMMaterial != null )
                    prepStmtLCLMMaterial.close();
            }
        }
    } // end of addToDB method

    /**
    * Add to LIGHT CAL RCP_IA_LC_LIGHT_MODES
    * 
    * @param c                    SQL connection to the database
    * @param commit               Boolean indicating wether to commit the
    *                             inserts into the database.
    * @param lcLightModesId       Primary key to the record in LigthModesTable
    * @param prepStmtLCLightModes Prepared statement
    * @param iAId                 Inspection Area ID in the SLX database
    * @param lmIdx                Index into the lightmodes objects
    */
    private PreparedStatement addToLightModes(
    Connection c,
    boolean commit,
    int lcLightModesId,
    PreparedStatement prepStmtLCLightModes,
    int iAId,
    int lmIdx
    ) throws Exception
    {

        // Prepared once; the caller must pass back the returned statement so that later calls
        // reuse it.
        if ( prepStmtLCLightModes == null )
        {
            prepStmtLCLightModes =
            c.prepareStatement( "INSERT INTO T_SLX_RCP_IA_LC_LIGHT_MODES(" +
            "LC_LIGHT_MODES_ID, " +
            "INSPECTION_AREA_ID, " +
            "LIGHT_LEVEL, " +
            "SPLIT_RATIO, " +
            "GLOBAL_GAIN, " +
            "GLOBAL_OFFSET, " +
            "ACTUAL_BLACK, " +
            "BLACK_GOAL, " +
            "WHITE_GOAL " + ") VALUES( ?, ?, ?, ?, ?, ?, ?, ?, ? )");
        }

        // Parameter positions follow the column order of the INSERT, so adding a column means
        // adding its setInt in the matching place.
        int i = 1;
        //(LC_LIGHT_MODES_ID)
        prepStmtLCLightModes.setInt(i++, lcLightModesId);
        //(INSPECTION_AREA_ID)
        prepStmtLCLightModes.setInt(i++, iAId);
        //(LIGHT_LEVEL)
        prepStmtLCLightModes.setInt(i++,
        lightLevel[lmIdx]);
        //(SPLIT_RATIO)
        prepStmtLCLightModes.setInt(i++,
        splitRatio[lmIdx]);
        //(GLOBAL_GAIN)
        prepStmtLCLightModes.setInt(i++,
        globalGain[lmIdx]);
        //(GLOBAL_OFFSET)
        prepStmtLCLightModes.setInt(i++,
        globalOffset[lmIdx]);
        //(ACTUAL_BLACK)
        prepStmtLCLightModes.setInt(i++,
        actualBlack[lmIdx]);
        //(BLACK_GOAL)
        prepStmtLCLightModes.setInt(i++,
        blackGoal[lmIdx]);
        // (WHITE_GOAL)
        prepStmtLCLightModes.setInt(i++,
        whiteGoal[lmIdx]);

        // With commit set, each row is committed on its own; otherwise nothing in this method
        // commits.
        prepStmtLCLightModes.executeUpdate();
        if ( commit )
        {
            c.commit();
        }

        // Returning the statement lets the caller reuse it for the next mode and close it in its
        // finally block.
        return prepStmtLCLightModes;

    } // end of addToLightModes

    /**
    * Add to LIGHT CAL RCP_IA_LC_LM_MATERIAL
    * 
    * @param c                    SQL connection to the database
    * @param commit               Boolean indicating wether to commit the
    *                             inserts into the database.
    * @param index                Index of the light mode
    * @param mtCount              Index of the material
    * @param prepStmtLCLMMaterial Prepared statement
    * @param lcLightModesId       Is the Primary key from the LightModes table
    */
    private PreparedStatement addToLMMaterial(
    Connection c,
    boolean commit,
    int index,
    int mtCount,
    PreparedStatement prepStmtLCLMMaterial,
    int lcLightModesId
    ) throws Exception
    {

        // The placeholder -1 is always replaced by a sequence value before it is used.
        int lmMaterialId = -1;

        if ( prepStmtLCLMMaterial == null )
        {
            prepStmtLCLMMaterial = c.prepareStatement(

            "INSERT INTO T_SLX_RCP_IA_LC_LM_MATERIAL(" +
            "LC_LIGHT_MODES_ID, " +
            "LC_LM_MATERIAL_ID, " +
            "USE_FOR_GAIN, " +
            "ACTUAL_GS " + ") VALUES( ?, ?, ?, ? )" );

        }

        // Unlike the light mode rows, whose key comes from the caller, each material row draws its
        // own key here.
        lmMaterialId = KTUtil.getNextVal( c, "S_SLX_RCP_IA_LC_LM_MATERIAL" );

        int i = 1;
        //(LC_LIGHT_MODES_ID)
        prepStmtLCLMMaterial.setInt( i++, lcLightModesId );
        // LC gen ID
        prepStmtLCLMMaterial.setInt( i++, lmMaterialId );
        //(USE_FOR_GAIN)
        prepStmtLCLMMaterial.setInt( i++, useForGain[index][mtCount] );
        //(ACTUAL_GS)
        prepStmtLCLMMaterial.setInt( i++, actualGS[index][mtCount] );

        prepStmtLCLMMaterial.executeUpdate();
        if ( commit )
        {
            c.commit();
        }

        return prepStmtLCLMMaterial;
    } // end of addToLMMaterial

    /**
    * Add to LIGHT CAL RCP_IA_LC_GS
    * 
    * @param c                      SQL connection to the database
    * @param commit                 Boolean indicating wether to commit the
    *                               inserts into the database.
    * @param lcGS                   Primary key of the record
    * @param index                  Index into the grey scale points
    * @param prepStmtLCGS           Prepared statement
    * @param iAId                   Inspection Area ID in the SLX database
    */
    private PreparedStatement addToDBLCGS(
    Connection c,
    boolean commit,
    int lcGS,
    int index,
    PreparedStatement prepStmtLCGS,
    int iAId
    ) throws Exception
    {
        // The statement follows the same lazy pattern: prepared on the first call, then returned
        // for reuse.
        if ( prepStmtLCGS == null )
        {
            prepStmtLCGS =
            c.prepareStatement( "INSERT INTO T_SLX_RCP_IA_LC_GS( " +
            "INSPECTION_AREA_ID, " +
            "LC_GS_ID,  " +
            "TRANS_GS, " +
            "REFL_GS" + ") VALUES( ?, ?, ?, ? )" );
        }

        // index must be below numMaterials, which read limits to the length of these arrays.
        int i = 1;
        //(INSPECTION_AREA_ID)
        prepStmtLCGS.setInt( i++, iAId );
        // LC gen ID
        prepStmtLCGS.setInt( i++, lcGS );
        // (TRANS GS)
        prepStmtLCGS.setInt(
        i++,
        getMeasuredTransGS()[index] );
        //  (REFL GS)
        prepStmtLCGS.setInt(
        i++,
        getMeasuredReflGS()[index] );

        prepStmtLCGS.executeUpdate();
        if ( commit )
        {
            c.commit();
        }

        return prepStmtLCGS;
    } // end of addToDBLCGS

    /**
     * Mirrors read for the given recipeVersion. The arrays must have at least as many slots as the
     * layout writes, for example 7 light modes from 320, or an ArrayIndexOutOfBoundsException
     * stops the write partway through.
     */
    public void write( DataOutputStream dos, int recipeVersion ) throws Exception
    {
        // ------------------- new R230  ----------------
        if ( recipeVersion >= 230 )
        {
            int lightmodes;
            if ( recipeVersion >= 320 )
            {
                lightmodes = 7;
            }
            else
            {
                lightmodes = 2;
            }
            // write grey scale points per light mode
            for ( int index = 0; index < lightmodes; index++ )
            {
                dos.writeInt( lightLevel[index] );
                dos.writeInt( splitRatio[index] );
                dos.writeInt( globalGain[index] );
                dos.writeInt( globalOffset[index] );
                if ( recipeVersion >= 809 )
                {
                    dos.writeInt( referenceDetGain[index] );
                    dos.writeInt( referenceDetOffset[index] );
                    dos.writeInt( referenceDetValue[index] );
                }
                dos.writeInt( actualBlack[index] );
                // Between 230 and 319 neither the goals nor the material triples are written,
                // which matches what read expects for those versions.
                if ( recipeVersion >= 320 )
                {
                    dos.writeInt( blackGoal[index] );
                    dos.writeInt( whiteGoal[index] );
                    for ( int m = 0; m < maxNumMaterials; m++ )
                    {
                        dos.writeInt( useForGain[index][m] );
                        dos.writeInt( actualGS[index][m] );
                        // Uses the same version window as read, so versions 750 to 759 omit goal
                        // values in both directions.
                        if ( recipeVersion >= 760 || recipeVersion >= 703 && recipeVersion < 750 )
                        {
                            dos.writeInt( goalValues[index][m] );
                        }
                    }
                }
            } // end of lc_grayscalepoints

            if ( recipeVersion >= 320 )
            {
                for ( int i = 0; i < imagePlanes; i++ )
                {
                    dos.writeInt( viewLightMode[i] );
                }
            }

            // write materials
            dos.writeInt( numMaterials );
            // The count is written before the pairs, so the reader knows how many pairs follow.
            for ( int mtcount = 0; mtcount < numMaterials; mtcount++ )
            {
                dos.writeInt( measuredTransGS[mtcount] );
                dos.writeInt( measuredReflGS[mtcount] );
            }
            // -----------------------------------

            // write BW ratio
            dos.writeInt( bwratio5xx );
            // numberOfImages serves both as the written count and as the loop bound, so it must
            // not exceed the number of elements in imageVector.
            if ( recipeVersion >= 664 || recipeVersion >= 643 && recipeVersion < 650 )
            {
                // write image vector
                dos.writeInt( numberOfImages );
                for ( int i = 0; i < numberOfImages; i++ )
                {
                    Image image = (Image)imageVector.elementAt( i );
                    image.writeImageToStream( dos );
                }
            }
            //=========== end of R230 changes ==============================
        
        }
        else // ------- pre R230
            if ( recipeVersion >= 206 )
            { // ============ start  pre R230 ==
                // The pre-230 layout puts the ratio before the two transmitted values and writes
                // no reflected values, which read restores as 0.
                dos.writeInt( lightLevel[0] );
                dos.writeInt( splitRatio[0] );
                dos.writeInt( globalGain[0] );
                dos.writeInt( globalOffset[0] );
                dos.writeInt( bwratio5xx );
                dos.writeInt( measuredTransGS[0] );
                dos.writeInt( measuredTransGS[1] );
            }
        // =================================
        if ( recipeVersion >= 206 )
        {
            // White precedes black here, as in read.
            dos.writeInt( goalWhite5xx );
            dos.writeInt( goalBlack5xx );
        }

    } // end of  write method for LightCalValue5xx class

    public int[] getViewLightMode()
    {
        return viewLightMode;
    }

    public void setViewLightMode( int[] viewLtMd )
    {
        viewLightMode = viewLtMd;
    }

    public int getBwRatio5xx()
    {
        return bwratio5xx;
    }

    public int getGoalBlack5xx()
    {
        return goalBlack5xx;
    }

    public int getGoalWhite5xx()
    {
        return goalWhite5xx;
    }

    public int[] getBlackGoal()
    {
        return blackGoal;
    }

    /**
     * Like the other indexed setters, this throws unless the array has already been allocated and
     * index lies within its length.
     */
    public void setBlackGoal( int index, int value )
    {
        blackGoal[index] = value;
    }

    public int[] getWhiteGoal()
    {
        return whiteGoal;
    }

    public void setWhiteGoal( int index, int value )
    {
        whiteGoal[index] = value;
    }

    /**
     * The getters return the field's own array, so edits made by a caller change this object
     * directly.
     */
    public int[] getLightLevel()
    {
        return lightLevel;
    }

    public void setLightLevel( int index, int value )
    {
        lightLevel[index] = value;
    }

    public int[] getSplitRatio()
    {
        return splitRatio;
    }

    public void setSplitRatio( int index, int value )
    {
        splitRatio[index] = value;
    }

    public int[] getGlobalGain()
    {
        return globalGain;
    }

    public void setGlobalGain( int index, int value )
    {
        globalGain[index] = value;
    }

    public int[] getGlobalOffset()
    {
        return globalOffset;
    }

    public void setGlobalOffset( int index, int value )
    {
        globalOffset[index] = value;
    }

    public int[] getActualBlack()
    {
        return actualBlack;
    }

    public void setActualBlack( int index, int value )
    {
        actualBlack[index] = value;
    }

    public String[] getViewName()
    {
        return viewName;
    }

    public void setViewName( String[] viewName )
    {
        this.viewName = viewName;
    }

    public int getNumMaterials()
    {
        return numMaterials;
    }

    public void setNumMaterials( int numMaterials )
    {
        this.numMaterials = numMaterials;
    }

    public int getMaxNumMaterials()
    {
        return maxNumMaterials;
    }

    /**
     * Changes the loop bounds used by read, write and addToDB, but the material arrays keep the
     * length they were created with.
     */
    public void setMaxNumMaterials( int maxNumMaterials )
    {
        this.maxNumMaterials = maxNumMaterials;
    }

    public String[] getMaterialName()
    {
        return materialName;
    }

    public void setMaterialName( String[] materialName )
    {
        this.materialName = materialName;
    }

    public int[] getMeasuredTransGS()
    {
        return measuredTransGS;
    }

    public int getMeasuredTransGS( int index )
    {
        // Any exception, including an index out of range or a null array, yields -1 instead of
        // being thrown.
        int retVal = -1;
        try
        {
            retVal = measuredTransGS[index];
        }
        catch ( Exception e )
        {}
        return retVal;
    }

    public void setMeasuredTransGS( int index, int value )
    {
        measuredTransGS[index] = value;
    }

    public int[] getMeasuredReflGS()
    {
        return measuredReflGS;
    }

    public int getMeasuredReflGS( int index )
    {
        // Returns -1 on any exception, matching getMeasuredTransGS(int).
        int retVal = -1;
        try
        {
            retVal = measuredReflGS[index];
        }
        catch ( Exception e )
        {}
        return retVal;
    }

    public void setMeasuredReflGS( int index, int value )
    {
        measuredReflGS[index] = value;
    }

    public int[][] getUseForGain()
    {
        return useForGain;
    }

    public int[][] getActualGS()
    {
        return actualGS;
    }

    public int minReflGS()
    {

        // With fewer than two materials the result is -1, even when one value exists. For
        // reflected values {40, 10, 25} and numMaterials 3, this returns 10 and maxReflGS returns
        // 40.
        if ( numMaterials < 2 )
            return -1;
        int minGs = measuredReflGS[0];
        for ( int i = 0; i < numMaterials; i++ )
        {
            if ( measuredReflGS[i] < minGs )
                minGs = measuredReflGS[i];
        }
        return minGs;
    }

    public int maxReflGS()
    {

        // Uses the same two-material minimum as minReflGS and scans only the first numMaterials
        // entries.
        if ( numMaterials < 2 )
            return -1;
        int maxGs = measuredReflGS[0];
        for ( int i = 0; i < numMaterials; i++ )
        {
            if ( measuredReflGS[i] > maxGs )
                maxGs = measuredReflGS[i];
        }
        return maxGs;
    }

    public int maxTransGS()
    {

        // Scans only the first numMaterials transmitted values, returning -1 below two materials.
        if ( numMaterials < 2 )
            return -1;
        int maxGs = measuredTransGS[0];
        for ( int i = 0; i < numMaterials; i++ )
        {
            if ( measuredTransGS[i] > maxGs )
                maxGs = measuredTransGS[i];
        }
        return maxGs;
    }

    public int minTransGS()
    {

        // Starting from entry 0 and looping from 0 only compares that entry with itself once,
        // leaving the result unchanged.
        if ( numMaterials < 2 )
            return -1;
        int minGs = measuredTransGS[0];
        for ( int i = 0; i < numMaterials; i++ )
        {
            if ( measuredTransGS[i] < minGs )
                minGs = measuredTransGS[i];
        }
        return minGs;
    }

    public void setUseForGain( int[][] useForGain )
    {
        this.useForGain = useForGain;
    }

    public void setActualBlack( int[] actualBlack )
    {
        this.actualBlack = actualBlack;
    }

    public void setActualGS( int[][] actualGS )
    {
        this.actualGS = actualGS;
    }

    public void setBlackGoal( int[] blackGoal )
    {
        this.blackGoal = blackGoal;
    }

    public void setGlobalGain( int[] globalGain )
    {
        this.globalGain = globalGain;
    }

    public void setGlobalOffset( int[] globalOffset )
    {
        this.globalOffset = globalOffset;
    }

    public void setLightLevel( int[] lightLevel )
    {
        this.lightLevel = lightLevel;
    }

    public void setSplitRatio( int[] splitRatio )
    {
        this.splitRatio = splitRatio;
    }

    public void setWhiteGoal( int[] whiteGoal )
    {
        this.whiteGoal = whiteGoal;
    }

    public int getImagePlanes()
    {
        return imagePlanes;
    }

    public void setImagePlanes( int imagePlanes )
    {
        this.imagePlanes = imagePlanes;
    }

    public void setBwRatio5xx( int bwratio5xx )
    {
        this.bwratio5xx = bwratio5xx;
    }

    public void setGoalBlack5xx( int goalBlack5xx )
    {
        this.goalBlack5xx = goalBlack5xx;
    }

    public void setGoalWhite5xx( int goalWhite5xx )
    {
        this.goalWhite5xx = goalWhite5xx;
    }

    public void setMeasuredReflGS( int[] measuredReflGS )
    {
        this.measuredReflGS = measuredReflGS;
    }

    public void setMeasuredTransGS( int[] measuredTransGS )
    {
        this.measuredTransGS = measuredTransGS;
    }

    /**
     * Reads the same field as getBwRatio5xx.
     */
    public int getBwratio5xx()
    {
        return bwratio5xx;
    }

    /**
     * Writes the same field as setBwRatio5xx.
     */
    public void setBwratio5xx( int bwratio5xx )
    {
        this.bwratio5xx = bwratio5xx;
    }

    public Vector getImageVector()
    {
        return imageVector;
    }

    public void setImageVector( Vector imageVector )
    {
        this.imageVector = imageVector;
    }

    public int getNumberOfImages()
    {
        return numberOfImages;
    }

    public void setNumberOfImages( int numberOfImages )
    {
        this.numberOfImages = numberOfImages;
    }

    public int[][] getGoalValues()
    {
        return goalValues;
    }

    public void setGoalValues( int[][] goalValues )
    {
        this.goalValues = goalValues;
    }
}
