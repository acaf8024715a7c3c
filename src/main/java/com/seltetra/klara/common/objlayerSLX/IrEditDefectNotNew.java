package com.seltetra.klara.common.objlayerSLX;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * The whole record is one 4-byte int, written back exactly as read.
 */
public class IrEditDefectNotNew {
    private int defId; /*  Defect ID whose NOT_NEW status changed */

	public IrEditDefectNotNew(DataInputStream dis) throws Exception {
		super();
		defId = dis.readInt();
	}
	
    public void writeIrEditDefectNotNewToStream(DataOutputStream dos) throws Exception {

      dos.writeInt(this.defId);
    }
	/**
	 * @return the defId
	 */

	public int getDefId() {
		return defId;
	}

	/**
	 * @param defId the defId to set
	 */

	public void setDefId(int defId) {
		this.defId = defId;
	}
	
}
