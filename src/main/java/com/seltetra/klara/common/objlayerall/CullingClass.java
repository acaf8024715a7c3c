package com.seltetra.klara.common.objlayerall;

import com.seltetra.klara.common.htmlutil.HTMLtable;
import com.seltetra.klara.common.htmlutil.HTMLtd;
import com.seltetra.klara.common.htmlutil.HTMLtext;
import com.seltetra.klara.common.htmlutil.HTMLtr;
import com.seltetra.klara.common.ktutil.Format;
import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Class for Defect Culling criteria. Does validation checks to see that the defect class names are valid.<br> Added
 * extra attributes to the super class UserPreference that are exclusive for defect culling.<br>
 *
 * @param category   Category of the defect to be culled
 * @param maxDefectArea In sq.microns
 * @param maxDefectSize In microns
 * @param minDefectArea In sq.microns
 * @param minDefectSize In microns
 * @param diameter   Diameter of the wafer for the defect to be culled. In mm or inches depending on the value of
 *                   displayUnit.
 * @param displayUnit  Decides whether diameter is in mm or inch.
 */

public class CullingClass extends UserPreference implements Serializable {
    /**
     * An empty category is left out of both display methods. Null is never stored, because the
     * setter and the loader both replace it with an empty string.
     */
    private String category = "";
    private double maxDefectArea = 0;
    private int maxDefectSize = 0;
    private double minDefectArea = 0;
    private int minDefectSize = 0;
    private double diameter = 0.0;
    /**
     * The value 2 selects millimetres. Every other value is treated as inches by the display and
     * diameter methods.
     */
    private short displayUnit = 2;

    protected String getTableName() {
        return null;
    }

    public void addToDB(Connection conn, boolean maintainTransaction) throws Exception {
    }

    /**
     * For display of culling criteria in the GUI.
     *
     * @return String containing the various parameters for defect culling process. Sets field to blank if it was set
     * to a default value of -1.
     */
    public String toDisplayString() {
        String result = "";
        if (category.length() > 0)
            result += "Category              : " + category + "\n";
        // A value of -1 marks a parameter as unset, and its line is left out. The field default of
        // 0 is not such a marker, so a value that was never loaded still shows as 0.
        if (diameter != -1) {
            if (displayUnit == 2)
                result += "Diameter(mm)          : " + diameter + "\n";
            else result += "Diameter(in)          : " + diameter + "\n";
        }
        if (minDefectSize != -1)
            result += "Min Defect Size(um)   : " + minDefectSize + "\n";
        if (maxDefectSize != -1)
            result += "Max Defect Size(um)   : " + maxDefectSize + "\n";
        if (minDefectArea != -1)
            result += "Min Defect Area(sq um): " + minDefectArea + "\n";
        if (maxDefectArea != -1)
            result += "Max Defect Area(sq um): " + maxDefectArea + "\n";
        return result;
    }

    /**
     * For display of culling criteria in the GUI.
     *
     * @return HTMLtable containing only the parameters set for culling process.
     */
    public HTMLtable toHTMLtable() {
        // The table has a title row spanning 4 columns and an optional category row. A single row
        // then holds a label cell and a value cell for each set parameter.
        HTMLtable table = new HTMLtable();
        HTMLtr tr = new HTMLtr(table);
        HTMLtd td = new HTMLtd(tr);
        td.setColspan("4");

        HTMLtext text = new HTMLtext(td, "Defect Culling Parameters");
        text.setFontSize("4");
        text.setFontBold();
        if (category.length() > 0) {
            tr = new HTMLtr(table);
            td = new HTMLtd(tr);
            text = new HTMLtext(td, "Category");
            td = new HTMLtd(tr);
            text = new HTMLtext(td, category);
            td.setColspan("6");
        }
        // This row is added even when no parameter below is set, so it can stay empty.
        tr = new HTMLtr(table);
        if (diameter != -1) {
            if (displayUnit == 2) {
                td = new HTMLtd(tr);
                text = new HTMLtext(td, "Diameter(mm)");
            }
            else {
                td = new HTMLtd(tr);
                text = new HTMLtext(td, "Diameter(in)");
            }
            // Five decimals are always shown, so 300.0 prints as "300.00000".
            Format format1 = new Format("%.5f");
            td = new HTMLtd(tr);
            text = new HTMLtext(td, format1.format(diameter));
        }
        if (minDefectSize != -1) {
            td = new HTMLtd(tr);
            text = new HTMLtext(td, "Min Defect Size(um)");
            td = new HTMLtd(tr);
            // Integer division drops the remainder, so 2500 shows as 2.
            text = new HTMLtext(td, "" + minDefectSize / 1000);
        }
        if (maxDefectSize != -1) {
            td = new HTMLtd(tr);
            text = new HTMLtext(td, "Max Defect Size(um)");
            td = new HTMLtd(tr);
            text = new HTMLtext(td, "" + maxDefectSize / 1000);
        }
        if (minDefectArea != -1) {
            td = new HTMLtd(tr);
            text = new HTMLtext(td, "Min Defect Area(sq um)");
            td = new HTMLtd(tr);
            text = new HTMLtext(td, "" + minDefectArea);
        }
        if (maxDefectArea != -1) {
            td = new HTMLtd(tr);
            text = new HTMLtext(td, "Max Defect Area(sq um)");
            td = new HTMLtd(tr);
            text = new HTMLtext(td, "" + maxDefectArea);
        }
        return table;
    }

    /**
     * @param cc CullingClass object to be compared to this object.
     * @return Returns true or false depending on whether the objects are equal or not.
     */
    public boolean matches(CullingClass cc) {
        // displayUnit is not compared, so equal diameter numbers in different units match. The
        // doubles are compared exactly.
        if (category.equals(cc.category) && maxDefectArea == cc.maxDefectArea
                && maxDefectSize == cc.maxDefectSize && minDefectArea == cc.minDefectArea
                && minDefectSize == cc.minDefectSize && diameter == cc.diameter)
            return true;
        else return false;
    }

    /**
     * Intializes an instance from a resultset.
     *
     * @param conn database connection
     * @param rst  ResultSet containing the culling class parameters from the database.
     */
    public void initializeFromResultSet(Connection conn, ResultSet rst) throws Exception {
        // Superclass fields are loaded first, from the same row.
        super.initializeFromResultSet(conn, rst);
        category = rst.getString("CATEGORY");
        if (category == null)
            category = "";
        // JDBC returns 0 for a SQL NULL numeric column, so a NULL here reads as 0, not as the -1
        // unset marker. displayUnit is not read and keeps its current value.
        diameter = rst.getDouble("DIAMETER");
        maxDefectArea = rst.getDouble("MAX_DEFECT_AREA");
        minDefectArea = rst.getDouble("MIN_DEFECT_AREA");
        maxDefectSize = rst.getInt("MAX_DEFECT_SIZE");
        minDefectSize = rst.getInt("MIN_DEFECT_SIZE");
    }

    public void setCategory(String newCategory) {
        category = newCategory;
        if (category == null)
            category = "";
    }

    public String getCategory() {
        return category;
    }

    public void setMaxDefectArea(double newMaxDefectArea) {
        maxDefectArea = newMaxDefectArea;
    }

    public double getMaxDefectArea() {
        return maxDefectArea;
    }

    public void setMaxDefectSize(int newMaxDefectSize) {
        maxDefectSize = newMaxDefectSize;
    }

    public int getMaxDefectSize() {
        return maxDefectSize;
    }

    public void setMinDefectArea(double newMinDefectArea) {
        minDefectArea = newMinDefectArea;
    }

    public double getMinDefectArea() {
        return minDefectArea;
    }

    public void setMinDefectSize(int newMinDefectSize) {
        minDefectSize = newMinDefectSize;
    }

    public short getDisplayUnit() {
        return displayUnit;
    }

    public void setDisplayUnit(short newDisplayUnit) {
        displayUnit = newDisplayUnit;
    }

    public int getMinDefectSize() {
        return minDefectSize;
    }


    /**
     * Checks to see if a string starts with the words "ALL BUT". The words can have more than one space in between.
     *
     * @param newCategory Category string to be checked for being of the form "ALL BUT ...."
     * @return true if the word starts with the words "ALL BUT" false if it does not or if it has less than 2 words.
     */

    public static boolean doesStartWithAllBut(String newCategory) {
        // Only spaces split tokens, so "ALL\tBUT" and "ALLBUT" do not match. Only the first two
        // tokens matter, and "ALL" alone gives false.
        StringTokenizer tok = new StringTokenizer(newCategory, " ");
        int count = 0;
        boolean isFirstTokenAll = false;
        while (tok.hasMoreTokens()) {
            count = count + 1;
            String str = tok.nextToken();
            str = str.toUpperCase();    // ignore case for the tokens
            if (count == 1) {
                if (str.equals("ALL")) {
                    isFirstTokenAll = true;
                }
            }
            else {
                if (count == 2) {
                    if (str.equals("BUT") && isFirstTokenAll) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    public static boolean isAll(String newCategory) {
        // Surrounding whitespace and case are ignored, so " all " counts. "ALL BUT X" does not.
        newCategory = newCategory.trim();
        newCategory = newCategory.toUpperCase();
        if (newCategory.equals("ALL")) {
            return true;
        }
        return false;
    }


    public static Vector getClassNames(String newCategory) {
        // Matching is done on an upper-cased copy, but the names are cut from the original string
        // so their case is kept.
        String temp = new String(newCategory);
        temp = temp.toUpperCase();
        if (doesStartWithAllBut(temp)) {
            // The first "BUT" is always the second token here, because the first token is "ALL".
            // For "all but A, B" idx is 4, the rest is " A, B", and the names are "A" and "B".
            int idx = temp.indexOf("BUT");
            temp = newCategory.substring(idx + 3);
        }
        else {
            temp = newCategory;
        }

        // Names are comma separated and trimmed. StringTokenizer skips the empty gap in "A,,B",
        // but the blank piece in "A, ,B" becomes an empty name.
        StringTokenizer tok = new StringTokenizer(temp, ",");
        Vector result = new Vector();
        while (tok.hasMoreTokens()) {
            String token = tok.nextToken();
            token = token.trim();
            result.addElement(token);
        }
        return result;
    }


    /**
     * Checks if category is a valid one. If category contains a set of class names, then these classes are validated using
     * DefectClass. If category is ALL then its fine. If category starts with ALL BUT then the set of classes is checked for validity.
     * Also checks that the user has supplied data so that minimum is less than the maximum.
     */

    public void check() throws Exception {
        // "ALL" needs no names. Any other category, including "ALL BUT ...", is split into names,
        // and each name is resolved. A resolving failure is thrown out of check.
        boolean isAll = isAll(category);
        if (!isAll) {
            Vector classNames = getClassNames(category);
            for (int i = 0; i < classNames.size(); i++) {
                String className = (String) classNames.elementAt(i);
                // The id is discarded, and the call is made only for its exceptions. A name not
                // found as a 2XX/3XX class goes to the SLX path, which may add it as a new user
                // class instead of failing.
                DefectClass.getDefectClassId(className);
            }
        }
        // A maximum holding the -1 unset marker is not compared, so a set minimum alone is
        // accepted.
        if (getMaxDefectArea() != -1 && getMinDefectArea() > getMaxDefectArea()) {
            throw new Exception("Min Defect Area has to be less than or equal to Max Defect Area");
        }
        if (getMaxDefectSize() != -1 && getMinDefectSize() > getMaxDefectSize()) {
            throw new Exception("Min Defect Size has to be less than or equal to Max Defect Size");
        }

    }


    /**
     * The float is widened, so 0.1f is stored as about 0.10000000149, not 0.1.
     */
    public void setDiameter(float newDiameter) {
        diameter = newDiameter;
    }

    public double getDiameter() {
        return diameter;
    }

    public double getDiameterInMM() {
        if (displayUnit == 2) {
            return diameter;
        } else {
            return KTUtil.fromInToNM(diameter) / 1E06; // 1 mm = 10^6 nm
        }

    }

    public double getDiameterInNM() {
        if (displayUnit == 2) {
            // In millimetre mode 300 gives 3.0E8 nm. The value passes through float first, so it
            // has float precision.
            double result = (float) diameter * 1E06F; // 1 mm = 10^6 nm
            return result;
        }
        else {
            double result = KTUtil.fromInToNM(diameter);
            return result;
        }
    }

}
