/*
 * Typed wrapper over SelectionListResult that adds File23xxMetaData and reads it back by index.
 */
package com.seltetra.klara.common23xx.filebrowser;

import com.seltetra.klara.common.objlayerall.SelectionListResult;

public class File23xxSelectionResult extends SelectionListResult
{
	public void addFile23xx(File23xxMetaData fileMetaData)
	{
		addElement(fileMetaData);
	}

	public File23xxMetaData fileMetadataAt(int index)
	{
		// Throws ClassCastException if another type is stored there.
		return (File23xxMetaData)elementAt(index);
	}
}
