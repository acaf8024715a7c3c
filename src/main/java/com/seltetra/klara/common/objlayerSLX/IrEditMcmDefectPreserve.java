/*
 * Reads a single defect id as one int and keeps the caller's IR version beside it; writing emits
 * only the id, so the version is not part of the four-byte record.
 */
package com.seltetra.klara.common.objlayerSLX;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class IrEditMcmDefectPreserve {
	private int defectId;
	private int irVersion;
	
	public IrEditMcmDefectPreserve(DataInputStream dis, int iRVersion) throws Exception {
		super();
		defectId = dis.readInt();
		irVersion = iRVersion;
	}
	
    public void writeIrEditMcmDefectPreserveToStream(DataOutputStream dos) throws Exception {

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
