/*
 * Streams a file to the client as a series of PAYLOAD_DATA frames. The stream, file name and size
 * are set and checked through the setters. startWriting then reads the file in chunks of up to 64
 * KiB and writes each chunk as its own frame, padding short frames with zeros up to a fixed
 * minimum. The file size is used only in log messages, and the loop stops at end of file rather
 * than after fileSize bytes.
 */
package com.seltetra.klara.fe6xxinterface.common.message.response;

import com.seltetra.klara.fe6xxinterface.common.message.FeMessageIds;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;

import java.io.FileInputStream;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FeFileDataWriter {

    /**
     * Upper bound on the file bytes per frame, since each read fills at most this many bytes.
     */
    private static final int MAX_CHUNK_SIZE = 1024 * 64;
    // smaller chunks are zero-padded up to this size before being sent
    private static final int MIN_CHUNK_SIZE = 1024 *2;
    
    private Fe6xxOutputStream feOut;
    private String kt9xFileName;
    /**
     * The setter accepts only positive values.
     */
    private long fileSize;
    private Log logger = LogFactory.getLog(FeFileDataWriter.class);

    public FeFileDataWriter() {
    }

    public Fe6xxOutputStream getFeOut() {
        return feOut;
    }

    public void setFeOut(Fe6xxOutputStream feOut)
            throws IllegalArgumentException {
        if (feOut == null)
            throw new IllegalArgumentException("Fe6xxOutputStream is null");

        this.feOut = feOut;
    }

    public String getKt9xFileName() {
        return kt9xFileName;
    }

    public void setKt9xFileName(String kt9xFileName)
            throws IllegalArgumentException {

        if (kt9xFileName == null) {
            throw new IllegalArgumentException("kt9xFileName is null");
        }

        this.kt9xFileName = kt9xFileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize)
            throws IllegalArgumentException {
        if (fileSize <= 0) {
            throw new IllegalArgumentException("Invalid File Size = " + fileSize);
        }

        this.fileSize = fileSize;
    }

    /**
     * feOut and kt9xFileName must be set beforehand. Each frame is the message id, the data length
     * plus 4, the chunk length and then the chunk bytes. For example, a 100-byte chunk gives 12 +
     * 100 = 112 bytes, which is padded to 2048. A 65536-byte chunk gives 65548 bytes, which are
     * sent as is.
     */
    public void startWriting()
            throws IOException {

        logger.debug("Writing File:" + kt9xFileName + " Size: " + getFileSize());

        byte[] arr = new byte[MAX_CHUNK_SIZE];
        // Counts the file bytes read, excluding frame headers and padding, for the completion log.
        long lengthWritten = 0;
        FileInputStream fileIn = new FileInputStream(kt9xFileName);
        try {
            Fe6xxOutputStream buffer = null;
            int len;
            RawResponse rr = new RawResponse(); 
            rr.setMessageId(FeMessageIds.PAYLOAD_DATA); 
            while ((len = fileIn.read(arr)) != -1) {  

                lengthWritten += len;

                buffer = feOut.startBufferring();

                buffer.writeInt(rr.getMessageId());

                buffer.writeInt(len + 4); // Message size - 4 byte length field
                                        // plus the data

                buffer.writeInt(len);
                buffer.write(arr, 0, len);
                byte[] data = feOut.getBufferAndReset();
                // A chunk of fewer than 2036 file bytes makes a frame under the minimum size.
                if (data.length < MIN_CHUNK_SIZE) {                    
                    byte[] paddingData = new byte[MIN_CHUNK_SIZE];
                    System.arraycopy(data, 0, paddingData, 0, data.length);  // padded with 0's till MIN_CHUNK_SIZE
                    feOut.write(paddingData);
                    feOut.flush();
                } else {
                    feOut.write(data);
                    feOut.flush();
                }
            }
            logger.debug("Writing Completed: File Size: " + getFileSize() + " Data Written: " + lengthWritten);
        } finally {
            // Closing in finally releases the file even when a read or write throws.
            fileIn.close();
        }

    }
}
