/*
 * Holds one pixel record made of two byte values, trans and refl, an int defect code and an x/y
 * location. The stream constructor and writeSLPixToStream share one 14-byte layout of two bytes
 * followed by three ints, so one reads exactly what the other writes. toDBString and printSlPix
 * render the same fields as text.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.Coordinate;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Serializable;

public class SlPix implements Serializable{

	private byte trans;
	private byte refl;
	private int  defectCode;
	private Coordinate locationSlPix= new Coordinate();
	
	public SlPix(){

		
	}
	
	/**
	 * Reads the fields in the order writeSLPixToStream writes them; a stream that ends early makes
	 * the read throw.
	 */
	public SlPix (final DataInputStream dis) throws Exception {
			trans = dis.readByte();
			refl = dis.readByte();
			defectCode = dis.readInt();	
			locationSlPix.setX(dis.readInt());
			locationSlPix.setY(dis.readInt());
	}

	public byte getTrans() {
		return trans;
	}

	public void setTrans(byte i) {

		trans = i;
	}

	public byte getRefl() {
		return refl;
	}

	public void setRefl(byte i) {
		refl = i;
	}

	public int getDefectCode() {
		return defectCode;
	}

	public void setDefectCode(int i) {
		defectCode = i;
	}

	public Coordinate getLocationSlPix() {
		return locationSlPix;
	}

	/**
	 * Updates the existing Coordinate in place, so a reference obtained earlier from
	 * getLocationSlPix sees the new values.
	 */
	public void setLocationSlPix(int x, int y) {

		locationSlPix.setX(x); 
		locationSlPix.setY(y);
	}

	/**
	 * Bytes appear as signed numbers and a trailing space follows the last field; trans 5, refl
	 * -3, code 7 at (10, 20) gives "5 -3 7 10 20 ".
	 */
	public String toDBString(){
		
		String temp = "";
		temp += trans + " "+ refl + " " + defectCode + " " + locationSlPix.getX() +
			   " " + locationSlPix.getY()  + " ";
		
		return temp;
	}
	
	  public void writeSLPixToStream(final DataOutputStream dos) throws Exception {
		  	dos.writeByte(trans);
		  	dos.writeByte(refl);
		  	dos.writeInt(defectCode);
		  	dos.writeInt(locationSlPix.getX());
		  	dos.writeInt(locationSlPix.getY());
	  }
	  
	  public void printSlPix(){
			
		  	System.out.println ("SlPix Trans " + trans);
		  	System.out.println ("SlPix Refl " + refl);
		  	System.out.println ("SlPix DefectCode " + defectCode);
		  	System.out.println ("location SlPix X " + locationSlPix.getX());
		  	System.out.println ("location SlPix Y " + locationSlPix.getY());
	  }
	  
	  
}
