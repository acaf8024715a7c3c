/*
 * Test client that connects to a fixed port and, in an endless loop, uploads every ".ir" file
 * found in a directory. For each file it sends a STORE_IR header message with the name, length and
 * fmId, then processIr waits for a reply, streams the file content in chunks and reads a second
 * reply whose outcome it prints. Both methods use the streams opened in the constructor, so the
 * constructor's connection must have succeeded.
 */
package com.seltetra.klara.fe6xxinterface.agent;

import com.seltetra.klara.fe6xxinterface.common.message.FeMessageIds;
import com.seltetra.klara.fe6xxinterface.common.message.response.RawResponse;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxInputStream;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.net.Socket;
import java.util.Vector;

public class Fe6xxClient {
    /**
     * Fixed port; the constructor always connects here, and nothing in this class changes it.
     */
    private int port = 30953;
    private Socket connectedSocket;
    private Fe6xxInputStream feIn;
    private Fe6xxOutputStream feOut;

    public Fe6xxClient(String hostName) {
        try {
            // A failed connect is only printed, leaving the streams null, so any later call fails
            // with a NullPointerException.
            connectedSocket = new Socket(hostName, this.port);
            feIn = new Fe6xxInputStream(connectedSocket.getInputStream());
            feOut = new Fe6xxOutputStream(connectedSocket.getOutputStream());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads one reply in this order: id int, data length int, ok byte, fmId string, error string.
     */
    public StroreIRReply recieveMessage() throws Exception {
        StroreIRReply reply = new StroreIRReply();
        int id = feIn.readInt();
        int dataLength = feIn.readInt();
        reply.setId(id);
        reply.setDataLength(dataLength);
        reply.setOk(feIn.readByte());
        String fmId = feIn.readString();
        reply.setFmId(fmId);
        reply.setErrorString(feIn.readString());
        // Throws away any bytes already buffered past the fields above, so the next reply is read
        // from a fresh start.
        while (feIn.available() > 0) {
            feIn.readByte();
        }
        return reply;
    }

    /**
     * Expects the server's first reply to be STORE_IR_REPLY; any other id skips the upload and
     * prints a failure line.
     */
    public void processIr(File file) throws Exception {
        StroreIRReply reply = null;
        String fileName = file.getName();
        long length = file.length();
        int chunkLen;
        int offset;
        byte ok = 1;
        reply = recieveMessage();
        if (reply.getId() == FeMessageIds.STORE_IR_REPLY) {
            ok = reply.getOk();
            String fmId = reply.getFmId();

            FileInputStream fis = new FileInputStream(file);
            try {
            while (length > 0) {
                offset = 0;
                // Chunks are at most 64 KiB; a 150000-byte file is sent as 65536, 65536 and 18928
                // bytes.
                chunkLen = (int) Math.min(length, (long) 65536);
                byte irFile[] = new byte[chunkLen];
                fis.read(irFile, offset, chunkLen);
                // Each chunk is framed as the STORE_IR id, chunkLen - 4 as the data length,
                // chunkLen, then the bytes.
                feOut.writeInt(FeMessageIds.STORE_IR);
                feOut.writeInt(chunkLen - 4);
                feOut.writeInt(chunkLen);
                feOut.write(irFile, offset, chunkLen);
                feOut.flush();
                length -= chunkLen;
                offset += chunkLen;
            }
            } finally {
                fis.close();
            }
            // Read after every chunk has been flushed.
            reply = recieveMessage();
            // The ok flag from the second reply picks which of its fields is printed.
            if (reply.getOk() == 1) {
                System.out.println("Stored FM_ID:" + reply.getFmId());
            } else {

                System.out.println("Error String :" + reply.getErrorString());
            }

        } else {
            System.out.println("Store Operation failed");
        }
    }


    public Vector<File> getFileNameList(String dirName) throws Exception {

        System.out.println("Directory name:" + dirName);

        Vector<File> vec = new Vector<File>();
        File dir = new File(dirName);
        // Only names ending in ".ir" are kept, in the order listFiles returns them.
        File list[] = dir.listFiles(new FilenameFilterTest());
        // listFiles gives null when the path is not a readable directory; this returns an empty
        // list instead.
        if (list == null) {
            return vec;
        }
        for (int i = 0; i < list.length; i++) {
            File tmpFile = list[i];
            vec.add(tmpFile);
        }
        return vec;

    }

    /**
     * Sends only the STORE_IR header message; processIr must follow to send the content.
     */
    public boolean storeIr(File fileName, String fmId) throws Exception {
        boolean ret = true;
        String plateName = fileName.getName();
        System.out.println("File Name:" + plateName);
        long flength = fileName.length();
        // File.length is 0 for an empty or missing file, so nothing is sent and false is returned.
        if (flength <= 0) {
            ret = false;
            return ret;
        }
        // The name, length and fmId are written into a buffer first so their total size can be put
        // in the message header.
        Fe6xxOutputStream bufferOut = feOut.startBufferring();
        bufferOut.writeString(plateName);
        bufferOut.writeLong(flength);
        bufferOut.writeString(fmId);
        byte[] buffer = feOut.getBufferAndReset();
        RawResponse rr = new RawResponse();
        rr.setMessageId(FeMessageIds.STORE_IR);
        rr.setDataLength((buffer == null ? 0 : buffer.length));
        rr.setBuffer(buffer);
        feOut.writeRawResponse(rr);

        return ret;
    }

    private class FilenameFilterTest implements FilenameFilter {
        @Override
        public boolean accept(File directory, String name) {
            // Match is case-sensitive, so ".IR" files are skipped.
            if (name.endsWith(".ir"))
                return true;
            else
                return false;
        }
    }

    /**
     * Defaults to host "companion" and an empty directory name; "-h" and "-d" each take the next
     * argument as their value.
     */
    public static void main(String args[]) {
        String hostName = "companion";
        String dirName = "";
        Vector<File> fileNameVec = null;

        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("-h"))
                hostName = args[++i];
            else if (args[i].equals("-d"))
                dirName = args[++i];
        }

        try {
            Fe6xxClient client = new Fe6xxClient(hostName);
            fileNameVec = client.getFileNameList(dirName);
            if (fileNameVec.isEmpty()) {
                System.out.println("No .ir files found");
                return;
            }
            // Uploads the whole list over and over with fmId "2000" and never stops unless an
            // exception ends it.
            while (true) {
                int fileCount = 0;
                while (fileCount < fileNameVec.size()) {
                    File tmpFile = fileNameVec.get(fileCount);
                    client.storeIr(tmpFile, "2000");
                    client.processIr(tmpFile);
                    fileCount++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads an int length and then that many bytes, decoded with the platform default charset.
     */
    public String readString(DataInputStream dis) throws Exception {

        String str = "";
        ByteArrayOutputStream bas = new ByteArrayOutputStream();
        int len = dis.readInt();
        for (int i = 0; i < len; i++) {
            bas.write(dis.read());
        }
        str = new String(bas.toByteArray());

        return str;
    }

    /**
     * Plain holder for the fields read by recieveMessage.
     */
    public class StroreIRReply {
        int id;
        byte ok;
        String fmId;
        int dataLength;
        String errorString;

        public String getErrorString() {
            return errorString;
        }

        public void setErrorString(String errorString) {
            this.errorString = errorString;
        }

        public int getDataLength() {
            return dataLength;
        }

        public void setDataLength(int dataLength) {
            this.dataLength = dataLength;
        }

        public String getFmId() {
            return fmId;
        }

        public void setFmId(String fmId) {
            this.fmId = fmId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public byte getOk() {
            return ok;
        }

        public void setOk(byte ok) {
            this.ok = ok;
        }
    }
}
