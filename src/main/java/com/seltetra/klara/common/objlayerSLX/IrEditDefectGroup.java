package com.seltetra.klara.common.objlayerSLX;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Group change for one defect as seven 4-byte ints, 28 bytes in all: the defect ID, then the old
 * group ID, residue and DcaState, then the new ones.
 */
public class IrEditDefectGroup {

    private int defectId;

    private int oldGrpId;

    private int oldResidue;

    private int oldDcaState;

    private int newGrpId;

    private int newResidue;

    private int newDcaState;

    /**
     * Reads the seven ints in fixed order. If the stream ends early, EOFException escapes the
     * constructor and no object is returned.
     */
    public IrEditDefectGroup(DataInputStream dis) throws Exception {
        super();

        defectId = dis.readInt();
        oldGrpId = dis.readInt();
        oldResidue = dis.readInt();
        oldDcaState = dis.readInt();
        newGrpId = dis.readInt();
        newResidue = dis.readInt();
        newDcaState = dis.readInt();
    }

    /**
     * Writes the same seven ints in the same order the constructor reads them. Because every field
     * is a plain int, swapping two would not fail; it would shift every later value for the
     * reader.
     */
    public void writeIrEditDefectGroupToStream(DataOutputStream dos) throws Exception {

        dos.writeInt(defectId);
        dos.writeInt(oldGrpId);
        dos.writeInt(oldResidue);
        dos.writeInt(oldDcaState);
        dos.writeInt(newGrpId);
        dos.writeInt(newResidue);
        dos.writeInt(newDcaState);
    }

    /**
     * @return the defectId
     */

    public int getDefectId() {
        return defectId;
    }

    /**
     * @param defectId
     *            the defectId to set
     */

    public void setDefectId(int defectId) {
        this.defectId = defectId;
    }

    /**
     * @return the oldGrpId
     */

    public int getOldGrpId() {
        return oldGrpId;
    }

    /**
     * @param oldGrpId
     *            the oldGrpId to set
     */

    public void setOldGrpId(int oldGrpId) {
        this.oldGrpId = oldGrpId;
    }

    /**
     * @return the oldResidue
     */

    public int getOldResidue() {
        return oldResidue;
    }

    /**
     * @param oldResidue
     *            the oldResidue to set
     */

    public void setOldResidue(int oldResidue) {
        this.oldResidue = oldResidue;
    }

    /**
     * @return the oldDcaState
     */

    public int getOldDcaState() {
        return oldDcaState;
    }

    /**
     * @param oldDcaState
     *            the oldDcaState to set
     */

    public void setOldDcaState(int oldDcaState) {
        this.oldDcaState = oldDcaState;
    }

    /**
     * @return the newGrpId
     */

    public int getNewGrpId() {
        return newGrpId;
    }

    /**
     * @param newGrpId
     *            the newGrpId to set
     */

    public void setNewGrpId(int newGrpId) {
        this.newGrpId = newGrpId;
    }

    /**
     * @return the newResidue
     */

    public int getNewResidue() {
        return newResidue;
    }

    /**
     * @param newResidue
     *            the newResidue to set
     */

    public void setNewResidue(int newResidue) {
        this.newResidue = newResidue;
    }

    /**
     * @return the newDcaState
     */

    public int getNewDcaState() {
        return newDcaState;
    }

    /**
     * @param newDcaState
     *            the newDcaState to set
     */

    public void setNewDcaState(int newDcaState) {
        this.newDcaState = newDcaState;
    }

}
