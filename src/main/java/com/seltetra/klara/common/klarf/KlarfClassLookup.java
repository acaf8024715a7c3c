package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.ktutil.KT9XException;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.ktutil.ParseUtil;
import com.seltetra.klara.common.objlayerSLX.ApplicationManager;
import com.seltetra.klara.common.objlayerSLX.DefectType;

import java.io.LineNumberReader;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Holds the ClassLookup section of a Klarf file as IntString entries that pair a class index (i)
 * with a class name (str).
 */
public class KlarfClassLookup {
    // Vector used for storing the mapping of the defect classes and the defect class index.
    Vector mappingVector = new Vector();
    private int classLookUpCount = 0;
    private short outputFileType = 1;

    public KlarfClassLookup() {

    }

    public short getOutputFileType() {
        return outputFileType;
    }

    public void setOutputFileType(short outputFileType) {
        this.outputFileType = outputFileType;
    }

    /*****************************************************************************
     Appends in Klarf file format, the Mapping of the defect classes and the defect class index.

     @param StringBuffer sb        Reference to the String Buffer which conatins the defect information in Klarf format
     @param boolean klarfType      Flag representing the type of the klarf file
     ******************************************************************************/
    public void toString(StringBuffer sb, boolean klarfType) {

        // An empty mapping puts the terminator on the count line. Otherwise the count line has no
        // semicolon and the last entry carries " ;".
        if (mappingVector.size() == 0) {
            sb.append("ClassLookup 0 ;\n");
            return;
        }

        sb.append("ClassLookup " + mappingVector.size() + "\n");

        for (int i = 0; i < mappingVector.size(); i++) {
            IntString temp = (IntString) mappingVector.elementAt(i);

            // For these output types the system defect class ids are written instead of the lookup indices
            if (outputFileType == 2 && !klarfType || outputFileType == 5) {
                int classId = 0;
                try {
                    classId = DefectType.getSLXSystemDefectClassId(temp.str.trim());
                } catch (Exception e) {
                    // This is the fallback when the system id lookup throws. The table value is
                    // offset by 1000 outside standalone mode, so a table value of 3 is written as
                    // 1003.
                    Object tableId = DefectType.CLASSIFICATION_TABLE.get(temp.str.trim());
                    if (tableId == null) {
                        classId = temp.i;
                    } else {
                        classId = (Integer) tableId;
                        if (!ApplicationManager.getInstance().isStandalone())
                            classId += 1000;
                    }
                }
                sb.append("" + classId + "    " + "\"" + temp.str + "\"");
            } else
                sb.append("" + temp.i + "    " + "\"" + temp.str + "\"");

            if (i == mappingVector.size() - 1) {
                sb.append(" ;\n");
            } else {
                sb.append("\n");
            }
        }
    }

    /*****************************************************************************
     Reads the defect classification mapping information from the Klarf file and adds it to the mapping.

     @return a String which is used in determining whether the data is for Defect list in the Klarf file.
     @param LineNumberReader lnr       LineNumberReader being used for reading the input Klarf file.
     @param String classLookupHeaderStr         String conatining the ClassLookup Header information.
     ******************************************************************************/
    public String load(LineNumberReader lnr, String classLookupHeaderStr) throws Exception {

        int numItems = 0;

        // The first 11 characters are "ClassLookup". For "ClassLookup 3;" this leaves " 3;", which
        // parses to 3. A shorter header or a non-numeric count throws.
        String numItemsStr = classLookupHeaderStr.substring(11);
        numItemsStr = ParseUtil.removeTrailingSemiColon(numItemsStr);
        numItemsStr = numItemsStr.trim();
        numItems = Integer.parseInt(numItemsStr);

        // This keeps the declared count even when the file ends before that many entries are read.
        classLookUpCount = numItems;

        String lineString;
        int classCount = 0;
        int lineNo = 0;

        Log.out(5, "Reading the Klarf ClassLookup");

        // Blank lines do not count as entries. Reaching end of file before numItems entries ends
        // the loop without an error.
        while (classCount < numItems) {
            lineString = lnr.readLine();

            if (lineString == null) {
                break;
            }

            lineNo = lnr.getLineNumber();
            lineString = lineString.trim();
            lineString = ParseUtil.removeTrailingSemiColon(lineString);

            if (lineString.equals("")) {
                continue;
            }

            try {
                addClassItem(lineNo, lineString);
            } catch (Exception excep) {
                KT9XException ex =
                        new KT9XException(6, excep,
                                "Error in line Number " + lineNo);
                throw ex;
            }
            ++classCount;
        }

        Log.out(5, "Finished Reading the Klarf ClassLookup");

        // Lines after the entries are skipped until a DefectRecordSpec or IMAGEFILENAME line. That
        // line has already been read from lnr, so it is returned for the caller to process.
        // Reaching end of file first throws.
        while ((lineString = lnr.readLine()) != null) {
            lineNo = lnr.getLineNumber();
            lineString = lineString.trim();
            lineString = ParseUtil.removeTrailingSemiColon(lineString);

            if (lineString.equals("")) {
                continue;
            }

            if ((lineString.startsWith("DefectRecordSpec"))
                    || (lineString.startsWith("IMAGEFILENAME"))) {
                Log.out(5, "Finished Reading the Klarf ClassLookup");
                return lineString;
            }
        }

        // If we do not find the DefectRecordSpec header, it is a bad file
        throw new Exception("Invalid file. Does not contain the Summary Spec Record");
    }

    /*****************************************************************************
     Returns the Vector used for storing the mapping of the defect classes and the defect class index.

     @return a Vector used for storing the mapping of the defect classes and the defect class index.
     ******************************************************************************/
    public Vector getMappingVector() {
        return mappingVector;
    }

    /*****************************************************************************
     Sets the mapping Vector.

     @param mapVector The Vector containing the defect class mapping informaton.
     ******************************************************************************/
    public void setMappingVector(Vector mapVector) {
        mappingVector = mapVector;
    }

    public int getClassLookUpCount() {
        return classLookUpCount;
    }

    public void setClassLookUpCount(int classLookUpCount) {
        this.classLookUpCount = classLookUpCount;
    }

    /**
     * The first token is the id. The rest of the line, split on newline only, is the name, so
     * names may contain spaces. For 2 "Big Particle" the id is 2 and the name is "Big Particle"
     * before quote removal. A line with only an id throws, and load wraps the error with the line
     * number.
     */
    private void addClassItem(int lineNo, String lineText) throws Exception {
        String className = "";
        String classId = "";

        StringTokenizer tok = new StringTokenizer(lineText);

        if (tok.hasMoreTokens()) {
            classId = tok.nextToken();
            classId = classId.trim();
            className = tok.nextToken("\n");
            className = className.trim();
        } else {
            Exception excep = new Exception("Error in line Number " + lineNo);
            throw excep;
        }

        // A name that is only whitespace trims to empty and is rejected.
        if (className.length() == 0) {
            Exception excep = new Exception("Error in line Number " + lineNo);
            throw excep;
        }

        className = ParseUtil.removeQuotesIfPresent(className);

        IntString newItem = new IntString(KTUtil.toInt(classId), className);
        mappingVector.addElement(newItem);
    }

    /*****************************************************************************
     Return the Klarf defect class Index mapping for a given class Name.

     @return the Klarf defect class Index mapping for a given class Name.
     @param  String className          String containing the defect classname.
     ******************************************************************************/
    public int getIdx(String className) throws Exception {
        // Exact, case-sensitive match; the first matching entry wins. An unknown name throws
        // rather than returning a default.
        for (int i = 0; i < mappingVector.size(); i++) {
            IntString temp = (IntString) mappingVector.elementAt(i);

            if (temp.str.equals(className))
                return temp.i;
        }

        throw new Exception("No mapping found for the Klarf Defect Class Name " + className + " in the Klarf ClassLookup table");
    }

    /*****************************************************************************
     Return the Klarf defect class Name mapping for a given class index

     @return the Klarf defect class Name mapping for a class index

     @param int idx          index
     ******************************************************************************/
    public String getClassName(int idx) throws Exception {
        // The first entry with this index wins. An unknown index throws.
        for (int i = 0; i < mappingVector.size(); i++) {
            IntString temp = (IntString) mappingVector.elementAt(i);

            if (temp.i == idx)
                return temp.str;
        }

        throw new Exception("No mapping found for the Klarf Defect Class Index " + idx + " in the Klarf ClassLookup table");
    }

    /**
     * Loads the defect type tables (from DB or file, depending on standalone mode), sorts names
     * ascending without duplicates, and numbers them from 1. For names B, A, B the result is A=1,
     * B=2. Entries are appended to any existing mapping without clearing it.
     */
    public void addClassNames(Vector classNames) throws Exception {
        if (!ApplicationManager.getInstance().isStandalone()) {
            DefectType.initializeAutoDefectTypesFromDB();
        } else {
            DefectType.initialiseClassificationTableFromFile();
        }

        Vector sortedVector = new Vector();

        for (int i = 0; i < classNames.size(); i++) {
            String className = (String) classNames.elementAt(i);

            if (sortedVector.size() != 0) {
                for (int j = 0; j < sortedVector.size(); j++) {
                    String cur = (String) sortedVector.elementAt(j);

                    // An equal name is already present and is dropped. Otherwise the name goes
                    // before the first larger one, or after the last element.
                    if (className.compareTo(cur) == 0) {
                        break;
                    } else if (className.compareTo(cur) < 0) {
                        sortedVector.insertElementAt(className, j);
                        break;
                    } else if (j == sortedVector.size() - 1) {
                        sortedVector.addElement(className);
                    }
                }
            } else {
                sortedVector.addElement(className);
            }
        }

        for (int i = 0; i < sortedVector.size(); i++) {
            String name = (String) sortedVector.elementAt(i);

            IntString newItem = new IntString(i + 1, name);
            mappingVector.addElement(newItem);
        }
    }
}
