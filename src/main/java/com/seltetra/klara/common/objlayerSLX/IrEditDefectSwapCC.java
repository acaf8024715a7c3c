/*
 * Carries one defect id; the constructor reads it as a single int and the irVersion argument does
 * not change what is read, so the record is four bytes in both directions.
 */
package com.seltetra.klara.common.objlayerSLX;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class IrEditDefectSwapCC {
    private int defectId;
	public IrEditDefectSwapCC(DataInputStream dis, int irVersion) throws Exception {
		super();
		this.defectId = dis.readInt();
		
	}

	public void writeIrEditDefectSwapCCToStream(DataOutputStream dos) throws Exception {

		dos.writeInt(defectId);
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
