/*
 * Adds an IRDataClass record to the inherited selection result as file metadata.
 */
package com.seltetra.klara.common.objlayerall;

import com.seltetra.klara.common.filebrowserslx.FileSlxSelectionResult;

public class IRSelectionListResult extends FileSlxSelectionResult {

	public void addIRData(IRDataClass irData) {
		super.addFileMetaData(irData);
	}

}
