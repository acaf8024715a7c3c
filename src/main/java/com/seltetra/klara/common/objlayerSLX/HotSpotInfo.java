/*
 * Reads and writes a hot-spot header from a binary stream: six strings, a reference coordinate, an
 * image capture mode, a counted list of HotSpot records and a counted list of float focus offsets.
 * The constructor and writeToStream handle the same fields in the same order, so a change to one
 * side must be mirrored in the other. Both act only when the version is at least 809; below that
 * the object keeps null fields and empty lists and writes no bytes.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class HotSpotInfo {
	private String version = null;
	private String title = null;
	private String createDate = null;
	private String maskId = null;
	private String dbName = null;
	private String fileName = null;
	private Coordinate ref = null;
	private HSVImgCaptureMode imgCaptureMode = null;
	
	private Vector hotSpots = new Vector();//vector<HotSpot>
	private Vector focusOffset = new Vector();//vector<Float>
	private String parameters = null;
	
	public HotSpotInfo(DataInputStream dis, int irVersion) throws Exception{
		if (irVersion >= 809){
			version = KTUtil.byteReader(dis);
			title = KTUtil.byteReader(dis);
			createDate = KTUtil.byteReader(dis);
			maskId = KTUtil.byteReader(dis);
			dbName = KTUtil.byteReader(dis);
			fileName = KTUtil.byteReader(dis);
			ref = new Coordinate(dis.readInt(), dis.readInt());
			int mode = dis.readInt();
			imgCaptureMode = HSVImgCaptureMode.of(mode);
			//hot spots
			int listSize = dis.readInt();
			// The count is taken as unsigned 32-bit: a read of -1 becomes 4294967295, differs from
			// listSize, is logged, and the loop still runs that many times.
			long size = listSize & 0xFFFFFFFFL;
			if(size != listSize){
				Log.out(1, "Too many elements: " + size);
			}
			for (long il = 0; il < size; il += 1){
				hotSpots.add(new HotSpot(dis, irVersion));
			}
			//focus offsets
			listSize = dis.readInt();
			size = listSize & 0xFFFFFFFFL;
			if(size != listSize){
				Log.out(1, "Too many elements: " + size);
			}
			for (long il = 0; il < size; il += 1){
				focusOffset.add(new Float(dis.readFloat()));
			}
		}
	}
	
	/**
	 * At version 809 or later, ref and imgCaptureMode must be set, since their getters are called
	 * without a null check.
	 */
	public void writeToStream(DataOutputStream dos, int irVersion) throws IOException{
		if (irVersion >= 809){
			KTUtil.writeString(dos, version);
			KTUtil.writeString(dos, title);
			KTUtil.writeString(dos, createDate);
			KTUtil.writeString(dos, maskId);
			KTUtil.writeString(dos, dbName);
			KTUtil.writeString(dos, fileName);
			dos.writeInt(ref.getX());
			dos.writeInt(ref.getY());
			dos.writeInt(imgCaptureMode.getValue());
			int listSize = hotSpots.size();
			dos.writeInt(listSize);
			for (int il = 0; il < listSize; il++){
				((HotSpot)(hotSpots.elementAt(il))).writeToStream(dos, irVersion);
			}
			//focus offset
			listSize = focusOffset.size();
			dos.writeInt(listSize);
			for (int il = 0; il < listSize; il++){
				dos.writeFloat(((Float)(focusOffset.elementAt(il))).floatValue());
			}
		}
	}
	
	public static class HSVImgCaptureMode{
		public static final HSVImgCaptureMode HIGHACCURACY = new HSVImgCaptureMode(0);
		public static final HSVImgCaptureMode HIGHTHROUGHPUT = new HSVImgCaptureMode(1);
		public static final HSVImgCaptureMode HSVIMGCAPTUREMODE = new HSVImgCaptureMode(2);
		private int value;

		private HSVImgCaptureMode(int value){
			this.value = value;
		}

		public int getValue(){ return value; }

		/**
		 * Values 0, 1 and 2 map to their own constants; any other value falls back to
		 * HSVIMGCAPTUREMODE, so a mode read as 7 is written back as 2.
		 */
		public static HSVImgCaptureMode of(int mode) {
			switch (mode) {
			case 0:
				return HIGHACCURACY;
			case 1:
				return HIGHTHROUGHPUT;
			case 2:
				return HSVIMGCAPTUREMODE;
			default:
				return HSVIMGCAPTUREMODE;
			}
		}		
	}
	
	public static class HotSpot {
		private int id;
		private Coordinate point;
		private String type;
		private boolean forImgCal;	
		
		/**
		 * Each record is an id, the x then y of its point, a type string and a boolean, read in
		 * the same order writeToStream emits them.
		 */
		public HotSpot(DataInputStream dis, int irVersion) throws Exception {
			id = dis.readInt();
			point = new Coordinate(dis.readInt(), dis.readInt());
			type = KTUtil.byteReader(dis);
			forImgCal = KTUtil.readBoolean(dis);
		}
		
		public void writeToStream(DataOutputStream dos, int irVersion) throws IOException{
			dos.writeInt(id);
			dos.writeInt(point.getX());
			dos.writeInt(point.getY());
			KTUtil.writeString(dos, type);
			KTUtil.writeBoolean(dos, forImgCal);
		}
	}
}
