package com.seltetra.klara.fe6xxinterface.io;

import com.seltetra.klara.fe6xxinterface.common.dataclasses.IrDescriptor;
import com.seltetra.klara.fe6xxinterface.common.dataclasses.ProtocolVersionInfo;
import com.seltetra.klara.fe6xxinterface.common.message.RequestFactory;
import com.seltetra.klara.fe6xxinterface.common.message.request.AbstractFeRequest;
import com.seltetra.klara.fe6xxinterface.common.util.InvalidMessageException;
import com.seltetra.klara.timelogger.TimeMarker;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Input stream class to help with reading primitives and strings from input
 * streams used on Fe6xx interface protocol.
 */
public class Fe6xxInputStream extends DataInputStream {

    // Static Data
    private static final Log logger = LogFactory.getLog(Fe6xxInputStream.class);

    // Instance Data
    protected RequestFactory requestFactory;
    private TimeMarker timeMarker = null;

    public Fe6xxInputStream(InputStream in) {
        super(in);
    }

    /**
     * Reads a long from an Input Stream containing a value in the range of an
     * int treated as unsigned.
     * 
     * @throws IOException
     */
    public long readUnsignedInt() throws IOException {
        return readInt() & 0xffffffffL;
    }

    /**
     * Reads a string from an Input Stream where the string is preceded by its
     * length in a four byte integer.
     * 
     * @throws IOException
     */
    public String readString() throws IOException {
        String result = null;

        int length = readInt();
        if (length > 0) {
            byte[] bytes = readBytes(length);

            result = new String(bytes, 0, length);
        }

        return result;
    }

    // reads the given number of bytes in blocks, so memory grows only with the data received
    private byte[] readBytes(int length) throws IOException {
        int blockSize = Math.min(length, 2048);
        ByteArrayOutputStream out = new ByteArrayOutputStream(blockSize);
        byte[] block = new byte[blockSize];
        int remaining = length;
        while (remaining > 0) {
            int count = Math.min(remaining, block.length);
            readFully(block, 0, count);
            out.write(block, 0, count);
            remaining -= count;
        }
        return out.toByteArray();
    }

    /**
     * Reads a date from an Input Stream where the date is stored as an unsigned
     * integer representing the number of seconds since the epoch in the Java
     * sense (midnight January 1, 1970 and in UTC time)
     * 
     * @throws IOException
     */
    public Date readDate() throws IOException {

        long millis = readUnsignedInt();

        if (millis == 0) return null;

        // multiply by 1000 to convert to milliseconds
        millis *= 1000L;

        return new Date(millis);
    }

    /**
     * Reads IRDescriptor from an Input Stream.
     * 
     * @param versionInfo
     * @throws IOException
     */
    public IrDescriptor readIrDescriptor(ProtocolVersionInfo versionInfo) throws IOException {

        IrDescriptor irDescriptor = new IrDescriptor();

        irDescriptor.setVersion(readInt());

        logger.debug("IR DESC VERSION: " + irDescriptor.getVersion());
        logger.debug("PROTOCOL VERSION: " + versionInfo.getProtocolVersion());

        irDescriptor.setPlateName(readString());
        irDescriptor.setInspectionName(readString());
        irDescriptor.setBarcode(readString());
        irDescriptor.setIsBaseIR(readByte());
        irDescriptor.setSystemName(readString());

        // version 1 carries fmId as an int, later versions as a string
        if (irDescriptor.getVersion() == 1) {
            irDescriptor.setFmId(readInt());
        } else {
            String fmId = readString();
            try {
                irDescriptor.setFmId(Integer.parseInt(fmId));
            } catch (NumberFormatException e) {
                logger.error(e.getLocalizedMessage(), e);
                logger.error("WARNING: Looks like fmid received id null. Assigning it to 0");
                irDescriptor.setFmId(0);
            }
        }

        irDescriptor.setInspectionDateTime(readDate());

        if (irDescriptor.getVersion() >= 2) {
            irDescriptor.setReviewDateTime(readDate());
        }
        irDescriptor.setStatus(readByte());
        irDescriptor.setFileName(readString());

        if (irDescriptor.getVersion() >= 3) irDescriptor.setParameters(readString());
        try {
            logger.debug("\nIRDescriptor read:  \n" + irDescriptor.toString());
        } catch (Exception e) {
            logger.error(e.getLocalizedMessage(), e.getCause());
        }
        return irDescriptor;
    }

    public AbstractFeRequest readRequest(ProtocolVersionInfo versionInfo) throws Exception {
        int MAX_BUFFER = 2048;
        AbstractFeRequest request = null;
        int messageID = 0;
        int dataLength = 0;
        byte[] buffer = new byte[MAX_BUFFER];
        Fe6xxInputStream tempIn = null;
        try {
            this.readFully(buffer);
            tempIn = new Fe6xxInputStream(new ByteArrayInputStream(buffer));
            messageID = tempIn.readInt();
            logger.debug("Message ID:" + messageID);
            dataLength = tempIn.readInt();
            logger.debug("Message length:" + dataLength);

            request = requestFactory.getRequest(messageID);
            request.setDataLength(dataLength);

            request.setSupportedProtocolVersionInfo(versionInfo);

            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            int bytesToleave = MAX_BUFFER - tempIn.available();

            bout.write(buffer, bytesToleave, (buffer.length - bytesToleave));
            int bufferCount = (dataLength + 8) / MAX_BUFFER + ((dataLength + 8) % MAX_BUFFER > 0 ? 1 : 0);
            for (int i = 1; i < bufferCount; i++) {
                this.readFully(buffer);
                bout.write(buffer);
            }
            // create new stream based on out put stream to pass along
            tempIn = new Fe6xxInputStream(new ByteArrayInputStream(bout.toByteArray()));

            request.readRequest(tempIn);

        } catch (Exception e) {
            if (e instanceof IllegalArgumentException) {
                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                int bytesToleave = MAX_BUFFER - tempIn.available();
                bout.write(buffer, bytesToleave, (buffer.length - bytesToleave));
                byte[] restByte = bout.toByteArray();
                // dump the first block of the failing request to a file
                String errorFileName = "errorRequest" + System.currentTimeMillis();
                File errFile = new File("/tmp/" + errorFileName);
                FileOutputStream fOut = new FileOutputStream(errFile);
                fOut.write(buffer, 0, buffer.length);
                fOut.flush();
                fOut.close();
                logger.debug("Rest of the bytes:");
                for (int i = 0; i < restByte.length; i++) {
                    logger.debug(restByte[i]);
                }

                throw new InvalidMessageException("Error in reading the request with messageID:" + messageID + " Data Length:" + dataLength);

            } else {
                throw e;
            }
        }
        return request;
    }

    public RequestFactory getRequestFactory() {
        return requestFactory;
    }

    public void setRequestFactory(RequestFactory requestFactory) {
        this.requestFactory = requestFactory;
    }

    public TimeMarker getTimeMarker() {
        return timeMarker;
    }

    public void setTimeMarker(TimeMarker timeMarker) {
        this.timeMarker = timeMarker;
    }

}
