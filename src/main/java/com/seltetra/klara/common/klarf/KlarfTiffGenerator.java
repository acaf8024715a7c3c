/*
 * Produces a multi-image KLARF TIFF by pairing an ImageIterator with a TiffWriter and having
 * KlarfTiffDBRoutines push each defect image into that iterator. The routine used depends on the
 * inspection system type. Around this are helpers that create per-run temporary directories beside
 * a fixed base path, remove them and list their files, plus a route that writes a list file and
 * hands it to an external multiTiff shell script. Instances only hold defect, image-type and image
 * Vectors, which setNumberOfDefects and setNumberOfImageTypes fill with synthetic data that main
 * passes to generateTiff.
 */
package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.objlayercommon.InspectionReport;
import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.ktutil.ElapsedTime;
import com.seltetra.klara.common.ktutil.ErrLog;
import com.seltetra.klara.common.ktutil.Int;
import com.seltetra.klara.common.ktutil.IntegerAndVectorContainer;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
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

public class KlarfTiffGenerator implements Serializable {
    private Vector defectVector = new Vector();
    private Vector imageTypeVector = new Vector();
    private Vector imgVector = new Vector();

    /**
     * Base path for temporary TIFF directories; createUniqueDirectory appends text to this path
     * instead of nesting under it.
     */
    public static final File tiffDirPath = new File("/kla/TempTiff");

    public static File dirPath = tiffDirPath;

    public static final TiffFileFilter tiffFileFilter = new TiffFileFilter();


    /**
     * Returns the image info Vector from the DB routines, or an empty Vector when either input
     * Vector is empty or the system type matches no case.
     */
    public static Vector generateTiff(Connection connection, int fmID, Vector defectVector,
                                      Vector imageTypeVector, int klarfSystemType,
                                      String TiffFileDir, String tiffFileName, Int numOfAlignmentImages)

            throws Exception {
        Date startTime = new Date();
        Log.out(1, "Main method generateTiff started at" + startTime.toString());

        ImageIterator iterator;

        KlarfTiffDBRoutines klarfTiffDBRoutines = null;
        File dirPath1 = null;

        iterator = new ImageIterator();


        // The writer targets TiffFileDir/tiffFileName and shares its iterator with the DB
        // routines, which push images into it.
        TiffWriter writer = new TiffWriter(TiffFileDir + "/" + tiffFileName, iterator);

        // With no defects or no image types, neither the writer's write nor the finally block
        // runs.
        if ((defectVector.size() > 0) && (imageTypeVector.size() > 0)) {
            writer.write();
            try {
                // THREE_XX reads images from the database over the connection; SLX, FIVE_XX and
                // SIX_XX share one routine that receives the type, and any other type leaves
                // klarfTiffDBRoutines null.
                switch (klarfSystemType) {
                    case InspectionReport.THREE_XX:
                        // dirPath1 is always null at this point, so the routines receive no
                        // directory.
                        klarfTiffDBRoutines = new KlarfTiffDBRoutines(fmID, defectVector, imageTypeVector,
                                klarfSystemType, dirPath1);
                        klarfTiffDBRoutines.setImageIterator(iterator);
                        klarfTiffDBRoutines.createTiffFilesFromDBFor3XX(connection, numOfAlignmentImages);

                        break;
                    case InspectionReport.SLX:
                        klarfTiffDBRoutines = new KlarfTiffDBRoutines(fmID, defectVector, imageTypeVector,
                                klarfSystemType, dirPath1);
                        klarfTiffDBRoutines.setImageIterator(iterator);
                        klarfTiffDBRoutines.createTiffFilesFromIRForSLXAnd5XX(numOfAlignmentImages, InspectionReport.SLX);
                        break;
                    case InspectionReport.FIVE_XX:
                        klarfTiffDBRoutines = new KlarfTiffDBRoutines(fmID, defectVector, imageTypeVector,
                                klarfSystemType, dirPath1);
                        klarfTiffDBRoutines.setImageIterator(iterator);
                        klarfTiffDBRoutines.createTiffFilesFromIRForSLXAnd5XX(numOfAlignmentImages, InspectionReport.FIVE_XX);
                        break;
                    case InspectionReport.SIX_XX:
                        klarfTiffDBRoutines = new KlarfTiffDBRoutines(fmID, defectVector, imageTypeVector,
                                klarfSystemType, dirPath1);
                        klarfTiffDBRoutines.setImageIterator(iterator);
                        klarfTiffDBRoutines.createTiffFilesFromIRForSLXAnd5XX(numOfAlignmentImages, InspectionReport.SIX_XX);

                        break;
                    default:
                        break;
                }
                Date stopTime = new Date();
                Log.out(1, "Time taken to create KLARF TIFF file: " + ElapsedTime.timeDiff(startTime, stopTime));
                if (klarfTiffDBRoutines != null) {
                    return klarfTiffDBRoutines.getRffImageInfoVector();
                }
            } finally {
                iterator.finish();
                writer.finish();
                Log.out(1, "dirPath" + dirPath1);
            }
        }

        return new Vector();
    }


    /**
     * Example: fmId 228 with SLX gives "/kla/TempTiffS228" followed by the dd_MMM_yyyy_HH_mm_ss
     * text and the epoch milliseconds, with no separators; THREE_XX drops the S, and other types
     * add no prefix.
     */
    public static File createUniqueDirectory(int fmId, int systemType) throws Exception {
        String fmFileType = "";
        switch (systemType) {
            case InspectionReport.THREE_XX:
                fmFileType = fmId + "";
                break;
            case InspectionReport.SLX:
                fmFileType = "S" + fmId;
                break;
            case InspectionReport.FIVE_XX:
            case InspectionReport.SIX_XX:
                fmFileType = "S" + fmId;
                break;
            default:
                break;
        }
        Calendar cal = Calendar.getInstance();
        String localDt = KTUtil.toString(cal, "dd_MMM_yyyy_HH_mm_ss");
        // The millisecond suffix separates directories created within the same second.
        long mm = cal.getTime().getTime();
        String dirPath = tiffDirPath.getPath() + fmFileType + localDt + mm;
        Log.out(1, "Create temporary tiff file directory TempTiffDir under" + dirPath);
        File dirPath1 = new File(dirPath);
        // mkdir creates only the last path element; on failure this only logs, and the File is
        // returned all the same.
        boolean assign = dirPath1.mkdir();
        if (!assign) Log.out(1, "Could not create temporary tiff file directory TempTiffDir under" + dirPath1.getPath());
        return dirPath1;
    }


    /**
     * Returns the FM_ID of the first matching row, or -1 when no row exists for irID.
     */
    public static int find3XXFMIDfromIRID(int irID, Connection connection) throws Exception {
        ResultSet resultSet = null;
        Statement statement = null;

        // get FM_ID from T_INSPECTION_REPORT_KLARA
        String fmIRSql = "SELECT FM_ID FROM T_INSPECTION_REPORT_KLARA WHERE IR_ID =" + irID;

        try {
            statement = connection.createStatement();
            resultSet = statement.executeQuery(fmIRSql);
            if (resultSet.next()) {
                int fmID = resultSet.getInt("FM_ID");
                return fmID;
            } else
                Log.out(1, "No FM_ID found for Inspection Report with IR_ID = " + irID);
        } finally {
            // Under JDBC rules, closing the Statement also closes its ResultSet.
            if (statement != null) statement.close();
        }

        return -1;

    }


    public static void deleteTempTiffDirSystemCall(String tempTiffDirectory) throws Exception {
        try {
            Runtime rt = Runtime.getRuntime();
            // The argument array passes the path to rm as a single argument with no shell parsing;
            // exec returns without waiting for rm to finish.
            rt.exec(new String[] {"/usr/bin/rm", "-rf", tempTiffDirectory});
            Log.out(1, "TempTiffDir removed -" + tempTiffDirectory);
        } catch (Exception excep) {
            ErrLog.out(excep);
            Log.out(1, "Could not remove TempTiffDir -" + tempTiffDirectory);
        }
    }

    public static void deleteTempTiffDirectory(File tempTiffDirectory) throws Exception {
        File tempFile;

        try {
            if (tempTiffDirectory.isDirectory()) {
                final String[] TiffFileDir = tempTiffDirectory.list();
                // Only direct children are deleted, so a non-empty child directory remains and
                // makes the directory delete below fail and log; any exception is logged, not
                // rethrown.
                for (int i = 0; i < TiffFileDir.length; i++) {
                    tempFile = new File(tempTiffDirectory, TiffFileDir[i]);
                    tempFile.delete();
                }

                Log.out(1, "Removed " + TiffFileDir.length + "temp tifffiles from tempTiffDirectory");
                if (tempTiffDirectory.delete()) {
                    Log.out(1, "TempTiffDir removed -" + tempTiffDirectory);
                } else {
                    Log.out(1, "Could not remove TempTiffDir -" + tempTiffDirectory);
                }
            } else {
                Log.out(1, "Temp tiff directory do not exist -" + tempTiffDirectory);
            }
        } catch (Exception excep) {
            ErrLog.out(excep);
            Log.out(1, "Could not remove TempTiffDir -" + tempTiffDirectory);
        }
    }

    public static File[] loadTiffFiles(File currentDir) throws Exception {

        // When currentDir is not a directory the caller receives this array of 20 null entries;
        // listFiles itself can also return null on an I/O error.
        File[] TiffFileDir = new File[20];

        if (currentDir.isDirectory()) {
            TiffFileDir = currentDir.listFiles();
        } else {
            Log.out(1, "Directory " + currentDir + " not found");
        }
        return TiffFileDir;

    }


    public void setImgVector(Vector newImgVector) {
        imgVector = newImgVector;
    }

    public Vector getImgVector() {
        return imgVector;
    }

    public void setImageTypeVector(Vector newImgVector) {
        imageTypeVector = newImgVector;
    }

    public Vector getImageVector() {
        return imageTypeVector;
    }

    public void setDefectVector(Vector newDefectVector) {
        defectVector = newDefectVector;
    }

    public Vector getDefectVector() {
        return defectVector;
    }

    /**
     * Writes the names one per line to a file at dirPath1's path plus ".lst", then runs
     * multiTiff.sh with dirPath1's bare name and the output path, waits for it and returns its
     * exit code.
     */
    public static int multiTIFFScript(String tiffFileName, String dirPath,
                                      Vector tiffFileNamesVector, File dirPath1) throws Exception {
        String multiTiffFileName = dirPath + "/" + tiffFileName;
        Log.out(1, "MultiTiffFileName " + multiTiffFileName);
        File file = new File(dirPath1.getPath() + ".lst");
        FileOutputStream fos = new FileOutputStream(file);
        DataOutputStream dos = new DataOutputStream(fos);
        for (int i = 0; i < tiffFileNamesVector.size(); i++) {
            // writeBytes keeps only the low byte of each char, so names are expected to use
            // single-byte characters.
            dos.writeBytes((String) tiffFileNamesVector.elementAt(i) + '\n');
        }
        dos.flush();
        dos.close();
        dos = null;
        fos.close();
        fos = null;
        System.gc();

        System.out.println("dirpath   " + dirPath1.getName() + " " + multiTiffFileName);
        Runtime rt = Runtime.getRuntime();
        Process proc =
                rt.exec(new String[] {"/opt/KLA90serv/bin/multiTiff.sh", dirPath1.getName(), multiTiffFileName});
        int exitVal = proc.waitFor();
        return exitVal;

    }


    /**
     * Appends four containers for surfaces surfaceID to surfaceID+3, each holding numDefects new
     * SLXDefect objects numbered from 1; surfaceID 1 with 20 defects gives surfaces 1 to 4 with
     * ids 1..20 each, 80 defects in all.
     */
    public void setNumberOfDefects(int numDefects, int surfaceID) {
        int k = surfaceID + 4;
        for (int j = surfaceID; j < k; j++) {
            Vector defectsPerSurfaceVector = new Vector();
            IntegerAndVectorContainer defectsPerSurface = new IntegerAndVectorContainer();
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

    /**
     * Appends rather than replaces: 1 adds three types, 2 adds the last two, 3 adds only
     * "Inspected Defect", and any other value adds none.
     */
    public void setNumberOfImageTypes(int numImages) {
        // cases fall through: each case also adds the image types of the cases below it
        switch (numImages) {
            case 1: {
                imageTypeVector.addElement("Inspected Transmitted");
            }
            case 2: {
                imageTypeVector.addElement("Inspected Reflected");
            }
            case 3: {
                imageTypeVector.addElement("Inspected Defect");
                break;
            }
        }
        for (int i = 0; i < imageTypeVector.size(); i++) {
            System.out.println(imageTypeVector.elementAt(i).toString());
        }
    }


    /**
     * Test run: four surfaces of 20 defects, three image types, fm 228 and system type 4, written
     * to /kla/TempTiff/Vega.tiff through a pooled connection.
     */
    public static void main(String[] args) throws Exception {
        Connection connection = ConnectionPool.getInstance().getConnection();
        KlarfTiffGenerator klarfTiffGenerator = new KlarfTiffGenerator();
        int testSurfaceId = 1;
        klarfTiffGenerator.setNumberOfDefects(20, testSurfaceId);
        klarfTiffGenerator.setNumberOfImageTypes(1);
        String tiffFileName = "Vega.tiff";
        int systemType = 4;
        Int numOfAlignmentImages = new Int();
        int fmId = 228;
        // getImageVector returns the image-type Vector, which generateTiff takes as its
        // imageTypeVector argument.
        generateTiff(connection, fmId, klarfTiffGenerator.getDefectVector(),
                klarfTiffGenerator.getImageVector(), systemType, tiffDirPath.getPath(), tiffFileName, numOfAlignmentImages);

    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.defaultWriteObject();
    }

    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
        ois.defaultReadObject();
    }
}
