/*
 * Turns a lookup-list line into rows of two strings. ImagesParser splits out the declared count
 * and the item list, and consecutive items are paired into rows.
 */
package com.seltetra.klara.common.klarf;

public class LookupListParser {

    private String srcStr;

    int listCount = 0;

    public LookupListParser(String srcStr) {
        this.srcStr = srcStr;
    }

    public String[][] parse() {
        String[] arr = ImagesParser.parseMainString(srcStr);
        // Integer.parseInt throws NumberFormatException when the count field is not a number.
        listCount = Integer.parseInt(arr[1]);
        String[] res = ImagesParser.parseSub(arr[2]);
        // The row count is the declared count, capped by the number of complete item pairs and
        // floored at 0. The demo below declares 8 with 16 items and gets 8 rows; an odd trailing
        // item is dropped.
        int rows = Math.max(0, Math.min(listCount, res.length / 2));
        String[][] data = new String[rows][2];
        for (int i = 0; i + 1 < res.length && i / 2 < rows; i = i + 2) {
            data[i / 2][0] = res[i];
            data[i / 2][1] = res[i + 1];
        }
        return data;
    }

    public int getListCount() {
        return listCount;
    }


    public static void main(String[] argv) throws Exception {
        String src = "ImageLookUpList    8       \"A1\"  \"AIMS Type 1\"   \"A2\"   \"AIMS Type 2\"   \"A3\"  \"AIMS Type 3\"  \"A4\"   \"AIMS Type 4\"   \"A5\"  \"AIMS Type 5\"  \"A6\" \"AIMS Type 6\"  \"A7\"\t\"AIMS Type 7\" \"A8\" \"AIMS Type 8\";";
        LookupListParser parser = new LookupListParser(src);
        String[][] arr = parser.parse();
        for (int i = 0; i < arr.length; i++) {
            System.out.println("Row: " + i);
            for (int j = 0; j < arr[i].length; j++) {
                System.out.println("Item(" + j + ") : " + arr[i][j]);
            }
        }

    }
}
