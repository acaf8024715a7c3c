/*
 * Serializable carrier for a batch of inspection reports, with a flag saying whether more matches
 * exist than the batch holds.
 */
package com.seltetra.klara.common.objlayerall;

import java.io.Serializable;
import java.util.Vector;

public class IRSelectionResult implements Serializable {

	/**
	 * Null until setInspectionReports is called; the getter hands back this same Vector, not a
	 * copy.
	 */
	private Vector inspectionReports;
	private boolean moreMatchingIRs = false;
	
	public Vector getInspectionReports() {
		return this.inspectionReports;
	}
	
	public void setInspectionReports(Vector newInspectionReports) {
		this.inspectionReports = newInspectionReports;
	}

	public void setMoreMatchingIRs(boolean newMoreMatchingIRs) {
		this.moreMatchingIRs = newMoreMatchingIRs;
	}

	public boolean isMoreMatchingIRs() {
		return this.moreMatchingIRs;
	}
}
