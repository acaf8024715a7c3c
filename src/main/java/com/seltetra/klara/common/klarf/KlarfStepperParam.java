package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.ktutil.RangeChecker;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stepper parameters: the reticle-to-stepper and stepper-to-wafer transforms, the die layout and
 * the wafer identifiers. One object maps to one T_XLINK_STEPPER row keyed by XLINK_STEPPER_ID, and
 * to one STEPPERPARAM element in XML.
 */
public class KlarfStepperParam extends KlarfParam implements TXlinkStepper{

   private double  reticleToStepperRotation     = 0;
   private short   reticleToStepperMirroring    = 1;
 
   /**
    * The default magnification of 0.25 lies within the 0.1 to 1.0 range that checkValues enforces.
    */
   private double  stepperToWaferMagnificationX = 0.25;
   private double  stepperToWaferMagnificationY = 0.25;
   private double  stepperToWaferTranslationX   = 0;
   private double  stepperToWaferTranslationY   = 0;
   private double  stepperToWaferRotation       = 0;
   private short   stepperToWaferMirroring      = 2;
   private short   diameterOfWafer              = 200;
   
   /**
    * The default pitch is 200 * 1000 = 200000, which toKTString labels in um.
    */
   private double  diePitchX                    = 200 * 1000;
   private double  diePitchY                    = 200 * 1000;
   
   private short   sampleOrientationMark        = 1;
   private short   orientationMarkLocation      = 2;
   
   private String  lotID                        = "1";
   private String  resultsID                    = "1";
   private String  setupID                      = "1";
   private String  deviceID                     = "1";
   private String  waferID                      = "1";
   private int     slotID                       = 1;
   
   private double  dieLowerLeftCornerX  ;
   private double  dieLowerLeftCornerY  ;
   
   private short   printEdge                    = 2;
   /**
    * Both reticle die array fields start at 0, outside the 1 to 20 range that checkValues
    * enforces, until their setters run.
    */
   private short   reticleDieArrayX     ;
   private short   reticleDieArrayY     ;
   
   
   /**
    * Builds a readable description of the stepper parameters.
    */
   public String toKTString() throws Exception {
      // The base class text comes first, then a blank line and one labelled line per field.
      // Mirroring, orientation marks and print edge are shown by name through the KlarfHeader
      // tables, not as numbers.
      String str = super.toKTString() + "\n\n";
      
      str += "Reticle to Stepper Mirroring : "     + getReticleToStepperMirroringString()      +"\n"+
           "Reticle to Stepper Rotation  : "     + reticleToStepperRotation             +"\n"+
           "Stepper to Wafer Mag.    : "         + "("+stepperToWaferMagnificationX+", "+stepperToWaferMagnificationY+ ")"+"\n"+
           "Stepper to Wafer Trans.    : "       + "("+ stepperToWaferTranslationX + ", "+ stepperToWaferTranslationY +")"+"\n"+
           "Stepper to Wafer Rotation.    : "    + stepperToWaferRotation       +"\n"+
           "Stepper to Wafer Mirror.    : "      +  getStepperToWaferMirroringString()       +"\n"+
           "Diameter Of Wafer    : "            + diameterOfWafer +" mm"          +"\n"+
           "Die Pitch            : " +"("+ diePitchX + " " + diePitchY + ") um" +"\n"+
           "Sample Orientation Mark   : "       + getSampleOrientationMarkString()              +"\n"+
           "Orientation Mark Location  : "      + getOrientationMarkLocationString()          +"\n"+
           "Lot ID  : "                         + lotID                         +"\n"+
           "Results ID  : "                     + resultsID                      +"\n"+
           "Setup ID  : "                       + setupID                     +"\n"+
           "Device ID  : "                      + deviceID                    +"\n"+
           "Wafer ID  : "                       + waferID                     +"\n"+
           "Slot ID  : "                        + slotID                      +"\n"+
           "Die Lower Left Corner    : "        + "(" +dieLowerLeftCornerX+ ", " + dieLowerLeftCornerY+")" +"\n"+
           "Reticle Die Array    : "           + "(" +reticleDieArrayX+ ", " + reticleDieArrayY+")" +"\n"+
           "Print Edge  : "                     + getPrintEdgeString() ;
          return str;
   }
   
   /**
    * The default constructor.
    */
   public KlarfStepperParam(){
      super();
   }
   
   /**
    * Create a  KlarfStepperParam object with the
    * given ID.
    */
   public KlarfStepperParam(int newId) {
      super(newId);
   }
   
   /**
    * Create a  KlarfStepperParam object with the
    * given ID, name and description.
    */
   public KlarfStepperParam(int newId, String newName, String newDescription) {
      super(newId, newName, newDescription);
   }
   
   /**
    * Get the Reticle To Stepper Rotation.
    * @return The Reticle To Stepper Rotation.
    */
   public double getReticleToStepperRotation() {
      return reticleToStepperRotation;
   }
   
   /**
    * Set the Reticle To Stepper Rotation.
    * @param newReticleToStepperRotation The new Reticle To Stepper Rotation.
    */
   public void setReticleToStepperRotation(double newReticleToStepperRotation) {
      reticleToStepperRotation = newReticleToStepperRotation;
   }
   
   /**
    * Set the Reticle To Stepper Mirrorring.
    * @param newReticleToStepperMirroring The new Reticle To Stepper Mirrorring.
    */
   public void setReticleToStepperMirroring(short newReticleToStepperMirroring) {
      reticleToStepperMirroring = newReticleToStepperMirroring;
   }
   
   /**
    * Get the Reticle To Stepper Mirrorring.
    * @return The Reticle To Stepper Mirrorring.
    */
   public short getReticleToStepperMirroring() {
      return reticleToStepperMirroring;
   }
   
   /**
    * Get the String value of the Reticle To Stepper Mirrorring.
    * @return The Reticle To Stepper Mirrorring.
    */
   public String getReticleToStepperMirroringString() {
      return KlarfHeader.mirroringValues.getName(reticleToStepperMirroring);
   }
   
   /**
    * Get the String value of the Stepper To Wafer  Mirrorring.
    * @return The Stepper To Wafer  Mirrorring.
    */
   public String getStepperToWaferMirroringString() {
      return KlarfHeader.mirroringValues.getName(stepperToWaferMirroring);
   }
   
   /**
    * Set the Stepper To Wafer rotation.
    * @param newStepperToWaferRotation The new Stepper To Wafer rotation.
    */
   public void setStepperToWaferRotation(double newStepperToWaferRotation) {
      stepperToWaferRotation = newStepperToWaferRotation;
   }
   
   /**
    * Get the Stepper To Wafer rotation.
    * @return The Stepper To Wafer rotation.
    */
   public double getStepperToWaferRotation() {
      return stepperToWaferRotation;
   }
   
   /**
    * Set the Stepper To Wafer Mirrorring.
    * @param newStepperToWaferMirroring The new Stepper To Wafer Mirrorring.
    */
   public void setStepperToWaferMirroring(short newStepperToWaferMirroring) {
      stepperToWaferMirroring = newStepperToWaferMirroring;
   }
   
   /**
    * Get the Stepper To Wafer Mirrorring.
    * @return The Stepper To Wafer Mirrorring.
    */
   public short getStepperToWaferMirroring() {
      return stepperToWaferMirroring;
   }
   
   /**
    * Set the Stepper To Wafer Magnification X.
    * @param newStepperToWaferMagnificationX The new Stepper To Wafer Magnification X.
    */
   public void setStepperToWaferMagnificationX(double newStepperToWaferMagnificationX) {
      stepperToWaferMagnificationX = newStepperToWaferMagnificationX;
   }
   
   /**
    * Get the Stepper To Wafer Magnification X.
    * @return The Stepper To Wafer Magnification X.
    */
   public double getStepperToWaferMagnificationX() {
      return stepperToWaferMagnificationX;
   }
   
   /**
    * Set the Stepper To Wafer Magnification Y.
    * @param newStepperToWaferMagnificationY The new Stepper To Wafer Magnification Y.
    */
   public void setStepperToWaferMagnificationY(double newStepperToWaferMagnificationY) {
      stepperToWaferMagnificationY = newStepperToWaferMagnificationY;
   }
   
   /**
    * Get the Stepper To Wafer Magnification Y.
    * @return The Stepper To Wafer Magnification Y.
    */
   public double getStepperToWaferMagnificationY() {
      return stepperToWaferMagnificationY;
   }
   
   /**
    * Set the Stepper To Wafer Translation in X Direction.
    * @param newStepperToWaferTranslationX The new Stepper To Wafer Translation in X Direction.
    */
   public void setStepperToWaferTranslationX(double newStepperToWaferTranslationX) {
      stepperToWaferTranslationX = newStepperToWaferTranslationX;
   }
   
   /**
    * Get the Stepper To Wafer Translation in X Direction.
    * @return The Stepper To Wafer Translation in X Direction.
    */
   public double getStepperToWaferTranslationX() {
      return stepperToWaferTranslationX;
   }
   
   /**
    * Get the Stepper To Wafer Translation in X Direction in nanometers.
    * @return The Stepper To Wafer Translation in X Direction.
    */
   public double getStepperToWaferTranslationXInNM() {
      // Scales by 1000, e.g. a translation of 2.5 returns 2500.0.
      return stepperToWaferTranslationX *1E3;
   }
   
   /**
    * Set the Stepper To Wafer Translation in Y Direction.
    * @param newStepperToWaferTranslationY The new Stepper To Wafer Translation in Y Direction.
    */
   public void setStepperToWaferTranslationY(double newStepperToWaferTranslationY) {
      stepperToWaferTranslationY = newStepperToWaferTranslationY;
   }
   
   /**
    * Get the Stepper To Wafer Translation in Y Direction.
    * @return The Stepper To Wafer Translation in Y Direction.
    */
   public double getStepperToWaferTranslationY() {
      return stepperToWaferTranslationY;
   }
   
   /**
    * Get the Stepper To Wafer Translation in Y Direction in nanometers.
    * @return The Stepper To Wafer Translation in Y Direction.
    */
   public double getStepperToWaferTranslationYInNM() {
      return stepperToWaferTranslationY *1E3;
   }
   
   /**
    * Set the Diameter Of Wafer.
    * @param newDiameterOfWafer The new Diameter Of Wafer.
    */
   public void setDiameterOfWafer(short newDiameterOfWafer) {
      diameterOfWafer = newDiameterOfWafer;
   }
   
   /**
    * Get the Diameter Of Wafer.
    * @return The Diameter Of Wafer.
    */
   public short getDiameterOfWafer() {
      return diameterOfWafer;
   }
   
   /**
    * Check that the values for the KlarfStepperParam
    * are acceptable. Throw an exception if any values
    * are invalid.
    */
   public void checkValues() throws Exception {
      // Each value must lie within its bounds or RangeChecker reports it: rotations 0 to 360,
      // magnifications 0.1 to 1.0, reticle die arrays 1 to 20, slot 1 to 99. Pitch, translation,
      // lower left corner and the string IDs are not checked here.
      RangeChecker.check("Reticle to Stepper Rotation", reticleToStepperRotation, 0.0, 360.0);
      RangeChecker.check("Stepper to Wafer Rotation", stepperToWaferRotation, 0.0, 360.0);
      RangeChecker.check("Stepper to Wafer Magnification X", stepperToWaferMagnificationX, 0.1, 1.0);
      RangeChecker.check("Stepper to Wafer Magnification Y", stepperToWaferMagnificationY, 0.1, 1.0);
      RangeChecker.check("Reticle Die Array X", reticleDieArrayX, 1.0, 20.0);
      RangeChecker.check("Reticle Die Array Y", reticleDieArrayY, 1.0, 20.0);
      RangeChecker.check("Slot ID", slotID, 1.0, 99.0);
   }
   
   /**
    * Set the Sample Orientation Mark.
    *
    * @param newSampleOrientationMark The new Sample Orientation Mark.
    */
   public void setSampleOrientationMark(short newSampleOrientationMark) {
      sampleOrientationMark = newSampleOrientationMark;
   }
   
   /**
    * Get the Sample Orientation Mark.
    *
    * @return The Sample Orientation Mark.
    */
   public short getSampleOrientationMark() {
      return sampleOrientationMark;
   }
   
   /**
    * Get the String value of SampleOrientationMark.
    */
   public String getSampleOrientationMarkString() throws Exception {
      String result = KlarfHeader.sampleOrientationMarkTypeValues.getName(getSampleOrientationMark());
      return result;
   }
   
   /**
    * Set the Orientation Mark Location.
    *
    * @param newOrientationMarkLocation The new Orientation Mark Location.
    */
   public void setOrientationMarkLocation(short newOrientationMarkLocation) {
      orientationMarkLocation = newOrientationMarkLocation;
   }
   
   /**
    * Get the Orientation Mark Location.
    *
    * @return The Orientation Mark Location.
    */
   public short getOrientationMarkLocation() {
      return orientationMarkLocation;
   }
   
   /**
    * Get the String value of OrientationMarkLocation.
    */
   public String getOrientationMarkLocationString() throws Exception {
      String result = KlarfHeader.orientationMarkLocationValues.getName(getOrientationMarkLocation());
      return result;
   }
   
   /**
    * Keeps at most len characters, e.g. len 16 turns a 20-character ID into its first 16. A null
    * str throws a NullPointerException.
    */
   private String truncate(int len, String str) {
      if(str.length() > len)
         str = str.substring(0, len);
      return str;
   }
   
   /**
    * Set the Lot ID.
    *
    * @param newLotID The new Lot ID.
    */
   public void setLotID(String newLotID) {
      lotID = newLotID;
      // Lot, device and wafer IDs are cut to 16 characters.
      lotID = truncate(16, lotID);
   }
   
   /**
    * Get the Lot ID.
    *
    * @return The Lot ID.
    */
   public String getLotID() {
      return lotID;
   }

   /**
    * Set the Slot ID.
    *
    * @param newSlotID The new Slot ID.
    */
   public void setSlotID(int newSlotID) {
      slotID = newSlotID;
   }
   
   /**
    * Get the Slot ID.
    *
    * @return The Slot ID.
    */
   public int getSlotID() {
      return slotID;
   }
   
   /**
    * Set the Results ID.
    *
    * @param newResultsID The new Results ID.
    */
   public void setResultsID(String newResultsID) {
      resultsID = newResultsID;
      // Results and setup IDs keep up to 256 characters.
      resultsID = truncate(256, resultsID);
   }
   
   /**
    * Get the Results ID.
    *
    * @return The Results ID.
    */
   public String getResultsID() {
      return resultsID;
   }
   
   /**
    * Set the Setup ID.
    *
    * @param newSetupID The new Setup ID.
    */
   public void setSetupID(String newSetupID) {
      setupID = newSetupID;
      setupID = truncate(256, setupID);
   }
   
   /**
    * Get the Setup ID.
    *
    * @return The Setup ID.
    */
   public String getSetupID() {
      return setupID;
   }
   
   /**
    * Set the Device ID.
    *
    * @param newDeviceID The new Device ID.
    */
   public void setDeviceID(String newDeviceID) {
      deviceID = newDeviceID;
      deviceID = truncate(16, deviceID);
   }
   
   /**
    * Get the Device ID.
    *
    * @return The Device ID.
    */
   public String getDeviceID() {
      return deviceID;
   }
   
   /**
    * Set the Wafer ID.
    *
    * @param newWaferID The new Wafer ID.
    */
   public void setWaferID(String newWaferID) {
      waferID = newWaferID;
      waferID = truncate(16, waferID);
   }
   
   /**
    * Get the Wafer ID.
    *
    * @return The Wafer ID.
    */
   public String getWaferID() {
      return waferID;
   }
   
   /**
    * Set the Die Lower Left Corner X.
    *
    * @param newDieLowerLeftCornerX The new Die Lower Left Corner X.
    */
   public void setDieLowerLeftCornerX(double newDieLowerLeftCornerX) {
      dieLowerLeftCornerX = newDieLowerLeftCornerX;
   }
   
   /**
    * Get the Die Lower Left Corner X.
    *
    * @return The Die Lower Left Corner X.
    */
   public double getDieLowerLeftCornerX() {
      return dieLowerLeftCornerX;
   }
   
   /**
    * Set the Die Lower Left Corner Y.
    *
    * @param newDieLowerLeftCornerY The new Die Lower Left Corner Y.
    */
   public void setDieLowerLeftCornerY(double newDieLowerLeftCornerY) {
      dieLowerLeftCornerY = newDieLowerLeftCornerY;
   }
   
   /**
    * Get the Die Lower Left Corner Y.
    *
    * @return The Die Lower Left Corner Y.
    */
   public double getDieLowerLeftCornerY() {
      return dieLowerLeftCornerY;
   }
   
   
   /**
    * Set the Reticle Die Array X.
    *
    * @param newReticleDieArrayX The new Reticle Die Array X.
    */
   public void setReticleDieArrayX(short newReticleDieArrayX) {
      reticleDieArrayX = newReticleDieArrayX;
      // A zero is taken as one die per reticle, so a stored or parsed 0 passes the 1 to 20 range
      // in checkValues.
      if(reticleDieArrayX == 0)
         reticleDieArrayX = 1;
   }
   
   /**
    * Get the Reticle Die Array X.
    *
    * @return The Reticle Die Array X.
    */
   public short getReticleDieArrayX() {
      return reticleDieArrayX;
   }
   
   /**
    * Set the Reticle Die Array Y.
    *
    * @param newReticleDieArrayY The new Reticle Die Array Y.
    */
   public void setReticleDieArrayY(short newReticleDieArrayY) {
      reticleDieArrayY = newReticleDieArrayY;
      if(reticleDieArrayY == 0)
         reticleDieArrayY = 1;
   }
   
   /**
    * Get the Reticle Die Array Y.
    *
    * @return The Reticle Die Array Y.
    */
   public short getReticleDieArrayY() {
      return reticleDieArrayY;
   }
   
   
   /**
    * Set the Die X Pitch .
    *
    * @param newDiePitchX The new Die X Pitch .
    */
   public void setDiePitchX(double newDiePitchX) {
      diePitchX = newDiePitchX;
   }
   
   /**
    * Get the Die X Pitch .
    *
    * @return The Die X Pitch .
    */
   public double getDiePitchX() {
      return diePitchX;
   }
   
   /**
    * Set the Die Y Pitch .
    *
    * @param newDiePitchY The new Die Y Pitch .
    */
   public void setDiePitchY(double newDiePitchY) {
      diePitchY = newDiePitchY;
   }
   
   /**
    * Get the Die Y Pitch .
    *
    * @return The Die Y Pitch .
    */
   public double getDiePitchY() {
      return diePitchY;
   }
   
   
   /**
    * Set the Print Edge .
    *
    * @param newPrintEdge The new Print Edge .
    */
   public void setPrintEdge(short newPrintEdge) {
      printEdge = newPrintEdge;
      // Zero becomes 2, the same value the field starts with.
      if(printEdge == 0)
         printEdge = 2;
   }
   
   /**
    * Get the Print Edge .
    *
    * @return The Print Edge .
    */
   public short getPrintEdge() {
      return printEdge;
   }
   
   /**
    * Get the String value of Print Edge.
    * @return The Print Edge .
    */
   public String getPrintEdgeString() {
      String result = KlarfHeader.yesNoValues.getName(printEdge);
      return result;
   }
   
   /**
    * Insert or update this stepper's row through an updatable result set.
    */
   public void addToDB(Connection c) throws Exception {
      // An ID of -1 marks an object not yet stored. A fresh ID is drawn from the S_XLINK_STEPPER
      // sequence, and the row is then looked up under that ID.
      if (getId() == -1) {
         int tmp = KTUtil.getNextVal(c, "S_XLINK_STEPPER");
         setId(tmp);
      }
      // The select names every column written below, because an updatable result set can only
      // update columns the query returned. Keep getColumnNames in step with the update calls.
      String query = "select " + getColumnNames() + " from T_XLINK_STEPPER where XLINK_STEPPER_ID=?";
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      try{
      Log.out(1, query);
      pstmt = c.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
      pstmt.setInt(1, getId());
      rs    = pstmt.executeQuery();
      
      boolean isRecordExists = false;
      
      // A matching row is updated in place. When there is none, the cursor moves to the insert row
      // and the same column updates fill the new row.
      if(rs.next()) {
         isRecordExists = true;
         // Puts the cursor back on the first matching row before the column updates.
         rs.absolute(1);
      }else
         rs.moveToInsertRow();
      
      rs.updateInt(       "XLINK_STEPPER_ID",              getId() );
      rs.updateString(    "STEPPER_NAME"  ,                super.getName() );
      Timestamp sTimestamp = KTUtil.toTimestamp(super.getLastModified());
      rs.updateTimestamp( "LAST_MODIFIED",                 sTimestamp); 
      rs.updateString(    "DESCRIPTION",                   super.getDescription());
      rs.updateBoolean(   "MASTER",                        isMaster());
      
      rs.updateDouble(    "RETICLE_TO_STEPPER_ROTATION"       ,getReticleToStepperRotation()  );
      rs.updateShort(     "RETICLE_TO_STEPPER_MIRRORING" ,getReticleToStepperMirroring() );
      
      rs.updateDouble(     "MAGNIFICATION_X",                  getStepperToWaferMagnificationX() );
      rs.updateDouble(     "MAGNIFICATION_Y",                  getStepperToWaferMagnificationY() );
      rs.updateDouble(     "TRANSLATION_X",                    getStepperToWaferTranslationX() );
      rs.updateDouble(     "TRANSLATION_Y",                    getStepperToWaferTranslationY() );
      rs.updateShort( "STEPPER_TO_WAFER_MIRRORING",            getStepperToWaferMirroring() );
      rs.updateDouble( "STEPPER_TO_WAFER_ROTATION",            getStepperToWaferRotation() );
      rs.updateShort(  "DIAMETER_OF_WAFER",                    getDiameterOfWafer() );
      rs.updateShort( "RETICLE_DIE_ARRAY_X",                   getReticleDieArrayX() );
      rs.updateShort( "RETICLE_DIE_ARRAY_Y",                   getReticleDieArrayY() );
      rs.updateDouble( "DIE_PITCH_X",                          getDiePitchX() );
      rs.updateDouble( "DIE_PITCH_Y",                          getDiePitchY() );
      
      rs.updateShort( "PRINT_EDGE",                            getPrintEdge() );
      rs.updateShort( "SAMPLE_ORIENTATION_MASK",               getSampleOrientationMark() );
      rs.updateShort( "ORIENTATION_MARK_LOC",                  getOrientationMarkLocation() );
      rs.updateDouble( "DIE_LOWER_LEFT_CORNER_X",              getDieLowerLeftCornerX() );
      rs.updateDouble( "DIE_LOWER_LEFT_CORNER_Y",              getDieLowerLeftCornerY() );
      rs.updateString( "LOT_ID",                               getLotID() );
      rs.updateInt( "SLOT",                                    getSlotID() );
      // The string IDs were already cut by their setters, so no truncation is needed at this
      // point.
      rs.updateString( "RESULTS_ID",                           getResultsID() );
      rs.updateString( "SETUP_ID",                             getSetupID() );
      rs.updateString( "DEVICE_ID",                            getDeviceID() );
      rs.updateString( "WAFER_ID",                             getWaferID() );
      
      if(isRecordExists){
         rs.updateRow();
         Log.out(1, "updated T_XLINK_STEPPER ");
         
      }else{
         rs.insertRow();
         Log.out(1, "inserted into T_XLINK_STEPPER ");
      }
   }finally{
   if(rs != null){
      rs.close();
      rs = null;
   }
   if(pstmt != null){
      pstmt.close();
      pstmt = null;
   }
   }
   }
   
        
   
   /**
    * The column order matches the INSERT in addToDBNameCheck and the updates in addToDB. A column
    * added here needs a matching update in addToDB and a matching binding in addToDBNameCheck.
    */
   private String getColumnNames() {
   return "" +
   "XLINK_STEPPER_ID, STEPPER_NAME, LAST_MODIFIED, DESCRIPTION, MASTER, " +
   "RETICLE_TO_STEPPER_ROTATION, RETICLE_TO_STEPPER_MIRRORING, " +  
   "MAGNIFICATION_X, MAGNIFICATION_Y, TRANSLATION_X, TRANSLATION_Y, " +
   "STEPPER_TO_WAFER_MIRRORING, STEPPER_TO_WAFER_ROTATION, DIAMETER_OF_WAFER, " +
   "RETICLE_DIE_ARRAY_X, RETICLE_DIE_ARRAY_Y, " +
   "DIE_PITCH_X, DIE_PITCH_Y, " +
   "PRINT_EDGE, SAMPLE_ORIENTATION_MASK, ORIENTATION_MARK_LOC, " +
   "DIE_LOWER_LEFT_CORNER_X, DIE_LOWER_LEFT_CORNER_Y, " +
   "LOT_ID, SLOT, RESULTS_ID, SETUP_ID, DEVICE_ID, WAFER_ID" ;
   }
   
   
   
   
   /**
    * When checkInProfile is true, deletion is refused with an exception that lists every
    * T_XLINK_PROFILE ID referring to this stepper, e.g. "... Profiles : 3  7  ". When it is false,
    * the row is deleted without that check. Deleting an ID that has no row changes nothing and
    * raises no error.
    */
   public static void deleteStepperParam(Connection c, int stepperID, boolean checkInProfile) throws Exception {
      Vector profileIds =  new Vector();
      ResultSet resultSet = null;
      Statement statement = null;
      try {
         statement = c.createStatement();
         if(checkInProfile){
            String queryString = "SELECT XLINK_PROFILE_ID FROM T_XLINK_PROFILE WHERE XLINK_STEPPER_ID = " + stepperID ;
            resultSet = statement.executeQuery(queryString);
            while(resultSet.next()){
               Integer profileID = new Integer(resultSet.getInt("XLINK_PROFILE_ID"));
               profileIds.addElement(profileID);
            }
            statement.close();
            resultSet.close();
            if (profileIds.size() > 0) {
               String str = "Stepper ID " + stepperID + " cannot be deleted. It is being used in the following Profiles : ";
               for(int i=0; i<profileIds.size(); i++){
                  str += profileIds.elementAt(i) + "  ";
               }
               throw new Exception(str);
            }
         }
      } finally {
         if(statement != null) statement.close();
      }

    PreparedStatement ps1 = null;
    
    try{
      ps1 = c.prepareStatement( "DELETE FROM T_XLINK_STEPPER WHERE XLINK_STEPPER_ID = " + stepperID );
      ps1.executeUpdate();
    } finally {
       if(ps1 != null) ps1.close();
    }
   
   }
   
   
   
   /**
    * Initialize this KlarfStepperParam from the current row of the
    * given result set. The result set must contain the columns specified
    * in getColumnNames().
    */
   public void initializeFromResultSet(Connection c, ResultSet rs) throws Exception {
      // The result set must carry every column in getColumnNames. The Connection argument is not
      // used here.
      setId(rs.getInt("XLINK_STEPPER_ID"));
      super.setName( rs.getString("STEPPER_NAME"));
      Timestamp ts = rs.getTimestamp("LAST_MODIFIED");
      super.setLastModified( KTUtil.toCalendar(ts));
      super.setDescription( rs.getString("DESCRIPTION"));
      setMaster(rs.getBoolean("MASTER"));
      this.setReticleToStepperRotation(rs.getDouble("RETICLE_TO_STEPPER_ROTATION"));
      this.setReticleToStepperMirroring(rs.getShort("RETICLE_TO_STEPPER_MIRRORING"));
      // Magnifications are read as text and parsed. Text that does not parse leaves the current
      // value, which is 0.25 on a new object. X is set before Y is parsed, so a bad Y still keeps
      // the new X.
      try{
         this.setStepperToWaferMagnificationX(Double.parseDouble(rs.getString("MAGNIFICATION_X")));
         this.setStepperToWaferMagnificationY(Double.parseDouble(rs.getString("MAGNIFICATION_Y")));
      }catch(NumberFormatException ne) {
      }
      
      this.setStepperToWaferTranslationX(rs.getDouble("TRANSLATION_X"));
      this.setStepperToWaferTranslationY(rs.getDouble("TRANSLATION_Y"));
      // Reading through the setters matters here. A SQL NULL read by getShort comes back as 0,
      // which the setters turn into 1 for the reticle die array and into 2 for print edge.
      this.setReticleDieArrayY(rs.getShort("RETICLE_DIE_ARRAY_Y"));
      this.setReticleDieArrayX(rs.getShort("RETICLE_DIE_ARRAY_X"));
      this.setDiePitchX(rs.getDouble("DIE_PITCH_X"));
      this.setDiePitchY(rs.getDouble("DIE_PITCH_Y"));
      this.setPrintEdge(rs.getShort("PRINT_EDGE"));
      this.setStepperToWaferMirroring(rs.getShort("STEPPER_TO_WAFER_MIRRORING"));
      this.setStepperToWaferRotation(rs.getDouble("STEPPER_TO_WAFER_ROTATION"));
      this.setDiameterOfWafer(rs.getShort("DIAMETER_OF_WAFER"));
      this.setSampleOrientationMark(rs.getShort("SAMPLE_ORIENTATION_MASK"));
      this.setOrientationMarkLocation(rs.getShort("ORIENTATION_MARK_LOC"));
      this.setDieLowerLeftCornerX(rs.getDouble("DIE_LOWER_LEFT_CORNER_X"));
      this.setDieLowerLeftCornerY(rs.getDouble("DIE_LOWER_LEFT_CORNER_Y"));
      // The string ID setters truncate, so a longer column value is cut on load. A NULL column
      // makes truncate throw a NullPointerException.
      this.setLotID(rs.getString("LOT_ID"));
      this.setSlotID(rs.getInt("SLOT"));
      this.setResultsID(rs.getString("RESULTS_ID"));
      this.setSetupID(rs.getString("SETUP_ID"));
      this.setDeviceID(rs.getString("DEVICE_ID"));
      this.setWaferID(rs.getString("WAFER_ID"));
  }

  /**
    * Get all the KlarfStepperParam.
    * @returns a vector of KlarfStepperParam.
    */
   
  public static Vector getAllFromDB(Connection c) throws Exception {
  // Rows come back in ID order, and an empty table yields an empty vector.
  Vector params = new Vector();
  Statement statement = null;
  
  try{
    statement = c.createStatement();
  String queryString = "SELECT * FROM T_XLINK_STEPPER ORDER BY XLINK_STEPPER_ID";

  ResultSet rs = statement.executeQuery(queryString);
  while(rs.next()){
  // The -1 is replaced by the row's XLINK_STEPPER_ID in initializeFromResultSet.
  KlarfStepperParam param = new KlarfStepperParam(-1);
  param.initializeFromResultSet(c, rs);
  params.addElement(param);
  }

  rs.close();
  }finally{
  if(statement != null)statement.close();
  }
  return params;
  }
  
   /**
    * Get one KlarfStepperParam that has the given ID.
    * @returns the KlarfStepperParam.
    */
   public static KlarfStepperParam createFromDB(Connection c, int id) throws Exception {
      Statement statement = null;
      
      try{
         statement = c.createStatement();
         String queryString = "SELECT * FROM T_XLINK_STEPPER WHERE XLINK_STEPPER_ID = " + id;
                  
         ResultSet rs = statement.executeQuery(queryString);
         KlarfStepperParam param = null;
         if(rs.next())
         {
         param = new KlarfStepperParam(id);
         param.initializeFromResultSet(c, rs);
         rs.close();
         }
         else
         {
         rs.close();
         // A missing ID is reported by an exception, never by a null result.
         throw new Exception("XLink Stepper Parameters with ID "+id+" not found");
         }
         
         return param;
         }finally{
         if(statement != null)statement.close();
         }
         }
   
   
   public void xmlIntializeFromDB(Connection c,Element root, Document doc)throws Exception{
      
      PreparedStatement preparedStatement = null;
      ResultSet resultSet = null;
      
      String queryString = null;      
      try{
         queryString = "SELECT * FROM T_XLINK_STEPPER WHERE XLINK_STEPPER_ID = "+this.getId();
         preparedStatement = c.prepareStatement(queryString);
         resultSet = preparedStatement.executeQuery();
         
          // With no stored row, the values already in memory are exported unchanged.
          if(resultSet.next()){
            initializeFromResultSet(c,resultSet);
          }
         
          
          Element stepperRoot = doc.createElement("XLINK_STEPPER");
          
          Element stepperIDRoot = doc.createElement("STEPPERPARAM");
           // Each numeric attribute is written as a space followed by the value, e.g. " 0.25", and
           // parse trims the short and integer ones to read them back. The ID attribute is written
           // but parse never reads it, so an imported stepper keeps whatever ID this object
           // already holds.
           stepperIDRoot.setAttribute("XLINK_STEPPER_ID", " "+this.getId());
           stepperIDRoot.appendChild(doc.createTextNode("\n"));
           if(this.getName() != null){
           stepperIDRoot.setAttribute("STEPPER_NAME", this.getName());
           stepperIDRoot.appendChild(doc.createTextNode("\n"));
           }else {
              // A null name or description is exported as a single space, and parse reads it back
              // as that space.
              stepperIDRoot.setAttribute("STEPPER_NAME", " ");               
           stepperIDRoot.appendChild(doc.createTextNode("\n"));
           }
           if(this.getDescription() != null){
           stepperIDRoot.setAttribute("DESCRIPTION", this.getDescription());
           stepperIDRoot.appendChild(doc.createTextNode("\n"));
           }else {
              stepperIDRoot.setAttribute("DESCRIPTION", " ");
              stepperIDRoot.appendChild(doc.createTextNode("\n"));
                  
           }
           stepperIDRoot.setAttribute("RETICLE_TO_STEPPER_ROTATION", " "+this.getReticleToStepperRotation());
           stepperIDRoot.appendChild(doc.createTextNode("\n"));
           stepperIDRoot.setAttribute("RETICLE_TO_STEPPER_MIRRORING", " "+this.getReticleToStepperMirroring());
           stepperIDRoot.appendChild(doc.createTextNode("\n"));
           stepperIDRoot.setAttribute("MAGNIFICATION_X", " "+this.getStepperToWaferMagnificationX());
           stepperIDRoot.appendChild(doc.createTextNode("\n"));
           stepperIDRoot.setAttribute("MAGNIFICATION_Y", " "+this.getStepperToWaferMagnificationY());
           stepperIDRoot.appendChild(doc.createTextNode("\n"));
           stepperIDRoot.setAttribute("TRANSLATION_X", " "+this.getStepperToWaferTranslationX());
           stepperIDRoot.appendChild(doc.createTextNode("\n"));
           stepperIDRoot.setAttribute("TRANSLATION_Y", " "+this.getStepperToWaferTranslationY());
           stepperIDRoot.appendChild(doc.createTextNode("\n"));
           stepperIDRoot.setAttribute("STEPPER_TO_WAFER_MIRRORING", " "+this.getStepperToWaferMirroring());
           stepperIDRoot.appendChild(doc.createTextNode("\n"));
           stepperIDRoot.setAttribute("STEPPER_TO_WAFER_ROTATION", " "+this.getStepperToWaferRotation());
           stepperIDRoot.appendChild(doc.createTextNode("\n"));
           stepperIDRoot.setAttribute("DIAMETER_OF_WAFER", " "+this.getDiameterOfWafer());
           stepperIDRoot.appendChild(doc.createTextNode("\n"));
           stepperIDRoot.setAttribute("RETICLE_DIE_ARRAY_X", " "+this.getReticleDieArrayX());
           stepperIDRoot.appendChild(doc.createTextNode("\n"));
           stepperIDRoot.setAttribute("RETICLE_DIE_ARRAY_Y", " "+this.getReticleDieArrayY());
           stepperIDRoot.appendChild(doc.createTextNode("\n"));
           stepperIDRoot.setAttribute("DIE_PITCH_X", " "+this.getDiePitchX());
           stepperIDRoot.appendChild(doc.createTextNode("\n"));
           stepperIDRoot.setAttribute("DIE_PITCH_Y", " "+this.getDiePitchY());
           stepperIDRoot.appendChild(doc.createTextNode("\n"));
           stepperIDRoot.setAttribute("PRINT_EDGE", " "+this.getPrintEdge());
           stepperIDRoot.appendChild(doc.createTextNode("\n"));
           stepperIDRoot.setAttribute("SAMPLE_ORIENTATION_MASK", " "+this.getSampleOrientationMark());
           stepperIDRoot.appendChild(doc.createTextNode("\n"));
           stepperIDRoot.setAttribute("ORIENTATION_MARK_LOC", " "+this.getOrientationMarkLocation());
           stepperIDRoot.appendChild(doc.createTextNode("\n"));
           stepperIDRoot.setAttribute("DIE_LOWER_LEFT_CORNER_X", " "+this.getDieLowerLeftCornerX());
           stepperIDRoot.appendChild(doc.createTextNode("\n"));
           stepperIDRoot.setAttribute("DIE_LOWER_LEFT_CORNER_Y", " "+this.getDieLowerLeftCornerY());
           stepperIDRoot.appendChild(doc.createTextNode("\n"));
           stepperIDRoot.setAttribute("LOT_ID", " "+this.getLotID());
           stepperIDRoot.appendChild(doc.createTextNode("\n"));
           stepperIDRoot.setAttribute("SLOT", " "+this.getSlotID());
           stepperIDRoot.appendChild(doc.createTextNode("\n"));
           stepperIDRoot.setAttribute("RESULTS_ID", " "+this.getResultsID());
           stepperIDRoot.appendChild(doc.createTextNode("\n"));
           stepperIDRoot.setAttribute("SETUP_ID", " "+this.getSetupID());
           stepperIDRoot.appendChild(doc.createTextNode("\n"));
           stepperIDRoot.setAttribute("DEVICE_ID", " "+this.getDeviceID());
           stepperIDRoot.appendChild(doc.createTextNode("\n"));
           stepperIDRoot.setAttribute("WAFER_ID", " "+this.getWaferID());
           stepperIDRoot.appendChild(doc.createTextNode("\n"));
           
           stepperRoot.appendChild(stepperIDRoot);
           root.appendChild(stepperRoot);
           Log.out(1, "XML Stepper data is intialized ");
      }finally{
         if(preparedStatement != null) preparedStatement.close();
      }      
   }

   public void xmlAddToDB( Connection c, Element root)throws Exception{
      parse(root);
       // parse has already overwritten the fields, so the name checked here is the imported one.
       // If that name, trimmed, already exists in the table, the stepper goes through the renaming
       // insert. Otherwise addToDB stores it under its own name.
       if(checkStepperProfileName(getName(), c)){
        addToDBNameCheck(c); 
        }else{
      addToDB(c);
      }
   }
   
   public void parse(Element root) throws Exception{
      // getElementsByTagName searches the whole subtree of root, and only the first STEPPERPARAM
      // found is read. A root without one leaves stepper null, and the first getAttribute throws.
      NodeList sampleInfo = root.getElementsByTagName("STEPPERPARAM");
      Element stepper = (Element)sampleInfo.item(0);
      
      
        // Every numeric attribute must be present, since a missing one makes its conversion throw
        // a NumberFormatException. That stops the parse part way, with the earlier fields already
        // set. The name is taken as it is, without trimming.
        String stepperName = stepper.getAttribute("STEPPER_NAME");   
        this.setName(stepperName);
        this.setDescription(stepper.getAttribute("DESCRIPTION"));
        Double retStepRot = new Double(stepper.getAttribute("RETICLE_TO_STEPPER_ROTATION"));       
        this.setReticleToStepperRotation(retStepRot);
        // The exporter writes every attribute after a leading space. Short and Integer parsing
        // reject surrounding blanks, so those attributes are trimmed before conversion. The Double
        // conversions accept the blanks as they are, which is why those lines carry no trim.
        Short retStepMir = new Short(stepper.getAttribute("RETICLE_TO_STEPPER_MIRRORING").trim());
        this.setReticleToStepperMirroring(retStepMir);
        
        Double magX = new Double(stepper.getAttribute("MAGNIFICATION_X"));  
        this.setStepperToWaferMagnificationX(magX);
        
        Double magY = new Double(stepper.getAttribute("MAGNIFICATION_Y"));
        this.setStepperToWaferMagnificationY(magY);
        
        Double transX = new Double(stepper.getAttribute("TRANSLATION_X"));
        this.setStepperToWaferTranslationX(transX);
        
        Double transY = new Double(stepper.getAttribute("TRANSLATION_Y"));
        this.setStepperToWaferTranslationY(transY);
        
        Short stepWafMir = new Short(stepper.getAttribute("STEPPER_TO_WAFER_MIRRORING").trim());
        this.setStepperToWaferMirroring(stepWafMir);
        
        Double stepWafRot = new Double(stepper.getAttribute("STEPPER_TO_WAFER_ROTATION"));
        this.setStepperToWaferRotation(stepWafRot);
        
        Short diameter = new Short(stepper.getAttribute("DIAMETER_OF_WAFER").trim());
        this.setDiameterOfWafer(diameter);
        
        Short retX = new Short(stepper.getAttribute("RETICLE_DIE_ARRAY_X").trim());
        this.setReticleDieArrayX(retX);
        
        Short retY = new Short(stepper.getAttribute("RETICLE_DIE_ARRAY_Y").trim());
        this.setReticleDieArrayY(retY);
        
        Double diePitchX = new Double(stepper.getAttribute("DIE_PITCH_X"));
        this.setDiePitchX(diePitchX);
        
        Double diePitchY = new Double(stepper.getAttribute("DIE_PITCH_Y"));
        this.setDiePitchY(diePitchY);
        
        Short printEdge = new Short(stepper.getAttribute("PRINT_EDGE").trim());
        this.setPrintEdge(printEdge);
        
        
        Short sampOrientMask = new Short(stepper.getAttribute("SAMPLE_ORIENTATION_MASK").trim());
        this.setSampleOrientationMark(sampOrientMask);
        
        Short orientMarkLoc = new Short(stepper.getAttribute("ORIENTATION_MARK_LOC").trim());
        this.setOrientationMarkLocation(orientMarkLoc);
        
        Double dieLowerLeftX = new Double(stepper.getAttribute("DIE_LOWER_LEFT_CORNER_X"));
        this.setDieLowerLeftCornerX(dieLowerLeftX);
        
        Double dieLowerLeftY = new Double(stepper.getAttribute("DIE_LOWER_LEFT_CORNER_Y"));
        this.setDieLowerLeftCornerY(dieLowerLeftY);
        
        this.setLotID(stepper.getAttribute("LOT_ID").trim());
        System.out.println("test");
        Integer slotId = new Integer(stepper.getAttribute("SLOT").trim());
        this.setSlotID(slotId);
        
        this.setResultsID(stepper.getAttribute("RESULTS_ID").trim());
        this.setSetupID(stepper.getAttribute("SETUP_ID").trim());
        this.setDeviceID(stepper.getAttribute("DEVICE_ID").trim());
        this.setWaferID(stepper.getAttribute("WAFER_ID").trim());
      
   }

   /**
    * Matches the trimmed name exactly, and any matching row makes it return true. A null name
    * throws a NullPointerException.
    */
   public static boolean checkStepperProfileName(String name, Connection c) throws Exception{
      boolean flag = false;
      name = name.trim();
        PreparedStatement statement =  c.prepareStatement("SELECT * FROM  T_XLINK_STEPPER  WHERE STEPPER_NAME=?");
        try{
        statement.setString(1, name);
        ResultSet resultSet = statement.executeQuery();
        if(resultSet.next()){
           resultSet.close();
           flag = true;
           return flag;                 
        }
        
        resultSet.close();
        return flag;
        }finally{
           statement.close();
        }
   }
   public void addToDBNameCheck(Connection c) throws Exception {
      // Same ID rule as addToDB: -1 draws a new sequence value, and that value also becomes the
      // suffix of the stored name.
      if (getId() == -1) {
         int tmp = KTUtil.getNextVal(c, "S_XLINK_STEPPER");
         setId(tmp);
      } else {
         // When the object already has an ID, that row is removed first, without the profile
         // check, so the insert below can reuse the same XLINK_STEPPER_ID.
         deleteStepperParam(c, getId(), false);
      }
      
      PreparedStatement preparedStatement = null;
      try{
         
         // The column list and the placeholders, 29 of each, follow the order of getColumnNames.
         // The i++ bindings below must keep that same order.
         preparedStatement  = c.prepareStatement(
         "INSERT INTO  " +
         "T_XLINK_STEPPER" +
         "(" +
         "XLINK_STEPPER_ID, STEPPER_NAME, LAST_MODIFIED, DESCRIPTION, MASTER, " +
         "RETICLE_TO_STEPPER_ROTATION, RETICLE_TO_STEPPER_MIRRORING, " +  
         "MAGNIFICATION_X, MAGNIFICATION_Y, TRANSLATION_X, TRANSLATION_Y, " +
         "STEPPER_TO_WAFER_MIRRORING, STEPPER_TO_WAFER_ROTATION, DIAMETER_OF_WAFER, " +
         "RETICLE_DIE_ARRAY_X, RETICLE_DIE_ARRAY_Y, " +
         "DIE_PITCH_X, DIE_PITCH_Y, " +
         "PRINT_EDGE, SAMPLE_ORIENTATION_MASK, ORIENTATION_MARK_LOC, " +
         "DIE_LOWER_LEFT_CORNER_X, DIE_LOWER_LEFT_CORNER_Y, " +
         "LOT_ID, SLOT, RESULTS_ID, SETUP_ID, DEVICE_ID, WAFER_ID" +
         ") VALUES ( " +
         "?, ?, ?, ?, ?, " +
         "?, ?, " +
         "?, ?, ?, ?, " +
         "?, ?, ?, " + 
         "?, ?, " +
         "?, ?, " +
         "?, ?, ?, " +
         "?, ?, " +
         "?, ?, ?, ?, ?, ?" +
         ")");
         int i = 1;
         preparedStatement.setInt(    i++, getId() );
         // The stored name gets the ID appended, e.g. name "Litho" with ID 42 is stored as
         // "Litho_42". The in-memory name is left unchanged.
         preparedStatement.setString( i++, super.getName() + "_" + getId());
         Timestamp sTimestamp = KTUtil.toTimestamp(super.getLastModified());
         preparedStatement.setTimestamp( i++, sTimestamp); 
         preparedStatement.setString( i++, super.getDescription());
         preparedStatement.setBoolean(i++, isMaster());
         
         preparedStatement.setDouble(i++,getReticleToStepperRotation());
         preparedStatement.setShort(i++ , getReticleToStepperMirroring() );
         
         preparedStatement.setDouble(i++,                      getStepperToWaferMagnificationX() );
         preparedStatement.setDouble(i++,                      getStepperToWaferMagnificationY() );
         preparedStatement.setDouble(i++,                      getStepperToWaferTranslationX() );
         preparedStatement.setDouble(i++,                      getStepperToWaferTranslationY() );
         preparedStatement.setShort(i++,                      getStepperToWaferMirroring() );
         preparedStatement.setDouble(i++,                     getStepperToWaferRotation() );
         preparedStatement.setShort(i++,                       getDiameterOfWafer() );
         preparedStatement.setShort(i++,                      getReticleDieArrayX() );
         preparedStatement.setShort(i++,                      getReticleDieArrayY() );
         preparedStatement.setDouble(i++,                         getDiePitchX() );
         preparedStatement.setDouble(i++,                         getDiePitchY() );
         
         preparedStatement.setShort(i++,                          getPrintEdge() );
         preparedStatement.setShort(i++,                         getSampleOrientationMark() );
         preparedStatement.setShort(i++,                         getOrientationMarkLocation() );
         preparedStatement.setDouble(i++,                           getDieLowerLeftCornerX() );
         preparedStatement.setDouble(i++,                           getDieLowerLeftCornerY() );
         preparedStatement.setString(i++,                           getLotID() );
         preparedStatement.setInt(i++,                              getSlotID() );
         preparedStatement.setString(i++,                           getResultsID() );
         preparedStatement.setString(i++,                           getSetupID() );
         preparedStatement.setString(i++,                            getDeviceID() );
         preparedStatement.setString(i++,                           getWaferID() );
         
         preparedStatement.executeUpdate();         
         Log.out(1, "inserted into T_XLINK_STEPPER ");
         
      }finally{    
         if(preparedStatement != null)preparedStatement.close();
      }
   }
         
    /**
     * Two steppers are equal when their names match, whatever their IDs or other fields. Passing a
     * stepper whose name is null throws a NullPointerException.
     */
    public boolean equals(Object object){
        if(!(object instanceof KlarfStepperParam)){
            return false;
        }else{
          KlarfStepperParam stepper = (KlarfStepperParam)object;
           return stepper.getName().equals(this.getName());            
        }
    }
   
   /**
    * The name with an "R2W_" prefix, e.g. "R2W_Litho".
    */
   public String toString(){
   return "R2W_"+getName();
}
    
   
}
