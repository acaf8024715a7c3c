/*
 * Holds one defect record. A text line is parsed into it using the column identifiers that
 * parseDefectRecordSpec derives from the record-spec header. It can be written back out as a
 * space-separated row, a fixed-width inspect row (with a separate SLMap layout when
 * isSLMapLicenseExists is set and the output type allows), a CSV row, or, through
 * toStringForSLMapData, a row with event type, measurement type and mean/min/max/sigma. Image
 * references are kept as the raw imageList text and, for the braced "Images ..." form or when
 * added through addImageData/addImagesData, as a KlarfDefectImageDataMapCollection. Before
 * writing, toString calls prepareMappingStrings, which rewrites image type strings from a lookup
 * table when client-specific data is enabled. The written class number is resolved at output time
 * from className through the class lookup or DefectType tables, not taken from the parsed
 * classNumber field.
 */
package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.ktutil.Format;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.objlayerSLX.AimsTestMap;
import com.seltetra.klara.common.objlayerSLX.ApplicationManager;
import com.seltetra.klara.common.objlayerSLX.DefectType;

import java.text.DecimalFormat;
import java.util.StringTokenizer;

/**
 * Fields keep their Java defaults (zero or null) when a column is absent from the spec or the
 * line; defectuId alone starts at -1.
 */
public class KlarfDefect {
    // Enum values for inspect column names.
    public static final int DEFECTID = 0;
    public static final int X = 1;
    public static final int Y = 2;
    public static final int XREL = 3;
    public static final int YREL = 4;
    public static final int XINDEX = 5;
    public static final int YINDEX = 6;
    public static final int XSIZE = 7;
    /**
     * EVENTTYPE through SIGMA are never produced by parseDefectRecordSpec. Their fields are filled
     * only through setters and are written only by toStringForSLMapData.
     */
    public static final int YSIZE = 8;
    public static final int DEFECTAREA = 9;
    public static final int DSIZE = 10;
    public static final int CLASSNUMBER = 11;
    public static final int TEST = 12;
    public static final int IMAGECOUNT = 13;
    public static final int IMAGELIST = 14;
    public static final int CLUSTERNUMBER = 15;
    public static final int REVIEWSAMPLE = 16;
    public static final int ROUGHBINNUMBER = 17;
    public static final int FINEBIN = 18;
    public static final int DEFECTUID = 19;
    public static final int AIMS_CLASSIFICATION = 20;
    public static final int AIMS_TEST_INDEX = 21;
    public static final int AIMS_SCORE = 22;
    public static final int EVENTTYPE = 23;
    public static final int MEASTYPE = 24;
    public static final int MEAN = 25;
    public static final int MIN = 26;
    public static final int MAX = 27;
    public static final int SIGMA = 28;

    private int defectId;
    /**
     * xRel and yRel are filled from Float.parseFloat, so a parsed value carries float precision:
     * "0.1" is stored as 0.10000000149011612. The exact source text is kept in xRelStr and
     * yRelStr.
     */
    private double xRel;
    private double yRel;
    private int xIndex;
    private int yIndex;
    private double xSize;
    private double ySize;
    private double defectArea;
    private double dSize;
    private int test;
    private int imageCount;
    /**
     * Set by setImageCount and setImageListCount but not by the parsing constructor. The inspect
     * layouts print it before imageList when no mapped image text is written.
     */
    private int imageListCount;
    /**
     * Not set by the parsing constructor. Output types 2 and 5 call trim on it in toString, so
     * there it has to be non-null before writing.
     */
    private String className;
    /**
     * Receives the CLASSNUMBER column and setClassNumber, but toString writes a separately
     * computed class number instead of this field.
     */
    private int classNumber;
    private String imageList;
    /**
     * Stays -1 until a DEFECTUID column or setDefectuId provides a value.
     */
    private int defectuId = -1;
    private int aimsClassification;
    private int aimsTestIndex;
    private float aimsScore;
    /**
     * Doubles as the AIMS flag: isAimsDataExisting is true exactly when this is non-null, and that
     * gates the AIMS columns on output.
     */
    private String aimsTestName;
    /**
     * With only '#' digits, DecimalFormat prints at most three decimals and drops trailing zeros
     * and a zero integer part: 12.34567 gives "12.346" and 0.5 gives ".5". The instance is static
     * and shared by all defects.
     */
    private static final String aimsScoreFormatStr = "######.###";
    private static final DecimalFormat aimsScoreFormat = new DecimalFormat(aimsScoreFormatStr);
    /**
     * Null unless the line used the braced "Images" form, or addImageData, addImagesData or
     * setImagesData supplied it. In the space-separated layout its presence alone switches output
     * from imageList to the collection's text. In the inspect layouts that switch also needs
     * isClientSpecificDataRequired.
     */
    private KlarfDefectImageDataMapCollection imagesData;
    /**
     * While false, prepareMappingStrings does nothing, and the inspect layouts leave out the AIMS
     * columns and the mapped image text.
     */
    private boolean isClientSpecificDataRequired = false;
    private String xRelStr;
    private String yRelStr;
    /**
     * Looked up in DefectType.CLASSIFICATION_TABLE only for output type 2 inspect rows, where the
     * result fills the extra class-number column.
     */
    private String roughBinName;
    private int roughBinNumber;
    private int eventType;
    private String measType;
    private double mean;
    private double min;
    private double max;
    private double sigma;
    
    /**
     * Public, and also exposed through setSLMapLicenseExists. When true and the output type is 1
     * or 2, the inspect layout switches to the extendString-based column widths.
     */
    public boolean isSLMapLicenseExists = false;

    public KlarfDefect() {
    }

    /**
     * Passes no image lookup table, so prepareMappingStrings returns at once and image entries
     * keep their current type strings.
     */
    public void toString(StringBuffer sb, KlarfClassLookup lookup,
            boolean klarfType) throws Exception {      
        toString(sb, lookup, null, klarfType);
    }

    /**
     * Appends one row to sb: klarfType selects the space-separated layout; otherwise
     * isSLMapLicenseExists and the lookup's output file type choose an inspect layout. The class
     * number is resolved first, because the chosen path depends on the same output type and may
     * consult the standalone setting.
     */
    public void toString(StringBuffer sb, KlarfClassLookup lookup,
            KlarfImageLookupTable imageDataLookup, boolean klarfType)
            throws Exception {
    	
        // newClassNumber is the value written in the class column. The local classNumber shadows
        // the field and stays 0 except for output type 2 inspect rows, where it fills the extra
        // column.
        int newClassNumber = 0;
        int classNumber = 0;
        
		// For output type 2 inspect rows, both className and roughBinName have to be in
		// CLASSIFICATION_TABLE, because each entry is converted with toString and parsed as an
		// int. Example: a table value of 1 for className gives 1 when standalone and 1001
		// otherwise.
		if (lookup.getOutputFileType() == 2 && !klarfType) {
			
			newClassNumber = Integer.parseInt(DefectType.CLASSIFICATION_TABLE
					.get(className.trim()).toString());
			
			if (!ApplicationManager.getInstance().isStandalone()) {
				// Adjust the class number to fall in the SLX workflow specific class number range.
            	// 1 -> 1001
            	newClassNumber += 1000;
			}

			classNumber = Integer.parseInt(DefectType.CLASSIFICATION_TABLE
					.get(roughBinName.trim()).toString());
			
        } else if(lookup.getOutputFileType() == 5){
        	
        	// For output type 5 the SLX system id is tried first. Only if that throws is the table
        	// consulted, and a name absent from the table falls back to lookup.getIdx without the
        	// 1000 offset.
        	try {
				newClassNumber = DefectType.getSLXSystemDefectClassId(className.trim());
			} catch (Exception e) {
				Object tableId = DefectType.CLASSIFICATION_TABLE.get(className.trim());
				newClassNumber = tableId == null ? lookup.getIdx(className) : Integer.parseInt(tableId.toString());
				
				if (tableId != null && !ApplicationManager.getInstance().isStandalone()) {
					// Adjust the class number to fall in the SLX workflow specific class number range.
	            	// 1 -> 1001
	            	newClassNumber += 1000;
				}
			}
        	
        } else {

            // Every other output type, and type 2 when klarfType is true, uses the lookup's index
            // for className.
            newClassNumber = lookup.getIdx(className);
        }
        
        // Fields are separated by single spaces, and doubles are formatted with %8.3f and then
        // trimmed, so 12.5 becomes "12.500". Because the imageCount field already ends with a
        // space, two spaces precede imageListCount.
        if (klarfType) {
            Format format83f = new Format("%8.3f");
            String result = "";
            result += defectId + " ";
            result += format83f.format(xRel).trim() + " ";
            result += format83f.format(yRel).trim() + " ";
            result += xIndex + " ";
            result += yIndex + " ";
            result += format83f.format(xSize).trim() + " ";
            result += format83f.format(ySize).trim() + " ";
            result += format83f.format(defectArea).trim() + " ";
            result += format83f.format(dSize).trim() + " ";
            result += newClassNumber + " ";
            result += test + " ";
            result += imageCount + " ";

            // Mapping runs before imagesData.toString so the row carries the lookup's type
            // strings. In this layout imagesData is written whenever it is present, whatever
            // isClientSpecificDataRequired holds.
            prepareMappingStrings(imageDataLookup);

            result += " " + imageListCount + " "
                    + (imagesData == null ? imageList : imagesData.toString());

            sb.append(result);

        } else {

            Format format5d = new Format("%5d");
            Format format83f = new Format("%8.3f");
            String result = "";
            
            // This layout widens every column with KTUtil.extendString instead of
            // extendStringAtBeg. After the test column it writes constant "0" and "NA" values in
            // 10-, 25- and 15-wide fields, the same widths toStringForSLMapData uses for event
            // type, measurement type and the four statistics.
            if(isSLMapLicenseExists 
            		&& !klarfType && (lookup.getOutputFileType() == 2 || lookup.getOutputFileType() == 1)){
            	result += KTUtil.extendString(Integer.toString(defectId),10);
                result += decorateSLMapData(xRel, format83f, 15);
                result += decorateSLMapData(yRel, format83f, 15);
                result += KTUtil.extendString(Integer.toString(xIndex),8);
                result += KTUtil.extendString(Integer.toString(yIndex),8);
                result += decorateSLMapData(xSize, format83f, 15);
                result += decorateSLMapData(ySize, format83f, 15);
                result += decorateSLMapData(defectArea, format83f, 15);
                result += decorateSLMapData(dSize, format83f, 15);
                result += KTUtil.extendString(Integer.toString(newClassNumber),15);
                
                // The extra 18-wide column carries the rough-bin class number resolved above. It
                // is present only for output type 2, matching toStringForSLMapData.
                if (lookup.getOutputFileType() == 2) {
                    result += KTUtil.extendString(Integer.toString(classNumber),18);
                }
                result += KTUtil.extendString(Integer.toString(test),10);
                result += KTUtil.extendString("0",10);
                result += KTUtil.extendString("0",25);
                result += KTUtil.extendString("NA",15);
                result += KTUtil.extendString("NA",15);
                result += KTUtil.extendString("NA",15);
                result += KTUtil.extendString("NA",15);
                
                // The three AIMS columns appear only when aimsTestName is set and client-specific
                // data is requested. The score goes through the shared three-decimal
                // DecimalFormat.
                if (isAimsDataExisting() && isClientSpecificDataRequired) {
                    result += KTUtil.extendString(Integer.toString(aimsClassification), 10);
                    result += KTUtil.extendString((aimsTestName == null ? "" : aimsTestName), 30);
                    result += KTUtil.extendString(aimsScoreFormat.format(aimsScore), 30);
                }

                result += KTUtil.extendString(Integer.toString(imageCount),12);

                prepareMappingStrings(imageDataLookup);

                // Add some space prior to Image count for Inspect data files.
                result += "        " + (imagesData != null && isClientSpecificDataRequired            		
                		? imagesData.toString()
                        : imageListCount + "        " + imageList);

            }else{
	        	
	        	// Integers are formatted with %5d and widened to 10 characters; doubles use %8.3f
	        	// and 20 characters, both through extendStringAtBeg.
	        	result += decorate(defectId, format5d, 10);
	            result += decorate(xRel, format83f, 20);
	            result += decorate(yRel, format83f, 20);
	            result += decorate(xIndex, format5d, 10);
	            result += decorate(yIndex, format5d, 10);
	            result += decorate(xSize, format83f, 20);
	            result += decorate(ySize, format83f, 20);
	            result += decorate(defectArea, format83f, 20);
	            result += decorate(dSize, format83f, 20);
	            result += decorate(newClassNumber, format5d, 10);
	            
	            if (lookup.getOutputFileType() == 2) {
	                result += decorate(classNumber, format5d, 10);
	            }
	
	            result += decorate(test, format5d, 10);
	
	            if (isAimsDataExisting() && isClientSpecificDataRequired) {
	                result += decorate(aimsClassification, format5d, 10);
	                result += KTUtil.extendStringAtBeg((aimsTestName == null ? "" : aimsTestName), 30);
	                result += KTUtil.extendStringAtBeg(aimsScoreFormat.format(aimsScore), 30);
	            }
	
	            result += decorate(imageCount, format5d, 10);
	
	            prepareMappingStrings(imageDataLookup);
	
	            // Add some space prior to Image count for Inspect data files.
	            result += "        " + (imagesData != null && isClientSpecificDataRequired
	                            ? imagesData.toString()
	                            : imageListCount + "        " + imageList);
            }
            sb.append(result);
        }
    }

    /**
     * Writes ten comma-separated fields and then className, with no comma after it. defectId, the
     * xRel/yRel pair and the xSize/ySize pair each appear twice, and doubles use two decimals
     * (%8.2f) in 20-wide fields.
     */
    public void toCSVString(StringBuffer sb) {
        Format format5d = new Format("%5d");
        Format format82f = new Format("%8.2f");
        String result = "";

        result += decorate(defectId, format5d, 10) + ",";
        result += decorate(defectId, format5d, 10) + ",";
        result += decorate(xRel, format82f, 20) + ",";
        result += decorate(yRel, format82f, 20) + ",";
        result += decorate(xRel, format82f, 20) + ",";
        result += decorate(yRel, format82f, 20) + ",";
        result += decorate(xSize, format82f, 20) + ",";
        result += decorate(ySize, format82f, 20) + ",";
        result += decorate(xSize, format82f, 20) + ",";
        result += decorate(ySize, format82f, 20) + ",";
        result += className;

        sb.append(result);
    }

    /**
     * The two decorate overloads format the value and then widen it with extendStringAtBeg.
     * decorateSLMapData below differs only in using extendString.
     */
    private String decorate(int val, Format format, int totalLen) {
        String result = format.format(val);
        result = KTUtil.extendStringAtBeg(result, totalLen);
        return result;
    }

    private String decorate(double val, Format format, int totalLen) {
        String result = format.format(val);
        result = KTUtil.extendStringAtBeg(result, totalLen);
        return result;
    }

    /**
     * Returns one identifier per declared column, in order. Example: "DefectRecordSpec 3 DEFECTID
     * XREL FOO" gives {0, 3, -1}. Unknown names map to -1, which the parsing constructor skips,
     * and tokens beyond the declared count are never read.
     */
    public static int[] parseDefectRecordSpec(String defectSpec) throws Exception {
        String token;

        // Parse off tagname and number of columns from the call
        StringTokenizer tok = new StringTokenizer(defectSpec, " ,\n");

        // An empty spec makes this nextToken throw NoSuchElementException rather than the
        // Exception below.
        token = tok.nextToken(); // tag name
        if (!tok.hasMoreTokens())
            throw new Exception("Invalid DefectRecordSpec");
        token = tok.nextToken(); // num columns

        // Create and populate array of column names
        int numColumns = Integer.parseInt(token);
        int[] colIdentifiers = new int[numColumns];
        for (int i = 0; i < numColumns; i++) {
            if (!tok.hasMoreTokens())
                throw new Exception(
                        "Not enough column names in the Defect Record Spec");
            String colName = tok.nextToken();
            // The core names must match exactly in upper case, while the three AIMS names are
            // compared ignoring case.
            if (colName.equals("DEFECTID"))
                colIdentifiers[i] = DEFECTID;
            else if (colName.equals("DEFECTUID"))
                colIdentifiers[i] = DEFECTUID;
            else if (colName.equals("X"))
                colIdentifiers[i] = X;
            else if (colName.equals("Y"))
                colIdentifiers[i] = Y;
            else if (colName.equals("XREL"))
                colIdentifiers[i] = XREL;
            else if (colName.equals("YREL"))
                colIdentifiers[i] = YREL;
            else if (colName.equals("XINDEX"))
                colIdentifiers[i] = XINDEX;
            else if (colName.equals("YINDEX"))
                colIdentifiers[i] = YINDEX;
            else if (colName.equals("XSIZE"))
                colIdentifiers[i] = XSIZE;
            else if (colName.equals("YSIZE"))
                colIdentifiers[i] = YSIZE;
            else if (colName.equals("DEFECTAREA"))
                colIdentifiers[i] = DEFECTAREA;
            else if (colName.equals("DSIZE"))
                colIdentifiers[i] = DSIZE;
            else if (colName.equals("CLASSNUMBER"))
                colIdentifiers[i] = CLASSNUMBER;
            else if (colName.equals("TEST"))
                colIdentifiers[i] = TEST;
            else if (colName.equals("IMAGECOUNT"))
                colIdentifiers[i] = IMAGECOUNT;
            else if (colName.equals("IMAGELIST"))
                colIdentifiers[i] = IMAGELIST;
            else if (colName.equals("CLUSTERNUMBER"))
                colIdentifiers[i] = CLUSTERNUMBER;
            else if (colName.equals("REVIEWSAMPLE"))
                colIdentifiers[i] = REVIEWSAMPLE;
            else if (colName.equals("ROUGHBINNUMBER"))
                colIdentifiers[i] = ROUGHBINNUMBER;
            else if (colName.equals("FINEBIN"))
                colIdentifiers[i] = FINEBIN;
            else if (colName.equalsIgnoreCase("AIMSClassification"))
                colIdentifiers[i] = AIMS_CLASSIFICATION;
            else if (colName.equalsIgnoreCase("AIMSTestIndex"))
                colIdentifiers[i] = AIMS_TEST_INDEX;
            else if (colName.equalsIgnoreCase("AIMSScore"))
                colIdentifiers[i] = AIMS_SCORE;
            else
                colIdentifiers[i] = -1;
        }

        return colIdentifiers;
    }

    /**
     * Splits the line on whitespace and matches tokens to colIdentifiers by position. An
     * identifier of -1, or one with no case below (X, Y, CLUSTERNUMBER, REVIEWSAMPLE,
     * ROUGHBINNUMBER, FINEBIN), uses up its token without storing it.
     */
    KlarfDefect(String line, int[] colIdentifiers, int lineNumber)
            throws Exception {

        StringTokenizer tok = new StringTokenizer(line);
        String temp;
        int count = 0;
        int columnId;

        while (tok.hasMoreTokens()) {
            count++;
            temp = tok.nextToken();
            // count keeps rising past the spec, so trailing tokens are drained without indexing
            // beyond the array.
            if (count > colIdentifiers.length)
                continue;
            // Tokens taken by the image readers below do not advance count, so the column after
            // IMAGELIST lines up with the token that follows the whole image list.
            columnId = colIdentifiers[count - 1];

            switch (columnId) {
            case DEFECTID:
                defectId = Integer.parseInt(temp);
                break;
            case XREL:
                xRel = Float.parseFloat(temp);
                xRelStr = temp;
                break;
            case YREL:
                yRel = Float.parseFloat(temp);
                yRelStr = temp;
                break;
            case XINDEX:
                xIndex = Integer.parseInt(temp);
                break;
            case YINDEX:
                yIndex = Integer.parseInt(temp);
                break;
            case XSIZE:
                xSize = Float.parseFloat(temp);
                break;
            case YSIZE:
                ySize = Float.parseFloat(temp);
                break;
            case DEFECTAREA:
                defectArea = Float.parseFloat(temp);
                break;
            case DSIZE:
                dSize = Float.parseFloat(temp);
                break;
            case CLASSNUMBER:
                classNumber = Integer.parseInt(temp);
                break;
            case TEST:
                test = Integer.parseInt(temp);
                break;
            case IMAGECOUNT:
                imageCount = Integer.parseInt(temp);
                break;
            case IMAGELIST:
                imageList = temp.trim();
                // The braced "Images ..." form is read up to the first token ending in "}" or "};",
                // or to the end of the line. It is then parsed into imagesData as index/string
                // pairs.
                if (imageList.startsWith("Images")) {
                    imagesData = new KlarfDefectImageDataMapCollection();

                    // imageList keeps the complete raw text, client name included, while only the
                    // parsed pairs go into imagesData.
                    imageList = readImagesDataFully(imageList, tok);
                    String images = imageList;
                    // Client form { WriterClientName/CCD123; 1 21; 2 22; }: the client name is
                    // skipped and each ';' inside the braces separates pairs like ','.
                    int brace = images.indexOf('{');
                    int semi = images.indexOf(';');
                    // Example: "Images { W/C1; 1 21; 2 22; }" becomes "Images { 1 21, 2 22, }".
                    // Text with no ';' between the first '{' and the last '}' is parsed unchanged.
                    if (brace >= 0 && semi > brace && semi < images.lastIndexOf('}'))
                        images = images.substring(0, brace + 1) + images.substring(semi + 1).replace(';', ',');
                    ImagesParser parser = new ImagesParser(images);

                    Object[][] parsedData = parser.parse();
                    // Each pair's first element is rendered as text and parsed as an int image
                    // index; the second is stored in its string form.
                    for (int i = 0; i < parsedData.length; i++) {
                        imagesData.push(
                                Integer.parseInt(parsedData[i][0] + ""),
                                parsedData[i][1] + "");
                    }
                } else {
                    // The plain form is a count followed by twice that many tokens, all read by
                    // readImageList. Too few tokens make nextToken throw NoSuchElementException.
                    int imgCount = Integer.parseInt(imageList);
                    imageList = readImageList(imgCount, tok);
                }
                break;
            case DEFECTUID:
                defectuId = Integer.parseInt(temp);
                break;
            case AIMS_CLASSIFICATION:
                aimsClassification = new Integer(temp);
                break;
            case AIMS_TEST_INDEX:
                // The token is never null, so isAimsDataExisting is always true here and the test
                // index is always looked up in AimsTestMap.
                aimsTestName = temp;
                if (isAimsDataExisting())
                    aimsTestIndex = AimsTestMap.getInstance().getTestIndex(
                            aimsTestName);
                break;
            case AIMS_SCORE:
                aimsScore = new Float(temp);
                break;
            }
        }
    }

    /**
     * xRelStr holds the original XREL token text and stays null unless the parsing constructor or
     * the setter fills it.
     */
    public String getxRelStr() {
        return xRelStr;
    }

    public void setxRelStr(String xRelStr) {
        this.xRelStr = xRelStr;
    }

    public String getyRelStr() {
        return yRelStr;
    }

    public void setyRelStr(String yRelStr) {
        this.yRelStr = yRelStr;
    }

    /**
     * Read List of image text in image file. Also include the
     *               count. For e.g. 7 1 77 2 77 3 77 4 77 5 77 6 77 7 77
     *
     * @param imgCount
     *            - Number of images.
     * @param tok -
     *            StringTokenizer.
     */
    private String readImageList(int imgCount, StringTokenizer tok) {

        StringBuffer buffer = new StringBuffer();
        // Append the count.
        buffer.append(imgCount);

        String tmp = null;

        // We need to read twice the count values as in a scenario like
        // 7 1 77 2 77 3 77 4 77 5 77 6 77 7 77
        // 1 77 2 77 3 77 4 77 5 77 6 77 7 77 -> There are these many values
        // following the count.

        int total = imgCount * 2;

        // Example: imgCount 2 followed by the tokens "1 77 2 77" returns "2 1 77 2 77". A count of
        // 0 returns just "0" and consumes nothing.
        for (int i = 0; i < total; i++) {
            tmp = tok.nextToken().trim();
            buffer.append(" ");
            buffer.append(tmp);
        }

        return buffer.toString();
    }

    /**
     * This method reads the entire data fully. Of format { WriterClientName/
     * CCD123; 1 21; 2 22; 3 22; } (For e.g.).
     */
    private String readImagesDataFully(String imageList, StringTokenizer tok) {

        // The buffer starts with the already-read "Images" token, and each further token, the
        // closing one included, is appended after a single space. Example: "Images", "{", "1",
        // "21;", "}" gives "Images { 1 21; }".
        StringBuffer buffer = new StringBuffer(imageList);
        String delim = " ";
        String token;
        while (tok.hasMoreTokens()) {
            token = tok.nextToken();
            token = token.trim();
            if (token.endsWith("}") || token.endsWith("};")) {
                buffer.append(delim);
                buffer.append(token);
                break;
            }
            buffer.append(delim);
            buffer.append(token);
        }

        return buffer.toString();
    }

    public int getDefectId() {
        return defectId;
    }

    public void setDefectId(int newDefectId) {
        defectId = newDefectId;
    }

    public void setXRel(double newXRel) {
        xRel = newXRel;
    }

    public double getXRel() {
        return xRel;
    }

    public void setYRel(double newYRel) {
        yRel = newYRel;
    }

    public double getYRel() {
        return yRel;
    }

    public void setXIndex(int newXIndex) {
        xIndex = newXIndex;
    }

    public int getXIndex() {
        return xIndex;
    }

    public void setYIndex(int newYIndex) {
        yIndex = newYIndex;
    }

    public int getYIndex() {
        return yIndex;
    }

    public void setXSize(double newXSize) {
        xSize = newXSize;
    }

    public double getXSize() {
        return xSize;
    }

    public void setYSize(double newYSize) {
        ySize = newYSize;
    }

    public double getYSize() {
        return ySize;
    }

    public void setDefectArea(double newDefectArea) {
        defectArea = newDefectArea;
    }

    public double getDefectArea() {
        return defectArea;
    }

    public void setDSize(double newDSize) {
        dSize = newDSize;
    }

    public double getDSize() {
        return dSize;
    }

    public void setTest(int newTest) {
        test = newTest;
    }

    public int getTest() {
        return test;
    }

    /**
     * Also copies the count into imageListCount, so setImageListCount must be called afterwards if
     * the two are to differ.
     */
    public void setImageCount(int newImageCount) {
        imageCount = newImageCount;
        imageListCount = imageCount;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageList(String newImageList) {
        imageList = newImageList;
    }

    public String getImageList() {
        return imageList;
    }

    public int getImageListCount() {
        return imageListCount;
    }

    public void setImageListCount(int imageListCount) {
        this.imageListCount = imageListCount;
    }

    public void setClassName(String newClassName) {
        className = newClassName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassNumber(int newClassNumber) {
        classNumber = newClassNumber;
    }

    public int getClassNumber() {
        return classNumber;
    }

    public void setDefectuId(int newDefectuId) {
        defectuId = newDefectuId;
    }

    public int getDefectuId() {
        return defectuId;
    }

    public int getAimsClassification() {
        return aimsClassification;
    }

    public void setAimsClassification(int aimsClassification) {
        this.aimsClassification = aimsClassification;
    }

    public String getAimsTestName() {
        return aimsTestName;
    }

    public void setAimsTestName(String aimsTestName) {
        this.aimsTestName = aimsTestName;
    }

    public float getAimsScore() {
        return aimsScore;
    }

    public void setAimsScore(float aimsScore) {
        this.aimsScore = aimsScore;
    }

    public int getAimsTestIndex() {
        return aimsTestIndex;
    }

    public void setAimsTestIndex(int aimsTestIndex) {
        this.aimsTestIndex = aimsTestIndex;
    }

    /**
     * Only the test name counts: setting the classification or the score alone does not make the
     * AIMS columns appear.
     */
    public boolean isAimsDataExisting() {
        return aimsTestName != null;
    }

    /**
     * Both add methods create the collection on first use, so calling either one turns on the
     * mapped image output described at imagesData.
     */
    public void addImageData(int imageIndex, String klarfImageTypeMapString) {
        if (imagesData == null)
            imagesData = new KlarfDefectImageDataMapCollection();
        imagesData.push(imageIndex, klarfImageTypeMapString);
    }

    public void addImagesData(int imageIndex, int dbImageTypeId) {
        if (imagesData == null)
            imagesData = new KlarfDefectImageDataMapCollection();
        imagesData.push(imageIndex, dbImageTypeId);
    }

    /**
     * For each entry, finds the lookup entry whose db id matches the entry's db image type id and
     * copies its id into the entry's type string; entries with no match keep their current string.
     * It runs on every toString call and changes the stored entries in place.
     */
    public void prepareMappingStrings(KlarfImageLookupTable lookupTable) {
        if (lookupTable == null || imagesData == null
                || (!isClientSpecificDataRequired))
            return;

        KlarfDefectImageDataMap map = null;
        KlarfImageLookupTable.StringLookupClass lookupClass = null;
        for (int i = 0; i < imagesData.size(); i++) {

            map = (KlarfDefectImageDataMap) imagesData.elementAt(i);
            lookupClass = lookupTable.getBydbId(map.getDbImageTypeId());
            if (lookupClass != null)
                map.setKlarfImageTypeMapString(lookupClass.getId());
        }
    }

    public void updateKlarfDefectImageDataMap(
            KlarfImageLookupTable klarfImageLookup, KlarfImageFile klarfImageFile)
            throws Exception {
        // With no imagesData there is nothing to update and the call does nothing.
        if (imagesData != null)
            imagesData.updateKlarfDefectImageDataMap(klarfImageLookup,
                    klarfImageFile);
    }

    /**
     * @return the imagesData
     */
    public KlarfDefectImageDataMapCollection getImagesData() {
        return imagesData;
    }

    /**
     * @param imagesData
     *            the imagesData to set
     */
    public void setImagesData(KlarfDefectImageDataMapCollection imagesData) {
        this.imagesData = imagesData;
    }

    public int prepareDefectImageMapData(
            KlarfImageLookupTable klarfImageLookup, int imageIndex)
            throws Exception {

        // Returns imageIndex unchanged when there is no image data, otherwise the value the
        // collection returns, so a caller can pass the result on to the next defect.
        if (imagesData != null)
            imageIndex = imagesData.prepareDefectImageMapData(klarfImageLookup,
                    imageIndex);
        return imageIndex;
    }

    public void setClientSpecificDataRequired(
            boolean isClientSpecificDataRequired) {
        this.isClientSpecificDataRequired = isClientSpecificDataRequired;
    }

    /**
     * @return the roughBinNumber
     */
    public int getRoughBinNumber() {
        return roughBinNumber;
    }

    /**
     * @param roughBinNumber
     *            the roughBinNumber to set
     */
    public void setRoughBinNumber(int roughBinNumber) {
        this.roughBinNumber = roughBinNumber;
    }

    /**
     * @return the roughBinName
     */
    public String getRoughBinName() {
        return roughBinName;
    }

    /**
     * @param roughBinName
     *            the roughBinName to set
     */
    public void setRoughBinName(String roughBinName) {
        this.roughBinName = roughBinName;
    }

    /**
     * @return the eventType
     */
    public int getEventType() {
        return eventType;
    }

    /**
     * @param eventType
     *            the eventType to set
     */
    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    /**
     * @return the measType
     */
    public String getMeasType() {
        return measType;
    }

    /**
     * @param measType
     *            the measType to set
     */
    public void setMeasType(String measType) {
        this.measType = measType;
    }

    /**
     * @return the mean
     */
    public double getMean() {
        return mean;
    }

    /**
     * @param mean
     *            the mean to set
     */
    public void setMean(double mean) {
        this.mean = mean;
    }

    /**
     * @return the min
     */
    public double getMin() {
        return min;
    }

    /**
     * @param min
     *            the min to set
     */
    public void setMin(double min) {
        this.min = min;
    }

    /**
     * @return the max
     */
    public double getMax() {
        return max;
    }

    /**
     * @param max
     *            the max to set
     */
    public void setMax(double max) {
        this.max = max;
    }

    /**
     * @return the sigma
     */
    public double getSigma() {
        return sigma;
    }

    /**
     * @param sigma
     *            the sigma to set
     */
    public void setSigma(double sigma) {
        this.sigma = sigma;
    }

    
    /**
     * Writes defect id, coordinates and sizes with four decimals (%8.4f), then constant "0" for
     * the index, area, size and class columns and "1" for test, followed by event type,
     * measurement type and the four statistics. The extra 18-wide column for output type 2 keeps
     * the row aligned with the SLMap layout in toString.
     */
    public void toStringForSLMapData(StringBuffer sb, KlarfClassLookup lookup,
            boolean klarfType) throws Exception {


        Format format5d = new Format("%5d");
        Format format84f = new Format("%8.4f");
        String result = "";
        result += KTUtil.extendString(Integer.toString(defectId),10);
        result += decorateSLMapData(xRel, format84f,15);
        result += decorateSLMapData(yRel, format84f,15);
        result += KTUtil.extendString("0",8);
        result += KTUtil.extendString("0",8);
        result += decorateSLMapData(xSize, format84f,15);
        result += decorateSLMapData(ySize, format84f,15);
        result += KTUtil.extendString("0",15);
        result += KTUtil.extendString("0",15);
        result += KTUtil.extendString("0",15);
        if (lookup.getOutputFileType() == 2) {
            result += KTUtil.extendString("0",18);
        }
        result += KTUtil.extendString("1",10);
        result += KTUtil.extendString(Integer.toString(eventType),10);
        result += KTUtil.extendString(measType,25);
        result += decorateSLMapData(mean, format84f,15);
        result += decorateSLMapData(min, format84f,15);
        result += decorateSLMapData(max, format84f,15);
        result += decorateSLMapData(sigma, format84f,15);
        result += KTUtil.extendString("0",12);
        result += KTUtil.extendString("0",2);
        sb.append(result);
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
	 * Same as decorate, except that it widens the value with KTUtil.extendString, the helper used
	 * throughout the SLMap layouts.
	 */
	private String decorateSLMapData(double val, Format format, int totalLen) {
		String result = format.format(val);
		result = KTUtil.extendString(result, totalLen);
		return result;
	}
}
