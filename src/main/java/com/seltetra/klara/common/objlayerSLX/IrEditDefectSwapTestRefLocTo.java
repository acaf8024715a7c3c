/*
 * Records a defect id with an old and a new reference location, each an x,y pair, and serializes
 * them as five ints. The constructor fills the two Coordinate objects created when the fields are
 * initialized. The write method emits id, old x, old y, new x and new y in the same order the
 * constructor reads them.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.Coordinate;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class IrEditDefectSwapTestRefLocTo {

    private int defId;

    /**
     * Created here because the constructor calls setX and setY on it instead of creating a new
     * Coordinate.
     */
    private Coordinate oldRefLoc = new Coordinate();

    private Coordinate newRefLoc = new Coordinate();

    public IrEditDefectSwapTestRefLocTo(DataInputStream dis) throws Exception {
        super();

        defId = dis.readInt();
        oldRefLoc.setX(dis.readInt());
        oldRefLoc.setY(dis.readInt());

        newRefLoc.setX(dis.readInt());
        newRefLoc.setY(dis.readInt());
    }
    
    public void writeIrEditDefectSwapTestRefLocToStream(DataOutputStream dos) throws Exception {

        dos.writeInt(defId);
        dos.writeInt(oldRefLoc.getX());
        dos.writeInt(oldRefLoc.getY());
        dos.writeInt(newRefLoc.getX());
        dos.writeInt(newRefLoc.getY());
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
     * @return the oldRefLoc
     */

    public Coordinate getOldRefLoc() {
        // Returns the held Coordinate itself, so changing its x or y alters what the next write
        // emits.
        return oldRefLoc;
    }

    /**
     * @param oldRefLoc
     *            the oldRefLoc to set
     */

    public void setOldRefLoc(Coordinate oldRefLoc) {
        this.oldRefLoc = oldRefLoc;
    }

    /**
     * @return the newRefLoc
     */

    public Coordinate getNewRefLoc() {
        return newRefLoc;
    }

    /**
     * @param newRefLoc
     *            the newRefLoc to set
     */

    public void setNewRefLoc(Coordinate newRefLoc) {
        this.newRefLoc = newRefLoc;
    }

}
