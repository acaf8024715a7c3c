/*
 * Holds one KLARF file as a header, a class lookup, an optional image file with its lookup table,
 * a defect list and summary info, and reads or writes them in that fixed order. load hands each
 * section the line that begins it, and each loader returns the header line the next one consumes.
 * toString writes the same sections, using a config property and a remote license to decide
 * whether to add SL map data, while outputFileType selects the format variant. Image data must be
 * loaded or set before updateKlarfDefectImageDataMap or prepareDefectImageMapData, which pass the
 * lookup table to the defect list.
 */
package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.ktutil.EnvironList;
import com.seltetra.klara.common.ktutil.KT9XException;
import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.FileInputStream;
import java.io.LineNumberReader;
import java.util.Properties;
import java.util.Vector;

public class Klarf
{
	KlarfHeader header = new KlarfHeader();
	KlarfClassLookup classLookup = new KlarfClassLookup();
	KlarfDefectList defectList = new KlarfDefectList();
	KlarfSummaryInfo summaryInfo = new KlarfSummaryInfo();
	KlarfImageFile klarfImageFile = null;
	KlarfImageLookupTable imageLookupTable = new KlarfImageLookupTable();
	
	/**
	 * Output format codes stored in outputFileType; section writers compare against them, for
	 * example InspectionTest writes a zero origin for BACKWARD and KLA2550.
	 */
	public static final short  STANDARD = 1;
	public static final short  KLARITY = 2;
	public static final short  KLA2550 = 3;
  public static final short  BACKWARD = 4;
  public static final short  NEWOPTION = 5;
	/**
	 * Defaults to STANDARD until setOutputFileType is called.
	 */
	private short outputFileType=STANDARD;
  private boolean isClientSpecificDataRequired=false;

	public Klarf()
	{
	}

	/**
	 * klarfType is forwarded to every section writer; when it is true, the SL map block is skipped
	 * regardless of license and config.
	 */
	public void toString(StringBuffer sb,boolean klarfType) throws Exception
	{
      boolean isSLMapDataConfigExists = false;
	  boolean isSLMapDataLicenseExists = false;
      
	  header.toString(outputFileType, sb,klarfType);
	
	  classLookup.toString(sb,klarfType);

	  // Any failure here, such as a missing config file or a license check that throws, leaves
	  // both flags false, so SL map output is simply omitted and the write continues.
	  try{
          Properties props = new Properties();
          FileInputStream inFile  = new FileInputStream(EnvironList.getEnv("SYS_CONFIG_BASE_DIR")+ "/config.prop");
          try {
            props.load(inFile);
          } finally {
            inFile.close();
          }
	    // Boolean parsing gives true only for "true" in any letter case, and a missing property
	    // gives false.
	    isSLMapDataConfigExists = new Boolean(props.getProperty("IR.slMapData")).booleanValue();
	    isSLMapDataLicenseExists = KTUtil.peekRemoteLicense("SL_MAP_DATA");
      }
      catch (Exception e){
        isSLMapDataLicenseExists = false;
        isSLMapDataConfigExists = false;
      }

      // The vector from header.addSlMapDataString goes to the defect list; the CustomWaferList and
      // GridSize lines are added only for STANDARD and KLARITY.
      if (isSLMapDataLicenseExists && isSLMapDataConfigExists && !klarfType) {
        defectList.setSLMapLicenseExists(true);
        Vector vector = header.addSlMapDataString();
        defectList.setSlMapData(vector);
        if (outputFileType == STANDARD
            || outputFileType == KLARITY) {
          sb.append("CustomWaferList 1\n");
          sb.append("GridSize \"" + header.getGridSize() + "\"" + " ;\n");
        }
      }
	  // The image file record and lookup table are written only when an image file exists and
	  // client-specific data was requested; the same flag is passed to the defect list next.
	  if(klarfImageFile != null && this.isClientSpecificDataRequired){
	    sb.append(klarfImageFile.toString());
	    sb.append("\n");
	    sb.append(imageLookupTable.toString());
	    sb.append("\n");
	  }
      defectList.setClientSpecificDataRequired(isClientSpecificDataRequired);
	  defectList.toString(sb, classLookup, outputFileType, summaryInfo,imageLookupTable,klarfType);

	  summaryInfo.toString(outputFileType,sb,klarfType);

	}
  public void toCSVString(StringBuffer sb) throws Exception
  {
    header.toCSVString(outputFileType,sb);
  
    
  }
	public String getDefectClassName(int klarfClassNumber) throws Exception
	{
		String defectClassName = classLookup.getClassName(klarfClassNumber);
		return defectClassName;
	}

		public Vector getDefects()
	{
		return defectList.getDefects();
	}

	/**
	 * Each loader consumes lines up to the next section's header and returns that line. An
	 * IMAGEFILENAME line after the class lookup triggers loadImageData, which returns the
	 * DefectRecordSpec line that the defect list expects.
	 */
	public void load(LineNumberReader lnr) throws Exception
	{
		String classLookupHeaderStr;
		String defectRecordSpecHeaderStr;
		String summarySpecHeaderStr=null;

		classLookupHeaderStr = header.load(lnr);
		defectRecordSpecHeaderStr = classLookup.load(lnr, classLookupHeaderStr);
		if(defectRecordSpecHeaderStr.startsWith("IMAGEFILENAME"))
		  defectRecordSpecHeaderStr = loadImageData(lnr, defectRecordSpecHeaderStr);
		summarySpecHeaderStr = defectList.load(lnr, defectRecordSpecHeaderStr);

		summaryInfo.load(lnr, summarySpecHeaderStr);
	}

  public KlarfHeader getKlarfHeader()
  {
		return header;		
  } 

  public KlarfDefectList getKlarfDefectList()
  {
		return defectList;		
  }

  public KlarfSummaryInfo getKlarfSummaryInfo()
  {
		return summaryInfo;		
  }

  public KlarfClassLookup getKlarfClassLookup()
  {
		return classLookup;		
  }

	public void setOutputFileType(short newOutputFileType)
	{
		outputFileType = newOutputFileType;
	}

	public short getOutputFileType()
	{
		return outputFileType;
	}
	
	public KlarfImageFile getKlarfImageFile() {
		return klarfImageFile;
	}
	
	public void setKlarfImageFile(KlarfImageFile klarfImageFile) {
		this.klarfImageFile = klarfImageFile;
	}
	
	public KlarfImageLookupTable getImageLookupTable() {
		return imageLookupTable;
	}
	
	public void setImageLookupTable(KlarfImageLookupTable imageLookupTable) {
		this.imageLookupTable = imageLookupTable;
	}
	
	public void updateKlarfDefectImageDataMap() throws Exception{
		this.defectList.updateKlarfDefectImageDataMap(this.imageLookupTable,this.klarfImageFile);
	}
	
	public void prepareDefectImageMapData() throws Exception{
		this.defectList.prepareDefectImageMapData(this.imageLookupTable);
	}

  public boolean isClientSpecificDataRequired() {
    return isClientSpecificDataRequired;
  }

  public void setClientSpecificDataRequired(boolean clientSpecificDataRequired) {
    isClientSpecificDataRequired = clientSpecificDataRequired;
  }
  
  /**
   * Expects three records in sequence: the IMAGEFILENAME line already read into previousLine, then
   * a non-blank ImageLookUpList line whose parsed rows each push their first two columns into
   * imageLookupTable, and then a DefectRecordSpec line returned to load. A read error becomes
   * KT9XException code 6 with the current line number, and a missing or wrong record throws a
   * plain Exception.
   */
  private String loadImageData(LineNumberReader lnr, String previousLine) throws Exception {
    String summarySpecHeaderStr=null;
    ImageFilenameParser parser = new ImageFilenameParser();
    parser.parse(previousLine);
    klarfImageFile = new KlarfImageFile(parser.getFileName(), parser.getType());
    String imageLookupList = null;
    try{
       imageLookupList = this.readNextLine(lnr);
    }catch(Exception exp) {
      KT9XException excep1 = new KT9XException(6,exp,"Error in line Number "+ lnr.getLineNumber());
      throw excep1;
    }
    if(imageLookupList == null || !imageLookupList.startsWith("ImageLookUpList"))
     throw new Exception("Invalid file. Does not contain the ImageLookUpList Record");
    String[][] lookupData = (new LookupListParser(imageLookupList)).parse();
    for(int i=0; i < lookupData.length; i++)
      imageLookupTable.push(lookupData[i][0], lookupData[i][1]);
    try{
       summarySpecHeaderStr = this.readNextLine(lnr);
    }catch(Exception exp) {
      KT9XException excep1 = new KT9XException(6,exp,"Error in line Number "+ lnr.getLineNumber());
      throw excep1;
    }
    if(summarySpecHeaderStr != null && summarySpecHeaderStr.startsWith("DefectRecordSpec"))
       return summarySpecHeaderStr;
     else
       throw new Exception("Invalid file. Does not contain the DefectRecordSpec Record");
  }

  /**
   * Skips blank and whitespace-only lines, returning the first non-blank line trimmed, or null at
   * the end of the stream.
   */
  private String readNextLine(LineNumberReader lnr) throws Exception {
    String line = null;
    while((line = lnr.readLine()) != null){
      line = line.trim();
      if(line.length() > 0){
        break;
      }
    }
    
    return(line);
  }
  
	/**
	 * Reads the file named by the first argument, fills in class names, marks coordinates mirrored
	 * and prints the output with klarfType true, so the SL map block is never written here.
	 */
	public static void main(String[] argv) throws Exception
	{
		Klarf klarf = new Klarf();
		LineNumberReader lnr = null;
		try
		{
			lnr = KTUtil.createLineNumberReader(argv[0]);
			klarf.load(lnr);
		}
		finally
		{
			if (lnr != null)
					lnr.close();
		}
		// The reader keeps class numbers only; toString writes each defect's class by name.
		for (int i = 0; i < klarf.getDefects().size(); i++)
		{
			KlarfDefect defect = (KlarfDefect) klarf.getDefects().elementAt(i);
			defect.setClassName(klarf.getDefectClassName(defect.getClassNumber()));
		}
      StringBuffer sb = new StringBuffer();
	   Vector v = new Vector();
	   v.addElement("1A");
	   v.addElement("2A");
	   v.addElement("3A");
	   v.addElement("4A");
	   v.addElement("1B");
	   v.addElement("2B");
	   v.addElement("3B");
	   v.addElement("4B");
	   v.addElement("1C");
	   v.addElement("2C");
	   v.addElement("3C");
	   v.addElement("4C");
	   v.addElement("1D");
	   v.addElement("2D");
	   v.addElement("3D");
	   v.addElement("4D");
	   v.addElement("UN");
		klarf.header.setCoordinatesMirrored((short) 1);
		klarf.toString(sb, true);
		System.out.println(sb.toString());
	}
}
