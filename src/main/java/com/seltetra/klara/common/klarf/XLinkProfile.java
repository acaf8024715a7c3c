/*
 * Maps one row of T_XLINK_PROFILE to a KlarfParam subclass that holds a type code and five integer
 * ids of linked parameter records, and moves it to and from the database over a connection
 * supplied by the caller. Reading goes through initializeFromResultSet, which getAllFromDB and
 * createFromDB call once per row to copy each column into the inherited fields and the local ones.
 * addToDB and addToDBNameCheck take a fresh id from the S_XLINK_PROFILE sequence when the id is
 * -1, and otherwise delete the stored row first; they then insert all eleven columns. updateIntoDB
 * rewrites the row in place. deleteProfile can first refuse when T_XLINK_GEN still refers to the
 * profile.
 */
package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.dbutil.DBSelect;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

/**
* XLINK PROFILE
*
*/
public class XLinkProfile extends KlarfParam implements Serializable {


    /**
     * Holds one of R2R, R2W or W2R. setType and the database read accept any short, but
     * getPrefixedName throws for any value outside those three.
     */
    private short type = R2R;

    /**
     * These are stored in the XLINK_*_ID columns. Each starts at 1 and keeps that value until a
     * constructor, a setter or initializeFromResultSet replaces it.
     */
    private int reticleParamId = 1;
    private int stepperParamId = 1;
    private int cullParamId = 1;
    private int distributionParamId = 1;
    private int waferParamId = 1;

    /**
     * These are the values of the PROFILE_TYPE column, and getAllFromDB filters on them.
     * XMLProfileGenerator maps the same numbers 1, 2 and 3 to the same three labels when it names
     * files.
     */
    public final static short R2R = 1;
    public final static short R2W = 2;
    public final static short W2R = 3;

    /**
    * Creates a new empty XLinkProfile with the id given
    *
    * @param newId the id
    */

    public XLinkProfile(int newId) { 
        // Only the id is set, so type stays R2R and every linked id stays 1. getAllFromDB and
        // createFromDB fill the rest afterwards through initializeFromResultSet.
        super( newId );
    }



    /**
    * Creates a new XLinkProfile with the parameters given
    *
    */

    public XLinkProfile(int newId, String newName, String newDescription, short newType,
                        int newReticleParamId, int newStepperId, int newCullId, int newDistributionParamId) {

        super(newId, newName, newDescription );
        type = newType;
        reticleParamId = newReticleParamId;
        stepperParamId = newStepperId;
        cullParamId = newCullId;
        // waferParamId is not among the arguments, so it keeps its default of 1. The nine-argument
        // constructor below sets it.
        distributionParamId = newDistributionParamId;
    }



    /**
    * Creates a new XLinkProfile with the parameters given
    *
    */
    public XLinkProfile(int newId, String newName, String newDescription, short newType,
                        int newReticleParamId, int newStepperId, int newCullId, int newDistributionParamId, int newWaferId) {

        super(newId, newName, newDescription );
        type = newType;
        reticleParamId = newReticleParamId;
        stepperParamId = newStepperId;
        cullParamId = newCullId;
        distributionParamId = newDistributionParamId;
        waferParamId = newWaferId;
    }




    public void setReticleParamId(int newReticleParamId) {reticleParamId = newReticleParamId;}
    public int getReticleParamId() {return reticleParamId;}

    public void setCullParamId(int newCullParamId) {cullParamId = newCullParamId;}
    public int getCullParamId() {return cullParamId;}

    public void setStepperParamId(int newStepperParamId) {stepperParamId = newStepperParamId;}
    public int getStepperParamId() {return stepperParamId;}

    public void setWaferParamId(int newWaferParamId) {waferParamId = newWaferParamId;}
    public int getWaferParamId() {return waferParamId;}

    public void setType(short newType) {type = newType;}
    public short getType() {return type;}


    /**
    * Initializes the properties from a result set.
    * Each record in the result set should look like the following
    * XLINK_PROFILE_ID | PROFILE_NAME | LAST_MODIFIED | DESCRIPTION | MASTER | XLINK_RETICLE_ID | XLINK_STEPPER_ID
    *                 | XLINK_CULL_ID | XLINK_DISTRIBUTION_ID | PROFILE_TYPE | XLINK_WAFER_ID
    *
    * @param c the database connection
    * @param resultSet the database result set
    */
    public void initializeFromResultSet( Connection c, ResultSet resultSet ) throws Exception {

        // Columns are read by name, so their order in a SELECT * result does not matter, but every
        // listed column must be present or the getter throws an SQLException.
        int newId = resultSet.getInt("XLINK_PROFILE_ID");
        // The row's id replaces whatever id the object was built with. getAllFromDB relies on
        // this, because it builds each object with -1.
        setId(newId);
        setName(resultSet.getString("PROFILE_NAME"));
        Timestamp ts = resultSet.getTimestamp("LAST_MODIFIED");
        // The JDBC Timestamp becomes the Calendar kept by the base class. addToDB and updateIntoDB
        // turn it back with KTUtil.toTimestamp.
        setLastModified(KTUtil.toCalendar(ts));
        setDescription(resultSet.getString("DESCRIPTION"));
        setMaster(resultSet.getBoolean("MASTER"));
        reticleParamId = resultSet.getInt("XLINK_RETICLE_ID");
        stepperParamId = resultSet.getInt("XLINK_STEPPER_ID");
        cullParamId = resultSet.getInt("XLINK_CULL_ID");
        distributionParamId = resultSet.getInt("XLINK_DISTRIBUTION_ID");
        type = resultSet.getShort("PROFILE_TYPE");
        // getInt returns 0 for an SQL NULL, so a profile without a wafer id is read as 0, not as
        // the field default of 1.
        waferParamId = resultSet.getInt("XLINK_WAFER_ID");
    }

    /**
    * delete a XLink profile by the profile id
    *
    * @param c the database connection
    * @param profileID the id of xlink profile to be deleted
    * @param checkInAutoXLink if true, fails when the profile is used in Auto X-LINK
    */
    public static void deleteProfile(Connection c, int profileID, boolean checkInAutoXLink) throws Exception {

        // With checkInAutoXLink true, the delete is refused when any T_XLINK_GEN row has this
        // PROFILE_ID. The exception then lists the inspection-station type of every such row.
        if (checkInAutoXLink) {
            DBSelect select = new DBSelect("T_XLINK_GEN");
            select.addWhere("PROFILE_ID",profileID);

            try {
                ResultSet rs = select.execute(c);
                String str = "";
                int count = 0;
                while (rs.next())
                {
                    count++;
                    KlarfAutoParam param = new KlarfAutoParam();
                    param.initializeFromResultSet(c, rs);
                    // The separator goes before every entry except the first. Three matching rows
                    // whose types are X, Y and Z therefore produce "X, Y, Z".
                    if (count > 1) str = str + ", ";
                    str = str + param.getIsType();

                }
                // The throw is inside the try, so the finally still closes the select, and the
                // DELETE below is never reached.
                if (count > 0) throw new Exception("The profile is being used in Auto X-LINK for the following Inspection Stations : " + str);
            }
            finally {
                select.close();
            }
        }


        PreparedStatement preparedStatement = null;
        try {
            preparedStatement = c.prepareStatement(
                "DELETE FROM T_XLINK_PROFILE WHERE XLINK_PROFILE_ID = " + profileID);
            // When no row has the id, zero rows are affected and no exception is raised. This lets
            // addToDB call deleteProfile before every insert of an existing id.
            preparedStatement.executeUpdate();
        }
        finally {
            if ( preparedStatement != null ) preparedStatement.close();
        }
        Log.out(1, "deleted from T_XLINK_PROFILE ");
    }

    /**
    * Adds a new XLink profile to the database
    *
    * @param c the database connection
    */
    public void addToDB( Connection c ) throws Exception {
        // An id of -1 marks a profile that was never stored, and the sequence supplies its id. Any
        // other id is treated as a replacement: the old row is removed without the T_XLINK_GEN
        // check, and the insert reuses the same id.
        if (getId() == -1) {
            int tmp = KTUtil.getNextVal( c, "S_XLINK_PROFILE");
            setId(tmp);
        }
        else
            // delete any existing record with this id before inserting
            deleteProfile(c, getId(), false);

        PreparedStatement preparedStatement = null;
        try {
            // The column list and the eleven placeholders must stay in the same order as the
            // setter calls below, which advance the running index i from 1 to 11.
            preparedStatement = c.prepareStatement(
                "INSERT INTO T_XLINK_PROFILE(" +
                    "XLINK_PROFILE_ID, " +
                    " PROFILE_NAME, " +
                    "LAST_MODIFIED, " +
                    "DESCRIPTION, " +
                    "MASTER, " +
                    "XLINK_RETICLE_ID, " +
                    "XLINK_STEPPER_ID, " +
                    "XLINK_CULL_ID, " +
                    "XLINK_DISTRIBUTION_ID, " +
                    "PROFILE_TYPE, " +
                    "XLINK_WAFER_ID) " +
                    "VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
            int i = 1;
            preparedStatement.setInt(i++, getId());
            preparedStatement.setString(i++, getName());
            Timestamp sTimestamp = KTUtil.toTimestamp(getLastModified());
            preparedStatement.setTimestamp(i++, sTimestamp );
            preparedStatement.setString(i++, getDescription());
            preparedStatement.setBoolean(i++, isMaster());
            preparedStatement.setInt(i++, reticleParamId);
            preparedStatement.setInt(i++, stepperParamId);
            preparedStatement.setInt(i++, cullParamId);
            preparedStatement.setInt(i++, distributionParamId);
            preparedStatement.setShort(i++, type);
            preparedStatement.setInt( i++, waferParamId);

            preparedStatement.executeUpdate();
            Log.out(1, "inserted into T_XLINK_PROFILE ");
        }
        finally {
            if ( preparedStatement != null ) preparedStatement.close();
        }
    }

    /**
    * Updates a XLink profile in the database
    *
    * @param c the database connection
    */
    public void updateIntoDB( Connection c ) throws Exception {

        PreparedStatement preparedStatement = null;
        try {
            // The id is written back into XLINK_PROFILE_ID and is also used in the WHERE clause,
            // so parameters 1 and 12 both get getId(). When no row matches, nothing changes and no
            // exception is raised.
            preparedStatement = c.prepareStatement(
                "UPDATE T_XLINK_PROFILE SET " +
                    "XLINK_PROFILE_ID = ?, " +
                    "PROFILE_NAME = ?, " +
                    "LAST_MODIFIED = ?, " +
                    "DESCRIPTION = ?, " +
                    "MASTER = ?, " +
                    "XLINK_RETICLE_ID = ?, " +
                    "XLINK_STEPPER_ID = ?, " +
                    "XLINK_CULL_ID = ?,  " +
                    "XLINK_DISTRIBUTION_ID = ?, " +
                    "PROFILE_TYPE = ?,  " +
                    "XLINK_WAFER_ID = ? " +
                    "WHERE XLINK_PROFILE_ID = ?");

            int i = 1;
            preparedStatement.setInt(i++, getId());
            preparedStatement.setString(i++, getName());
            Timestamp  sTimestamp = KTUtil.toTimestamp(getLastModified());
            preparedStatement.setTimestamp(i++, sTimestamp );
            preparedStatement.setString(i++, getDescription());
            preparedStatement.setBoolean(i++, isMaster());
            preparedStatement.setInt(i++, reticleParamId);
            preparedStatement.setInt(i++, stepperParamId);
            preparedStatement.setInt(i++, cullParamId);
            preparedStatement.setInt(i++, distributionParamId);
            preparedStatement.setShort(i++, type);
            preparedStatement.setInt(i++, waferParamId);
            preparedStatement.setInt(i++, getId());
            preparedStatement.executeUpdate();
            preparedStatement.close();
        }
        finally {
            if ( preparedStatement != null ) preparedStatement.close();
        }

    }

    /**
    * Creates a vector of XLinkProfile objects, one for every profile of the given type in the database
    *
    * @param c the database connection
    * @param typ the profile type
    * @return vector of XLinkProfile objects
    */
    public static Vector getAllFromDB ( Connection c, short typ ) throws Exception {

        // Profiles come back in ascending XLINK_PROFILE_ID order. When no row has the given type,
        // the Vector is empty.
        Vector profiles = new Vector();
        Statement statement = null;
        try {
            statement = c.createStatement();

            String queryString = "SELECT * FROM T_XLINK_PROFILE WHERE PROFILE_TYPE = " + typ + " ORDER BY XLINK_PROFILE_ID";
            ResultSet resultSet = statement.executeQuery( queryString);

            while ( resultSet.next() ) {
                // initializeFromResultSet overwrites the -1 with the row's own id.
                XLinkProfile profile = new XLinkProfile( -1 );
                profile.initializeFromResultSet( c, resultSet );
                profiles.addElement( profile );
            }

            resultSet.close();
        }
        finally {
            if ( statement != null ) statement.close();
        }

        return profiles;
    }




    public void setDistributionParamId(int newDistributionParamId) {distributionParamId = newDistributionParamId;}
    public int getDistributionParamId() {return distributionParamId;}

    /**
     * Loads the profile whose id is newId, or throws an Exception naming the id when no row
     * matches. Only the first matching row is read.
     */
    public static XLinkProfile createFromDB( Connection c, int newId ) throws Exception {

        Statement statement = null;
        try {
            statement = c.createStatement();

            String queryString = "SELECT * FROM T_XLINK_PROFILE WHERE XLINK_PROFILE_ID = " + newId;
            ResultSet resultSet = statement.executeQuery(queryString);

            XLinkProfile profile = null;
            if ( resultSet.next() ) {
                profile = new XLinkProfile( newId );
                profile.initializeFromResultSet( c, resultSet );
            }
            else {
                resultSet.close();
                throw new Exception( "XLink Profile with ID " + newId + " not found" );
            }

            resultSet.close();
            return profile;
        }
        finally {
            if ( statement != null ) statement.close();
        }
    }
    /**
    * Returns a name prefixed by it's type
    *
    */
    @Override
    public String getPrefixedName() throws Exception {

        // For example, a type of 2 and the name "Line A" give "R2W - Line A". A type outside 1 to
        // 3, whether set through setType or read from the database, makes this throw.
        switch (type) {
            case R2R: return "R2R - " + getName();
            case R2W: return "R2W - " + getName();
            case W2R: return "W2R - " + getName();
            default: throw new Exception("Invalid Profile type");
        }
    }
    /**
     * Works like addToDB, except that the stored PROFILE_NAME gets "_" and the id appended. A
     * profile named "Base" that receives id 42 is stored as "Base_42", while the name kept in
     * memory stays "Base".
     */
    public void addToDBNameCheck( Connection c ) throws Exception {
        if (getId() == -1) {
            int tmp = KTUtil.getNextVal( c, "S_XLINK_PROFILE");
            setId(tmp);
        }
        else
            // delete any existing record with this id before inserting
            deleteProfile(c, getId(), false);

        PreparedStatement preparedStatement = null;
        try {
            preparedStatement = c.prepareStatement(
                "INSERT INTO T_XLINK_PROFILE(" +
                    "XLINK_PROFILE_ID, " +
                    " PROFILE_NAME, " +
                    "LAST_MODIFIED, " +
                    "DESCRIPTION, " +
                    "MASTER, " +
                    "XLINK_RETICLE_ID, " +
                    "XLINK_STEPPER_ID, " +
                    "XLINK_CULL_ID, " +
                    "XLINK_DISTRIBUTION_ID, " +
                    "PROFILE_TYPE, " +
                    "XLINK_WAFER_ID) " +
                    "VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
            int i = 1;
            preparedStatement.setInt(i++, getId());
            // getId() already returns the new sequence value here, because setId ran before the
            // statement was prepared.
            preparedStatement.setString(i++, getName() + "_" + getId());
            Timestamp sTimestamp = KTUtil.toTimestamp(getLastModified());
            preparedStatement.setTimestamp(i++, sTimestamp );
            preparedStatement.setString(i++, getDescription());
            preparedStatement.setBoolean(i++, isMaster());
            preparedStatement.setInt(i++, reticleParamId);
            preparedStatement.setInt(i++, stepperParamId);
            preparedStatement.setInt(i++, cullParamId);
            preparedStatement.setInt(i++, distributionParamId);
            preparedStatement.setShort(i++, type);
            preparedStatement.setInt( i++, waferParamId);

            preparedStatement.executeUpdate();
            Log.out(1, "inserted into T_XLINK_PROFILE ");
        }
        finally {
            if ( preparedStatement != null ) preparedStatement.close();
        }
    }

}
