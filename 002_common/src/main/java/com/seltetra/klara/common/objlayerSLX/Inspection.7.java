package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.dbutil.DBUpdate;
import com.seltetra.klara.common.enc.Blowfish;
import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.klarf.KlarfImageFile;
import com.seltetra.klara.common.klarf.KlarfImageLookupTable;
import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.objlayercommon.InspectionReport;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.MessageFormat;
import java.util.Vector;

public class Inspection extends InspectionReport implements Serializable{
    
    private String barcode;
    private Date inspectionStarted;
    private int listCount;
    private Vector defectListVector;
    private Vector iaHelperVector = new Vector();
    // needed to record the image file info while saving the inspection
    private transient KlarfImageFile klarfImageFile = null;

    // needed to record the image types found in the klarf file while saving the inspection
    private transient KlarfImageLookupTable imageLookupTable = new KlarfImageLookupTable();

    // fm id of the image file record, set into the T_SLX_IR table
    private transient int imageFileFmId = -1;

    private int numImageTypes;
    private ImageTypeContainer imgTypeContainer;
    private int numClass;
    private int diLicensed;
    private Image pmStartMap;
    private Image pmRefreshData;
    private int focusMapLen;
    private Image pmTarFile;
    private String fileType = "";
    
    private int encrType;
    private transient CryptoUtil cryptoUtil = new Blowfish();

    /**
     * Updates the t_slx_defect_image_types table with the image types found in the klarf file.
     *
     * @param conn
     * @throws Exception
     */
    private void updateImageTypesDataToDb(Connection conn)
        throws Exception
    {
        // no image types to record. So. just return
        if (imageLookupTable.size() <= 0)
            return;

        KlarfImageLookupTable.StringLookupClass lookupClass = null; 
        StringBuffer imageTypesgetQuery = new StringBuffer
                ("select SLX_DEFECT_IMAGE_TYPE_ID,SLX_DEFECT_IMAGE_NAME from T_SLX_DEFECT_IMAGE_TYPES where SLX_DEFECT_IMAGE_NAME in (");
        String delim = "";

        for (int i = 1; i <= imageLookupTable.size(); i++) {
            imageTypesgetQuery.append(delim);
            imageTypesgetQuery.append ("?");
            delim = ", ";
        }
        imageTypesgetQuery.append (")");

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {

            // look up the ids of the image types already present
            pstmt = conn.prepareStatement(imageTypesgetQuery.toString());

            for (int i = 0; i < imageLookupTable.size(); i++) {
                lookupClass = (KlarfImageLookupTable.StringLookupClass)
                    imageLookupTable.elementAt(i);
                pstmt.setString(i+1, lookupClass.getName());
            }

            rs = pstmt.executeQuery();
            int id;
            String name;

            while (rs.next()) {
                id = rs.getInt(1);
                name = rs.getString(2);

                lookupClass = imageLookupTable.getBySource (name);
                if (lookupClass != null)
                    lookupClass.setDbId (id);
                        
            }
            rs.close(); rs = null;
            pstmt.close(); pstmt = null;

            // find the types that are NOT loaded into t_slx_defect_image_types table and query the seq and load
            // them into the t_slx_defect_image_types table
            String updateImageTypesQuery =
                    "insert into T_SLX_DEFECT_IMAGE_TYPES (SLX_DEFECT_IMAGE_TYPE_ID, SLX_DEFECT_IMAGE_NAME, SLX_DEFECT_IMAGE_KLARF_NAME) values (?, ?, ?)";
            pstmt = conn.prepareStatement(updateImageTypesQuery);

            for (int i = 0; i < imageLookupTable.size(); i++) {
                lookupClass = (KlarfImageLookupTable.StringLookupClass)
                    imageLookupTable.elementAt(i);
                if (lookupClass.getDbId() == -1) {
                    // not found in db - need to insert.
                    lookupClass.setDbId(KTUtil.getNextVal (conn, "S_SLX_DEFECT_IMAGE_TYPES"));

                    pstmt.setInt(1, lookupClass.getDbId());
                    pstmt.setString (2, lookupClass.getName());
                    pstmt.setString (3, lookupClass.getId());
                    pstmt.addBatch();
                }
            }

            pstmt.executeBatch(); // save
            conn.commit();
        } finally {
            if (rs != null)
                rs.close();

            if (pstmt != null)
                pstmt.close();
        }
    }

    /**
     * Updates the t_file_master table with the image data found in the klarf file.
     *
     * @param conn
     * @throws Exception
     */
    private void updateImageFileDataToDb(Connection conn)
        throws Exception
    {
        // no image file: nothing to record
        if (klarfImageFile == null)
            return;

        // get the fm id for the image file
        // and the PK_ID for the t_file_master record for the image file added to db.
        imageFileFmId = KTUtil.getNextVal(conn, "FM_ID");
        String fileMasterQuery = "insert into T_FILE_MASTER ( FM_ID, FILE_TYPE, NAME, STORAGE_PATH, "
                                 + "INSERTED_DATE_TIME, DELETED_FROM_REPOS, FM_FILE_SIZE) values (?,?,?,?,sysdate,0,?)";
        // for t_ir
        String irImageQuery = "update T_SLX_IR set IMAGE_FM_ID = ? where IR_ID = ?";

        PreparedStatement pstmt = null;
        try {
           
            int i = 1;
            pstmt = conn.prepareStatement(fileMasterQuery);
            pstmt.setInt (i++, imageFileFmId);
            pstmt.setString (i++, klarfImageFile.getFileFormat());
            pstmt.setString (i++, klarfImageFile.getFileName());
            pstmt.setString (i++, klarfImageFile.getUniqueFilePath());
            pstmt.setLong (i++, klarfImageFile.getFileSize());
            pstmt.executeUpdate();
            conn.commit();

            pstmt.close(); pstmt = null;
            pstmt = conn.prepareStatement(irImageQuery);
            pstmt.setInt(1, imageFileFmId);
            pstmt.setInt(2, getId());
            pstmt.executeUpdate();
            conn.commit();

            pstmt.close(); pstmt = null;
            klarfImageFile.setImageFormatID(getImageFormatID(conn));
        } finally {

            if (pstmt != null) {
                pstmt.close (); pstmt = null;
            }
        }
    }

    /**
     * Get the image format id for the image format, creating a record for it if none exists.
     */
    private int getImageFormatID(Connection conn)
        throws Exception
    {
        int imageFormatID = -1;

        String query = "select IMAGE_FORMATS_ID from T_IMAGE_FORMATS where IMAGE_FORMATS_FORMAT_NAME = ?";
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            pstmt = conn.prepareStatement(query);            
            pstmt.setString(1, klarfImageFile.getFileFormat().toUpperCase());
            rs = pstmt.executeQuery();

            if (rs.next()) {
                imageFormatID = rs.getInt(1);
            }
        } finally {
            if (rs != null) rs.close ();
            if (pstmt != null) pstmt.close();
        }

        if (imageFormatID == -1)
            imageFormatID = createImageFormat(conn);

        return imageFormatID;        
    }

    /**
     * Create a record for this image format.
     */
    private int createImageFormat (Connection conn)
        throws Exception
    {
        int imageFormatID = KTUtil.getNextVal(conn, "S_IMAGE_FORMATS");
        String query = "insert into T_IMAGE_FORMATS(IMAGE_FORMATS_ID, IMAGE_FORMATS_PIXEL_SIZE, " +
                        "IMAGE_FORMATS_CTABLE_SIZE, IMAGE_FORMATS_FORMAT_NAME, IMAGE_FORMATS_HIDDEN_ROWS)" +
                        " values (?,?,?,?,?)";
        PreparedStatement pstmt = null;
        try {
            pstmt = conn.prepareStatement(query);
            pstmt.setInt(1, imageFormatID);
            pstmt.setInt(2, 0);
            pstmt.setInt(3, 0);
            pstmt.setString(4, klarfImageFile.getFileFormat().toUpperCase());
            pstmt.setInt(5, 0);
            pstmt.executeUpdate();

            conn.commit();
        } finally {
            if (pstmt != null) pstmt.close();
        }
        
        return imageFormatID;
    }

    public Vector getIaHelperVector() {
        return iaHelperVector;
    }

    public void setIaHelperVector(Vector newIAHelperVector) {
        iaHelperVector = newIAHelperVector;
    }

    public int getNumImageTypes() {
        return numImageTypes;
    }

    public void setNumImageTypes(int newNumImageTypes) {
        numImageTypes = newNumImageTypes;
    }

    public void setListCount(int listCount) {
        this.listCount = listCount;
    }

    public void setDefectListVector(Vector defectListVector) {
        this.defectListVector = defectListVector;
    }

    public ImageTypeContainer getImgTypeContainer() {
        return imgTypeContainer;
    }

    public void setImgTypeContainer(ImageTypeContainer newImgTypeContainer) {
        imgTypeContainer = newImgTypeContainer;
    }

    /**
     * Getter for property numClass.
     * @return Value of property numClass.
     */
    public int getNumClass() {
        return numClass;
    }

    
    /**
     * Setter for property numClass.
     * @param newNumClass New value of property numClass.
     */
    public void setNumClass(int newNumClass) {
        numClass = newNumClass;
    }
    
    
    public void updateTFileMasterIfDefectImagesPresent(Connection c, int fmId) throws Exception {
        // mark the T_FILE_MASTER record as having images imported and set its file type
        DBUpdate stmt = new DBUpdate ("T_FILE_MASTER");
        stmt.addCol ("IMAGES_IMPORTED", "Y");
        stmt.addCol ("FILE_TYPE", getFileType());
        stmt.addWhere ("FM_ID", fmId);
        stmt.execute (c);
    }
    
    /**
     * Getter for property diLicensed.
     * @return Value of property diLicensed.
     */
    public int getDiLicensed() {
        return diLicensed;
    }
    
    /**
     * Setter for property diLicensed.
     * @param newDILicensed New value of property diLicensed.
     */
    public void setDiLicensed(int newDILicensed) {
        diLicensed = newDILicensed;
    }
    
    /**
     * Getter for property focusMapLen.
     * @return Value of property focusMapLen.
     */
    public int getFocusMapLen() {
        return focusMapLen;
    }
    
    /**
     * Setter for property focusMapLen.
     * @param newFocusMapLen New value of property focusMapLen.
     */
    public void setFocusMapLen(int newFocusMapLen) {
        focusMapLen = newFocusMapLen;
    }
    
    /**
     * Getter for property pmStartMap.
     * @return Value of property pmStartMap.
     */
    public Image getPmStartMap() {
        return pmStartMap;
    }
    
    /**
     * Setter for property pmStartMap.
     * @param newPMStartMap New value of property pmStartMap.
     */
    public void setPmStartMap(Image newPMStartMap) {
        pmStartMap = newPMStartMap;
    }
    
    /**
     * Getter for property pmRefreshData.
     * @return Value of property pmRefreshData.
     */
    public Image getPmRefreshData() {
        return pmRefreshData;
    }
    
    /**
     * Setter for property pmRefreshData.
     * @param newPMRefreshData New value of property pmRefreshData.
     */
    public void setPmRefreshData(Image newPMRefreshData) {
        pmRefreshData = newPMRefreshData;
    }
    
    /**
     * Getter for property pmTarFile.
     * @return Value of property pmTarFile.
     */
    public Image getPmTarFile() {
        return pmTarFile;
    }
    
    /**
     * Setter for property pmTarFile.
     * @param newPMTarFile New value of property pmTarFile.
     */
    public void setPmTarFile(Image newPMTarFile) {
        pmTarFile = newPMTarFile;
    }
    
    /**
     * Getter for property fileType.
     * @return Value of property fileType.
     */
    public String getFileType() {
        return fileType;
    }
    
    /**
     * Setter for property fileType.
     * @param newfileType New value of property fileType.
     */
    public void setFileType(String newfileType) {
        fileType = newfileType;
    }

    /**
     * Generates the Key Material that is used to derive the encryption key
     *
     * @return Key Material String
     * @throws Exception
     */
    private String generateKeyMaterial()
        throws Exception
    {
        String keyMaterial = MessageFormat.format("{0}.{1}.{2}.ir", new String[] {
            getSetName(),
            getExtensionName(),
            inspectionStarted.ddmonyyhhmmss_SLX()
        });

        return keyMaterial;
    }

    /**
     * Getter for encryption type used for this inspection report
     */
    public int getEncrType() {
        return encrType;
    }

    /**
     * Setter for encryption type used for this inspection report
     */
    public void setEncrType(int newEncrType) {
        encrType = newEncrType;
    }

    /**
     * Getter for utility class used to encrypt/decrypt this inspection report
     */
    public CryptoUtil getCryptoUtil() {
        return cryptoUtil;
    }

    /**
     * Setter for utility class used to encrypt/decrypt this inspection report
     */
    public void setCryptoUtil(CryptoUtil newCryptoUtil) {
        cryptoUtil = newCryptoUtil;
    }
    
   /**
     * Generates and returns the encryption key as String.
     */
    public String deriveEncrKey(int irVersion)
         throws Exception {
         // IR versions below 344 and from 600 to 619 derive the key from the set name, barcode,
         // recipe inspection areas and system; all other versions use the barcode and a fixed suffix.
         String comboStr = "";
         if ((irVersion < 620) && ((irVersion < 344) || (irVersion >= 600))) {
             comboStr = this.getSetName();
             String barcode = getBarcode();
             if (!barcode.equals("<EMPTY>")) {
                 comboStr = comboStr + barcode;
             }
             int n = getRecipe().getInspectionAreaList();
             comboStr = comboStr + n;
             // for each inspectionArea extract points and algo numbers
             // and append it to comboStr
             String lcpoints = "";
             for (int ix=0;ix<n;ix++) {
                 InspectionArea [] inspAreaList = getRecipe().getInspectionAreaArray();
                 InspectionArea inspArea = inspAreaList[ix];
                 int inspType = inspArea.getInspectionType();
                 try {
                     comboStr = comboStr + (inspArea.getAlgorithm())[inspType];
                 }catch (Exception e1) {
                     // the algorithm entry for inspType may be missing; it is skipped then
                 }
                 inspArea.getLightCal().getLightCalComposite();
                 LightCalComposite lc = inspArea.getLightCal().getLightCalComposite();
                 int npoints = lc.getNumberOfLightCalPoints();
                 Coordinate [] lightCalPoints = lc.getLightCalPointsArray();
                 for (int lcpix=0;lcpix<npoints;lcpix++) {
                     lcpoints = lcpoints + lightCalPoints[lcpix].getX() +
                                lightCalPoints[lcpix].getY();
                 }
             }
             comboStr = comboStr + this.getSystem() + lcpoints;
             // reverse comboStr 
             int combLen = comboStr.length();
             String rev = comboStr;
             char[] tempComboString = new char[comboStr.length()];
             for (int i = 0; i < combLen; i++) {
                 tempComboString[i] = comboStr.charAt(combLen - i -1);
             }
             rev = new String(tempComboString);
             int half = combLen/2;
             comboStr = rev.substring(0,half);
         } else {
             String barcode = getBarcode();
             if (!barcode.equals("<EMPTY>")) {
                 comboStr = comboStr + barcode;
             }
             comboStr = comboStr + "<KEY_SALT_PLACEHOLDER>";
         }
         
         return comboStr;
     }

}
