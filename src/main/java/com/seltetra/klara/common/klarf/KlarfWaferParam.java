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
 * This class is responsible for obtaining information about Wafer-Related Parameters table from the database.
 * These parameters describe the relationship among the wafer reticle, stepper field, and optical imager.
 */
public class KlarfWaferParam extends KlarfParam {

    /**
     * The reticle-to-IR values start at magnification 1.0, shear 0.0, rotation 0.0 and mirroring
     * 1. Together with the zero offsets, these lie inside the ranges checkValues enforces, so an
     * object that was never set passes that check.
     */
    private double reticleToIrMagnificationX = 1.0;
    private double reticleToIrMagnificationY = 1.0;
    private double reticleToIrShearX = 0.0;
    private double reticleToIrShearY = 0.0;
    private double reticleToIrRotation = 0.0;
    private short reticleToIrMirroring = 1;


    /**
     * The offsets are scaled in two directions: checkValues divides them by 1E06, and the InNM
     * getters multiply them by 1000.0. The field constructor fills them from int arguments.
     */
    private double reticleToIrOffsetX;
    private double reticleToIrOffsetY;
    private double stepperToReticleRotation;
    private short stepperToReticleMirroring;
    private double waferToStepperRotation;
    private short waferToStepperMirroring;
    private double waferToStepperMagY;
    private double waferToStepperMagX;
    private double waferToStepperOffsetX;
    private double waferToStepperOffsetY;
    /**
     * These fields only cache the last result of their getters. Each getter recomputes its value
     * on every call, so anything stored through the matching setter is replaced at the next get.
     */
    private String reticleToIrMirroringString;
    private double reticleToIrOffsetXInNM;
    private double reticleToIrOffsetYInNM;


    private double diePitchX;
    private double diePitchY;
    /**
     * These are zero until a setter runs. The setters turn 0 into 1, but the field initializers do
     * not, so a fresh object reports 0 here and in toKTString.
     */
    private short reticleDieArrayX;
    private short reticleDieArrayY;

// fields related to header

    private String setupID;
    /**
     * The header strings stay null until set. The database methods pass them to the statements as
     * null, while xmlIntializeFromDB writes them as " null".
     */
    private String waferID;
    private String deviceID;
    private String resultsID;
    private String lotID;
    private int slotID;

    private short sampleOrientationMark;
    private short orientationMarkLocation;
    private short printEdge;
    private double sampleCenterLocationY;
    private double sampleCenterLocationX;
    private short diameterOfWafer;

    /**
	 * Method to get the wafer parameters as a readable text
	 *
	 * @return  String the formatted parameters
	 * @exception Exception if any error occurs
	 */
    @Override
    public String toKTString() throws Exception {
        // Starts from the superclass text and adds the stepper, die-array, pitch and header
        // values. The reticle-to-IR values, wafer diameter and slot are not part of this text.
        String str = super.toKTString() + "\n\n";
        str = str + "Stepper to Reticle Mirroring   : (" + stepperToReticleMirroring
                + "\nStepper to Reticle Rotation   : " + stepperToReticleRotation
                + "\nWafer to Stepper Mag.         : (" + waferToStepperMagX + ", " + waferToStepperMagY
                + ")\nWafer to Stepper Trans.      : (" + waferToStepperOffsetX + ", " + waferToStepperOffsetY
                + ")\nWafer to Stepper Rotation.   : " + waferToStepperRotation
                + "\nWafer to Stepper Mirror.      : " + waferToStepperMirroring
                + "\nReticle Die Array.            : (" + reticleDieArrayX + ", " + reticleDieArrayY
                + ")\nDie Pitch.                   : (" + diePitchX + ", " + diePitchY
                + ")\nSetup ID.                    : (" + setupID
                + ")\nWafer ID.                    : (" + waferID
                + ")\nDevice ID.                   : (" + deviceID
                + ")\nResults ID.                  : (" + resultsID
                + ")\nLotID.                       : (" + lotID
                + ")\nSample Orientation Mark.     : (" + sampleOrientationMark
                + ")\nOrientation Mark Location.   : (" + orientationMarkLocation
                + ")\nPrint Edge.                  : (" + printEdge
                + ")\nSample Center Location.      : (" + sampleCenterLocationX + ", " + sampleCenterLocationY
                + ")\n";
        return str;
    }

    /**
	 * Constructor to construct an empty object
	 */
    public KlarfWaferParam() {
    }

/**
	 * Constructor to construct the object with id
	 *
	 * @param   newId the id
	 */
    public KlarfWaferParam(int newId) {
        // addToDB draws a new id only when getId() is -1. An object built with an existing id
        // therefore replaces that row when added.
        super(newId);
    }

    /**
	 * Constructor to construct the object with given values
	 *
	 * @param   newId unique id number of the object
	 * @param   newName name of the new object
	 * @param   newDescription of the object
	 * @param   newOffsetX offset x value
	 * @param   newOffsetY offset y value
	 * @param   newMagnificationX magnification x value
	 * @param   newMagnificationY magnification y value
	 * @param   newShearX shear x value
	 * @param   newShearY shear y value
	 * @param   newRotation rotation value
	 * @param   newMirroring mirror value
	 * @see KlarfWaferParam#KlarfWaferParam
	 */ 
    public KlarfWaferParam(int newId, String newName, String newDescription, int newOffsetX,
            int newOffsetY, double newMagnificationX, double newMagnificationY,
            double newShearX, double newShearY, double newRotation, short newMirroring) {
        // Only the reticle-to-IR values are set here. The int offsets are widened to double, and
        // the stepper, die and header fields keep their defaults.
        super(newId, newName, newDescription);
        reticleToIrOffsetX = newOffsetX;
        reticleToIrOffsetY = newOffsetY;
        reticleToIrMagnificationX = newMagnificationX;
        reticleToIrMagnificationY = newMagnificationY;
        reticleToIrShearX = newShearX;
        reticleToIrShearY = newShearY;
        reticleToIrRotation = newRotation;
        reticleToIrMirroring = newMirroring;
    }

   /**
	 * Method to check the reticle to Ir values against their allowed ranges
	 * @exception Exception if a value is out of range
	 */ 

    public void checkValues() throws Exception {
        // Offsets are divided by 1E06 before the check, so the stored offset may lie between
        // -1.5E08 and 1.5E08. For example, 2.5E07 is checked as 25.0 and passes, while 2.0E08 is
        // checked as 200.0 and fails. Mirroring and the stepper, die and header values are not
        // checked here.
        RangeChecker.check("Wafer to Reticle Offset X",
                reticleToIrOffsetX / 1E06,
                -150.0,
                150.0);
        RangeChecker.check("Wafer to Reticle Offset Y",
                reticleToIrOffsetY / 1E06,
                -150.0, 150.0);
        RangeChecker.check("Wafer to Reticle Magnification X", reticleToIrMagnificationX,
                0.95, 1.05);
        RangeChecker.check("Wafer to Reticle Magnification Y", reticleToIrMagnificationY,
                0.95, 1.05);
        // Rotation must lie between 0 and 360, so a negative angle such as -90 is reported as out
        // of range rather than wrapped to 270.
        RangeChecker.check("Wafer to Reticle Magnification Rotation", reticleToIrRotation,
                0.0, 360.0);
        RangeChecker.check("Wafer to Reticle Shear X", reticleToIrShearX, -1.0,
                1.0);
        RangeChecker.check("Wafer to Reticle Shear Y", reticleToIrShearY, -1.0,
                1.0);
    }

   /**
	 * Method to get he reticle Ir Offset X
	 * @return (double)reticleToIrOffsetX 
	 */ 

    public double getReticleToIrOffsetX() {
        return reticleToIrOffsetX;
    }

   /**
	 * Method to get he reticle Ir Offset X in Nanometer
	 * @return (double)reticleToIrOffsetX in Nano meter 
	 */ 
    public double getReticleToIrOffsetXInNM() {
        // Recomputed from the stored offset on each call and cached in reticleToIrOffsetXInNM; for
        // example, an offset of 12.5 gives 12500.0.
        reticleToIrOffsetXInNM = reticleToIrOffsetX * 1000.0;
        return reticleToIrOffsetXInNM;
    }
   /**
	 * Method to set Reticle Ir Offset X
	 * @param newReticleToIrOffsetX the new Reticle Ir Offset X
	 */ 
    public void setReticleToIrOffsetX(double newReticleToIrOffsetX) {
        reticleToIrOffsetX = newReticleToIrOffsetX;
    }

   /**
	 * Method to set Reticle Ir Offset Y
	 * @param newReticleToIrOffsetY the new Reticle Ir Offset Y
	 */ 
    public void setReticleToIrOffsetY(double newReticleToIrOffsetY) {
        reticleToIrOffsetY = newReticleToIrOffsetY;
    }

   /**
	 * Method to get he reticle Ir Offset Y
	 * @return (double)reticleToIrOffsetY 
	 */ 
    public double getReticleToIrOffsetY() {
        return reticleToIrOffsetY;
    }

   /**
	 * Method to get he reticle Ir Offset Y in Nanometer
	 * @return (double)reticleToIrOffsetY in Nano meter 
	 */ 
    public double getReticleToIrOffsetYInNM() {
        // Recomputed on each call like the X value; for example, an offset of -3.0 gives -3000.0.
        reticleToIrOffsetYInNM = reticleToIrOffsetY * 1000.0;
        return reticleToIrOffsetYInNM;
    }

   /**
	 * Method to set Reticle Ir Magnification X
	 * @param newReticleToIrMagnificationX the new Reticle Ir Magnification X
	 */ 
    public void setReticleToIrMagnificationX(double newReticleToIrMagnificationX) {
        reticleToIrMagnificationX = newReticleToIrMagnificationX;
    }

   /**
	 * Method to get he reticle Ir Magnification X
	 * @return (double)reticleToIrMagnification X 
	 */ 
    public double getReticleToIrMagnificationX() {
        return reticleToIrMagnificationX;
    }
   /**
	 * Method to set Reticle Ir Magnification Y
	 * @param newReticleToIrMagnificationY the new Reticle Ir Magnification Y
	 */ 
    public void setReticleToIrMagnificationY(double newReticleToIrMagnificationY) {
        reticleToIrMagnificationY = newReticleToIrMagnificationY;
    }

   /**
	 * Method to get he reticle Ir Magnification Y
	 * @return (double)reticleToIrMagnification Y 
	 */ 
    public double getReticleToIrMagnificationY() {
        return reticleToIrMagnificationY;
    }

   /**
	 * Method to set Reticle Ir Shear X
	 * @param newReticleToIrShearX the new Reticle Ir Shear X
	 */ 
    public void setReticleToIrShearX(double newReticleToIrShearX) {
        reticleToIrShearX = newReticleToIrShearX;
    }

   /**
	 * Method to get he reticle Ir Shear X
	 * @return (double)reticleToIrShear X 
	 */ 
    public double getReticleToIrShearX() {
        return reticleToIrShearX;
    }
   /**
	 * Method to set Reticle Ir Shear Y
	 * @param newReticleToIrShearY the new Reticle Ir Shear Y
	 */ 
    public void setReticleToIrShearY(double newReticleToIrShearY) {
        reticleToIrShearY = newReticleToIrShearY;
    }

   /**
	 * Method to get he reticle Ir Shear Y
	 * @return (double)reticleToIrShear Y 
	 */ 

    public double getReticleToIrShearY() {
        return reticleToIrShearY;
    }

   /**
	 * Method to set Reticle Ir Rotation
	 * @param newReticleToIrRotation the new Reticle Ir Rotation
	 */ 
    public void setReticleToIrRotation(double newReticleToIrRotation) {
        reticleToIrRotation = newReticleToIrRotation;
    }

   /**
	 * Method to get he reticle Ir Rotation
	 * @return (double)reticleToIrRotation
	 */ 
    public double getReticleToIrRotation() {
        return reticleToIrRotation;
    }

   /**
	 * Method to set Reticle Ir Mirroring 
	 * @param newReticleToIrMirroring the new Reticle Ir Mirroring
	 */ 
    public void setReticleToIrMirroring(short newReticleToIrMirroring) {
        reticleToIrMirroring = newReticleToIrMirroring;
    }

   /**
	 * Method to get he reticle Ir Mirroring
	 * @return (short)reticleToIrMirroring
	 */ 
    public short getReticleToIrMirroring() {
        return reticleToIrMirroring;
    }

   /**
	 * Method to get Reticle Ir Mirroring String from KlarfHeader mirroring values
	 * @return String
	 */ 
    public String getReticleToIrMirroringString() {
        // The name is looked up in the KlarfHeader mirroring table for the current short value. It
        // is cached in reticleToIrMirroringString, replacing anything set through
        // setReticleToIrMirroringString.
        reticleToIrMirroringString = KlarfHeader.mirroringValues.getName(reticleToIrMirroring);
        return reticleToIrMirroringString;
    }

    /**
	 * Method to add wafer to stepper information to the database
	 *
	 * @param   c connction with database
	 * @exception Exception if any error occurs
	 * @see KlarfWaferParam#addToDBWaferToStepper
	 */ 
    public void addToDBWaferToStepper(Connection c) throws Exception {
        // The wafer's own id becomes XLINK_WAFER_TO_STEPPER_ID and no sequence value is drawn
        // here, so the id must already be set. A second call with the same id tries to insert the
        // same key again.
        int tempWaferId = getId();
        PreparedStatement preparedStatement = null;
        try {
            String addToDBWaferToStepperStatement = "INSERT INTO  " + "T_XLINK_WAFER_TO_STEPPER" + "("
                    + "XLINK_WAFER_TO_STEPPER_ID, "
                    + "MASTER, "
                    + "STEPPER_TO_RETICLE_ROTATION, "
                    + "STEPPER_TO_RETICLE_MIRRORING, "
                    + "WAFER_TO_STEPPER_MAG_X, "
                    + "WAFER_TO_STEPPER_MAG_Y, "
                    + "WAFER_TO_STEPPER_OFFSET_X, "
                    + "WAFER_TO_STEPPER_OFFSET_Y, "
                    + "WAFER_TO_STEPPER_MIRRORING, "
                    + "WAFER_TO_STEPPER_ROTATION" + ")"
                    + " VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

            preparedStatement = c.prepareStatement(addToDBWaferToStepperStatement);

            // Binding order must follow the ten-column list above; moving a column means moving
            // its setter call too.
            int i = 1;
            //Add the parameters
            preparedStatement.setInt(i++, tempWaferId);
            preparedStatement.setBoolean(i++, isMaster());
            preparedStatement.setDouble(i++, getStepperToReticleRotation());
            preparedStatement.setShort(i++, getStepperToReticleMirroring());
            preparedStatement.setDouble(i++, getWaferToStepperMagX());
            preparedStatement.setDouble(i++, getWaferToStepperMagY());
            preparedStatement.setDouble(i++, getWaferToStepperOffsetX());
            preparedStatement.setDouble(i++, getWaferToStepperOffsetY());
            preparedStatement.setShort(i++, getWaferToStepperMirroring());
            preparedStatement.setDouble(i++, getWaferToStepperRotation());

            //Insert the record
            preparedStatement.executeUpdate();

            Log.out(1, "inserted into T_XLINK_WAFER_TO_STEPPER ");

        } finally {
            if (preparedStatement != null) {
                preparedStatement.close();
            }
        }

    }

    /**
	 * Method to add details to the database
	 *
	 * @param   c connection with database
	 * @exception Exception if any error occurs
	 */ 
    public void addToDB(Connection c) throws Exception {
        //If the wafer is new, give it a new id

        int tmp;
        // An id of -1 marks an object not yet stored, and it gets the next S_XLINK_WAFER value.
        // Any other id is handled as delete-then-insert under the same id. Because checkInProfile
        // is false, profiles that still refer to the id do not stop the delete. Nothing in this
        // method restores the deleted row if the insert below fails.
        if (getId() == -1) {
            tmp = KTUtil.getNextVal(c, "S_XLINK_WAFER");

            setId(tmp);
        } else {
            //This means that we are updating. We should delete
            //all the database records associated with this ID

            deleteWaferParam(c, getId(), false);
        }

        PreparedStatement preparedStatement = null;
        try {
            String addToDBStatement = "INSERT INTO  " + "T_XLINK_WAFER" + "("
                    + "XLINK_WAFER_ID, "
                    + "WAFER_NAME, "
                    + "LAST_MODIFIED, "
                    + "DESCRIPTION, "
                    + "MASTER, "
                    + "STEPPER_TO_RETICLE_ROTATION, "
                    + "STEPPER_TO_RETICLE_MIRRORING, "
                    + "WAFER_TO_STEPPER_MAG_X, "
                    + "WAFER_TO_STEPPER_MAG_Y, "
                    + "WAFER_TO_STEPPER_OFFSET_X, "
                    + "WAFER_TO_STEPPER_OFFSET_Y, "
                    + "WAFER_TO_STEPPER_MIRRORING, "
                    + "WAFER_TO_STEPPER_ROTATION, "
                    + "DIE_PITCH_X, "
                    + "DIE_PITCH_Y, "
                    + "RETICLE_DIE_ARRAY_X, "
                    + "RETICLE_DIE_ARRAY_Y, "
                    + "DIAMETER_OF_WAFER, "
                    + "SAMPLE_ORIENTATION_MARK, "
                    + "ORIENTATION_MARK_LOC, "
                    + "SAMPLE_CENTER_LOCATION_X, "
                    + "SAMPLE_CENTER_LOCATION_Y, "
                    + "LOT_ID, "
                    + "SLOT, "
                    + "RESULTS_ID, "
                    + "SETUP_ID, "
                    + "DEVICE_ID, "
                    + "WAFER_ID, "
                    + "PRINT_EDGE" + ")"
                    + " VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

            preparedStatement = c.prepareStatement(addToDBStatement);

            // There are twenty-nine placeholders, bound in exactly the column order above, so i
            // ends at 30. Any new column needs its name, a "?", and a setter call in the same
            // position.
            int i = 1;
            //Add the parameters
            preparedStatement.setInt(i++, getId());
            preparedStatement.setString(i++, super.getName());
            // The last-modified value is taken as it stands in the superclass; this method does
            // not refresh it before storing.
            Timestamp sTimestamp = KTUtil.toTimestamp(super.getLastModified());
            preparedStatement.setTimestamp(i++, sTimestamp);
            preparedStatement.setString(i++, getDescription());
            preparedStatement.setBoolean(i++, isMaster());
            preparedStatement.setDouble(i++, getStepperToReticleRotation());
            preparedStatement.setShort(i++, getStepperToReticleMirroring());
            preparedStatement.setDouble(i++, getWaferToStepperMagX());
            preparedStatement.setDouble(i++, getWaferToStepperMagY());
            preparedStatement.setDouble(i++, getWaferToStepperOffsetX());
            preparedStatement.setDouble(i++, getWaferToStepperOffsetY());
            preparedStatement.setShort(i++, getWaferToStepperMirroring());
            preparedStatement.setDouble(i++, getWaferToStepperRotation());
            preparedStatement.setDouble(i++, getDiePitchX());
            preparedStatement.setDouble(i++, getDiePitchY());
            preparedStatement.setShort(i++, getReticleDieArrayX());
            preparedStatement.setShort(i++, getReticleDieArrayY());
            preparedStatement.setShort(i++, getDiameterOfWafer());
            preparedStatement.setShort(i++, getSampleOrientationMark());
            preparedStatement.setShort(i++, getOrientationMarkLocation());
            preparedStatement.setDouble(i++, getSampleCenterLocationX());
            preparedStatement.setDouble(i++, getSampleCenterLocationY());
            preparedStatement.setString(i++, getLotID());
            preparedStatement.setInt(i++, getSlotID());
            preparedStatement.setString(i++, getResultsID());
            preparedStatement.setString(i++, getSetupID());
            preparedStatement.setString(i++, getDeviceID());
            preparedStatement.setString(i++, getWaferID());
            preparedStatement.setShort(i++, getPrintEdge());

            //Insert the wafer
            preparedStatement.executeUpdate();

            Log.out(1, "inserted into T_XLINK_WAFER ");

        } finally {
            if (preparedStatement != null) {
                preparedStatement.close();
            }
        }

    }

    /**
	 * Method to update database 
	 *
	 * @param   c connection with database 
	 * @exception Exception if any error occurs
	 */ 
    public void updateDB(Connection c) throws Exception {
        PreparedStatement preparedStatement = null;
        try {
            // Same columns as addToDB except XLINK_WAFER_ID, which moves to the WHERE clause.
            String updateParamStatement = "UPDATE " + "T_XLINK_WAFER"
                    + " SET " + "WAFER_NAME" + " = ?, "
                    + "LAST_MODIFIED" + " =?, "
                    + "DESCRIPTION" + " = ?, "
                    + "MASTER" + " = ?, "
                    + "STEPPER_TO_RETICLE_ROTATION" + " = ?, "
                    + "STEPPER_TO_RETICLE_MIRRORING" + " = ?, "
                    + "WAFER_TO_STEPPER_MAG_X" + " = ?, "
                    + "WAFER_TO_STEPPER_MAG_Y" + " =?, "
                    + "WAFER_TO_STEPPER_OFFSET_X" + " = ?, "
                    + "WAFER_TO_STEPPER_OFFSET_Y" + " = ?, "
                    + "WAFER_TO_STEPPER_MIRRORING" + " = ?, "
                    + "WAFER_TO_STEPPER_ROTATION" + " = ?, "
                    + "DIE_PITCH_X" + " = ?, "
                    + "DIE_PITCH_Y" + " = ?, "
                    + "RETICLE_DIE_ARRAY_X" + " = ?, "
                    + "RETICLE_DIE_ARRAY_Y" + " = ?, "
                    + "DIAMETER_OF_WAFER" + " = ?, "
                    + "SAMPLE_ORIENTATION_MARK" + " = ?, "
                    + "ORIENTATION_MARK_LOC" + " = ?, "
                    + "SAMPLE_CENTER_LOCATION_X" + " = ?, "
                    + "SAMPLE_CENTER_LOCATION_Y" + " = ?, "
                    + "LOT_ID" + " = ?, "
                    + "SLOT" + " = ?, "
                    + "RESULTS_ID" + " = ?, "
                    + "SETUP_ID" + " = ?, "
                    + "DEVICE_ID" + " = ?, "
                    + "WAFER_ID" + " = ?, "
                    + "PRINT_EDGE" + " = ? "
                    + "where " + "XLINK_WAFER_ID" + " = ? ";

            preparedStatement = c.prepareStatement(updateParamStatement);

            // The SET values are bound first in column order, and the id goes last for the WHERE
            // placeholder. Binding it anywhere else shifts every other value by one.
            int i = 1;
            preparedStatement.setString(i++, super.getName());
            Timestamp sTimestamp = KTUtil.toTimestamp(super.getLastModified());
            preparedStatement.setTimestamp(i++, sTimestamp);
            preparedStatement.setString(i++, getDescription());
            preparedStatement.setBoolean(i++, isMaster());
            preparedStatement.setDouble(i++, getStepperToReticleRotation());
            preparedStatement.setShort(i++, getStepperToReticleMirroring());
            preparedStatement.setDouble(i++, getWaferToStepperMagX());
            preparedStatement.setDouble(i++, getWaferToStepperMagY());
            preparedStatement.setDouble(i++, getWaferToStepperOffsetX());
            preparedStatement.setDouble(i++, getWaferToStepperOffsetY());
            preparedStatement.setShort(i++, getWaferToStepperMirroring());
            preparedStatement.setDouble(i++, getWaferToStepperRotation());
            preparedStatement.setDouble(i++, getDiePitchX());
            preparedStatement.setDouble(i++, getDiePitchY());
            preparedStatement.setShort(i++, getReticleDieArrayX());
            preparedStatement.setShort(i++, getReticleDieArrayY());
            preparedStatement.setShort(i++, getDiameterOfWafer());
            preparedStatement.setShort(i++, getSampleOrientationMark());
            preparedStatement.setShort(i++, getOrientationMarkLocation());
            preparedStatement.setDouble(i++, getSampleCenterLocationX());
            preparedStatement.setDouble(i++, getSampleCenterLocationY());
            preparedStatement.setString(i++, getLotID());
            preparedStatement.setInt(i++, getSlotID());
            preparedStatement.setString(i++, getResultsID());
            preparedStatement.setString(i++, getSetupID());
            preparedStatement.setString(i++, getDeviceID());
            preparedStatement.setString(i++, getWaferID());
            preparedStatement.setShort(i++, getPrintEdge());
            preparedStatement.setInt(i++, getId());

            //Update the parameter
            preparedStatement.executeUpdate();

            // The affected-row count is not read, so an id with no row updates nothing and still
            // logs this message.
            Log.out(1, "updated T_XLINK_WAFER ");

        } finally {
            if (preparedStatement != null) {
                preparedStatement.close();
            }
        }

    }

    /**
	 * Method to Initialize the wafer to stepper values of KlarfWaferParam from the resultSet
	 *
	 * @param   c The database connection
	 * @param   resultSet The result set from database
	 * @exception Exception if any error occurs
	 * @see KlarfWaferParam#initFromResultSetWaferToStepper
	 */ 
    public void initFromResultSetWaferToStepper(Connection c, ResultSet resultSet) throws Exception {
        // Reads only the id, master flag and stepper values from a T_XLINK_WAFER_TO_STEPPER row.
        // The name, die, header and reticle-to-IR fields keep whatever this object already held,
        // and the id is replaced by the stepper row's id.
        int newId = resultSet.getInt("XLINK_WAFER_TO_STEPPER_ID");
        setId(newId);

        setMaster(resultSet.getBoolean("MASTER"));

        setStepperToReticleMirroring(resultSet.getShort("STEPPER_TO_RETICLE_MIRRORING"));
        setStepperToReticleRotation(resultSet.getDouble("STEPPER_TO_RETICLE_ROTATION"));
        setWaferToStepperMagX(resultSet.getDouble("WAFER_TO_STEPPER_MAG_X"));
        setWaferToStepperMagY(resultSet.getDouble("WAFER_TO_STEPPER_MAG_Y"));
        setWaferToStepperOffsetX(resultSet.getDouble("WAFER_TO_STEPPER_OFFSET_X"));
        setWaferToStepperOffsetY(resultSet.getDouble("WAFER_TO_STEPPER_OFFSET_Y"));
        setWaferToStepperMirroring(resultSet.getShort("WAFER_TO_STEPPER_MIRRORING"));
        setWaferToStepperRotation(resultSet.getDouble("WAFER_TO_STEPPER_ROTATION"));

    }

    /**
	 * Method to Initialize the values of KlarfWaferParam from the resultSet
	 *
	 * @param   c The database connection
	 * @param   resultSet The result set from database
	 * @exception Exception if any error occurs
	 */ 
    public void initializeFromResultSet(Connection c, ResultSet resultSet)
	throws Exception
    {
	// The row must carry every T_XLINK_WAFER column named below; a missing column makes the
	// ResultSet getter throw.
	int newId = resultSet.getInt("XLINK_WAFER_ID");
	setId(newId);

	setName(resultSet.getString("WAFER_NAME"));
	Timestamp ts = resultSet.getTimestamp("LAST_MODIFIED");
	setLastModified(KTUtil.toCalendar(ts));

	setDescription(resultSet.getString("DESCRIPTION"));

	setMaster(resultSet.getBoolean("MASTER"));

	// Per JDBC, SQL NULL in a numeric or boolean column reads as 0 or false, so a NULL column
	// cannot be told apart from a stored zero.
	setStepperToReticleRotation(resultSet.getDouble("STEPPER_TO_RETICLE_ROTATION"));
	setStepperToReticleMirroring(resultSet.getShort("STEPPER_TO_RETICLE_MIRRORING"));
	setWaferToStepperMagX(resultSet.getDouble("WAFER_TO_STEPPER_MAG_X"));
	setWaferToStepperMagY(resultSet.getDouble("WAFER_TO_STEPPER_MAG_Y"));
	setWaferToStepperOffsetX(resultSet.getDouble("WAFER_TO_STEPPER_OFFSET_X"));
	setWaferToStepperOffsetY(resultSet.getDouble("WAFER_TO_STEPPER_OFFSET_Y"));
	setWaferToStepperMirroring(resultSet.getShort("WAFER_TO_STEPPER_MIRRORING"));
	setWaferToStepperRotation(resultSet.getDouble("WAFER_TO_STEPPER_ROTATION"));

	setDiePitchX(resultSet.getDouble("DIE_PITCH_X"));
	setDiePitchY(resultSet.getDouble("DIE_PITCH_Y"));
	// A stored 0 or NULL die-array count becomes 1 through the setters.
	setReticleDieArrayX(resultSet.getShort("RETICLE_DIE_ARRAY_X"));
	setReticleDieArrayY(resultSet.getShort("RETICLE_DIE_ARRAY_Y"));

	setDiameterOfWafer(resultSet.getShort("DIAMETER_OF_WAFER"));
	setSampleOrientationMark(resultSet.getShort("SAMPLE_ORIENTATION_MARK"));
	setOrientationMarkLocation(resultSet.getShort("ORIENTATION_MARK_LOC"));
	setSampleCenterLocationX(resultSet.getDouble("SAMPLE_CENTER_LOCATION_X"));
	setSampleCenterLocationY(resultSet.getDouble("SAMPLE_CENTER_LOCATION_Y"));
	setLotID(resultSet.getString("LOT_ID"));
	setSlotID(resultSet.getInt("SLOT"));
	setResultsID(resultSet.getString("RESULTS_ID"));
	setSetupID(resultSet.getString("SETUP_ID"));
	setDeviceID(resultSet.getString("DEVICE_ID"));
	setWaferID(resultSet.getString("WAFER_ID"));
	setPrintEdge(resultSet.getShort("PRINT_EDGE"));
    }

   /**
	 * Method to get all KlarfWaferParam from the database using result set
	 *
	 * @param   c The database connection
	 * @return  paramList The Vector list of KlarfWaferParam
	 * @exception Exception if any error occurs
	 */ 
    public static Vector getAllFromDB(Connection c)
	throws Exception
    {
	// Returns an empty Vector when the table has no rows. Rows come back ordered by
	// XLINK_WAFER_ID, and each element takes its id from its own row.
	Vector paramList = new Vector();
	Statement statement = null;

	try {
	    statement = c.createStatement();
	    String queryString = "SELECT * FROM " +
		"T_XLINK_WAFER" + " ORDER BY " + 
		"XLINK_WAFER_ID";

	    ResultSet resultSet = statement.executeQuery(queryString);
	    while ( resultSet.next() ) {
		KlarfWaferParam param = 
		    new KlarfWaferParam();
		param.initializeFromResultSet(c,resultSet);
		paramList.addElement(param);
	    }
	    resultSet.close();
	} finally {
	    if (statement != null) statement.close();
	}

	return paramList;

    }

   /**
	 * Method to get KlarfWaferParam fromthe database
	 *
	 * @param   c The database connection
	 * @param   waferParamID The waferparam id 
	 * @return  param The KlarfWaferParam value
	 * @exception Exception if any error occurs
	 * @see KlarfWaferParam#createFromDB
	 */ 
    public static KlarfWaferParam createFromDB(Connection c, int waferParamID) throws Exception {
		
        Statement statement = null;

        try {
            //Get the wafer
            statement = c.createStatement();

            String queryString = "SELECT * FROM " + "T_XLINK_WAFER"
                    + " WHERE " + "XLINK_WAFER_ID"
                    + " = " + waferParamID;

            ResultSet resultSet = statement.executeQuery(queryString);

            // An absent id is reported with an exception; this method never returns null.
            if (!resultSet.next()) {
                //If the wafer is not found, throw back an exception
                //Close the result Set
                if (resultSet != null) {
                    resultSet.close();
                }
                throw new Exception("XLink Wafer Parameters with ID " + waferParamID + " not found");
            }
            // The id passed here is overwritten by initializeFromResultSet with the row's
            // XLINK_WAFER_ID, which is the same value. Only the first matching row is read.
            KlarfWaferParam param =
                    new KlarfWaferParam(waferParamID);
            param.initializeFromResultSet(c, resultSet);

            //Close the result Set					
            resultSet.close();

            return param;

        } finally {
            if (statement != null) {
                statement.close();
            }
        }
    }

    /**
	 * Method to initialize this object from the wafer to stepper table of the database
	 *
	 * @param   c The database connection
	 * @param   waferToStepperId The WaferToStepper id 
	 * @exception Exception if any error occurs
	 */ 
    public void createFromWaferToStepperDB(Connection c, int waferToStepperId) throws Exception {
        // Fills only the stepper fields of this object; the other fields keep their current
        // values. The not-found message uses the same wording as createFromDB, with the stepper id
        // in it.
        Statement statement = null;
        try {
            //Get the wafer to stepper record
            statement = c.createStatement();

            String queryString = "SELECT * FROM " + "T_XLINK_WAFER_TO_STEPPER"
                    + " WHERE " + "XLINK_WAFER_TO_STEPPER_ID" + " = " + waferToStepperId;

            ResultSet resultSet = statement.executeQuery(queryString);

            if (!resultSet.next()) {
                //If the wafer is not found, throw back an exception
                //Close the result Set
                resultSet.close();
                throw new Exception("XLink Wafer Parameters with ID " + waferToStepperId + " not found");
            }

            initFromResultSetWaferToStepper(c, resultSet);

            //Close the result Set					
            resultSet.close();

        } finally {
            if (statement != null) {
                statement.close();
            }

        }
    }

  /**
	 * Method to Re Set the values for Reticle Ir Mirroring values string
	 * @param newReticleToIrMirroringString the new Reticle to Ir Mirroring value in string format
	 */ 

	 public void setReticleToIrMirroringString(String newReticleToIrMirroringString) {
		 reticleToIrMirroringString = newReticleToIrMirroringString;
	 }

    public void setReticleToIrOffsetXInNM(double newReticleToIrOffsetXInNM) {
        reticleToIrOffsetXInNM = newReticleToIrOffsetXInNM;
    }

    public void setReticleToIrOffsetYInNM(double newReticleToIrOffsetYInNM) {
        reticleToIrOffsetYInNM = newReticleToIrOffsetYInNM;
    }

    /**
	 * Method to get he stepperToReticleRotation 
	 * @return (double)stepperToReticleRotation
	 */ 

    public double getStepperToReticleRotation() {
        return stepperToReticleRotation;
    }

    /**
	 * Method to Re Set the values for stepperToReticleRotationvalue
	 * @param newStepperToReticleRotation the new newStepperToReticleRotation
	 */
    public void setStepperToReticleRotation(double newStepperToReticleRotation) {
        stepperToReticleRotation = newStepperToReticleRotation;
    }

    /**
	 * Method to get the waferToStepperMagY  
	 * @return (double)waferToStepperMagY
	 */ 
    public double getWaferToStepperMagY() {
        return waferToStepperMagY;
    }

    /**
	 * Method to Re Set the values for waferToStepperMagY
	 * @param newWaferToStepperMagY the new WaferToStepperMagY
	 */
    public void setWaferToStepperMagY(double newWaferToStepperMagY) {
        waferToStepperMagY = newWaferToStepperMagY;
    }

    /**
	 * Method to get he wafer to stepper magnification X  
	 * @return (double)waferToStepperMagX
	 */ 

    public double getWaferToStepperMagX() {
        return waferToStepperMagX;
    }

    /**
     * Method to Re Set the values for waferToStepperMagX
     * @param newWaferToStepperMagX the new WaferToStepperMagX
     */
    public void setWaferToStepperMagX(double newWaferToStepperMagX) {
        waferToStepperMagX = newWaferToStepperMagX;
    }

    /**
	 * Method to get the stepper to Reticle Mirroring  
	 * @return (short)stepperToReticleMirroring 
	 */ 
    public short getStepperToReticleMirroring() {
        return stepperToReticleMirroring;
    }

    /**
	 * Method to Re Set the values for stepperToReticleMirroring
	 * @param newStepperToReticleMirroring the new StepperToReticleMirroring
	 */
    public void setStepperToReticleMirroring(short newStepperToReticleMirroring) {
        stepperToReticleMirroring = newStepperToReticleMirroring;
    }

    /**
	 * Method to get wafer to Stepper offset x 
	 * @return (double)waferToStepperOffsetX 
	 */ 
    public double getWaferToStepperOffsetX() {
        return waferToStepperOffsetX;
    }

    /**
	 * Method to Re Set the values for waferToStepperOffsetX
	 * @param newWaferToStepperOffsetX the new  WaferToStepperOffsetX
	 */
    public void setWaferToStepperOffsetX(double newWaferToStepperOffsetX) {
        waferToStepperOffsetX = newWaferToStepperOffsetX;
    }

    /**
	 * Method to get wafer to Stepper offset y 
	 * @return (double)waferToStepperOffsetY 
	 */ 
    public double getWaferToStepperOffsetY() {
        return waferToStepperOffsetY;
    }

    /**
	 * Method to Re Set the values for waferToStepperOffsetY
	 * @param newWaferToStepperOffsetY the new  WaferToStepperOffsetY
	 */
    public void setWaferToStepperOffsetY(double newWaferToStepperOffsetY) {
        waferToStepperOffsetY = newWaferToStepperOffsetY;
    }

    /**
	 * Method to get wafer to Stepper Mirroring 
	 * @return (short)waferToStepperMirroring 
	 */ 
    public short getWaferToStepperMirroring() {
        return waferToStepperMirroring;
    }

    /**
	 * Method to Re Set the values for waferToStepperMirroring
	 * @param newWaferToStepperMirroring the new  WaferToStepperMirroring
	 */
    public void setWaferToStepperMirroring(short newWaferToStepperMirroring) {
        waferToStepperMirroring = newWaferToStepperMirroring;
    }

    /**
	 * Method to get wafer to Stepper Rotation 
	 * @return (double)waferToStepperRotation 
	 */ 
    public double getWaferToStepperRotation() {
        return waferToStepperRotation;
    }

    /**
	 * Method to Re Set the values for waferToStepperRotation
	 * @param newWaferToStepperRotation the new  WaferToStepperRotation
	 */
    public void setWaferToStepperRotation(double newWaferToStepperRotation) {
        waferToStepperRotation = newWaferToStepperRotation;
    }

    /**
	 * Method to delete param from database
	 * It is deleted from T_XLINK_WAFER based with given waferID
	 *
	 * @param   c The database connection
	 * @param   waferID The wafer ID 
	 * @param   checkInProfile True to refuse the delete when profiles still use the wafer
	 * @exception Exception if any error occurs
	 */ 
    public static void deleteWaferParam(Connection c, int waferID, boolean checkInProfile) throws Exception {

        // With checkInProfile true, every profile that refers to the wafer is collected, and the
        // delete is refused with their ids listed. For profiles 12 and 15 the message ends
        // "Profiles : 12  15  ". With false, the row is deleted whatever still refers to it.
        Vector profileIds = new Vector();
        //Check if the wafer ID is being used in any of the profiles.
        //Return an exception including the profile ID that is
        //using it.

        Statement statement = null;
        try {
            statement = c.createStatement();

            if (checkInProfile) {
                String queryString = "SELECT " + "XLINK_PROFILE_ID"
                        + " FROM " + "T_XLINK_PROFILE"
                        + " WHERE " + "XLINK_WAFER_ID"
                        + " = " + waferID;

                ResultSet resultSet = statement.executeQuery(queryString);

                while (resultSet.next()) {
                    Integer profileID =
                            new Integer(resultSet.getInt("XLINK_PROFILE_ID"));
                    profileIds.addElement(profileID);

                }

                // The statement is closed here and again in the finally block; closing an already
                // closed JDBC Statement has no effect.
                statement.close();
                resultSet.close();
                //If the profileIds list is size > 0, throw back
                //an exception
                if (profileIds.size() > 0) {
                    String str = "Wafer ID " + waferID + " cannot be deleted. It is being used in the following Profiles : ";
                    for (int i = 0; i < profileIds.size(); i++) {
                        str = str + (profileIds.elementAt(i)) + "  ";
                    }
                    throw new Exception(str);
                }
            }

        } finally {
            if (statement != null) {
                statement.close();
            }
        }

        // Only T_XLINK_WAFER is touched, so a T_XLINK_WAFER_TO_STEPPER row with the same id stays.
        // An id with no row deletes nothing and raises no error.
        PreparedStatement preparedStatement = null;
        try {
            String deleteWaferStatement = "DELETE FROM " + "T_XLINK_WAFER" +
                    " WHERE " + "XLINK_WAFER_ID" + " = " + waferID;
            preparedStatement =
                    c.prepareStatement(deleteWaferStatement);

            preparedStatement.executeUpdate();

        } finally {
            if (preparedStatement != null) {
                preparedStatement.close();
            }
        }

    }

   /**
	 * Method to initialize the values from DB for the given wafer ID
	 *
	 * @param   c The database connection
	 * @param   root The root Element 
	 * @param   doc The document details
	 * @exception Exception if any error occurs
	 */ 
    //To initialize data from DB and make an xmlfile
    public void xmlIntializeFromDB(Connection c, Element root, Document doc) throws Exception {
        // When the id has a row, every field is first reloaded from it. With no row, the XML is
        // built from the values already in memory.
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        String queryString = null;

        try {

            queryString = "SELECT * FROM " + "T_XLINK_WAFER" +
                    " WHERE " + "XLINK_WAFER_ID" + " = " + getId();

            preparedStatement = c.prepareStatement(queryString);

            resultSet = preparedStatement.executeQuery();
            if (resultSet.next()) {
                initializeFromResultSet(c, resultSet);
            }

            // Builds XLINK_WAFER > WAFERPARAM with one attribute per field and appends it to root.
            // The master flag, last-modified time and reticle-to-IR values are not written, and
            // parse leaves those fields unchanged.
            Element waferRoot = doc.createElement("XLINK_WAFER");

            Element waferIDRoot = doc.createElement("WAFERPARAM");
            // Numeric values are written with a leading space, e.g. a slot of 3 becomes " 3".
            // Parse trims them before Short and Integer conversion, and Double conversion ignores
            // the space.
            waferIDRoot.setAttribute("XLINK_WAFER_ID", " " + getId());
            // The newline text nodes only become element content. The DOM keeps no attribute
            // order, so they do not separate the attributes.
            waferIDRoot.appendChild(doc.createTextNode("\n"));

            if (getName() != null) {
                waferIDRoot.setAttribute("WAFER_NAME", getName());
                waferIDRoot.appendChild(doc.createTextNode("\n"));
            } else {
                // A null name is written as an empty string and a null description as a single
                // space. Parse reads the description back untrimmed, so it returns as " ".
                waferIDRoot.setAttribute("WAFER_NAME", "");
                waferIDRoot.appendChild(doc.createTextNode("\n"));
            }

            if (getDescription() != null) {
                waferIDRoot.setAttribute("DESCRIPTION", getDescription());
                waferIDRoot.appendChild(doc.createTextNode("\n"));
            } else {
                waferIDRoot.setAttribute("DESCRIPTION", " ");
                waferIDRoot.appendChild(doc.createTextNode("\n"));
            }

            waferIDRoot.setAttribute("STEPPER_TO_RETICLE_ROTATION", " " + getStepperToReticleRotation());
            waferIDRoot.appendChild(doc.createTextNode("\n"));

            waferIDRoot.setAttribute("STEPPER_TO_RETICLE_MIRRORING", " " + getStepperToReticleMirroring());
            waferIDRoot.appendChild(doc.createTextNode("\n"));
            waferIDRoot.setAttribute("WAFER_TO_STEPPER_MAG_X", " " + getWaferToStepperMagX());
            waferIDRoot.appendChild(doc.createTextNode("\n"));
            waferIDRoot.setAttribute("WAFER_TO_STEPPER_MAG_Y", " " + getWaferToStepperMagY());
            waferIDRoot.appendChild(doc.createTextNode("\n"));
            waferIDRoot.setAttribute("WAFER_TO_STEPPER_OFFSET_X", " " + getWaferToStepperOffsetX());
            waferIDRoot.appendChild(doc.createTextNode("\n"));

            waferIDRoot.setAttribute("WAFER_TO_STEPPER_OFFSET_Y", " " + getWaferToStepperOffsetY());
            waferIDRoot.appendChild(doc.createTextNode("\n"));

            waferIDRoot.setAttribute("WAFER_TO_STEPPER_MIRRORING", " " + getWaferToStepperMirroring());
            waferIDRoot.appendChild(doc.createTextNode("\n"));
            waferIDRoot.setAttribute("WAFER_TO_STEPPER_ROTATION", " " + getWaferToStepperRotation());
            waferIDRoot.appendChild(doc.createTextNode("\n"));
            waferIDRoot.setAttribute("DIE_PITCH_X", " " + getDiePitchX());
            waferIDRoot.appendChild(doc.createTextNode("\n"));
            waferIDRoot.setAttribute("DIE_PITCH_Y", " " + getDiePitchY());
            waferIDRoot.appendChild(doc.createTextNode("\n"));

            waferIDRoot.setAttribute("RETICLE_DIE_ARRAY_X", " " + getReticleDieArrayX());
            waferIDRoot.appendChild(doc.createTextNode("\n"));
            waferIDRoot.setAttribute("RETICLE_DIE_ARRAY_Y", " " + getReticleDieArrayY());
            waferIDRoot.appendChild(doc.createTextNode("\n"));

            waferIDRoot.setAttribute("DIAMETER_OF_WAFER", " " + getDiameterOfWafer());
            waferIDRoot.appendChild(doc.createTextNode("\n"));

            waferIDRoot.setAttribute("SAMPLE_ORIENTATION_MARK", " " + getSampleOrientationMark());
            waferIDRoot.appendChild(doc.createTextNode("\n"));

            waferIDRoot.setAttribute("ORIENTATION_MARK_LOC", " " + getOrientationMarkLocation());
            waferIDRoot.appendChild(doc.createTextNode("\n"));

            waferIDRoot.setAttribute("SAMPLE_CENTER_LOCATION_X", " " + getSampleCenterLocationX());
            waferIDRoot.appendChild(doc.createTextNode("\n"));

            waferIDRoot.setAttribute("SAMPLE_CENTER_LOCATION_Y", " " + getSampleCenterLocationY());
            waferIDRoot.appendChild(doc.createTextNode("\n"));

            // A null string field is written as " null". Parse trims it and reads it back as the
            // text "null", not as null.
            waferIDRoot.setAttribute("LOT_ID", " " + getLotID());
            waferIDRoot.appendChild(doc.createTextNode("\n"));
            waferIDRoot.setAttribute("SLOT", " " + getSlotID());
            waferIDRoot.appendChild(doc.createTextNode("\n"));

            waferIDRoot.setAttribute("RESULTS_ID", " " + getResultsID());
            waferIDRoot.appendChild(doc.createTextNode("\n"));
            waferIDRoot.setAttribute("SETUP_ID", " " + getSetupID());
            waferIDRoot.appendChild(doc.createTextNode("\n"));
            waferIDRoot.setAttribute("DEVICE_ID", " " + getDeviceID());
            waferIDRoot.appendChild(doc.createTextNode("\n"));
            waferIDRoot.setAttribute("WAFER_ID", " " + getWaferID());
            waferIDRoot.appendChild(doc.createTextNode("\n"));
            waferIDRoot.setAttribute("PRINT_EDGE", " " + getPrintEdge());
            waferIDRoot.appendChild(doc.createTextNode("\n"));

            waferRoot.appendChild(waferIDRoot);
            root.appendChild(waferRoot);

            Log.out(1, "XML Wafer data is intialized ");
        } finally {

            if (preparedStatement != null) {
                preparedStatement.close();
            }
        }
    }

    /**
	 * Method to parse the xml file and initialize its values to KlarfWaferParam variables
	 *
	 * @param   root The root Element 
	 * @exception Exception if any error occurs
	 */ 
    public void parse(Element root) throws Exception {
        // Only the first WAFERPARAM under root is read. With none, wafer_Node is null and the
        // first getAttribute call throws NullPointerException.
        NodeList wafer_ID = root.getElementsByTagName("WAFERPARAM");
        Element wafer_Node = (Element) wafer_ID.item(0);

        // A missing attribute reads as an empty string. That is accepted for the text fields but
        // makes every number conversion below throw NumberFormatException.
        String waferName = wafer_Node.getAttribute("WAFER_NAME");
        setName(waferName);

        setDescription((wafer_Node.getAttribute("DESCRIPTION")));

        // Short and Integer parsing does not accept surrounding spaces, so those attributes are
        // trimmed first. The Double attributes are passed untrimmed because Double parsing strips
        // surrounding whitespace itself.
        Short stepperMirroring = new Short(wafer_Node.getAttribute("STEPPER_TO_RETICLE_MIRRORING").trim());
        setStepperToReticleMirroring(stepperMirroring.shortValue());

        Double stepperRotation = new Double(wafer_Node.getAttribute("STEPPER_TO_RETICLE_ROTATION"));
        setStepperToReticleRotation(stepperRotation.doubleValue());

        Double magX = new Double(wafer_Node.getAttribute("WAFER_TO_STEPPER_MAG_X").trim());
        setWaferToStepperMagX(magX.doubleValue());

        Double magY = new Double(wafer_Node.getAttribute("WAFER_TO_STEPPER_MAG_Y").trim());
        setWaferToStepperMagY(magY.doubleValue());

        Double offsetX = new Double(wafer_Node.getAttribute("WAFER_TO_STEPPER_OFFSET_X"));
        setWaferToStepperOffsetX(offsetX.doubleValue());

        Double offsetY = new Double(wafer_Node.getAttribute("WAFER_TO_STEPPER_OFFSET_Y"));
        setWaferToStepperOffsetY(offsetY.doubleValue());

        Short waferMirroring = new Short(wafer_Node.getAttribute("WAFER_TO_STEPPER_MIRRORING").trim());
        setWaferToStepperMirroring(waferMirroring.shortValue());

        Double waferRotation = new Double(wafer_Node.getAttribute("WAFER_TO_STEPPER_ROTATION"));
        setWaferToStepperRotation(waferRotation.doubleValue());

        Double pitchX = new Double(wafer_Node.getAttribute("DIE_PITCH_X"));
        setDiePitchX(pitchX.doubleValue());

        Double pitchY = new Double(wafer_Node.getAttribute("DIE_PITCH_Y"));
        setDiePitchY(pitchY.doubleValue());

        // The value is parsed as an int and then narrowed to short, so anything above 32767 wraps:
        // 40000 becomes -25536. A value of 0 becomes 1 in the setter.
        Integer dieArrayX = new Integer(wafer_Node.getAttribute("RETICLE_DIE_ARRAY_X").trim());
        setReticleDieArrayX(dieArrayX.shortValue());

        Integer dieArrayY = new Integer(wafer_Node.getAttribute("RETICLE_DIE_ARRAY_Y").trim());
        setReticleDieArrayY(dieArrayY.shortValue());

        Short diameter = new Short(wafer_Node.getAttribute("DIAMETER_OF_WAFER").trim());
        setDiameterOfWafer(diameter.shortValue());

        Short orientationMark = new Short(wafer_Node.getAttribute("SAMPLE_ORIENTATION_MARK").trim());
        setSampleOrientationMark(orientationMark.shortValue());

        Short markLocation = new Short(wafer_Node.getAttribute("ORIENTATION_MARK_LOC").trim());
        setOrientationMarkLocation(markLocation.shortValue());

        Double centerX = new Double(wafer_Node.getAttribute("SAMPLE_CENTER_LOCATION_X"));
        setSampleCenterLocationX(centerX.doubleValue());

        Double centerY = new Double(wafer_Node.getAttribute("SAMPLE_CENTER_LOCATION_Y"));
        setSampleCenterLocationY(centerY.doubleValue());

        // Text identifiers are trimmed, which strips the leading space xmlIntializeFromDB adds.
        setLotID((wafer_Node.getAttribute("LOT_ID")).trim());

        Integer slot = new Integer(wafer_Node.getAttribute("SLOT").trim());
        setSlotID(slot.intValue());

        setResultsID((wafer_Node.getAttribute("RESULTS_ID")).trim());
        setSetupID((wafer_Node.getAttribute("SETUP_ID")).trim());
        setDeviceID((wafer_Node.getAttribute("DEVICE_ID")).trim());
        setWaferID((wafer_Node.getAttribute("WAFER_ID")).trim());

        Short printEdge = new Short(wafer_Node.getAttribute("PRINT_EDGE").trim());
        setPrintEdge(printEdge.shortValue());

    }

   /**
	 * Method to add KlarfWaferParam to the database
	 *
	 * @param   c The database connection
	 * @param   root The root Element
	 * @exception Exception if any error occurs
	 */ 
    public void xmlAddToDB(Connection c, Element root) throws Exception {
        // The name checked is the one parse just read. If a wafer with that trimmed name already
        // exists, the row is stored under name_id instead, e.g. "W1" with id 42 becomes "W1_42".
        // The suffixed name is not checked again. Parse does not set the id, so an object still at
        // -1 draws a new one.
        parse(root);

        if (checkWaferProfileName(getName(), c)) {
            addToDBNameCheck(c);
        } else {
            addToDB(c);
        }
    }

    public double getDiePitchX() {
        return diePitchX;
    }

    public void setDiePitchX(double newDiePitchX) {
        diePitchX = newDiePitchX;
    }

    public double getDiePitchY() {
        return diePitchY;
    }

    public void setDiePitchY(double newDiePitchY) {
        diePitchY = newDiePitchY;
    }

    public short getReticleDieArrayX() {
        return reticleDieArrayX;
    }

    public void setReticleDieArrayX(short newReticleDieArrayX) {
        reticleDieArrayX = newReticleDieArrayX;
        // Zero is stored as 1; negative values are kept as given.
        if (reticleDieArrayX == 0) {
            reticleDieArrayX = 1;
        }

    }

    public short getReticleDieArrayY() {
        return reticleDieArrayY;
    }

    public void setReticleDieArrayY(short newReticleDieArrayY) {
        reticleDieArrayY = newReticleDieArrayY;
        // Zero is stored as 1; negative values are kept as given.
        if (reticleDieArrayY == 0) {
            reticleDieArrayY = 1;
        }
    }

    /**
	 * method to add param to the database, storing the wafer name with the id appended.
	 *
	 * @param   c the db connection
	 * @exception Exception if any error occurs
	 */
    public void addToDBNameCheck(Connection c) throws Exception {
        //If the wafer is new, give it a new id
        int tmp;
        // Same id handling and column binding as addToDB; the only difference is the WAFER_NAME
        // value written.
        if (getId() == -1) {

            tmp = KTUtil.getNextVal(c, "S_XLINK_WAFER");

            setId(tmp);

        } else {
            //This means that we are updating. We should delete
            //all the database records associated with this ID
            deleteWaferParam(c, getId(), false);
        }

        PreparedStatement preparedStatement = null;
        try {
            String addToDBStatement = "INSERT INTO  " + "T_XLINK_WAFER" + "("
                    + "XLINK_WAFER_ID, "
                    + "WAFER_NAME, "
                    + "LAST_MODIFIED, "
                    + "DESCRIPTION, "
                    + "MASTER, "
                    + "STEPPER_TO_RETICLE_ROTATION, "
                    + "STEPPER_TO_RETICLE_MIRRORING, "
                    + "WAFER_TO_STEPPER_MAG_X, "
                    + "WAFER_TO_STEPPER_MAG_Y, "
                    + "WAFER_TO_STEPPER_OFFSET_X, "
                    + "WAFER_TO_STEPPER_OFFSET_Y, "
                    + "WAFER_TO_STEPPER_MIRRORING, "
                    + "WAFER_TO_STEPPER_ROTATION, "
                    + "DIE_PITCH_X, "
                    + "DIE_PITCH_Y, "
                    + "RETICLE_DIE_ARRAY_X, "
                    + "RETICLE_DIE_ARRAY_Y, "
                    + "DIAMETER_OF_WAFER, "
                    + "SAMPLE_ORIENTATION_MARK, "
                    + "ORIENTATION_MARK_LOC, "
                    + "SAMPLE_CENTER_LOCATION_X, "
                    + "SAMPLE_CENTER_LOCATION_Y, "
                    + "LOT_ID, "
                    + "SLOT, "
                    + "RESULTS_ID, "
                    + "SETUP_ID, "
                    + "DEVICE_ID, "
                    + "WAFER_ID, "
                    + "PRINT_EDGE" + ")"
                    + " VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

            preparedStatement = c.prepareStatement(addToDBStatement);

            int i = 1;
            //Add the parameters
            preparedStatement.setInt(i++, getId());
            // Only the stored WAFER_NAME gets the "_" and id suffix. The in-memory name keeps its
            // original text, so getName() and the database differ after this insert.
            preparedStatement.setString(i++, super.getName() + "_" + getId());
            Timestamp sTimestamp = KTUtil.toTimestamp(super.getLastModified());
            preparedStatement.setTimestamp(i++, sTimestamp);
            preparedStatement.setString(i++, getDescription());
            preparedStatement.setBoolean(i++, isMaster());
            preparedStatement.setDouble(i++, getStepperToReticleRotation());
            preparedStatement.setShort(i++, getStepperToReticleMirroring());
            preparedStatement.setDouble(i++, getWaferToStepperMagX());
            preparedStatement.setDouble(i++, getWaferToStepperMagY());
            preparedStatement.setDouble(i++, getWaferToStepperOffsetX());
            preparedStatement.setDouble(i++, getWaferToStepperOffsetY());
            preparedStatement.setShort(i++, getWaferToStepperMirroring());
            preparedStatement.setDouble(i++, getWaferToStepperRotation());
            preparedStatement.setDouble(i++, getDiePitchX());
            preparedStatement.setDouble(i++, getDiePitchY());
            preparedStatement.setShort(i++, getReticleDieArrayX());
            preparedStatement.setShort(i++, getReticleDieArrayY());
            preparedStatement.setShort(i++, getDiameterOfWafer());
            preparedStatement.setShort(i++, getSampleOrientationMark());
            preparedStatement.setShort(i++, getOrientationMarkLocation());
            preparedStatement.setDouble(i++, getSampleCenterLocationX());
            preparedStatement.setDouble(i++, getSampleCenterLocationY());
            preparedStatement.setString(i++, getLotID());
            preparedStatement.setInt(i++, getSlotID());
            preparedStatement.setString(i++, getResultsID());
            preparedStatement.setString(i++, getSetupID());
            preparedStatement.setString(i++, getDeviceID());
            preparedStatement.setString(i++, getWaferID());
            preparedStatement.setShort(i++, getPrintEdge());

            //Insert the wafer
            preparedStatement.executeUpdate();

            Log.out(1, "inserted into T_XLINK_WAFER ");

        } finally {
            if (preparedStatement != null) {
                preparedStatement.close();
            }
        }

    }

    /**
	 * This method checks whether a wafer with the given name already exists in the database
	 *
	 * @param   name The  name to be checked in DB 
	 * @param   c The database connection
	 * @return  boolean value flag
	 * @exception Exception if any error occurs
	  */ 
    public static boolean checkWaferProfileName(String name, Connection c) throws Exception {
        // The name is trimmed before an exact match on WAFER_NAME, so " W1 " is looked up as "W1".
        // A null name throws NullPointerException at the trim. Any single matching row makes the
        // result true.
        boolean flag = false;
        name = name.trim();
        String queryString = "SELECT * FROM  " + "T_XLINK_WAFER" + "  WHERE " + "WAFER_NAME" + "=?";
        PreparedStatement statement = c.prepareStatement(queryString);
        try {
            statement.setString(1, name);
            ResultSet resultSet = statement.executeQuery();

            if (resultSet.next()) {
                resultSet.close();
                return (flag = true);
            } else {
                resultSet.close();

                return flag;
            }
        } finally {
            statement.close();
        }
    }

    public String getSetupID() {
        return setupID;
    }

    public void setSetupID(String newSetupID) {
        setupID = newSetupID;
    }

    public String getWaferID() {
        return waferID;
    }

    public void setWaferID(String newWaferID) {
        waferID = newWaferID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String newDeviceID) {
        deviceID = newDeviceID;
    }

    public String getResultsID() {
        return resultsID;
    }

    public void setResultsID(String newResultsID) {
        resultsID = newResultsID;
    }

    public String getLotID() {
        return lotID;
    }

    public void setLotID(String newLotID) {
        lotID = newLotID;
    }

    public int getSlotID() {
        return slotID;
    }

    public void setSlotID(int newSlotID) {
        slotID = newSlotID;
    }

    public short getSampleOrientationMark() {
        return sampleOrientationMark;
    }

    public void setSampleOrientationMark(short newSampleOrientationMark) {
        sampleOrientationMark = newSampleOrientationMark;
    }

    public short getOrientationMarkLocation() {
        return orientationMarkLocation;
    }

    public void setOrientationMarkLocation(short newOrientationMarkLocation) {
        orientationMarkLocation = newOrientationMarkLocation;
    }

    public short getPrintEdge() {
        return printEdge;
    }

    public void setPrintEdge(short newPrintEdge) {
        printEdge = newPrintEdge;
    }

    public double getSampleCenterLocationY() {
        return sampleCenterLocationY;
    }

    public void setSampleCenterLocationY(double newSampleCenterLocationY) {
        sampleCenterLocationY = newSampleCenterLocationY;
    }

    public double getSampleCenterLocationX() {
        return sampleCenterLocationX;
    }

    public void setSampleCenterLocationX(double newSampleCenterLocationX) {
        sampleCenterLocationX = newSampleCenterLocationX;
    }

    public short getDiameterOfWafer() {
        return diameterOfWafer;
    }

    public void setDiameterOfWafer(short newDiameterOfWafer) {
        diameterOfWafer = newDiameterOfWafer;
    }

    /**
     * The short code is turned into text through the matching KlarfHeader value table; the same
     * applies to the two methods below.
     */
    public String getOrientationMarkLocationString() throws Exception {
        String result =
                KlarfHeader.orientationMarkLocationValues.getName(getOrientationMarkLocation());
        return result;
    }

    public String getSampleOrientationMarkString() throws Exception {
        String result =
                KlarfHeader.sampleOrientationMarkTypeValues.getName(getSampleOrientationMark());
        return result;
    }

    public String getPrintEdgeString() {
        String result =
                KlarfHeader.yesNoValues.getName(printEdge);
        return result;

    }

    @Override
    public boolean equals(Object object) {
        // Wafers are equal when their names match, and a String equal to the name also counts.
        // String.equals never returns true for a KlarfWaferParam, so that match holds only in this
        // direction. The other wafer's name must not be null.
        if (object instanceof String) {
            return object.equals(getName());
        } else if (object instanceof KlarfWaferParam) {
            KlarfWaferParam waferParam = (KlarfWaferParam) object;
            return (waferParam.getName().equals(getName()));
        }

        return false;
    }

    @Override
    public String toString()
    {
       // The display text is the name alone, with no id, so two wafers with the same name print
       // alike.
       return getName();			 
    }


}
