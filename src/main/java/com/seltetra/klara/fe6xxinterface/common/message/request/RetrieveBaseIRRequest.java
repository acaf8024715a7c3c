/*
 * Asks for a base IR by plate name, inspection name and barcode, read as three consecutive
 * strings. The barcode is kept exactly as received. Unlike IrDescriptor.getBarcode, nothing here
 * screens out non-printable characters or maps empty to null.
 */
package com.seltetra.klara.fe6xxinterface.common.message.request;

import com.seltetra.klara.fe6xxinterface.io.Fe6xxInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class RetrieveBaseIRRequest extends AbstractFeRequest {
	private String plateName;
	private String inspectionName;
	private String barcode;

	public String getPlateName() {
		return plateName;
	}

	public void setPlateName(String plateName) {
		this.plateName = plateName;
	}

	public String getInspectionName() {
		return inspectionName;
	}

	public void setInspectionName(String inspectionName) {
		this.inspectionName = inspectionName;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	/**
	 * Prints the three fields raw, so null fields appear as "null" and control characters in the
	 * barcode reach the log unchanged.
	 */
	public String getMessageAsString() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		out.println("Message ID: " + getMessageId());
		out.println("Data Length: " + getDataLength());
		out.println("Plate Naem: " + plateName);
		out.println("Inspection Name:" + inspectionName);
		out.println("Bar Code:" + barcode);
		out.flush();

		return new String(bout.toByteArray());
	}

	/**
	 * Fixed order on the stream: plate, inspection, barcode; swapping reads would assign values to
	 * the wrong fields.
	 */
	public void readRequest(Fe6xxInputStream feIn) throws IOException {
		plateName = feIn.readString();
		inspectionName = feIn.readString();
		barcode = feIn.readString();
	}

}
