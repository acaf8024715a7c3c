/*
 * Decodes a request to store an IR file, made of a file name, the file length and an FM id. How
 * the FM id is encoded depends on the protocol version from getVersionInfo(), so readRequest
 * branches on it after reading the two fixed fields. getMessageAsString prints all three values.
 * main is a standalone entry point that parses an empty string and prints a formatted current
 * timestamp and an SQL date fragment.
 */
package com.seltetra.klara.fe6xxinterface.common.message.request;

import com.seltetra.klara.fe6xxinterface.common.dataclasses.ProtocolVersionInfo;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

public class StoreIRRequest extends AbstractFeRequest {

	private String fileName;
	private long fileLength;
	/**
	 * Keeps its previous value (0 on a new object) when version 2 sends a null FM id string, and
	 * becomes -1 when that string is not a valid integer.
	 */
	private int fmId;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public long getFileLength() {
		return fileLength;
	}

	public void setFileLength(long fileLength) {
		this.fileLength = fileLength;
	}

	public int getFmId() {
		return fmId;
	}

	public void setFmId(int fmId) {
		this.fmId = fmId;
	}

	public String getMessageAsString() {

		ByteArrayOutputStream bout = new ByteArrayOutputStream();

		PrintStream out = new PrintStream(bout, true);
		out.println("Message ID: " + getMessageId());
		out.println("Data Length: " + getDataLength());
		out.println("File Name: " + fileName);
		out.println("File Size: " + fileLength);
		out.println("FM Id : " + fmId);
		out.flush();

		return new String(bout.toByteArray());
	}

	public void readRequest(Fe6xxInputStream feIn) throws IOException {
		fileName = feIn.readString();
		fileLength = feIn.readLong();
        // In case of protocol version 2, FMID received as string but in 
        // other protocol versions it is received as Integer
        if(getVersionInfo().getProtocolVersion() == ProtocolVersionInfo.PROTOCOL_VERSION_2) {
            // For example, "42" gives fmId 42, while "4x" or "" makes parseInt throw
            // NumberFormatException and yields -1.
            String tmpFmid = feIn.readString();            
            if (tmpFmid != null) {
                try {
                    fmId = Integer.parseInt(tmpFmid);
                } catch (Exception e) {
                    fmId = -1;
                }
            }
        } else {
            fmId = feIn.readInt();
        }
	}

	public static void main(String args[]) {
        // Integer.parseInt("") throws, so this prints 0. It then prints the current time as
        // yyyy-MM-dd HH:mm:ss and the same time inside a to_date condition string.
        int fmId = 0;
        String tmpFmid = "";
        try {
            fmId = Integer.parseInt(tmpFmid);
        } catch (Exception e) {
            fmId = 0;
        }
        System.out.println(fmId+"");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        System.out.println(sdf.format(new Timestamp(System.currentTimeMillis())));
        System.out.println(" and INSERTED_DATE_TIME >= to_date('"+sdf.format(new Timestamp(System.currentTimeMillis()))+"', 'yyyy-mm-dd HH24:mi:ss') ");
	}
}
