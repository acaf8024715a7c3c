/*
 * Collects the definition of an inspection area: a header, placements with their rectangles,
 * detection and RTB data, eight-points die geometry, and dropout, vacancy and truncation lists. It
 * is built either from a parsed tree node or from the database by placement-plan id, and it is
 * saved with addToDB. Geometry queries prefer the eight-points data when present and otherwise
 * fall back to the first placement, throwing when neither exists.
 */
package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.StringTreeNode;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

public class InspectionAreaDefinitions implements Serializable
{

    private IADHeader iadHeader;
    private Vector placementVector = new Vector();
    private Vector detectionDataVector = new Vector();
    /**
     * Filled only by the tree constructor. initializeFromDB does not reload this list or
     * detectionDataVector.
     */
    private Vector rtbDataVector = new Vector();
    private EightPointsData eightPointsData;
    private DropoutList dropoutList;
    private VacancyList vacancyList;
    private TruncationList truncationList;
    private int id;

    public InspectionAreaDefinitions()
    {
    }

    /**
     * The eight-points origin takes precedence over the top-level placement's origin.
     */
    public Coordinate getPlateOrigin() throws Exception
    {
        if (eightPointsData != null)
            return eightPointsData.getPlateOrigin();
        Placement p = getTopLevelPlacement();
        if (p == null)
            throw new Exception("No top level placement exists");
        return p.getOrigin();
    }

    /**
     * Returns the single dropout list only when its name equals the argument, and null otherwise
     * or when no list is set.
     */
    public DropoutList getDropoutList(String name)
    {
        if (dropoutList != null && dropoutList.getName().equals(name))
            return dropoutList;
        else
            return null;
    }

    /**
     * The first placement, in tree or database order, is treated as the top level.
     */
    public Placement getTopLevelPlacement()
    {
        if (placementVector.size() == 0)
            return null;
        Placement p = (Placement) placementVector.elementAt(0);
        return p;
    }

    /**
     * Requires iadHeader to be set, either by the tree constructor or by initializeFromDB, or the
     * call fails.
     */
    public short getInspectionType()
    {
        return iadHeader.getInspectionType();
    }

    public Coordinate getInspectionAreaOrigin() throws Exception
    {
        Placement p = getTopLevelPlacement();
        if (p == null)
            throw new Exception("No top level placement exists");
        return p.getOrigin();
    }

    /**
     * Has no placement fallback and needs eightPointsData. For example, a right edge of the
     * rightmost die at x=5000 and a left edge of the leftmost die at x=1000 give a width of 4000.
     */
    public int getInspectionAreaWidth()
    {
        int wt = eightPointsData.getRightOfRightmostDie().getX() - eightPointsData.getLeftOfLeftmostDie().getX();
        return wt;
    }

    /**
     * Top of the uppermost die minus bottom of the bottommost die. For example, 3000 - 500 gives
     * 2500. It also needs eightPointsData.
     */
    public int getInspectionAreaHeight()
    {
        int ht = eightPointsData.getUpperOfUppermostDie().getY() - eightPointsData.getBottomOfBottommostDie().getY();
        return ht;
    }

    public int getDieSizeX() throws Exception
    {
        if (eightPointsData != null)
        {
            // Width of the leftmost die alone. For example, right edge 1200 - left edge 1000 gives
            // 200.
            int dieWidth = eightPointsData.getRightOfLeftmostDie().getX() - eightPointsData.getLeftOfLeftmostDie().getX();
            return dieWidth;
        }
        Placement p = getTopLevelPlacement();
        if (p == null)
            throw new Exception("No top level placement exists");
        int dieX = p.getDieSizeX();
        return dieX;
    }
    public int getDieSizeY() throws Exception
    {

        if(eightPointsData != null){
            // Height of the bottommost die. For example, upper edge 700 - bottom edge 500 gives
            // 200.
            int dieHeight = eightPointsData.getUpperOfBottommostDie().getY() - eightPointsData.getBottomOfBottommostDie().getY();
            return dieHeight;
        }
        Placement p = getTopLevelPlacement();
        if (p == null)
            throw new Exception("No top level placement exists");
        int dieY = p.getDieSizeY();
        return dieY;
    }
    public int getDiePitchX() throws Exception
    {
        if(eightPointsData != null){
            // Pitch is the distance between the left edges of adjacent dies. For example, 1250 -
            // 1000 gives 250, which includes the street between dies.
            int dieWidth = eightPointsData.getLeftOfNextDie().getX() - eightPointsData.getLeftOfLeftmostDie().getX();
            return dieWidth;
        }
        Placement p = getTopLevelPlacement();
        if(p == null)
            throw new Exception("No top level placement exists");
        // Without eight-points data, the pitch falls back to the placement's die size, so pitch
        // and size are equal in that case.
        int dieX = p.getDieSizeX();
        return dieX;
    }
    public int getColumnCount() throws Exception
    {
        Placement p = getTopLevelPlacement();
        if(p == null)
            throw new Exception("No top level placement exists");
        int result = p.getColumnCount();
        return result;
    }
    public int getRowCount() throws Exception
    {
        Placement p = getTopLevelPlacement();
        if(p==null){
            throw new Exception("No top level placement exists");
        }
        int result = p.getRowCount();
        return result;
    }
    public int getDiePitchY() throws Exception
    {
        if(eightPointsData != null){
            // Bottom edge of the next die minus bottom edge of the bottommost die. For example,
            // 760 - 500 gives a pitch of 260.
            int dieHeight = eightPointsData.getBottomOfNextDie().getY() - eightPointsData.getBottomOfBottommostDie().getY();
            return dieHeight;
        }
        Placement p = getTopLevelPlacement();
        if(p == null)
            throw new Exception("No top level placement exists");
        int dieY = p.getDieSizeY();
        return dieY;
    }
    public double getDieInspectedAreaInSqcm() throws Exception
    {
        Placement p = getTopLevelPlacement();
        if (p == null)
            throw new Exception("No top level placement exists");
        double dieInspectedAreaInSqcm = p.getDieInspectedAreaInSqcm();
        return dieInspectedAreaInSqcm;
    }
    public int getNumOfDiesInspected() throws Exception
    {
        Placement p = getTopLevelPlacement();
        if(p==null)
            throw new Exception("No top level placment exists");
        // Passes this object, so the placement can draw on the rest of the definition when
        // counting dies.
        int n = p.getNumOfDiesInspected(this);
        return n;
    }

    /**
     * Used while parsing to attach each Rectangle to the placement read most recently.
     */
    private Placement getLastPlacement()
    {
        if (placementVector.size() <= 0)
            return null;
        Placement p = (Placement) placementVector.lastElement();
        return p;
    }


    /**
     * Reads the children in order. "IAD_Header" must match exactly, while the other kinds are
     * recognised by prefix. A later header, dropout, vacancy, truncation or eight-points node
     * replaces an earlier one, while placements, detection data and RTB data accumulate.
     * Unrecognised children are ignored.
     */
    public InspectionAreaDefinitions(StringTreeNode iadTree) throws Exception
    {
        Vector iadChildren = iadTree.treeChildren;

        for (int i = 0; i < iadChildren.size(); i++)
        {
            StringTreeNode iadChild = (StringTreeNode) iadChildren.elementAt(i);
            if (iadChild.id.equals("IAD_Header"))
            {
                iadHeader = new IADHeader(iadChild);
            }
            else if (iadChild.id.startsWith("Placement"))
            {
                Placement placement = new Placement(iadChild);
                placementVector.addElement(placement);
            }
            else if (iadChild.id.startsWith("Dropout_List"))
            {
                dropoutList = new DropoutList(iadChild);
            }
            else if (iadChild.id.startsWith("Vacancy_List"))
            {
                vacancyList = new VacancyList(iadChild);
            }
            else if (iadChild.id.startsWith("Truncation_List"))
            {
                truncationList = new TruncationList(iadChild);
            }
            else if (iadChild.id.startsWith("Eight_Points_Data"))
            {
                eightPointsData = new EightPointsData(iadChild);
            }
            else if (iadChild.id.startsWith("Rectangle"))
            {
                // A Rectangle belongs to whichever Placement came before it among the children. A
                // rectangle that appears before any placement is parsed and then dropped.
                Rectangle rectangle = new Rectangle(iadChild);
                Placement p = getLastPlacement();
                if (p != null)
                    p.addRectangle(rectangle);
            }
            else if (iadChild.id.startsWith("Detection_Data"))
            {
                DetectionData dd = new DetectionData(iadChild);
                detectionDataVector.addElement(dd);
            }
            else if (iadChild.id.startsWith("RTB_Data"))
            {
                RTBData d = new RTBData(iadChild);
                rtbDataVector.addElement(d);
            }
        } //end-for-loop
    } //end-construtor-InspectionAreaDefinitions

    public EightPointsData getEightPointsData()
    {
        return eightPointsData;
    }

    public void setEightPointsData(EightPointsData newEightPointsData)
    {
        eightPointsData = newEightPointsData;
    }

    /**
     * Takes IAD_ID from the row for ppId. If several rows match, the last one read wins. If none
     * match, id keeps its previous value, which is 0 on a new object, and the child objects are
     * loaded with that value. The header, placements and lists are then reloaded by that id.
     */
    public void initializeFromDB(Connection c, int ppId) throws Exception
    {
        Statement statement = null;

        try
        {
            statement = c.createStatement();

            String queryString = "SELECT * FROM T_3XX_INSP_AREA_DEFINITIONS WHERE PP_ID=" + ppId;

            ResultSet resultSet = statement.executeQuery(queryString);
            while (resultSet.next())
            {
                initializeFromResultSet(c, resultSet);
            }
            resultSet.close();

            iadHeader = IADHeader.createFromDB(c, id);
            placementVector = Placement.createListFromDB(c, id);
            vacancyList = VacancyList.createFromDB(c, id);
            eightPointsData = EightPointsData.createFromDB(c, id);
            dropoutList = DropoutList.createFromDB(c, id);
            truncationList = TruncationList.createFromDB(c, id);

            resultSet.close();
        }
        finally
        {
            if (statement != null)
                statement.close();
        }
    }

    public void initializeFromResultSet(Connection c, ResultSet resultSet) throws Exception
    {
        id = resultSet.getInt("IAD_ID");
    }

    /**
     * The definition row is inserted first, under a new sequence id, so that every child row can
     * reference it. Then the header, which must not be null, is inserted, followed by all
     * placements, detection data and RTB data in list order, and finally whichever optional lists
     * are present. The commit flag is passed down, so each insert commits separately when it is
     * true.
     */
    public void addToDB(Connection c, int ppId, boolean commit) throws Exception
    {
        // set the value for id.
        int tmp = KTUtil.getNextVal(c, "S_3XX_INSP_AREA_DEFS");
        setId(tmp);

        PreparedStatement preparedStatement = null;

        try
        {
            preparedStatement = c.prepareStatement("INSERT INTO T_3XX_INSP_AREA_DEFINITIONS (PP_ID, IAD_ID) VALUES ( ?, ? )");
            int i = 1;
            preparedStatement.setInt(i++, ppId);
            preparedStatement.setInt(i++, getId());

            // Execute the statement
            preparedStatement.executeUpdate();

            // Done.
            if (commit)
                c.commit();
            preparedStatement.close();
        }
        finally
        {
            if (preparedStatement != null)
                preparedStatement.close();
        }

        // Unlike the optional objects below, the header is not checked for null before being
        // written.
        iadHeader.addToDB(c, id, commit);

        for (int i = 0; i < placementVector.size(); i++)
        {
            Placement p = (Placement) placementVector.elementAt(i);
            p.addToDB(c, id, commit);
        }

        for (int i = 0; i < detectionDataVector.size(); i++)
        {
            DetectionData dd = (DetectionData) detectionDataVector.elementAt(i);
            dd.addToDB(c, id, commit);
        }

        for (int i = 0; i < rtbDataVector.size(); i++)
        {
            RTBData d = (RTBData) rtbDataVector.elementAt(i);
            d.addToDB(c, id, commit);
        }

        if (eightPointsData != null)
            eightPointsData.addToDB(c, id, commit);

        if (dropoutList != null)
            dropoutList.addToDB(c, id, commit);

        if (vacancyList != null)
            vacancyList.addToDB(c, id, commit);

        if (truncationList != null)
            truncationList.addToDB(c, id, commit);
    }


    // id
    public void setId(int newId)
    {
        id = newId;
    }

    public int getId()
    {
        return id;
    }

}
