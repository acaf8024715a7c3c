/*
 * Wraps the inspParams string read from a stream together with the caller's IR version. The write
 * method emits only the string, so iRVersion lives in memory and is not part of the record.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class IrEditInspParams {
    private String inspParams = "";
    private int iRVersion;

	public IrEditInspParams(DataInputStream dis, int irVersion) throws Exception {
		super();
		
		iRVersion = irVersion;
		
        inspParams = KTUtil.byteReader(dis);
	}
	
    public void writeIrEditInspParamsToStream(DataOutputStream dos) throws Exception {

        // Null and empty both produce the int 0 with no bytes; otherwise the char count is
        // written, followed by the low byte of each char.
        if (inspParams == null) {
            dos.writeInt(0);
            dos.writeBytes("");
        } else {
            dos.writeInt(inspParams.length());
            dos.writeBytes(inspParams);
        }
    }

	/**
	 * @return the iRVersion
	 */

	public int getiRVersion() {
		return iRVersion;
	}

	/**
	 * @param iRVersion the iRVersion to set
	 */

	public void setiRVersion(int iRVersion) {
		this.iRVersion = iRVersion;
	}

	/**
	 * @return the inspParams
	 */

	public String getInspParams() {
		return inspParams;
	}

	/**
	 * @param inspParams the inspParams to set
	 */

	public void setInspParams(String inspParams) {
		this.inspParams = inspParams;
	}
    
}
