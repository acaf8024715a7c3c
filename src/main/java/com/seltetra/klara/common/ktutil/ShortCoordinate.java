/*
 * Holds a pair of short x and y values; toString joins them with one space, e.g. 3 and -4 give "3
 * -4".
 */
package com.seltetra.klara.common.ktutil;

import java.io.Serializable;

public class ShortCoordinate implements Serializable {
	private short x;
	private short y;
	
	public ShortCoordinate()
	{
		
	}
	public ShortCoordinate(short ax, short ay) {
		x = ax;
		y = ay;
		
	}
	public String toString()
	{
		String str = x + " " + y;
		return str;
	}
	
	public short getX() 
	{
		return x;
	}
	public void setX(short newX) 
	{
		x = newX;
	}
	public short getY() 
	{
		return y;
	}
	public void setY(short newY) 
	{
		y = newY;
	}


}
