package com.seltetra.klara.common.objlayerSLX;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Three 4-byte ints, 12 bytes: defId, oldDefId, newDefId.
 */
public class IrEditDefectState {

    private int defId;

    private int oldDefId;

    private int newDefId;

    public IrEditDefectState(DataInputStream dis) throws Exception {
        super();

        defId = dis.readInt();
        oldDefId = dis.readInt();
        newDefId = dis.readInt();
    }
    
    /**
     * Order must match the constructor. All three are plain ints, so reordering would give the
     * reader shifted values with no error.
     */
    public void writeIrEditDefectStateToStream(DataOutputStream dos) throws Exception {

        dos.writeInt(defId);
        dos.writeInt(oldDefId);
        dos.writeInt(newDefId);
    }

    /**
     * @return the defId
     */

    public int getDefId() {
        return defId;
    }

    /**
     * @param defId
     *            the defId to set
     */

    public void setDefId(int defId) {
        this.defId = defId;
    }

    /**
     * @return the oldDefId
     */

    public int getOldDefId() {
        return oldDefId;
    }

    /**
     * @param oldDefId
     *            the oldDefId to set
     */

    public void setOldDefId(int oldDefId) {
        this.oldDefId = oldDefId;
    }

    /**
     * @return the newDefId
     */

    public int getNewDefId() {
        return newDefId;
    }

    /**
     * @param newDefId
     *            the newDefId to set
     */

    public void setNewDefId(int newDefId) {
        this.newDefId = newDefId;
    }

}
