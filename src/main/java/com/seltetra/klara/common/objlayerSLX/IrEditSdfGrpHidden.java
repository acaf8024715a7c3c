package com.seltetra.klara.common.objlayerSLX;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

/**
 * A 4-byte count followed by that many 4-byte ints. For size 3 the record is 4 + 3 × 4 = 16 bytes.
 */
public class IrEditSdfGrpHidden {

    private int size; /* Number of entries in the filtering table */

    private int irVersion;

    /**
     * Entries must be Integer, because the write method casts each one.
     */
    private Vector rteGrpFiltingTable = new Vector(); 
    /**
     * These are plain instance fields, not constants, and their setters change them per object.
     * Neither stream method reads or writes them.
     */
    public int preserveOriginal = 0;

    public int unHidden = 1;

    public int hidden = 2;

	public IrEditSdfGrpHidden(DataInputStream dis, int iRVersion) throws Exception {
		super();
		
		irVersion = iRVersion;

		size = dis.readInt();

		// A zero or negative size reads no entries.
		for (int i = 0; i < size; i++) {
		    rteGrpFiltingTable.addElement(new Integer(dis.readInt()));
		}
	}
	
    public void writeIrEditSdfGrpHiddenToStream(DataOutputStream dos) throws Exception {

        dos.writeInt(this.size);
        // Loops over size, not the vector's length. If size is larger than the vector, elementAt
        // throws ArrayIndexOutOfBoundsException. If it is smaller, the extra entries are not
        // written.
        for (int i = 0; i < size; i++) {

            dos.writeInt(((Integer) rteGrpFiltingTable.elementAt(i)).intValue());
        }
    }

	/**
	 * @return the size
	 */

	public int getSize() {
		return size;
	}

	/**
	 * @param size the size to set
	 */

	public void setSize(int size) {
		this.size = size;
	}

	/**
	 * @return the rteGrpFiltingTable
	 */

	public Vector getRteGrpFiltingTable() {
		return rteGrpFiltingTable;
	}

	/**
	 * @param rteGrpFiltingTable the rteGrpFiltingTable to set
	 */

	public void setRteGrpFiltingTable(Vector rteGrpFiltingTable) {
		this.rteGrpFiltingTable = rteGrpFiltingTable;
	}

	/**
	 * @return the preserveOriginal
	 */

	public int getPreserveOriginal() {
		return preserveOriginal;
	}

	/**
	 * @param preserveOriginal the preserveOriginal to set
	 */

	public void setPreserveOriginal(int preserveOriginal) {
		this.preserveOriginal = preserveOriginal;
	}

	/**
	 * @return the unHidden
	 */

	public int getUnHidden() {
		return unHidden;
	}

	/**
	 * @param unHidden the unHidden to set
	 */

	public void setUnHidden(int unHidden) {
		this.unHidden = unHidden;
	}

	/**
	 * @return the hidden
	 */

	public int getHidden() {
		return hidden;
	}

	/**
	 * @param hidden the hidden to set
	 */

	public void setHidden(int hidden) {
		this.hidden = hidden;
	}
}
