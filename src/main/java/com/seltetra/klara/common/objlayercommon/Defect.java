/*
 * Holds one inspected defect: an ID, a location and a size, both stored in nanometres, plus user
 * and system classification codes read from a JDBC result set row. A ProcessProgram maps the
 * defect's location to an inspection area origin, a die number and a position on the die, using
 * the area index each concrete subclass returns. The formatting methods turn these into
 * fixed-column text in mm and um or in inches. The HTML row builder re-splits that text into
 * whitespace tokens, so the columns of toFormattedString, getHeading and addHTMLheading must stay
 * in the same order. displayClassName stays empty until fillDisplayClassName or
 * setDisplayClassName runs, and both text forms print it.
 */
package com.seltetra.klara.common.objlayercommon;

import com.seltetra.klara.common.htmlutil.HTMLtable;
import com.seltetra.klara.common.htmlutil.HTMLtd;
import com.seltetra.klara.common.htmlutil.HTMLtext;
import com.seltetra.klara.common.htmlutil.HTMLtr;
import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.Format;
import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.StringTokenizer;

public abstract class Defect implements Serializable {

   public static short USER_CLASS = 1;
   public static short SYSTEM_CLASS = 2;
   /**
    * USER_AND_SYSTEM_CLASS equals USER_CLASS | SYSTEM_CLASS, so the three values behave as bit
    * flags.
    */
   public static short USER_AND_SYSTEM_CLASS = 3;

   private int id;
   private Coordinate location;
   private Coordinate size;
   private int userClassification;
   private int systemClassification;

   // Class name shown in the formatted and display strings
   private String displayClassName = "";

   /**
    * Both coordinates are created here so that initializeSmallFromResultSet can set their X and Y
    * in place without allocating.
    */
   public Defect() {
      location = new Coordinate();
      size = new Coordinate();
   }


   /**
    * Column labels for toDisplayString, which prints the ID, the raw location, the raw size and
    * the display class name in that order.
    */
   public static String getHeader() {
      String str = "ID  LOC_X  LOC_Y  SIZE_X SIZE_Y CLASS";
      return str;
   }

   /**
    * Copies getClassName into the cached field; call it before toDisplayString or
    * toFormattedString, or their class column prints empty.
    */
   public void fillDisplayClassName() throws Exception {
      displayClassName = getClassName();
   }

   public String toDisplayString() {
      String str = "" + id + " " + location.toString() + " " + size.toString() + " " + displayClassName;
      return str;
   }

   /**
    * Subclass overides this method to provide the inspection area index.
    */
   abstract public int getIAIndex();

   /**
    * Subclass overides this method to provide the machine type.
    */
   abstract public short getMachineType();

   /**
    * Returns a string containing the defect ID, die row, die col, IA X, IA
    * Y, die x, die y, x size, y size, and class name, formatted into
    * columns. The headings "Row", "Col", "IA X", "IA Y", "Die X", "Die Y",
    * etc, comes from Defect.getHeading() method.
    * @param pp           The process program
    * @param unit         The display unit; 2 gives metric values, anything else inches.
    *
    * @return     The formatted string.
    *
    */
   public String toFormattedString(ProcessProgram pp, short unit) throws Exception {
      String str="";
      // The numbers passed to extendString are running positions in the whole line (5, 10, 14, and
      // later 26 or 44), not widths of single fields, so each column starts at a fixed offset.
      str += id;
      str = KTUtil.extendString(str,5);

      Coordinate iaOrigin = pp.getInspectionAreaOrigin(getIAIndex());
      // The die number's Y is printed first as the row and its X second as the column, matching
      // the "Row Col" heading order.
      Coordinate dieNumber = pp.getDieNumber(getIAIndex(), location.getX(), location.getY());
      str += " " + dieNumber.getY();
      str = KTUtil.extendString(str,10);
      str += " " + dieNumber.getX();
      str = KTUtil.extendString(str,14);

      Format format3f = new Format("%.3f");
      Format format4f = new Format("%.4f");

      String tempStr;

      // Location offsets from the area origin divide by 1,000,000 into mm, and on-die values
      // divide by 1000 into um; for example an offset of 2,500,000 nm prints as 2.5000 and an
      // on-die X of 12,345 nm prints as 12.345.
      if (unit == 2) {
         // Millimeters
         float temp = (float) ( (location.getX()-iaOrigin.getX()) / 1000000.0 );
         tempStr = " "+format4f.format(temp);
         str += stretchInFront(tempStr,10);

         temp = (float) ( (location.getY()-iaOrigin.getY()) / 1000000.0 );
         tempStr = " "+format4f.format(temp);
         str += stretchInFront(tempStr,10);

         Coordinate dieLocation = getLocationOnDie(pp);
         temp = (float) ( dieLocation.getX() / 1000.0 );
         tempStr = " "+format3f.format(temp);
         str += stretchInFront(tempStr,10);
         str = KTUtil.extendString(str, 44);

         temp = (float) ( dieLocation.getY() / 1000.0 );
         tempStr = " "+format3f.format(temp);
         str += stretchInFront(tempStr,10);
      }
      else {
         // Inches
         float temp = (float) (location.getX() - iaOrigin.getX());
         temp = KTUtil.fromNmToIn(temp);
         tempStr = " "+format3f.format(temp);
         str += stretchInFront(tempStr,10);
         str = KTUtil.extendString(str, 26);

         temp = (float) (location.getY() - iaOrigin.getY());
         temp = KTUtil.fromNmToIn(temp);
         tempStr = " "+format3f.format(temp);
         str += stretchInFront(tempStr,10);

         Coordinate dieLocation = getLocationOnDie(pp);
         temp = KTUtil.fromNmToIn(dieLocation.getX());
         tempStr = " "+format3f.format(temp);
         str += stretchInFront(tempStr,10);

         temp = KTUtil.fromNmToIn(dieLocation.getY());
         tempStr = " "+format3f.format(temp);
         str += stretchInFront(tempStr,10);
      }

      // Sizes divide by 1000 in both unit modes, so they are always printed in um, which is why
      // both heading variants label them "(um)"; a size of 2,000 nm prints as 2.000.
      float temp = (float) ( size.getX() / 1000.0 );
      tempStr = " "+format3f.format(temp);
      str += stretchInFront(tempStr,10);

      temp = (float) ( size.getY() / 1000.0 );
      tempStr = " "+format3f.format(temp);
      str += stretchInFront(tempStr,10);

      // The class name comes last because addToHTMLtable takes everything after the ninth token as
      // one cell, so a name containing spaces still stays whole.
      str += " " + displayClassName;
      return str;
   }

   /**
    * Left-pads str with spaces up to len; for example " 1.234" (6 chars) with len 10 gets 4
    * leading spaces. A string already at or over len comes back unchanged, which then shifts every
    * later column.
    */
   private String stretchInFront(String str, int len) {
      int strlen = str.length();
      int diff = len - strlen;
      if (diff > 0) {
         String temp = "";
         for (int i=0;i<diff;i++) {
            temp += " ";
         }
         temp += str;
         return temp;
      }
      else {
         return (str);
      }
   }

   /**
    * Default name "UN"; a subclass that overrides this changes what fillDisplayClassName stores.
    */
   public String getClassName() throws Exception {
      return "UN";
   }

   /**
    * Fixed-width record: %8d ID, then location X and Y, size X and Y, and size area, each divided
    * by 1000 and printed %11.3f, then %6d user classification. A 2,000 by 3,000 size prints 2.000,
    * 3.000 and area 6.000. Unlike toFormattedString, the location is not made relative to the area
    * origin. 8 + 5*11 + 6 = 69 characters fit the initial capacity of 90.
    */
   public StringBuffer toFormattedStringWithDefectArea() {

      Format fmt113f = new Format("%11.3f");
      Format fmt8d = new Format("%8d");
      Format fmt6d = new Format("%6d");

      double xLoc = location.getX() / 1000.0;
      double yLoc = location.getY() / 1000.0;
      double xSize = size.getX() / 1000.0;
      double ySize = size.getY() / 1000.0;

      StringBuffer sb = new StringBuffer (90);
      sb.append(fmt8d.format(id));             // ID
      sb.append(fmt113f.format(xLoc));
      sb.append(fmt113f.format(yLoc));
      sb.append(fmt113f.format(xSize));
      sb.append(fmt113f.format(ySize));
      sb.append(fmt113f.format(xSize*ySize));
      sb.append(fmt6d.format(userClassification));

      return (sb);
   }

   @Override
   public Object clone() {
      return null;
   }

   public void setId(int newId) {
      this.id = newId;
   }

   public int getId() {
      return this.id;
   }

   /**
    * Stores the given reference, so later changes to the caller's Coordinate, including those from
    * initializeSmallFromResultSet, show up on both sides.
    */
   public void setLocation(Coordinate newLocation) {
      this.location = newLocation;
   }

   public Coordinate getLocation() {
      return this.location;
   }

   public void setSize(Coordinate newSize) {
      this.size = newSize;
   }

   public Coordinate getSize() {
      return this.size;
   }

   public void setUserClassification(int newUserClassification) {
      this.userClassification = newUserClassification;
   }

   public int getUserClassification() {
      return this.userClassification;
   }

   /**
    * Base version reads only the small column set; a subclass can override this to read more from
    * the same row.
    */
   public void initializeFromResultSet(Connection c, ResultSet resultSet) throws Exception {
      initializeSmallFromResultSet(c,resultSet);
   }

   /**
    * Columns are read by name, so the result set must contain all eight of them or getInt/getShort
    * throws. Location and size are updated in place, so references earlier returned by
    * getLocation/getSize see the new values.
    */
   public void initializeSmallFromResultSet(Connection c,ResultSet resultSet) throws Exception {
      int x, y;
      id = resultSet.getInt("DEFECT_ID");
      x = resultSet.getInt("LOCATION_X");
      location.setX(x);
      y = resultSet.getInt("LOCATION_Y");
      location.setY(y);
      x = resultSet.getInt("SIZE_X");
      size.setX(x);
      y = resultSet.getInt("SIZE_Y");
      size.setY(y);
      userClassification = resultSet.getInt("USER_CLASSIFICATION");
      // Read as a short and widened to int when stored.
      systemClassification = resultSet.getShort("SYSTEM_CLASSIFICATION");
   }

   public void setSystemClassification(int newSystemClassification) {
      this.systemClassification = newSystemClassification;
   }

   public int getSystemClassification() {
      return this.systemClassification;
   }

   public String getRoughBinClassName() throws Exception {
      return "UN";
   }

   public String getUserClassificationString() {
     return "UN";
   }

   public String getUserClassName() throws Exception {
      return "UN";
   }

   /**
    * Returns the die number in which the defect resides.
    */
   public Coordinate getDieNumber(ProcessProgram pp) throws Exception {
      // Same lookup toFormattedString uses for its Row and Col columns.
      Coordinate dieNumber = pp.getDieNumber(getIAIndex(), location.getX(), location.getY());
      return (dieNumber);
   }

   /**
    * Returns the IA origin-relative x location in mm.
    */
   public float getIAXInMM(ProcessProgram pp) throws Exception {
      // The machine type comes from the process program, not from this defect's getMachineType.
      // For TWO_XX the raw location is converted to mm without subtracting the area origin.
      if (pp.getMachineType() == InspectionReport.TWO_XX) {
         return (float) (location.getX() / 1000000.0);
      }
      else {
         Coordinate iaOrigin = pp.getInspectionAreaOrigin(getIAIndex());
         float temp = (float) ( (location.getX()-iaOrigin.getX()) / 1000000.0 );
         return temp;
      }
   }

   /**
    * Returns the IA origin-relative Y location in mm.
    */
   public float getIAYInMM(ProcessProgram pp) throws Exception {
      if (pp.getMachineType() == InspectionReport.TWO_XX) {
         return (float) (location.getY() / 1000000.0);
      }
      else {
         Coordinate iaOrigin = pp.getInspectionAreaOrigin(getIAIndex());
         float temp = (float) ( (location.getY()-iaOrigin.getY()) / 1000000.0 );
         return temp;
      }
   }

   /**
    * Returns the IA origin-relative X location in nm.
    */
   public int getIAXInNM(ProcessProgram pp) throws Exception {
      // Unlike the mm variants, this always subtracts the area origin, whatever the machine type,
      // and keeps the int nanometre result.
      Coordinate iaOrigin = pp.getInspectionAreaOrigin(getIAIndex());
      int temp = (location.getX()-iaOrigin.getX());
      return temp;
   }

   /**
    * Returns the IA origin-relative Y location in nm.
    */
   public int getIAYInNM(ProcessProgram pp) throws Exception {
      Coordinate iaOrigin = pp.getInspectionAreaOrigin(getIAIndex());
      int temp = (location.getY()-iaOrigin.getY());
      return temp;
   }

   /**
    * Returns the location of the defect relative to the origin of the die in which
    * the defect occurred. Returned values are in nm.
    */
   public Coordinate getLocationOnDie(ProcessProgram pp) throws Exception {
      // Delegates to the process program with this defect's area index and its whole location
      // coordinate.
      Coordinate dieLocation = pp.getLocationOnDie(getIAIndex(), location);
      return (dieLocation);
   }

   public void setDisplayClassName(String newDisplayClassName) {
      this.displayClassName = newDisplayClassName;
   }

   public String getDisplayClassName() {
      return this.displayClassName;
   }


   /**
    * Font size given to every heading cell by addHTMLheading.
    */
   public static final String DEFECT_HEADING_SIZE = "2";

   /**
    * Adds one heading row of ten cells in the same order as toFormattedString's columns.
    * displayUnit 2 labels positions in mm and um, any other value in inches, and sizes are "(um)"
    * either way.
    */
   public static void addHTMLheading(HTMLtable defTable, short displayUnit) {
      HTMLtr tr = new HTMLtr(defTable);
      HTMLtd td = new HTMLtd(tr);
      HTMLtext text = new HTMLtext(td,"ID");
      text.setFontBold();
      text.setFontSize(DEFECT_HEADING_SIZE);

      td = new HTMLtd(tr);
      text = new HTMLtext(td,"Row");
      text.setFontBold();
      text.setFontSize(DEFECT_HEADING_SIZE);

      td = new HTMLtd(tr);
      text = new HTMLtext(td,"Col");
      text.setFontBold();
      text.setFontSize(DEFECT_HEADING_SIZE);

      if (displayUnit == 2) {
         td = new HTMLtd(tr);
         text = new HTMLtext(td,"IA X(mm)");
         text.setFontBold();
         text.setFontSize(DEFECT_HEADING_SIZE);

         td = new HTMLtd(tr);
         text = new HTMLtext(td,"IA Y(mm)");
         text.setFontBold();
         text.setFontSize(DEFECT_HEADING_SIZE);

         td = new HTMLtd(tr);
         text = new HTMLtext(td,"Die X(um)");
         text.setFontBold();
         text.setFontSize(DEFECT_HEADING_SIZE);

         td = new HTMLtd(tr);
         text = new HTMLtext(td,"Die Y(um)");
         text.setFontBold();
         text.setFontSize(DEFECT_HEADING_SIZE);

         td = new HTMLtd(tr);
         text = new HTMLtext(td,"X Size(um)");
         text.setFontBold();
         text.setFontSize(DEFECT_HEADING_SIZE);

         td = new HTMLtd(tr);
         text = new HTMLtext(td,"Y Size(um)");
         text.setFontBold();
         text.setFontSize(DEFECT_HEADING_SIZE);
      }
      else {
         td = new HTMLtd(tr);
         text = new HTMLtext(td,"IA X(in)");
         text.setFontBold();
         text.setFontSize(DEFECT_HEADING_SIZE);

         td = new HTMLtd(tr);
         text = new HTMLtext(td,"IA Y(in)");
         text.setFontBold();
         text.setFontSize(DEFECT_HEADING_SIZE);

         td = new HTMLtd(tr);
         text = new HTMLtext(td,"Die X(in)");
         text.setFontBold();
         text.setFontSize(DEFECT_HEADING_SIZE);

         td = new HTMLtd(tr);
         text = new HTMLtext(td,"Die Y(in)");
         text.setFontBold();
         text.setFontSize(DEFECT_HEADING_SIZE);

         td = new HTMLtd(tr);
         text = new HTMLtext(td,"X Size(um)");
         text.setFontBold();
         text.setFontSize(DEFECT_HEADING_SIZE);

         td = new HTMLtd(tr);
         text = new HTMLtext(td,"Y Size(um)");
         text.setFontBold();
         text.setFontSize(DEFECT_HEADING_SIZE);
      }

      td = new HTMLtd(tr);
      text = new HTMLtext(td,"CLASS");
      text.setFontBold();
      text.setFontSize(DEFECT_HEADING_SIZE);
   }

   /**
    * Plain-text counterpart of addHTMLheading; labels carry trailing spaces as separators and the
    * line ends with a newline.
    */
   public static String getHeading(short displayUnit) {
      StringBuffer sb = new StringBuffer();
      sb.append("ID   ");
      sb.append("Row  ");
      sb.append("Col    ");

      if (displayUnit == 2) {
         sb.append("IA X(mm)  ");
         sb.append("IA Y(mm) ");

         sb.append("Die X(um) ");
         sb.append("Die Y(um) ");
         sb.append("X Size(um) ");
         sb.append("Y Size(um) ");
      }
      else {
         sb.append("IA X(in)  ");
         sb.append("IA Y(in) ");

         sb.append("Die X(in) ");
         sb.append("Die Y(in) ");
         sb.append("X Size(um) ");
         sb.append("Y Size(um) ");
      }
      sb.append("CLASS\n");

      return sb.toString();
   }

   /**
    * Font size given to every data cell by addToHTMLtable.
    */
   public static final String DEFECT_SIZE = "2";

   /**
    * Adds a row to the table containing the defect ID, die row, die col, IA X, IA
    * Y, die x, die y, x size, y size, and class name, one per cell. The headings
    * "Row", "Col", "IA X", "IA Y", "Die X", "Die Y", etc, come from the
    * Defect.addHTMLheading() method.
    * @param processProgram  The ProcessProgram object. This is used to retrieve the die row
    *                        and col information.
    */
   public void addToHTMLtable(HTMLtable defTable, ProcessProgram processProgram,
                              short displayUnit) throws Exception {
      HTMLtr tr = new HTMLtr(defTable);
      // Reuses the text form rather than recomputing values, so any column added there becomes an
      // extra cell here and shifts which token counts as the class name.
      String str = toFormattedString(processProgram,displayUnit);
      StringTokenizer tok = new StringTokenizer(str);
      int count = 0;
      while (tok.hasMoreTokens()) {
         count++;
         HTMLtd td = new HTMLtd(tr);
         String temp;
         // The tenth column is the class name, which takes the rest of the line
         if (count == 10) {
            temp = tok.nextToken("$");
            td.setAlign("left");
         }
         else {
            temp = tok.nextToken();
            // The nine numeric cells (ID, row, col, IA X, IA Y, die X, die Y, X size, Y size) are
            // right-aligned, and the class name is left-aligned.
            td.setAlign("right");
         }
         HTMLtext text = new HTMLtext(td,temp);
         text.setFontSize(DEFECT_SIZE);
      }
   }

}
