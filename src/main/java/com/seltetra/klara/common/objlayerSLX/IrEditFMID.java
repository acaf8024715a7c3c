package com.seltetra.klara.common.objlayerSLX;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Eight bytes on the wire: the old FMID, then the new FMID, each a 4-byte int.
 */
public class IrEditFMID {
	private int oldFmid;
	private int newFmid;
	public IrEditFMID(DataInputStream dis) throws Exception {
		super();
		this.oldFmid = dis.readInt();
		this.newFmid = dis.readInt();
		
	}
	/**
	 * @return the newFmid
	 */

	public int getNewFmid() {
		return newFmid;
	}
	/**
	 * @param newFmid the newFmid to set
	 */

	public void setNewFmid(int newFmid) {
		this.newFmid = newFmid;
	}
	/**
	 * @return the oldFmid
	 */

	public int getOldFmid() {
		return oldFmid;
	}
	/**
	 * @param oldFmid the oldFmid to set
	 */

	public void setOldFmid(int oldFmid) {
		this.oldFmid = oldFmid;
	}
	
    /**
     * Same order as the constructor: oldFmid before newFmid.
     */
    public void writeIrEditFMIDToStream(DataOutputStream dos) throws Exception {

        dos.writeInt(this.oldFmid);
        dos.writeInt(this.newFmid);
    }
}
