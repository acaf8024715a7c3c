package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.dbutil.DBUpdate;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.ktutil.StringIntHashHelper;
import com.seltetra.klara.common.objlayercommon.InspectionReport;
import com.seltetra.klara.common.objlayercommon.ProcessProgram;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Inspection report for SLX data. It adds the inspection status block, the stepper and Ursa defect
 * totals, the defect types and the recipe to the common InspectionReport.
 */
public class Inspection extends InspectionReport implements Serializable
{
   /**
    * verifyMagicCookie compares an incoming header value against this field, so changing it
    * rejects every existing report file.
    */
   private int magicCookie = 1936484722;     // magic cookie for validation

   private int kla9xStatus1;
   private int kla9xStatus2;

   private String barcode;
   private int minVersion;
   private int barcodeOrientation;

   // Stepper type; out-of-range values fall back to the default type
   private int stepperType;

   // Name of the local file holding CDU raw data
   private String mCduRawDataFilename;

   private int copyCount;
   private int jobState;
   private int systemState;
   private int storeState;
   private int plateState;

   private int startSwath;
   private int swathsInspected;
   private int totalSwaths;
   private int lastSurfaceInspected;
   private int baseInspection;
   private Date jobCreation;
   private int creationGmtOffset;
   private Date setupStarted;
   private Date setupEnded;
   private Date inspectionStarted;
   private Date inspectionEnded;
   private Date inspDataStored;
   private Date reviewStarted;
   private Date reviewEnded;
   private Date dataStored;

   private Date piicStart;
   private Date piicEnd;

   private int[][]  slDefectsArray;//STEPPER_DEFECT
   private int[] slRowTotalsArray;
   private int[] slColumnTotalsArray;
   private int[] ursaRowTotalsArray;
   private int[] ursaColumnTotalsArray;
   private int[] severityTotalsArray; // Number of defects in severity 1, 2, 3

   private int  haveRecipe;
   private Recipe recipe;

   // classification names
   private String[] classificationsArray;

   private Vector defectListVector;

   // The data record file version
   private String irWriterVersion;

   // the number of defect types
   private int numDefectTypes;

   // the defect types in this IR
   private AutoDefectType defectTypeArray[];

   // the hashtable mapping all defect types
   // string --> int
   private StringIntHashHelper defectTypeHashTable = new StringIntHashHelper();

   // 128-byte store target block of the inspection status
   private byte[] storeTarget;

   private int updateInspSatusLen;      // length of this section
   private int updateInspSatusVer;      // version of this section
   private int endSwath;
   private int inspNthSwath;
   private int passIdx;

   private int flags;
   private int statusFmid;

   // Also passes the new ppId on to the recipe, if there is one
   @Override
   public void setPpId(int newPpId)
   {
      // When a recipe is attached, the superclass ppId and the recipe id stay equal.
      super.setPpId(newPpId);
      if (recipe != null)
         recipe.setId(newPpId);
   }

   // Merges the defects of all the given defect lists into one list;
   // the surface is only logged.
   private DefectList buildDefectListPerSurface(Vector defList, int surface)
   {
      // defList must hold at least one DefectList, because the version is read from element 0.
      // Defects keep their list order, then their order within each list. The surface number is
      // only logged.
      Log.out(1, "Building DefectList Per Surface = " + surface);

      DefectList dl = null;
      int defectCount = 0;
      for (int i = 0; i < defList.size(); ++i)
      {
         dl = (DefectList)defList.elementAt(i);
         defectCount += dl.getDefectVector().size();
      }

      Vector defectVector = new Vector();
      // With no defects the result still gets a version and an empty vector. The copy loop adds
      // exactly defectCount elements.
      if (defectCount > 0)
      {
         Vector tempDefectVector = null;
         int count = 0;
         for (int i = 0; i < defList.size(); ++i)
         {
            dl = (DefectList)defList.elementAt(i);
            tempDefectVector = dl.getDefectVector();
            for (int j = 0; j < dl.getDefectVector().size(); ++j)
            {
               defectVector.addElement(tempDefectVector.elementAt(j));
               ++count;
            }
         }
      }

      // read version
      dl = (DefectList)defList.elementAt(0);

      DefectList d2 = new DefectList();
      d2.setDefectListVersion(dl.getDefectListVersion());
      d2.setDefectCount(defectCount);
      d2.setDefectVector(defectVector);
      return d2;
   }

   private void readDefectTypes(DataInputStream dis) throws Exception
   {
      // get number of defect types
      numDefectTypes = dis.readInt();
      // The count comes first, then that many AutoDefectType records, each parsed with the IR
      // version.
      Log.out(1, "Number of defect types in this IR = " + numDefectTypes);
      // A negative count is rejected before any record is read. Zero gives an empty array and adds
      // nothing to the hash table.
      if (numDefectTypes < 0)
         throw new Exception("Invalid number of defect types: " + numDefectTypes);

      // populate the defect type objects
      Vector defectTypes = new Vector();
      for (int defType = 0; defType < numDefectTypes; ++defType)
      {
         defectTypes.addElement(new AutoDefectType(dis, getIRVersion()));
      }
      defectTypeArray = new AutoDefectType[defectTypes.size()];
      defectTypes.copyInto(defectTypeArray);

      //define the hash table between defect type and the defect type id
      for (int defType = 0; defType < defectTypeArray.length; defType++)
      {
         AutoDefectType autoDefectType = defectTypeArray[defType];
         defectTypeHashTable.put(autoDefectType.getDefectTypeStringSpace(), autoDefectType.getDefectTypeID());
      }
   }

   // Not implemented.
   private void addAddendum(DataInputStream dis) throws Exception
   {
   }

   // Not implemented.
   private void writeAddendum(DataInputStream dis) throws Exception
   {
   }

   // Not implemented.
   private void writeDefectEditList(DataInputStream dis) throws Exception
   {
   }

   // Not implemented.
   private void updateDefectEditList(DataInputStream dis) throws Exception
   {
   }

   // This method is to read the inspection status from the data input
   // stream and store them in proper variables
   private void updateInspectionStatus(DataInputStream dis) throws Exception
   {
      // The field order here is the file layout and must stay in step with writeInspectionStatus.
      // The length is stored for writing back but is not used to skip unknown data.
      updateInspSatusLen    = dis.readInt();
      updateInspSatusVer   = dis.readInt();

      jobState            = dis.readInt();
      systemState            = dis.readInt();
      plateState            = dis.readInt();
      storeState            = dis.readInt();

      statusFmid            = dis.readInt();

      // From section version 4, flags sits between statusFmid and startSwath.
      if (updateInspSatusVer >= 4)
      {
         flags               = dis.readInt();
      }

      startSwath            = dis.readInt();
      swathsInspected            = dis.readInt();
      totalSwaths            = dis.readInt();

      lastSurfaceInspected      = dis.readInt();

      // Nine dates are read in a fixed order. inspectionStarted must be read before the timestamp
      // sync below.
      jobCreation            = new Date(dis);
      setupStarted         = new Date(dis);
      setupEnded            = new Date(dis);
      inspectionStarted      = new Date(dis);

      inspectionEnded         = new Date(dis);

      inspDataStored         = new Date(dis);
      reviewStarted         = new Date(dis);
      reviewEnded            = new Date(dis);
      dataStored            = new Date(dis);

      // From version 2, the two piic dates follow dataStored. For older versions they keep their
      // previous values.
      if (updateInspSatusVer >= 2)
      {
         piicStart         = new Date(dis);
         piicEnd         = new Date(dis);
      }

      // sync the inspection timestamp with the inspection start
      Timestamp inspTimestamp = KTUtil.toTimestamp(inspectionStarted.getTimeWithMillisecondPrecision());
      super.setInspectionTimestamp(KTUtil.toCalendar(inspTimestamp));

      // now read the store target block
      storeTarget = new byte[128];
      dis.read(storeTarget);

      // From version 3, the three swath values follow the store target block.
      if (updateInspSatusVer >= 3)
      {
         endSwath            = dis.readInt();
         inspNthSwath         = dis.readInt();
         passIdx               = dis.readInt();
      }
   }

   // This method is to write the inspection status to the data output
   // stream, in the same order as it is read
   private void writeInspectionStatus(DataOutputStream dos) throws Exception
   {
      // The stored section version decides which optional fields are written. The result reads
      // back only through the same version rules as updateInspectionStatus.
      dos.writeInt(updateInspSatusLen);
      dos.writeInt(updateInspSatusVer);

      dos.writeInt(jobState);
      dos.writeInt(systemState);
      dos.writeInt(plateState);
      dos.writeInt(storeState);

      dos.writeInt(statusFmid);

      if (updateInspSatusVer >= 4)
      {
         dos.writeInt(flags);
      }

      dos.writeInt(startSwath);
      dos.writeInt(swathsInspected);
      dos.writeInt(totalSwaths);

      dos.writeInt(lastSurfaceInspected);
      // All nine dates must be non-null, and piicStart and piicEnd too when the version is 2 or
      // more.
      jobCreation.writeDateToStream(dos);
      setupStarted.writeDateToStream(dos);
      setupEnded.writeDateToStream(dos);
      inspectionStarted.writeDateToStream(dos);
      inspectionEnded.writeDateToStream(dos);
      inspDataStored.writeDateToStream(dos);
      reviewStarted.writeDateToStream(dos);
      reviewEnded.writeDateToStream(dos);
      dataStored.writeDateToStream(dos);
      if (updateInspSatusVer >= 2)
      {
         piicStart.writeDateToStream(dos);
         piicEnd.writeDateToStream(dos);
      }

      // The whole storeTarget array is written, so it must be exactly 128 bytes to keep the
      // following fields aligned for the reader.
      dos.write(storeTarget);

      if (updateInspSatusVer >= 3)
      {
         dos.writeInt(endSwath);
         dos.writeInt(inspNthSwath);
         dos.writeInt(passIdx);
      }
   }

   // the FM id prefixed with "S"
   @Override
   public String getFmIdStr()
   {
      // For example, an FM id of 42 gives "S42".
      return "S" + getFmId();
   }

   /**
    * Returns the magic cookie
    *
    * @return magicCookie             the magic cookie
    */
   public int getMagicCookie()
   {
      return magicCookie;
   }

   public void verifyMagicCookie(int magicCookieIR) throws Exception
   {
      // Any value other than magicCookie ends reading with an exception.
      if (magicCookieIR != magicCookie)
         throw new Exception("This is not a valid InspectionReport file\n");
   }

   /**
    * Returns the kla9xStatus1
    *
    * @return kla9xStatus1        First global status bits from Kla90
    */
   public int getKla9xStatus1()
   {
      return kla9xStatus1;
   }


   /**
    * Accepts ID to set for kla9xStatus1.
    *
    * @param   setKla9xStatus1
    */
   public void setKla9xStatus1(int setKla9xStatus1)
   {
      kla9xStatus1 = setKla9xStatus1;
   }


   /**
    * Returns the kla9xStatus2
    *
    * @return kla9xStatus2        Second global status bits from Kla90
    */
   public int getKla9xStatus2()
   {
      return kla9xStatus2;
   }


   /**
    * Accepts ID to set for kla9xStatus2.
    *
    * @param   setKla9xStatus2
    */
   public void setKla9xStatus2(int setKla9xStatus2)
   {
      kla9xStatus2 = setKla9xStatus2;
   }


   /**
    * Returns the Barcode
    *
    * @return barcode                 the bar code of plate
    */
   public String getBarcode()
   {
      return barcode;
   }


   /**
    * Accepts name to set for barcode.
    *
    * @param   setBarcode
    */
   public void setBarcode(String setBarcode)
   {
      // An empty barcode is stored as "<EMPTY>". A null argument throws NullPointerException from
      // length().
      if (setBarcode.length() > 0)
         barcode = setBarcode;
      else
         barcode = "<EMPTY>";
   }


   /**
    * Returns the inter active KLARA release version number
    *
    * @return minVersion             the data file version number
    */
   public int getMinVersion()
   {
      return minVersion;
   }


   /**
    * Accepts value to set for KLARA version.
    *
    * @param   setMinVersion
    */
   public void setMinVersion(int setMinVersion)
   {
      minVersion = setMinVersion;
   }

   /**
    * Returns the barcode orientation
    *
    * @return barcodeOrientation
    */
   public int getBarcodeOrientation()
   {
      return barcodeOrientation;
   }


   /**
    * Accepts value to set for barcode orientation.
    *
    * @param   setBarcodeOrientation
    */
   public void setBarcodeOrientation(int setBarcodeOrientation)
   {
      barcodeOrientation = setBarcodeOrientation;
   }

   /**
    * Return the Stepper type
    *
    * @return stepperType
    */
   public int getStepperType()
   {
      return stepperType;
   }

   public String getmCduRawDataFilename()
   {
      return mCduRawDataFilename;
   }

   public void setmCduRawDataFilename(String mCduRawDataFilename)
   {
      this.mCduRawDataFilename = mCduRawDataFilename;
   }

   public void setStepperType(int setStepperType) throws Exception
   {
      // The valid range is 0 to 13 inclusive. Any other value becomes 1, so this method never
      // throws despite its signature.
      if ( (setStepperType <= 13) && (setStepperType >= 0))
      {
         stepperType = setStepperType;
      }
      else
      {
         // Out-of-range values fall back to the default stepper type
         stepperType = 1;
      }

   }


   /**
    * Returns the Copy Count of plates to make
    *
    * @return copyCount               Copy count of plates to make
    */
   public int getCopyCount()
   {
      return copyCount;
   }


   /**
    * Accepts ID to set for copyCount.
    *
    * @param  setCopyCount
    */
   public void setCopyCount(int setCopyCount)
   {
      copyCount = setCopyCount;
   }


   /**
    * Returns the jobState
    *
    * @return jobState                 State of the Inspection
    */
   public int getJobState()
   {
      return jobState;
   }


   /**
    * Accepts ID to set for jobState.
    *
    * @param  setJobState
    */
   public void setJobState(int setJobState) throws Exception
   {
      // The valid range is 0 to 13 inclusive. Out-of-range values throw and leave jobState
      // unchanged. updateInspectionStatus assigns the state fields directly without these checks.
      if ( (setJobState <= 13) && (setJobState >= 0))
         jobState = setJobState;
      else
         throw new Exception(" Wrong Job State");
   }


   /**
    * Returns the systemState
    *
    * @return systemState             State of the inspection system
    */
   public int getSystemState()
   {
      return systemState;
   }


   /**
    * Accepts ID to set for systemState.
    *
    * @param  setSystemState
    */
   public void setSystemState(int setSystemState) throws Exception
   {
      // The valid range is 0 to 6 inclusive. Anything else throws and keeps the old value.
      if ( (setSystemState <= 6) && (setSystemState >= 0))
         systemState = setSystemState;
      else
         throw new Exception(" Wrong System State ");
   }


   /**
    * Returns the storeState
    *
    * @return storeState              State of the IR in the Store
    */
   public int getStoreState()
   {
      return storeState;
   }


   /**
    * Returns the defectListVector
    *
    * @return  defectListVector
    */
   public Vector getDefectListVector()
   {
      return defectListVector;
   }


   /**
    * Accepts ID to set for storeState.
    *
    * @param   setStoreState
    */
   public void setStoreState(int setStoreState) throws Exception
   {
      // The valid range is 0 to 4 inclusive. Anything else throws and keeps the old value.
      if ( (setStoreState <= 4) && (setStoreState >= 0))
         storeState = setStoreState;
      else
         throw new Exception(" Wrong Store State ");
   }


   /**
    * Returns the plateState
    *
    * @return  plateState             State of the plate
    */
   public int getPlateState()
   {
      return plateState;
   }


   /**
    * Accepts ID to set for plateState.
    *
    * @param   setPlateState
    */
   public void setPlateState(int setPlateState) throws Exception
   {
      // The valid range is 0 to 6 inclusive. Anything else throws and keeps the old value.
      if ( (setPlateState <= 6) && (setPlateState >= 0))
         plateState = setPlateState;
      else
         throw new Exception(" Wrong PlateState ");
   }


   /**
    * Returns the startSwath
    *
    * @return  startSwath             Start Swath number
    */
   public int getStartSwath()
   {
      return startSwath;
   }


   /**
    * Accepts ID to set for startSwath.
    *
    * @param   setStartSwath
    */
   public void setStartSwath(int setStartSwath)
   {
      startSwath = setStartSwath;
   }


   /**
    * Returns the swathsInspected
    *
    * @return  swathsInspected        the number of swaths that have been inspected
    */
   public int getSwathsInspected()
   {
      return swathsInspected;
   }


   /**
    * Accepts ID to set for swathsInspected.
    *
    * @param  setSwathsInspected
    */
   public void setSwathsInspected(int setSwathsInspected)
   {
      swathsInspected = setSwathsInspected;
   }


   /**
    * Returns the lastSurfaceInspected
    *
    * @return lastSurfaceInspected    the last surface Id that has been inspected
    */
   public int getLastSurfaceInspected()
   {
      return lastSurfaceInspected;
   }


   /**
    * Accepts ID to set for lastSurfaceInspected.
    *
    * @param setLastSurfaceInspected
    */
   public void setLastSurfaceInspected(int setLastSurfaceInspected)
   {
      lastSurfaceInspected = setLastSurfaceInspected;
   }


   /**
   * Returns the baseInspection
   * The base inspection that this inspection is based on.
   *
   * @return baseInspection          the base inspection this IR is based on
   */
   public int getBaseInspection()
   {
      return baseInspection;
   }


   /**
    * Accepts ID to set for baseInspection
    * Accepts the base inspection that this IR is based on.
    * @param setBaseInspection
    */
   public void setBaseInspection(int setBaseInspection)
   {
      baseInspection = setBaseInspection;
   }


   /**
    * Returns the jobCreation
    *
    * @return  jobCreation            time of JobCreation
    */
   public Date getJobCreation()
   {
      return jobCreation;
   }


   /**
    * Accepts timeStamp to set for jobCreation
    *
    * @param  setJobCreation
    */
   public void setJobCreation(Date setJobCreation)
   {
      jobCreation = setJobCreation;
   }


   /**
    * Returns the creationGmtOffset
    *
    * @return creationGmtOffset       Offset from GMT when the IR was created
    */
   public int getCreationGmtOffset()
   {
      return creationGmtOffset;
   }


   /**
    * Accepts ID to set for creationGmtOffset.
    *
    * @param  setCreationGmtOffset
    */
   public void setCreationGmtOffset(int setCreationGmtOffset)
   {
      creationGmtOffset = setCreationGmtOffset;
   }


   /**
    * Returns the setupStarted
    *
    * @return setupStarted            time of setupStarted
    */
   public Date getSetupStarted()
   {
      return setupStarted;
   }


   /**
    * Accepts timeStamp for set.
    *
    * @param  setSetupStarted
    */
   public void setSetupStarted(Date setSetupStarted)
   {
      setupStarted = setSetupStarted;
   }


   /**
    * Returns the setupEnded
    *
    * @return  setupEnded             time of setupEnded
    */
   public Date getSetupEnded()
   {
      return setupEnded;
   }


   /**
    * Accepts timeStamp to set for setupEnded.
    *
    * @param  setSetupEnded
    */
   public void setSetupEnded(Date setSetupEnded)
   {
      setupEnded = setSetupEnded;
   }


   /**
    * Returns the inspectionStarted
    *
    * @return inspectionStarted      time of inspectionStarted
    */
   public Date getInspectionStarted()
   {
      return inspectionStarted;
   }


   /**
    * Accepts timeStamp to set for inspectionStarted.
    *
    * @param  setInspectionStarted
    */
   public void setInspectionStarted(Date setInspectionStarted)
   {
      inspectionStarted = setInspectionStarted;
   }


   /**
    * Returns the inspectionEnded
    *
    * @return  inspectionEnded        time of inspectionEnded.
    */
   public Date getInspectionEnded()
   {
      return inspectionEnded;
   }


   /**
    * Accepts timeStamp to set for inspectionEnded.
    *
    * @param   setInspectionEnded
    */
   public void setInspectionEnded(Date setInspectionEnded)
   {
      inspectionEnded = setInspectionEnded;
   }


   /**
    * Returns the reviewStarted
    *
    * @return  reviewStarted          time of reviewStarted
    */
   public Date getReviewStarted()
   {
      return reviewStarted;
   }


   /**
    * Accepts timeStamp to set for reviewStarted
    *
    * @param   setReviewStarted
    */
   public void setReviewStarted(Date setReviewStarted)
   {
      reviewStarted = setReviewStarted;
   }


   /**
    * Returns the reviewEnded
    *
    * @return reviewEnded             time of reviewEnded
    */
   public Date getReviewEnded()
   {
      return reviewEnded;
   }


   /**
    * Accepts timeStamp to set for reviewEnded.
    *
    * @param  setReviewEnded
    */
   public void setReviewEnded(Date setReviewEnded)
   {
      reviewEnded = setReviewEnded;
   }


   /**
    * Returns the dataStored
    *
    * @return  dataStored             time of the dataStored
    */
   public Date getDataStored()
   {
      return dataStored;
   }


   /**
    * Accepts timeStamp to set for dataStored
    *
    * @param  setDataStored
    */
   public void setDataStored(Date setDataStored)
   {
      dataStored = setDataStored;
   }


   /**
    * Accepts SlDefectsArray
    *
    * @param  setSlDefectsArray
    */
   public void setSlDefectsArray(int[][] setSlDefectsArray)
   {
      slDefectsArray = setSlDefectsArray;
   }


   /**
    * Returns SlDefectsArray
    *
    * @return  slDefectsArray
    */
   public int[][] getSlDefectsArray()
   {
      return slDefectsArray;
   }


   /**
    * Accepts SlRowTotalsArray
    *
    * @param  setSlRowTotalsArray
    */
   public void setSlRowTotalsArray(int[] setSlRowTotalsArray)
   {
      slRowTotalsArray = setSlRowTotalsArray;
   }


   /**
    * Returns SlRowTotalsArray
    *
    * @return   slRowTotalsArray
    */
   public int[] getSlRowTotalsArray()
   {
      return slRowTotalsArray;
   }


   /**
    * Accepts SlColumnTotalsArray
    *
    * @param  setSlColumnTotalsArray
    */
   public void setSlColumnTotalsArray(int[] setSlColumnTotalsArray)
   {
      slColumnTotalsArray = setSlColumnTotalsArray;
   }


   /**
    * Returns SlColumnTotalsArray
    *
    * @return  slColumnTotalsArray
    */
   public int[] getSlColumnTotalsArray()
   {
      return slColumnTotalsArray;
   }


   /**
    * Accepts UrsaRowTotalsArray
    *
    * @param   setUrsaRowTotalsArray
    */
   public void setUrsaRowTotalsArray(int[] setUrsaRowTotalsArray)
   {
      ursaRowTotalsArray = setUrsaRowTotalsArray;
   }


   /**
    * Returns UrsaRowTotalsArray
    *
    * @return  ursaRowTotalsArray
    */
   public int[] getUrsaRowTotalsArray()
   {
      return ursaRowTotalsArray;
   }


   /**
    * Accepts UrsaColumnTotalsArray
    *
    * @param  setUrsaColumnTotalsArray
    */
   public void setUrsaColumnTotalsArray(int[] setUrsaColumnTotalsArray)
   {
      ursaColumnTotalsArray = setUrsaColumnTotalsArray;
   }


   /**
    * Returns UrsaColumnTotalsArray
    *
    * @return  ursaColumnTotalsArray
    */
   public int[] getUrsaColumnTotalsArray()
   {
      return ursaColumnTotalsArray;
   }


   /**
    * Accepts SeverityTotalsArray
    *
    * @param  setSeverityTotalsArray
    */
   public void setSeverityTotalsArray(int[] setSeverityTotalsArray)
   {
      severityTotalsArray = setSeverityTotalsArray;
   }


   /**
    * Returns SeverityTotalsArray
    *
    * @return  severityTotalsArray
    */
   public int[] getSeverityTotalsArray()
   {
      return severityTotalsArray;
   }


   /**
    * Returns HaveRecipe value
    *
    * @return   int
    */
   public int getHaveRecipe()
   {
      return haveRecipe;
   }


   /**
    * Set the HaveRecipe value
    */
   public void setHaveRecipe(int setHaveRecipe)
   {
      haveRecipe = setHaveRecipe;
   }


   /**
    * Returns the Recipe
    *
    * @return  recipe        Recipe object
    */
   public Recipe getRecipe()
   {
      return recipe;
   }


   /**
    * Sets the recipe, which also serves as the process program
    */
   public void setRecipe(Recipe setRecipe)
   {
      recipe = setRecipe;
      // The recipe is also the superclass process program, so passing null clears both.
      processProgram = recipe; // setup in Super Class
   }


   /**
    * Set ClassificationsArray
    *
    * @param  setClassificationsArray
    */
   public void setClassificationsArray(String[] setClassificationsArray)
   {
      classificationsArray = setClassificationsArray;
   }


   /**
    * Return ClassificationsArray
    *
    * @return  classificationsArray
    */
   public String[] getClassificationsArray()
   {
      return classificationsArray;
   }

   // over ride to get the recipe
   @Override
   public ProcessProgram getProcessProgramFromDBUsingID(Connection c) throws Exception
   {
      // The recipe is built for this report's IR version and loaded by the current ppId, not by
      // the attached recipe.
      Recipe rcp = new Recipe(getIRVersion());
      rcp.initializeFromDB(c, getPpId());
      return (rcp);
   }


   //STEPPER_DEFECT
   public void setSLDefects(String slDefectsString, int defectType)
   {
      // The array has defectType - 1 rows of 4 values. For example, defectType 3 gives 2 rows and
      // expects 8 numbers. defectType below 1 throws NegativeArraySizeException.
      slDefectsArray = new int[defectType - 1][4];
      StringTokenizer token = new StringTokenizer(slDefectsString, " ");
      int slDefTy = 0;
      while (token.hasMoreTokens())
      {
         // Tokens are taken in groups of 4. A count that is not a multiple of 4 throws
         // NoSuchElementException. Extra groups overflow the row count, and non-numeric tokens
         // throw NumberFormatException.
         for (int slDefSz = 0; slDefSz < 4; slDefSz++)
         {
            String str = token.nextToken();
            slDefectsArray[slDefTy][slDefSz] = Integer.parseInt(str);
         }
         slDefTy++;
      }
   }


   /**
    * Formats the given array, not the slDefectsArray field. Only the first 4 values of each row
    * are used.
    */
   public String getSLDefectsString(int[][] slDefects)
   {
      String str = "";
      for (int slDefTy = 0; slDefTy < slDefects.length; slDefTy++)
      {
         for (int slDefSz = 0; slDefSz < 4; slDefSz++)
         {
            // Each value is followed by one space. For example, {{1,2,3,4}} gives "1 2 3 4 ".
            // setSLDefects reads this back because the tokenizer ignores the trailing space.
            str += slDefects[slDefTy][slDefSz] + " ";
         }
      }
      return str;
   }


   //STEPPER_DEFECT
   public void setSLRowTotals(String slRowTotalsString, int defectType)
   {
      // The row totals have one slot per stepper defect row, defectType - 1. For example,
      // defectType 3 gives 2 slots.
      slRowTotalsArray = new int[defectType - 1];
      KTUtil.strToArrayConv(slRowTotalsString, slRowTotalsArray);
   }


   public String getSLRowTotalsString()
   {
      return KTUtil.arrayToStringConv(slRowTotalsArray);
   }


   //STEPPER_DEFECT
   public void setSLColumnTotals(String slColumnTotalsString)
   {
      // The column totals array is fixed at 5 entries.
      slColumnTotalsArray = new int[5];
      KTUtil.strToArrayConv(slColumnTotalsString, slColumnTotalsArray);
   }


   public String getSLColumnTotalsString()
   {
      return KTUtil.arrayToStringConv(slColumnTotalsArray);
   }


   public void setUrsaRowTotals(String ursaRowTotalsString)
   {
      // The Ursa row totals array is fixed at 4 entries.
      ursaRowTotalsArray = new int[4];
      KTUtil.strToArrayConv(ursaRowTotalsString, ursaRowTotalsArray);
   }


   public String getUrsaRowTotalsString()
   {
      return KTUtil.arrayToStringConv(ursaRowTotalsArray);
   }


   public void setUrsaColumnTotals(String ursaColumnTotalsString)
   {
      // The Ursa column totals array is fixed at 5 entries.
      ursaColumnTotalsArray = new int[5];
      KTUtil.strToArrayConv(ursaColumnTotalsString, ursaColumnTotalsArray);
   }


   public String getUrsaColumnTotalsString()
   {
      return KTUtil.arrayToStringConv(ursaColumnTotalsArray);
   }


   public void setSeverityTotals(String severityTotalsString)
   {
      // There are three entries, for severities 1, 2 and 3 in that order.
      severityTotalsArray = new int[3];
      KTUtil.strToArrayConv(severityTotalsString, severityTotalsArray);
   }


   public String getSeverityTotalsString()
   {
      return KTUtil.arrayToStringConv(severityTotalsArray);
   }


   /**
    * Sets the data record version.
    *
    * @param newIrWriterVersion         a new data record version
    *
    */
   public void setIrWriterVersion(String newIrWriterVersion)
   {
      irWriterVersion = newIrWriterVersion;
   }


   /**
    * get irWriterVersion
    *
    * @return        irWriterVersion
    *
    */
   public String getIrWriterVersion()
   {
      return irWriterVersion;
   }


   /**
    * get the number of defect types from the Data Record file
    *
    * @return  number of defect types
    *
    */
   public int getNumDefectTypes()
   {
      return numDefectTypes;
   }


   /**
    * Sets the number of defect types
    *
    * @param newNumDefectTypes number of defect types
    *
    */
   public void setNumDefectTypes(int newNumDefectTypes)
   {
      numDefectTypes = newNumDefectTypes;
   }


   /**
    * Sets the defect type array
    *
    * @param newDefectTypeArray  a defect type array
    *
    */
   public void setDefectTypeArray(AutoDefectType[] newDefectTypeArray)
   {
      defectTypeArray = newDefectTypeArray;
   }


   /**
    * get the defect type detailed information array
    *
    * @return  defect type detailed information array
    *
    */
   public AutoDefectType[] getDefectTypeArray()
   {
      return defectTypeArray;
   }


   /**
    * Updates the IR's review Ended timestamp in the DB
    */
   public void updateReviewEndedTimestampsIntoDB(Connection c) throws Exception
   {
      // Only the two review-ended columns of the row whose IR_ID equals getId() change.
      // reviewEnded must be non-null.
      DBUpdate stmt = new DBUpdate("T_SLX_IR");
      stmt.addCol("REV_ENDED_SECONDS", reviewEnded.getSeconds());
      stmt.addCol("REV_ENDED_MICRO_SECONDS", reviewEnded.getMicroSeconds());
      stmt.addWhere("IR_ID", getId());
      stmt.execute(c);
   }


   public void addToDB(Connection c,
                       String irSrc,
                       String dataFile,
                       String newOrUpdate,
                       boolean commit) throws Exception
   {
      // The header insert runs first. irSrc and newOrUpdate are set on the superclass only
      // afterwards, just before the common addToDB, which receives the commit flag.
      kla90InsertHeaderIR(c, dataFile, newOrUpdate);
      super.setIrSrc(irSrc);
      super.setNewOrUpdate(newOrUpdate);

      addToDB(c, commit);
   }
}
