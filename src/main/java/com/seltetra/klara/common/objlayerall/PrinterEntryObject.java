/*
 * Serializable bean for one printer entry: a dd type, id and code, a display ranking, and the
 * server and printer names, each read and written through a plain getter and setter. Nothing is
 * set at construction, so the int fields read as 0 and the strings as null until assigned.
 */
package com.seltetra.klara.common.objlayerall;

import java.io.Serializable;

public class PrinterEntryObject implements Serializable { 

    /** dd type **/
    private String ddType;
    /** Dd Id **/
    private int ddId;
    /** Dd Code **/
    private int ddCode;
    /** printer display ranking **/
    private int prDisplayRanking;
    /** printer server name **/
    private String prServerName;
    /** printer name  **/
    private String prPrinterName;
    
    public String getDdType() {
        return ddType;
    }
    public void setDdType(String ddType) {
        this.ddType = ddType;
    }
    public int getDdId() {
        return ddId;
    }
    public void setDdId(int ddId) {
        this.ddId = ddId;
    }
    public int getDdCode() {
        return ddCode;
    }
    public void setDdCode(int ddCode) {
        this.ddCode = ddCode;
    }
    /**
     * The ranking is returned as stored; no ordering is applied here.
     */
    public int getPrDisplayRanking() {
        return prDisplayRanking;
    }
    public void setPrDisplayRanking(int prDisplayRanking) {
        this.prDisplayRanking = prDisplayRanking;
    }
    public String getPrServerName() {
        return prServerName;
    }
    public void setPrServerName(String prServerName) {
        this.prServerName = prServerName;
    }
    public String getPrPrinterName() {
        return prPrinterName;
    }
    public void setPrPrinterName(String prPrinterName) {
        this.prPrinterName = prPrinterName;
    }

}
