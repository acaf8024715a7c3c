package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Serializable;
import java.util.Vector;

/**
 * A 16-byte header of four 4-byte ints (blockLength, magic cookie, version, count), followed by
 * count edit records.
 */
public class IrEditList implements Serializable {

    /**
     * setMagicCookie changes both what verifyMagicCookie expects and what the write method emits.
     */
    private int magicCookie = MagicCookie.MAGIC_COOKIE_IR_EDIT_LIST;

    private int version = -1; /* List Item Version */

    private int count = 0; /* Number of EditRecords in list */

    private Vector iREditRecord = new Vector(); /* Array of EditRecords */
    
    private int irVersion;
    
    private int blockLength;

    /**
     * Constructor for an IrEditList object .
     */
    public IrEditList(DataInputStream dis, int irVer, boolean readImageData, boolean decrypt, CryptoUtil cryptoUtil) throws Exception {
        super();
        
        this.irVersion = irVer;

        // blockLength comes first and is stored as read. It is never checked against the bytes
        // that follow.
        this.blockLength = dis.readInt();
        // The cookie is checked before version and count are read, so a stream that does not match
        // throws here without reading any record.
        verifyMagicCookie(dis.readInt());
        setVersion(dis.readInt());
        setCount(dis.readInt());

        // Reads exactly count records. A zero or negative count reads none.
        for (int i = 0; i < count; i++) {
            iREditRecord.addElement(new IrEditRecord(dis, irVer,readImageData, decrypt, cryptoUtil));
        }
    }

    public void writeIrEditListToStream(DataOutputStream dos) throws Exception {

        // blockLength is written back as read; it is not recomputed from the records.
        dos.writeInt(this.blockLength);
        dos.writeInt(this.magicCookie);
        dos.writeInt(this.version);
        dos.writeInt(this.count);
        
        // The header carries the count field, but this loop writes every element of the vector.
        // The two must agree for a reader that reads count records.
        for (int i = 0; i < iREditRecord.size(); i++) {
            IrEditRecord irEditRecord = (IrEditRecord) iREditRecord.elementAt(i);
            // Each record is written with this list's irVersion, which setIrVersion can change
            // after reading.
            irEditRecord.writeIrEditRecordStream( dos, irVersion );
        }
    }
    
    public void verifyMagicCookie(int magicCookieIR) throws Exception {
        if (magicCookieIR != this.magicCookie)
            throw new Exception("This is not a valid IR_EDIT_LIST ");
    }

    /**
     * Get the count attribute of the IrEditList object
     * 
     * @return int
     */
    public int getCount() {
        return this.count;
    }

    /**
     * Set the count attribute of the IrEditList object
     * 
     * @param newCount
     *            int
     */
    public void setCount(int newCount) {
        this.count = newCount;
    }

    /**
     * Get the iREditRecord attribute of the IrEditList object
     * 
     * @return Vector
     */
    public Vector getIREditRecord() {
        return this.iREditRecord;
    }

    /**
     * Set the iREditRecord attribute of the IrEditList object
     * 
     * @param newEditRecord
     *            Vector
     */
    public void setIREditRecord(Vector newEditRecord) {
        this.iREditRecord = newEditRecord;
    }

    /**
     * Get the version attribute of the IrEditList object
     * 
     * @return int
     */
    public int getVersion() {
        return this.version;
    }

    /**
     * Set the version attribute of the IrEditList object
     * 
     * @param newVersion
     *            int
     */
    public void setVersion(int newVersion) {
        this.version = newVersion;
    }

	/**
	 * @return the magicCookie
	 */

	public int getMagicCookie() {
		return magicCookie;
	}

	/**
	 * @param magicCookie the magicCookie to set
	 */

	public void setMagicCookie(int magicCookie) {
		this.magicCookie = magicCookie;
	}

	/**
	 * @return the irVersion
	 */

	public int getIrVersion() {
		return irVersion;
	}

	/**
	 * @param irVersion the irVersion to set
	 */

	public void setIrVersion(int irVersion) {
		this.irVersion = irVersion;
	}

}
