/*
 * Carries a single defect id, read as one big-endian int by the constructor and written back as
 * one int, so each record takes exactly four bytes.
 */
package com.seltetra.klara.common.objlayerSLX;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class IrEditDefectReference {
    private int defectId;

	public IrEditDefectReference(DataInputStream dis) throws Exception {
		super();
		defectId = dis.readInt();
	}
	
    public void writeIrEditDefectReferenceToStream(DataOutputStream dos) throws Exception {

        dos.writeInt(this.defectId);
    }
	/**
	 * @return the defectId
	 */

	public int getDefectId() {
		return defectId;
	}

	/**
	 * @param defectId the defectId to set
	 */

	public void setDefectId(int defectId) {
		this.defectId = defectId;
	}
}
