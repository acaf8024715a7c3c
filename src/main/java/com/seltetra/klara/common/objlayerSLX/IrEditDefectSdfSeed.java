package com.seltetra.klara.common.objlayerSLX;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Only the 4-byte defect ID is on the wire.
 */
public class IrEditDefectSdfSeed {
    private int defectId;

    private int iRVersion;

	/**
	 * irVersion comes from the caller and is kept. It is never read from or written to the stream.
	 */
	public IrEditDefectSdfSeed(DataInputStream dis, int irVersion) throws Exception {
		super();

		iRVersion = irVersion;

		defectId = dis.readInt();
	}

    public void writeIrEditDefectSdfSeedToStream(DataOutputStream dos) throws Exception {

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

	/**
	 * @return the iRVersion
	 */

	public int getiRVersion() {
		return iRVersion;
	}

	/**
	 * @param iRVersion the iRVersion to set
	 */

	public void setiRVersion(int iRVersion) {
		this.iRVersion = iRVersion;
	}
}
