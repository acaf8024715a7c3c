/*
 * Keeps an inspection area as two corner coordinates and an index, and tests whether a defect
 * position falls inside it.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.Coordinate;

/**
* InspectionAreaHelper
*
*/
public class InspectionAreaHelper {

  private com.seltetra.klara.common.ktutil.Coordinate iaLowerLeftCorner;
  private com.seltetra.klara.common.ktutil.Coordinate iaUpperRightCorner;
  private int iaIndex;

  public static void main(String[] args) {
    new InspectionAreaHelper();
  }
  
	public com.seltetra.klara.common.ktutil.Coordinate getIaLowerLeftCorner() {
		return iaLowerLeftCorner;
	}
	public void setIaLowerLeftCorner(
    com.seltetra.klara.common.ktutil.Coordinate newIALowerLeftCorner) {
		iaLowerLeftCorner = newIALowerLeftCorner;
	}
	public com.seltetra.klara.common.ktutil.Coordinate getIaUpperRightCorner() {
		return iaUpperRightCorner;
	}
	public void setIaUpperRightCorner(
    com.seltetra.klara.common.ktutil.Coordinate newIAUpperRightCorner) {
		iaUpperRightCorner = newIAUpperRightCorner;
	}
	public int getIaIndex() {
		return iaIndex;
	}
	public void setIaIndex(int newIAIndex) {
		iaIndex = newIAIndex;
	}
  
  /**
   * Both bounds are inclusive; with corners (0,0) and (10,5), the point (10,5) is inside. Both
   * corners must be set before this is called, or reading their coordinates throws a
   * NullPointerException.
   */
  public boolean isDefectInThisIA(Coordinate defect){
    boolean defectInIA = false;
    if(defect.getX() >= iaLowerLeftCorner.getX() && defect.getY() >= iaLowerLeftCorner.getY()){
      if(defect.getX() <= iaUpperRightCorner.getX() && defect.getY() <= iaUpperRightCorner.getY()){
        return true;
      }
    }
    return defectInIA;
  }

}
