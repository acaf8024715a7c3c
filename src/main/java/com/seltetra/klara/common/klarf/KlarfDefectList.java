/*
 * Holds a file's defect records and writes or reads the DefectRecordSpec and DefectList sections
 * of Klarf text. load parses lines into KlarfDefect objects until it reaches a SummarySpec line,
 * and order sorts the defects by test and then by defect id. toString picks a header layout from
 * the output type, the map flag and any aims data, then appends each defect and, if the flag
 * allows, the slMapData records. The two flags and slMapData are copied onto the defects only
 * while toString runs, so they must be set before it is called.
 */
package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.ktutil.KT9XException;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.ktutil.ParseUtil;

import java.io.LineNumberReader;
import java.util.Vector;

public class KlarfDefectList  {
    /**
     * Public, and order replaces it with a new Vector, so a reference taken from getDefects before
     * ordering no longer sees the list in use.
     */
    public  Vector  defects;   // Vector of KlarfDefect

	private boolean isClientSpecificDataRequired;
	private boolean isSLMapLicenseExists;
	/**
	 * Extra defect records written after the main list, only when the map flag is set.
	 * setSlMapData may set this to null, and toString handles that case.
	 */
	private Vector  slMapData;   // Vector of KlarfDefect
    
    public KlarfDefectList() {
        defects = new Vector();
        isClientSpecificDataRequired = false;
        isSLMapLicenseExists = false;
        slMapData = new Vector();
    }

    /**
     * Prints each pair of indices that hold the same object reference. It compares identity, not
     * field values, and changes nothing.
     */
    void checkSame() {
    System.out.println("checking same");
        
        for (int i = 0; i < defects.size() -1; i++) {
            KlarfDefect di =  (KlarfDefect) defects.elementAt(i);
            
            for (int j = i + 1; j < defects.size(); j++) { 
                KlarfDefect dj =  (KlarfDefect) defects.elementAt(j);
           
                if (di ==  dj) System.out.println(""+i+" "+ j+ " are same");
            }
        }
System.out.println(" finished checking same");

    }

   /**
    * Exchange sort: for each position i, any later defect with a smaller test, or the same test
    * and a smaller defect id, is swapped into slot i. For tests 2,1,1 with ids 4,9,3 the result is
    * (1,3),(1,9),(2,4). Time grows with the square of the defect count.
    */
   public void order() throws Exception {
        Object[] arr = defects.toArray();
                
        for (int i = 0; i < arr.length -1; i++) {
            KlarfDefect di =  (KlarfDefect) arr[i];
            
            for (int j = i + 1; j < arr.length; j++) { 
                KlarfDefect dj =  (KlarfDefect) arr[j];
           
                if (di.getTest() >  dj.getTest() ||
					(di.getTest() ==  dj.getTest() && di.getDefectId() >  dj.getDefectId()) ) {
                    KlarfDefect temp = (KlarfDefect) arr[i];
                    arr[i] = arr[j];
                    arr[j] = temp;
                    // di must be refreshed after the swap so the rest of this pass compares
                    // against the new holder of slot i.
                    di = (KlarfDefect) arr[i];
                }
            }
        }
        
        defects = new Vector();
        
        for (int i = 0; i < arr.length; i++) {
            KlarfDefect dd =  (KlarfDefect) arr[i];
           
            defects.addElement(dd);
        }
    }
    
    public void toString(StringBuffer sb, KlarfClassLookup lookup, 
                         short outputFileType, KlarfSummaryInfo summaryInfo,
                         boolean klarfType) throws Exception {
    	// Passes a null image lookup table to the full overload.
    	toString(sb, lookup, outputFileType, summaryInfo, 
                null, klarfType);
    }


    public void toString(StringBuffer sb, KlarfClassLookup lookup,
            short outputFileType, KlarfSummaryInfo summaryInfo,
            KlarfImageLookupTable imageLookupTable, boolean klarfType) throws Exception {
        // Computed first on every call, and it also prints a line to standard output.
        boolean isAimsDataExisting = isAimsParametesExisting();
        // The header choice reads the output type from the lookup, not the outputFileType
        // argument. The argument only drives the per-defect changes made further down.
        if(isSLMapLicenseExists && !klarfType && (lookup.getOutputFileType() == 2 || lookup.getOutputFileType() == 1))
        {
        	new KlarfDefect();
            if( lookup.getOutputFileType() == 2 )
            {
            	// Type 2 adds a ROUGHBINNUMBER column to the type 1 layout, giving 20 names
            	// against 19. Each name goes through KTUtil.extendString with the width beside it.
            	sb.append("DefectRecordSpec 20 " + "\n");            
            	
            	String str = "";
            	str += KTUtil.extendString( "DEFECTID", 10 );
            	str += KTUtil.extendString( "XREL", 15 );
                str += KTUtil.extendString( "YREL", 15 );
                str += KTUtil.extendString( "XINDEX", 8 );
                str += KTUtil.extendString( "YINDEX", 8);
                str += KTUtil.extendString( "XSIZE", 15 );
            	str += KTUtil.extendString( "YSIZE", 15 );
            	str += KTUtil.extendString( "DEFECTAREA", 15 );
            	str += KTUtil.extendString( "DSIZE", 15 );
            	str += KTUtil.extendString( "CLASSNUMBER", 15 );
            	str += KTUtil.extendString( "ROUGHBINNUMBER", 18 );
            	str += KTUtil.extendString( "TEST", 10 );
            	str += KTUtil.extendString( "EVENTTYPE", 10 );
                str += KTUtil.extendString( "MEASTYPE", 25 );
                str += KTUtil.extendString( "MEAN", 15 );
            	str += KTUtil.extendString( "MIN", 15 );
            	str += KTUtil.extendString( "MAX", 15 );
            	str += KTUtil.extendString( "SIGMA", 15 );
            	str += KTUtil.extendString( "IMAGECOUNT", 12 );
            	str += KTUtil.extendString( "IMAGELIST", 10 );
            	
            	sb.append(str + ";\n");
            }
            else if( lookup.getOutputFileType() == 1 )
            {
            	sb.append("DefectRecordSpec 19 " + "\n");            
            	
            	String str = "";
            	str += KTUtil.extendString( "DEFECTID", 10 );
            	str += KTUtil.extendString( "XREL", 15 );
                str += KTUtil.extendString( "YREL", 15 );
                str += KTUtil.extendString( "XINDEX", 8 );
                str += KTUtil.extendString( "YINDEX", 8);
                str += KTUtil.extendString( "XSIZE", 15 );
            	str += KTUtil.extendString( "YSIZE", 15 );
            	str += KTUtil.extendString( "DEFECTAREA", 15 );
            	str += KTUtil.extendString( "DSIZE", 15 );
            	str += KTUtil.extendString( "CLASSNUMBER", 15 );
            	str += KTUtil.extendString( "TEST", 10 );
            	str += KTUtil.extendString( "EVENTTYPE", 10 );
                str += KTUtil.extendString( "MEASTYPE", 25 );
                str += KTUtil.extendString( "MEAN", 15 );
            	str += KTUtil.extendString( "MIN", 15 );
            	str += KTUtil.extendString( "MAX", 15 );
            	str += KTUtil.extendString( "SIGMA", 15 );
            	str += KTUtil.extendString( "IMAGECOUNT", 12 );
            	str += KTUtil.extendString( "IMAGELIST", 10 );
            	
            	sb.append(str + ";\n");               
            }
        } 
        else if (isAimsDataExisting && isClientSpecificDataRequired) {
            
            // Used only when the map branch was not taken, at least one defect reports aims data
            // and client-specific data was requested. It lists 16 columns.
            sb.append("DefectRecordSpec 16 DEFECTID   XREL   YREL   XINDEX   YINDEX   XSIZE  YSIZE  DEFECTAREA  DSIZE   CLASSNUMBER   TEST   AIMSCLASSIFICATION   AIMSTESTINDEX   AIMSSCORE  IMAGECOUNT   IMAGELIST ;\n");
        }
        
        else {


        // In the default case the 14-column layout with ROUGHBINNUMBER is used for lookup output
        // type 2 when klarfType is false; otherwise the 13-column layout is used.
        if (lookup.getOutputFileType() == 2 && !klarfType) {
           sb.append("DefectRecordSpec 14 DEFECTID   XREL   YREL   XINDEX   YINDEX   XSIZE  YSIZE  DEFECTAREA  DSIZE   CLASSNUMBER    ROUGHBINNUMBER   TEST   IMAGECOUNT   IMAGELIST ;\n");
        } else {
             sb.append("DefectRecordSpec 13 DEFECTID   XREL   YREL   XINDEX   YINDEX   XSIZE  YSIZE  DEFECTAREA  DSIZE   CLASSNUMBER   TEST   IMAGECOUNT   IMAGELIST ;\n");
        }
        }      
        // With no defects the list closes at once: slMapData is not written even when the map flag
        // is set, and summaryInfo receives nothing.
        if (defects.size() == 0) {
          
           sb.append("DefectList ;\n");
           
           return;
        } 
        
         
        sb.append("DefectList\n");
        
        for (int i = 0; i < defects.size(); i++) {
            KlarfDefect defect = (KlarfDefect) defects.elementAt(i);
            // Each defect is counted into the summary as it is written, so a second toString with
            // the same summaryInfo calls addDefect for it again.
            summaryInfo.addDefect(defect);

            // These changes are made to the stored defects themselves. Output types 3 and 4
            // renumber the ids 1..n in current list order, so a later call to order sees the new
            // values.
            if ((outputFileType == 3) ||
                (outputFileType == 4)) {
                
                // single test and sequential defect ids for these output types
                defect.setTest(1);
                defect.setDefectId(i + 1);
            }

            // This also lasts: XIndex and YIndex become 0 on the defect objects.
            if ((outputFileType == 2)&& !klarfType) {
                
                defect.setXIndex(0);
                defect.setYIndex(0);
            }
            // Copied onto each defect just before it writes, overwriting whatever values the
            // defect held.
            defect.setClientSpecificDataRequired(isClientSpecificDataRequired);
            defect.setSLMapLicenseExists(isSLMapLicenseExists);
            defect.toString(sb,lookup,imageLookupTable, klarfType);
            
            // The " ;" terminator goes after the last defect only when no map records are pending;
            // otherwise the map loop below writes it after its last record.
            if (i == defects.size() -1) {
            	if( slMapData == null || slMapData.size() == 0  )
            		sb.append(" ;\n");
            	else
            		sb.append(" \n");
            } else sb.append(" \n");
        }
        
        // Same condition as the header choice, so map records appear only under the 19- or
        // 20-column header.
        if( isSLMapLicenseExists && !klarfType && (lookup.getOutputFileType() == 2 || lookup.getOutputFileType() == 1 ))
        {
        	// The null test inside the loop condition means a null slMapData just skips the loop.
        	for( int i = 0; slMapData != null && i < slMapData.size(); i++ )
            {
            	KlarfDefect defect = (KlarfDefect) slMapData.elementAt(i);
            	defect.setSLMapLicenseExists(isSLMapLicenseExists);
            	defect.toStringForSLMapData(sb, lookup, klarfType);
            	
            	if ( i == slMapData.size()-1)
                    sb.append(" ;\n");
                else sb.append(" \n");
            }
        }
        
              
    }

    /**
     * Stops at the first defect that reports aims data; an empty list gives false.
     */
    private boolean isAimsParametesExisting() {
        boolean isExisting = false;
        
        for(int i = 0; i < defects.size() && !isExisting; i++) {
            KlarfDefect defect = (KlarfDefect) defects.elementAt(i);
            
            isExisting  = defect.isAimsDataExisting();
        }
        
        System.out.println("isAimsParametesExisting: " + isExisting);
        
        return isExisting;
    }
    
    /**
     * Writes one header line naming 11 columns, then one line per defect whose content comes from
     * KlarfDefect.toCSVString.
     */
    public void toCSVString(StringBuffer sb) {
        
        sb.append("Wafer DefectID,   Reticle DefectID,   Wafer X, Wafer Y, Reticle X, Reticle Y, Wafer XSize, Wafer YSize, Retice XSize, Reticle YSize, ClassName\n");
        
        for (int i = 0; i < defects.size(); i++) {
            KlarfDefect defect = (KlarfDefect) defects.elementAt(i);

            defect.toCSVString(sb);
            sb.append("\n");
           
        }
    }
    
    public Vector getDefects() {
       return  defects;
    }

    /**
     * Reads the lines that follow the DefectRecordSpec header. parseDefectRecordSpec turns that
     * header into column identifiers, which tell each KlarfDefect how to read its fields. Returns
     * the SummarySpec line so the caller can go on from there; reaching the end of input first
     * throws.
     */
    public String load(LineNumberReader lnr, String defectRecordSpecHeaderStr) throws Exception {
        
	int[] colIdentifiers = KlarfDefect.parseDefectRecordSpec(defectRecordSpecHeaderStr);
        Log.out(5, "Reading the Klarf Defect List");
        String s = null;

        while ((s = lnr.readLine()) != null) {
            int lineNo = lnr.getLineNumber();
            s = s.trim();

            if (s.equals("")) continue;

	    s = ParseUtil.removeTrailingSemiColon(s);

            // The second emptiness check catches lines left empty by removeTrailingSemiColon.
            if (s.trim().equals("")) continue;

            // A line starting with DefectList is skipped whole, so any values on that same line
            // are not parsed.
            if (s.startsWith("DefectList")) {
                continue;
              
            } else if (s.startsWith("SummarySpec")) {
                
                Log.out(5, "Finished Reading the Klarf Defect List");
                return s;
            }
        
            try {
                // The line number is taken from the reader before trimming. Any parse failure is
                // wrapped with that number and ends loading, and the defects already added stay in
                // the list.
                KlarfDefect defect = new KlarfDefect(s, colIdentifiers, lineNo);
                defects.addElement(defect);
            }
            catch (Exception excep) {
                KT9XException excep1 = new KT9XException(6, excep, "Error in line Number " + lineNo);
                throw excep1; 
            }
        }

        throw new Exception("Invalid file. Does not contain the Summary Spec Record");
    }
	
   /**
    * Each defect updates its own image maps in list order. The first failure stops the walk, and
    * the earlier defects stay updated.
    */
   public void updateKlarfDefectImageDataMap(KlarfImageLookupTable klarfImageLookup, KlarfImageFile klarfImageFile) throws Exception
   {
	   for (int i = 0; i < defects.size(); i++) 
       {
		   KlarfDefect defect = (KlarfDefect)defects.elementAt(i);
		   defect.updateKlarfDefectImageDataMap(klarfImageLookup, klarfImageFile);
       }
   }
	
   public void prepareDefectImageMapData(KlarfImageLookupTable imageLookupTable) throws Exception
   {
	   // Numbering starts at 1 and runs across the defects in list order, giving the images one
	   // shared sequence. Calling order beforehand changes which defects get the lower numbers.
	   int imageIndex = 1;
	   
	   for (int i = 0; i < defects.size(); i++) 
       {
		   KlarfDefect defect = (KlarfDefect)defects.elementAt(i);
		   imageIndex = defect.prepareDefectImageMapData(imageLookupTable, imageIndex);
       }
   }
   public void setClientSpecificDataRequired(boolean isClientSpecificDataRequired) {
        this.isClientSpecificDataRequired = isClientSpecificDataRequired;
    }

    /**
     * @return the isSLMapLicenseExists
     */
    public boolean isSLMapLicenseExists() {
        return isSLMapLicenseExists;
    }

    /**
     * @param isSLMapLicenseExists the isSLMapLicenseExists to set
     */
    public void setSLMapLicenseExists(boolean isSLMapLicenseExists) {
        this.isSLMapLicenseExists = isSLMapLicenseExists;
    }

    /**
     * @param slMapData the slMapData to set
     */
    public void setSlMapData(Vector slMapData) {
        this.slMapData = slMapData;
    }


}
