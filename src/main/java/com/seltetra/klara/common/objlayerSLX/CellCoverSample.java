package com.seltetra.klara.common.objlayerSLX;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 
 * Class for CellCoverSample: one cell coverage sample of the CD uniformity section, a sample
 * rectangle with its transmitted and reflected cell coverage, laid out like an SlMapSample.
 *
 */

public class CellCoverSample extends SlMapSample
{
	public CellCoverSample(DataInputStream dis, int irVer) throws Exception
	{
		super(dis, irVer);
	}

	public void writeCellCoverSample(DataOutputStream dos, int irVer) throws Exception
	{
		writeSlMapSampleToStream(dos, irVer);
	}
}
