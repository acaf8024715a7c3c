/*
 * Holds one acquisition description of an SLX recipe: two header ints, a view name and four int
 * settings. The stream constructor reads these fields from a DataInputStream, and
 * writeAcqDescrToStream writes them back in the same order. addToDBAcqDescr inserts them as one
 * row of T_SLX_RCP_ACQ_DESCR. The getters and setters let other code fill or inspect an instance
 * made with the empty constructor, and getViewAlias derives a short alias from the view name.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;

////////////////////////////////////////////////////////////////////////////////////
//This is acq descr object for slx recipe.
////////////////////////////////////////////////////////////////////////////////////
public class AcqDescr implements Serializable
{

	///////////////////////////////////////////////////////////////////////////////
	// VARIABLES
	///////////////////////////////////////////////////////////////////////////////

	// Class variables
	private int hdr0;
	private int hdr1;
	private String viewName;
	private int acqMethod;
	private int focusOffset;
	private int xmitVoltage;
	private int reflVoltage;

	///////////////////////////////////////////////////////////////////////////////
	// CONSTRUCTOR
	///////////////////////////////////////////////////////////////////////////////

	public AcqDescr(
	    DataInputStream dis,
	    int version)
	    throws Exception
	{
		// The read order is the stream layout: the two header ints, the view name, then the four
		// settings. writeAcqDescrToStream must keep the same sequence, or every later field and
		// object in the stream is misread.
		this.hdr0 = dis.readInt();
		this.hdr1 = dis.readInt();
		setViewName(KTUtil.byteReader(dis));
		this.acqMethod = dis.readInt();
		this.focusOffset = dis.readInt();
		this.xmitVoltage = dis.readInt();
		this.reflVoltage = dis.readInt();
	} // End of public AcqDescr(DataInputStream dis, int version)

	///////////////////////////////////////////////////////////////////////////////
	// CONSTRUCTOR
	///////////////////////////////////////////////////////////////////////////////

	public AcqDescr()
	{
	} // End of AcqDescr()

	//***************************************************************************
	// addToDBAcqDescr()
	//***************************************************************************
	// This is for adding Acq Descr Information to DB.
	//***************************************************************************
	public PreparedStatement addToDBAcqDescr(
	    Connection c,
	    int plateAlignID,
	    boolean commit,
	    int acqDescrID,
	    PreparedStatement preparedStmtDef)
	    throws Exception
	{
		// The statement is prepared only when none is passed in. Every call adds one row through
		// it and returns it for the next call.
		if (preparedStmtDef == null)
		{
			String query = "INSERT INTO T_SLX_RCP_ACQ_DESCR(ACQ_DESCR_ID, PP_ID, "
			    + " HDR0, HDR1, VIEW_NAME , ACQ_METHOD_ENUM, FOCUS_OFFSET, XMIT_VOLTAGE ,REFL_VOLTAGE )"
			    + "VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)";
			preparedStmtDef = c.prepareStatement(query);
		}

		// The row key comes from the S_SLX_RCP_ACQ_DESCR sequence, one new value per call, rather
		// than from the acqDescrID argument.
		int queryID_2 = KTUtil.getNextVal(c, "S_SLX_RCP_ACQ_DESCR");

		// Parameters are bound with a running counter in the column order of the INSERT, so a new
		// column needs its bind at the matching position.
		int psCount = 1;
		preparedStmtDef.setInt(psCount++, queryID_2);
		// The caller's plateAlignID fills the PP_ID column.
		preparedStmtDef.setInt(psCount++, plateAlignID);
		preparedStmtDef.setInt(psCount++, hdr0);
		preparedStmtDef.setInt(psCount++, hdr1);
		preparedStmtDef.setString(psCount++, this.viewName);
		preparedStmtDef.setInt(psCount++, acqMethod);
		preparedStmtDef.setInt(psCount++, focusOffset);
		preparedStmtDef.setInt(psCount++, xmitVoltage);
		preparedStmtDef.setInt(psCount++, reflVoltage);
		preparedStmtDef.executeUpdate();
		// Commit applies to every call, so callers can defer it to the last call.
		if (commit)
		{
			c.commit();
		}
		return preparedStmtDef;
	}

	public int getHdr0()
	{
		return hdr0;
	}

	public void setHdr0(int newHdr0)
	{
		hdr0 = newHdr0;
	}

	public int getHdr1()
	{
		return hdr1;
	}

	public void setHdr1(int newHdr1)
	{
		hdr1 = newHdr1;
	}

	public String getViewName()
	{
		return viewName;
	}

	public void setViewName(String newViewName)
	{
		viewName = newViewName;
	}

	public int getAcqMethod()
	{
		return acqMethod;
	}

	public void setAcqMethod(int newAcqMethod)
	{
		acqMethod = newAcqMethod;
	}

	public int getFocusOffset()
	{
		return focusOffset;
	}

	public void setFocusOffset(int newFocusOffset)
	{
		focusOffset = newFocusOffset;
	}

	public int getXmitVoltage()
	{
		return xmitVoltage;
	}

	public void setXmitVoltage(int newXmitVoltage)
	{
		xmitVoltage = newXmitVoltage;
	}

	public int getReflVoltage()
	{
		return reflVoltage;
	}

	public void setReflVoltage(int newReflVoltage)
	{
		reflVoltage = newReflVoltage;
	}

	//***************************************************************************
	// writeAcqDescrToStream()
	//***************************************************************************
	// Write Acq Descr information to a byte stream.
	//***************************************************************************
	public void writeAcqDescrToStream(
	    DataOutputStream dos,
	    int version)
	    throws Exception
	{
		dos.writeInt(hdr0);
		dos.writeInt(hdr1);
		// A null name is written as a zero count with no bytes, exactly like an empty name, so the
		// stream cannot tell null from empty.
		if (viewName == null)
		{
			dos.writeInt(0);
			dos.writeBytes("");
		}
		else
		{
			// The count is the number of chars, and writeBytes emits only the low byte of each
			// char, so characters above one byte lose their high bits.
			dos.writeInt(viewName.length());
			dos.writeBytes(viewName);
		}
		dos.writeInt(acqMethod);
		dos.writeInt(focusOffset);
		dos.writeInt(xmitVoltage);
		dos.writeInt(reflVoltage);
	}

	/**
	 * Returns the second token of the view name split on "|", or an empty string when the split
	 * yields fewer than two tokens.
	 */
	public String getViewAlias(){
		String []tokens = KTUtil.split(viewName, "|");
		if(tokens.length > 1){
			return tokens[1];
		}else{
			return "";
		}
	}
}
