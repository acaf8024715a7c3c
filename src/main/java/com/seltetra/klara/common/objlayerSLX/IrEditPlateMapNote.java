/*
 * Holds an old and a new plate map note, read in that order from the stream, with the caller's IR
 * version kept beside them. No id or version is written: the record on the stream is just the two
 * strings, each as an int length followed by its bytes.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class IrEditPlateMapNote {
    private String oldPlateMapNote = "";

    private String newPlateMapNote = "";
    
    private int iRVersion;

    public IrEditPlateMapNote(DataInputStream dis, int irVersion) throws Exception {
		super();		
		iRVersion = irVersion;
		
		oldPlateMapNote = KTUtil.byteReader(dis);
		newPlateMapNote = KTUtil.byteReader(dis);
	}
    
    public void writeIrEditPlateMapNoteToStream(DataOutputStream dos) throws Exception {

	      // Null is written as length 0 with no bytes, the same as an empty note; a note "ab"
	      // becomes the int 2 followed by two bytes.
	      if(oldPlateMapNote == null ){
	          dos.writeInt(0);
	          dos.writeBytes("");
	      }else{
	          dos.writeInt(oldPlateMapNote.length());
	          dos.writeBytes(this.oldPlateMapNote);
	      }
	      
	      if(newPlateMapNote == null ){
	          dos.writeInt(0);
	          dos.writeBytes("");
	      }else{
	          dos.writeInt(newPlateMapNote.length());
	          dos.writeBytes(this.newPlateMapNote);
	      }
    }

	public String getOldPlateMapNote() {
		return oldPlateMapNote;
	}

	public void setOldPlateMapNote(String oldPlateMapNote) {
		this.oldPlateMapNote = oldPlateMapNote;
	}

	public String getNewPlateMapNote() {
		return newPlateMapNote;
	}

	public void setNewPlateMapNote(String newPlateMapNote) {
		this.newPlateMapNote = newPlateMapNote;
	}

	public int getiRVersion() {
		return iRVersion;
	}

	public void setiRVersion(int iRVersion) {
		this.iRVersion = iRVersion;
	}   
}
