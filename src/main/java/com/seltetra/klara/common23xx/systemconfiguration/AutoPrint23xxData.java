/*
 * Extends the base auto-print settings with an integer enable-or-disable value, a message type and
 * a parameter-writer reference, each held through a plain getter and setter.
 */
package com.seltetra.klara.common23xx.systemconfiguration;

import com.seltetra.klara.common.systemconfiguration.AutoPrintData;
import com.seltetra.klara.common23xx.irbrowser.PrintIR23xxParamWriter;

import java.io.Serializable;

public class AutoPrint23xxData extends AutoPrintData implements Serializable
{

	private int enableOrDisable;
	/**
	 * Because this field is not transient, serializing this object needs the stored writer to be
	 * serializable too.
	 */
	private PrintIR23xxParamWriter printIR23xxParamWriter;

	private int messageType;

	public PrintIR23xxParamWriter getPrintIR23xxParamWriter()
	{
		return printIR23xxParamWriter;
	}

	public void setPrintIR23xxParamWriter(PrintIR23xxParamWriter printIR23xxParamWriter)
	{
		this.printIR23xxParamWriter = printIR23xxParamWriter;
	}

	public int getMessageType()
	{
		return messageType;
	}

	public void setMessageType(int messageType)
	{
		this.messageType = messageType;
	}

	public int getEnableOrDisable()
	{
		return enableOrDisable;
	}

	public void setEnableOrDisable(int enableOrDisable)
	{
		this.enableOrDisable = enableOrDisable;
	}

}
