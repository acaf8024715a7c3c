/*
 * Builds the reply to an FM_ID reservation. A caller sets the reserved id, and writeResponse
 * encodes it into a buffered body wrapped in a RawResponse under RESERVE_FMID_REPLY.
 * getMessageAsString renders the same fields as text lines. How the id is encoded depends on the
 * protocol version held by the inherited version info.
 */
package com.seltetra.klara.fe6xxinterface.common.message.response;

import com.seltetra.klara.fe6xxinterface.common.dataclasses.ProtocolVersionInfo;
import com.seltetra.klara.fe6xxinterface.common.message.FeMessageIds;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class ReserveFmIdResponse extends AbstractFeResponse {

			/**
			 * Starts at -1, so a reply sent without setFmId carries -1, which is the text "-1"
			 * under protocol version 2.
			 */
			private int fmId = -1;
			
			public ReserveFmIdResponse() {
				super();
				setMessageId(FeMessageIds.RESERVE_FMID_REPLY);
			}

			public int getFmId() {
				return fmId;
			}

			public void setFmId(int fmId) {
				this.fmId = fmId;
			}
			
			@Override
			public void writeResponse(Fe6xxOutputStream out) throws IOException {

				Fe6xxOutputStream bufferOut = out.startBufferring();
				
				// protocol version 2 sends the FM_ID as a string
				if(getVersionInfo().getProtocolVersion() == ProtocolVersionInfo.PROTOCOL_VERSION_2){
					// Example: an fmId of 42 goes out as the text "42" under version 2 and as an
					// int value under any other version.
					bufferOut.writeString(getFmId()+"");
				}else{
					bufferOut.writeInt(getFmId());
				}
				
				// These bytes become the frame body; a null array is framed with a data length of
				// 0.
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
				out.println("Reserved FM_ID: " + this.fmId);
				
				out.flush();				
				return new String(bout.toByteArray());
			}

}
