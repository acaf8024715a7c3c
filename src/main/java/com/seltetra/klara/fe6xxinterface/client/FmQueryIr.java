/*
 * Queries IRs by plate, inspection and barcode, lists the matches and retrieves one of them into
 * the working directory. preProcess sends the query; process reads a header whose count says how
 * many descriptor blocks follow, prints them, picks an entry and, through retrieveIR and
 * retrieveIRMessage, asks for that IR and reads its file name and length into fields that
 * copyToFile then uses. count, fileName and fileLength are the state shared between these steps,
 * so the calls must run in that order.
 */
package com.seltetra.klara.fe6xxinterface.client;

import com.seltetra.klara.fe6xxinterface.common.message.FeMessageIds;
import com.seltetra.klara.fe6xxinterface.common.dataclasses.IrDescriptor;
import com.seltetra.klara.fe6xxinterface.common.dataclasses.ProtocolVersionInfo;
import com.seltetra.klara.fe6xxinterface.common.message.request.FeFileDataReader;
import com.seltetra.klara.fe6xxinterface.common.message.response.RawResponse;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxInputStream;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class FmQueryIr extends ClientInterface {
	/**
	 * Set by receiveMessage and counted down once per matching descriptor block.
	 */
	private int count = 0;
	private long fileLength;
	private String fileName;

	@Override
	public void postProcess() throws Exception {
		disconnect();
	}

	@Override
	public void preProcess(String[] args) throws Exception {

		String plateName = args[2];
		String inspName = args[3];
		String barCode = args[4];

		if (barCode.length() == 0)
			barCode = "*";

		if (inspName.length() == 0)
			inspName = "*";

		Fe6xxOutputStream bufferOut = out.startBufferring();
		bufferOut.writeInt(2);
		bufferOut.writeString(plateName);
		bufferOut.writeString(inspName);
		bufferOut.writeString(barCode);
		// Past the three names every field is fixed on each call: bytes of 0, the strings "*" and
		// "", dates of the current time and one null date.
		bufferOut.writeByte(0);
		bufferOut.writeString("*");
		bufferOut.writeString("");
		bufferOut.writeDate(new Date());
		bufferOut.writeDate(new Date());
		bufferOut.writeByte(0);
		bufferOut.writeString("");
		bufferOut.writeDate(null);
		bufferOut.writeDate(new Date());
		byte buffer[] = out.getBufferAndReset();

		RawResponse rr = new RawResponse();
		rr.setMessageId(FeMessageIds.QUERY_IR);
		rr.setDataLength(buffer == null ? 0 : buffer.length);
		rr.setBuffer(buffer);
		out.writeRawResponse(rr);

	}

	/**
	 * display query IR result
	 * 
	 * @param irDescList
	 * @throws Exception
	 */
	public void queryIRResult(List<IrDescriptor> irDescList) throws Exception {

		for (int index = 0; index < irDescList.size(); index++) {
			IrDescriptor irDesc = irDescList.get(index);

			System.out.println("Entry" + (index + 1) + " p='"
					+ irDesc.getPlateName() + "' , i='"
					+ irDesc.getInspectionName() + "' ,bc='"
					+ irDesc.getBarcode() + "' ,date="
					+ irDesc.getInspectionDateTime().getTime() + "',fmid="
					+ irDesc.getFmId());
		}
	}

	/**
	 * read the IR descriptors of the query result, then retrieve the chosen IR
	 * 
	 * @param args
	 * @throws Exception
	 */
	@Override
	public void process(String[] args) throws Exception {
		Efmsg reply = receiveMessage();
		List<IrDescriptor> irDescList = new Vector<IrDescriptor>();
		if (reply.getMsgId() == FeMessageIds.QUERY_IR_REPLY) {
			int messageId = 0;
			// Blocks with another id are read and dropped without lowering count, so the loop
			// keeps reading until count matching blocks arrive.
			while (count > 0) {
				byte data[] = new byte[2048];

				// Each descriptor comes in its own 2048-byte block: id, a length that is skipped,
				// then the descriptor.
				in.readFully(data);
				ByteArrayInputStream bis = new ByteArrayInputStream(data);
				Fe6xxInputStream feIn = new Fe6xxInputStream(bis);
				messageId = feIn.readInt();
				feIn.readInt();

				IrDescriptor tmpIrDesc = null;
				if (messageId == FeMessageIds.QUERY_IR_REPLY) {
					tmpIrDesc = feIn.readIrDescriptor(new ProtocolVersionInfo(
							ProtocolVersionInfo.PROTOCOL_VERSION_2, ProtocolVersionInfo.IR_FORMAT_VERSION_601));
					irDescList.add(tmpIrDesc);
					count--;
				}
			}
			queryIRResult(irDescList);

			String choice = "";
			// Only the value "true", in any case, set with -DWAITFORINPUT, makes this prompt;
			// otherwise entry 1 is retrieved in full.
			String waitForInput = System.getProperty("WAITFORINPUT");
			BufferedReader dis = new BufferedReader(new InputStreamReader(
					new DataInputStream(System.in)));

			// Either get a choice or just default to 1 without user input.

			if (waitForInput != null && waitForInput.equalsIgnoreCase("true")) {
				System.out.print("Enter desired IR (q = quit): ");
				choice = dis.readLine();
			} else {
				choice = "1";
			}
			boolean done = false;
			// The loop body runs at most once because done is set at its end; entering q skips
			// retrieval.
			while ((!done) && (!choice.equalsIgnoreCase("q"))) {
				// The choice is 1-based, so "2" selects index 1; a non-number throws
				// NumberFormatException, and an empty list makes get throw
				// IndexOutOfBoundsException.
				IrDescriptor irDesc = irDescList.get((Integer
						.parseInt(choice) - 1));
				boolean rcpOnly = false;

				if (waitForInput != null
						&& waitForInput.equalsIgnoreCase("true")) {
					System.out
							.print("Retrieve Full or Recipe Only (R or F) [F]:");
					choice = dis.readLine();
				} else {
					choice = "F";
				}

				// The same variable now holds the mode; any answer but r or R, including an empty
				// line, retrieves the full IR.
				if (choice.equalsIgnoreCase("r")) {
					rcpOnly = true;
					System.out.println("Retrieve in recipe only mode.");
				}

				retrieveIR(irDesc, rcpOnly);
				reply = retrieveIRMessage();
				// Another reply id writes no file and throws nothing.
				if (reply.getMsgId() == FeMessageIds.RETRIEVE_IR_REPLY) {
					copyToFile();
				}
				done = true;
			}
		} else {
			throw new Exception("Query IR failed");
		}

	}

	/**
	 * copy Ir
	 * 
	 * @throws Exception
	 */
	public void copyToFile() throws Exception {
		String currDir = System.getProperty("user.dir");

		File irFile = new File(currDir);

		// The received name is refused unless its canonical path lies under the working directory
		// plus a separator, so "../x" or an absolute path outside it throws.
		String fileToCopy = irFile.getAbsolutePath() + "/" + fileName;
		String basePath = irFile.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		if (!new File(fileToCopy).getCanonicalPath().startsWith(basePath)) {
			throw new Exception("Invalid file name received: " + fileName);
		}

		// A length of 0 skips the reader, so nothing is read or written.
		if (fileLength > 0) {
			FeFileDataReader reader = new FeFileDataReader();
			reader.setFeIn(in);
			reader.setFileLength(fileLength);
			reader.setFileToWrite(fileToCopy);
			reader.startReading();
		}
	}

	/**
	 * read reply header, file name and file length of the retrieved IR
	 * 
	 * @return
	 * @throws Exception
	 */
	public Efmsg retrieveIRMessage() throws Exception {
		Efmsg efmsg = new Efmsg();
		// The reply header fills a fixed 2048-byte block, and copyToFile reads the file bytes that
		// follow it from in.
		byte irData[] = new byte[2048];
		in.readFully(irData);
		ByteArrayInputStream bis = new ByteArrayInputStream(irData);
		Fe6xxInputStream fein = new Fe6xxInputStream(bis);
		efmsg.setMsgId(fein.readInt());
		efmsg.setDatalength(fein.readInt());
		fileName = fein.readString();
		fileLength = fein.readLong();
		return efmsg;
	}

	public void retrieveIR(IrDescriptor irDesc, boolean rcpOnly)
			throws Exception {
		RawResponse rr = new RawResponse();
		Fe6xxOutputStream bufferOut = null;
		rr.setMessageId(FeMessageIds.RETRIEVE_IR);
		bufferOut = out.startBufferring();
		
		// The leading flag byte is 1 for recipe only and 0 for the full IR, followed by the
		// descriptor in the same protocol layout that process used to read it.
		if (rcpOnly) {
			bufferOut.writeByte(1);
		} else {
			bufferOut.writeByte(0);
		}
		
		bufferOut.writeIrDescriptor(irDesc, new ProtocolVersionInfo(ProtocolVersionInfo.PROTOCOL_VERSION_2, ProtocolVersionInfo.IR_FORMAT_VERSION_601));
		byte[] buffer = out.getBufferAndReset();
		rr.setDataLength(buffer == null ? 0 : buffer.length);
		rr.setBuffer(buffer);
		out.writeRawResponse(rr);
	}

	/**
	 * read result and count and set into EfmMsg object
	 * 
	 * @return
	 * @throws Exception
	 */
	public Efmsg receiveMessage() throws Exception {
		Efmsg efmsg = new Efmsg();
		byte fillData[] = new byte[2048];
		in.readFully(fillData);
		ByteArrayInputStream bis = new ByteArrayInputStream(fillData);
		Fe6xxInputStream fein = new Fe6xxInputStream(bis);
		efmsg.setMsgId(fein.readInt());
		efmsg.setDatalength(fein.readInt());
		// count is overwritten here with the number of descriptor blocks that follow.
		count = fein.readInt();
		efmsg.setErrorString(fein.readString());
		return efmsg;
	}

	@Override
	public void usage() {
		System.out.println("Usage:");
		System.out
				.println("FmStoreIr <hostname> <plateName>  <inspectionName> <barcode>");

	}

	/**
	 * validate arguments
	 * 
	 * @param args
	 * @throws Exception
	 */
	@Override
	public void validateParams(String[] args) throws Exception {
		// Five elements are needed: code, host, plate, inspection and barcode.
		if (args.length < 5) {
			usage();
			throw new IllegalArgumentException(
					"There are no enough arguments.");
		}

	}
}
