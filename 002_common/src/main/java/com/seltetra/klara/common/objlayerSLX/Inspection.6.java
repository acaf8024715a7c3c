package com.seltetra.klara.common.objlayerSLX;
import com.seltetra.klara.common.htmlutil.HTMLtable;
import com.seltetra.klara.common.klarf.KlarfImageFile;
import com.seltetra.klara.common.klarf.KlarfImageLookupTable;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.ktutil.StringIntHashHelper;
import com.seltetra.klara.common.objlayercommon.InspectionReport;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

/**
 * An SLX inspection report that writes itself as a binary stream. Which fields appear, and in what
 * order, depends on getIRVersion().
 */
public class Inspection extends InspectionReport implements Serializable {
	//~ Instance fields ********************************************************

	private int sdfFilterTotalDefectCount = 0;
	/**
	 * Always the first int of every stream this class writes, so changing it changes every file's
	 * header.
	 */
	private int magicCookie = 1936484722;
	private int kla9xStatus1;
	private int kla9xStatus2;
	private String barcode;
	private int minVersion;
	private int barcodeOrientation;
	private int stepperType;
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
	private Date reviewStarted;
	private Date reviewEnded;
	private Date dataStored;
	private int[][] slDefectsArray;
	private int[] slRowTotalsArray;
	private int[] slColumnTotalsArray;
	private int[] ursaRowTotalsArray;
	private int[] ursaColumnTotalsArray;
	private int[] severityTotalsArray;
	private int haveRecipe;
	private Recipe recipe;
	private String[] classificationsArray;
	private Vector defectListVector;
	private String irWriterVersion;
	private int numDefectTypes;
	private AutoDefectType[] defectTypeArray;
	private StringIntHashHelper defectTypeHashTable = new StringIntHashHelper();
	private int totalDefectsInIR;
	/**
	 * Transient fields are not serialized, so a deserialized instance has null here until they are
	 * set again.
	 */
	private transient KlarfImageFile klarfImageFile = null;
	private transient KlarfImageLookupTable imageLookupTable = new KlarfImageLookupTable();
	private Vector chromeDefects = new Vector();
	private Vector chromePellicleDefects = new Vector();
	private Vector glassDefects = new Vector();
	private Vector glassPellicleDefects = new Vector();
	private ImageTypeContainer imgTypeContainer;
	private int numClass;
	private int diLicensed;
	private Image pmStartMap;
	private Image pmRefreshData;
	private Image pmTarFile;
	private int encrType;
	private CDUniformity cdUniformity;
	private boolean cdUniformityExist = false;
	private int cdUniformitySize;
	private boolean focusMapDataExist = false;
	private Vector focusMap = new Vector();
	private boolean addendumDataExist = false;
	private Vector addendums = new Vector();
	private boolean editListsExist = false;
	private Vector editLists = new Vector();
	private String piicParams = "";
	private String inspMsg;
	private String lpaInspStats;
	private String mCduRawDataFilename;
	private String ppParams;
	private String inspParams;
	private String uniqueIdentifier;
	private int reticleOrientation;

    //~ Methods ****************************************************************

	/**
	 * Writes this inspection report to the given stream and closes the stream.
	 *
	 * @param dos                the stream to write to
	 * @exception Exception  if writing fails
	 */
	public void writeInspToStream(DataOutputStream dos)
		throws Exception {
		Log.out(10,"Recreate SLX Inspection Report From Database to File");

		// The cookie and the version come first because every later field depends on the version.
		dos.writeInt(magicCookie);
		dos.writeInt(getIRVersion());

		dos.writeInt(super.getFmId());
		dos.writeInt(kla9xStatus1);
		dos.writeInt(kla9xStatus2);

            // Strings are written as an int length followed by writeBytes, which keeps only the
            // low byte of each char. The length counts chars, which equals the bytes written. Null
            // is written as length 0 with no bytes.
            if ( super.getSetName() == null){
                dos.writeInt(0);
                dos.writeBytes("");
            }
            else  {
                dos.writeInt(super.getSetName().length());
                dos.writeBytes(super.getSetName());
            }
            if (super.getExtensionName() == null){
                dos.writeInt(0);
                dos.writeBytes("");
            }
            else{
                dos.writeInt(super.getExtensionName().length());
                dos.writeBytes(super.getExtensionName());
            }

            // A barcode of "<EMPTY>" is written the same way as a null one, as zero length.
            if (barcode == null || barcode.equals("<EMPTY>"))  {
                dos.writeInt(0);
                dos.writeBytes("");
            }
            else  {
                dos.writeInt(barcode.length());
                dos.writeBytes(barcode);
            }
            // The writer version string exists only from 206.
            if(getIRVersion()>= 206)  {
                if (irWriterVersion==null)  {
                    dos.writeInt(0);
                    dos.writeBytes("");
                }
                else  {
                    dos.writeInt(irWriterVersion.length());
                    dos.writeBytes(irWriterVersion);
                }
            }

            if (super.getSystem()==null)  {
                dos.writeInt(0);
                dos.writeBytes("");
            }
            else  {
                dos.writeInt(super.getSystem().length());
                dos.writeBytes(super.getSystem());
            }


            // System type and minVersion are present from 101.
            if (getIRVersion() >= 101) {
                dos.writeInt(getSystemType());
                dos.writeInt(minVersion);
            }

		dos.writeInt(barcodeOrientation);
		dos.writeInt(stepperType);
		dos.writeInt(copyCount);

		// State and swath fields exist only below 600. Inside that range totalSwaths follows only
		// from 328.
		if(getIRVersion()<600){
		    dos.writeInt(jobState);
		    dos.writeInt(systemState);
		    dos.writeInt(storeState);
		    dos.writeInt(plateState);
		    dos.writeInt(startSwath);
		    dos.writeInt(swathsInspected);
		    dos.writeInt(lastSurfaceInspected);

			if (getIRVersion() >= 328) {
				dos.writeInt(totalSwaths);
			}

		}

		dos.writeInt(baseInspection);

		 // From 601 the status block is preceded by a length-prefixed "<Status>" tag.
		 if (getIRVersion() >= 601){
		    dos.writeInt("<Status>".length());
		    dos.writeBytes("<Status>");
		    writeInspectionStatus(dos);
		}

		if (getIRVersion() >= 622) {
			// write PIIC parameters
			if (piicParams == null) {
	            dos.writeInt(0);
	            dos.writeBytes("");
			}else{
			    dos.writeInt(piicParams.length());
			    dos.writeBytes(piicParams);
			}
		}

		// Below 600 the dates must be non-null or writing fails partway through the stream.
		if(getIRVersion()<600){
	            jobCreation.writeDateToStream(dos);
		}
		// The GMT offset appears only for versions exactly 4 and 5, between the creation date and
		// the setup start.
		if ((getIRVersion()==4) || (getIRVersion()==5)) {
				dos.writeInt(creationGmtOffset);
		}
                if(getIRVersion()<600){
                        setupStarted.writeDateToStream(dos);
                        setupEnded.writeDateToStream(dos);
                        inspectionStarted.writeDateToStream(dos);
                        inspectionEnded.writeDateToStream(dos);
                        reviewStarted.writeDateToStream(dos);
                        reviewEnded.writeDateToStream(dos);
                        dataStored.writeDateToStream(dos);
		}

		if (getIRVersion() >= 252 ) {
			dos.writeInt(diLicensed);
		}
		// Three version windows carry the message: 347–599, 641–649, and 659 upward. For example,
		// 645 writes it and 655 does not.
		if ((getIRVersion() >= 641 && getIRVersion() < 650) || (getIRVersion() >= 659) || (getIRVersion() >= 347 && getIRVersion() < 600)) {
			if (inspMsg == null) {
				dos.writeInt(0);
				dos.writeBytes("");
			} else {
				dos.writeInt(inspMsg.length());
				dos.writeBytes(inspMsg);
			}
		}

		// From 348 to 599, orientation is written before the identifier.
		if (getIRVersion() >= 348 && getIRVersion() < 600) {
			dos.writeInt(reticleOrientation);
			if (uniqueIdentifier == null) {
				dos.writeInt(0);
				dos.writeBytes("");
			} else {
				dos.writeInt(uniqueIdentifier.length());
				dos.writeBytes(uniqueIdentifier);
			}
		}

		if (getIRVersion() >= 700) {
			if (lpaInspStats == null) {
				dos.writeInt(0);
				dos.writeBytes("");
			} else {
				dos.writeInt(lpaInspStats.length());
				dos.writeBytes(lpaInspStats);
			}
		}

		// Written for 706–749 and from 766 upward; 750–765 skip it.
		if (getIRVersion() >= 766 || (getIRVersion() >= 706 && getIRVersion() < 750)) {
			// CDU raw-data filename
			if (mCduRawDataFilename == null) {
				dos.writeInt(0);
				dos.writeBytes("");
			} else {
				dos.writeInt(mCduRawDataFilename.length());
				dos.writeBytes(mCduRawDataFilename);
			}
		}

		// From 783 to 799, ppParams is written before inspParams.
		if (getIRVersion() >= 783 && getIRVersion() < 800 ) {
			// PP_Params
			if (ppParams == null) {
				dos.writeInt(0);
				dos.writeBytes("");
			} else {
				dos.writeInt(ppParams.length());
				dos.writeBytes(ppParams);
			}
			// Insp_Params
			if (inspParams == null) {
				dos.writeInt(0);
				dos.writeBytes("");
			} else {
				dos.writeInt(inspParams.length());
				dos.writeBytes(inspParams);
			}
		}



                // && binds tighter than ||, so this reads as 786–799 or above 805; versions 800 to
                // 805 carry no parameter block.
                if (getIRVersion() > 785 && getIRVersion() < 800 || getIRVersion() > 805 )
		{
			writeParameters(dos);
		}

		// The encryption type is written only for 207, 257, 258, and 303 upward. The reader has to
		// apply exactly the same set.
		if( getIRVersion() == 257 || getIRVersion() == 258 || getIRVersion() == 207 || getIRVersion() >= 303){
			dos.writeInt(encrType);
        }
		// The tar image is written only for 255–599 and must be non-null there.
		if (getIRVersion() >= 255 && getIRVersion() < 600) {
			pmTarFile.writeImageToStream(dos);
        }
        else if (getIRVersion() >= 255 && getIRVersion() < 600) {
			pmStartMap.writeImageToStream(dos);
			pmRefreshData.writeImageToStream(dos);
        }
		//write the defect counts
		int slDefTy,slDefSz;
		// Each row must have at least 4 entries. The loops below also need at least 5 column
		// totals, 4 ursa row totals, 5 ursa column totals and 3 severity totals.
		for(slDefTy=0;slDefTy<slDefectsArray.length;slDefTy++)
			for(slDefSz=0;slDefSz<4;slDefSz++)
				dos.writeInt(slDefectsArray[slDefTy][slDefSz]);
		int slRT;
		for(slRT=0;slRT<slRowTotalsArray.length;slRT++)
			dos.writeInt(slRowTotalsArray[slRT]);
		int slCT;
		for(slCT=0;slCT<5;slCT++)
			dos.writeInt(slColumnTotalsArray[slCT]);
		int urRT;
		for(urRT=0;urRT<4;urRT++)
			dos.writeInt(ursaRowTotalsArray[urRT]);
		int urCT;
		for(urCT=0;urCT<5;urCT++)
			dos.writeInt(ursaColumnTotalsArray[urCT]);
		int sevT;
		for(sevT=0;sevT<3;sevT++)
			dos.writeInt(severityTotalsArray[sevT]);

	     // The flag is always written; the recipe body follows only when the flag is exactly 1,
	     // and then recipe must be non-null.
	     dos.writeInt(haveRecipe);
		 if(haveRecipe==1)
		     recipe.writeRecipeToStream(dos,getIRVersion());
		// Below 240 exactly 32 classification slots are written, so classificationsArray needs at
		// least 32 entries.
		if(getIRVersion()<240){
		    //write classifications
		    int nc;
		    for(nc=0;nc<32;nc++){
                    if(classificationsArray[nc]== null) {
		            dos.writeInt(0);
		            dos.writeBytes("");
		    }
		    else {
		            dos.writeInt(classificationsArray[nc].length());
		            dos.writeBytes(classificationsArray[nc]);
		    }
		}

		//write defects
		dos.writeInt(defectListVector.size());
		for(int i=0; i < defectListVector.size(); i++){
		    DefectList dl=(DefectList)defectListVector.elementAt(i);
		    dl.writeDefectListToStream(dos,getIRVersion());
		}
		// write auto defect types
		if(getIRVersion()>=206) {
			// The count written is numDefectTypes, but the loop writes defectTypeArray.length
			// entries, so the two must match.
			dos.writeInt(numDefectTypes);
			for(int defType=0;defType<defectTypeArray.length;defType++)
			    defectTypeArray[defType].writeAutoDefectTypeToStream(dos,getIRVersion());
		}
	    }
	    // From 240 this is the second defect-type block. After it come image types, the
	    // "<Classification>" tag, numClass and then every classification entry.
	    if(getIRVersion() >= 240){
	            //write auto defect types
	        dos.writeInt(numDefectTypes);
	        for(int defType=0;defType<defectTypeArray.length;defType++)
	              defectTypeArray[defType].writeAutoDefectTypeToStream(dos,getIRVersion());
	        //write image types
	        imgTypeContainer.writeImageTypeContainerToStream(dos);
	        //write classes that are used with defects
	        dos.writeInt("<Classification>".length());
		    dos.writeBytes("<Classification>");

	        // numClass is written as the count, but the loop writes classificationsArray.length
	        // strings, so they must agree. An empty array writes the count alone.
	        dos.writeInt(numClass);
	        if(classificationsArray.length > 0){
	        	int nc;
		        for(nc=0;nc<classificationsArray.length;nc++){
                        if(classificationsArray[nc] ==null) {
		                dos.writeInt(0);
		                dos.writeBytes("");
		        }
		        else {
		                dos.writeInt(classificationsArray[nc].length());
		                dos.writeBytes(classificationsArray[nc]);
		        }
	        	}
		    }
		//write the defect lists for chrome, chrome pellicle, glass and glass pellicle
			writeDefctList(dos, chromeDefects, getIRVersion(), 0, true);
			// The surface codes are fixed at 0 to 3, written in the order chrome, chrome pellicle,
			// glass, glass pellicle.
			writeDefctList(dos, chromePellicleDefects, getIRVersion(), 1, false);
			writeDefctList(dos, glassDefects, getIRVersion(), 2, false);
			writeDefctList(dos, glassPellicleDefects, getIRVersion(), 3, false);

		// CD uniformity is written for 309, or 322 upward, and only when the flag is set.
		if ((getIRVersion() >= 322 || getIRVersion() == 309) && cdUniformityExist) {
			dos.writeInt("<CdUniformity>".length());
			dos.writeBytes("<CdUniformity>");
			dos.writeInt(cdUniformitySize);
			cdUniformity.writeCDUniformity(dos, getIRVersion());
		}
		//write focusMap data
		if ((getIRVersion() >= 240) && focusMapDataExist){
			// Each focus-map element must be a byte[]. Each is written as its own tagged,
			// length-prefixed block.
			for (int i = 0; i < focusMap.size(); i++) {
				dos.writeInt(("<FocusMap>").length());
				dos.writeBytes("<FocusMap>");
				byte [] focusMapData = (byte [])((byte [])focusMap.elementAt(i));
			       dos.writeInt(focusMapData.length);
                dos.write(focusMapData);
				}
			}

		//write the Addendums
		if((getIRVersion()>=240) && addendumDataExist){
			for (int i = 0; i < addendums.size(); i++) {
				        dos.writeInt(("<Addendum>").length());
				        dos.writeBytes("<Addendum>");
					dos.writeInt(((byte [])addendums.elementAt(i)).length);
					dos.write( (byte [])addendums.elementAt(i) );
				}
			}
		//write the editlists
		if((getIRVersion()>=240) && editListsExist){
			// Unlike focus maps and addendums, edit lists carry no byte length after the tag.
			for (int i = 0; i < editLists.size(); i++) {
				        dos.writeInt(("<EditList>").length());
				        dos.writeBytes("<EditList>");
					((IrEditList)editLists.elementAt(i)).writeIrEditListToStream(dos);
				}
	        }
	    }
		//close the stream
		dos.close();

	}

	/**
	 * Each list is framed as the "<DefectList>" tag, the surface code, a byte length and then the
	 * body. The length from getDefectListBytesLength must equal what writeDefectListToStream
	 * writes for the same version. An empty vector writes nothing.
	 */
	public void writeDefctList(DataOutputStream dos, Vector multiDefectList, int irVersion, int surface, boolean removeBytes) throws Exception {

		Log.out(1, "writeDefctList called");


		for (int i = 0; i < multiDefectList.size(); i++) {
			dos.writeInt(("<DefectList>").length());
			dos.writeBytes("<DefectList>");
			dos.writeInt(surface);
			DefectList dl = (DefectList) multiDefectList.elementAt(i);
			dos.writeInt(dl.getDefectListBytesLength(irVersion));
			Log.out(1, "writeDefctList dl  " + dl.getDefectCount());
			dl.writeDefectListToStream(dos, irVersion);
		}
	}

	public void createNewIR () throws Exception {
		DataOutputStream dos = null;
		// writeInspToStream closes the stream itself. The finally block covers failures before
		// that point.
		File ir = new File("/klaL/test.ir");
		try {
			dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(ir)));
			writeInspToStream(dos);
		}
		finally {
			if (dos != null) {
				dos.close();
			}
		}
	}

	public void createNewIR(Connection c, int inspRepId) throws Exception {
		DataOutputStream dos = null;
		File ir = new File("c:\\IRvega");
		try {
			dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(ir)));
			// The report is loaded from the database before any bytes are written.
			initializeFromDB(c,inspRepId,true);
			writeInspToStream(dos);
		}
		finally {
			if (dos != null) {
				dos.close();
			}
		}
	}

	/**
	 * Not supported for SLX inspection reports; always throws.
	 */
	@Override
	public void createNewIR(Connection c, String newExtension, Vector defect, String fName) throws Exception {
			throw new Exception("Creating new IR for SLX type has not yet been implemented");
	}

    /**
     * getDefectCount SLX Type
     *
     *@return    The defectCount value
     */
    public int getDefectCount() {
		// Each list's SDF-filtered count is subtracted from its defect count. For example, a list
		// with 10 defects and 3 filtered contributes 7.
		Vector defListVector = this.getDefectListVector();
		int defectCount =0;

	    	for ( int i = 0; i < defListVector.size(); i++) {
			DefectList dl = (DefectList)defListVector.elementAt(i);
			defectCount += dl.getDefectCount() - dl.getSdfFilterDefectCount();
		}
		return defectCount;
    }
	/**
	 * Removes SDF-hidden defects from the defect lists unless SDF is off,
	 * and renumbers the remaining defects.
	 */
	private void hideSdfFilterDefects() {
		// SDF counts as off if any inspection area's "Systematic_Defect" knob decodes to
		// "Grouping". Otherwise it is off if the "ReviewSmart/SDF.Mode" knob, or failing that
		// "ReviewSmart/SDF", has value 2. With no recipe, filtering runs.
		Vector defListVector = this.getDefectListVector();
		DefectList defectList = null;
		boolean isSDFOff = false;
		InspectionArea[] inspArea= null;

		if(recipe!=null) {
			inspArea = recipe.getInspectionAreaArray();
			if(inspArea!=null) {
				for(int index=0;index<inspArea.length;index++) {
					InspectionArea tmpInspArea = inspArea[index];
					if(tmpInspArea!=null && tmpInspArea.getSensitivity()!=null) {
						int knobIndex = tmpInspArea.getSensitivity().getFlexKnobIndex("Systematic_Defect");
						if(knobIndex!=-1) {
							FlexKnob knob = tmpInspArea.getSensitivity().getFlexKnobsArray()[knobIndex];
							if(knob!=null) {
								String sdfMode = knob.getValueDecoded();
								if(sdfMode.equals("Grouping")) {
									isSDFOff=true;
									break;
								}
							}
						}
					}
				}
				// The ReviewSmart knobs are consulted only when the area knobs did not already
				// turn SDF off.
				if(!isSDFOff) {
					FlexKnob knob = knobByName("ReviewSmart/SDF.Mode");
					if(knob==null)
						knob = knobByName("ReviewSmart/SDF");
					if(knob!=null) {
						if(knob.getFkValue()==2) {
							isSDFOff=true;
						}
					}
				}
			}
		}
		if(!isSDFOff) {
			Vector tmpDefectList = null;
			// Numbering continues across lists, so kept defects get IDs 1..N over all surfaces.
			// For example, if the first list keeps 3, the second list starts at 4.
			int changedInvDefectId = 1;
			for(int i =0;i<defListVector.size();i++) {
				defectList = (DefectList)defectListVector.elementAt(i);
				tmpDefectList = new Vector();

				if(defectList!=null) {
					int sdfDefectperSurface = 0;
					Vector defectVector = defectList.getDefectVector();
					for(int j=0;j<defectVector.size();j++){
						SLXDefect slxDefect = (SLXDefect)defectVector.elementAt(j);
						if(slxDefect.sdfHidden()) {
							sdfDefectperSurface++;
						} else {
							slxDefect.setInvDefectId(changedInvDefectId);
							tmpDefectList.addElement(slxDefect);
							changedInvDefectId++;
						}
					}
					// Hidden defects are dropped from the vector, but the list's defect count is
					// left unchanged. getDefectCount subtracts this per-list value instead.
					sdfFilterTotalDefectCount += sdfDefectperSurface;
					defectList.setDefectVector(tmpDefectList);
					defectList.setSdfFilterDefectCount(sdfDefectperSurface);
				}
			}
		}
	}

	/**
	* Removes LNI-hidden defects from the defect lists and renumbers the rest.
	*/
	private void lniFilterDefects() {
		Vector defListVector = this.getDefectListVector();
		DefectList defectList = null;
		// As in SDF filtering, IDs run on across lists rather than restarting per list.
		int changedInvDefectId = 1;
		for(int index=0;index<defListVector.size();index++) {
			defectList = (DefectList)defectListVector.elementAt(index);
			if(defectList!=null) {
				Vector defectVector = (Vector)defectList.getDefectVector();
				Vector tmpDefectVector= new Vector();
				int lniDefectCount = 0;
				for(int j=0;j<defectVector.size();j++) {
					int temp=0;
					SLXDefect slxDefect =(SLXDefect)defectVector.elementAt(j);
					if(slxDefect.lniHidden()) {
						lniDefectCount++;
					} else {
						slxDefect.setInvDefectId(changedInvDefectId);
						tmpDefectVector.addElement(slxDefect);
						changedInvDefectId++;
					}
				}
				defectList.setDefectVector(tmpDefectVector);
				// Unlike SDF filtering, the stored count is reset to the kept size, and the IR
				// total is reduced by the hidden count.
				defectList.setDefectCount(tmpDefectVector.size());
				this.totalDefectsInIR -= lniDefectCount;
			}
		}
	}

	@Override
	public void addToHTMLTable (HTMLtable table) throws Exception {

		super.addToHTMLTable(table);
		table.add("PLATE NAME",this.getSetName());		//Define the column & the cell value
		table.add("INSPECTION NAME",this.getLevelName());
		table.add("BARCODE",this.getBarcode());
		Integer i = new Integer(this.getSystemState());
		table.add("SYSTEM STATE",i.toString());
		// This count excludes SDF-filtered defects.
		Integer j = new Integer(this.getDefectCount());
		table.add("DEFECT COUNT",j.toString());

	}
	/**
	 * Returns the total number of images written over all defect lists and prints the running
	 * total after each list.
	 */
	public int writeImagesToFile(DataOutputStream dos, Vector defectImgTypes) throws Exception {
		int numDefectImgs = 0;
		int temp =0;
		for (int i = 0; i < defectListVector.size(); i++) {
			DefectList defList = (DefectList)defectListVector.elementAt(i);
			temp = defList.writeImagesToFile(dos, defectImgTypes);
			numDefectImgs +=temp;
			System.out.println(numDefectImgs);
		}

		return numDefectImgs;
	}
    /**
     * Sets the defectTypeHashTable
     *
     *@param  newDefectTypeHashTable  The defectTypeHashTable to set
     */
    public void setDefectTypeHashTable(StringIntHashHelper newDefectTypeHashTable) {
        defectTypeHashTable = newDefectTypeHashTable;
    }


    /**
     * Returns the defectTypeHashTable
     *
     *@return    The defectTypeHashTable value
     */
    public StringIntHashHelper getDefectTypeHashTable() {
        return defectTypeHashTable;
    }

	/**
	 * Returns true if the IR has at least one defect whose user classification
	 * is not 300.
	 */
	@Override
	public boolean isClassified(Connection c) throws Exception {
		    Statement statement = null;
		    ResultSet resultSet = null;

		try {
				statement = c.createStatement();
			String queryString =
			"SELECT COUNT(*) FROM " +
			"T_SLX_IR_DEFECT, T_SLX_IR_DEFECT_LIST, T_INSPECTION_REPORT_KLARA  " +
			"WHERE T_INSPECTION_REPORT_KLARA.IR_ID = " + getId() +
			" AND T_INSPECTION_REPORT_KLARA.IR_ID = T_SLX_IR_DEFECT_LIST.IR_ID" +
			" AND T_SLX_IR_DEFECT_LIST.DEFECT_LIST_ID = T_SLX_IR_DEFECT.DEFECT_LIST_ID" +
			" AND T_SLX_IR_DEFECT.USER_CLASSIFICATION != 300";

			resultSet = statement.executeQuery(queryString);
				if (resultSet.next()) {
					// Any matching row count above zero means at least one defect has a user
					// classification other than 300. A result with no row gives false.
					int count = (int)resultSet.getInt(1);
					if( count!=0 )
						return true;
					else
						return false;
				}
				else return false;
			}
			finally {
				if (resultSet!=null) resultSet.close();
				if (statement!=null) statement.close();
		    }

	}
	/**
	 * Gets the totalDefectsInIR attribute of the Inspection object
	 *
	 * @return    The totalDefectsInIR value
	 */
	public int getTotalDefectsInIR() {
		return totalDefectsInIR;
	}
	/**
	 * Sets the totalDefectsInIR attribute of the Inspection object
	 *
	 * @param  newTotalDefectsInIR  The new totalDefectsInIR value
	 */
	public void setTotalDefectsInIR(int newTotalDefectsInIR) {
		totalDefectsInIR = newTotalDefectsInIR;
	}
	/**
	 * Gets the klarfImageFile attribute of the Inspection object
	 *
	 * @return    The klarfImageFile value
	 */
	public KlarfImageFile getKlarfImageFile() {
		return klarfImageFile;
	}

	/**
	 * Sets the klarfImageFile attribute of the Inspection object
	 *
	 * @param  klarfImageFile  The new klarfImageFile value
	 */
	public void setKlarfImageFile(KlarfImageFile klarfImageFile) {
	    this.klarfImageFile = klarfImageFile;
	}
	/**
	 * Gets the imageLookupTable attribute of the Inspection object
	 *
	 * @return    The imageLookupTable value
	 */
	public KlarfImageLookupTable getImageLookupTable() {
	    return imageLookupTable;
	}

	/**
	 * Sets the imageLookupTable attribute of the Inspection object
	 *
	 * @param  imageLookupTable  The new imageLookupTable value
	 */
	public void setImageLookupTable(KlarfImageLookupTable imageLookupTable) {
	    this.imageLookupTable = imageLookupTable;
	}

	/**
	 * Updates the image file and image type data of this IR in the database.
	 *
	 * @param  connection   the database connection
	 */
	public void updateImageDataToDB(Connection connection)
	    throws Exception {
		//update information about the images
		updateImageFileDataToDb(connection);
		//update image type information
		updateImageTypesDataToDb(connection);
	}
}
