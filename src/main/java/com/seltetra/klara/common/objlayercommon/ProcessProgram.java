/*
 * Holds one process-program (recipe) record from T_PROCESS_PROGRAM_KLARA and gives subclasses a
 * frame for per-inspection-area die geometry. Subclasses supply the area count, origin, die size,
 * die numbering, dies inspected and inspected die area. The base class derives totals from these
 * by looping over area indexes 0 to count-1. The identity fields (PP and FM ids, machine type,
 * set, level and program names, revision, system and recipe type) are shared state. The
 * initializeFromDB overloads fill them through initializeFromResultSet, and addToDB or
 * updateIntoDB write them back. Names set through the setters are trimmed, and names loaded as
 * NULL become empty strings, so the query builders can pick their IS NULL branch.
 */
package com.seltetra.klara.common.objlayercommon;

import com.seltetra.klara.common.dbutil.DBSelect;
import com.seltetra.klara.common.htmlutil.HTMLtable;
import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.Double2;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common23xx.FileType23xx;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;
import java.util.Vector;

/**
 * Subclasses must implement the abstract geometry hooks for every index from 0 to
 * getNumberOfInspectionAreas()-1, because the total methods call them over that range.
 */
public abstract class ProcessProgram implements Serializable {

    /**
     * Equal to the literal 1 that addToDB binds into the STORE_STATUS_ENUM column.
     */
    public static final int STORE_STATUS_ENUM = 1;
    /**
     * Filled from PP_ID by initializeFromResultSet, or replaced in addToDB's update branch by the
     * PP_ID found for fmId. That lookup yields 0 when no row matches.
     */
    private int id = 0; // assumes zero is not a loaded id
    private short machineType;
    private String setName = ""; // Setup Name in TV100
    private String levelName = ""; // Level Name in TV100
    private String programName = ""; // Recipe Name in TV100
    private int programRevision; // Revision Number in TV100
    /**
     * Zero means not set. For the SLX, FIVE_XX and SIX_XX machine types, updateIntoDB and
     * addToDB's update branch throw while it is 0.
     */
    private int fmId = 0;
    private short systemType;
    /**
     * Set only through setRecipeType and written only by the insert in addToDB.
     * initializeFromResultSet never reads it, so a loaded object keeps null here, which is bound
     * as SQL NULL.
     */
    private String recipeType;

    /**
     * Defaults the machine type to 3; every other field keeps its initializer.
     */
    public ProcessProgram() {
        machineType = (short) 3;
    }

    /**
     * The base version always throws, so a caller gets a pixel size only from a subclass that
     * overrides this.
     */
    public double getPixelSizeInUM(int iaIdx) throws Exception {
        throw new Exception("Unknown Pixel Size");
    }

    /**
     * Returns "DD" whatever the area index or version.
     */
    public String getInspectionMode(int iaIdx, int ppVersion) throws Exception {
        return "DD";
    }

    // Checks whether a DB record in T_PROCESS_PROGRAM_KLARA exists with some id
    public static boolean doesProcessProgramExist(Connection c, int newPpId) throws Exception {
        // COUNT(*) always yields exactly one row, so the !rs.next() branch is not expected. The
        // method returns true when one or more rows carry the id, duplicates included.
        DBSelect stmt = new DBSelect("T_PROCESS_PROGRAM_KLARA");

        stmt.addCol("COUNT(*)");
        stmt.addWhere("PP_ID", newPpId);
        try {
            ResultSet rs = stmt.execute(c);
            if (!rs.next()) {
                return false; // should never get here
            }
            int count = rs.getInt(1);
            if (count <= 0) {
                return false;
            }
            return true;
        }// end try{}
        finally {
            stmt.close();
        }// end finally
    }// end doesProcessProgramExist(int)

    // Deletes a DB record in T_PROCESS_PROGRAM_KLARA with some id
    public static void deleteProcessProgram(Connection c, int ppID, boolean commit) throws Exception {
        PreparedStatement preparedStatement = null;
        try {
            // The int id is concatenated straight into the statement. Deleting an id with no row
            // affects zero rows and raises no error, because the update count is ignored.
            preparedStatement = c.prepareStatement("DELETE FROM T_PROCESS_PROGRAM_KLARA WHERE PP_ID = " + ppID);
            preparedStatement.executeUpdate();
            // With commit false the delete stays in the caller's open transaction, and the caller
            // must commit or roll back.
            if (commit) {
                c.commit();
            }

        } finally {
            if (null != preparedStatement) {
                preparedStatement.close();
            }
        }
    }

    /**
     * Sets only the machine type; the names stay empty and both ids stay 0.
     */
    public ProcessProgram(short mT) {
        machineType = mT;
    }

    public abstract Coordinate getInspectionAreaOrigin(int iaIndex) throws Exception;

    /**
     * Together with getRowCount, the default describes a 1 x 1 die grid for every area index.
     */
    public int getColumnCount(int iaIndex) throws Exception {
        // This method will be overriden by subclasses that do not
        // "iterate through all dies"
        return 1;
    }

    public int getRowCount(int iaIndex) throws Exception {
        // This method will be overriden by subclasses that do not
        // "iterate through all dies"
        return 1;
    }

    /**
     * By default the KLARF origin is the subclass's inspection-area origin, unchanged.
     */
    public Coordinate getKlarfInspectionAreaOrigin(int iaIndex) throws Exception {
        return (getInspectionAreaOrigin(iaIndex));
    }

    // a single point by default
    public Coordinate getInspectionAreaCenter(int iaIndex) throws Exception {
        return (new Coordinate(1, 1));
    }

    public abstract Coordinate getLocationOnDie(int iaIndex, Coordinate c) throws Exception;

    public void setId(int newId) {
        id = newId;
    }

    public int getId() {
        return id;
    }

    public abstract Coordinate getDieSize(int iaIndex) throws Exception;

    // pitch = size by default; subclasses may override
    public Coordinate getDiePitch(int iaIndex) throws Exception {
        return getDieSize(iaIndex);
    }

    /**
     * Defaults to the full die extent from getDieSize.
     */
    public Coordinate getDieInspectedSize(int iaIndex) throws Exception {
        return getDieSize(iaIndex);
    }

    public abstract int getNumberOfInspectionAreas() throws Exception;

    public abstract int getNumOfDiesInspected(int iaIndex) throws Exception;

    /**
     * Sums the subclass's per-area die counts; for example, three areas with 10, 12 and 0 dies
     * give 22. With zero areas the loop does not run and 0 is returned.
     */
    public int getTotalNumOfDiesInspected() throws Exception {
        int n = getNumberOfInspectionAreas();
        int result = 0;
        for (int i = 0; i < n; i++) {
            result += getNumOfDiesInspected(i);
        }

        return result;
    }// end getTotalNumOfDiesInspected();

    /**
     * Each term comes from getInspectedAreaInSqcm, so a subclass that changes either the die count
     * or the per-die area changes this total.
     */
    public double getTotalInspectedAreaInSqcm() throws Exception {
        int n = getNumberOfInspectionAreas();
        double result = 0.0;

        for (int i = 0; i < n; i++) {
            result += getInspectedAreaInSqcm(i);
        }

        return result;
    }// end getTotalInspectedAreaInSqcm()

    public double getInspectedAreaInSqcm(int iaIndex) throws Exception {
        // inspected area of a die x number of dies inspected.
        double dieInspectedArea = getDieInspectedAreaInSqcm(iaIndex);

        Log.out(10, "Inspected Area of a Die: " + dieInspectedArea);
        // The int die count is promoted to double; for example, 40 dies times 0.5 sqcm per die
        // gives 20.0 sqcm.
        double area = getNumOfDiesInspected(iaIndex) * dieInspectedArea;
        Log.out(10, "Total Inspected Area: " + area);
        return area;
    }// end getInspectedAreaInSqcm(int)

    public abstract double getDieInspectedAreaInSqcm(int iaIndex) throws Exception;

    public abstract Coordinate getDieNumber(int iaIndex, int dieRow, int dieColumn) throws Exception;

    /**
     * Machine types above THREE_XX insert a new row keyed by the current id. Others update the row
     * found through fmId. The commit flag is honored only in the update branch; the insert branch
     * leaves committing to the caller.
     */
    public void addToDB(Connection c, boolean commit) throws Exception {
        if (machineType > InspectionReport.THREE_XX) {
            ResultSet resultSet = null;
            Statement statement = null;

            // RECIPE_DATE_TIME takes the database's sysdate, so only ten placeholders are bound,
            // indexes 1 to 10.
            String query = "INSERT INTO T_PROCESS_PROGRAM_KLARA( " + "PP_ID, "
                    + "FM_ID, "
                    + "MACHINE_TYPE, "
                    + "SET_NAME, "
                    + "LEVEL_NAME, "
                    + "PROGRAM_NAME, "
                    + "PROGRAM_REVISION , "
                    + "SYSTEM_TYPE_ENUM, "
                    + "RECIPE_DATE_TIME, "
                    + "RECIPE_TYPE, "
                    + "STORE_STATUS_ENUM )"
                    + "VALUES( ?, ?, ?, ?, ?, ?, ?, ?, sysdate, ?, ? )";

            try {
                PreparedStatement stmt = c.prepareStatement(query);
                statement = stmt;
                // The short machineType and systemType widen to the int overload of
                // checkNullAndAdd, so a value of -1 in id, fmId, machineType, programRevision or
                // systemType is stored as NULL.
                checkNullAndAdd(stmt, 1, id);
                checkNullAndAdd(stmt, 2, fmId);
                checkNullAndAdd(stmt, 3, machineType);
                checkNullAndAdd(stmt, 4, setName);
                checkNullAndAdd(stmt, 5, levelName);
                checkNullAndAdd(stmt, 6, programName);
                checkNullAndAdd(stmt, 7, programRevision);
                checkNullAndAdd(stmt, 8, systemType);
                checkNullAndAdd(stmt, 9, recipeType);
                checkNullAndAdd(stmt, 10, 1);

                int result = stmt.executeUpdate();
                stmt.close();
                // A zero update count is turned into an exception, so a silent no-op insert does
                // not pass as success.
                if (result <= 0) {
                    throw new Exception("Insert into T_PROCESS_PROGRAM_KLARA failed");
                }
            } catch (Exception e) {
                throw e;
            } finally {
                if (resultSet != null) {
                    resultSet.close();
                }

                if (statement != null) {
                    statement.close();
                }
            }
        } else {
            // The id is overwritten with the PP_ID for fmId before the fmId checks below. It
            // therefore changes even when a check then throws. With several matching rows, the
            // last one read wins.
            int tmp = 0;
            tmp = getPPIDFromFMID(c, fmId);
            setId(tmp);
            Log.out(1, "UPDATE T_PROCESS_PROGRAM_KLARA for FM_ID = " + fmId + "PP_ID = " + getId());
            if (machineType == InspectionReport.SLX) {
                if (fmId == 0) {
                    throw new Exception("FM ID has not been set");
                }
            }
            if (machineType == InspectionReport.FIVE_XX) {
                if (fmId == 0) {
                    throw new Exception("FM ID has not been set");
                }
            }
            if (machineType == InspectionReport.SIX_XX) {
                if (fmId == 0) {
                    throw new Exception("FM ID has not been set");
                }
            }
            PreparedStatement preparedStatement = null;
            try {

                // Only the level name, program name and revision change. The row must match both
                // FM_ID and PP_ID, and the set name, machine type and system type are left as
                // stored.
                String query = "UPDATE T_PROCESS_PROGRAM_KLARA SET LEVEL_NAME=?,PROGRAM_NAME =?,PROGRAM_REVISION =?  WHERE FM_ID=?and PP_ID =?";

                int i = 1;
                preparedStatement = c.prepareStatement(query);
                preparedStatement.setString(i++, getLevelName());
                preparedStatement.setString(i++, getProgramName());
                preparedStatement.setInt(i++, getProgramRevision());
                preparedStatement.setInt(i++, getFmId());
                preparedStatement.setInt(i++, getId());
                preparedStatement.executeUpdate();
                if (commit) {
                    c.commit();
                }

                preparedStatement.close();
                Log.out(1, "UPDATED T_PROCESS_PROGRAM_KLARA ");
            }// end try{}
            finally {
                if (null != preparedStatement) {
                    preparedStatement.close();
                }
            }
        }
    }

    /**
     * Joins the values with single spaces; for example, fmId 7, set "S", level "L", program "P"
     * and revision 2 give "7 S L P 2". Empty names leave adjacent spaces.
     */
    public String toFormattedString() {
        String str = "";

        str += fmId + " " + setName + " "
                + levelName + " "
                + programName + " "
                + programRevision;

        return str;
    }

    /**
     * The query filters on this object's current machineType, so the machine type must be set
     * before calling. prg must not be null, since equals is called on it.
     */
    public void initializeFromDB(Connection c, String set, String lvl, String prg, int rev) throws Exception {
        String queryString = "SELECT * FROM T_PROCESS_PROGRAM_KLARA WHERE MACHINE_TYPE="
                + machineType + " AND "
                + "SET_NAME='" + escapeSqlLiteral(set) + "' AND "
                + "LEVEL_NAME='" + escapeSqlLiteral(lvl) + "' AND "
                + "PROGRAM_NAME = '" + escapeSqlLiteral(prg) + "' AND "
                + "PROGRAM_REVISION=" + rev;

        // An empty program name is matched with IS NULL, because a comparison with '' never
        // matches rows whose column is NULL.
        if (prg.equals("")) {
            queryString = "SELECT * FROM T_PROCESS_PROGRAM_KLARA WHERE MACHINE_TYPE="
                    + machineType + " AND "
                    + "SET_NAME='" + escapeSqlLiteral(set) + "' AND "
                    + "LEVEL_NAME='" + escapeSqlLiteral(lvl) + "' AND "
                    + "PROGRAM_NAME IS NULL "
                    + " AND PROGRAM_REVISION=" + rev;
        }
        initializeFromDB(c, queryString);
    }// end initializeFromDB(c, set, lvl, prg, rev)

    /**
     * Replaces the fields with those of the row whose PP_ID equals ppId, or throws if there is
     * none.
     */
    public void initializeFromDB(Connection c, int ppId) throws Exception {
        String queryString = "SELECT * FROM T_PROCESS_PROGRAM_KLARA WHERE PP_ID=" + ppId;

        initializeFromDB(c, queryString);
    }// end initializeFromDB(c, ppId)

    public boolean existsInDatabase(Connection c) throws Exception {
        // Delegates to the static check using this object's own fields, so programName must not be
        // null.
        boolean result = existsInDatabase(c, machineType, setName, levelName, programName, programRevision);

        return result;
    }// end existsInDatabase()

    /**
     * Find FM id related to this PP.
     *
     * @param con - current connection.
     * @return - "0" when not found or FM ID value.
     * @throws Exception
     */
    public int resolveFmIdFromDatabase(Connection con) throws Exception {
        // Searches T_FILE_MASTER, not the process-program table, and leaves the fmId field
        // unchanged; the caller must call setFmId with the result.
        int resolvedppFmId = 0;
        StringBuffer queryString = new StringBuffer();
        queryString.append("select ");
        queryString.append("FM_ID");
        queryString.append(" from ");
        queryString.append("T_FILE_MASTER");
        queryString.append(" where ");
        queryString.append("FILE_TYPE" + "= ? and ");
        queryString.append("SET_NAME" + " = ? and ");
        queryString.append("LEVEL_NAME" + " = ? and ");
        queryString.append("PROGRAM_REVISION" + " = ? ");

        // The program-name clause is added only for a non-blank name, so a blank name matches any
        // program name. The second hasValue check must stay in step with this one, or parameter 5
        // would be missing or extra.
        if (hasValue(getProgramName())) {
            queryString.append(" and PROGRAM_NAME" + " = ? ");
        }
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            pstmt = con.prepareStatement(queryString.toString());
            // The file-type key depends only on whether the machine type is TWO_XX; every other
            // machine type uses the SETUP_300 key.
            pstmt.setString(1, getMachineType() == InspectionReport.TWO_XX ? FileType23xx.SETUP_200.getKey()
                    : FileType23xx.SETUP_300.getKey());
            pstmt.setString(2, getSetName());
            pstmt.setString(3, getLevelName());
            pstmt.setInt(4, getProgramRevision());
            if (hasValue(getProgramName())) {
                pstmt.setString(5, getProgramName());
            }

            rs = pstmt.executeQuery();

            // Only the first row is read, and the query has no ORDER BY, so with several matches
            // the FM_ID returned is whichever row comes first.
            if (rs.next()) {
                resolvedppFmId = rs.getInt(1);
            }

            rs.close();
            pstmt.close();
            // Nulling the handles after the explicit closes keeps the finally block from closing
            // them a second time.
            rs = null;
            pstmt = null;
        }//end try{}
        finally {
            if (null != rs) {
                rs.close();
                rs = null;
            }
            if (null != pstmt) {
                pstmt.close();
                pstmt = null;
            }
        }//end finally

        return resolvedppFmId;
    }//end resolveFmIdFromDatabase(con)

    private boolean hasValue(String data) {
        // Whitespace-only text counts as empty; for example, "  " gives false while " A " gives
        // true.
        return (null != data && data.trim().length() > 0);
    }

    // doubles single quotes so the value stays inside its SQL string literal
    private static String escapeSqlLiteral(String value) {
        // For example, A'B becomes A''B; a null argument is returned as null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Returns true when at least one row matches, so duplicate rows also give true. programnm must
     * not be null, since equals is called on it below.
     */
    public static boolean existsInDatabase(Connection c, short mcType, String setnm, String levelnm, String programnm, int programrevision) throws Exception {
        String queryString = "SELECT * FROM T_PROCESS_PROGRAM_KLARA WHERE MACHINE_TYPE="
                + mcType + " AND "
                + "SET_NAME='" + escapeSqlLiteral(setnm) + "' AND "
                + "LEVEL_NAME='" + escapeSqlLiteral(levelnm) + "' AND "
                + "PROGRAM_NAME = '" + escapeSqlLiteral(programnm) + "' AND "
                + "PROGRAM_REVISION=" + programrevision;

        if (programnm.equals("")) {
            queryString = "SELECT * FROM T_PROCESS_PROGRAM_KLARA WHERE MACHINE_TYPE="
                    + mcType + " AND "
                    + "SET_NAME='" + escapeSqlLiteral(setnm) + "' AND "
                    + "LEVEL_NAME='" + escapeSqlLiteral(levelnm) + "' AND "
                    + "PROGRAM_NAME IS NULL "
                    + " AND PROGRAM_REVISION=" + programrevision;
        }//end if (programnm .equals("")) {

        Log.out(7, queryString);
        boolean exists = false;
        Statement statement = null;
        ResultSet resultSet = null;

        try {
            statement = c.createStatement();
            resultSet = statement.executeQuery(queryString);

            if (resultSet.next()) {
                exists = true;
            }
        }// end try{}
        finally {
            if (resultSet != null) {
                resultSet.close();
            }

            if (statement != null) {
                statement.close();
            }
        }

        return exists;
    }// end existsInDatabase()

    private void initializeFromDB(Connection c, String queryString) throws Exception {
        Statement statement = null;
        ResultSet resultSet = null;

        try {
            statement = c.createStatement();
            resultSet = statement.executeQuery(queryString);

            int numFound = 0;

            // Each matching row is loaded in turn, so with several matches the fields end up
            // holding the last row's values.
            while (resultSet.next()) {
                initializeFromResultSet(c, resultSet);

                numFound++;
            }

            // When nothing matches, the fields are left untouched and the exception is thrown; the
            // finally block still closes the statement.
            if (numFound == 0) {
                throw new Exception("Process Program not found");
            }
        }// end try{}
        finally {
            if (resultSet != null) {
                resultSet.close();
            }

            if (statement != null) {
                statement.close();
            }
        }
    }// end initializeFromDB(c, queryString)

    /**
     * Reads the row the cursor is already on, so the caller must have advanced it with next().
     * NULL numeric columns come back as 0 through getInt or getShort. NULL names become empty
     * strings.
     */
    public void initializeFromResultSet(Connection c, ResultSet resultSet) throws
            Exception {
        id = resultSet.getInt("PP_ID");
        fmId = resultSet.getInt("FM_ID");
        machineType = resultSet.getShort("MACHINE_TYPE");
        setName = resultSet.getString("SET_NAME");
        if (setName == null) {
            setName = "";
        }

        levelName = resultSet.getString("LEVEL_NAME");
        if (levelName == null) {
            levelName = "";
        }

        programName = resultSet.getString("PROGRAM_NAME");
        if (programName == null) {
            programName = "";
        }

        programRevision = resultSet.getInt("PROGRAM_REVISION");

        systemType = resultSet.getShort("SYSTEM_TYPE_ENUM");
    }// end initializeFromResultSet(c)

    public void setMachineType(short newMachineType) {
        machineType = newMachineType;
    }

    public short getMachineType() {
        return machineType;
    }

    /**
     * The argument must not be null, because trim is called on it; for example, " L1 " is stored
     * as "L1". The other name setters follow the same rule.
     */
    public void setSetName(String newSetName) {
        setName = newSetName;
        setName = setName.trim();
    }

    public String getSetName() {
        return setName;
    }

    public void setLevelName(String newLevelName) {
        levelName = newLevelName;
        levelName = levelName.trim();
    }

    public String getLevelName() {
        return levelName;
    }

    public void setProgramName(String newProgramName) {
        programName = newProgramName;
        programName = programName.trim();
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramRevision(int newProgramRevision) {
        programRevision = newProgramRevision;
    }

    public int getProgramRevision() {
        return programRevision;
    }

    public void setFmId(int newFmId) {
        fmId = newFmId;
    }

    public int getFmId() {
        return fmId;
    }

    /**
     * Reads MACHINE_TYPE through getByte even though the field is a short, and returns the first
     * row's value. It throws when no row has the id.
     */
    public static byte getMachineTypeFromDB(Connection c, int ppId) throws Exception {
        String queryString = "SELECT MACHINE_TYPE FROM T_PROCESS_PROGRAM_KLARA WHERE PP_ID="
                + ppId;
        Statement statement = null;
        ResultSet resultSet = null;

        try {
            statement = c.createStatement();
            resultSet = statement.executeQuery(queryString);

            if (resultSet.next()) {
                byte result = resultSet.getByte("MACHINE_TYPE");
                return result;
            } else {
                throw new Exception("Process Program not found with id = " + ppId);
            }
        }// end try{}
        finally {
            if (resultSet != null) {
                resultSet.close();
            }

            if (statement != null) {
                statement.close();
            }
        }
    }// end getMachineTypeFromDB(c, ppid)

    public void setSystemType(short newSystemType) {
        systemType = newSystemType;
    }

    public short getSystemType() {
        return systemType;
    }

    /**
     * Uses only the given FM id, not this object's fields. With several rows the last timestamp
     * read is kept. It returns null when no row exists or when a SQLException is caught and
     * logged.
     */
    public Timestamp getRecipeDateTime(Connection con, int currFmId) throws Exception {
        Timestamp recipeDateTime = null;
        Statement statement = con.createStatement();

        ResultSet rs = null;

        try {
            String query = "select inserted_date_time from t_file_master where fm_id = " + currFmId;

            rs = statement.executeQuery(query);
            while (rs.next()) {
                recipeDateTime = rs.getTimestamp("inserted_date_time");
            }
            statement.close();
            rs.close();
        }// end try{}
        catch (SQLException sqlEX) {
            Log.out(1, "SQL Exception, vendor code = " + sqlEX.getErrorCode());
            Log.out(1, "SQL Exception, msg = " + sqlEX.getMessage());
            recipeDateTime = null;
        }// end catch(SQLException)
        finally {
            if (rs != null) {
                rs.close();
            }

            if (statement != null) {
                statement.close();
            }
        }

        return recipeDateTime;
    }

    /**
     * Rewrites every identity column of the row keyed by this id, and sets PP_ID to the same value
     * it is matched on. RECIPE_TYPE and STORE_STATUS_ENUM are not written, and nothing is
     * committed here.
     */
    public void updateIntoDB(Connection c) throws Exception {
        // For these three machine types the record must already be linked to a file-master entry
        // before it can be written.
        if (machineType == InspectionReport.SLX) {
            if (fmId == 0) {
                throw new Exception("FM ID has not been set");
            }
        }

        if (machineType == InspectionReport.FIVE_XX) {
            if (fmId == 0) {
                throw new Exception("FM ID has not been set");
            }
        }

        if (machineType == InspectionReport.SIX_XX) {
            if (fmId == 0) {
                throw new Exception("FM ID has not been set");
            }
        }

        PreparedStatement preparedStatement = null;
        try {
            preparedStatement = c.prepareStatement(
                    "UPDATE T_PROCESS_PROGRAM_KLARA SET "
                    + "PP_ID = ?, "
                    + "FM_ID = ?, "
                    + "MACHINE_TYPE = ?, "
                    + "SET_NAME = ?, "
                    + "LEVEL_NAME = ?, "
                    + "PROGRAM_NAME = ?, "
                    + "PROGRAM_REVISION = ?, "
                    + "SYSTEM_TYPE_ENUM = ?, "
                    + "RECIPE_DATE_TIME = ? "
                    + "WHERE PP_ID = ?");

            int i = 1;
            preparedStatement.setInt(i++, getId());
            preparedStatement.setInt(i++, getFmId());
            preparedStatement.setShort(i++, getMachineType());
            preparedStatement.setString(i++, getSetName());
            preparedStatement.setString(i++, getLevelName());
            preparedStatement.setString(i++, getProgramName());
            preparedStatement.setInt(i++, getProgramRevision());

            preparedStatement.setShort(i++, getSystemType());
            // RECIPE_DATE_TIME is taken from the file master's insertion time for fmId. It is
            // bound as NULL when that lookup finds nothing or fails.
            preparedStatement.setTimestamp(i++, getRecipeDateTime(c, getFmId()));

            preparedStatement.setInt(i++, getId());

            preparedStatement.executeUpdate();
            preparedStatement.close();

        }// end try{}
        finally {
            if (null != preparedStatement) {
                preparedStatement.close();
            }
        }
    }// end updateIntoDB(Connection)

    /**
     * Adds eight label/value rows in a fixed order, turning numbers to text by concatenation with
     * "".
     */
    public void addToHTMLTable(HTMLtable table) throws Exception {
        table.add("PP ID", "" + getId());
        table.add("FM ID", "" + getFmId());
        table.add("Machine Type", "" + getMachineType());
        table.add("Set Name", getSetName());
        table.add("Level Name", getLevelName());
        table.add("Program Name", getProgramName());
        table.add("Program Revision", "" + getProgramRevision());
        table.add("System Type", "" + getSystemType());
    }

    /**
     * The base returns null to mean no alignment points, so callers must check for null before
     * using the result.
     */
    public Vector getAlignmentPointsXLink() {
        return null;
    }

    public Vector getAlignmentPoints() {
        return null;
    }

    /**
     * Default sample size of 127.0 by 127.0 mm, unless a subclass overrides it.
     */
    public Double2 getSampleSizeInMM() throws Exception {
        return new Double2(127.0, 127.0);
    }

    // Returns the PP_ID stored for the given FM_ID, or 0 if there is none
    private int getPPIDFromFMID(Connection con, int fmID) throws Exception {
        String query = null;
        Statement stmt = null;
        int ppid = 0;
        // If several rows share the FM_ID, the loop keeps the last PP_ID read.
        query = "select PP_ID from T_PROCESS_PROGRAM_KLARA where FM_ID = " + fmID;

        ResultSet rs = null;
        try {
            stmt = con.createStatement();

            rs = stmt.executeQuery(query);

            while (rs.next()) {
                ppid = rs.getInt("PP_ID");
            }// end while(rs.next())
        }// end try{}
        finally {
            if (stmt != null) {
                stmt.close();
            }

            if (rs != null) {
                rs.close();
            }
        }

        return ppid;
    }

    /**
     * The value is consumed only by the insert branch of addToDB.
     */
    public void setRecipeType(String recipeType){
        this.recipeType=recipeType;
    }
    
    /**
     * A null string is bound as a VARCHAR NULL rather than passed to setString.
     */
    public void checkNullAndAdd(PreparedStatement stmt, int index, String variable) throws Exception {
		if (variable == null) {
			stmt.setNull(index, Types.VARCHAR);
		} else {
			stmt.setString(index, variable);
		}
	}

	/**
	 * -1 is the sentinel for SQL NULL; for example, a programRevision of -1 is stored as NULL,
	 * while 0 is stored as 0.
	 */
	public void checkNullAndAdd(PreparedStatement stmt, int index, int value) throws Exception {
		if (value == -1) {
			stmt.setNull(index, Types.INTEGER);
		} else {
			stmt.setInt(index, value);
		}
	}

	/**
	 * Same sentinel rule as the int overload, with -1L bound as a BIGINT NULL.
	 */
	public void checkNullAndAdd(PreparedStatement stmt, int index, long value) throws Exception {
		if (value == -1L) {
			stmt.setNull(index, Types.BIGINT);
		} else {
			stmt.setLong(index, value);
		}
	}

	/**
	 * A non-null date is bound as a Timestamp with the same milliseconds, so its time of day is
	 * kept; null is bound as a DATE NULL.
	 */
	public void checkNullAndAdd(PreparedStatement stmt, int index, Date date) throws Exception {
		if (date == null) {
			stmt.setNull(index, Types.DATE);
		} else {
			stmt.setTimestamp(index, new Timestamp(date.getTime()));
		}
	}

}// end class
