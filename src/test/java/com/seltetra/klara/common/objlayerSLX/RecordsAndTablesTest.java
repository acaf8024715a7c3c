package com.seltetra.klara.common.objlayerSLX;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;

/**
 * The name/value tables handed to DiscreteValues, and IR edit records written back as read.
 */
public class RecordsAndTablesTest {

	@Test
	public void everyImageTypeNameHasTheIdOfItsConstant() throws Exception {
		ImageType types = new ImageType();
		for (int i = 0; i < types.size(); i++) {
			String name = types.getNameAt(i);
			assertEquals(name, ImageType.class.getField(name).getShort(null), types.getValueAt(i));
		}
		assertEquals(ImageType.InspRefReflDcLdc, types.getVal("InspRefReflDcLdc"));
		assertEquals(ImageType.Insp4xFeatureMapRpiReflectedPlane1Pass1, types.getVal("Insp4xFeatureMapRpiReflectedPlane1Pass1"));
	}

	@Test
	public void systemStatesParseAsNameAndValuePairs() throws Exception {
		SystemState states = new SystemState();
		assertEquals(7, states.size());
		assertEquals(SystemState.PERFORMING_SETUP, states.getVal("PERFORMING_SETUP"));
	}

	/** A blank roughness record (type 19) of a 601 IR holds its CD uniformity: no samples. */
	@Test
	public void aBlankRoughnessRecordIsWrittenWithItsData() throws Exception {
		ByteArrayOutputStream record = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(record);
		out.writeInt(19);
		out.writeInt(0);
		IrEditRecord read = new IrEditRecord(new DataInputStream(new ByteArrayInputStream(record.toByteArray())), 601, false,
				false, null);
		ByteArrayOutputStream written = new ByteArrayOutputStream();
		read.writeIrEditRecordStream(new DataOutputStream(written), 601);
		assertArrayEquals(record.toByteArray(), written.toByteArray());
	}
}
