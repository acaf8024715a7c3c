/*
 * Holds a recipe's behavior settings, mostly int flags and counts plus a few strings, and moves
 * them between a binary stream and the T_SLX_RCP_BEHAVIOR table. The stream constructor and
 * writeBehaviorToStream share one layout. Fifteen ints always come first, and later fields appear
 * only for certain IR version ranges. Both methods must test the same ranges in the same order, or
 * every later value shifts. The constructor keeps its version in irVersion, while the writer goes
 * by its own argument, so an object can be read in one version and written in another. addToDB and
 * initializeFromDB cover only the fifteen base fields plus zCalForP90, iadDefectConcat, autoDNIR
 * and zCalForP125.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * A structure for behavior flags.
 */
public class Behavior implements Serializable {
    /**
     * The fifteen fields from here through abortWarnCount are always on the stream, in this order,
     * and are the base columns kept in the database.
     */
    private int autoSetup;
    private int autoInspect;
    private int autoReview;
    private int autoUnload;
    private int abortJobOnError;
    private int printAfterInspection;
    private int printAfterReview;
    private int printFullReport;
    private int storeAfterInspection;
    private int storeAfterReview;
    private int storeImages;
    private int inspectionCount;
    private int displayType;
    private int abortFailCount;
    private int abortWarnCount;
    /**
     * From here on, each field is read and written only for the IR versions its stream test
     * allows; outside that range the constructor leaves it at its default of 0, false or null.
     */
    private int zCalForP90;
    /**
     * Set by the stream constructor before any reads, since every version test there uses it;
     * writeBehaviorToStream ignores it and goes by its argument.
     */
    private int irVersion;
    private int autoDNIR;
    private int iadDefectConcat;
    private int zCalForP125;
    private int spotCal;
    private int enablePIIC;
    //VDL file data
    private int enableVDL;
    private int xArrayVDL;
    /**
     * On the stream from version 626, written as a length int followed by one byte per char; null
     * goes out as length 0, so the reader still finds the field.
     */
    private String vdlFilename;
    private String vdlFileContent;
    private int expandPiicImgSize;
    private int captureAllImgForMultiPass;
    /**
     * Carried by two separate stream blocks, versions 331 to 599 and 658 upward, which never
     * overlap, so no version reads or writes it twice.
     */
    private int startSwath;
    private int inspNthSwath;
    private int isSmrDiag;
    private int enableEUVBlank2ndPass;
    /**
     * Free text on the stream from version 762, encoded the same way as the VDL strings.
     */
    private String parameters;

    //Defect Accuracy
    private int highAccuracyDefPosition;
    // In-line Capture Parameters
    private int captureMode;
    private int defectCaptureLimit;
    private int sensitivityValue;
    private String classificationName;
    //Defect monitor
    private boolean enableDefMonitor;
    
    // Review data compression host, ADC recipe
	private String rdcHost;
	private String adcRecipe;
	private String lprExposure;
    
    
    /*
     * Store SL Map
     * */
    private boolean storeSLMap;

    /**
     * default Behavior constructor.
     */
    public Behavior() {
    }

    /**
     * Behavior constructor.
     *
     * @param dis   The Input Stream to read from
     * @param irVer IR version to process
     *
     * @throws Exception Stream read problem was encountered
     */
    public Behavior(DataInputStream dis, int irVer) throws Exception {
        // The version must be stored first, because every conditional read below tests
        // this.irVersion. For example, version 350 reads the 15 base ints, then zCalForP90,
        // autoDNIR, iadDefectConcat, zCalForP125, spotCal, startSwath and inspNthSwath, and
        // finally the storeSLMap boolean.
        setIRVersion(irVer);
        this.autoSetup = dis.readInt();
        this.autoInspect = dis.readInt();
        this.autoReview = dis.readInt();
        this.autoUnload = dis.readInt();
        this.abortJobOnError = dis.readInt();
        this.printAfterInspection = dis.readInt();
        this.printAfterReview = dis.readInt();
        this.printFullReport = dis.readInt();
        this.storeAfterInspection = dis.readInt();
        this.storeAfterReview = dis.readInt();
        this.storeImages = dis.readInt();
        this.inspectionCount = dis.readInt();
        this.displayType = dis.readInt();
        this.abortFailCount = dis.readInt();
        this.abortWarnCount = dis.readInt();
        if (this.irVersion >= 256)
            zCalForP90 = dis.readInt();	
        if (this.irVersion >= 303)
            autoDNIR = dis.readInt();
        if (this.irVersion >= 304)
            iadDefectConcat = dis.readInt();
        if (this.irVersion >= 308)
            zCalForP125 = dis.readInt();
        // spotCal is skipped only for versions 600 and 601: 601 goes straight on to later fields,
        // while 602 reads it again.
        if (this.irVersion >= 323 && (this.irVersion < 600 || this.irVersion >= 602))
            spotCal = dis.readInt();
        if (this.irVersion >= 620)
            enablePIIC = dis.readInt();
        // From 626 on, this group of two ints, two strings and one int arrives as a unit; the
        // strings come through KTUtil.byteReader in the order the writer puts them out.
        if (this.irVersion >= 626) {
        	enableVDL = dis.readInt();
        	xArrayVDL = dis.readInt();
        	vdlFilename = KTUtil.byteReader(dis);
        	vdlFileContent = KTUtil.byteReader(dis);
        	expandPiicImgSize = dis.readInt();
        }
        if (this.irVersion >= 652) 
        	captureAllImgForMultiPass = dis.readInt();
        // Versions 331 to 599 carry only the two swath ints, 658 upward adds isSmrDiag, and 600 to
        // 657 carry none, so version 652 reads captureAllImgForMultiPass and no swath values.
        if (this.irVersion >= 331 && this.irVersion < 600) {
        	startSwath = dis.readInt();
        	inspNthSwath = dis.readInt();
        }
        if (this.irVersion >= 658) {
        	startSwath = dis.readInt();
        	inspNthSwath = dis.readInt();
        	isSmrDiag = dis.readInt();
        }
        if (this.irVersion >= 661)
        	enableEUVBlank2ndPass = dis.readInt();
        // Present for 705 to 749 and from 762 on; a version such as 755 skips it.
        if((this.irVersion >= 705 && this.irVersion < 750)
        		  || (this.irVersion >= 762))
        	highAccuracyDefPosition = dis.readInt();
        if(this.irVersion >= 762) 
        	this.parameters = KTUtil.byteReader(dis);
        // The capture group and enableDefMonitor exist only below 800, so a stream of version 800
        // or later never sets captureMode, defectCaptureLimit, sensitivityValue,
        // classificationName or enableDefMonitor.
        if(this.irVersion >= 782 && this.irVersion < 800){
            this.captureMode = dis.readInt();
            this.defectCaptureLimit = dis.readInt();
            this.sensitivityValue = dis.readInt();
            this.classificationName = KTUtil.byteReader(dis);
		 }
 		 if(this.irVersion >= 787 && this.irVersion < 800)
 		 	enableDefMonitor = KTUtil.readBoolean(dis);
		// Three strings are read for 788 through 799 and from 808 on; versions 800 to
		// 807 carry none.
		if (this.irVersion >= 808 || (this.irVersion >= 788 && this.irVersion < 800)) {
			this.rdcHost = KTUtil.byteReader(dis);
			this.adcRecipe = KTUtil.byteReader(dis);
			this.lprExposure = KTUtil.byteReader(dis);
		}
       /*
        * Flag for Store SL Map.
        * */
       if (this.irVersion >= 349 && this.irVersion < 600)
       		this.storeSLMap = KTUtil.readBoolean(dis);    
    } // end of Constructor

    /**
     * Store object in the database.  Uses the <i>commit</i> flag to allow
     * grouping of objects in one transaction.
     *
     * @param c        The Connection object to the database to store to
     * @param commit   The commit flag.  True - will commit records at the end
     *                 of this insert, false - it will not.
     * @param recipeId The Product Id to associate records with
     *
     * @throws Exception Database problem was encountered
     */
    public void addToDB(Connection c, boolean commit, int recipeId) throws Exception {
        // Declared outside the try so the finally block can close it whether the insert succeeds
        // or throws.
        PreparedStatement s = null;
        try {
        	s = c.prepareStatement("INSERT INTO T_SLX_RCP_BEHAVIOR (" +
                                    "PP_ID, AUTO_SETUP_BOOL , AUTO_INSPECT_BOOL, " +
                                    "AUTO_REVIEW_BOOL, AUTO_UNLOAD_BOOL, " +
                                    "ABORT_JOB_ON_ERROR_BOOL, PRINT_AFTER_INSPECTION_BOOL, " +
                                    "PRINT_AFTER_REVIEW_BOOL, PRINT_FULL_REPORT_BOOL, " +
                                    "STORE_AFTER_INSPECTION_BOOL, STORE_AFTER_REVIEW_BOOL , " +
                                    "STORE_IMAGES_ENUM, INSPECTION_COUNT, " +
                                    "DISPLAY_NEW_DEFECTS_BOOL, ABORT_FAIL_COUNT, " +
                                    "ABORT_WARN_COUNT, Z_CAL_FOR_P90, IAD_DEFECT_CONCAT, " +
                                    "AUTO_DNIR, Z_CAL_FOR_P125 ) " +

                                    " VALUES (" +
                                    " ?, ?, ?," +
                                    " ?, ?, ?," +
                                    " ?, ?, ?," +
                                    " ?, ?, ?," +
                                    " ?, ?, ?," +
                                    " ?, ?, ?," +
                                    " ?, ? )"
                                  );
            // The counter ties each setInt to the column list by position, so the calls must keep
            // that order: position 1 is PP_ID, 17 is Z_CAL_FOR_P90, 18 is IAD_DEFECT_CONCAT and 19
            // is AUTO_DNIR, which is why iadDefectConcat is bound before autoDNIR.
            int i = 1;
            s.setInt(i++, recipeId);
            s.setInt(i++, this.autoSetup);
            s.setInt(i++, this.autoInspect);

            s.setInt(i++, this.autoReview);
            s.setInt(i++, this.autoUnload);

            s.setInt(i++, this.abortJobOnError);
            s.setInt(i++, this.printAfterInspection);

            s.setInt(i++, this.printAfterReview);
            s.setInt(i++, this.printFullReport);

            s.setInt(i++, this.storeAfterInspection);
            s.setInt(i++, this.storeAfterReview);

            s.setInt(i++, this.storeImages);
            s.setInt(i++, this.inspectionCount);

            // displayType is stored in the DISPLAY_NEW_DEFECTS_BOOL column, and initializeFromDB
            // reads it back from the same column.
            s.setInt(i++, this.displayType);
            s.setInt(i++, this.abortFailCount);

            s.setInt(i++, this.abortWarnCount);
            s.setInt(i++, this.zCalForP90);

            s.setInt(i++, this.iadDefectConcat);
            s.setInt(i++, this.autoDNIR);

            s.setInt(i++, this.zCalForP125);
            s.executeUpdate();


            // No rollback happens here, and an exception from the insert skips this commit,
            // leaving the outcome of the transaction to the caller.
            if (commit) c.commit();
            Log.out(10, "inserted into Behavior");
        } finally {
            if (null != s) s.close();
        }
    }

    /**
     * Initialize this object with data from the database.
     *
     * @param c        The Connection object to the database to store to
     * @param recipeId The Product Id to associate records with
     *
     * @throws Exception Database problem was encountered
     */
    public void initializeFromDB(Connection c, int recipeId) throws Exception {
        Statement s = null;
        try {
            s = c.createStatement();
            // The id is an int, so it is appended as plain digits; for example, 42 gives a query
            // ending in PP_ID = 42.
            String str = "SELECT * FROM T_SLX_RCP_BEHAVIOR WHERE PP_ID = ";
            str += recipeId;
            ResultSet rs = s.executeQuery(str);
            // Only the first matching row is used, and with no row every field keeps its current
            // value instead of being reset.
            if (rs.next() == true) {
                recipeId = rs.getInt("PP_ID");
                this.autoSetup = rs.getInt("AUTO_SETUP_BOOL");
                this.autoInspect = rs.getInt("AUTO_INSPECT_BOOL");
                this.autoReview = rs.getInt("AUTO_REVIEW_BOOL");
                this.autoUnload = rs.getInt("AUTO_UNLOAD_BOOL");
                this.abortJobOnError = rs.getInt("ABORT_JOB_ON_ERROR_BOOL");
                this.printAfterInspection = rs.getInt("PRINT_AFTER_INSPECTION_BOOL");
                this.printAfterReview = rs.getInt("PRINT_AFTER_REVIEW_BOOL");
                this.printFullReport = rs.getInt("PRINT_FULL_REPORT_BOOL");
                this.storeAfterInspection = rs.getInt("STORE_AFTER_INSPECTION_BOOL");
                this.storeAfterReview = rs.getInt("STORE_AFTER_REVIEW_BOOL");
                this.storeImages = rs.getInt("STORE_IMAGES_ENUM");
                this.inspectionCount = rs.getInt("INSPECTION_COUNT");
                this.displayType = rs.getInt("DISPLAY_NEW_DEFECTS_BOOL");
                this.abortFailCount = rs.getInt("ABORT_FAIL_COUNT");
                this.abortWarnCount = rs.getInt("ABORT_WARN_COUNT");
                this.zCalForP90 = rs.getInt("Z_CAL_FOR_P90");
                this.iadDefectConcat = rs.getInt("IAD_DEFECT_CONCAT");
                this.autoDNIR = rs.getInt("AUTO_DNIR");
                this.zCalForP125 = rs.getInt("Z_CAL_FOR_P125");
            }
            rs.close();
        } finally {
            // Closing in finally also releases the statement when the query throws.
            if (null != s) s.close();
        }
    }

    // Version checks below use the irVersion given, which hides the field.
    public void writeBehaviorToStream(DataOutputStream dos, int irVersion) throws Exception {
        // Mirrors the stream constructor: the fifteen base ints always go first, then the same
        // version tests in the same order, so output written for version v reads back through the
        // constructor given v.
        dos.writeInt(autoSetup);
        dos.writeInt(autoInspect);
        dos.writeInt(autoReview);
        dos.writeInt(autoUnload);
        dos.writeInt(abortJobOnError);
        dos.writeInt(printAfterInspection);
        dos.writeInt(printAfterReview);
        dos.writeInt(printFullReport);
        dos.writeInt(storeAfterInspection);
        dos.writeInt(storeAfterReview);
        dos.writeInt(storeImages);
        dos.writeInt(inspectionCount);
        dos.writeInt(displayType);
        dos.writeInt(abortFailCount);
        dos.writeInt(abortWarnCount);

        if (irVersion >= 256)
            dos.writeInt(zCalForP90);

        if (irVersion >= 303)
            dos.writeInt(autoDNIR);
        if (irVersion >= 304)
            dos.writeInt(iadDefectConcat);
        if (irVersion >= 308)
            dos.writeInt(zCalForP125);
        if (irVersion >= 323 && (irVersion < 600 || irVersion >= 602))
            dos.writeInt(spotCal);
        if(irVersion >= 620)
        	dos.writeInt(enablePIIC);
        if(irVersion >= 626) {
        	dos.writeInt(enableVDL);
        	dos.writeInt(xArrayVDL);
        	// Each string is written as its length followed by writeBytes, which emits one byte
        	// per char, so length() matches the byte count; null is sent as length 0 and no bytes,
        	// which keeps the reader aligned.
        	if (vdlFilename == null) {
        		dos.writeInt(0);
				dos.writeBytes("");
			} else {
				dos.writeInt(vdlFilename.length());
				dos.writeBytes(vdlFilename);
			}
        	if (vdlFileContent == null) {
        		dos.writeInt(0);
				dos.writeBytes("");
			} else {
				dos.writeInt(vdlFileContent.length());
				dos.writeBytes(vdlFileContent);
			}
        	dos.writeInt(expandPiicImgSize);
        }
        if(irVersion >= 652) 
        	dos.writeInt(captureAllImgForMultiPass);
        // This block and the one from 658 never overlap, so startSwath and inspNthSwath are
        // written at most once for any version.
        if (irVersion >= 331 && irVersion < 600) {
        	dos.writeInt(startSwath);
        	dos.writeInt(inspNthSwath);
        }
        if (irVersion >= 658) {
        	dos.writeInt(startSwath);
        	dos.writeInt(inspNthSwath);
        	dos.writeInt(isSmrDiag);
        }
        if (irVersion >= 661) 
        	dos.writeInt(enableEUVBlank2ndPass);
        if ((irVersion >= 705 && irVersion < 750)
        		 || (irVersion >= 762) )
        	dos.writeInt(highAccuracyDefPosition);
        // Example: version 800 writes highAccuracyDefPosition and parameters, then skips the
        // capture group, enableDefMonitor and the three strings, since versions 800 to 807 carry
        // none of them.
        if ( irVersion >= 762 ) {
         
			if (parameters == null) {
				dos.writeInt(0);
				dos.writeBytes("");
			} else {
				dos.writeInt(parameters.length());
				dos.writeBytes(parameters);
			} // parameters.
		} // End write parameters.
		if (irVersion >= 782 &&
					irVersion < 800) {
		
				dos.writeInt(this.captureMode);
				dos.writeInt(this.defectCaptureLimit);
				dos.writeInt(this.sensitivityValue);
				if (classificationName == null) {
					dos.writeInt(0);
					dos.writeBytes("");
				} else {
					dos.writeInt(classificationName.length());
					dos.writeBytes(classificationName);
				}
		}
		if (irVersion >= 787 && irVersion < 800)
			KTUtil.writeBoolean(dos, enableDefMonitor);
		if (irVersion >= 808 || (irVersion >= 788 && irVersion < 800)) {
			// These three go through KTUtil.writeString instead of the inline length-and-bytes
			// code above; the constructor reads them back with KTUtil.byteReader.
			KTUtil.writeString(dos, rdcHost);
			KTUtil.writeString(dos, adcRecipe);
			KTUtil.writeString(dos, lprExposure);
		}
        /*
        * Flag for Store SL Map.
        * */
        if(irVersion >= 349 && irVersion < 600)
        	KTUtil.writeBoolean(dos, storeSLMap);
    }

    public int getAutoSetup() {
        return autoSetup;
    }

    public void setAutoSetup(int setAutoSetup) {
        autoSetup = setAutoSetup;
    }

    public int getAutoInspect() {
        return autoInspect;
    }

    public void setAutoInspect(int setAutoInspect) {
        autoInspect = setAutoInspect;
    }

    public int getAutoReview() {
        return autoReview;
    }

    public void setAutoReview(int setAutoReview) {
        autoReview = setAutoReview;
    }

    public int getAutoUnload() {
        return autoUnload;
    }

    public void setAutoUnload(int setAutoUnload) {
        autoUnload = setAutoUnload;
    }

    public int getAbortJobOnError() {
        return abortJobOnError;
    }

    public void setAbortJobOnError(int setAbortJobOnError) {
        abortJobOnError = setAbortJobOnError;
    }

    public int getPrintAfterInspection() {
        return printAfterInspection;
    }

    public void setPrintAfterInspection(int setPrintAfterInspection) {
        printAfterInspection = setPrintAfterInspection;
    }

    public int getPrintAfterReview() {
        return printAfterReview;
    }

    public void setPrintAfterReview(int setPrintAfterReview) {
        printAfterReview = setPrintAfterReview;
    }

    /**
     * getprintFullReport and getPrintFullReport return the same field.
     */
    public int getprintFullReport() {
        return printFullReport;
    }

    public void setPrintFullReport(int setPrintFullReport) {
        printFullReport = setPrintFullReport;
    }

    public int getStoreAfterInspection() {
        return storeAfterInspection;
    }

    public void setStoreAfterInspection(int setStoreAfterInspection) {
        storeAfterInspection = setStoreAfterInspection;
    }

    public int getStoreAfterReview() {
        return storeAfterReview;
    }

    public void setStoreAfterReview(int setStoreAfterReview) {
        storeAfterReview = setStoreAfterReview;
    }

    public int getStoreImages() {
        return storeImages;
    }

    /**
     * Only 0 to 4 pass; 5 or -1 throws and leaves storeImages unchanged. The stream and database
     * loaders set the field directly and skip this check.
     */
    public void setStoreImages(int setStoreImages) throws Exception {
        if (setStoreImages > 4 || setStoreImages < 0)
            throw new Exception(" Wrong Store Images;");
        else
            storeImages = setStoreImages;
    }

    public int getInspectionCount() {
        return inspectionCount;
    }

    public void setInspectionCount(int setInspectionCount) {
        inspectionCount = setInspectionCount;
    }

    /**
     * getdisplayType, setdisplayType, getDisplayType and setDisplayType all work on the same
     * displayType field.
     */
    public int getdisplayType() {
        return displayType;
    }

    public void setdisplayType(int setdisplayType) {
        displayType = setdisplayType;
    }

    public int getAbortFailCount() {
        return abortFailCount;
    }

    public void setAbortFailCount(int setAbortFailCount) {
        abortFailCount = setAbortFailCount;
    }

    public int getAbortWarnCount() {
        return abortWarnCount;
    }

    public void setAbortWarnCount(int setAbortWarnCount) {
        abortWarnCount = setAbortWarnCount;
    }

    /**
     * getZCalForP90 and getzCalForP90 read the same field; the P125 and xArrayVDL accessor pairs
     * are likewise duplicates over one field.
     */
    public int getZCalForP90() {
        return zCalForP90;
    }

    public void setZCalForP90(int setZCalForP90) {
        zCalForP90 = setZCalForP90;
    }

    /**
     * getIRVersion and getIrVersion, like setIRVersion and setIrVersion, share one field; what
     * writeBehaviorToStream emits depends on its argument, not on this value.
     */
    public int getIRVersion() {
        return irVersion;
    }

    public void setIRVersion(int setIRVersion) {
        this.irVersion = setIRVersion;
    }

    /**
     * Prints only the fifteen base fields to standard output, without any versioned field; the
     * printFullReport and storeAfterInspection lines have no space between name and value.
     */
    public void printBehavior() {
        System.out.println("Behavior Selection List - ");
        System.out.println("autoSetup " + autoSetup);
        System.out.println("autoInspect " + autoInspect);
        System.out.println("autoReview " + autoReview);
        System.out.println("autoUnload " + autoUnload);
        System.out.println("abortJobOnError " + abortJobOnError);
        System.out.println("printAfterInspection " + printAfterInspection);
        System.out.println("printAfterReview " + printAfterReview);
        System.out.println("printFullReport" + printFullReport);
        System.out.println("storeAfterInspection" + storeAfterInspection);
        System.out.println("storeAfterReview " + storeAfterReview);
        System.out.println("storeImages " + storeImages);
        System.out.println("inspectionCount " + inspectionCount);
        System.out.println("displayType " + displayType);
        System.out.println("abortFailCount " + abortFailCount);
        System.out.println("abortWarnCount " + abortWarnCount);

    }

    public int getIadDefectConcat() {
        return iadDefectConcat;
    }

    public void setIadDefectConcat(int newIADDefectConcat) {
        iadDefectConcat = newIADDefectConcat;
    }

    public int getAutoDNIR() {
        return autoDNIR;
    }

    public void setAutoDNIR(int newAutoDNIR) {
        autoDNIR = newAutoDNIR;
    }

    public int getZCalForP125() {
        return zCalForP125;
    }

    public void setZCalForP125(int calForP125) {
        zCalForP125 = calForP125;
    }

    public int getSpotCal() {
        return spotCal;
    }

    public void setSpotCal(int newSpotCal) {
        spotCal = newSpotCal;
    }

	public int getDisplayType() {
		return displayType;
	}

	public void setDisplayType(int displayType) {
		this.displayType = displayType;
	}

	public int getIrVersion() {
		return irVersion;
	}

	public void setIrVersion(int irVersion) {
		this.irVersion = irVersion;
	}

	/**
	 * enablePIIC is carried on the stream only from version 620 and is not stored in the database.
	 */
	public int getEnablePIIC() {
		return enablePIIC;
	}

	public void setEnablePIIC(int enablePIIC) {
		this.enablePIIC = enablePIIC;
	}

	public int getEnableVDL() {
		return enableVDL;
	}

	public void setEnableVDL(int enableVDL) {
		this.enableVDL = enableVDL;
	}

	public int getXArrayVDL() {
		return xArrayVDL;
	}

	public void setXArrayVDL(int arrayVDL) {
		xArrayVDL = arrayVDL;
	}

	public String getVdlFilename() {
		return vdlFilename;
	}

	/**
	 * A null name is written as an empty, zero-length string, so after a round trip through the
	 * stream it may come back as empty text.
	 */
	public void setVdlFilename(String vdlFilename) {
		this.vdlFilename = vdlFilename;
	}

	public String getVdlFileContent() {
		return vdlFileContent;
	}

	public void setVdlFileContent(String vdlFileContent) {
		this.vdlFileContent = vdlFileContent;
	}

	public int getPrintFullReport() {
		return printFullReport;
	}

	public int getExpandPiicImgSize() {
		return expandPiicImgSize;
	}
	
	public int getzCalForP90() {
		return zCalForP90;
	}

	public void setzCalForP90(int zCalForP90) {
		this.zCalForP90 = zCalForP90;
	}

	public int getzCalForP125() {
		return zCalForP125;
	}

	public void setzCalForP125(int zCalForP125) {
		this.zCalForP125 = zCalForP125;
	}

	public int getxArrayVDL() {
		return xArrayVDL;
	}
	
	public void setxArrayVDL(int xArrayVDL) {
		this.xArrayVDL = xArrayVDL;
	}

	public int getCaptureAllImgForMultiPass() {
		return captureAllImgForMultiPass;
	}

	public void setCaptureAllImgForMultiPass(int captureAllImgForMultiPass) {
		this.captureAllImgForMultiPass = captureAllImgForMultiPass;
	}

	public int getStartSwath() {
		return startSwath;
	}

	public void setStartSwath(int startSwath) {
		this.startSwath = startSwath;
	}
	
	public int getInspNthSwath() {
		return inspNthSwath;
	}

	public void setInspNthSwath(int inspNthSwath) {
		this.inspNthSwath = inspNthSwath;
	}
	
	public int getIsSmrDiag() {
		return isSmrDiag;
	}

	public void setIsSmrDiag(int isSmrDiag) {
		this.isSmrDiag = isSmrDiag;
	}

	public void setExpandPiicImgSize(int expandPiicImgSize) {
		this.expandPiicImgSize = expandPiicImgSize;
	}

	public int getEnableEUVBlank2ndPass() {
		return enableEUVBlank2ndPass;
	}

	public void setEnableEUVBlank2ndPass(int enableEUVBlank2ndPass) {
		this.enableEUVBlank2ndPass = enableEUVBlank2ndPass;
	}

	public String getParameters() {
		return parameters;
	}

	/**
	 * Only streams of version 762 or later carry this value, so writing with an older version
	 * drops it.
	 */
	public void setParameters(String parameters) {
		this.parameters = parameters;
	}

	public boolean isEnableDefMonitor() {
		return enableDefMonitor;
	}

	/**
	 * enableDefMonitor goes on the stream only for versions 787 to 799 and is never stored in the
	 * database.
	 */
	public void setEnableDefMonitor(boolean enableDefMonitor) {
		this.enableDefMonitor = enableDefMonitor;
	}

	public int getHighAccuracyDefPosition() {
		return highAccuracyDefPosition;
	}

	/**
	 * Written only for versions 705 to 749 and from 762 on.
	 */
	public void setHighAccuracyDefPosition(int highAccuracyDefPosition) {
		this.highAccuracyDefPosition = highAccuracyDefPosition;
	}

	public boolean isStoreSLMap() {
		return storeSLMap;
	}

	/**
	 * storeSLMap travels only for versions 349 to 599, as the last item on the stream after every
	 * other versioned field.
	 */
	public void setStoreSLMap(boolean storeSLMap) {
		this.storeSLMap = storeSLMap;
	}
	
}
