/*
 * Holds the ppParams string read from a stream plus the IR version passed in by the caller;
 * writeIrEditPPParamsToStream emits the string alone and keeps the version only in memory.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class IrEditPPParams {
    private String ppParams = "";

    private int iRVersion;

    public IrEditPPParams(DataInputStream dis, int irVersion) throws Exception {
        super();

        iRVersion = irVersion;

        ppParams = KTUtil.byteReader(dis);
    }

    public void writeIrEditPPParamsToStream(DataOutputStream dos) throws Exception {

        // A null ppParams, for example after setppParams(null), is written as the int 0 with
        // nothing after it, the same as an empty string; otherwise length() is written and
        // writeBytes sends the low byte of each char.
        if (ppParams == null) {
            dos.writeInt(0);
            dos.writeBytes("");
        } else {
            dos.writeInt(ppParams.length());
            dos.writeBytes(ppParams);
        }
    }

    /**
     * @return the iRVersion
     */

    public int getiRVersion() {
        return iRVersion;
    }

    /**
     * @param iRVersion
     *            the iRVersion to set
     */

    public void setiRVersion(int iRVersion) {
        this.iRVersion = iRVersion;
    }

    /**
     * @return the ppParams
     */

    public String getppParams() {
        return ppParams;
    }

    /**
     * @param params
     *            the ppParams to set
     */

    public void setppParams(String params) {
        this.ppParams = params;
    }

}
