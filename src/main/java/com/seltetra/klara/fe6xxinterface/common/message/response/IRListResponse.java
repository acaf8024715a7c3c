/*
 * Builds the reply to an IR query in two steps. writeResponse sends a header frame with the result
 * count and an error string, and writePayload then sends one frame per IR descriptor, each under
 * the same QUERY_IR_REPLY id. setIrs keeps the count equal to the list size. Both write methods
 * add the bytes they send to the inherited dataLength, which getMessageAsString reports.
 */
package com.seltetra.klara.fe6xxinterface.common.message.response;

import com.seltetra.klara.fe6xxinterface.common.message.FeMessageIds;
import com.seltetra.klara.fe6xxinterface.common.dataclasses.IrDescriptor;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Iterator;
import java.util.List;

public class IRListResponse extends AbstractFeResponse {

	private int resultCount;
	private String errorString;
	private List<IrDescriptor> irs;

	public IRListResponse() {
		setMessageId(FeMessageIds.QUERY_IR_REPLY);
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

    public List<IrDescriptor> getIrs() {
        return irs;
    }

    public void setIrs(List<IrDescriptor> irs) {
        this.irs = irs;
        // A null list gives a count of 0, so writePayload sends nothing.
        setResultCount( (irs == null ? 0 : irs.size()));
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
        dataLength += buffer.length;
    }

    public void writePayload(Fe6xxOutputStream out) throws IOException { 
        // Needs both a list and a positive count. A count set to 0 through setResultCount
        // suppresses the payload even when the list has entries.
        if (irs != null && getResultCount() > 0) {

    		RawResponse rr = new RawResponse();
            Fe6xxOutputStream bufferOut = null;
            byte buffer[] =null;
    		rr.setMessageId(getMessageId());
	
            if (irs != null) {
                for (Iterator<IrDescriptor> it = irs.iterator(); it.hasNext();) {
                    IrDescriptor irDesc = it.next();
                    // Each descriptor is stamped with the negotiated protocol version before
                    // serialization, so writeIrDescriptor formats it for this client. This changes
                    // the caller's descriptor objects.
                    irDesc.setVersion(getVersionInfo().getProtocolVersion());
                    bufferOut = out.startBufferring();
                    bufferOut.writeIrDescriptor(irDesc, getVersionInfo());
                    buffer = out.getBufferAndReset();
                    // The one RawResponse is reused, and its length and buffer are replaced before
                    // each write.
                    rr.setDataLength( (buffer == null ? 0 : buffer.length) );
                    rr.setBuffer(buffer);
                    out.writeRawResponse(rr);
                    // For example, a 20-byte header plus three 50-byte descriptors raise
                    // dataLength by 170 in total.
                    dataLength += buffer.length;
                }
            }
        }
    }

	public String getMessageAsString() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();

		PrintStream out = new PrintStream(bout, true);
		out.println("Message ID: " + getMessageId());
		out.println("Data Length: " + getDataLength());
        out.println("Number of Irs Found:" + resultCount);
		if ((errorString != null) && (errorString.length() > 0)) {
			out.println("Error String: " + errorString);
		}
		out.flush();

		return new String(bout.toByteArray());
	}


}
