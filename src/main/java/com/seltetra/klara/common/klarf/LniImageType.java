/*
 * Holds the attributes of one image type and fills them from a description string of
 * space-separated key=value tokens. initLniImageType handles a fixed set of keys and ignores the
 * rest; the remaining fields change only through their setters.
 */
package com.seltetra.klara.common.klarf;

import java.util.StringTokenizer;

public class LniImageType {

    /**
     * type, pixelSize and description are never set by the parser, only through their setters.
     */
    private String type = "";
    private int piicCount;
    private int dieLoc;
    private String imageTypeName = "";
    private String viewAlias = "";
    private int pixelSize;
    private int bitDepth;
    private int focusOffset;
    private String description = "";
    private boolean lniImageType = false;


    public LniImageType() {
    }

    /**
     * Passes the description straight to initLniImageType. A non-numeric value for a numeric key
     * throws NumberFormatException out of this constructor.
     */
    public LniImageType(String imageDescription) throws Exception {
        initLniImageType(imageDescription);
    }


    public void initLniImageType(String imageTypeString) {
        // Null or blank input leaves every field at its current value.
        if (imageTypeString == null || imageTypeString.trim().length() == 0)
            return;
        StringTokenizer token;
        token = new StringTokenizer(imageTypeString, " ");
        String str = "";
        int i = 0;
        Integer integer;
        while (token.hasMoreTokens()) {
            str = token.nextToken();

            // Each value is taken by dropping the key, the one character after '=', and the last
            // character. For example, Type="X" gives X and PIICCount="3" gives 3. A token with
            // nothing after '=' makes substring throw.
            if (str.startsWith("Type=")) {
                str = str.substring(6);
                int length = str.length();
                imageTypeName = str.substring(0, length - 1);
            } else if (str.startsWith("PIICCount=")) {
                str = str.substring(11);
                int length = str.length();
                integer = new Integer(str.substring(0, length - 1));
                this.piicCount = integer.intValue();
            } else if (str.startsWith("dieLoc=")) {

                str = str.substring(8);
                int length = str.length();
                integer = new Integer(str.substring(0, length - 1));
                this.dieLoc = integer.intValue();
            } else if (str.startsWith("Name=")) {
                str = str.substring(6);
                int length = str.length();
                imageTypeName = str.substring(0, length - 1);
                this.setLniImageType(true);
            } else if (str.startsWith("ViewAlias=")) {
                str = str.substring(11);
                int length = str.length();
                this.viewAlias = str.substring(0, length - 1);
            } else if (str.startsWith("BitDepth=")) {
                // substring(9) keeps the character after '=', and the following substring(1, ...)
                // drops it, so the result matches the other keys.
                str = str.substring(9);
                int length = str.length();
                integer = new Integer(str.substring(1, length - 1));
                this.bitDepth = integer.intValue();
            } else if (str.startsWith("FocusOffset=")) {
                str = str.substring(13);
                int length = str.length();
                integer = new Integer(str.substring(0, length - 1));
                this.focusOffset = integer.intValue();
            }
            i++;
        }
    }

    /**
     * Prints every field except description and the LNI flag to standard output.
     */
    public void printLniImageType() {

        System.out.println(" type =  " + this.type);
        System.out.println(" piicCount =  " + this.piicCount);
        System.out.println(" dieLoc =  " + this.dieLoc);
        System.out.println(" imageTypeName =  " + this.imageTypeName);
        System.out.println(" viewAlias =  " + this.viewAlias);
        System.out.println(" pixelSize =  " + this.pixelSize);
        System.out.println(" bitDepth =  " + this.bitDepth);
        System.out.println(" focusOffset =  " + this.focusOffset);
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPiicCount() {
        return piicCount;
    }

    public void setPiicCount(int piicCount) {
        this.piicCount = piicCount;
    }

    public int getDieLoc() {
        return dieLoc;
    }

    public void setDieLoc(int dieLoc) {
        this.dieLoc = dieLoc;
    }

    public String getImageTypeName() {
        return imageTypeName;
    }

    public void setImageTypeName(String imageTypeName) {
        this.imageTypeName = imageTypeName;
    }

    public String getViewAlias() {
        return viewAlias;
    }

    public void setViewAlias(String viewAlias) {
        this.viewAlias = viewAlias;
    }

    public int getPixelSize() {
        return pixelSize;
    }

    public void setPixelSize(int pixelSize) {
        this.pixelSize = pixelSize;
    }

    public int getBitDepth() {
        return bitDepth;
    }

    public void setBitDepth(int bitDepth) {
        this.bitDepth = bitDepth;
    }

    public int getFocusOffset() {
        return focusOffset;
    }

    public void setFocusOffset(int focusOffset) {
        this.focusOffset = focusOffset;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isLniImageType() {
        return lniImageType;
    }

    public void setLniImageType(boolean lniImageType) {
        this.lniImageType = lniImageType;
    }
}
