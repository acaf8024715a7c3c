/*
 * Reads and writes one light-calibration composite in a versioned binary layout and stores it in
 * three database tables. The stream constructor and writeLCToStream branch on the same version
 * thresholds: from 620 the composite carries view names and a counted list of 5xx blocks, while
 * before 620 it carries goals, star-bright and per-stripe beam values and at most one 5xx block.
 * Beam values stay raw 32-bit ints until addToDB binds them through setBeamValue, which turns the
 * flagged ones into floats. addToDB inserts the composite, point and beam rows, closes its
 * statements, then has every 5xx block add its rows on the same connection.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.Vector;

/**
* One light calibration composite of an inspection area (or of a ZCal). The stream layout is the
* one of ZCalLightCalComposite, except that every version-dependent 5xx block is read, written
* and stored by LightCalValue5xx. The composite itself goes to T_SLX_RCP_IA_LIGHTCAL,
* T_SLX_RCP_LC_POINTS and T_SLX_RCP_LC_BEAM.
**/

public class LightCalComposite implements Serializable
{
    /**
     * Stripes per beam value, and also the number of T_SLX_RCP_LC_BEAM rows addToDB inserts, one
     * per stripe.
     */
    private static final int ALL_STRIPES = 3;

    /**
     * Stream and column order of the beam values: TB, TW, RB, RW, RGAIN, TOFFSET, TGSW, TGSB,
     * TC1, TC2, TC3, RGSW, RGSB, RC1, RC2, RC3. The TC and RC values are floats; every value is
     * kept as its raw 32-bit pattern, so the stream round trip is exact, and the floats are
     * converted only for the database.
     */
    private static final boolean[] FLOAT_BEAM_VALUE =
        { false, false, false, false, false, false, false, false, true, true, true, false, false, true, true, true };

    /**
     * Read first because hasOutsidePellicleBlock compares it with LightCalMethod.OutsidePellicle
     * to decide whether that block is in the stream.
     */
    private int                         method;
    /**
     * Point count from the stream; writeLCToStream loops up to size while addToDB loops over the
     * array length, so both must stay equal.
     */
    private int                         size;
    private Coordinate[]                lightCalPointsArray;
    private int                         measureTrans;
    private int                         measureRefl;
    /**
     * The four goals are read only from version 206; otherwise they stay 0 and are stored as 0.
     */
    private short                       transBlackGoal;
    private short                       transWhiteGoal;
    private short                       reflBlackGoal;
    private short                       reflWhiteGoal;
    // star-bright value and per-stripe values of each beam value
    private int[]                       starBright           = new int[FLOAT_BEAM_VALUE.length];
    /**
     * Indexed [beam value][stripe]; below 206 only the first beamValueCount entries are read, and
     * the rest stay 0, which a float column receives as 0.0.
     */
    private int[][]                     stripes              = new int[FLOAT_BEAM_VALUE.length][ALL_STRIPES];
    /**
     * The LightCalValue5xx blocks: one from 206 to 619, size5xx of them from 620 on.
     */
    private Vector                      values5xx            = new Vector();
    /**
     * Present only for versions 603 to 609 and null otherwise, and writing one of those versions
     * requires it non-null.
     */
    private Image[]                     u2LCImages;
    /**
     * Read in the 620+ layout, and before that only from 600; versions 206 to 599 leave it 0.
     */
    private int                         integrityCk;
    private String                      cpstViewName;
    private String                      cpstViewAlias;
    private String[]                    cpstViewNames;
    /**
     * Sized from the view-name count; below 750 no aliases are read and every element stays null.
     */
    private String[]                    cpstViewAliases;
    // outside pellicle block (781 to 799, method 8 only)
    private Coordinate                  pa;
    /**
     * lightModes, refToLCPoints, attenuations and warnStrings are parallel arrays of one entry per
     * light mode; each mode holds seven attenuation and warning pairs.
     */
    private int[]                       lightModes;
    private int[]                       refToLCPoints;
    private double[][]                  attenuations;
    private String[][]                  warnStrings;
    /**
     * Only versions from 762 carry this string.
     */
    private String                      parameters;

    /**
     * Reads one composite. From 620 on: method, points, measure flags, view name, alias (750+),
     * view names, aliases (750+), the 5xx blocks, the outside pellicle block (781-799, method 8),
     * parameters (762+) and integrityCk. Before 620: method, points, then the measure flags,
     * goals and beam values of the version, then from 206 one 5xx block, the images (603-609)
     * and integrityCk (600+). writeLCToStream writes the same sequence.
     */
    public LightCalComposite( DataInputStream dis, int recipeVersion, boolean readImageData, boolean decrypt,
        CryptoUtil cryptoUtil ) throws Exception
    {
        method = dis.readInt();
        size = dis.readInt();
        // A count of zero gives an empty array; a negative count makes the allocation throw.
        lightCalPointsArray = new Coordinate[size];
        for ( int i = 0; i < size; i++ )
        {
            lightCalPointsArray[i] = new Coordinate( dis.readInt(), dis.readInt() );
        }
        // The 620+ layout returns early, so goals, starBright and stripes keep their zero defaults
        // for those versions.
        if ( recipeVersion >= 620 )
        {
            measureTrans = dis.readInt();
            measureRefl = dis.readInt();
            cpstViewName = KTUtil.byteReader( dis );
            if ( recipeVersion >= 750 )
            {
                cpstViewAlias = KTUtil.byteReader( dis );
            }
            // One count prefixes both the names and the aliases, so the aliases array always gets
            // the same length.
            cpstViewNames = new String[dis.readInt()];
            cpstViewAliases = new String[cpstViewNames.length];
            for ( int i = 0; i < cpstViewNames.length; i++ )
            {
                cpstViewNames[i] = KTUtil.byteReader( dis );
            }
            // The version test inside the condition makes this loop run zero times below 750.
            for ( int i = 0; i < cpstViewAliases.length && recipeVersion >= 750; i++ )
            {
                cpstViewAliases[i] = KTUtil.byteReader( dis );
            }
            // The count may be 0; addToDB then fills the 5xx columns from a default block.
            int size5xx = dis.readInt();
            for ( int i = 0; i < size5xx; i++ )
            {
                values5xx.addElement( read5xx( dis, recipeVersion, readImageData, decrypt, cryptoUtil ) );
            }
            // Depends on method, which was read before the points.
            if ( hasOutsidePellicleBlock( recipeVersion ) )
            {
                pa = new Coordinate( dis.readInt(), dis.readInt() );
                int modeSize = dis.readInt();
                lightModes = new int[modeSize];
                refToLCPoints = new int[modeSize];
                // The stream holds no per-mode count for these; every mode has exactly seven
                // entries.
                attenuations = new double[modeSize][7];
                warnStrings = new String[modeSize][7];
                for ( int i = 0; i < modeSize; i++ )
                {
                    lightModes[i] = dis.readInt();
                    refToLCPoints[i] = dis.readInt();
                    for ( int j = 0; j < 7; j++ )
                    {
                        attenuations[i][j] = dis.readDouble();
                        warnStrings[i][j] = KTUtil.byteReader( dis );
                    }
                }
            }
            if ( recipeVersion >= 762 )
            {
                parameters = KTUtil.byteReader( dis );
            }
            integrityCk = dis.readInt();
            // Returning here skips the pre-620 layout below.
            return;
        }

        // For example version 150 gives 6, so TB to TOFFSET are read and TGSW to RC3 stay 0.
        int beamValues = beamValueCount( recipeVersion );
        if ( recipeVersion >= 101 )
        {
            measureTrans = dis.readInt();
            measureRefl = dis.readInt();
        }
        if ( recipeVersion >= 206 )
        {
            transBlackGoal = dis.readShort();
            transWhiteGoal = dis.readShort();
            reflBlackGoal = dis.readShort();
            reflWhiteGoal = dis.readShort();
        }
        // 101 and 102 carry no star-bright values, and before 101 there are no per-stripe values.
        for ( int k = 0; k < beamValues && ( recipeVersion >= 103 || recipeVersion < 101 ); k++ )
        {
            // Star-bright values come as one int per beam value, in FLOAT_BEAM_VALUE order.
            starBright[k] = dis.readInt();
        }
        // Stripe values come beam value by beam value, three ints each, e.g. TB stripes 0 to 2,
        // then TW stripes 0 to 2.
        for ( int k = 0; k < beamValues && recipeVersion >= 101; k++ )
        {
            for ( int lc = 0; lc < ALL_STRIPES; lc++ )
            {
                stripes[k][lc] = dis.readInt();
            }
        }
        // The missing ones are filled in: star bright from the middle stripe (101, 102), or every
        // stripe from star bright (before 101).
        for ( int k = 0; k < beamValues && recipeVersion < 103; k++ )
        {
            // Example for version 102: stripes[0] of {10, 20, 30} sets starBright[0] to 20; for
            // version 100 a starBright[0] of 20 fills all three stripes with 20.
            if ( recipeVersion >= 101 )
                starBright[k] = stripes[k][1];
            else
                Arrays.fill( stripes[k], starBright[k] );
        }
        if ( recipeVersion >= 206 )
        {
            // Versions 206 to 619 carry exactly one block, which becomes element 0, the one
            // writeLCToStream and addToDB read.
            values5xx.addElement( read5xx( dis, recipeVersion, readImageData, decrypt, cryptoUtil ) );
            // Images sit between the 5xx block and integrityCk only for versions 603 to 609.
            if ( recipeVersion >= 603 && recipeVersion < 610 )
            {
                u2LCImages = new Image[dis.readInt()];
                for ( int i = 0; i < u2LCImages.length; i++ )
                {
                    u2LCImages[i] = new Image( dis, readImageData, decrypt, cryptoUtil, recipeVersion );
                }
            }
            if ( recipeVersion >= 600 )
            {
                integrityCk = dis.readInt();
            }
        }
    }

    /**
     * Creates a default block and lets it read its version-dependent fields from the stream; read
     * errors propagate to the constructor.
     */
    private static LightCalValue5xx read5xx( DataInputStream dis, int recipeVersion, boolean readImageData,
        boolean decrypt, CryptoUtil cryptoUtil ) throws Exception
    {
        LightCalValue5xx value5xx = new LightCalValue5xx();
        value5xx.read( dis, recipeVersion, readImageData, decrypt, cryptoUtil );
        return value5xx;
    }

    /**
     * TB to RGAIN always, TOFFSET from 110, the rest from 206.
     */
    private static int beamValueCount( int recipeVersion )
    {
        // Example: version 105 gives 5, version 110 gives 6, version 206 and later give all 16.
        return recipeVersion >= 206 ? FLOAT_BEAM_VALUE.length : ( recipeVersion >= 110 ? 6 : 5 );
    }

    private boolean hasOutsidePellicleBlock( int recipeVersion )
    {
        // Versions from 800 never carry the block even though they use the 620+ layout, and other
        // methods never do.
        return recipeVersion >= 781 && recipeVersion < 800 && method == LightCalMethod.OutsidePellicle;
    }

    /**
     * Writes the composite in the layout the stream constructor reads for recipeVersion.
     */
    public void writeLCToStream( DataOutputStream dos, int recipeVersion ) throws Exception
    {
        // Each field written here must match, by version and order, what the stream constructor
        // reads, or later fields are read from the wrong offsets.
        dos.writeInt( method );
        dos.writeInt( size );
        for ( int i = 0; i < size; i++ )
        {
            dos.writeInt( lightCalPointsArray[i].getX() );
            dos.writeInt( lightCalPointsArray[i].getY() );
        }
        if ( recipeVersion >= 620 )
        {
            dos.writeInt( measureTrans );
            dos.writeInt( measureRefl );
            KTUtil.writeString( dos, cpstViewName );
            if ( recipeVersion >= 750 )
            {
                KTUtil.writeString( dos, cpstViewAlias );
            }
            // The reader sizes the aliases from this count, so for 750+ round trips the aliases
            // array must have the same length as the names array.
            dos.writeInt( cpstViewNames.length );
            for ( int i = 0; i < cpstViewNames.length; i++ )
            {
                KTUtil.writeString( dos, cpstViewNames[i] );
            }
            for ( int i = 0; i < cpstViewAliases.length && recipeVersion >= 750; i++ )
            {
                KTUtil.writeString( dos, cpstViewAliases[i] );
            }
            // Every block is written, each with the requested version, matching the counted list
            // the 620+ reader expects.
            dos.writeInt( values5xx.size() );
            for ( int i = 0; i < values5xx.size(); i++ )
            {
                ( (LightCalValue5xx)values5xx.elementAt( i ) ).write( dos, recipeVersion );
            }
            // When this holds, pa and the four mode arrays must be non-null, since they are
            // written without checks.
            if ( hasOutsidePellicleBlock( recipeVersion ) )
            {
                dos.writeInt( pa.getX() );
                dos.writeInt( pa.getY() );
                dos.writeInt( lightModes.length );
                for ( int i = 0; i < lightModes.length; i++ )
                {
                    dos.writeInt( lightModes[i] );
                    dos.writeInt( refToLCPoints[i] );
                    for ( int j = 0; j < 7; j++ )
                    {
                        dos.writeDouble( attenuations[i][j] );
                        KTUtil.writeString( dos, warnStrings[i][j] );
                    }
                }
            }
            if ( recipeVersion >= 762 )
            {
                KTUtil.writeString( dos, parameters );
            }
            dos.writeInt( integrityCk );
            return;
        }

        // A composite read from a 620+ stream holds zero goals and beam values, so writing it in
        // this older layout writes zeros.
        int beamValues = beamValueCount( recipeVersion );
        if ( recipeVersion >= 101 )
        {
            dos.writeInt( measureTrans );
            dos.writeInt( measureRefl );
        }
        if ( recipeVersion >= 206 )
        {
            dos.writeShort( transBlackGoal );
            dos.writeShort( transWhiteGoal );
            dos.writeShort( reflBlackGoal );
            dos.writeShort( reflWhiteGoal );
        }
        // Same version conditions as the reader, so 101 and 102 write no star-bright values.
        for ( int k = 0; k < beamValues && ( recipeVersion >= 103 || recipeVersion < 101 ); k++ )
        {
            dos.writeInt( starBright[k] );
        }
        for ( int k = 0; k < beamValues && recipeVersion >= 101; k++ )
        {
            for ( int lc = 0; lc < ALL_STRIPES; lc++ )
            {
                dos.writeInt( stripes[k][lc] );
            }
        }
        // Only element 0 is written, so this layout requires at least one 5xx block; an empty
        // Vector throws here.
        if ( recipeVersion >= 206 )
        {
            ( (LightCalValue5xx)values5xx.elementAt( 0 ) ).write( dos, recipeVersion );
            // Requires u2LCImages to be non-null for these versions.
            if ( recipeVersion >= 603 && recipeVersion < 610 )
            {
                dos.writeInt( u2LCImages.length );
                for ( int i = 0; i < u2LCImages.length; i++ )
                {
                    u2LCImages[i].writeImageToStream( dos );
                }
            }
            if ( recipeVersion >= 600 )
            {
                dos.writeInt( integrityCk );
            }
        }
    }

    /**
     * Adds the composite row, its points and its three beam rows, then lets every 5xx block add
     * its own rows. The 5XX columns of the composite row come from the first block (0 without
     * one); ACTUAL_BLACK_LEVEL and ACTUAL_WHITE_LEVEL are its first two transmitted gray levels.
     *
     * @param c SQL connection to the database
     * @param commit Boolean indicating whether to commit the inserts into the database.
     * @param iaId Inspection Area ID in the SLX database
     * @param recipeVersion Version of the datafile
     */
    public void addToDB( Connection c, boolean commit, int iaId, int recipeVersion ) throws Exception
    {
        // Decides whether the array-valued 5xx columns take element 0 of the first block or plain
        // 0.
        boolean has5xx = !values5xx.isEmpty();
        // A fresh default block stands in when there is none, so the scalar getters below still
        // have an object to call.
        LightCalValue5xx first5xx = has5xx ? (LightCalValue5xx)values5xx.elementAt( 0 ) : new LightCalValue5xx();
        PreparedStatement prepStmtLC = null;
        PreparedStatement prepStmtLCPts = null;
        PreparedStatement prepStmtLCBeam = null;
        try
        {
            prepStmtLC = c.prepareStatement( "INSERT INTO T_SLX_RCP_IA_LIGHTCAL(INSPECTION_AREA_ID, METHOD_ENUM, " +
                "LC_SIZE, MEASURE_TRANS_BOOL, MEASURE_REFL_BOOL, TRANS_BLACK_GOAL, TRANS_WHITE_GOAL, " +
                "REFL_BLACK_GOAL, REFL_WHITE_GOAL, TB_SB, TW_SB, RB_SB, RW_SB, RGAIN_SB_BOOL, TOFFSET_SB_BOOL, " +
                "TGSW_SB, TGSB_SB, TC1_SB, TC2_SB, TC3_SB, RGSW_SB, RGSB_SB, RC1_SB, RC2_SB, RC3_SB, " +
                "LIGHT_LEVEL_5XX, SPLIT_RATIO_5XX, GLOBAL_GAIN_5XX, GLOBAL_OFFSET_5XX, BW_RATIO_5XX, " +
                "ACTUAL_BLACK_LEVEL, ACTUAL_WHITE_LEVEL, GOAL_WHITE_5XX, GOAL_BLACK_5XX) " +
                "VALUES( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " +
                "?, ?, ?, ?, ?, ?, ?, ?, ? )" );
            // Running parameter index: 9 composite columns, 16 star-bright values at 10 to 25,
            // then 9 5xx columns, 34 in all, matching the column list.
            int i = 1;
            prepStmtLC.setInt( i++, iaId );
            prepStmtLC.setInt( i++, method );
            prepStmtLC.setInt( i++, size );
            prepStmtLC.setInt( i++, measureTrans );
            prepStmtLC.setInt( i++, measureRefl );
            prepStmtLC.setShort( i++, transBlackGoal );
            prepStmtLC.setShort( i++, transWhiteGoal );
            prepStmtLC.setShort( i++, reflBlackGoal );
            prepStmtLC.setShort( i++, reflWhiteGoal );
            // Flagged entries are bound as floats, e.g. TC1 at k = 8 lands on parameter 18.
            for ( int k = 0; k < FLOAT_BEAM_VALUE.length; k++ )
            {
                setBeamValue( prepStmtLC, i++, k, starBright[k] );
            }
            // Only the first element of each 5xx array is stored in the composite row.
            prepStmtLC.setInt( i++, has5xx ? first5xx.getLightLevel()[0] : 0 );
            prepStmtLC.setInt( i++, has5xx ? first5xx.getSplitRatio()[0] : 0 );
            prepStmtLC.setInt( i++, has5xx ? first5xx.getGlobalGain()[0] : 0 );
            prepStmtLC.setInt( i++, has5xx ? first5xx.getGlobalOffset()[0] : 0 );
            // Unguarded: without a block these values come from the freshly constructed default.
            prepStmtLC.setInt( i++, first5xx.getBwRatio5xx() );
            prepStmtLC.setInt( i++, first5xx.getMeasuredTransGS( 0 ) );
            prepStmtLC.setInt( i++, first5xx.getMeasuredTransGS( 1 ) );
            prepStmtLC.setInt( i++, first5xx.getGoalWhite5xx() );
            prepStmtLC.setInt( i++, first5xx.getGoalBlack5xx() );
            prepStmtLC.executeUpdate();

            prepStmtLCPts = c.prepareStatement( "INSERT INTO T_SLX_RCP_LC_POINTS(LC_POINTS_ID, INSPECTION_AREA_ID, " +
                "X_COORDINATE, Y_COORDINATE) VALUES( ?, ?, ?, ? )" );
            // Loops over the array length, one insert per point in stream order.
            for ( int lcPts = 0; lcPts < lightCalPointsArray.length; lcPts++ )
            {
                // Each point row takes its own id from the S_SLX_RCP_LC_POINTS sequence, one
                // lookup per point.
                prepStmtLCPts.setInt( 1, KTUtil.getNextVal( c, "S_SLX_RCP_LC_POINTS" ) );
                prepStmtLCPts.setInt( 2, iaId );
                prepStmtLCPts.setInt( 3, lightCalPointsArray[lcPts].getX() );
                prepStmtLCPts.setInt( 4, lightCalPointsArray[lcPts].getY() );
                prepStmtLCPts.executeUpdate();
            }

            // LC_BEAM_ID is the stripe index 0-2.
            prepStmtLCBeam = c.prepareStatement( "INSERT INTO T_SLX_RCP_LC_BEAM(LC_BEAM_ID, INSPECTION_AREA_ID, " +
                "TB, TW, RB, RW, RGAIN_BOOL, TOFFSET, TGSW, TGSB, TC1, TC2, TC3, RGSW, RGSB, RC1, RC2, RC3) " +
                "VALUES( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )" );
            // One row per stripe; beam value k goes to parameter 3 + k, e.g. TC1 (k = 8) to
            // parameter 11 as a float.
            for ( int lc = 0; lc < ALL_STRIPES; lc++ )
            {
                prepStmtLCBeam.setInt( 1, lc );
                prepStmtLCBeam.setInt( 2, iaId );
                for ( int k = 0; k < FLOAT_BEAM_VALUE.length; k++ )
                {
                    setBeamValue( prepStmtLCBeam, 3 + k, k, stripes[k][lc] );
                }
                prepStmtLCBeam.executeUpdate();
            }
            // This commit covers the composite, point and beam rows before any 5xx block adds
            // rows, so a later failure in a block leaves these committed.
            if ( commit )
            {
                c.commit();
            }
        }
        finally
        {
            // Runs even when an insert throws, closing whichever statements were prepared.
            if ( prepStmtLC != null )
                prepStmtLC.close();
            if ( prepStmtLCPts != null )
                prepStmtLCPts.close();
            if ( prepStmtLCBeam != null )
                prepStmtLCBeam.close();
        }

        // Runs after the three statements are closed; every block gets the same connection, commit
        // flag and area id.
        for ( int index = 0; index < values5xx.size(); index++ )
        {
            ( (LightCalValue5xx)values5xx.elementAt( index ) ).addToDB( c, commit, iaId, recipeVersion );
        }
    }

    /**
     * Example: a stored value of 0x3F800000 is bound as 1.0f when k is flagged, and as the int
     * 1065353216 otherwise.
     */
    private static void setBeamValue( PreparedStatement prepStmt, int index, int k, int value ) throws Exception
    {
        if ( FLOAT_BEAM_VALUE[k] )
            prepStmt.setFloat( index, Float.intBitsToFloat( value ) );
        else
            prepStmt.setInt( index, value );
    }

    /**
     * The count read from the stream, equal to the array length after construction.
     */
    public int getNumberOfLightCalPoints()
    {
        return size;
    }

    /**
     * Returns the internal array itself, so changes by the caller show up in later writes and
     * inserts.
     */
    public Coordinate[] getLightCalPointsArray()
    {
        return lightCalPointsArray;
    }
}
