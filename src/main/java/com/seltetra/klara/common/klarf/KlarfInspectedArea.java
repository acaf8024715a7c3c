/*
 * Holds the geometry of one inspected area: lower left corner, size, X and Y repeat counts and
 * array pitch, all zero until set through the accessors. toString(InspectionTest, short,
 * StringBuffer) writes these eight values into a buffer supplied by the caller as one run of
 * fields, each preceded by three spaces. The doubles pass through a "%.3f" Format and the counts
 * are written as plain integers.
 */
package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.ktutil.Format;

/**
 * Klarf InspectedArea component
 *
 */
public class KlarfInspectedArea
{
    private double lowerLeftCornerX;
    private double lowerLeftCornerY;
    private double sizeX;
    private double sizeY;
    private int repeatCountX;
    private int repeatCountY;
    private double arrayPitchX;
    private double arrayPitchY;

    
    /**
	 * Appends the inspected area record to sb. For output file type 4 the
	 * lower left corner is offset by the inspected area origin of iTest.
	 * @param iTest
	 * @param outputFileType
	 * @param sb
	 * @throws Exception
	 */
	public void toString( InspectionTest iTest , short outputFileType, StringBuffer sb ) throws Exception {

		// A new Format is built on each call, and this one instance formats all six double fields.
		Format format3f = new Format("%.3f");
		
		// Only output file type 4 reads iTest, shifting the corner by its inspected area origin: a
		// corner X of 10.0 with origin X 2.5 is written as 12.5, while any other type writes 10.0
		// and never touches iTest.
		if( outputFileType == 4 ) {
			sb.append("   " + format3f.format(lowerLeftCornerX + iTest.getInspectedAreaOriginX() ));
			sb.append("   " + format3f.format(lowerLeftCornerY + iTest.getInspectedAreaOriginY() ));			
		} else {
			sb.append("   " + format3f.format(lowerLeftCornerX ));
			sb.append("   " + format3f.format(lowerLeftCornerY ));			
		}

		// Size, repeat counts and pitch are written unshifted for every file type.
		sb.append("   " + format3f.format(sizeX));
		sb.append("   " + format3f.format(sizeY));
		sb.append("   " + repeatCountX);
		sb.append("   " + repeatCountY);
		sb.append("   " + format3f.format(arrayPitchX));
		sb.append("   " + format3f.format(arrayPitchY));
	}

	
    public double getLowerLeftCornerX() {
        return lowerLeftCornerX;
    }

    public void setLowerLeftCornerX(double newLowerLeftCornerX) {
        lowerLeftCornerX = newLowerLeftCornerX;
    }

    public void setLowerLeftCornerY(double newLowerLeftCornerY) {
        lowerLeftCornerY = newLowerLeftCornerY;
    }

    public double getLowerLeftCornerY() {
        return lowerLeftCornerY;
    }

    public void setSizeX(double newSizeX) {
        sizeX = newSizeX;
    }

    public double getSizeX() {
        return sizeX;
    }

    public void setSizeY(double newSizeY) {
        sizeY = newSizeY;
    }

    public double getSizeY() {
        return sizeY;
    }

    public void setRepeatCountX(int newRepeatCountX) {
        repeatCountX = newRepeatCountX;
    }

    public int getRepeatCountX() {
        return repeatCountX;
    }

    public void setRepeatCountY(int newRepeatCountY) {
        repeatCountY = newRepeatCountY;
    }

    public int getRepeatCountY() {
        return repeatCountY;
    }

    public void setArrayPitchX(double newArrayPitchX) {
        arrayPitchX = newArrayPitchX;
    }

    public double getArrayPitchX() {
        return arrayPitchX;
    }

    public void setArrayPitchY(double newArrayPitchY) {
        arrayPitchY = newArrayPitchY;
    }

    public double getArrayPitchY() {
        return arrayPitchY;
    }
}
