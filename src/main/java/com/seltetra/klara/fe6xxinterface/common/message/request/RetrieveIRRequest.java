/*
 * Holds a request to retrieve an IR, decoded from the input stream by readRequest. The request is
 * a one-byte recipe-only flag followed by an IrDescriptor whose layout depends on the supported
 * protocol version. The flag is read back through isRecipeOnly, and getMessageAsString renders the
 * decoded fields as text for logging.
 */
package com.seltetra.klara.fe6xxinterface.common.message.request;

import com.seltetra.klara.fe6xxinterface.common.dataclasses.IrDescriptor;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class RetrieveIRRequest extends AbstractFeRequest {

	private byte retrieveRecipeOnly;
	private IrDescriptor irDescriptor;

	/**
	 * recipe only byte. a positive value -> retrieve recipe only.
	 */
	public byte getRetrieveRecipeOnly() {
		return retrieveRecipeOnly;
	}

	public void setRetrieveRecipeOnly(byte retrieveRecipeOnly) {
		this.retrieveRecipeOnly = retrieveRecipeOnly;
	}

	public IrDescriptor getIrDescriptor() {
		return irDescriptor;
	}

	public void setIrDescriptor(IrDescriptor irDescriptor) {
		this.irDescriptor = irDescriptor;
	}

	/**
	 * The byte is signed, so 1 gives true. 0 gives false, and so does any value from 0x80 to 0xFF,
	 * since it is read as negative (for example, (byte)0xFF is -1).
	 */
	public boolean isRecipeOnly() {
		return (retrieveRecipeOnly > 0 );
	}

	public String getMessageAsString() {

		ByteArrayOutputStream bout = new ByteArrayOutputStream();

		PrintStream out = new PrintStream(bout, true);
		out.println("Message ID: " + getMessageId());
		out.println("Data Length: " + getDataLength());
		out.println("Retrieve Recipe Only: " + retrieveRecipeOnly);
		out.println("IRDescriptor:\n" + irDescriptor);
		out.flush();

		return new String(bout.toByteArray());
	}

	public void readRequest(Fe6xxInputStream feIn) throws IOException {
		// The flag byte comes before the descriptor on the wire, so these reads must stay in this
		// order or the descriptor is parsed from the wrong offset.
		retrieveRecipeOnly = feIn.readByte();
		irDescriptor = feIn.readIrDescriptor(getSupportedProtocolVersionInfo());

	}

}
