package com.seltetra.klara.common23xx.irbrowser;

import com.seltetra.klara.common.distribution.DistributionEvent;
import com.seltetra.klara.common.distribution.DistributionItem;
import com.seltetra.klara.common.objlayerall.JobQueueData;

/**
 * Distribution event that also carries the IR print parameters.
 */
public class PrintIRJobEvent extends DistributionEvent
{
	private PrintIR23xxParamWriter paramWriter = null;

	public PrintIRJobEvent( DistributionItem item,
					JobQueueData data, PrintIR23xxParamWriter paramWriter)
	{
		super(item, data);
		// Kept by reference. Its lines are built only when written, so later setter calls still
		// affect the output.
		this.paramWriter = paramWriter;
	}

	/**
	 * Gets the paramWriter
	 * @return Returns a PrintIR23xxParamWriter
	 */
	public PrintIR23xxParamWriter getParamWriter() {
		return paramWriter;
	}
	/**
	 * Sets the paramWriter
	 * @param paramWriter The paramWriter to set
	 */
	public void setParamWriter(PrintIR23xxParamWriter paramWriter) {
		this.paramWriter = paramWriter;
	}
}
