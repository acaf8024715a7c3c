/*
 * Holds one Z-calibration section of a recipe and moves it between three forms: a binary stream,
 * the same stream in the layout of a chosen recipe version, and database rows. The constructor
 * reads fields in a fixed order, and a version test decides whether each optional field is
 * present. writeZCalibrationToStream writes them back in the same order under the same tests. The
 * stream carries no field tags, so any change to one side must be made to the other for the same
 * version range. addToDB takes a key from a sequence for the parent row and passes it to each
 * point row and to the light calibration. The rest are accessors, plus two formatters that turn
 * the first two calibration points into millimetre text.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;

public class ZCalibration
{

    private int borderType;
    /**
     * Count of calibration points as read from the stream. The writer writes this value but loops
     * over zCalPointsArray.length, so the two must be kept equal.
     */
    private int size;
    private int complete;
    private Coordinate[] zCalPointsArray;
    /**
     * Version the object was read with; nested readers in the constructor receive it, while the
     * writer uses its own version argument instead.
     */
    private int recipeVersion;
    private String swathingView;
    private String confocalView;
    /**
     * Light calibration that every version reads, right after the point lists; getLightCal and
     * getzCalLightCal both return it.
     */
    private ZCalLightCalibration zCalLightCal;
    private Image pmRawMap;
    private Image pmRawConFocal;
    private Image pmTarFile;
    private String pmPath;
    private int zCalMethod;
    private String borderView;
    private int zCalBorderType;
    /**
     * Second light calibration, read and written only from version 623, after the border view and
     * border type.
     */
    private ZCalLightCalibration zCalLightCalibration;
    private int measured;
    private int swathYSpacing;
    /**
     * Number of refresh points; stays 0, with zCalRefreshPointsArray null, when the stream is
     * older than 654.
     */
    private int rpSize;
    private Coordinate[] zCalRefreshPointsArray;
    private int fiducialOrientation;
    private String[] igramName;
    private int igramSize;
    /**
     * For versions 651 to 657 each name iteration would overwrite this field, so at most one image
     * is kept.
     */
    private Image igramImage;
    private Date measuredDate;
    private String confocalViewAlias;
    private String swathingViewAlias;
    private String borderViewAlias;
    private int enableRIC;
    private String parameters ;
    
    
    public ZCalibration() {

    }

    /**
     * Fields whose version test fails keep their Java defaults, 0 or null. readImageData, decrypt
     * and cryptoUtil are only passed through to the nested ZCalLightCalibration and Image readers.
     */
    public ZCalibration(DataInputStream dis, int rcpVersion, boolean readImageData, boolean decrypt, CryptoUtil cryptoUtil) throws Exception {
    	
        recipeVersion = rcpVersion;
        
        // From 623 the stream starts with the method int, before any view name.
        if( rcpVersion >= 623 ) {
	    	zCalMethod = dis.readInt();
	    }
        // From 750 all four names are present, each view followed by its alias. Before that,
        // aliases exist only for 340 to 599. For example, version 500 reads view, alias, view,
        // alias, while version 650 reads just the two views.
        if (rcpVersion >= 750) {
        	swathingView = KTUtil.byteReader(dis);
            swathingViewAlias = KTUtil.byteReader(dis);
        	confocalView = KTUtil.byteReader(dis);
        	confocalViewAlias = KTUtil.byteReader(dis);
        } else {
	        swathingView = KTUtil.byteReader( dis );
	        if ( rcpVersion >= 340 && rcpVersion < 600 ) {
	        	swathingViewAlias = KTUtil.byteReader( dis );
	        }
	        confocalView = KTUtil.byteReader(dis);
	        if ( rcpVersion >= 340 && rcpVersion < 600 ) {
	        	confocalViewAlias = KTUtil.byteReader(dis);
	        }
        }
        borderType = dis.readInt( );
        size = dis.readInt( );
        // The array length comes straight from the stream; a negative count makes the allocation
        // throw NegativeArraySizeException.
        zCalPointsArray = new Coordinate[size];

        Log.out(1, "zCalPointsArray" + size);

        // Each point is two ints, X first and then Y.
        for (int i = 0; i < size; i++) {
            zCalPointsArray[i] = new Coordinate(dis.readInt( ), dis.readInt( ));
        }
        
        // Refresh points follow the calibration points from 654, in the same X-then-Y form.
        if( rcpVersion >= 654 ) {
	    	rpSize = dis.readInt();
	    	zCalRefreshPointsArray = new Coordinate[rpSize];
	    	for( int i = 0; i < rpSize; i++ ) {
	    		zCalRefreshPointsArray[i] = new Coordinate(dis.readInt(), dis.readInt());
	    	}
	    }
        
        zCalLightCal = new ZCalLightCalibration(dis, recipeVersion, readImageData, decrypt, cryptoUtil);
        // The border block comes after the first light calibration: border view, its alias from
        // 750, border type, then the second light calibration.
        if( rcpVersion >= 623 ) {
        	borderView = KTUtil.byteReader(dis);
        	if (rcpVersion >= 750) {
        		borderViewAlias = KTUtil.byteReader(dis);
        	}
        	zCalBorderType = dis.readInt();
        	zCalLightCalibration = new ZCalLightCalibration(dis, recipeVersion, readImageData, decrypt, cryptoUtil);
        }
        
        // Three separate ranges carry the swath spacing. For example, 640 and 653 read it, but 600
        // and 651 do not.
        if ((rcpVersion >= 330 && rcpVersion < 600) || (rcpVersion >= 638 && rcpVersion < 650) || (rcpVersion >= 653)) {
            swathYSpacing = dis.readInt( );
        }
        // 750 is excluded: 749 and 751 read the flag, and 750 does not.
        if ( (rcpVersion >= 346 && rcpVersion < 600)||  (rcpVersion >= 702 && rcpVersion < 750) || (rcpVersion >= 751)) {
        	enableRIC = dis.readInt();
        }
        
        // From 651 the orientation is present; the image count is present only from 658. For 651
        // to 657 igramSize stays 0, so the name array is empty and the loop reads nothing.
        if( rcpVersion >= 651 ) {
        	fiducialOrientation = dis.readInt();
        	if( rcpVersion >= 658 ) {
        		igramSize = dis.readInt();
        	}
        	igramName = new String[igramSize];
        	for( int i = 0; i < igramSize; i++ ) {
        		igramName[i] = KTUtil.byteReader(dis);
        		if( rcpVersion < 658 ) {
	        		igramImage = new Image(dis, readImageData, decrypt, cryptoUtil, recipeVersion);
	        	}
        	}
        }
        
        // The completion flag sits after the igram block and before the measured date, whatever
        // the version.
        complete = dis.readInt( );
        
        if( rcpVersion >= 651 ) {
        	setMeasuredDate(new Date(dis));
        }
		
        // 255 and later store a single tar image; 251 to 254 store two raw images; older streams
        // store none.
        if (rcpVersion >= 255) {
            pmTarFile = new Image(dis, readImageData, decrypt, cryptoUtil, recipeVersion);
            Log.out(1, "pmTarFile read complete");
        } else if (rcpVersion >= 251) {
            pmRawMap = new Image(dis, readImageData, decrypt, cryptoUtil, recipeVersion);
            pmRawConFocal = new Image(dis, readImageData, decrypt, cryptoUtil, recipeVersion);
            Log.out(1, "pmStartMap and pmStartMap complete");
        }
        // pmPath from 600 and parameters from 762 are the last fields, so new trailing fields
        // belong after these.
        if( recipeVersion >= 600)
        	pmPath = KTUtil.byteReader(dis);
        
        if (recipeVersion >= 762)//RV762
        	parameters =KTUtil.byteReader(dis);
        Log.out(1, "ZCalibration Complete");
    }


    /**
     * The version argument picks the target layout and may differ from the version the object was
     * read with. Fields the target lacks are dropped, and fields it needs but were never read go
     * out as 0 or empty. Nested objects the target version writes must be set first, or the call
     * on them throws NullPointerException.
     */
    public void writeZCalibrationToStream(DataOutputStream dos, int recipeVersion) throws Exception {
        if( recipeVersion >= 623 ) {
	    	dos.writeInt(zCalMethod);
	    }
        
        if (recipeVersion >= 750) {
	        // Each string is written as an int length followed by writeBytes, which emits one byte
	        // per char and drops each char's high byte. The length is the char count, so it equals
	        // the bytes written, and null goes out as length 0 with no bytes.
	        if (swathingView == null) {
	            dos.writeInt(0);
	            dos.writeBytes("");
	        } else {
	            dos.writeInt(swathingView.length());
	            dos.writeBytes(swathingView);
	        }
	        if (swathingViewAlias == null) {
	            dos.writeInt(0);
	            dos.writeBytes("");
	        } else {
	            dos.writeInt(swathingViewAlias.length());
	            dos.writeBytes(swathingViewAlias);
	        }
	        if (confocalView == null) {
	            dos.writeInt(0);
	            dos.writeBytes("");
	        } else {
	            dos.writeInt(confocalView.length());
	            dos.writeBytes(confocalView);
	        }
	        if (confocalViewAlias == null) {
	            dos.writeInt(0);
	            dos.writeBytes("");
	        } else {
	            dos.writeInt(confocalViewAlias.length());
	            dos.writeBytes(confocalViewAlias);
	        }
        } else {
	        if (swathingView == null) {
	            dos.writeInt(0);
	            dos.writeBytes("");
	        } else {
	            dos.writeInt(swathingView.length());
	            dos.writeBytes(swathingView);
	        }
	        
		        // Aliases go out only for 340 to 599, interleaved after each view exactly as the
		        // constructor reads them.
		        if (recipeVersion >= 340 && recipeVersion < 600) {
		    	if (swathingViewAlias == null) {
		            dos.writeInt(0);
		            dos.writeBytes("");
		        } else {
		            dos.writeInt(swathingViewAlias.length());
		            dos.writeBytes(swathingViewAlias);
		        }
	        }
	        if (confocalView == null) {
	            dos.writeInt(0);
	            dos.writeBytes("");
	        } else {
	            dos.writeInt(confocalView.length());
	            dos.writeBytes(confocalView);
	        }
	        
		        if (recipeVersion >= 340 && recipeVersion < 600) {
		    	if (confocalViewAlias == null) {
		            dos.writeInt(0);
		            dos.writeBytes("");
		        } else {
		            dos.writeInt(confocalViewAlias.length());
		            dos.writeBytes(confocalViewAlias);
		        }
	        }
        
        }
        
        dos.writeInt(borderType);
        // The count written is the size field, but the loop writes zCalPointsArray.length points,
        // so a mismatch misaligns every later field for the reader.
        dos.writeInt(size);
        for (int i = 0; i < zCalPointsArray.length; i++) {
            dos.writeInt(zCalPointsArray[i].getX( ));
            dos.writeInt(zCalPointsArray[i].getY( ));
        }
        
        if( recipeVersion >= 654 ) {
	    	dos.writeInt(rpSize);
	    	// The loop runs to rpSize, so the array must have at least rpSize entries.
	    	for( int i = 0; i < rpSize; i++ ) {
	    		dos.writeInt(zCalRefreshPointsArray[i].getX( ));
	    		dos.writeInt(zCalRefreshPointsArray[i].getY( ));
	    	}
	    }
        
        zCalLightCal.writeLCToStream(dos, recipeVersion);
        if( recipeVersion >= 623 ) {
        	if (borderView == null) {
	            dos.writeInt(0);
	            dos.writeBytes("");
	        } else {
	            dos.writeInt(borderView.length());
	            dos.writeBytes(borderView);
	        }
        	
        	if (recipeVersion >= 750) {
	        	if (borderViewAlias == null) {
		            dos.writeInt(0);
		            dos.writeBytes("");
		        } else {
		            dos.writeInt(borderViewAlias.length());
		            dos.writeBytes(borderViewAlias);
		        }
        	}
        	
        	dos.writeInt(zCalBorderType);
        	// Precondition: zCalLightCalibration must be non-null whenever the target version is
        	// 623 or later.
        	zCalLightCalibration.writeLCToStream(dos, recipeVersion);
        }
        
        // These ranges must stay identical to the constructor's tests for swathYSpacing and
        // enableRIC.
        if ((recipeVersion >= 330 && recipeVersion < 600) || (recipeVersion >= 638 && recipeVersion < 650) || (recipeVersion >= 653))
            dos.writeInt(swathYSpacing);
        if ( (recipeVersion >= 346 && recipeVersion < 600) || (recipeVersion >= 702 && recipeVersion < 750) || (recipeVersion >= 751))
        	dos.writeInt( enableRIC );
        
        if( recipeVersion >= 651 ) {
        	dos.writeInt(fiducialOrientation);
        	if( recipeVersion >= 658 ) {
        		dos.writeInt(igramSize);
        	}
        	// Names are written only from 658. For 651 to 657 only the orientation goes out, which
        	// matches the constructor reading no names there.
        	for( int i = 0; recipeVersion >= 658 && i < igramSize; i++ ) {
        		String tempIgramName = igramName[i];
	            if (tempIgramName == null) {
		            dos.writeInt(0);
		            dos.writeBytes("");
	        	} else {
	            	dos.writeInt(tempIgramName.length());
	            	dos.writeBytes(tempIgramName);
	        	}
        	}
        }
        
        dos.writeInt(complete);
        
        if( recipeVersion >= 651 ) {
        	// Precondition: measuredDate must be set when writing 651 or later.
        	measuredDate.writeDateToStream(dos);
        }
		
        if (recipeVersion >= 255)
            pmTarFile.writeImageToStream(dos);
        else if (recipeVersion >= 251) {
            pmRawMap.writeImageToStream(dos);
            pmRawConFocal.writeImageToStream(dos);
        }
        if(recipeVersion >= 600) {
        	if (pmPath == null) {
	            dos.writeInt(0);
	            dos.writeBytes("");
	        } else {
	            dos.writeInt(pmPath.length());
	            dos.writeBytes(pmPath);
	        }
        }
        if(recipeVersion >= 762) {
        	if (parameters == null) {
	            dos.writeInt(0);
	            dos.writeBytes("");
	        } else {
	            dos.writeInt(parameters.length());
	            dos.writeBytes(parameters);
	        }
        }
    }

    /**
     * Inserts one summary row holding the views, border type, point count, completion flag and
     * recipe key. It then inserts one row per calibration point and finally the light calibration
     * under the new key. Aliases, refresh points, the border block and images are not stored here.
     * When commit is true, each insert is committed on its own, so a failure part way leaves the
     * earlier rows in place.
     */
    @SuppressWarnings("resource")
	public void addToDB(Connection c, boolean commit, int recipeId, int recipeVersion) throws Exception {

        int zCalID = 0;
        PreparedStatement preparedStatement = null;
        try {
            preparedStatement = c.prepareStatement("INSERT INTO  T_SLX_RCP_ZCALIBRATION(" +
                "ZCAL_ID, " +
                "SWATHING_VIEW, " +
                "CONFOCAL_VIEW, " +
                "BORDER_TYPE, " +
                "ZCAL_SIZE, " +
                "COMPLETED, " +
                "PP_ID )  VALUES ( ?, ?, ?, ?, ?, ?, ?)");


            // The key is taken from the sequence before binding, and the same value links the
            // point rows and the light calibration.
            zCalID = KTUtil.getNextVal(c, "S_SLX_RCP_ZCALIBRATION");
            int i = 1;
            preparedStatement.setInt(i++, zCalID);
            preparedStatement.setString(i++, swathingView);
            preparedStatement.setString(i++, confocalView);
            preparedStatement.setInt(i++, borderType);
            preparedStatement.setInt(i++, size);
            preparedStatement.setInt(i++, complete);
            preparedStatement.setInt(i++, recipeId);

            preparedStatement.executeUpdate();
            // Closed and nulled at once so the outer finally does not close it a second time.
            preparedStatement.close();
            preparedStatement = null;

            if (commit)
                c.commit()
;            Log.out(10, "inserted into T_SLX_RCP_ZCALIBRATION");

            // The helper creates the point statement on first use and returns it, so one statement
            // serves all rows. With an empty point array it is never created, and the finally has
            // nothing to close.
            PreparedStatement preparedStmtZCalPts = null;
            try {
                for (int zCalPt = 0; zCalPt < zCalPointsArray.length; zCalPt++)
                    preparedStmtZCalPts = addToDBZCalPoints(c, commit, zCalID, zCalPt, preparedStmtZCalPts);

                Log.out(10, "inserted into ZCAL Points ");
            } finally {
                if (preparedStmtZCalPts != null) {
                    preparedStmtZCalPts.close();
                    preparedStmtZCalPts = null;
                }
            }
        } finally {

            if (preparedStatement != null) {
                preparedStatement.close();
                preparedStatement = null;
            }
        }

        // Runs only after both finally blocks pass without an exception, so the light calibration
        // is stored only once the parent and point rows are in.
        zCalLightCal.addToDB(c, commit, zCalID, recipeVersion);
    }

    /**
     * Prepares the insert only when passed null. It binds a fresh sequence value, the X and Y of
     * point zCalPt and the parent key, then returns the statement so the caller reuses it and
     * closes it once.
     */
    @SuppressWarnings("resource")
	private PreparedStatement addToDBZCalPoints(Connection c, boolean commit, int zCalId, int zCalPt,
                                                PreparedStatement preparedStmtZcalPts) throws Exception {
        if (preparedStmtZcalPts == null)
            preparedStmtZcalPts = c.prepareStatement("INSERT INTO T_SLX_RCP_ZCAL_POINT(" +
                "ZCAL_POINT_ID, " +
                "ZCAL_POINT_X, " +
                "ZCAL_POINT_Y, " +
                "ZCAL_ID ) " +
                "VALUES(?, ?, ?, ?)");

        int tmp = KTUtil.getNextVal(c, "S_SLX_RCP_ZCAL_POINT");
        int i = 1;
        preparedStmtZcalPts.setInt(i++, tmp);
        preparedStmtZcalPts.setInt(i++, zCalPointsArray[zCalPt].getX());
        preparedStmtZcalPts.setInt(i++, zCalPointsArray[zCalPt].getY());
        preparedStmtZcalPts.setInt(i++, zCalId);
        preparedStmtZcalPts.executeUpdate();

        if (commit)
            c.commit();

        return preparedStmtZcalPts;
    }

    public int getBorderType() {
        return borderType;
    }

    public void setBorderType(int borderType) {
        this.borderType = borderType;
    }


    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public Coordinate[] getZCalPointsArray() {
        return zCalPointsArray;
    }

    public void setZCalPointsArray(Coordinate[] newZCalPointsArray) {
        this.zCalPointsArray = newZCalPointsArray;
    }

    /**
     * Getter for property SwathingView.
     *
     * @return Value of property SwathingView.
     */
    public String getSwathingView() {
        return swathingView;
    }

    /**
     * Setter for property SwathingView.
     *
     * @param newSwathingView New value of property SwathingView.
     */
    public void setSwathingView(String newSwathingView) {
        this.swathingView = newSwathingView;
    }

    /**
     * Getter for property ConfocalView.
     *
     * @return Value of property ConfocalView.
     */
    public String getConfocalView() {
        return confocalView;
    }

    /**
     * Setter for property ConfocalView.
     *
     * @param newConfocalView New value of property ConfocalView.
     */
    public void setConfocalView(String newConfocalView) {
        this.confocalView = newConfocalView;
    }

    /**
     * Getter for property LightCal.
     *
     * @return Value of property LightCal.
     */
    public ZCalLightCalibration getLightCal() {
        return zCalLightCal;
    }

    /**
     * Setter for property LightCal.
     *
     * @param newZCalLightCal New value of property LightCal.
     */
    public void setLightCal(ZCalLightCalibration newZCalLightCal) {
        this.zCalLightCal = newZCalLightCal;
    }

    /**
     * Getter for property PmRawMap.
     *
     * @return Value of property PmRawMap.
     */
    public Image getPmRawMap() {
        return pmRawMap;
    }

    /**
     * Setter for property PmRawMap.
     *
     * @param newPmRawMap New value of property PmRawMap.
     */
    public void setPmRawMap(Image newPmRawMap) {
        this.pmRawMap = newPmRawMap;
    }

    /**
     * Getter for property PmRawConFocal.
     *
     * @return Value of property PmRawConFocal.
     */
    public Image getPmRawConFocal() {
        return pmRawConFocal;
    }

    /**
     * Setter for property PmRawConFocal.
     *
     * @param newPmRawConFocal New value of property PmRawConFocal.
     */
    public void setPmRawConFocal(Image newPmRawConFocal) {
        this.pmRawConFocal = newPmRawConFocal;
    }

    /**
     * Getter for property PmTarFile.
     *
     * @return Value of property pmTarFile.
     */
    public Image getPmTarFile() {
        return pmTarFile;
    }

    /**
     * Setter for property pmTarFile.
     *
     * @param newPMTarFile New value of property pmTarFile.
     */
    public void setPmTarFile(Image newPMTarFile) {
        this.pmTarFile = newPMTarFile;
    }

    /**
     * Getter for property PmPath.
     *
     * @return Value of property pmPath.
     */
    public String getPmPath() {
        return pmPath;
    }

    /**
     * Setter for property pmPath.
     *
     * @param newPmPath New value of property pmPath.
     */
    public void setPmPath(String newPmPath) {
        this.pmPath = newPmPath;
    }

	/**
	 * Sets the border light calibration, not the one returned by getLightCal.
	 */
	public void setZCalLightCalibration(ZCalLightCalibration lightCal) {
		this.zCalLightCalibration = lightCal;		
	}
	
    /**
     * Formats point 0 by dividing each int by 1,000,000. For example, X 12500000 and Y -3000000
     * give "12.5 mm , -3.0 mm". With no points it returns an empty string.
     */
    public String getLowerLeftPoint() {
    	String value = "";
    	Coordinate coordinateArr[] = this.getZCalPointsArray();
    	
    	// Point values are divided by 1000000 to show them in mm
    	if(coordinateArr.length >= 1) {
    		Coordinate coordinate = coordinateArr[0];
    		
    		value = ((double)(coordinate.getX())/1000000) + " mm , " + ((double)(coordinate.getY())/1000000) + " mm";
    	}
    	
    	return(value);
    }

    /**
     * Same format as getLowerLeftPoint but for point 1; it needs at least two points, otherwise it
     * returns an empty string.
     */
    public String getUpperRightPoint() {
    	String value = "";
    	Coordinate coordinateArr[] = this.getZCalPointsArray();
    	
    	// Point values are divided by 1000000 to show them in mm
    	if(coordinateArr.length >= 2) {
    		Coordinate coordinate = coordinateArr[1];
    		
    		value = ((double)(coordinate.getX())/1000000) + " mm , " + ((double)(coordinate.getY())/1000000) + " mm";
    	}
    	
    	return(value);
    }
    
	public int getzCalMethod() {
		return zCalMethod;
	}


	public String getBorderView() {
		return borderView;
	}


	public int getzCalBorderType() {
		return zCalBorderType;
	}


	public int getSwathYSpacing()
	{
		return swathYSpacing;
	}


	public void setSwathYSpacing( int swathYSpacing )
	{
		this.swathYSpacing = swathYSpacing;
	}

	/**
	 * Returns the same array as getZCalPointsArray; both names act on one field.
	 */
	public Coordinate[] getzCalPointsArray() {
		return zCalPointsArray;
	}


	public void setzCalPointsArray(Coordinate[] zCalPointsArray) {
		this.zCalPointsArray = zCalPointsArray;
	}


	public int getRecipeVersion() {
		return recipeVersion;
	}


	public void setRecipeVersion(int recipeVersion) {
		this.recipeVersion = recipeVersion;
	}


	public ZCalLightCalibration getzCalLightCal() {
		return zCalLightCal;
	}


	/**
	 * Same field as setLightCal.
	 */
	public void setzCalLightCal(ZCalLightCalibration zCalLightCal) {
		this.zCalLightCal = zCalLightCal;
	}


	public ZCalLightCalibration getzCalLightCalibration() {
		return zCalLightCalibration;
	}


	public void setzCalLightCalibration(ZCalLightCalibration zCalLightCalibration) {
		this.zCalLightCalibration = zCalLightCalibration;
	}


	public int getMeasured() {
		return measured;
	}


	public void setMeasured(int measured) {
		this.measured = measured;
	}


	public int getRpSize() {
		return rpSize;
	}


	public void setRpSize(int rpSize) {
		this.rpSize = rpSize;
	}


	public Coordinate[] getzCalRefreshPointsArray() {
		return zCalRefreshPointsArray;
	}


	public void setzCalRefreshPointsArray(Coordinate[] zCalRefreshPointsArray) {
		this.zCalRefreshPointsArray = zCalRefreshPointsArray;
	}


	public int getFiducialOrientation() {
		return fiducialOrientation;
	}


	public void setFiducialOrientation(int fiducialOrientation) {
		this.fiducialOrientation = fiducialOrientation;
	}


	public String[] getIgramName() {
		return igramName;
	}


	public void setIgramName(String[] igramName) {
		this.igramName = igramName;
	}


	public int getIgramSize() {
		return igramSize;
	}


	public void setIgramSize(int igramSize) {
		this.igramSize = igramSize;
	}


	public Image getIgramImage() {
		return igramImage;
	}


	public void setIgramImage(Image igramImage) {
		this.igramImage = igramImage;
	}


	public Date getMeasuredDate() {
		return measuredDate;
	}


	public void setMeasuredDate(Date measuredDate) {
		this.measuredDate = measuredDate;
	}
	
    public void setzCalMethod( int zCalMethod )
	{
		this.zCalMethod = zCalMethod;
	}


	public void setBorderView( String borderView )
	{
		this.borderView = borderView;
	}


	public void setzCalBorderType( int zCalBorderType )
	{
		this.zCalBorderType = zCalBorderType;
	}


	public int getEnableRIC() {
		return enableRIC;
	}


	public void setEnableRIC(int enableRIC) {
		this.enableRIC = enableRIC;
	}


	public String getConfocalViewAlias() {
		return confocalViewAlias;
	}


	public void setConfocalViewAlias(String confocalViewAlias) {
		this.confocalViewAlias = confocalViewAlias;
	}


	public String getSwathingViewAlias() {
		return swathingViewAlias;
	}


	public void setSwathingViewAlias(String swathingViewAlias) {
		this.swathingViewAlias = swathingViewAlias;
	}


	public String getBorderViewAlias() {
		return borderViewAlias;
	}


	public void setBorderViewAlias(String borderViewAlias) {
		this.borderViewAlias = borderViewAlias;
	}


	public String getParameters() {
		return parameters;
	}


	public void setParameters(String parameters) {
		this.parameters = parameters;
	}
}
