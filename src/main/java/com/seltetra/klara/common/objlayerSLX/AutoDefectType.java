package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;

////////////////////////////////////////////////////////////////////////////////////
//This is Auto Defect Type  Class for SLX Recipe.
////////////////////////////////////////////////////////////////////////////////////
public class AutoDefectType implements Serializable
{

	///////////////////////////////////////////////////////////////////////////////
	// VARIABLES
	///////////////////////////////////////////////////////////////////////////////

	// Class variables
	private int defectTypeID;
	private int defectTypePriority;
	private int inspectionType;
	private String defectTypeString;

	// Additional string stored after the defect type string in the stream.
	// It is read and written back so that the stream position stays correct.
	private String defectTypeStringSpace;
	/**
	 * Static, so one value is shared by all instances. It is changed only through the static
	 * accessors, never by reading or writing a stream.
	 */
	private static int bytesRemoved = 0;

	// Class Functions

	public AutoDefectType()
	{
	} // End of public AutoDefectType()

	///////////////////////////////////////////////////////////////////////////////
	// CONSTRUCTOR FUNCTION
	///////////////////////////////////////////////////////////////////////////////

	public AutoDefectType(DataInputStream dis, int irVersion) throws Exception
	{
		// Stream order is id, priority, inspectionType, defectTypeString, defectTypeStringSpace.
		// It must mirror writeAutoDefectTypeToStream, and irVersion does not change it.
		defectTypeID = dis.readInt();
		defectTypePriority = dis.readInt();
		inspectionType = dis.readInt();
		setDefectTypeString(KTUtil.byteReader(dis));

		String tempStr = KTUtil.byteReader(dis);
		setDefectTypeStringSpace(tempStr);
	} // End of public AutoDefectType(DataInputStream dis, int irVersion)

	public int getDefectTypeID()
	{
		return defectTypeID;
	}

	public void setDefectTypeID(int newDefectTypeID)
	{
		this.defectTypeID = newDefectTypeID;
	}

	public void setDefectTypePriority(int newDefectTypePriority)
	{
		this.defectTypePriority = newDefectTypePriority;
	}

	public int getDefectTypePriority()
	{
		return defectTypePriority;
	}

	public void setInspectionType(int newInspectionType)
	{
		this.inspectionType = newInspectionType;
	}

	public int getInspectionType()
	{
		return inspectionType;
	}

	public void setDefectTypeString(String newDefectTypeString)
	{
		defectTypeString = newDefectTypeString;
	}

	public String getDefectTypeString()
	{
		return defectTypeString;
	}

	public void setDefectTypeStringSpace(String newDefectTypeStringSpace)
	{
		this.defectTypeStringSpace = newDefectTypeStringSpace;
	}

	public String getDefectTypeStringSpace()
	{
		return defectTypeStringSpace;
	}

	public static void setDefectTypeBytesRemoved(int newDefectTypeBytesRemoved)
	{
		bytesRemoved = newDefectTypeBytesRemoved;
	}

	public static int getDefectTypeBytesRemoved()
	{
		return bytesRemoved;
	}

	//***************************************************************************
	// writeAutoDefectTypeToStream()
	//***************************************************************************
	// writes Auto Defect Type Information to stream
	//***************************************************************************
	public void writeAutoDefectTypeToStream(DataOutputStream dos, int version) throws Exception
	{
		dos.writeInt(defectTypeID);
		dos.writeInt(defectTypePriority);
		dos.writeInt(inspectionType);

		// A null string is written as length 0 with no bytes. writeBytes emits one byte per char,
		// so the length prefix equals the byte count.
		if (defectTypeString == null)
		{
			dos.writeInt(0);
			dos.writeBytes("");
		}
		else
		{
			dos.writeInt(defectTypeString.length());
			dos.writeBytes(defectTypeString);
		}

		// This string is always written, even when null, so the record has the same field count
		// that the reading constructor consumes.
		if (defectTypeStringSpace == null)
		{
			dos.writeInt(0);
			dos.writeBytes("");
		}
		else
		{
			dos.writeInt(defectTypeStringSpace.length());
			dos.writeBytes(defectTypeStringSpace);
		}
	} // End of public void writeAutoDefectTypeToStream()

	//***************************************************************************
	// addToDB()
	//***************************************************************************
	// This is for adding auto defect type information to DB
	//***************************************************************************
	public PreparedStatement addToDB(
	    Connection c,
	    boolean commit,
	    int irID,
	    PreparedStatement preparedStmtInspType) throws Exception
	{
		// The statement is prepared only when none is passed in. Every call adds one row through
		// it and returns it for the next call.
		if (preparedStmtInspType == null)
		{
			// Only the int fields are stored; neither string goes to the table.
			String query = "INSERT INTO T_SLX_IR_AUTO_DEFECT_TYPE(AUTO_DEF_ID, IR_ID, DEFECT_TYPE_ID, DEFECT_TYPE_PRIORITY , "
			    + "INSPECTION_TYPE_ID )"
			    + "VALUES(?, ?, ?, ?, ?)";
			preparedStmtInspType = c.prepareStatement(query);
		}
		// AUTO_DEF_ID comes from sequence s_slx_ir_auto_def_type, one value per inserted row.
		int queryID_1 = KTUtil.getNextVal(c, "s_slx_ir_auto_def_type");

		int psCount = 1;
		preparedStmtInspType.setInt(psCount++, queryID_1); // auto_def_id
		preparedStmtInspType.setInt(psCount++, irID); // IR_ID
		preparedStmtInspType.setInt(psCount++, defectTypeID); // DEFECT_TYPE_ID
		preparedStmtInspType.setInt(psCount++, defectTypePriority); // DEFECT_TYPE_PRIORITY
		preparedStmtInspType.setInt(psCount++, inspectionType); // INSPECTION_TYPE_ID
		preparedStmtInspType.executeUpdate();
		// Commit applies to every call, so a caller can commit a batch on its final call.
		if (commit)
		{
			c.commit();
		}

		return preparedStmtInspType;
	}
	//***********************************************************************************************************
} // End of public class AutoDefectType implements Serializable
