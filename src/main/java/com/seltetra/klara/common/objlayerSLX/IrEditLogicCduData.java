/*
 * Wraps a CDUniformity block and hands both reading and writing to that class, using the IR
 * version captured at construction, so the same version drives both directions.
 */
package com.seltetra.klara.common.objlayerSLX;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class IrEditLogicCduData {

    private CDUniformity lcduData;
    private int irVersion;

    /**
     * Leaves lcduData null; setLcduData must be called before writeIrEditLogicCduDataToStream, or
     * the write throws NullPointerException.
     */
    public IrEditLogicCduData() {
    }

    public IrEditLogicCduData(DataInputStream dis, int irVer) throws Exception {
        super();

        irVersion = irVer;

        lcduData = new CDUniformity(dis, irVersion);
    }

    public void writeIrEditLogicCduDataToStream(DataOutputStream dos) throws Exception {

        lcduData.writeCDUniformity(dos, irVersion);

    }

    public CDUniformity getLcduData() {
        return lcduData;
    }

    public void setLcduData(CDUniformity lcduData) {
        this.lcduData = lcduData;
    }

    public int getIrVersion() {
        return irVersion;
    }

    public void setIrVersion(int irVersion) {
        this.irVersion = irVersion;
    }
}
