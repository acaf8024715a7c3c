/*
 * Query for IR entries: an IrDescriptor used as the filter plus a start and end date. readRequest
 * parses them in that order. getMessageAsString prints the descriptor dump and both dates
 * formatted through DataUtils.
 */
package com.seltetra.klara.fe6xxinterface.common.message.request;

import com.seltetra.klara.fe6xxinterface.common.dataclasses.IrDescriptor;
import com.seltetra.klara.fe6xxinterface.common.util.DataUtils;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Date;

public class IRListRequest extends AbstractFeRequest {

	private IrDescriptor irDescriptor;
	private Date startDate;
	private Date endDate;

	public IrDescriptor getIrDescriptor() {
		return irDescriptor;
	}

	public void setIrDescriptor(IrDescriptor irDescriptor) {
		this.irDescriptor = irDescriptor;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public void readRequest(Fe6xxInputStream feIn) throws IOException {
		// Passes the supported version info, which is null unless it was set on this request
		// beforehand.
		irDescriptor = feIn.readIrDescriptor(getSupportedProtocolVersionInfo());
		// Both dates follow the descriptor on the stream, start before end; reordering these reads
		// would misparse the body.
		startDate = feIn.readDate();
		endDate = feIn.readDate();

	}

	public String getMessageAsString() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		out.println("Message ID: " + getMessageId());
		out.println("Data Length: " + getDataLength());
		// Needs a non-null descriptor, so readRequest or setIrDescriptor must run first.
		out.println(irDescriptor.toString());
		// Dates are formatted by DataUtils rather than Date.toString, so the log shows the same
		// range format the dates use.
		out.println("Start Date: "
				+ DataUtils.getDateInRangeDateFormat(startDate));
		out
				.println("End Date: " + DataUtils.getDateInRangeDateFormat(endDate));

		out.flush();
		return new String(bout.toByteArray());
	}
}
