/*
 * Checks two name/value tables and two binary round trips. ImageType and SystemState entries are
 * compared with their constants by name. An IrEditRecord and a PackagedKnob are read from bytes
 * built with DataOutputStream, written again in the same version, and compared byte for byte.
 */
package com.seltetra.klara.common.objlayerSLX;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;

/**
 * The name/value tables handed to DiscreteValues, and records written back as read.
 */
public class RecordsAndTablesTest {

	@Test
	public void everyImageTypeNameHasTheIdOfItsConstant() throws Exception {
		// Walks every index, so a single name without a matching constant fails the test.
		ImageType types = new ImageType();
		for (int i = 0; i < types.size(); i++) {
			String name = types.getNameAt(i);
			// Each name is looked up as a public static short field; getShort(null) works only
			// because the field is static, and its value must equal the table's value at that
			// index.
			assertEquals(name, ImageType.class.getField(name).getShort(null), types.getValueAt(i));
		}
		assertEquals(ImageType.InspRefReflDcLdc, types.getVal("InspRefReflDcLdc"));
		assertEquals(ImageType.Insp4xFeatureMapRpiReflectedPlane1Pass1, types.getVal("Insp4xFeatureMapRpiReflectedPlane1Pass1"));
	}

	@Test
	public void systemStatesParseAsNameAndValuePairs() throws Exception {
		SystemState states = new SystemState();
		// The table must hold exactly seven entries.
		assertEquals(7, states.size());
		assertEquals(SystemState.PERFORMING_SETUP, states.getVal("PERFORMING_SETUP"));
	}

	/** A blank roughness record (type 19) of a 601 IR holds its CD uniformity: no samples. */
	@Test
	public void aBlankRoughnessRecordIsWrittenWithItsData() throws Exception {
		ByteArrayOutputStream record = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(record);
		// The whole record is these two ints, eight bytes; the writer must reproduce exactly them.
		out.writeInt(19);
		out.writeInt(0);
		IrEditRecord read = new IrEditRecord(new DataInputStream(new ByteArrayInputStream(record.toByteArray())), 601, false,
				false, null);
		ByteArrayOutputStream written = new ByteArrayOutputStream();
		read.writeIrEditRecordStream(new DataOutputStream(written), 601);
		// Byte equality also catches extra or missing fields in the written record.
		assertArrayEquals(record.toByteArray(), written.toByteArray());
	}

	/** A group knob of a 763 recipe with two groups, of one and of two knobs. */
	@Test
	public void eachKnobGroupIsWrittenWithItsOwnKnobs() throws Exception {
		ByteArrayOutputStream knob = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(knob);
		// After the group knob come 2, then 1 followed by one knob, then 2 followed by two knobs,
		// matching the two groups of one and two knobs.
		knob(8, 2).writeflexKnobToStream(out, 763);
		out.writeInt(2);
		out.writeInt(1);
		knob(1, 0).writeflexKnobToStream(out, 763);
		out.writeInt(2);
		knob(2, 0).writeflexKnobToStream(out, 763);
		knob(3, 0).writeflexKnobToStream(out, 763);
		PackagedKnob read = new PackagedKnob(new DataInputStream(new ByteArrayInputStream(knob.toByteArray())), 763, false, false,
				null);
		ByteArrayOutputStream written = new ByteArrayOutputStream();
		read.writePackagedKnobToStream(new DataOutputStream(written), 763);
		// The re-written stream must match the hand-built one exactly, group counts included.
		assertArrayEquals(knob.toByteArray(), written.toByteArray());
	}

	/**
	 * Fills in the type, the group count, an empty option array and a new Image, so the knob has
	 * every part the writer emits.
	 */
	private static FlexKnob knob(int type, int groups) throws Exception {
		FlexKnob knob = new FlexKnob();
		knob.setFkType(type);
		knob.setGroups(groups);
		knob.setFkOption(new String[0]);
		knob.setFSData(new Image());
		return knob;
	}
}
