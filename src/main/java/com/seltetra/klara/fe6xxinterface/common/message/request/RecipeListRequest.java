/*
 * Carries a recipe file name and a start and end time, read from the stream in that order. Only
 * the name appears in the log text.
 */
package com.seltetra.klara.fe6xxinterface.common.message.request;

import com.seltetra.klara.fe6xxinterface.io.Fe6xxInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Date;

/**
 * Represents a QueryRecipe Message
 * 
 * 
 */
public class RecipeListRequest extends AbstractFeRequest {
	private String recipeFileName;

	/**
	 * Both times stay null until readRequest or a setter assigns them.
	 */
	private Date startTime = null;
	private Date endTime = null;

	public String getRecipeFileName() {
		return recipeFileName;
	}

	public void setRecipeFileName(String recipeFileName) {
		this.recipeFileName = recipeFileName;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public String getMessageAsString() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		out.println("Message ID: " + getMessageId());
		out.println("Data Length: " + getDataLength());
		// The time window is not printed; only ID, length and name appear.
		out.println("Recipe File Name: " + recipeFileName);
		out.flush();

		return new String(bout.toByteArray());
	}

	public void readRequest(Fe6xxInputStream feIn) throws IOException {
		// Field order on the stream is name, start, end; the three reads must stay in this order.
		setRecipeFileName(feIn.readString());
		setStartTime(feIn.readDate());
		setEndTime(feIn.readDate());

	}
}
