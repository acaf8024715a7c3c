/*
 * Creates request objects from a message ID using a Properties table whose keys are IDs as decimal
 * text and whose values are class names. Each lookup gives a fresh instance with its message ID
 * already set.
 */
package com.seltetra.klara.fe6xxinterface.common.message;

import com.seltetra.klara.fe6xxinterface.common.message.request.AbstractFeRequest;

import java.util.Properties;

public class RequestFactory {

	private Properties requestMap;

	public Properties getRequestMap() {
		return requestMap;
	}

	public void setRequestMap(Properties requestMap) {
		this.requestMap = requestMap;
	}

	/**
	 * The map must be set first, or the lookup throws NullPointerException. For ID 13100 the key
	 * is "13100". The named class needs a public no-argument constructor and must extend
	 * AbstractFeRequest, otherwise reflection or the cast throws. An unmapped ID raises
	 * IllegalArgumentException rather than returning null.
	 */
	public AbstractFeRequest getRequest(int messageID) throws Exception {
		AbstractFeRequest request = null;
		String requestClass = requestMap.getProperty(messageID + "");
		if (requestClass != null) {
			request = (AbstractFeRequest) Class.forName(requestClass)
					.newInstance();
			request.setMessageId(messageID);
			return request;
		} else {
			throw new IllegalArgumentException("No Request found with ID "
					+ messageID);
		}

	}

}
