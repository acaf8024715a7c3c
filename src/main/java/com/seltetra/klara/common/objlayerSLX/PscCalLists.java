/*
 * Holds the full set of pre-swath calibration lists for a recipe stream. The reading constructor
 * takes a count and then reads that many PscCalList records in turn, each consuming its own part
 * of the stream. writePSCListsToStream writes the count followed by each list. The stored count,
 * not the vector size, decides how many lists are written.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

/**
 * Stores the data about the Preswath Calibration lists
 */

public class PscCalLists {

	private Vector pscCalListVector;
	private int pscCalListCount;
	private int recipeVersion;

	public PscCalLists() {
		pscCalListVector = new Vector();
	}
	
	public PscCalLists(DataInputStream dis, int rcpVersion, boolean readImageData, boolean decrypt, CryptoUtil cryptoUtil) throws Exception {
		pscCalListVector = new Vector();
		recipeVersion = rcpVersion;
		// A count of zero or less leaves the vector empty because the loop does not run.
		pscCalListCount = dis.readInt();
		for (int i = 0; i < pscCalListCount; i++) {
			pscCalListVector.addElement(new PscCalList(dis, rcpVersion, readImageData, decrypt, cryptoUtil));
		}
	}

	public void writePSCListsToStream(DataOutputStream dos, int recipeVersion) throws Exception {
		dos.writeInt(pscCalListCount);
		// Each element must be a PscCalList, and the vector must hold at least pscCalListCount
		// entries.
		for (int i = 0; i < pscCalListCount; i++) {
			((PscCalList) pscCalListVector.elementAt(i)).writePSCListToStream(dos, recipeVersion);
		}

	}

	/* SET AND GET METHODS ARE BELOW */

	public Vector getPscCalVector() {
		return pscCalListVector;
	}

	public void setPscCalVector(Vector pscCalListVector) {
		this.pscCalListVector = pscCalListVector;
	}

	public int getPscCount() {
		return pscCalListCount;
	}

	public void setPscCount(int pscCalListCount) {
		this.pscCalListCount = pscCalListCount;
	}

	public int getRecipeVersion() {
		return recipeVersion;
	}

	public void setRecipeVersion(int recipeVersion) {
		this.recipeVersion = recipeVersion;
	}
}
