package com.seltetra.klara.fe6xxinterface.io;

import com.seltetra.klara.fe6xxinterface.common.dataclasses.IrDescriptor;
import com.seltetra.klara.fe6xxinterface.common.dataclasses.ProtocolVersionInfo;
import com.seltetra.klara.fe6xxinterface.common.message.response.AbstractFeResponse;
import com.seltetra.klara.fe6xxinterface.common.message.response.RawResponse;
import com.seltetra.klara.timelogger.TimeMarker;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Output stream class to help with writing primitives and strings to output
 * streams used on Fe6xx interface protocol.
 */
public class Fe6xxOutputStream extends DataOutputStream {

    // Static Data
    private static final Log logger = LogFactory.getLog(Fe6xxOutputStream.class);

    // Instance Data
    protected ByteArrayOutputStream buffer;
    protected Fe6xxOutputStream fe6xxBuffer;
    private TimeMarker timeMarker = null;

    public Fe6xxOutputStream(OutputStream out) {
        super(out);
    }

    /**
     * Writes a long to an output stream where only the lower 32 bits of the
     * parameter are significant.
     * 
     * @param uInt
     * @throws IOException
     */
    public void writeUnsignedInt(long uInt) throws IOException {
        int unsignedInt = (int) (uInt & 0xffffffffL);
        writeInt(unsignedInt);
    }

    /**
     * Writes a string to an output stream as a four byte integer specifying the
     * length of the string followed by the string if it isn't trivial.
     * 
     * @param value
     * @throws IOException
     */
    public void writeString(String value) throws IOException {
        int length = value == null ? 0 : value.trim().getBytes().length;

        writeInt(length);

        if (length > 0) {
            write(value.trim().getBytes());
        }
    }

    /**
     * Writes a date as an unsigned int to an output stream as the number of
     * seconds since the epoch January 1, 1970, or 0 if the date is null.
     * 
     * @param date
     * @throws IOException
     */
    public void writeDate(Date date) throws IOException {
        long millis = date == null ? 0 : date.getTime();

        // Divide by 1000 to convert to seconds
        millis /= 1000L;

        writeUnsignedInt(millis);
    }

    /**
     * Writes IRDescriptor to an Outputstream
     * 
     * @param irDescriptor
     * @param versionInfo
     * @throws IOException
     */
    public void writeIrDescriptor(IrDescriptor irDescriptor, ProtocolVersionInfo versionInfo) throws IOException {

        if (irDescriptor == null) return;

        logger.debug("Writing IRDescriptor:" + "\n" + irDescriptor.toString());

        writeInt(irDescriptor.getVersion());
        writeString(irDescriptor.getPlateName());
        writeString(irDescriptor.getInspectionName());
        writeString(irDescriptor.getBarcode());
        writeByte(irDescriptor.getIsBaseIR());
        writeString(irDescriptor.getSystemName());
        if (irDescriptor.getVersion() == 1) writeInt(irDescriptor.getFmId());
        else writeString((irDescriptor.getFmId() + ""));
        writeDate(irDescriptor.getInspectionDateTime());
        if (irDescriptor.getVersion() >= 2) writeDate(irDescriptor.getReviewDateTime());
        writeByte(irDescriptor.getStatus());
        writeString(irDescriptor.getFileName());
        if (irDescriptor.getVersion() >= 3) writeString(irDescriptor.getParameters());
    }

    /**
     * Writes response to an output stream.
     * 
     * @param response
     * @throws IOException
     */
    public void writeResponse(AbstractFeResponse response) throws IOException {
        response.writeResponse(this);
        response.writePayload(this);
    }
    public void writeRawResponse(RawResponse rawResponse) throws IOException {
        startBufferring();
        logger.debug("Writing Resonse ID: " + rawResponse.getMessageId());       
        fe6xxBuffer.writeInt(rawResponse.getMessageId());
        logger.debug("Writing Resonse length: " + rawResponse.getDataLength());
        fe6xxBuffer.writeInt(rawResponse.getDataLength());
        if (rawResponse.getBuffer() != null){
            fe6xxBuffer.write(rawResponse.getBuffer());
        }
        fe6xxBuffer.flush();      
        flushBuffer();
    }      
    /**
     * Retrieves the contents of the internal buffer as an array of bytes and
     * resets it. Returns null if buffering hasn't begun.
     */
    public byte[] getBufferAndReset() {
        if (buffer == null) return null;

        byte[] bytes = buffer.toByteArray();
        buffer.reset();

        return bytes;
    }

    /**
     * Starts buffering of all output to this stream in a buffer. To end
     * buffering call the getBufferAndReset() method.
     */
    public Fe6xxOutputStream startBufferring() {
        if (buffer == null) {
            buffer = new ByteArrayOutputStream();
            fe6xxBuffer = new Fe6xxOutputStream(buffer);
        }

        buffer.reset();

        return fe6xxBuffer;
    }
    // writes the buffered data in fixed-size blocks, padding the last one with zeros
    private void flushBuffer() throws IOException {
        int MAX_BUFFER = 2048;
        byte[] bufferToWrite = buffer.toByteArray();
        int srcPos = 0;
        int dataLen = bufferToWrite.length;
        int bytesToWrite = 0;
        do
        {
            byte[] chunk = new byte[MAX_BUFFER];
            int bytesLeftToWrite = dataLen - srcPos;
            bytesToWrite = bytesLeftToWrite <= MAX_BUFFER ? bytesLeftToWrite:MAX_BUFFER;
            System.arraycopy(bufferToWrite, srcPos, chunk, 0, bytesToWrite);          
            write(chunk);
            flush();
            srcPos += bytesToWrite;

        }while(srcPos < dataLen);
        
    }   
    public TimeMarker getTimeMarker() {
        return timeMarker;
    }

    public void setTimeMarker(TimeMarker timeMarker) {
        this.timeMarker = timeMarker;
    }

}
