/*
 * Builds the first reply to a recipe store under STORE_RECIPE_REPLY. The reply is a status byte
 * followed by an error string, framed as a RawResponse. getMessageAsString prints the status and
 * adds an error line only when error text exists.
 */
package com.seltetra.klara.fe6xxinterface.common.message.response;

import com.seltetra.klara.fe6xxinterface.common.message.FeMessageIds;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class StoreRecipeResponse extends AbstractFeResponse {

			private byte isOkToSend = 1;
			/**
			 * Has no initial value, so it is null until set and reaches writeString as null.
			 */
			private String errorString;

			public StoreRecipeResponse() {
				super();
				setMessageId(FeMessageIds.STORE_RECIPE_REPLY);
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
				
				// The status byte comes first and the error text second; the reader relies on this
				// fixed order.
				bufferOut.writeByte(getIsOkToSend());
				bufferOut.writeString(getErrorString());
				
				byte[] buffer = out.getBufferAndReset();

				RawResponse rr = new RawResponse();
				rr.setMessageId(getMessageId());
				// A null buffer is framed with a length of 0; otherwise the length counts both
				// fields as the stream encoded them.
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
				out.println("First Response sent: " + this.isOkToSend);
				
				// Skips the error line for null or empty text.
				if( errorString != null && errorString.length() > 0 ){
					out.println("Error String: " + errorString);
				}
				
				out.flush();
				
				return new String(bout.toByteArray());
			}
}
