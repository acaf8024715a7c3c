package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.ktutil.DoubleCoordinate;
import com.seltetra.klara.common.ktutil.Log;

import java.sql.Connection;
import java.util.Vector;

/**
 * Maps defect coordinates from wafer space into reticle space through one combined 3x3 matrix.
 * Call getXLinkProfile, then computeTransformationMatrixes, then transformW2RCoordinates, because
 * each step reads a field the one before it sets.
 */
public class W2RCoordinateTranslator {
   private TransformationMatrix reticleToIrTM;
   private TransformationMatrix stepperToReticleTM;
   private TransformationMatrix waferToStepperTM;
   private TransformationMatrix finalW2RTM;
   private Vector transformedDefVector;
   private int w2rProfileId;
   private XLinkProfile w2rProfile;

   /**
    * Leaves the profile id at 0, so it must be set with setW2rProfileId before the profile is
    * loaded.
    */
   public W2RCoordinateTranslator() {

   }

   public W2RCoordinateTranslator(int profileId) {
      w2rProfileId = profileId;
   }

   /**
    * Loads the profile and keeps it rather than returning it. computeTransformationMatrixes reads
    * it, so this must run first.
    */
   public void getXLinkProfile(Connection c) throws Exception {
      w2rProfile = XLinkProfile.createFromDB(c, w2rProfileId);
   }
      
   /**
    * Builds the wafer-to-stepper, reticle-to-IR and stepper-to-reticle matrices and folds them
    * into finalW2RTM. The profile must already be loaded.
    */
   public void computeTransformationMatrixes(Connection c, KlarfReticleParam reticleParam) throws Exception {
   
      Log.out(1, "Computing the Transformation Matrixes");
      
      //get the KlarfWaferParam object and fill in the data for calculating the matrixes.
      KlarfWaferParam w2rParam = KlarfWaferParam.createFromDB(c, w2rProfile.getWaferParamId());
      System.out.println(w2rParam.toKTString());

      //Translation for stepper (Shift due to the origin loc.)
      TransformationMatrix waferToStepperTranslation = new TransformationMatrix();
      //Note: Matrix representation has been implemented to the right.
      waferToStepperTranslation.data[0][2] = (-1) * w2rParam.getWaferToStepperOffsetX();
      // Offsets are negated so the wafer origin moves onto the stepper origin. With an X offset of
      // 100, a point at x = 100 lands on x = 0.
      waferToStepperTranslation.data[1][2] = (-1) * w2rParam.getWaferToStepperOffsetY();
      waferToStepperTranslation.print("WaferToStepperTranslation");
      Log.out(1,"WaferToStepperTranslation" + w2rParam.getWaferToStepperOffsetX() + ", " + w2rParam.getWaferToStepperOffsetY());
      
      //Rotation from Wafer to Stepper
      TransformationMatrix waferToStepperRotation = new TransformationMatrix();
      // Rotating by 360 minus the angle turns the opposite way to the stored angle. An angle of 90
      // gives 270, which is the same as -90.
      waferToStepperRotation.setRotationInDegrees(360.0-w2rParam.getWaferToStepperRotation());
      waferToStepperRotation.print("WaferToStepperRotation");
      Log.out(1,"w2rParam.getWaferToStepperRotation() " + w2rParam.getWaferToStepperRotation());

      //Mirroring of values (0: none, 1: negate Y)
      TransformationMatrix waferToStepperMirroring = new TransformationMatrix();
      // Only the value 1 flips Y. Any other value leaves the matrix as constructed.
      if (w2rParam.getWaferToStepperMirroring() == 1) {
         waferToStepperMirroring.data[1][1] = -1;
      }
      waferToStepperMirroring.print("WaferToStepperMirroring");
      Log.out(1,"WaferToStepperMirroring " + w2rParam.getWaferToStepperMirroring());

      //Magnification from Wafer to Stepper
      TransformationMatrix waferToStepperMagnification = new TransformationMatrix();
      // Magnification is undone with its reciprocal, so a factor of 2 scales coordinates by 0.5.
      waferToStepperMagnification.data[0][0] = 1 / w2rParam.getWaferToStepperMagX();
      waferToStepperMagnification.data[1][1] = 1 / w2rParam.getWaferToStepperMagY();
      waferToStepperMagnification.print("WaferToStepperMagnification");
      Log.out(1,"WaferToStepperMagnification " + waferToStepperMagnification.data[0][0] + ", " + waferToStepperMagnification.data[1][1]);
      
      //Matrix multiplications should be from right to left !
      waferToStepperTM = waferToStepperMirroring.multiply(waferToStepperRotation.multiply(waferToStepperMagnification));
      
      //Reticle to IR Transformation matrixes.
      TransformationMatrix reticleToIRTranslation = new TransformationMatrix();
      //Note: Matrix representation has been implemented to the right.
      reticleToIRTranslation.data[0][2] = reticleParam.getIrToReticleOffsetXInNM();  //This is in nanometers
      // These offsets are used as given in nanometers, so defect coordinates must be in the same
      // unit.
      reticleToIRTranslation.data[1][2] = reticleParam.getIrToReticleOffsetYInNM();  //This is in nanometers
      reticleToIRTranslation.print("ReticleToIRTranslation");
      Log.out(1,"ReticleToIRTranslation " + reticleParam.getIrToReticleOffsetXInNM() + ", " + reticleParam.getIrToReticleOffsetYInNM());
      
      //Rotation from Reticle to IR
      TransformationMatrix reticleToIRRotation = new TransformationMatrix();
      // Same inversion as the wafer rotation: the stored angle is applied in the opposite sense.
      reticleToIRRotation.setRotationInDegrees(360.0-reticleParam.getIrToReticleRotation());
      reticleToIRRotation.print("ReticleToIRRotation");
      Log.out(1,"ReticleToIRRotation " + reticleParam.getIrToReticleRotation());

      //Mirroring of values (0: none, 1: negate Y)
      TransformationMatrix reticleToIRMirroring = new TransformationMatrix();
      if (reticleParam.getIrToReticleMirroring() == 1) {
         reticleToIRMirroring.data[1][1] = -1;
      }
      reticleToIRMirroring.print("ReticleToIRMirroring");
      Log.out(1,"ReticleToIRMirroring " + reticleParam.getIrToReticleMirroring());

      //Shear from Reticle to IR
      TransformationMatrix reticleToIRShear = new TransformationMatrix();
      reticleToIRShear.data[0][1] += reticleParam.getIrToReticleShearX();
      reticleToIRShear.data[1][0] += reticleParam.getIrToReticleShearY();
      reticleToIRShear.print("ReticleToIRShear");
      Log.out(1,"ReticleToIRShear " + reticleParam.getIrToReticleShearX() + ", " + reticleParam.getIrToReticleShearY());

      //Magnification from Reticle to IR
      TransformationMatrix reticleToIRMagnification = new TransformationMatrix();
      reticleToIRMagnification.data[0][0] = 1 / reticleParam.getIrToReticleMagnificationX();
      reticleToIRMagnification.data[1][1] = 1 / reticleParam.getIrToReticleMagnificationY();
      reticleToIRMagnification.print("reticleToIRMagnification");
      Log.out(1,"reticleToIRMagnification " + reticleParam.getIrToReticleMagnificationX() + ", " + reticleParam.getIrToReticleMagnificationY());
      
      //Matrix multiplications should be from right to left !
      reticleToIrTM = reticleToIRMagnification.multiply(reticleToIRShear.multiply(reticleToIRMirroring.multiply(reticleToIRRotation)));
      
      //Rotation from stepper to reticle
      TransformationMatrix stepperToReticleRotation = new TransformationMatrix();
      stepperToReticleRotation.setRotationInDegrees(360.0-w2rParam.getStepperToReticleRotation());
      stepperToReticleRotation.print("StepperToReticleRotation");
      Log.out(1,"StepperToReticleRotation " + w2rParam.getStepperToReticleRotation());

      //Mirroring of values (0: none, 1: negate Y)
      TransformationMatrix stepperToReticleMirror = new TransformationMatrix();
      if (w2rParam.getStepperToReticleMirroring() == 1) {
         stepperToReticleMirror.data[1][1] = -1;
      }
      stepperToReticleMirror.print("StepperToReticleMirror");
      Log.out(1,"StepperToReticleMirror " + w2rParam.getStepperToReticleMirroring());

      //Matrix multiplications should be from right to left !
      stepperToReticleTM = stepperToReticleRotation.multiply(stepperToReticleMirror);
      stepperToReticleTM.print("stepperToReticleTM");
      
      //Calculate Global transformation matrix 
      TransformationMatrix netRotationMagMirr = waferToStepperTM.multiply(reticleToIrTM.multiply(stepperToReticleTM));
      // The wafer translation is applied before any rotation, scaling or mirroring, and the
      // reticle-to-IR offset is added last. Swapping the two translations would shift points by
      // rotated offsets.
      finalW2RTM = reticleToIRTranslation.multiply(netRotationMagMirr.multiply(waferToStepperTranslation));
      
   }
   
   

   /**
    * @return Returns the reticleToIrTM.
    */
   public TransformationMatrix getReticleToIrTM() {
      return reticleToIrTM;
   }

   /**
    * @param newReticleToIrTM The reticleToIrTM to set.
    */
   public void setReticleToIrTM(TransformationMatrix newReticleToIrTM) {
      this.reticleToIrTM = newReticleToIrTM;
   }

   /**
    * @return Returns the stepperToReticleTM.
    */
   public TransformationMatrix getStepperToReticleTM() {
      return stepperToReticleTM;
   }

   /**
    * @param newStepperToReticleTM The stepperToReticleTM to set.
    */
   public void setStepperToReticleTM(TransformationMatrix newStepperToReticleTM) {
      this.stepperToReticleTM = newStepperToReticleTM;
   }

   /**
    * @return Returns the waferToStepperTM.
    */
   public TransformationMatrix getWaferToStepperTM() {
      return waferToStepperTM;
   }

   /**
    * @param newWaferToStepperTM The waferToStepperTM to set.
    */
   public void setWaferToStepperTM(TransformationMatrix newWaferToStepperTM) {
      this.waferToStepperTM = newWaferToStepperTM;
   }
   

   /**
    * Rewrites each defect's relative X and Y in place. finalW2RTM must already be computed. An
    * empty vector leaves every defect untouched and is still stored.
    */
   public void transformW2RCoordinates(Vector w2rRDNotFoundInIR, DoubleCoordinate diePitch) throws Exception {
         for (int i = 0; i < w2rRDNotFoundInIR.size(); i++) {
            // Every element must be a KlarfDefect, or the cast throws.
            KlarfDefect klarfDefect = (KlarfDefect)w2rRDNotFoundInIR.elementAt(i);

            double xLoc = klarfDefect.getXRel();
            double yLoc = klarfDefect.getYRel();
            
            
            Log.out(1, "Transform--xLoc---:" + xLoc + " ---yLoc---:" + yLoc);
            DoubleCoordinate transformedCoord = finalW2RTM.multiply(new DoubleCoordinate(xLoc, yLoc));
            klarfDefect.setXRel(transformedCoord.getX());
            klarfDefect.setYRel(transformedCoord.getY());
           
            Log.out(1, "TransformAFTER--xLoc---:" + klarfDefect.getXRel() + " ---yLoc---:" + klarfDefect.getYRel());
         }
         
         // Stores the same vector that was passed in, so the caller's vector and
         // transformedDefVector hold the same transformed defects.
         transformedDefVector = w2rRDNotFoundInIR;
      }


   public void printTransformedDefects() {
   }   
   
   /**
    * @return Returns the transformedDefVector.
    */
   public Vector getTransformedDefVector() {
      return transformedDefVector;
   }

   /**
    * @param transformedDefVector The transformedDefVector to set.
    */
   public void setTransformedDefVector(Vector transformedDefVector) {
      this.transformedDefVector = transformedDefVector;
   }
   
   
   public TransformationMatrix getFinalW2RTM() {
      return finalW2RTM;
   }

   /**
    * @param newFinalW2RTM The finalW2RTM to set.
    */
   public void setFinalW2RTM(TransformationMatrix newFinalW2RTM) {
      this.finalW2RTM = newFinalW2RTM;
   }

   public int getW2rProfileId() {
      return w2rProfileId;
   }

   /**
    * @param w2rProfileId The w2rProfileId to set.
    */
   public void setW2rProfileId(int w2rProfileId) {
      this.w2rProfileId = w2rProfileId;
   }
   /**
    * @return Returns the w2rProfile.
    */
   public XLinkProfile getW2rProfile() {
      return w2rProfile;
   }
   
   /**
    * @param w2rProfile The w2rProfile to set.
    */
   public void setW2rProfile(XLinkProfile w2rProfile) {
      this.w2rProfile = w2rProfile;
   }
   
}
