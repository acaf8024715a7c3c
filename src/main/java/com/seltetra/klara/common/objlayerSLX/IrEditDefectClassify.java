/*
 * Holds one defect's classification change, a defect id plus the old and new user classification
 * text, and moves it to and from a binary stream. The constructor reads the id and then both
 * strings, and writeIrEditDefectClassifyToStream emits them in that same order, so a record that
 * is read and written back keeps its layout.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class IrEditDefectClassify {

    private int defectId;
    
    private String oldUserClassification = "";
    
    private String newUserClassification = "";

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
	 * @return the oldUserClassification
	 */

	public String getOldUserClassification() {
		return oldUserClassification;
	}

	/**
	 * @param oldUserClassification the oldUserClassification to set
	 */

	public void setOldUserClassification(String oldUserClassification) {
		this.oldUserClassification = oldUserClassification;
	}

	/**
	 * @return the newUserClassification
	 */

	public String getNewUserClassification() {
		return newUserClassification;
	}

	/**
	 * @param newUserClassification the newUserClassification to set
	 */

	public void setNewUserClassification(String newUserClassification) {
		this.newUserClassification = newUserClassification;
	}

	public IrEditDefectClassify(DataInputStream dis) throws Exception {
		super();
        defectId = dis.readInt();
        oldUserClassification = KTUtil.byteReader(dis);
        newUserClassification = KTUtil.byteReader(dis);
	}
	
    public void writeIrEditDefectClassifyToStream(DataOutputStream dos) throws Exception {
    
        // Each string goes out as a four-byte length followed by its chars through writeBytes,
        // which keeps only the low eight bits of each char; "abc" becomes the int 3 followed by
        // three bytes.
        dos.writeInt(this.defectId);

        // A null string is written exactly like an empty one, as the int 0 with no bytes after it.
        if (oldUserClassification == null) {
            dos.writeInt(0);
            dos.writeBytes("");
        } else {
            dos.writeInt(oldUserClassification.length());
            dos.writeBytes(oldUserClassification);
        }

        if (newUserClassification == null) {
            dos.writeInt(0);
            dos.writeBytes("");
        } else {
            dos.writeInt(newUserClassification.length());
            dos.writeBytes(newUserClassification);
        }
    }

} // end
