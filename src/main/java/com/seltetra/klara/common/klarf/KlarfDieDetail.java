package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.ktutil.Coordinate;

/**
 * Die layout for one inspection area: the four ids plus die count, size, pitch and lower-left
 * point.
 */
public class KlarfDieDetail 
{

	private int inspectionAreaId;
	private int fmId;
	private int ppId;
	private int iaId;
	
	private Coordinate dieCount;
	private Coordinate dieSize;
	private Coordinate diePitch;
	private Coordinate dieLoweLeftPoint;
	
	public KlarfDieDetail()
	{
		super();
		// The ids start at -1 rather than 0, so an id that was never set can be told apart from a
		// real id 0.
		inspectionAreaId = -1;
		fmId = -1;
		ppId = -1;
		iaId = -1;
		// The coordinates start as fresh objects rather than null, so the getters return null only
		// if a setter stored null.
		dieCount = new Coordinate();
		dieSize = new Coordinate();
		diePitch = new Coordinate();
		dieLoweLeftPoint = new Coordinate();
	}
	
	
	
	/**
	 * @return the dieLoweLeftPoint
	 */
	public Coordinate getDieLoweLeftPoint() {
		return dieLoweLeftPoint;
	}



	/**
	 * @param dieLoweLeftPoint the dieLoweLeftPoint to set
	 */
	public void setDieLoweLeftPoint(Coordinate dieLoweLeftPoint) {
		// The setters store the object passed in, and the getters return the held object, so
		// changing it later also changes this detail.
		this.dieLoweLeftPoint = dieLoweLeftPoint;
	}



	/**
	 * @return the inspectionAreaId
	 */
	public int getInspectionAreaId() {
		return inspectionAreaId;
	}
	/**
	 * @param inspectionAreaId the inspectionAreaId to set
	 */
	public void setInspectionAreaId(int inspectionAreaId) {
		this.inspectionAreaId = inspectionAreaId;
	}
	/**
	 * @return the fmId
	 */
	public int getFmId() {
		return fmId;
	}
	/**
	 * @param fmId the fmId to set
	 */
	public void setFmId(int fmId) {
		this.fmId = fmId;
	}
	/**
	 * @return the ppId
	 */
	public int getPpId() {
		return ppId;
	}
	/**
	 * @param ppId the ppId to set
	 */
	public void setPpId(int ppId) {
		this.ppId = ppId;
	}
	/**
	 * @return the iaId
	 */
	public int getIaId() {
		return iaId;
	}
	/**
	 * @param iaId the iaId to set
	 */
	public void setIaId(int iaId) {
		this.iaId = iaId;
	}
	/**
	 * @return the dieCount
	 */
	public Coordinate getDieCount() {
		return dieCount;
	}
	/**
	 * @param dieCount the dieCount to set
	 */
	public void setDieCount(Coordinate dieCount) {
		this.dieCount = dieCount;
	}
	/**
	 * @return the dieSize
	 */
	public Coordinate getDieSize() {
		return dieSize;
	}
	/**
	 * @param dieSize the dieSize to set
	 */
	public void setDieSize(Coordinate dieSize) {
		this.dieSize = dieSize;
	}
	/**
	 * @return the diePitch
	 */
	public Coordinate getDiePitch() {
		return diePitch;
	}
	/**
	 * @param diePitch the diePitch to set
	 */
	public void setDiePitch(Coordinate diePitch) {
		this.diePitch = diePitch;
	}

}
