/*
 * Holds one list of pre-swath calibrations read from and written to a recipe stream. The reading
 * constructor takes a count and, only when the count is positive, a view name followed by that
 * many PreSwathCalibration records. writePSCListToStream writes the same sequence back from the
 * fields. The count field, not the vector size, drives both loops, so the two must be kept in step
 * whenever either is set.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

/**
 * Stores the data about a Preswath Calibration list
 */

public class PscCalList {

	/**
	 * Holds PreSwathCalibration objects; writing casts each element to that type.
	 */
	private Vector pscCalVector;
	private int pscCount;
	private int recipeVersion;
	private String viewName;
	
	public PscCalList() {
		pscCalVector = new Vector();
	}
	
	public PscCalList(DataInputStream dis, int rcpVersion, boolean readImageData, boolean decrypt, CryptoUtil cryptoUtil) throws Exception {
		pscCalVector = new Vector();
		recipeVersion = rcpVersion;
		// A count of zero or less reads nothing more, leaving the view name null and the vector
		// empty.
		pscCount = dis.readInt();
		if (pscCount > 0)
		{
			viewName = KTUtil.byteReader(dis);			
			for (int i = 0; i < pscCount; i++) {
				pscCalVector.addElement(new PreSwathCalibration(dis, rcpVersion, readImageData, decrypt, cryptoUtil));
			}
		}
	}

	public void writePSCListToStream(DataOutputStream dos, int recipeVersion) throws Exception {		
		dos.writeInt(pscCount);
		if (pscCount > 0)
		{
			if ( viewName == null)
			{
				// A null view name is written as length zero with no bytes, so a list built by the
				// no-argument constructor can still be written.
				dos.writeInt(0);
				dos.writeBytes("");
			}
			else
			{
				dos.writeInt(viewName.length());
				// writeBytes writes one byte per character and drops each character's high eight
				// bits, so the length written above equals the byte count.
				dos.writeBytes(viewName);
			}
		}

		// Walks pscCount entries; if that count exceeds the vector size, elementAt throws before
		// the rest of the list is written.
		for (int i = 0; i < pscCount; i++) {
			((PreSwathCalibration) pscCalVector.elementAt(i)).writePSCToStream(dos, recipeVersion);
		}

	}

	/* SET AND GET METHODS ARE BELOW */

	public Vector getPscCalVector() {
		return pscCalVector;
	}

	public void setPscCalVector(Vector pscCalVector) {
		this.pscCalVector = pscCalVector;
	}

	public int getPscCount() {
		return pscCount;
	}

	public void setPscCount(int pscCount) {
		this.pscCount = pscCount;
	}

	public int getRecipeVersion() {
		return recipeVersion;
	}

	public void setRecipeVersion(int recipeVersion) {
		this.recipeVersion = recipeVersion;
	}

	public String getViewName() {
		return viewName;
	}

	public void setViewName(String newViewName) {
		viewName = newViewName;
	}

	
}
