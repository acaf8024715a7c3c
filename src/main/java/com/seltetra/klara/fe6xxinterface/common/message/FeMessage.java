/*
 * Minimal message contract: read and assign the numeric message ID.
 */
package com.seltetra.klara.fe6xxinterface.common.message;

public interface FeMessage {
	public void setMessageId(int messageId);

	public int getMessageId();

}
