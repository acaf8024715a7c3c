/*
 * Holds one inspection test's settings and writes them as a KLARF InspectionTest block. toString
 * emits, in a fixed order, the test number, the sample test plan, the inspected area origin, each
 * inspected area, the area per test and the test parameters. outputFileType chooses among
 * variants: NEWOPTION builds the plan from the die grid, while BACKWARD and KLA2550 write a zero
 * origin and only the pixel size parameter. Inspected areas write their own lines and receive this
 * object so they can read its settings.
 */
package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.Format;

import java.util.StringTokenizer;
import java.util.Vector;

public class InspectionTest
{

  public InspectionTest(int newInspectionTest)
  {
    inspectionTest = newInspectionTest;
  }

  private int      inspectionTest = 1;
  private Vector   sampleTestPlans = new Vector();
  /**
   * A count followed by parameter names; it is written as-is for every format except BACKWARD and
   * KLA2550, which write their own fixed spec.
   */
  private String   testParametersSpec = "2 PIXELSIZE INSPECTIONMODE"; 
  /**
   * Blank-separated values matching testParametersSpec; for BACKWARD and KLA2550, only the first
   * token is written.
   */
  private String   testParametersList = "";
  private Vector   inspectedAreas = new Vector();
  private double   areaPerTest = 0.0d;
  private double   inspectedAreaOriginX;
  private double   inspectedAreaOriginY;
  private int      iaIdx;
  /**
   * Grid dimensions used only by NEWOPTION output, to generate the sample test plan.
   */
  private int      dieX;
  private int      dieY;
  
  public int getDieX(){
  	return dieX;
  }
  
  public void setDieX(int x){
  	dieX = x;
  }
  
  public int getDieY(){
  	return dieY;
  }
  
  public void setDieY(int y){
  	dieY = y;
  }

  public int getInspectionTest()
  {
	return inspectionTest;
  }
  
  public void setInspectionTest(int newInspectionTest)
  {
	inspectionTest = newInspectionTest;
  }
  
  public void setSampleTestPlans(Vector newSampleTestPlans)
  {
	sampleTestPlans = newSampleTestPlans;
  }
  
  public Vector getSampleTestPlans()
  {
	return sampleTestPlans;
  }
  
  public void setTestParametersSpec(String newTestParametersSpec)
  {
	testParametersSpec = newTestParametersSpec;
  }
  
  public String getTestParametersSpec()
  {
	return testParametersSpec;
  }
  
  public void setTestParametersList(String newTestParametersList)
  {
	testParametersList = newTestParametersList;
  }

  public String getTestParametersList()
  {
	return testParametersList;
  }
  
  public void setInspectedAreas(Vector newInspectedAreas)
  {
	inspectedAreas = newInspectedAreas;
  }

  public void addInspectedArea(KlarfInspectedArea ia){
    inspectedAreas.addElement(ia);
  }

  public Vector getInspectedAreas()
  {
	return inspectedAreas;
  }
  
  /**
   * Stores the absolute value, so -2.5 is kept as 2.5.
   */
  public void setAreaPerTest(double newAreaPerTest)
  {
	areaPerTest = newAreaPerTest;
	areaPerTest = Math.abs(areaPerTest);
  }
  
  public double getAreaPerTest()
  {
	return areaPerTest;
  }
  
  public void toString(short outputFileType, StringBuffer sb) throws Exception{

    sb.append("InspectionTest " + inspectionTest + " ;\n");

    // Enumerates every grid cell with y in the outer loop and x in the inner one; with dieX=2 and
    // dieY=2 it writes "SampleTestPlan 4" followed by "0 0", "1 0", "0 1", "1 1" on separate
    // lines, and " ;" ends the last. delim keeps a newline from preceding the first entry.
    if (outputFileType == Klarf.NEWOPTION) {
      sb.append("SampleTestPlan " + dieX * dieY + "\n");

      String delim = "";
      for (int yIndex = 0 ; yIndex < dieY ; yIndex++) {
        for (int xIndex = 0 ; xIndex < dieX ; xIndex++) {
          sb.append(delim);
          sb.append(xIndex + " " + yIndex);
          delim = "\n";
        }
      }
      sb.append(" ;\n");
    }
    else {
      // Uses the stored Coordinate objects and appends " ;" only after the last one, so an empty
      // vector writes only the line "SampleTestPlan 0".
      sb.append("SampleTestPlan " + sampleTestPlans.size() + "\n");
      for (int i=0; i<sampleTestPlans.size(); i++) {
        Coordinate c = (Coordinate) sampleTestPlans.elementAt(i);
        String str = "    " + c.getX() +
                "         " + c.getY();
        if (i+1 == sampleTestPlans.size())
          str = str +" ;\n";
        else 
          str = str + "\n";
        sb.append(str);
      }
    }

    // %.3f
    Format format3f = new Format("%.3f");
    String xstr = format3f.format(inspectedAreaOriginX);
    String ystr = format3f.format(inspectedAreaOriginY);
    if (outputFileType == Klarf.BACKWARD
        || outputFileType == Klarf.KLA2550) {
      sb.append("InspectedAreaOrigin 0 0 ;\n");
    }
    else {
      sb.append("InspectedAreaOrigin " + xstr + " "
              + ystr + " ;\n");
    }

    sb.append("InspectedArea         " + inspectedAreas.size() + "\n"); 
    // Each area appends its own text, and the terminating " ;" follows only the last one; an empty
    // vector writes just the count line.
    for (int i =0; i <inspectedAreas.size(); i++) {
      KlarfInspectedArea ia = (KlarfInspectedArea)inspectedAreas.elementAt(i);
      ia.toString(this, outputFileType, sb);
      if (i == inspectedAreas.size() -1)
        sb.append(" ;");
      sb.append("\n");
    }

    String str = format3f.format(areaPerTest);
    sb.append("AreaPerTest " + str + " ;\n");

    if (outputFileType == Klarf.BACKWARD
        || outputFileType == Klarf.KLA2550) {
      sb.append("TestParametersSpec 1 PIXELSIZE " + " ;\n");
    }
    else {
      sb.append("TestParametersSpec " + testParametersSpec + "  ;\n");
    }
    if (outputFileType == Klarf.BACKWARD
        || outputFileType == Klarf.KLA2550){
      // With a list of "0.5 1", this writes "TestParametersList 0.5  ;"; an empty list writes an
      // empty value.
      StringTokenizer tok = new StringTokenizer(testParametersList," ");
      String pixelSize = "";
      if (tok.hasMoreTokens() == true)
        pixelSize = tok.nextToken();
      sb.append("TestParametersList " + pixelSize + "  ;\n");
    }
    else {
      sb.append("TestParametersList " + testParametersList + "  ;\n");
    }
  }
  public void setInspectedAreaOriginX(double newInspectedAreaOriginX) {
    inspectedAreaOriginX = newInspectedAreaOriginX;
  }

  public double getInspectedAreaOriginX() {
    return inspectedAreaOriginX;
  }

  public void setInspectedAreaOriginY(double newInspectedAreaOriginY) {
    inspectedAreaOriginY = newInspectedAreaOriginY;
  }

  public double getInspectedAreaOriginY() {
    return inspectedAreaOriginY;
  }
  public void setIaIdx(int newIaIdx) {
    iaIdx = newIaIdx;
  }
  public int getIaIdx() {
    return iaIdx;
  }
}
