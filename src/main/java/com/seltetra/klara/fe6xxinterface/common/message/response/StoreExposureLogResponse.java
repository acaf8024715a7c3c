/*
 * Builds the reply to a store-exposure-log request under STORE_PLATE_EXPOSURE_LOG_REPLY. The reply
 * is a status byte followed by an error string, framed as a RawResponse. getMessageAsString
 * reports the status and adds an error line only when there is error text.
 */
package com.seltetra.klara.fe6xxinterface.common.message.response;

import com.seltetra.klara.fe6xxinterface.common.message.FeMessageIds;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class StoreExposureLogResponse extends AbstractFeResponse {

			/**
			 * Defaults to 1 when the caller never sets it.
			 */
			private byte isOkToSend = 1;
			/**
			 * Starts as null rather than empty, unlike the IR store replies, and is passed to
			 * writeString unchanged.
			 */
			private String errorString;

			public StoreExposureLogResponse() {
				super();
				setMessageId(FeMessageIds.STORE_PLATE_EXPOSURE_LOG_REPLY);
			}

			public byte getIsOkToSend() {
				return isOkToSend;
			}

			public void setIsOkToSend(byte isOkToSend) {
				this.isOkToSend = isOkToSend;
			}
			
			public String getErrorString() {
				return errorString;
			}

			public void setErrorString(String errorString) {
				this.errorString = errorString;
			}

			@Override
			public void writeResponse(Fe6xxOutputStream out) throws IOException {

				Fe6xxOutputStream bufferOut = out.startBufferring();
				
				// The status byte comes first and the text second, so a reader must consume one
				// byte before decoding the string.
				bufferOut.writeByte(getIsOkToSend());
				bufferOut.writeString(getErrorString());
				
				byte[] buffer = out.getBufferAndReset();

				RawResponse rr = new RawResponse();
				rr.setMessageId(getMessageId());
				rr.setDataLength(buffer == null ? 0 : buffer.length);
				rr.setBuffer(buffer);

				out.writeRawResponse(rr);
			}
			
			@Override
			public String getMessageAsString() {
				
				ByteArrayOutputStream bout = new ByteArrayOutputStream();
			    PrintStream out = new PrintStream(bout, true);
				
				out.println("Message ID: " + getMessageId());
				out.println("Data Length: " + getDataLength());
				// The status value is printed under the label "First Response sent".
				out.println("First Response sent: " + this.isOkToSend);
				
				// Null and empty text are both treated as no error, so the error line is left out
				// for either.
				if( errorString != null && errorString.length() > 0 ){
					out.println("Error String: " + errorString);
				}
				
				out.flush();
				
				return new String(bout.toByteArray());
			}
}
