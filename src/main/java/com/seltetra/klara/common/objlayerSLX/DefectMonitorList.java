/*
 * Holds a defect monitor record read from a binary DataInputStream and writes it back in the same
 * field order: path string, version, reference point, entry count and entries, name-map count and
 * pairs, then a sync timestamp. The constructor and writeToStream must stay in lockstep, because
 * the format has no field tags and any reordering shifts every later read. Each nested entry reads
 * and writes its own fixed-order fields and is passed the version read from the stream.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** 
  This is the object structure to hold the information related to DefectMonitor file. 
**/

public class DefectMonitorList {
	private String orgFilePathName;
	private Coordinate refPoint;
	/**
	 * The array length is the count read from the stream. A count of zero gives an empty array,
	 * which writes back as zero.
	 */
	private DefectMonitorEntry[] dataList;
	/**
	 * Maps Integer codes to String names. Because HashMap iteration order is unspecified,
	 * writeToStream may emit the pairs in a different order than they were read, but rereading
	 * them gives an equal map.
	 */
	private Map moniterDesNames;
	private long lastSyncTimestamp;
	private int version;
	
	public DefectMonitorList(DataInputStream dis, int irVersion) throws Exception{
		orgFilePathName = KTUtil.byteReader(dis);
		version=dis.readInt();
		// X is read before Y, and writeToStream and the entry class keep that order.
		refPoint = new Coordinate(dis.readInt(), dis.readInt());
		int dataListSize = dis.readInt();
		dataList = new DefectMonitorEntry[dataListSize];
		
		for ( int i =0; i < dataListSize; i ++){
			DefectMonitorEntry dme = new DefectMonitorEntry(dis, version);
			dataList[i]=dme;
		}	
		
		int mapSize =dis.readInt();
		moniterDesNames = new HashMap();
		
		for ( int i=0; i<mapSize; i ++){
			moniterDesNames.put(new Integer(dis.readInt()), KTUtil.byteReader(dis));
		}
		
		// The timestamp is the last field, so a stream cut short fails here with the exception
		// from readLong.
		lastSyncTimestamp = dis.readLong();	
	}

	public void writeToStream(DataOutputStream dos) throws IOException{
		KTUtil.writeString(dos, orgFilePathName);
		dos.writeInt(version);
		dos.writeInt(refPoint.getX());
		dos.writeInt(refPoint.getY());
		
		dos.writeInt(dataList.length);
		
		for ( int i=0; i< dataList.length; i ++){
			dataList[i].writeToStream(dos, version);
		}
		
		dos.writeInt(moniterDesNames.size());
	
		Iterator iter = moniterDesNames.entrySet().iterator();
		while ( iter.hasNext()){
			Map.Entry entry = (Map.Entry) iter.next();
			dos.writeInt(((Integer)entry.getKey()).intValue());
			KTUtil.writeString(dos, (String)entry.getValue());
		}
		
		dos.writeLong(lastSyncTimestamp);	

	}
	
	public String getOrgFilePathName() {
		return orgFilePathName;
	}
	public void setOrgFilePathName(String orgFilePathName) {
		this.orgFilePathName = orgFilePathName;
	}
	public Coordinate getRefPoint() {
		return refPoint;
	}
	public void setRefPoint(Coordinate refPoint) {
		this.refPoint = refPoint;
	}
	public DefectMonitorEntry[] getDataList() {
		return dataList;
	}
	public void setDataList(DefectMonitorEntry[] dataList) {
		this.dataList = dataList;
	}
	public Map getMoniterDesNames() {
		return moniterDesNames;
	}
	public void setMoniterDesNames(Map moniterDesNames) {
		this.moniterDesNames = moniterDesNames;
	}
	public long getLastSyncTimestamp() {
		return lastSyncTimestamp;
	}
	public void setLastSyncTimestamp(long lastSyncTimestamp) {
		this.lastSyncTimestamp = lastSyncTimestamp;
	}
	
	public static class DefectMonitorEntry{
		public Coordinate location;
		public int imageSize;
		public int monitorDes;
		public String userClassification;
		
		public DefectMonitorEntry (DataInputStream dis, int version) throws Exception{
			// Each entry is four ints (16 bytes) followed by a string whose length depends on
			// KTUtil's encoding, so entries vary in size.
			location = new Coordinate(dis.readInt(), dis.readInt());
			imageSize = dis.readInt();
			monitorDes = dis.readInt();
			userClassification = KTUtil.byteReader(dis);
		}
		
		public void writeToStream(DataOutputStream dos, int version) throws IOException{
			dos.writeInt(location.getX());
			dos.writeInt(location.getY());
			dos.writeInt(imageSize);
			dos.writeInt(monitorDes);
			KTUtil.writeString(dos, userClassification);
		}
	}
}
