/*
 * Holds eight named coordinates and converts them between a parse tree, one row of
 * T_3XX_EIGHT_POINTS_DATA keyed by IAD_ID, and an insert into that table. Each Coordinate maps to
 * an _X/_Y pair of integer columns, so a row carries sixteen point values plus IAD_ID and the row
 * id. The parse-tree constructor and initializeFromResultSet both fill the same eight fields
 * through different paths. getPlateOrigin is the one derived value, built from two of the stored
 * points.
 */
package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.NameValuePair;
import com.seltetra.klara.common.ktutil.StringTreeNode;
import com.seltetra.klara.common.ktutil.ThreeXXPPValue;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

public class EightPointsData implements Serializable {
    /**
     * All eight points start at (0,0), so a point absent from the parse tree or never set is
     * returned and stored as (0,0).
     */
    private Coordinate rightOfLeftmostDie = new Coordinate(0, 0);
    private Coordinate leftOfNextDie = new Coordinate(0, 0);
    private Coordinate rightOfRightmostDie = new Coordinate(0, 0);
    private Coordinate bottomOfBottommostDie = new Coordinate(0, 0);
    private Coordinate upperOfBottommostDie = new Coordinate(0, 0);
    private Coordinate bottomOfNextDie = new Coordinate(0, 0);
    private Coordinate upperOfUppermostDie = new Coordinate(0, 0);
    private Coordinate leftOfLeftmostDie = new Coordinate(0, 0);
    /**
     * Set from the sequence in addToDB or from EIGHT_POINTS_DATA_ID on load; 0 otherwise.
     */
    private int id;

    public EightPointsData() {
    }

    /**
     * Combines two points: the x of leftOfLeftmostDie and the y of bottomOfBottommostDie, so
     * (10,40) and (25,5) give (10,5). Each call builds a new Coordinate.
     */
    public Coordinate getPlateOrigin() {
        Coordinate origin =
            new Coordinate(leftOfLeftmostDie.getX(), bottomOfBottommostDie.getY());
        return origin;
    }

    /**
     * Reads each child as a name=value assignment and matches the name exactly against eight point
     * names. Unknown names are skipped, and a name that appears twice keeps its last value. Each
     * value goes to ThreeXXPPValue with the argument 5 and the child's line number. Any exception
     * thrown while parsing propagates out of the constructor.
     */
    public EightPointsData(StringTreeNode epdTree) throws Exception {
        Vector epdChildren = epdTree.treeChildren;
        int lineNo = epdTree.lineNo;
        for (int i = 0; i < epdChildren.size(); i++) {
            StringTreeNode epdChild = (StringTreeNode) epdChildren.elementAt(i);
            // Updated per child so ThreeXXPPValue receives the line of the assignment being read,
            // not the parent's.
            lineNo = epdChild.lineNo;
            NameValuePair nameValuePair =
                ThreeXXUtil.parsePPAssignment(epdChild.id);
            // The branches test distinct names, so their order does not change the result.
            if (nameValuePair.name.equals("Left_of_Leftmost_Die")) {
                ThreeXXPPValue temp =
                    new ThreeXXPPValue(nameValuePair.value, 5,
                                       lineNo);
                // getRealPair turns the parsed value into a Coordinate; every branch repeats these
                // steps and differs only in the setter it calls.
                Coordinate val = temp.getRealPair();
                setLeftOfLeftmostDie(val);
            } else if (nameValuePair.name.equals("Right_of_Leftmost_Die")) {
                ThreeXXPPValue temp =
                    new ThreeXXPPValue(nameValuePair.value, 5,
                                       lineNo);
                Coordinate val = temp.getRealPair();
                setRightOfLeftmostDie(val);
            } else if (nameValuePair.name.equals("Left_of_Next_Die")) {
                ThreeXXPPValue temp =
                    new ThreeXXPPValue(nameValuePair.value, 5,
                                       lineNo);
                Coordinate val = temp.getRealPair();
                setLeftOfNextDie(val);
            } else if (nameValuePair.name.equals("Right_of_Rightmost_Die")) {
                ThreeXXPPValue temp =
                    new ThreeXXPPValue(nameValuePair.value, 5,
                                       lineNo);
                Coordinate val = temp.getRealPair();
                setRightOfRightmostDie(val);
            } else if (nameValuePair.name.equals("Bottom_of_Bottommost_Die")) {
                ThreeXXPPValue temp =
                    new ThreeXXPPValue(nameValuePair.value, 5,
                                       lineNo);
                Coordinate val = temp.getRealPair();
                setBottomOfBottommostDie(val);
            } else if (nameValuePair.name.equals("Upper_of_Bottommost_Die")) {
                ThreeXXPPValue temp =
                    new ThreeXXPPValue(nameValuePair.value, 5,
                                       lineNo);
                Coordinate val = temp.getRealPair();
                setUpperOfBottommostDie(val);
            } else if (nameValuePair.name.equals("Bottom_of_Next_Die")) {
                ThreeXXPPValue temp =
                    new ThreeXXPPValue(nameValuePair.value, 5,
                                       lineNo);
                Coordinate val = temp.getRealPair();
                setBottomOfNextDie(val);
            } else if (nameValuePair.name.equals("Upper_of_Uppermost_Die")) {
                ThreeXXPPValue temp =
                    new ThreeXXPPValue(nameValuePair.value, 5,
                                       lineNo);
                Coordinate val = temp.getRealPair();
                setUpperOfUppermostDie(val);
            }
        }
    }

    public Coordinate getRightOfLeftmostDie() {
        return rightOfLeftmostDie;
    }

    public void setRightOfLeftmostDie(Coordinate newRightOfLeftmostDie) {
        rightOfLeftmostDie = newRightOfLeftmostDie;
    }

    public void setLeftOfNextDie(Coordinate newLeftOfNextDie) {
        leftOfNextDie = newLeftOfNextDie;
    }

    public Coordinate getLeftOfNextDie() {
        return leftOfNextDie;
    }

    public void setRightOfRightmostDie(Coordinate newRightOfRightmostDie) {
        rightOfRightmostDie = newRightOfRightmostDie;
    }

    public Coordinate getRightOfRightmostDie() {
        return rightOfRightmostDie;
    }

    public void setBottomOfBottommostDie(Coordinate newBottomOfBottommostDie) {
        bottomOfBottommostDie = newBottomOfBottommostDie;
    }

    public Coordinate getBottomOfBottommostDie() {
        return bottomOfBottommostDie;
    }

    public void setUpperOfBottommostDie(Coordinate newUpperOfBottommostDie) {
        upperOfBottommostDie = newUpperOfBottommostDie;
    }

    public Coordinate getUpperOfBottommostDie() {
        return upperOfBottommostDie;
    }

    public void setBottomOfNextDie(Coordinate newBottomOfNextDie) {
        bottomOfNextDie = newBottomOfNextDie;
    }

    public Coordinate getBottomOfNextDie() {
        return bottomOfNextDie;
    }

    public void setUpperOfUppermostDie(Coordinate newUpperOfUppermostDie) {
        upperOfUppermostDie = newUpperOfUppermostDie;
    }

    public Coordinate getUpperOfUppermostDie() {
        return upperOfUppermostDie;
    }

    public void setLeftOfLeftmostDie(Coordinate newLeftOfLeftmostDie) {
        leftOfLeftmostDie = newLeftOfLeftmostDie;
    }

    public Coordinate getLeftOfLeftmostDie() {
        return leftOfLeftmostDie;
    }

    /**
     * Returns null when no row has this IAD_ID; otherwise only the first row is used, and the
     * statement is closed in finally whether or not the read succeeds.
     */
    public static EightPointsData createFromDB(Connection c,
                                               int iadId) throws Exception {
        Statement statement = null;
        try {
            statement = c.createStatement();
            String queryString =
                "SELECT * FROM T_3XX_EIGHT_POINTS_DATA WHERE IAD_ID" +
                "=" + iadId;
            ResultSet resultSet = statement.executeQuery(queryString);
            if (!resultSet.next()) {
                return (null);
            }
            // A fresh object is filled from the row, so every point comes from the database and
            // none keeps the constructor's default.
            EightPointsData eightPointsData = new EightPointsData();
            eightPointsData.initializeFromResultSet(c, resultSet);
            return (eightPointsData);
        } finally {
            if (statement != null) {
                statement.close();
            }
        }
    }

    /**
     * Rebuilds all eight points from sixteen integer columns, one _X/_Y pair per point; the
     * connection is not used. Under JDBC getInt, a NULL column reads as 0.
     */
    public void initializeFromResultSet(Connection c,
                                        ResultSet resultSet) throws Exception {
        // copy variables from result set to this object
        id = resultSet.getInt("EIGHT_POINTS_DATA_ID");
        int x = resultSet.getInt("LEFT_OF_LEFTMOST_DIE_X");
        int y = resultSet.getInt("LEFT_OF_LEFTMOST_DIE_Y");
        // Each column pair becomes a new Coordinate, replacing the (0,0) default rather than
        // changing it.
        leftOfLeftmostDie = new Coordinate(x, y);
        x = resultSet.getInt("RIGHT_OF_LEFTMOST_DIE_X");
        y = resultSet.getInt("RIGHT_OF_LEFTMOST_DIE_Y");
        rightOfLeftmostDie = new Coordinate(x, y);
        x = resultSet.getInt("LEFT_OF_NEXT_DIE_X");
        y = resultSet.getInt("LEFT_OF_NEXT_DIE_Y");
        leftOfNextDie = new Coordinate(x, y);
        x = resultSet.getInt("RIGHT_OF_RIGHTMOST_DIE_X");
        y = resultSet.getInt("RIGHT_OF_RIGHTMOST_DIE_Y");
        rightOfRightmostDie = new Coordinate(x, y);
        x = resultSet.getInt("BOTTOM_OF_BOTTOMMOST_DIE_X");
        y = resultSet.getInt("BOTTOM_OF_BOTTOMMOST_DIE_Y");
        bottomOfBottommostDie = new Coordinate(x, y);
        x = resultSet.getInt("UPPER_OF_BOTTOMMOST_DIE_X");
        y = resultSet.getInt("UPPER_OF_BOTTOMMOST_DIE_Y");
        upperOfBottommostDie = new Coordinate(x, y);
        x = resultSet.getInt("BOTTOM_OF_NEXT_DIE_X");
        y = resultSet.getInt("BOTTOM_OF_NEXT_DIE_Y");
        bottomOfNextDie = new Coordinate(x, y);
        x = resultSet.getInt("UPPER_OF_UPPERMOST_DIE_X");
        y = resultSet.getInt("UPPER_OF_UPPERMOST_DIE_Y");
        upperOfUppermostDie = new Coordinate(x, y);
    }

    /**
     * Takes a new id from the S_3XX_EIGHT_PTS_DATA sequence, overwriting any earlier id, and
     * inserts one row: IAD_ID, the id, then the sixteen coordinate values. It commits only when
     * commit is true; otherwise the row is left to the caller's transaction.
     */
    public void addToDB(Connection c, int iadId,
                        boolean commit) throws Exception {

        int tmp =
            KTUtil.getNextVal(c, "S_3XX_EIGHT_PTS_DATA");
        setId(tmp);
        PreparedStatement preparedStatement = null;
        try {
            // The eighteen placeholders match the column list in order; adding a point means
            // adding two columns, two placeholders and two setInt calls at matching positions.
            preparedStatement =
                    c.prepareStatement("INSERT INTO T_3XX_EIGHT_POINTS_DATA" +
                    " (IAD_ID, " +
                    "EIGHT_POINTS_DATA_ID, LEFT_OF_LEFTMOST_DIE_X , LEFT_OF_LEFTMOST_DIE_Y" +
                    ", RIGHT_OF_LEFTMOST_DIE_X, RIGHT_OF_LEFTMOST_DIE_Y, " +
                    "LEFT_OF_NEXT_DIE_X, LEFT_OF_NEXT_DIE_Y, " +
                    "RIGHT_OF_RIGHTMOST_DIE_X, RIGHT_OF_RIGHTMOST_DIE_Y, " +
                    "BOTTOM_OF_BOTTOMMOST_DIE_X, BOTTOM_OF_BOTTOMMOST_DIE_Y, " +
                    "UPPER_OF_BOTTOMMOST_DIE_X, UPPER_OF_BOTTOMMOST_DIE_Y, " +
                    "BOTTOM_OF_NEXT_DIE_X, BOTTOM_OF_NEXT_DIE_Y, UPPER_OF_UPPERMOST_DIE_X" +
                    ", UPPER_OF_UPPERMOST_DIE_Y" +
                    ") VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )");

            // i runs from 1 to 18 as parameters are bound, so the setInt order below must follow
            // the column order above exactly.
            int i = 1;
            preparedStatement.setInt(i++, iadId);
            preparedStatement.setInt(i++, getId());
            // Points are bound in column order, which differs from the order the fields are
            // declared in.
            preparedStatement.setInt(i++, leftOfLeftmostDie.getX());
            preparedStatement.setInt(i++, leftOfLeftmostDie.getY());
            preparedStatement.setInt(i++, rightOfLeftmostDie.getX());
            preparedStatement.setInt(i++, rightOfLeftmostDie.getY());
            preparedStatement.setInt(i++, leftOfNextDie.getX());
            preparedStatement.setInt(i++, leftOfNextDie.getY());
            preparedStatement.setInt(i++, rightOfRightmostDie.getX());
            preparedStatement.setInt(i++, rightOfRightmostDie.getY());
            preparedStatement.setInt(i++, bottomOfBottommostDie.getX());
            preparedStatement.setInt(i++, bottomOfBottommostDie.getY());
            preparedStatement.setInt(i++, upperOfBottommostDie.getX());
            preparedStatement.setInt(i++, upperOfBottommostDie.getY());
            preparedStatement.setInt(i++, bottomOfNextDie.getX());
            preparedStatement.setInt(i++, bottomOfNextDie.getY());
            preparedStatement.setInt(i++, upperOfUppermostDie.getX());
            preparedStatement.setInt(i++, upperOfUppermostDie.getY());

            // The statement is closed in finally even when the insert fails, and the exception
            // then propagates to the caller.
            preparedStatement.executeUpdate();
            if (commit)
                c.commit();
        } finally {
            if (preparedStatement != null) {
                preparedStatement.close();
            }
        }
    }

    public void setId(int newId) {
        id = newId;
    }

    public int getId() {
        return id;
    }

}
