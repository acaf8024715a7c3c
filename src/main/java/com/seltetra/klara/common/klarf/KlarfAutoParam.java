package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.ktutil.Log;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

/**
 * One row of T_XLINK_GEN. A new object not loaded from the table writes "Disabled" to the three
 * tape, realcomm and ethercomm columns, empty strings for isType and isSrc, and 0 for profileId.
 */
public class KlarfAutoParam implements Comparable, Serializable {
    private String isType = "";
    private int profileId;
    private String isSrc = "";
    private String tapeSrc = "Disabled";
    private String realcommSrc = "Disabled";
    private String ethercommSrc = "Disabled";

    public KlarfAutoParam() {

    }

    /****************************************************************************
     Updates the varibale isType the new value passed.

     @param newIsType new value for isType variable
     *****************************************************************************/
    public void setIsType(String newIsType) {
        isType = newIsType;
    }

    /*****************************************************************************
     Returns the value of the variable isType

     @return value of variable isType
     ******************************************************************************/
    public String getIsType() {
        return isType;
    }

    /****************************************************************************
     Updates the varibale profileId the new value passed.

     @param newProfileId new value for profileId variable
     *****************************************************************************/
    public void setProfileId(int newProfileId) {
        profileId = newProfileId;
    }

    /*****************************************************************************
     Returns the value of the variable profileId

     @return value of variable profileId
     ******************************************************************************/
    public int getProfileId() {
        return profileId;
    }

    /****************************************************************************
     Updates the varibale isSrc the new value passed.

     @param newIsSrc new value for isSrc variable
     *****************************************************************************/
    public void setIsSrc(String newIsSrc) {
        isSrc = newIsSrc;
    }

    /*****************************************************************************
     Returns the value of the variable isSrc

     @return value of variable isSrc
     ******************************************************************************/
    public String getIsSrc() {
        return isSrc;
    }

    /****************************************************************************
     Updates the varibale tapeSrc the new value passed.

     @param newTapeSrc new value for tapeSrc variable
     *****************************************************************************/
    public void setTapeSrc(String newTapeSrc) {
        tapeSrc = newTapeSrc;
    }

    /*****************************************************************************
     Returns the value of the variable tapeSrc

     @return value of variable tapeSrc
     ******************************************************************************/
    public String getTapeSrc() {
        return tapeSrc;
    }

    /****************************************************************************
     Updates the varibale realcommSrc the new value passed.

     @param newRealcommSrc new value for realcommSrc variable
     *****************************************************************************/
    public void setRealcommSrc(String newRealcommSrc) {
        realcommSrc = newRealcommSrc;
    }

    /*****************************************************************************
     Returns the value of the variable realcommSrc

     @return value of variable realcommSrc
     ******************************************************************************/
    public String getRealcomSrc() {
        return realcommSrc;
    }

    /****************************************************************************
     Updates the varibale ethercommSrc the new value passed.

     @param newEthercommSrc new value for ethercommSrc variable
     *****************************************************************************/
    public void setEthercommSrc(String newEthercommSrc) {
        ethercommSrc = newEthercommSrc;
    }

    /*****************************************************************************
     Returns the value of the variable ethercommSrc

     @return value of variable ethercommSrc
     ******************************************************************************/
    public String getEthercomSrc() {
        return ethercommSrc;
    }

    /*****************************************************************************
     Deletes all the autoParam setup records

     @param c  Connection to db
     ******************************************************************************/
    public static void deleteAuto(Connection c) throws Exception {
        PreparedStatement preparedStatement = null;
        try {
            // This removes every row with no filter. Rows come back only through addToDB.
            String insertStatement = "DELETE FROM T_XLINK_GEN";
            preparedStatement = c.prepareStatement(insertStatement);
            preparedStatement.executeUpdate();
        } finally {
            // The statement is closed in finally even when executeUpdate throws. The exception
            // still reaches the caller.
            if (preparedStatement != null)
                preparedStatement.close();
        }
    }

    /*****************************************************************************
     Adds the Auto parameter to Database

     @param c  Connection to db
     ******************************************************************************/
    public void addToDB(Connection c) throws Exception {
        PreparedStatement preparedStatement = null;
        try {
            String insertStatement = "INSERT INTO T_XLINK_GEN(IS_TYPE, PROFILE_ID, IS_SRC, " +
                    "TAPE_SRC, REALCOMM_SRC, ETHERCOMM_SRC) " +
                    "VALUES ( ?, ?, ?, ?, ?, ?)";
            preparedStatement = c.prepareStatement(insertStatement);
            // JDBC placeholders are numbered from 1. The order of the set calls must match the
            // column list: IS_TYPE, PROFILE_ID, IS_SRC, TAPE_SRC, REALCOMM_SRC, ETHERCOMM_SRC. A
            // new column needs a "?" and a set call in the same position.
            int i = 1;
            preparedStatement.setString(i++, getIsType());
            preparedStatement.setInt(i++, getProfileId());
            preparedStatement.setString(i++, getIsSrc());
            preparedStatement.setString(i++, getTapeSrc());
            preparedStatement.setString(i++, getRealcomSrc());
            preparedStatement.setString(i++, getEthercomSrc());
            preparedStatement.executeUpdate();
            Log.out(1, "inserted into T_XLINK_GEN ");
        } finally {
            if (preparedStatement != null)
                preparedStatement.close();
        }
    }

    /*****************************************************************************
     Initializes the auto parameter object from a row of the T_XLINK_GEN table.

     @param c         Connection to db
     @param resultSet Contains the data from the T_XLINK_GEN table
     ******************************************************************************/
    public void initializeFromResultSet(Connection c, ResultSet resultSet)
            throws Exception {

        // Columns are read by name, so their order in the table does not matter. A NULL string
        // column replaces the default with null, and a NULL PROFILE_ID reads as 0.
        setIsType(resultSet.getString("IS_TYPE"));
        setProfileId(resultSet.getInt("PROFILE_ID"));
        setIsSrc(resultSet.getString("IS_SRC"));
        setTapeSrc(resultSet.getString("TAPE_SRC"));
        setRealcommSrc(resultSet.getString("REALCOMM_SRC"));
        setEthercommSrc(resultSet.getString("ETHERCOMM_SRC"));
    }

    /*****************************************************************************
     Returns all the records of the variable autoParam setup

     @param c Connection to db
     @return Vector containing all the T_XLINK_GEN records.
     ******************************************************************************/
    public static Vector getAllFromDB(Connection c) throws Exception {
        // Returns an empty Vector, never null, when the table has no rows. Rows come back in
        // whatever order the database returns them.
        Vector params = new Vector();
        Statement statement = null;
        try {
            statement = c.createStatement();
            String queryString = "SELECT * FROM T_XLINK_GEN";
            ResultSet resultSet = statement.executeQuery(queryString);
            while (resultSet.next()) {
                KlarfAutoParam param = new KlarfAutoParam();
                param.initializeFromResultSet(c, resultSet);
                params.addElement(param);
            }
            resultSet.close();
        } finally {
            if (statement != null)
                statement.close();
        }
        return params;
    }

    /*****************************************************************************
     Returns the KTGen format of the auto parameter setup

     @return string containing the KTGen format of the auto parameter setup
     ******************************************************************************/
    public String toKTString() throws Exception {
        String result = "";

        // This is a fixed-width layout: 7 spaces, then isSrc, 10 spaces, tape, 8 spaces, realcomm,
        // 8 spaces, ethercomm. isType and profileId are not written. With isSrc "A" and defaults
        // the result is "       A          Disabled        Disabled        Disabled\n ". The
        // trailing space after the newline indents whatever is appended next.
        result += "       " + getIsSrc() + "          " + getTapeSrc() + "        " +
                getRealcomSrc() + "        " + getEthercomSrc() + "\n ";

        return result;
    }

    /**
     * Orders by profileId. It returns 0 when profileId matches, -1 when this profileId is
     * smaller and 1 when it is larger. A non-KlarfAutoParam argument fails the cast with
     * ClassCastException.
     */
    public int compareTo(Object o) {
        if (getProfileId() == ((KlarfAutoParam) o).getProfileId()) {
            return 0;
        }
        return getProfileId() < ((KlarfAutoParam) o).getProfileId() ? -1 : 1;
    }

}
