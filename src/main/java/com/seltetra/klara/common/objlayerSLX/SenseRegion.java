/*
 * Holds the sense regions of one inspection area as parallel arrays indexed by region number: a
 * type, an origin, a count, a size and a pitch as coordinate pairs, an optional Sensitivity and a
 * fromIA value. The arrays are filled from a binary recipe stream, from two database tables keyed
 * by the inspection area id, or through setters. They are written back to a stream, to the
 * database or to standard output. Only type 0 regions carry a Sensitivity, which is handled in
 * line with its region. Recipe version 303 and later add fromIA to each region in the stream.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class SenseRegion implements Serializable {
    
    /**
     * Passed as the last argument to Sensitivity.addToDB and initializeFromDB for each region's
     * Sensitivity.
     */
    public final static short KT9X_SENSE_REGION = 1;


    /**
     * Bounds every loop over the arrays below; the write, print and DB code index each array up to
     * numRegions-1, so each array must hold at least that many entries.
     */
    private int numRegions;
    private int regionType[];
    private Coordinate regionOrigin[];
    private Coordinate regionCount[];
    private Coordinate regionSize[];
    private Coordinate regionPitch[];
    /**
     * Entries are null for regions whose type is not 0, both after a stream read and after a DB
     * load.
     */
    private Sensitivity sense[];
    /**
     * Stays 0 for every region when the stream version is below 303.
     */
    private int fromIA[];

    public SenseRegion() {
    }

    /**
     * Reads the count, then for each region its type, four x/y pairs, a Sensitivity when the type
     * is 0, and fromIA when rcpVersion is at least 303; this order must match writeSRToStream. A
     * negative count throws before any region is read, and a count of 0 leaves empty arrays.
     */
    public SenseRegion(DataInputStream dis, int rcpVersion, boolean readImageData, boolean decrypt, CryptoUtil cryptoUtil) throws Exception {
            numRegions = dis.readInt();
            if (numRegions < 0)
                throw new Exception("Invalid number of sense regions " + numRegions);
            ArrayList<Integer> typeList = new ArrayList<Integer>();
            ArrayList<Coordinate> originList = new ArrayList<Coordinate>();
            ArrayList<Coordinate> countList = new ArrayList<Coordinate>();
            ArrayList<Coordinate> sizeList = new ArrayList<Coordinate>();
            ArrayList<Coordinate> pitchList = new ArrayList<Coordinate>();
            ArrayList<Sensitivity> senseList = new ArrayList<Sensitivity>();
            ArrayList<Integer> fromIAList = new ArrayList<Integer>();
            for( int sensReg = 0; sensReg < numRegions; sensReg++ ) {
                int regType = dis.readInt();
                typeList.add(Integer.valueOf(regType));
                // Java evaluates arguments left to right, so x is read from the stream before y.
                originList.add(new Coordinate(dis.readInt(),dis.readInt()));
                countList.add(new Coordinate(dis.readInt(),dis.readInt()));
                sizeList.add(new Coordinate(dis.readInt(),dis.readInt()));
                pitchList.add(new Coordinate(dis.readInt(),dis.readInt()));
                if( regType == 0 ) {
                    // The nested Sensitivity reads from the same stream between pitch and fromIA,
                    // so it must consume exactly its own bytes before fromIA is read.
                    senseList.add(new Sensitivity(dis,rcpVersion,readImageData,decrypt,cryptoUtil));
                } else {
                    senseList.add(null);
                }
                if (rcpVersion >= 303)
                    fromIAList.add(Integer.valueOf(dis.readInt()));
                else
                    fromIAList.add(Integer.valueOf(0));
            }
            // The array fields are replaced only after every region has been read; numRegions,
            // though, is already set by then.
            regionType = new int[numRegions];
            fromIA = new int[numRegions];
            for( int sensReg = 0; sensReg < numRegions; sensReg++ ) {
                regionType[sensReg] = typeList.get(sensReg).intValue();
                fromIA[sensReg] = fromIAList.get(sensReg).intValue();
            }
            regionOrigin = originList.toArray(new Coordinate[numRegions]);
            regionCount = countList.toArray(new Coordinate[numRegions]);
            regionSize = sizeList.toArray(new Coordinate[numRegions]);
            regionPitch = pitchList.toArray(new Coordinate[numRegions]);
            sense = senseList.toArray(new Sensitivity[numRegions]);
            Log.out(5,"SenseRegion object created");
    }
    
    /**
     * Inserts one header row holding the count, then one row per region through addToDBSensReg.
     * With commit true, the header and each region are committed separately; with false, the
     * caller owns the transaction. Both statements are closed in finally blocks even when an
     * insert throws.
     */
    public void addToDB(Connection c, boolean commit, int iAID, int recipeVersion) throws Exception {
        PreparedStatement preparedStatement = null;
        try
        {
            preparedStatement = c.prepareStatement("INSERT INTO T_SLX_RCP_IA_SENSE_REGION " +
                                        "(INSPECTION_AREA_ID, " +
                                        "NUM_REGIONS) " +
                                         " VALUES ( ?, ?)");
                           
            int i = 1;
            preparedStatement.setInt(i++, iAID);
            preparedStatement.setInt(i++, numRegions);
            preparedStatement.executeUpdate();
            if( commit ) c.commit();
            Log.out(5,"inserted into T_SLX_RCP_IA_SENSE_REGION Table");
            PreparedStatement preparedStmtSensReg = null;
            try {
                for( int sensReg = 0; sensReg < numRegions; sensReg++ ) {
                   // The statement is prepared on the first region and handed back for reuse, so
                   // with 0 regions none is created and the finally block sees null.
                   preparedStmtSensReg =  addToDBSensReg(c, commit, sensReg, iAID, recipeVersion, preparedStmtSensReg);
                }
                Log.out(5,"inserted into T_SLX_RCP_NUM_SENSE_REGIONS  Table");
            } finally {
                if (preparedStmtSensReg != null)
                    preparedStmtSensReg.close();
            }
        } finally { 
            if (preparedStatement != null)
                preparedStatement.close();
        }
        
    }
    /**
     * Each call takes a fresh id from the sequence, binds twelve values in column order and
     * inserts the row. A type 0 region then stores its Sensitivity before the optional commit.
     * Returns the statement for the next region.
     */
    private PreparedStatement addToDBSensReg(Connection c, boolean commit, int sensReg, int iAID, int recipeVersion, PreparedStatement preparedStmtSensReg) throws Exception {
        // The loader orders regions by this id, so the reloaded order follows the order in which
        // the sequence hands out ids.
        int sensRegId = KTUtil.getNextVal(c, "S_SLX_RCP_NUM_SNS_RGNS");
        if (preparedStmtSensReg == null)
        {
            preparedStmtSensReg = c.prepareStatement("INSERT INTO " +
                                        "T_SLX_RCP_NUM_SENSE_REGIONS (" +
                                        "NUM_SENSE_REGIONS_ID, " +
                                        "REGION_TYPE, " +
                                        "REGION_ORIGIN_X, " +
                                        "REGION_ORIGIN_Y, " +
                                        "REGION_COUNT_X, " +
                                        "REGION_COUNT_Y, " +
                                        "REGION_SIZE_X, " +
                                        "REGION_SIZE_Y, " +
                                        "REGION_PITCH_X, " +
                                        "REGION_PITCH_Y, " +
                                        "INSPECTION_AREA_ID, " +
                                        "FROM_IA " +
                                         " ) "  +
                                         " VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
        }
        
           
        int i=1;
        preparedStmtSensReg.setInt(i++, sensRegId);
        preparedStmtSensReg.setInt(i++, regionType[sensReg]);
        preparedStmtSensReg.setInt(i++, regionOrigin[sensReg].getX());
        preparedStmtSensReg.setInt(i++, regionOrigin[sensReg].getY());
        preparedStmtSensReg.setInt(i++, regionCount[sensReg].getX());
        preparedStmtSensReg.setInt(i++, regionCount[sensReg].getY());
        preparedStmtSensReg.setInt(i++, regionSize[sensReg].getX());
        preparedStmtSensReg.setInt(i++, regionSize[sensReg].getY());
        preparedStmtSensReg.setInt(i++, regionPitch[sensReg].getX());
        preparedStmtSensReg.setInt(i++, regionPitch[sensReg].getY());
        preparedStmtSensReg.setInt(i++, iAID);
        preparedStmtSensReg.setInt(i++, fromIA[sensReg]);
        preparedStmtSensReg.executeUpdate();
        
        // Sensitivity rows are keyed by the inspection area id, not by sensRegId. The loader tells
        // the regions apart by their order.
        if( regionType[sensReg] == 0 && sense[sensReg] != null ) {
            sense[sensReg].addToDB(c,commit, iAID, recipeVersion, KT9X_SENSE_REGION);
        }
        if( commit ) c.commit();
        return preparedStmtSensReg;
    }
    
    /**
     * Reads the header row for iAID. If the row exists, it sets numRegions and loads the region
     * rows; otherwise every field keeps its current value. iAID goes into the SQL text as an int.
     */
    public void initializeFromDB(Connection c, int iAID, int recipeVersion) throws Exception{
        Statement statement = null;
        try {
            statement = c.createStatement();
            String queryString = "SELECT * FROM T_SLX_RCP_IA_SENSE_REGION" +
                                " WHERE INSPECTION_AREA_ID = " + iAID;
            ResultSet resultSet = statement.executeQuery(queryString);
            if(resultSet.next()) {
                    iAID = resultSet.getInt("INSPECTION_AREA_ID");
                    numRegions = resultSet.getInt("NUM_REGIONS");
                    // Closed before initializeFromResultSet runs its own query on the same
                    // connection.
                    resultSet.close();
                    initializeFromResultSet(c, recipeVersion, numRegions, iAID);
                }
            Log.out(5,"Initialized SenseRegion from Database");
        } finally {
            if (statement != null)
                statement.close();
        }
    }
    
    /**
     * Arrays are sized from the header's NUM_REGIONS. Extra rows are ignored, and missing rows
     * leave null slots and a fromIA of 0.
     */
    private void initializeFromResultSet(Connection c, int recipeVersion, int numRegs, int iAId) throws Exception {
        Statement statement = null;
        try {
            statement = c.createStatement();
            String queryString = "SELECT * FROM T_SLX_RCP_NUM_SENSE_REGIONS" +
                                 " WHERE INSPECTION_AREA_ID = " + iAId +
                                 " ORDER BY NUM_SENSE_REGIONS_ID";
            ResultSet resultSet = statement.executeQuery(queryString);
                
            // Sizes come from numRegs, so a header count of 0 yields empty arrays whatever rows
            // exist.
            regionType = new int[numRegs];
            fromIA = new int[numRegs];
            regionOrigin = new Coordinate[numRegs];
            regionCount = new Coordinate[numRegs];
            regionSize = new Coordinate[numRegs];
            regionPitch = new Coordinate[numRegs];
            sense = new Sensitivity[numRegs];
            int sensReg = 0;
            // sensReg counts every region while senseIndex counts only type 0 regions: types 0, 1,
            // 0 load Sensitivity indexes 0 and 1 into slots 0 and 2, and slot 1 stays null.
            int senseIndex = 0;
            // next() runs before the bound check, so after numRegs rows one more row is advanced
            // before the loop stops.
            while (resultSet.next() && sensReg < numRegs) {
                    regionType[sensReg]= resultSet.getInt("REGION_TYPE");
                    regionOrigin[sensReg] = new Coordinate();
                    regionOrigin[sensReg].setX(resultSet.getInt("REGION_ORIGIN_X"));
                    regionOrigin[sensReg].setY(resultSet.getInt("REGION_ORIGIN_Y"));
                    regionCount[sensReg] = new Coordinate();
                    regionCount[sensReg].setX(resultSet.getInt("REGION_COUNT_X"));
                    regionCount[sensReg].setY(resultSet.getInt("REGION_COUNT_Y"));
                    regionSize[sensReg] = new Coordinate();
                    regionSize[sensReg].setX(resultSet.getInt("REGION_SIZE_X"));
                    regionSize[sensReg].setY(resultSet.getInt("REGION_SIZE_Y"));
                    regionPitch[sensReg] = new Coordinate();
                    regionPitch[sensReg].setX(resultSet.getInt("REGION_PITCH_X"));
                    regionPitch[sensReg].setY(resultSet.getInt("REGION_PITCH_Y"));
                    fromIA[sensReg] = resultSet.getInt("FROM_IA");
                
                    // Each type 0 region loads the next Sensitivity stored for the area's regions.
                    if( regionType[sensReg] == 0 ) {
                        sense[sensReg] = new Sensitivity();
                        sense[sensReg].initializeFromDB(c,iAId, recipeVersion, KT9X_SENSE_REGION, senseIndex++);
                    }
                    ++sensReg;
                }
            resultSet.close();
        } finally {
            if (statement != null)
                statement.close();
        }
    }
 
    /**
     * Writes in the same order the stream constructor reads. Every array must hold numRegions
     * entries, and sense must be non-null for each type 0 region.
     */
    public void writeSRToStream(DataOutputStream dos, int recipeVersion) throws Exception {
        dos.writeInt(numRegions);
        for( int sensReg = 0; sensReg < numRegions; sensReg++ ) {
            dos.writeInt(regionType[sensReg]);
            dos.writeInt(regionOrigin[sensReg].getX());
            dos.writeInt(regionOrigin[sensReg].getY());
            dos.writeInt(regionCount[sensReg].getX());
            dos.writeInt(regionCount[sensReg].getY());
            dos.writeInt(regionSize[sensReg].getX());
            dos.writeInt(regionSize[sensReg].getY());
            dos.writeInt(regionPitch[sensReg].getX());
            dos.writeInt(regionPitch[sensReg].getY());
            if( regionType[sensReg] == 0 ) {
                sense[sensReg].writeSensToStream(dos, recipeVersion);
            }
            // Reader and writer must use the same version; otherwise each region is off by the
            // four bytes of fromIA.
            if (recipeVersion >= 303)
                dos.writeInt(fromIA[sensReg]);
        }
        Log.out(5,"Wrote SenseRegion to File");
    }
    
    public int getNumRegions(){
        return numRegions;
    }
    
    public void setNumRegions(int numReg){
        numRegions=numReg;
    }
    
    /**
     * The getters return the internal arrays themselves, so changes made by the caller alter this
     * object.
     */
    public int[] getRegType(){
        return regionType;
    }
    
    /**
     * The setters store the given array and leave numRegions alone; keep setNumRegions in step
     * with the array lengths.
     */
    public void setRegType(int[] regType ){
        regionType=regType;
    }
    
    public Coordinate[] getRegOrigin(){
        return regionOrigin;
    }
    
    public void setRegOrigin(Coordinate[] regOrigin){
        regionOrigin=regOrigin;
    }
    
    public Coordinate[] getRegCount(){
        return regionCount;
    }
    
    public void setRegCount(Coordinate[] regCount){
        regionCount=regCount;
    }
    
    public Coordinate[] getRegSize(){
        return regionSize;
    }
    
    public void setRegSize(Coordinate[] regSize){
        regionSize=regSize;
    }
    
    public Coordinate[] getRegPitch(){
        return regionPitch;
    }
    
    public void setRegPitch(Coordinate[] regPitch){
        regionPitch=regPitch;
    }
    
    public void setSense(Sensitivity[] sensitivity) {
        sense = sensitivity;
    }
    
    public Sensitivity[] getSense() {
        return sense;
    }
    
    public int[] getFromIA(){
        return fromIA;
    }
    
    public void setFromIA(int[] newFromIA){
        fromIA = newFromIA;
    }
    
    /**
     * Prints in stream order with the same version gate; the x and y of each coordinate print
     * under the same key.
     */
    public void printSR(int recipeVersion) throws Exception{
        printInt("numRegions",numRegions);
        for(int sensReg=0;sensReg<numRegions;sensReg++){
            printInt("regionType",regionType[sensReg]);
            printInt("regionOrigin",regionOrigin[sensReg].getX());
            printInt("regionOrigin",regionOrigin[sensReg].getY());
            printInt("regionCount",regionCount[sensReg].getX());
            printInt("regionCount",regionCount[sensReg].getY());
            printInt("regionSize",regionSize[sensReg].getX());
            printInt("regionSize",regionSize[sensReg].getY());
            printInt("regionPitch",regionPitch[sensReg].getX());
            printInt("regionPitch",regionPitch[sensReg].getY());
            if(regionType[sensReg]==0)
                sense[sensReg].printSensitivity(recipeVersion);
            if (recipeVersion >= 303)
                printInt("fromIA",fromIA[sensReg]);
        }
    }
    
    /**
     * One line per value: key, two spaces, then the value.
     */
    private void printInt(String key, int dat) {
            System.out.print(key);
            System.out.print("  ");
            System.out.print(dat);
            System.out.println();
        }

}
