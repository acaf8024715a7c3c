package com.seltetra.klara.common.objlayerSLX;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Six 4-byte ints, 24 bytes: the three old values (box, sense, state), then the three new ones in
 * the same order.
 */
public class IrEditRTEParams {
	private int oldBox;
	private int oldSense;
	private int oldState;
	private int newBox;
	private int newSense;
	private int newState;
	
	/**
	 * Reading stops at the first missing int with EOFException, and no partly filled object is
	 * returned.
	 */
	public IrEditRTEParams(DataInputStream dis) throws Exception {
		super();
		
		oldBox = dis.readInt();
		oldSense = dis.readInt();
		oldState = dis.readInt();
		newBox = dis.readInt();	
		newSense = dis.readInt();
		newState = dis.readInt();
	}
	
    /**
     * Order must match the constructor exactly. Because every field is an int, a swap would not
     * fail; it would give the reader wrong values.
     */
    public void writeIrEditRTEParamsToStream(DataOutputStream dos) throws Exception {

        dos.writeInt(oldBox);
        dos.writeInt(oldSense);
        dos.writeInt(oldState);
        dos.writeInt(newBox);
        dos.writeInt(newSense);
        dos.writeInt(newState);
    }
	
	
	/**
	 * @return the oldBox
	 */
	public int getOldBox() {
		return oldBox;
	}
	/**
	 * @param oldBox the oldBox to set
	 */
	public void setOldBox(int oldBox) {
		this.oldBox = oldBox;
	}
	/**
	 * @return the oldSense
	 */
	public int getOldSense() {
		return oldSense;
	}
	/**
	 * @param oldSense the oldSense to set
	 */
	public void setOldSense(int oldSense) {
		this.oldSense = oldSense;
	}
	/**
	 * @return the oldState
	 */
	public int getOldState() {
		return oldState;
	}
	/**
	 * @param oldState the oldState to set
	 */
	public void setOldState(int oldState) {
		this.oldState = oldState;
	}
	/**
	 * @return the newBox
	 */
	public int getNewBox() {
		return newBox;
	}
	/**
	 * @param newBox the newBox to set
	 */
	public void setNewBox(int newBox) {
		this.newBox = newBox;
	}
	/**
	 * @return the newSense
	 */
	public int getNewSense() {
		return newSense;
	}
	/**
	 * @param newSense the newSense to set
	 */
	public void setNewSense(int newSense) {
		this.newSense = newSense;
	}
	/**
	 * @return the newState
	 */
	public int getNewState() {
		return newState;
	}
	/**
	 * @param newState the newState to set
	 */
	public void setNewState(int newState) {
		this.newState = newState;
	}	
}
