/*
 * Builds KLARF TIFF image output for an inspection and manages the temporary directories and files
 * around it. generateTiff opens a TiffWriter on the target file and passes a shared ImageIterator
 * to KlarfTiffRoutines9xAnd9xLite for SLX, 5XX or 6XX machines. When the routines are done it
 * finishes the iterator and then the writer. Static helpers create a timestamped temp directory,
 * look up an FM_ID by IR_ID over JDBC, combine listed TIFFs through an external shell script and
 * delete temp directories. Instance setters fill defect and image-type vectors with placeholder
 * entries.
 */
package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.objlayercommon.InspectionReport;
import com.seltetra.klara.common.ktutil.ElapsedTime;
import com.seltetra.klara.common.ktutil.Int;
import com.seltetra.klara.common.ktutil.IntegerAndVectorContainer;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.objlayerSLX.Inspection;
import com.seltetra.klara.common.objlayerSLX.SLXDefect;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class KlarfTiffGenerator9xAnd9xLite implements Serializable {
    private static Log log = LogFactory.getLog(KlarfTiffGenerator9xAnd9xLite.class);

    /**
     * Holds IntegerAndVectorContainer entries, one per surface ID, each carrying that surface's
     * SLXDefect list; setNumberOfDefects appends to it.
     */
    private Vector defectVector = new Vector();
    /**
     * Holds image type label strings; setNumberOfImageTypes appends to it without clearing.
     */
    private Vector imageTypeVector = new Vector();
    private Vector imgVector = new Vector();
    public final static File tiffDirPath = new File("/kla/TempTiff");
    /**
     * Public and mutable, so any caller can repoint it; it starts out as the same File as
     * tiffDirPath.
     */
    public static File dirPath = tiffDirPath;

    public final static TiffFileFilter tiffFileFilter = new TiffFileFilter();
    /**
     * Static and shared by every caller, so it reflects only the most recent generateTiff run that
     * built a routines object.
     */
    public static boolean hasAllImageLicense = false;

    /**
     * Returns the routines' RFF image info vector, or an empty Vector when either input vector is
     * empty or the machine type is not SLX, 5XX or 6XX. The file at dirPathName/tiffFileName is
     * written through the iterator the routines feed.
     */
    public static Vector generateTiff(Inspection ir, Vector defVector,
                                      Vector imgTypeVector, int machineType,
								String dirPathName, String tiffFileName,
                                      Int numOfAlignmentImages, boolean isStandAloneXLink)
            throws Exception {

        KlarfTiffRoutines9xAnd9xLite tiffRoutines = null;
        File dirPath = null;

        Date startTime = new Date();
        log.debug("Main method generateTiff started at" + startTime.toString());
		ImageIterator iterator = new ImageIterator();
		TiffWriter writer = new TiffWriter(dirPathName +"/"+tiffFileName,iterator);
        if (defVector.size() > 0 && imgTypeVector.size() > 0) {
			// write() is started before the routines produce images, and they supply those images
			// through the iterator set below.
			writer.write();
            try {
                switch (machineType) {
                    case InspectionReport.SLX:
                        tiffRoutines = new KlarfTiffRoutines9xAnd9xLite(ir,
                                defVector, imgTypeVector, InspectionReport.SLX,dirPath);
                        tiffRoutines.setIsStandAloneXLink(isStandAloneXLink);
                        tiffRoutines.setImageIterator(iterator);
                        tiffRoutines.createTiffFilesFromIRForSLXAnd5XX(numOfAlignmentImages,InspectionReport.SLX);
                        break;
                    case InspectionReport.FIVE_XX:
                        tiffRoutines = new KlarfTiffRoutines9xAnd9xLite(ir,
                                defVector, imgTypeVector,
                                InspectionReport.FIVE_XX, dirPath);
                        tiffRoutines.setIsStandAloneXLink(isStandAloneXLink);
                        tiffRoutines.setImageIterator(iterator);
                        tiffRoutines.createTiffFilesFromIRForSLXAnd5XX(numOfAlignmentImages,InspectionReport.FIVE_XX);
                        break;

                    case InspectionReport.SIX_XX:
                        tiffRoutines = new KlarfTiffRoutines9xAnd9xLite(ir,
                                defVector, imgTypeVector,
                                InspectionReport.SIX_XX, dirPath);
                        tiffRoutines.setIsStandAloneXLink(isStandAloneXLink);
                        tiffRoutines.setImageIterator(iterator);
                        tiffRoutines.createTiffFilesFromIRForSLXAnd5XX(numOfAlignmentImages,InspectionReport.SIX_XX);
                        break;
                    default:
                        break;
                }

                if (tiffRoutines != null) {
                    // Copies the license result into the shared static field before returning, so
                    // later readers see this run's value.
                    hasAllImageLicense = tiffRoutines.hasAllImageLicense();
                }

                Date stopTime = new Date();
                log.debug("Time taken to create KLARF TIFF file: " +
                          ElapsedTime.timeDiff(startTime, stopTime));
                if (tiffRoutines != null) {
                    return tiffRoutines.getRffImageInfoVector();
                }
            } finally {

                // The iterator is finished before the writer so the writer can end on a completed
                // image stream; this runs on success and on failure alike.
                iterator.finish();
                writer.finish();

                log.debug("dirPath" + dirPath);
            }

        }
        return new Vector();

    }

    /**
     * Builds a directory name by appending the system prefix, a formatted timestamp and the epoch
     * time in milliseconds directly to "/kla/TempTiff", with no separator. For fmId 12 on SLX the
     * name starts "/kla/TempTiffS12" and then the time parts follow. A 3XX machine uses the bare
     * ID, and an unknown type adds no prefix at all.
     */
    public static File createUniqueDirectory(int fmId, int machineType) throws
            Exception {
        String systemType = "";
        switch (machineType) {
            case InspectionReport.THREE_XX:
                systemType = "" + fmId;
                break;
             case InspectionReport.SLX:
                  systemType = "S" + fmId;
                  break;
             case InspectionReport.FIVE_XX:
               case InspectionReport.SIX_XX:
                   systemType = "S" + fmId;
                   break;
            default:
                break;
        }
        Calendar currentCalendar = Calendar.getInstance();
        String currentTimeStr = KTUtil.toString(currentCalendar,
                                                "dd_MMM_yyyy_HH_mm_ss");
        // getTime() gives milliseconds since the epoch, despite the variable's name, which keeps
        // two directories made in the same second apart.
        long seconds = currentCalendar.getTime().getTime();
        String dirPathString = tiffDirPath.getPath() + systemType +
                               currentTimeStr + seconds;
        log.debug("Create temporary tiff file directory TempTiffDir under" +
                  dirPathString);
        File uniqueDirPath = new File(dirPathString);
        // mkdir failure is only logged; the File is returned anyway, and it may not exist.
        if (!uniqueDirPath.mkdir()) {
            log.debug("Could not create temporary tiff file directory TempTiffDir under" +
                      uniqueDirPath.getPath());
        }
        return uniqueDirPath;
    }

    /**
     * Returns the first FM_ID found for the report, or -1 when no row matches; the ID is
     * concatenated into the SQL text.
     */
    public static int find3XXFMIDfromIRID(int irID, Connection connection) throws
            Exception {
        ResultSet resultSet = null;
        Statement statement = null;
        String query =
                "SELECT FM_ID FROM T_INSPECTION_REPORT_KLARA WHERE IR_ID =" + irID;
        try {
            statement = connection.createStatement();
            resultSet = statement.executeQuery(query);
            if (resultSet.next()) {
                int fmId = resultSet.getInt("FM_ID");
                return fmId;
            } else {
                log.debug("No FM_ID found for Inspection Report with IR_ID = " +
                          irID);
                return -1;
            }
        } finally {
            if (statement != null) {
                statement.close();
            }
        }
    }

    /**
     * Runtime.exec starts rm without waiting for it, so the directory may still exist when this
     * returns. Failures to launch are logged and not thrown.
     */
    public static void deleteTempTiffDirSystemCall(String tempTiffDirectory) throws
            Exception {
        try {
            Runtime rt = Runtime.getRuntime();
            rt.exec(new String[] {"/usr/bin/rm", "-rf", tempTiffDirectory});
            log.debug("TempTiffDir removed -" + tempTiffDirectory);
        } catch (Exception excep) {
            log.error("Could not remove TempTiffDir -" + tempTiffDirectory, excep);
        }
    }

    /**
     * Deletes only the direct entries and then the directory itself. A subdirectory that is not
     * empty fails to delete, and the directory delete then fails too; both outcomes are only
     * logged, and exceptions are logged rather than rethrown.
     */
    public static void deleteTempTiffDirectory(File tempTiffDirectory) throws
            Exception {
        try {
            if (tempTiffDirectory.isDirectory()) {
                //Delete temp tiff files
                String[] tiffFileDir = tempTiffDirectory.list();
                for (int numTiffFiles = 0; numTiffFiles < tiffFileDir.length;
                                numTiffFiles++) {
                    File tempFile = new File(tempTiffDirectory, tiffFileDir[numTiffFiles]);
                    tempFile.delete();
                }
                log.debug("Removed " + tiffFileDir.length +
                          "temp tifffiles from tempTiffDirectory");
                //Delete temp tiff directory
                if (tempTiffDirectory.delete()) {
                    log.debug("TempTiffDir removed -" + tempTiffDirectory);
                } else {
                    log.debug("Could not remove TempTiffDir -" + tempTiffDirectory);
                }
            } else {
                log.debug("Temp tiff directory do not exist -" + tempTiffDirectory);
            }
        } catch (Exception excep) {
            log.error("Could not remove TempTiffDir -" + tempTiffDirectory, excep);
        }
    }

    /**
     * When currentDir is not a directory this returns a 20-element array of nulls, not null and
     * not an empty array, so callers must skip null entries.
     */
    public static File[] loadTiffFiles(File currentDir) throws Exception {
        File[] tempTiffFileDir = new File[20];
        if (currentDir.isDirectory()) {
            tempTiffFileDir = currentDir.listFiles();
        } else {
            log.debug("Directory " + currentDir + " not found");
        }
        return tempTiffFileDir;
    }

    public void setImgVector(Vector newImgVector) {
        this.imgVector = newImgVector;
    }

    public Vector getImgVector() {
        return this.imgVector;
    }

    public void setImageTypeVector(Vector newImgVector) {
        this.imageTypeVector = newImgVector;
    }

    public Vector getImageVector() {
        return this.imageTypeVector;
    }

    public void setDefectVector(Vector newDefectVector) {
        this.defectVector = newDefectVector;
    }

    public Vector getDefectVector() {
        return this.defectVector;
    }


    // Writes the list of tiff file names and runs multiTiff.sh to combine them
    public static int multiTIFFScript(String tiffFileName,
                                      String tiffFileDirectory,
                                      Vector tiffFileNamesVector,
                                      File dirPath) throws Exception {
        // The output path is tiffFileDirectory joined to tiffFileName with "/".
        String outputMultiTiffFileName = tiffFileDirectory +"/"+tiffFileName;
        log.debug("MultiTiffFileName "+outputMultiTiffFileName);
        // The list file sits beside dirPath, not inside it, with the path "<dirPath>.lst".
        File tiffFileList = new File(dirPath.getPath() + ".lst");
        //Create temp tiff file list
        FileOutputStream fos = new FileOutputStream(tiffFileList);
        DataOutputStream dos = new DataOutputStream(fos);
        try {
            for (int i = 0; i < tiffFileNamesVector.size(); i++) {
                // One name per line, written as bytes, so the characters are cut down to their low
                // 8 bits.
                dos.writeBytes(((String) tiffFileNamesVector.elementAt(i)) + '\n');
            }
            dos.flush();
            dos.close();
            // The streams are nulled once closed so the finally block does not close them a second
            // time.
            dos = null;
            fos.close();
            fos = null;
            System.gc();
            System.out.println("dirpath   "+dirPath.getName()+" "+outputMultiTiffFileName);
            Runtime rt = Runtime.getRuntime();
            // The script gets only dirPath's last name element, not its full path, plus the full
            // output path; waitFor blocks until it exits.
            Process proc = rt.exec(new String[] {"/opt/KLA90serv/bin/multiTiff.sh",
                                   dirPath.getName(),
                                   outputMultiTiffFileName});
            int exitVal = proc.waitFor();
            // The exit value is returned as is; a nonzero value is not turned into an exception.
            return exitVal;
        } catch (Throwable e) {
              throw e;
        } finally {
            if (dos != null) {
                dos.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
    }

    /**
     * Adds four containers, for surface IDs surfaceID through surfaceID+3, each with numDefects
     * new SLXDefect objects numbered from 1. For surfaceID 2 and numDefects 3 it adds containers
     * 2, 3, 4 and 5, each with defect IDs 1, 2 and 3. A numDefects of zero or less gives empty
     * lists.
     */
    public void setNumberOfDefects(int numDefects, int surfaceID) {
        int k = surfaceID + 4;
        for (int j = surfaceID; j < k; j++) {
            Vector defectsPerSurfaceVector = new Vector();
            IntegerAndVectorContainer defectsPerSurface = new
                    IntegerAndVectorContainer();
            for (int i = 0; i < numDefects; i++) {
                int y = i + 1;
                SLXDefect def = new SLXDefect();
                def.setId(y);
                defectsPerSurfaceVector.addElement(def);
            }
            defectsPerSurface.setIntValue(j);
            defectsPerSurface.setNewVector(defectsPerSurfaceVector);
            defectVector.addElement(defectsPerSurface);
        }
    }

    public void setNumberOfImageTypes(int numImages) {
        // The cases fall through. An input of 1 adds all three labels, 2 adds Reflected and
        // Defect, and 3 adds only Defect. Any other value adds nothing.
        switch (numImages) {
            case 1:
                imageTypeVector.addElement("Inspected Transmitted");
            case 2:
                imageTypeVector.addElement("Inspected Reflected");
            case 3:
                imageTypeVector.addElement("Inspected Defect");
                break;
        }
        for (int i = 0; i < imageTypeVector.size(); i++) {
            System.out.println(imageTypeVector.elementAt(i).toString());
        }
    }
@SuppressWarnings("unused")
public static void main(String[] args) throws Exception {
  }

  /**
   * Default serialization covers the three instance vectors only; the static fields such as
   * dirPath and hasAllImageLicense are not written.
   */
  private void writeObject(ObjectOutputStream oos) throws IOException {
    oos.defaultWriteObject();
  }


  private void readObject(ObjectInputStream ois) throws ClassNotFoundException,
      IOException {
    ois.defaultReadObject();

  }

}
