/*
 * Holds one swath range as four ints (inspNthSw, a start, an end and a pass index) and moves them
 * to and from a binary stream.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class SwathRange {
	private int inspNthSw;
	private int start;
	private int end;
	private int passIdx;
	
	public SwathRange() {
		
	}
	
	/**
	 * Reads the four ints in the order inspNthSw, start, end, passIdx, the same order
	 * writeSwathRange writes them, so the two methods must change together; each int is four
	 * big-endian bytes.
	 */
	public SwathRange(DataInputStream dis, CryptoUtil cryptoUtil,
			int recipeVersion) throws Exception {
		inspNthSw = dis.readInt();
		start = dis.readInt();
		end = dis.readInt();
		passIdx = dis.readInt();
	}
	
	public void writeSwathRange(DataOutputStream dos, int version) throws Exception {
		dos.writeInt(inspNthSw);
		dos.writeInt(start);
		dos.writeInt(end);
		dos.writeInt(passIdx);
	}

	public int getInspNthSw() {
		return inspNthSw;
	}

	public void setInspNthSw(int inspNthSw) {
		this.inspNthSw = inspNthSw;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}
	
	public int getPassIdx() {
		return passIdx;
	}
	
	public void setPassIdx(int passIdx) {
		this.passIdx = passIdx;
	}
}
