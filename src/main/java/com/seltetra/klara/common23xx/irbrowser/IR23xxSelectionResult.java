/*
 * Typed add and indexed cast-back for IR23xxMetaData; another stored type makes irAt throw
 * ClassCastException.
 */
package com.seltetra.klara.common23xx.irbrowser;

import com.seltetra.klara.common.objlayerall.SelectionListResult;

public class IR23xxSelectionResult extends SelectionListResult
{
	public void add23xxIR(IR23xxMetaData ir)
	{
		addElement(ir);
	}

	public IR23xxMetaData irAt(int index)
	{
		return (IR23xxMetaData)elementAt(index);
	}
	
}
