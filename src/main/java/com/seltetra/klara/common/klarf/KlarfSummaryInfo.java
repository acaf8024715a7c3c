/*
 * Keeps a per-test tally of defects for the summary section of a KLARF file and writes that
 * section out. The tally is a Vector of Int2 pairs, with the test number in int1 and the defect
 * count in int2. addTest and addDefect fill the tally, and toString writes SummarySpec,
 * SummaryList and an EndOfFile line whose form depends on the output type, a flag and a config
 * property. load only reads forward to the section's EndOfFile line.
 */
package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.ktutil.EnvironList;
import com.seltetra.klara.common.ktutil.Int2;
import com.seltetra.klara.common.ktutil.Log;

import java.io.FileInputStream;
import java.io.LineNumberReader;
import java.util.Properties;
import java.util.Vector;

public class KlarfSummaryInfo {


    /**
     * Appends the KLARF summary section (SummarySpec, SummaryList and EndOfFile) to sb.
     * For output file types 3 and 4 all defects are summed into a single SummaryList entry.
     */
    public void toString(short outputFileType, StringBuffer sb, boolean klarfType) {
        // Read from config.prop under SYS_CONFIG_BASE_DIR on every call; any failure, including a
        // missing file or env value, leaves it "false".
        String isKlarfR2WOuputChanges = "false";

        try {
            Properties prop = new Properties();
            FileInputStream inFile = new FileInputStream(
                    EnvironList.getEnv("SYS_CONFIG_BASE_DIR") + "/config.prop");
            try {
                prop.load(inFile);
            } finally {
                inFile.close();
            }
            isKlarfR2WOuputChanges = prop.getProperty("xlink.klarfR2WOuputChanges", "false");
        } catch (Exception e) {
            isKlarfR2WOuputChanges = "false";
        }

        sb.append("SummarySpec 2 TESTNO NDEFECT ;\n");
        // Types 3 and 4 collapse the tally into one total: entries (1,3) and (2,5) give
        // "SummaryList 1 8 ;".
        if ((outputFileType == 3) || (outputFileType == 4)) {
            int defectCount = 0;
            for (int i = 0; i < summaryList.size(); i++) {
                Int2 temp = (Int2) summaryList.elementAt(i);
                defectCount += temp.int2;
            }
            sb.append("SummaryList 1 " + defectCount + " ;\n");
        } else {
            // One line per entry, and only the last ends with " ;"; an empty list writes just
            // "SummaryList" with no entry lines.
            sb.append("SummaryList\n");
            for (int i = 1; i <= summaryList.size(); i++) {
                Int2 temp = (Int2) summaryList.elementAt(i - 1);
                if (i == summaryList.size()) {
                    sb.append("     " + temp.int1 + "    " + temp.int2 + " ;\n");
                } else {
                    sb.append("     " + temp.int1 + "    " + temp.int2 + "\n");
                }
            }
        }
        if (outputFileType == 5) {
            sb.append("EndOfFile;\n");
        } else {
            // Type 5 was handled above; here the property set to true, or type 2 with klarfType,
            // gives "EndOfFile;" with no trailing newline, and anything else gives "EndOfFile ;"
            // plus a newline.
            if (isKlarfR2WOuputChanges.equalsIgnoreCase("true")) {
                sb.append("EndOfFile;");
            } else if ((outputFileType == 2) && (klarfType == true)) {
                sb.append("EndOfFile;");
            } else {
                sb.append("EndOfFile ;\n");
            }
        }


    }


    public void load(LineNumberReader lnr, String summarySpecHeaderStr)
            throws Exception {
        String lineString = "";
        Log.out(5, "Reading the Klarf Summary Info");
        // Lines are read and discarded, with nothing stored; the method returns at the first line
        // starting with EndOfFile, leaving the reader just past it.
        while ((lineString = lnr.readLine()) != null) {
            lineString = lineString.trim();
            if (!lineString.equals("")) {
                // skip the SummarySpec header line
                if (lineString.startsWith("SummarySpec")) continue;

                // stop at the EndOfFile line
                if (lineString.startsWith("EndOfFile")) {
                    Log.out(5, "Finished Reading the Klarf Summary Info");
                    return;
                }

            }
        }
        throw new Exception("Invalid file. Does not contain the Summary Spec");
    }


    public void setSummaryList(Vector newSummaryList) {
        // Keeps the caller's Vector itself, so later adds also appear in it.
        summaryList = newSummaryList;
    }

    public void addToSummaryList(Int2 newVal) {
        summaryList.addElement(newVal);
    }


    public Vector getSummaryList() {
        return summaryList;
    }

    private Vector summaryList = new Vector(); // Vector of Int2

    public void addTest(int i) {
        // Registers a test with a zero count without a duplicate check; if a test is added twice,
        // addDefect only ever increments the first entry.
        Int2 temp = new Int2(i, 0);
        summaryList.addElement(temp);
    }

    public void addDefect(KlarfDefect d) {
        int i;
        // Linear search by test number; on a match the shared Int2 is incremented in place.
        for (i = 0; i < summaryList.size(); i++) {
            Int2 temp = (Int2) summaryList.elementAt(i);
            if (temp.int1 == d.getTest()) {
                temp.int2++;
                return;
            }
        }
        // test not found in the list so add it
        Int2 temp = new Int2(d.getTest(), 1);
        summaryList.addElement(temp);
    }

}
