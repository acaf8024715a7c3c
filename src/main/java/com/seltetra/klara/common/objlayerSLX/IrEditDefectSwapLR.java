package com.seltetra.klara.common.objlayerSLX;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Eight bytes on the wire: the 4-byte defect ID followed by the 4-byte swap value.
 */
public class IrEditDefectSwapLR {
    private int defectId;

    private int swap;

    public IrEditDefectSwapLR(DataInputStream dis) throws Exception {
        super();

        defectId = dis.readInt();

        swap = dis.readInt();
    }
    
    /**
     * defectId must stay before swap, the order the constructor reads them.
     */
    public void writeIrEditDefectSwapLRToStream(DataOutputStream dos) throws Exception {

        dos.writeInt(defectId);
        dos.writeInt(swap);
    }

    /**
     * @return the swap
     */

    public int getSwap() {
        return swap;
    }

    /**
     * @param swap
     *            the swap to set
     */

    public void setSwap(int swap) {
        this.swap = swap;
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
