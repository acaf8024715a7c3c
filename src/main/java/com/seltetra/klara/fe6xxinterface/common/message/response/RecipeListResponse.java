/*
 * Builds the reply to a recipe query. writeResponse sends a header frame with the result count and
 * an error string, and writePayload then sends one QUERY_RECIPE_REPLY frame per recipe. Each
 * recipe is a Hashtable, and only its "FILE_NAME" string and "DATE" value are sent. setRecipes
 * keeps the count in step with the list size.
 */
package com.seltetra.klara.fe6xxinterface.common.message.response;

import com.seltetra.klara.fe6xxinterface.common.message.FeMessageIds;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class RecipeListResponse extends AbstractFeResponse {

	private int resultCount;
	private String errorString;
	/**
	 * Each map must hold a String under "FILE_NAME" and a Date under "DATE". Other types fail the
	 * casts in writePayload with ClassCastException, and a missing key passes null to the writer.
	 */
	private List<Hashtable<String, Object>> recipes = null;

	public RecipeListResponse() {
		setMessageId(FeMessageIds.QUERY_RECIPE_REPLY);
	}

    public int getResultCount() {
        return resultCount;
    }

    public void setResultCount(int resultCount) {
        this.resultCount = resultCount;
    }

    public String getErrorString() {
        return errorString;
    }

    public void setErrorString(String errorString) {
        this.errorString = errorString;
    }

    public List<Hashtable<String, Object>> getRecipes() {
        return recipes;
    }

    public void setRecipes(List<Hashtable<String, Object>> recipes) {
        this.recipes = recipes;
        // A null list gives a count of 0.
        setResultCount( (recipes == null ? 0 : recipes.size()));
   }

    public void writeResponse(Fe6xxOutputStream out) throws IOException {

		Fe6xxOutputStream bufferOut = out.startBufferring();
		bufferOut.writeInt(getResultCount());
		bufferOut.writeString(getErrorString());
		byte buffer[] = out.getBufferAndReset();

		RawResponse rr = new RawResponse();
		rr.setMessageId(getMessageId());
        rr.setDataLength( (buffer == null ? 0 : buffer.length) );
		rr.setBuffer(buffer);
        out.writeRawResponse(rr);

    }

    /**
     * Unlike IRListResponse, this sends every recipe whenever the list is non-null, without
     * checking the result count, and it leaves dataLength unchanged.
     */
    public void writePayload(Fe6xxOutputStream out) throws IOException { 

		RawResponse rr = new RawResponse();
        Fe6xxOutputStream bufferOut = null;
        byte buffer[] =null;
		rr.setMessageId(getMessageId());

        if (recipes != null) {
            for (Iterator<Hashtable<String, Object>> it = recipes.iterator(); it.hasNext();) {
                Hashtable<String, Object> hash = it.next();
                bufferOut = out.startBufferring();
                // The file name comes before the date, matching the per-recipe wire layout.
                bufferOut.writeString((String) hash.get("FILE_NAME"));
                bufferOut.writeDate((Date) hash.get("DATE"));
                buffer = out.getBufferAndReset();
                // The RawResponse is reused, and each frame replaces its length and buffer before
                // it is written.
                rr.setDataLength( (buffer == null ? 0 : buffer.length) );
                rr.setBuffer(buffer);
                out.writeRawResponse(rr);
            }
        }
    }

	public String getMessageAsString() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();

		PrintStream out = new PrintStream(bout, true);
		out.println("Message ID: " + getMessageId());
		out.println("Data Length: " + getDataLength());
		out.println("No of Recipies Found:" + resultCount);
		if ((errorString != null) && (errorString.length() > 0)) {
			out.println("Error String:" + errorString);
		}
		out.flush();

		return new String(bout.toByteArray());
	}

}
