package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Vector;

/**
 * The LMCalPt object contains LMCal information.
 * 
 */
public class LmCalPt implements Serializable {

	/** The lm cal point. */
	private Coordinate lmCalPoint;

	/** The xmit img. */
	private Image xmitImg;

	/** The refl img. */
	private Image reflImg;
	
	private Image xmitRefImg;

	private Image reflRefImg;

	/** The num lw targets. */
	private int numLwTargets;

	/** The lw target vector. */
	private Vector lwTargetVector = new Vector();

	/** The Constructor. */
	public LmCalPt() {
	}

	/**
	 * Creates the LmCalPt from a data input stream.
	 * 
	 * @param dis the data input stream
	 * @param rcpVersion current recipe version
	 * 
	 * @throws Exception the exception
	 */
	public LmCalPt(DataInputStream dis, int rcpVersion, boolean readImageData, boolean decrypt, CryptoUtil cryptoIn)
			throws Exception {

		// X is read before Y. writeLmCalPt writes them in the same order.
		lmCalPoint = new Coordinate(dis.readInt(), dis.readInt());

		xmitImg = new Image(dis, readImageData, decrypt, cryptoIn, rcpVersion);
		// Images are read in a fixed order: transmit, then reflect from version 302, then both
		// reference images from version 305. Fields gated out stay null.
		if (rcpVersion >= 302)
			reflImg = new Image(dis, readImageData, decrypt, cryptoIn, rcpVersion);
		
		if (rcpVersion >= 305) {
			xmitRefImg = new Image(dis, readImageData, decrypt, cryptoIn, rcpVersion);
			reflRefImg = new Image(dis, readImageData, decrypt, cryptoIn, rcpVersion);
		}

		// The count comes from the stream. A value of 0 or less reads no targets.
		numLwTargets = dis.readInt();
		for (int i = 0; i < numLwTargets; i++)
			lwTargetVector.addElement(new LwTarget(dis, rcpVersion));

	}

	/**
	 * Adds the object to the database.
	 * 
	 * @param c the connection to the database
	 * @param lmCalID the LMCal Object ID
	 * @param inspAreaID the insp area ID
	 * @param commit indicates if this object should commit to DB
	 * @param prepStmtLmCalPt the prepared statement
	 * 
	 * @return the prepared statement
	 * 
	 * @throws Exception the exception
	 */
	public PreparedStatement addToDB(Connection c, int lmCalID, int inspAreaID, boolean commit,
			PreparedStatement prepStmtLmCalPt) throws Exception {
		boolean created = prepStmtLmCalPt == null;
		if (created)
			prepStmtLmCalPt = c
				.prepareStatement("INSERT INTO T_SLX_RCP_LM_CAL_POINT("
						+ "LM_CAL_PT_ID," + " LITHO_MODEL_CAL_ID,"
						+ " INSPECTION_AREA_ID," + " LM_CAL_POINT_X,"
						+ " LM_CAL_POINT_Y," + " NUM_LW_TARGETS "
						+ ")VALUES(?, ?, ?, ?, ?, ?)");

		// Parameters are bound in column order, so a reordered column list needs this order
		// changed too.
		int i = 1;
		int lmCalPtId;
		try {
		lmCalPtId = KTUtil.getNextVal(c, "S_SLX_RCP_LM_CAL_POINT");
		prepStmtLmCalPt.setInt(i++, lmCalPtId);
		prepStmtLmCalPt.setInt(i++, lmCalID);
		prepStmtLmCalPt.setInt(i++, inspAreaID);
		prepStmtLmCalPt.setInt(i++, lmCalPoint.getX());
		prepStmtLmCalPt.setInt(i++, lmCalPoint.getY());
		prepStmtLmCalPt.setInt(i++, numLwTargets);

		// The point row is inserted, and committed if requested, before its targets. A target
		// failure does not undo it.
		prepStmtLmCalPt.executeUpdate();
		if (commit)
			c.commit();
		} catch (Exception e) {
			if (created)
				prepStmtLmCalPt.close();
			throw e;
		}

		PreparedStatement prepStmtLwTarget = null;
		try {			
			// Only the first numLwTargets entries are stored. Each target gets this point's new ID
			// as its parent.
			for (int j = 0; j < numLwTargets; j++)
				prepStmtLwTarget = ((LwTarget) lwTargetVector.elementAt(j)).addToDB(c, lmCalPtId, inspAreaID, commit,
						prepStmtLwTarget);
		} finally {
			// One statement is shared by all targets and closed here whether or not an insert
			// fails.
			if (prepStmtLwTarget != null)
				prepStmtLwTarget.close();
		}

		return prepStmtLmCalPt;
	}

	/**
	 * Coordinate references the location of the line width calibration position.
	 * 
	 * @return coordinate<br>
	 *         return the LM Calibration Coordinate.
	 */
	public Coordinate getLMCalPoint() {
		return lmCalPoint;
	}

	/**
	 * Set the Line Width calibration coordinate position.
	 * 
	 * @param newLMCalPoint the new lM cal point
	 */
	public void setLMCalPoint(Coordinate newLMCalPoint) {
		lmCalPoint = newLMCalPoint;
	}

	/**
	 * Set the Line Width Transmit calibration image.
	 * 
	 * @param newXmitImg the new xmit img
	 */
	public void setXmitImg(Image newXmitImg) {
		xmitImg = newXmitImg;
	}

	/**
	 * Get the Line Width Transmit calibration image.
	 * 
	 * @return xmitImg<br>
	 *         return the Xmit Image
	 */
	public Image getXmitImg() {
		return xmitImg;
	}

	/**
	 * Set the Line Width Reflect calibration image.
	 * 
	 * @param newReflImg the new refl img
	 */
	public void setReflImg(Image newReflImg) {
		reflImg = newReflImg;
	}

	/**
	 * Get the Line Width Reflect calibration image.
	 * 
	 * @return reflImg
	 */
	public Image getReflImg() {
		return reflImg;
	}

	/**
	 * Sets the num lw targets.
	 * 
	 * @param newNumLwTargets the new num lw targets
	 */
	public void setNumLwTargets(int newNumLwTargets) {
		numLwTargets = newNumLwTargets;
	}

	/**
	 * Gets the num lw targets.
	 * 
	 * @return the num lw targets
	 */
	public int getNumLwTargets() {
		return numLwTargets;
	}

	/**
	 * Set the Line Width calibration target vector.
	 * 
	 * @param newLWTargetVector the new LW target vector
	 */
	public void setLWTargetVector(Vector newLWTargetVector) {
		lwTargetVector = newLWTargetVector;
	}

	/**
	 * Get the Line Width calibration target vector.
	 * 
	 * @return the LW Target vector
	 */
	public Vector getLWTargetVector() {
		return lwTargetVector;
	}

	/**
	 * Writes the LMCalPt onto the data ouput stream.
	 * 
	 * @param dos the data output stream
	 * 
	 * @throws Exception the exception
	 */
	public void writeLmCalPt(DataOutputStream dos, int rcpVersion) throws Exception {

		dos.writeInt(lmCalPoint.getX());
		dos.writeInt(lmCalPoint.getY());
		// reflImg must be set for version 302 and above, and both reference images for 305 and
		// above.
		xmitImg.writeImageToStream(dos);
		if (rcpVersion >= 302)
			reflImg.writeImageToStream(dos);
		
		if (rcpVersion >= 305) {
			xmitRefImg.writeImageToStream(dos);
			reflRefImg.writeImageToStream(dos);
		}
		// The reader takes numLwTargets entries, so the count must equal the vector size.
		dos.writeInt(numLwTargets);
		for (int i = 0; i < lwTargetVector.size(); i++)
			((LwTarget) lwTargetVector.elementAt(i)).writeLwTarget(dos, rcpVersion);

	}


	public Image getXmitRefImg() {
		return xmitRefImg;
	}

	public void setXmitRefImg(Image newXmitRefImg) {
		xmitRefImg = newXmitRefImg;
	}

	public Image getReflRefImg() {
		return reflRefImg;
	}

	public void setReflRefImg(Image newReflRefImg) {
		reflRefImg = newReflRefImg;
	}
}
