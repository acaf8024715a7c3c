/*
 * Holds a list of LightCalComposite entries plus an optional parameter string, in a stream layout
 * chosen by recipe version. From 620 the stream holds a count and that many composites, and from
 * 762 a length-prefixed parameter string follows. Before 620 it holds one composite with no count.
 * Each composite reads and writes its own data, given the same version and, on read, the image and
 * decryption options.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.util.Vector;

public class ZCalLightCalibration implements Serializable {

    /**
     * Count as read from the stream; writeLCToStream writes the list size instead, so changing the
     * list without setSize leaves this value behind.
     */
    private int size;
    private Vector lightCalVector = new Vector();

    private String parameters;

    public ZCalLightCalibration() {
    }

    public ZCalLightCalibration(DataInputStream dis,
                                int recipeVersion,
                                boolean readImageData,
                                boolean decrypt,
                                CryptoUtil cryptoUtil)  throws Exception {


       
        // The 620 and 762 checks must match those in writeLCToStream, or a written recipe would
        // not read back.
        if (recipeVersion >= 620) {
            size = dis.readInt();

            for (int lcCSize = 0; lcCSize < size; lcCSize++) {

                lightCalVector.addElement(new LightCalComposite(dis, recipeVersion, readImageData,
                                                                decrypt, cryptoUtil));
            }
            //add parameters if recipeVersion >= 762
            if (recipeVersion >= 762) {
                parameters = KTUtil.byteReader(dis);
            }
        } else {
            
            lightCalVector.addElement(new LightCalComposite(dis, recipeVersion, readImageData,
                                                            decrypt, cryptoUtil)); 
        }
    }


    public void addToDB(Connection c, boolean commit, int iAID, int recipeVersion)
                        throws Exception {
    }

    public void writeLCToStream(DataOutputStream dos, int recipeVersion) throws Exception {

        if (recipeVersion >= 620) {

            // Uses the list size rather than the size field, so the count matches the composites
            // that follow.
            dos.writeInt(lightCalVector.size());

            for (int lcCSize = 0; lcCSize < lightCalVector.size(); lcCSize++) {

                ((LightCalComposite)lightCalVector.elementAt(lcCSize)).writeLCToStream(dos,
                                                                        recipeVersion); 

            }
            // Add parameters if recipeVersion >= 762
            if (recipeVersion >= 762) {
                // A null parameter string is written as length 0 with no bytes after it.
                if (parameters == null) {
                    dos.writeInt(0);
                    dos.writeBytes("");
                } else {
                    // writeBytes emits one byte per char, dropping each char's high eight bits, so
                    // the length written equals the number of bytes that follow.
                    dos.writeInt(parameters.length());
                    dos.writeBytes(parameters);
                }
            }
        } else {

              ((LightCalComposite)lightCalVector.elementAt(0)).writeLCToStream(dos,
                                                                               recipeVersion);
        }
    }



    /**
     * @return Returns the size.
     */
    public int getSize() {
        return size;
    }
    /**
     * @param size The size to set.
     */
    public void setSize(int size) {
        this.size = size;
    }
    /**
     * @return Returns the lightCalVector.
     */
    public Vector getLightCalVector() {
        return lightCalVector;
    }
    /**
     * @param newLightCalVector The lightCalVector to set.
     */
    public void setLightCalVector(Vector newLightCalVector) {
        this.lightCalVector = newLightCalVector;
    }

    /**
     * @return Returns the lightCalComposite.
     */
    public LightCalComposite getLightCalComposite() {
        return (LightCalComposite)(lightCalVector.elementAt(0));
    }


    /**
     * @return Returns the parameters.
     */
    public String getParameters() {
        return parameters;
    }
    /**
     * @param parameters The parameters to set.
     */
    public void setParameters(String parameters) {
        this.parameters = parameters;
    }
}
