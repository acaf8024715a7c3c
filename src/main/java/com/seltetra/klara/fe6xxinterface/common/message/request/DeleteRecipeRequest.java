/*
 * Request to delete one recipe; its body is a single string holding the recipe name. It can also
 * give the name with the ".rcp" text removed for use in queries.
 */
package com.seltetra.klara.fe6xxinterface.common.message.request;

import com.seltetra.klara.fe6xxinterface.io.Fe6xxInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class DeleteRecipeRequest extends AbstractFeRequest {
	private String recipeName;

	public String getRecipeName() {
		return recipeName;
	}

	/**
	 * String.replace removes every ".rcp" occurrence, not just a trailing one, and then trims. For
	 * example " A.rcp " becomes "A". A null name throws NullPointerException.
	 */
	public String getRecipeNameForQuery() {
		return recipeName.replace(".rcp", "").trim();
	}

	public void setRecipeName(String recipeName) {
		this.recipeName = recipeName;
	}

	public String getMessageAsString() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		out.println("Message ID: " + getMessageId());
		out.println("Data Length: " + getDataLength());
		out.println("Recipe Name: " + getRecipeName());
		out.flush();

		return new String(bout.toByteArray());
	}

	public void readRequest(Fe6xxInputStream feIn) throws IOException {
		recipeName = feIn.readString();
	}
}
