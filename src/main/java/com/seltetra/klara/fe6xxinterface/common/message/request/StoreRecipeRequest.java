/*
 * Decodes a request to store a recipe file, giving its file name and length. readRequest reads the
 * name string and then a long length, and getMessageAsString prints them with the header values.
 * Both fields are public, so code can also set them directly without the setters.
 */
package com.seltetra.klara.fe6xxinterface.common.message.request;

import com.seltetra.klara.fe6xxinterface.io.Fe6xxInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class StoreRecipeRequest extends AbstractFeRequest {

	public	String recipeFileName;
	public	long fileLength;

	public String getRecipeFileName() {
		return recipeFileName;
	}

	public void setRecipeFileName(String recipeFileName) {
		this.recipeFileName = recipeFileName;
	}

	public long getFileLength() {
		return fileLength;
	}

	public void setFileLength(long fileLength) {
		this.fileLength = fileLength;
	}

	public String getMessageAsString() {

		ByteArrayOutputStream bout = new ByteArrayOutputStream();

		PrintStream out = new PrintStream(bout, true);
		out.println("Message ID: " + getMessageId());
		out.println("Data Length: " + getDataLength());
		out.println("File Name: " + recipeFileName);
		out.println("File Size: " + fileLength);
		out.flush();

		return new String(bout.toByteArray());
	}

	public void readRequest(Fe6xxInputStream feIn) throws IOException {
		// The reads follow the wire order: the string name, then the long length.
		recipeFileName = feIn.readString();
		fileLength = feIn.readLong();
	}

}
