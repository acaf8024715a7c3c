/*
 * Decodes a recipe retrieval request that carries a recipe name and a desired format version, and
 * offers the name in a form stripped for lookups. readRequest fills both fields from the stream,
 * and getMessageAsString prints them with the header values.
 */
package com.seltetra.klara.fe6xxinterface.common.message.request;

import com.seltetra.klara.fe6xxinterface.io.Fe6xxInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class RetrieveRecipeRequest extends AbstractFeRequest {

	private String recipeName;
	private int desiredFormat;

	public String getRecipeName() {
		return recipeName;
	}
	
	/**
	 * Removes every ".rcp" occurrence, not only a trailing one, then trims whitespace, so "
	 * ABC.rcp " becomes "ABC". A name must be set first.
	 */
	public String getRecipeNameForQuery() {
		return recipeName.replace(".rcp", "").trim();
	}

	public void setRecipeName(String recipeName) {
		this.recipeName = recipeName;
	}

	public int getDesiredFormat() {
		return desiredFormat;
	}

	public void setDesiredFormat(int desiredFormat) {
		this.desiredFormat = desiredFormat;
	}

	public String getMessageAsString() {

		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		out.println("Message ID: " + getMessageId());
		out.println("Data Length: " + getDataLength());
		out.println("Recipe Name: " + getRecipeName());
		out.println("Desired Format Version:" + getDesiredFormat());
		out.flush();

		return new String(bout.toByteArray());
	}

	public void readRequest(Fe6xxInputStream feIn) throws IOException {
		// The name string comes before the int format version on the wire.
		recipeName = feIn.readString();
		desiredFormat = feIn.readInt();
	}

}
