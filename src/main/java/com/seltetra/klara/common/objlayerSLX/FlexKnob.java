package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * One flex knob of a recipe, stored in a version-dependent binary layout. The reading constructor
 * and writeflexKnobToStream must keep the same field order and the same version gates, or later
 * fields are read from the wrong offsets.
 */
public class FlexKnob implements Serializable {

	// Message formats for decimal knobs, indexed by the float precision
	private static final String[] FLOAT_FORMATS = {
		"", "{0,number,#0.0}", "{0,number,#0.00}", "{0,number,#0.000}",
		"{0,number,#0.0000}"
};
	
	private String fkName;
	private int fkType;
	private int fkDefectID = -1;
	private int fkValue;
	private int fkMin;
	private int fkMax;
	private int fkEditMode;
	private int fkMaxSmallBndry;
	private int fkMaxMedBndry;
	private int fkMaxLargeBndry;
	private int fkSmallSeverity;
	private int fkMedSeverity;
	private int fkLargeSeverity;
	private int fkExLargeSeverity;
	private float fkFloatvalue;
	private float fkFloatmin;
	private float fkFloatmax;
	private int fkFloatprecision;
	private int fkNumOptions;
	private String[] fkOption;
	private int rcpVersion;

	// ver250
	private String fSValue;  // Value
	private String fSExt;   //  Extension
	private String fSDir;  // Directory
	private Image fSData;  // Image data

	// v300
	private String fileEdit;
	private String fkUnit;

	// v652
	private int imagePlane = 0;

	// only for fkType 8
	private int groups;

	// v767
	private int groupID;
	/**
	  * Reads a flexknob from the stream for the given recipe version
	  */
	public FlexKnob(DataInputStream dis, int recipeVersion, boolean readImageData, boolean decrypt, CryptoUtil cryptoUtil) throws Exception {
		// The version is kept so that addToDB binds exactly the fields this stream contained.
		this.rcpVersion = recipeVersion;

		setFkName(KTUtil.byteReader(dis));
		fkType = dis.readInt() ;
		fkDefectID = dis.readInt();
		fkValue = dis.readInt();
		fkMin = dis.readInt();
		fkMax = dis.readInt();
		fkEditMode = dis.readInt();
		// groups is in the stream only for type 8. The writer applies the same check, so changing
		// fkType before writing changes the layout.
		if (fkType == 8){
			groups = dis.readInt();
		}
		// imagePlane is present from version 652. For older streams it stays 0.
		if (recipeVersion >= 652){
			imagePlane = dis.readInt();
		}
		fkMaxSmallBndry = dis.readInt();
		fkMaxMedBndry = dis.readInt();
		fkMaxLargeBndry = dis.readInt();
		fkSmallSeverity = dis.readInt();
		fkMedSeverity = dis.readInt();
		fkLargeSeverity = dis.readInt();
		fkExLargeSeverity = dis.readInt();
		if (recipeVersion >= 220) {
			// version 220
			fkFloatvalue = dis.readFloat();
			fkFloatmin = dis.readFloat();
			fkFloatmax = dis.readFloat();
			fkFloatprecision = dis.readInt();
			fkNumOptions = dis.readInt();
			// A negative count would read zero options and leave fkNumOptions out of step with
			// fkOption. The writer emits fkNumOptions and then every fkOption entry, so the two
			// must agree for the stream to read back.
			if (fkNumOptions < 0) {
				throw new IOException("Invalid flex knob option count: " + fkNumOptions);
			}
			// Options are collected as they are read, so the count cannot
			// reserve more memory than the stream actually holds.
			List<String> options = new ArrayList<String>();
			for(int i=0; i<fkNumOptions; i++) {
				options.add(KTUtil.byteReader(dis));
			}
			fkOption = options.toArray(new String[options.size()]);
		}
		if (recipeVersion >= 250) {
			// version 250
			fSValue = KTUtil.byteReader(dis);
			fSExt = KTUtil.byteReader(dis);
			fSDir = KTUtil.byteReader(dis);
			// Image consumes its own bytes here, so it must stay after fSDir and before the
			// version 300 strings. readImageData, decrypt and cryptoUtil are passed through
			// unchanged.
			fSData = new Image(dis, readImageData , decrypt, cryptoUtil,recipeVersion);
		}
		if (recipeVersion >= 300 ){
			//version 300
			fileEdit = KTUtil.byteReader(dis);
			fkUnit = KTUtil.byteReader(dis);
		}
		
		// groupID exists only in versions 767 to 779 and 784 to 799. writeflexKnobToStream uses
		// the same two ranges, so both must change together.
		if (((recipeVersion >= 767) && (recipeVersion < 780)) || ((recipeVersion >= 784) && (recipeVersion < 800))) {
			this.groupID = dis.readInt();
		}

	}

	/**
	 * Fields keep their defaults: fkDefectID is -1, imagePlane is 0, and fkOption, fSData and the
	 * strings are null. Set these before writing or printing.
	 */
	public FlexKnob() {

	}

	/**
	  * Returns the knob value as text, formatted according to the knob type.
	  */
	public String getValueDecoded() {
		// Types without a case, and types 0 to 7 when their field is unset, fall back to this
		// empty string or to null.
		String value = "";
		switch (this.getFkType()){
		case 0: case 1: case 2:
			value = this.getFkValue()+"";
			break;
		case 3:
			// Precision selects the pattern. For example, precision 3 with value 2.5 gives
			// "2.500".
			value = MessageFormat.format(FLOAT_FORMATS[getFkFloatprecision()],
					new Object[] {new Float( getFkFloatvalue()) }
					);
			break;
		case 4:
			// fkValue is an index into the options. For example, value 2 with three options yields
			// the third option, and any value at or past the count yields "-".
			if(this.getFkValue() < this.getFkNumOptions()){					
				value = this.getFkOption()[this.getFkValue()];
			}else{
				value = "-";
			}
			break;
		case 5:case 6:case 7:
			value = this.getFSValue();
			break;
		default:
			break;
		}
		
		return value;
	}
	/**
	 * Inserts this flexknob into T_SLX_RCP_FLEX_KNOB.
	 *
	 * @return the prepared statement, for reuse by the next call
	 */
	public PreparedStatement addToDB(Connection c, int senseID, boolean commit, int flexKnobID, PreparedStatement preparedStmtfk) throws Exception {
		if (preparedStmtfk == null) {
			// The statement is prepared only once. Later calls reuse the returned statement with
			// fresh parameters.
			preparedStmtfk = c.prepareStatement("INSERT INTO T_SLX_RCP_FLEX_KNOB(FLEX_KNOB_ID, SENSITIVITY_ID,  FK_NAME, FK_TYPE " +
					",FK_DEFECT_ID, FK_VALUE, FK_MIN, FK_MAX,  FK_EDIT_MODE, FK_MAX_SMALL_BNDRY, FK_MAX_MED_BNDRY, FK_MAX_LARGE_BNDRY," +
					" FK_SMALL_SEVERITY, FK_MED_SEVERITY, FK_LARGE_SEVERITY, FK_EX_LARGE_SEVERITY, FK_FLOAT_VALUE, FK_FLOAT_MIN, FK_FLOAT_MAX," +
					" FK_FLOAT_PRECISION, FK_NUM_OPTIONS,  FK_OPTIONS, FS_VALUE, FS_EXT, FS_DIR, FILE_EDIT, FK_UNIT, FK_VALUE_DECODED" +
					"  )VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		}
		// Parameters are bound by position, so the set calls must follow the 28 columns of the
		// INSERT in order.
		int i = 1;
		//flexKnobID
		preparedStmtfk.setInt(i++, ++flexKnobID);
		//senseID
		preparedStmtfk.setInt(i++, senseID);
		preparedStmtfk.setString(i++, this.fkName);
		preparedStmtfk.setInt(i++, this.fkType);
		preparedStmtfk.setInt(i++, this.fkDefectID);
		preparedStmtfk.setInt(i++, this.fkValue);
		preparedStmtfk.setInt(i++,this.fkMin);
		preparedStmtfk.setInt(i++,this.fkMax);
		preparedStmtfk.setInt(i++, this.fkEditMode);
		preparedStmtfk.setInt(i++, this.fkMaxSmallBndry);
		preparedStmtfk.setInt(i++, this.fkMaxMedBndry);
		preparedStmtfk.setInt(i++, this.fkMaxLargeBndry);
		preparedStmtfk.setInt(i++, this.fkSmallSeverity);
		preparedStmtfk.setInt(i++, this.fkMedSeverity);
		preparedStmtfk.setInt(i++, this.fkLargeSeverity);
		preparedStmtfk.setInt(i++, this.fkExLargeSeverity);
		preparedStmtfk.setFloat(i++, this.fkFloatvalue);
		preparedStmtfk.setFloat(i++, this.fkFloatmin);
		preparedStmtfk.setFloat(i++, this.fkFloatmax);
		preparedStmtfk.setInt(i++,this.fkFloatprecision);
		preparedStmtfk.setInt(i++,this.fkNumOptions);
		// Fields absent from older recipe versions are stored as empty strings rather than their
		// in-memory defaults.
		if (this.rcpVersion >= 220){
			preparedStmtfk.setString(i++, this.convertFKOptionArrayToString());
		} else {
			preparedStmtfk.setString(i++,"");
		}
		if (this.rcpVersion >= 250){
			preparedStmtfk.setString(i++, this.fSValue);
			preparedStmtfk.setString(i++, this.fSExt);
			preparedStmtfk.setString(i++, this.fSDir);
		}else{
			preparedStmtfk.setString(i++, "");
			preparedStmtfk.setString(i++,"");
			preparedStmtfk.setString(i++,"");
		}
		if (this.rcpVersion >= 300){
			preparedStmtfk.setString(i++, this.fileEdit);
			preparedStmtfk.setString(i++,this.fkUnit);
		}else{
			preparedStmtfk.setString(i++,"");
			preparedStmtfk.setString(i++,"");
		}
		// The formatted value is stored next to the raw fields so it can be read without knowing
		// the knob type.
		preparedStmtfk.setString(i++, this.getValueDecoded());
		preparedStmtfk.executeUpdate();

		// Without commit, the insert stays in the caller's transaction until the caller commits.
		if (commit) {
			c.commit();
		}

		return preparedStmtfk;
	}


	/**
	  * Returns the fk Name string
	  */
	public String getFkName(){
		return fkName;
	}

	/**
	  *sets the fk Name string
	  */
	public void setFkName(String newFkName){
		fkName = newFkName;
	}

	/**
	  * sets the fk type number
	  */
	public void setFkType(int newFkType){
		fkType = newFkType;
	}

	/**
	  * Returns the fk type number
	  * *Not to be confused with recipe version
	  */
	public int getFkType(){
		return fkType;
	}

	/**
	  * sets the fk DefectId number
	  */
	public void setFkDefectID(int newFkDefectID){
		fkDefectID = newFkDefectID;
	}

	/**
	  * Returns the fkDefectID number
	  */
	public int getFkDefectID(){
		return fkDefectID;
	}

	/**
	  * sets the fk value
	  */
	public void setFkValue(int newFkValue){
		fkValue = newFkValue;
	}

	/**
	  * Returns the fk value
	  */
	public int getFkValue(){
		return fkValue;
	}

	/**
	  * sets the fk min
	  */
	public void setFkMin(int newFkMin){
		fkMin = newFkMin;
	}

	/**
	  * Returns the fk min
	  */
	public int getFkMin(){
		return fkMin;
	}

	/**
	  * sets the fk max
	  */
	public void setFkMax(int newFkMax){
		fkMax = newFkMax;
	}

	/**
	  * Returns the fk max
	  */
	public int getFkMax(){
		return fkMax;
	}

	/**
	  * sets the fkEditMode
	  */
	public void setFkEditMode(int newFkEditMode){
		fkEditMode = newFkEditMode;
	}

	/**
	  * Returns the fkEditMode
	  */
	public int getFkEditMode(){
		return fkEditMode;
	}

	/**
	  * sets the fkMaxSmallBndry int
	  */
	public void setFkMaxSmallBndry(int newFkMaxSmallBndry){
		fkMaxSmallBndry = newFkMaxSmallBndry;
	}

	/**
	  * Returns the fkMaxSmallBndry int
	  */
	public int  getFkMaxSmallBndry(){
		return fkMaxSmallBndry;
	}

	/**
	  * sets the fkMaxMedBndry int
	  */
	public void setFkMaxMedBndry(int newFkMaxMedBndry){
		fkMaxMedBndry = newFkMaxMedBndry;
	}

	/**
	  * Returns the fkMaxMedBndry int
	  */
	public int  getFkMaxMedBndry(){
		return fkMaxMedBndry;
	}

	/**
	  * sets the fkMaxLargeBndry int
	  */
	public void setFkMaxLargeBndry(int newFkMaxLargeBndry){
		fkMaxLargeBndry = newFkMaxLargeBndry;
	}

	/**
	  * Returns the fkMaxLargeBndry int
	  */
	public int  getFkMaxLargeBndry(){
		return fkMaxLargeBndry;
	}

	/**
	  * sets the fkSmallSeverity int
	  */
	public void setFkSmallSeverity(int newFkSmallSeverity){
		fkSmallSeverity = newFkSmallSeverity;
	}

	/**
	  * Returns the fkSmallSeverity int
	  */
	public int  getFkSmallSeverity(){
		return fkSmallSeverity;
	}

	/**
	  * sets the fkMedSeverity int
	  */
	public void setFkMedSeverity(int newFkMedSeverity){
		fkMedSeverity = newFkMedSeverity;
	}

	/**
	  * Returns the fkMedSeverity int
	  */
	public int  getFkMedSeverity(){
		return fkMedSeverity;
	}

	/**
	  * sets the fkLargeSeverity int
	  */
	public void setFkLargeSeverity(int newFkLargeSeverity){
		fkLargeSeverity = newFkLargeSeverity;
	}

	/**
	  * Returns the fkLargeSeverity int
	  */
	public int  getFkLargeSeverity(){
		return fkLargeSeverity;
	}

	/**
	  * sets the fkExLargeSeverity int
	  */
	public void setFkExLargeSeverity(int newFkExLargeSeverity){
		fkExLargeSeverity = newFkExLargeSeverity;
	}

	/**
	  * Returns the fkExLargeSeverity int
	  */
	public int  getFkExLargeSeverity(){
		return fkExLargeSeverity;
	}



	/**
	  * Writes this flexknob to the byte stream
	  */
	public void writeflexKnobToStream(DataOutputStream dos,int version) throws Exception {
		// A null string is written as length 0 with no bytes, the same as an empty string. The
		// length is the char count, and writeBytes emits one byte per char, so the two match.
		if (fkName == null) {
			dos.writeInt(0) ;
			dos.writeBytes("") ;
		}
		else {
			dos.writeInt(fkName.length()) ;
			dos.writeBytes(fkName) ;
		}
		dos.writeInt(fkType) ;
		dos.writeInt(fkDefectID) ;
		dos.writeInt(fkValue) ;
		dos.writeInt(fkMin) ;
		dos.writeInt(fkMax) ;
		dos.writeInt(fkEditMode) ;
		if (fkType == 8){
			dos.writeInt(groups);
		}
		// This gate must match the reader's version 652 check.
		if (version >= 652)
		dos.writeInt(imagePlane);
		dos.writeInt(fkMaxSmallBndry) ;
		dos.writeInt(fkMaxMedBndry) ;
		dos.writeInt(fkMaxLargeBndry) ;
		dos.writeInt(fkSmallSeverity) ;
		dos.writeInt(fkMedSeverity) ;
		dos.writeInt(fkLargeSeverity) ;
		dos.writeInt(fkExLargeSeverity) ;
		if (version >= 220) {
			// 220
			dos.writeFloat(fkFloatvalue) ;
			dos.writeFloat(fkFloatmin) ;
			dos.writeFloat(fkFloatmax) ;
			dos.writeInt(fkFloatprecision) ;
			dos.writeInt(fkNumOptions) ;

			// fkOption must be non-null here, and its length must equal fkNumOptions written
			// above.
			for(int i=0; i<fkOption.length; i++) {
				if (fkOption[i] == null) {
					dos.writeInt(0) ;
					dos.writeBytes("") ;
				}
				else {
					dos.writeInt(fkOption[i].length()) ;
					dos.writeBytes(fkOption[i]) ;
				}
			}
		}
		if (version >= 250) {
			// 250

			if (fSValue == null) {
				dos.writeInt(0) ;
				dos.writeBytes("") ;
			}
			else {
				dos.writeInt(fSValue.length()) ;
				dos.writeBytes(fSValue) ;
			}

			if (fSExt == null) {
				dos.writeInt(0) ;
				dos.writeBytes("") ;
			}
			else {
				dos.writeInt(fSExt.length()) ;
				dos.writeBytes(fSExt) ;
			}

			if (fSDir == null) {
				dos.writeInt(0) ;
				dos.writeBytes("") ;
			}
			else {
				dos.writeInt(fSDir.length()) ;
				dos.writeBytes(fSDir) ;
			}
			// fSData must be set whenever version is 250 or higher.
			fSData.writeImageToStream(dos);


		}

			if (version >= 300) {
				if (fileEdit == null) {
					dos.writeInt(0) ;
					dos.writeBytes(""); 
				}
				else {
					dos.writeInt(fileEdit.length()) ;
					dos.writeBytes(fileEdit);
				}
	
				if (fkUnit == null) {
					dos.writeInt(0) ;
					dos.writeBytes("") ;
				}
				else {
					dos.writeInt(fkUnit.length()) ;
					dos.writeBytes(fkUnit) ;	
				}
			}	

			if (((version >= 767) && (version < 780)) || ((version >= 784) && (version < 800))) {
			dos.writeInt(groupID);
		    }

	}


	/**
	  * sets the fkFloatvalue
	  */
	public void setFkFloatvalue(float newFkFloatvalue) {
		fkFloatvalue = newFkFloatvalue;
	}

	/**
	  * Returns the fkFloatvalue
	  */
	public float getFkFloatvalue() {
		return fkFloatvalue;
	}

	/**
	  * sets the fkFloatmin
	  */
	public void setFkFloatmin(float newFkFloatmin) {
		fkFloatmin = newFkFloatmin;
	}

	/**
	  * Returns the fkFloatmin
	  */
	public float getFkFloatmin() {
		return fkFloatmin;
	}

	/**
	  * sets the fkFloatmax
	  */
	public void setFkFloatmax(float newFkFloatmax) {
		fkFloatmax = newFkFloatmax;
	}

	/**
	  * Returns the fkFloatmax
	  */
	public float getFkFloatmax() {
		return fkFloatmax;
	}

	/**
	  * sets the fkFloatprecision
	  */
	public void setFkFloatprecision(int newFkFloatprecision) {
		fkFloatprecision = newFkFloatprecision;
	}

	/**
	  * Returns the fkFloatprecision
	  */
	public int getFkFloatprecision() {
		return fkFloatprecision;
	}

	/**
	  * sets the fkNumOptions
	  */
	public void setFkNumOptions(int newFkNumOptions) {
		fkNumOptions = newFkNumOptions;
	}

	/**
	  * Returns the fkNumOptions
	  */
	public int getFkNumOptions() {
		return fkNumOptions;
	}

	/**
	  * sets the fkOption
	  */
	public void setFkOption(String[] newFkOption) {
		fkOption = newFkOption;
	}

	/**
	  * Returns the fkOption
	  */
	public String[] getFkOption() {
		return fkOption;
	}

	/**
	 * Combines the options array to a string
	 */
	public String convertFKOptionArrayToString() throws Exception {
		// Each option is followed by one space. For example, {"a","b"} gives "a b ". Options
		// containing spaces will not split back to the same array.
		String fkOptionStr = "";
		for(int i = 0 ; i <fkOption.length ; i++) {

			fkOptionStr = fkOptionStr + fkOption[i] + " ";
		}

		return fkOptionStr;
	}

	/**
	 * Populates the options array with separating the strings by space
	 */
	public void convertFKOptionStringToArray(String fkOptionString) throws Exception {
		StringTokenizer token =  new StringTokenizer(fkOptionString," ");
		int index  = 0;
		// The array is sized by fkNumOptions, so set that count first. Fewer tokens leave trailing
		// entries null. Repeated or trailing spaces produce no empty tokens.
		fkOption = new String[fkNumOptions];
		while(token.hasMoreTokens()) {
			String str = token.nextToken();
			fkOption[index] = str;
			index++;
		}

	}


	/**
	  * sets the recipe version
	  */
	public void setRcpVersion(int rcpVersion) {
		this.rcpVersion = rcpVersion;
	}

	// ver250

	public String getFSValue() {
		return fSValue;
	}

	public void setFSValue(String fSValue) {
		this.fSValue = fSValue;
	}

	public String getFSExt() {
		return fSExt;
	}

	public void setFSExt(String newFSExt) {
		this.fSExt = newFSExt;
	}

	public String getFSDir() {
		return fSDir;
	}

	public void setFSDir(String newFSDir) {
		this.fSDir = newFSDir;
	}

	public Image getFSData() {
		return fSData;
	}

	public void setFSData(Image newFSData) {
		this.fSData = newFSData;
	}

	// v300

	/**
	  * Gets the fileEdit
	  */
	public String getFileEdit() {
		return fileEdit;
	}

	/**
	  * Sets the fileEdit
	  */
	public void setFileEdit(String newFileEdit) {
		fileEdit = newFileEdit;
	}

	/**
	  * Gets the fkUnit
	  */
	public String getFKunit() {
		return fkUnit;
	}

	/**
	  * Sets the fkUnit
	  */
	public void setFKunit(String newFKunit) {
		fkUnit = newFKunit;
	}

	/*
	 * This is used for printing flexknob
	 */
	public void printFlexKnob(int version) throws Exception {
		printString("Name" ,fkName) ;
		printInt("Type" ,fkType) ;
		printInt("DefectID" ,fkDefectID) ;
		printInt("Value" ,fkValue);
		printInt("Min" ,fkMin);
		printInt("Max" ,fkMax);
		printInt("EditMode" ,fkEditMode);
		printInt("MaxSmallBnd" ,fkMaxSmallBndry);
		printInt("MaxMedBnd" ,fkMaxMedBndry);
		printInt("MaxLargeBnd" ,fkMaxLargeBndry);
		printInt("SmlSev" ,fkSmallSeverity);
		printInt("MedSev" ,fkMedSeverity);
		printInt("LrgSev" ,fkLargeSeverity);
		printInt("XLrSev" ,fkExLargeSeverity);
		if (version >= 220) {
			// 220
			printFloat("fkFloatvalue" , fkFloatvalue) ;
			printFloat("fkFloatmin" ,fkFloatmin) ;
			printFloat("fkFloatmax" ,fkFloatmax) ;
			printInt("fkFloatprecision" ,fkFloatprecision);
			printInt("fkNumOptions" ,fkNumOptions);
			// fkOption must be non-null for version 220 and higher.
			for(int i=0; i<fkOption.length; i++) {
				printString("fkOption" ,fkOption[i]);
			}
		}
		if (version >= 250) {
			// 250
			printString("fSValue" ,fSValue) ;
			printString("fSExt" ,fSExt) ;
			printString("fSDir" ,fSDir) ;
			// fSData must be set for version 250 and higher.
			fSData.printImages();
			System.out.print("Image ver "+fSData.getImageVersion()+
					" Image width "+fSData.getWidth() + 
					"  Image height " +fSData.getHeight() + "  ");
		}

		if (version >= 300) {
			printString("fileEdit" ,fileEdit);
			printString("fkUnit" ,fkUnit);	
		}
		System.out.println();

	}
	private void printString(String key, String str){
		System.out.print(key);
		System.out.print("  ");
		// A null string prints as length 0, matching the stream layout.
		if (str == null) {
			System.out.print(0);
			System.out.print("  ");
		}
		else {
			System.out.print(str.length());
			System.out.print("  ");
			System.out.print(str);
		}
		System.out.print("  ");
	}
	private void printInt(String key,int dat){
		System.out.print(key);
		System.out.print("  ");
		System.out.print(dat) ;
		System.out.print("  ");
	}

	private void printFloat(String key,float dat){
		System.out.print(key);
		System.out.print("  ");
		System.out.print(dat) ;
		System.out.print("  ");
	}
	/**
	  * @return the fSValue
	  */
	public String getfSValue() {
		return fSValue;
	}
	/**
	  * @param fSValue the fSValue to set
	  */
	public void setfSValue(String fSValue) {
		this.fSValue = fSValue;
	}
	/**
	  * @return the fSExt
	  */
	public String getfSExt() {
		return fSExt;
	}
	/**
	  * @param fSExt the fSExt to set
	  */
	public void setfSExt(String fSExt) {
		this.fSExt = fSExt;
	}
	/**
	  * @return the fSDir
	  */
	public String getfSDir() {
		return fSDir;
	}
	/**
	  * @param fSDir the fSDir to set
	  */
	public void setfSDir(String fSDir) {
		this.fSDir = fSDir;
	}
	/**
	  * @return the fSData
	  */
	public Image getfSData() {
		return fSData;
	}
	/**
	  * @param fSData the fSData to set
	  */
	public void setfSData(Image fSData) {
		this.fSData = fSData;
	}
	/**
	  * @return the fkUnit
	  */
	public String getFkUnit() {
		return fkUnit;
	}
	/**
	  * @param fkUnit the fkUnit to set
	  */
	public void setFkUnit(String fkUnit) {
		this.fkUnit = fkUnit;
	}

	/**
	  * @return the imagePlane
	  */
	public int getImagePlane() {
		return imagePlane;
	}

	/**
	  * @param imagePlane the imagePlane to set
	  */
	public void setImagePlane(int imagePlane) {
		this.imagePlane = imagePlane;
	}

	public int getGroups() {
		return groups;
	}

	public void setGroups(int groups) {
		this.groups = groups;
	}

	public int getGroupID() {
		return groupID;
	}

	public void setGroupID(int groupID) {
		this.groupID = groupID;
	}
}
