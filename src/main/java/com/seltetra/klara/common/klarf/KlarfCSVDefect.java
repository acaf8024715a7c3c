/*
 * Holds one defect's wafer and reticle coordinates, sizes, die indices, class name and a tstId,
 * all filled through setters, and turns them into CSV text with toCSVString. Each call writes one
 * row, with an optional header line before it. The row lists the wafer ID, reticle ID, four
 * coordinates, two die indices, four sizes and the class name, in the same order as the header.
 * tstId is stored but never written.
 */
package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.ktutil.Format;

public class KlarfCSVDefect {

    private int waferDefectID;
    private int reticleDefectID;
    private double waferX;
    private double waferY;
    private double reticleX;
    private double reticleY;
    private double waferXSize;
    private double waferYSize;
    private double reticleXSize;
    private double reticleYSize;
    private String className;
    private int tstId;
    /**
     * Die indices start at 1, so a defect whose indices are never set writes 1,1 in its row.
     */
    private int waferXDieIndex = 1;
    private int waferYDieIndex = 1;

    public KlarfCSVDefect() {

    }

    /**
     * Appends one defect row to sb, and first the header line when _addHeader is true; to get a
     * single header, a caller writing many defects into one buffer must pass true on just one
     * call. Both the header and each row end with a trailing comma before the newline.
     */
    public void toCSVString(StringBuffer sb, boolean _addHeader) throws Exception {
        if (_addHeader) {
            sb.append("Wafer DefectID,Reticle DefectID,Wafer X,Wafer Y,Reticle X,Reticle Y,Wafer X Index,Wafer Y Index," +
                    "Wafer XSize,Wafer YSize,Reticle XSize,Reticle YSize,ClassName,\n");
        }
        // One Format instance with the pattern "%.3f" is reused for all eight double columns; the
        // IDs and die indices are written as plain integers.
        Format format = new Format("%.3f");
        // className is put in without quotes, and string concatenation turns a null className into
        // the text null.
        String csv = "" + waferDefectID + "," + reticleDefectID + "," + format.format(waferX) + "," + format.format(waferY) +
                "," + format.format(reticleX) + "," + format.format(reticleY) + "," + waferXDieIndex + "," + waferYDieIndex +
                "," + format.format(waferXSize) + "," + format.format(waferYSize) + "," + format.format(reticleXSize) +
                "," + format.format(reticleYSize) + "," + className + ",\n";
        sb.append(csv);
    }

    public int getWaferDefectID() {
        return waferDefectID;
    }

    public void setWaferDefectID(int newWaferDefectID) {
        waferDefectID = newWaferDefectID;
    }

    public void setReticleDefectID(int newReticleDefectID) {
        reticleDefectID = newReticleDefectID;
    }

    public int getReticleDefectID() {
        return reticleDefectID;
    }

    public void setWaferX(double newWaferX) {
        waferX = newWaferX;
    }

    public double getWaferX() {
        return waferX;
    }


    public void setWaferY(double newWaferY) {
        waferY = newWaferY;
    }

    public double getWaferY() {
        return waferY;
    }

    public void setReticleX(double newReticleX) {
        reticleX = newReticleX;
    }

    public double getReticleX() {
        return reticleX;
    }

    public void setReticleY(double newReticleY) {
        reticleY = newReticleY;
    }

    public double getReticleY() {
        return reticleY;
    }

    public void setWaferXSize(double newWaferXSize) {
        waferXSize = newWaferXSize;
    }

    public double getWaferXSize() {
        return waferXSize;
    }

    public void setWaferYSize(double newWaferYSize) {
        waferYSize = newWaferYSize;
    }

    public double getWaferYSize() {
        return waferYSize;
    }

    public void setReticleXSize(double newReticleXSize) {
        reticleXSize = newReticleXSize;
    }

    public double getReticleXSize() {
        return reticleXSize;
    }

    public void setReticleYSize(double newReticleYSize) {
        reticleYSize = newReticleYSize;
    }

    public double getReticleYSize() {
        return reticleYSize;
    }

    public void setClassName(String newClassName) {
        className = newClassName;
    }

    public String getClassName() {
        return className;
    }

    /**
     * tstId has no column in toCSVString; it is kept only for callers that read it back.
     */
    public void setTstId(int newTstId) {
        tstId = newTstId;
    }

    public int getTstId() {
        return tstId;
    }

    public void setWaferXDieIndex(int newWaferXDieIndex) {
        waferXDieIndex = newWaferXDieIndex;
    }

    public int getWaferXDieIndex() {
        return waferXDieIndex;
    }

    public void setWaferYDieIndex(int newWaferYDieIndex) {
        waferYDieIndex = newWaferYDieIndex;
    }

    public int getWaferYDieIndex() {
        return waferYDieIndex;
    }

}
