/*
 * Holds a defect id with its old and new user note text and serializes it: the constructor reads
 * the id and then both notes, and writeIrEditDefectNoteToStream writes them back in that same
 * order.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class IrEditDefectNote {

    private int defectId;

    private String oldUserDefectNote = "";

    private String newUserDefectNote = "";
    
    public IrEditDefectNote(DataInputStream dis) throws Exception {
    	super();
		defectId = dis.readInt();
		oldUserDefectNote = KTUtil.byteReader(dis);
		newUserDefectNote = KTUtil.byteReader(dis);
	}
    
    public void writeIrEditDefectNoteToStream(DataOutputStream dos) throws Exception {

	      dos.writeInt(this.defectId);
	      
	      // A null note is written as the int 0 with no bytes after it, the same bytes an empty
	      // note produces.
	      if(oldUserDefectNote == null ){
	          dos.writeInt(0);
	          dos.writeBytes("");
	      }else{
	          // length() counts chars and writeBytes emits one byte per char (its low eight bits),
	          // so the written length matches the number of bytes that follow.
	          dos.writeInt(oldUserDefectNote.length());
	          dos.writeBytes(this.oldUserDefectNote);
	      }
	      
	      if(newUserDefectNote == null ){
		      dos.writeInt(0);
	          dos.writeBytes("");
	      }else{
	          dos.writeInt(newUserDefectNote.length());
	          dos.writeBytes(this.newUserDefectNote);
	      }
    }
    
	public int getDefectId() {
		return defectId;
	}

	public void setDefectId(int defectId) {
		this.defectId = defectId;
	}

	public String getOldUserDefectNote() {
		return oldUserDefectNote;
	}

	public void setOldUserDefectNote(String oldUserDefectNote) {
		this.oldUserDefectNote = oldUserDefectNote;
	}

	public String getNewUserDefectNote() {
		return newUserDefectNote;
	}

	public void setNewUserDefectNote(String newUserDefectNote) {
		this.newUserDefectNote = newUserDefectNote;
	}
} // end
