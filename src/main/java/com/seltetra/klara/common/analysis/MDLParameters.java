/*
 * Collects the distinct surfaces, sizes, auto types and user classes seen in analysis data, and
 * seeds the surface list with "All". It also records defect locations as x and y values in two
 * parallel vectors, and maps size keys to integers.
 */
package com.seltetra.klara.common.analysis;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * This class contains Analysis parameters for MDL bubbles
 * <b>Example: </b>
 *      <code>
 *       MDLParameters mdlParameters 
 *    </code>
 *
 */
public class MDLParameters implements Serializable 
{
	private ArrayList surfaceList;
	private ArrayList sizeList;
	private ArrayList autoList;
	private ArrayList userList;
	/**
	 * Index i in rowVector and columVector together gives one location; they stay paired only
	 * while both grow through addDefectLocation.
	 */
	private Vector rowVector=new Vector();
	private Vector columVector=new Vector();
	private HashMap sizeHash=new HashMap();

	public MDLParameters()
	{
		surfaceList = new ArrayList();
		// Seeded first so "All" precedes every added surface; a later addSurface("All") adds
		// nothing.
		surfaceList.add("All");
		sizeList = new ArrayList();
		autoList = new ArrayList();
		userList = new ArrayList();
	}

	public ArrayList getSurfaceList()
	{
		return surfaceList;
	}

	public ArrayList getSizeList()
	{
		return sizeList;
	}

	public ArrayList getAutoList()
	{
		return autoList;
	}

	public ArrayList getUserList()
	{
		return userList;
	}

	public void addSurface(String surface)
	{
		// contains compares by equals with a linear scan, so each add costs time proportional to
		// the list length.
		if(!surfaceList.contains(surface))
		{
			surfaceList.add(surface);
		}
	}

	public void addSize(String size)
	{
		if(!sizeList.contains(size))
		{
			sizeList.add(size);
		}
	}

	public void addType(String type)
	{
		if(!autoList.contains(type))
		{
			autoList.add(type);
		}
	}

	public void addUserClass(String userClass)
	{
		if(!userList.contains(userClass))
		{
			userList.add(userClass);
		}
	}

	public String toString()
	{
		// Joins four bracketed lists with no separator, e.g. "[All, Chrome][Small][][]".
		return surfaceList.toString()+sizeList.toString()+autoList.toString()+userList.toString(); 
	}
	
	
	public void addDefectLocation(int xCoordinate,int yCoordinate){
		// x goes to the column vector and y to the row vector.
		columVector.addElement(new Integer(xCoordinate));
		rowVector.addElement(new Integer(yCoordinate));
	}
	
	public Vector getRowVector() {
		return rowVector;
	}
	
	
	public void setRowVector(Vector rowVector) {
		this.rowVector = rowVector;
	}
	
	
	public Vector getColumVector() {
		return columVector;
	}
	
	
	public void setColumVector(Vector columVector) {
		this.columVector = columVector;
	}
	
	/**
	 * This overload writes the map, not sizeList; a repeated key replaces its old value.
	 */
	public void addSize(String key,int val){
		sizeHash.put(key,new Integer(val));
	}
	
	public int getSize(String key){
		// A key never added gives null here, and unboxing it throws NullPointerException.
		int val=((Integer)sizeHash.get(key)).intValue();
		return val;
	}
}
