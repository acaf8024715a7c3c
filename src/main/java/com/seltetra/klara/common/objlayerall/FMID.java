/*
 * Identifies an inspection result by fmId, together with an irId, a machine type and an inspection
 * time. Equality and the hash use fmId alone, while compareTo orders by inspection time, so two
 * objects that compare as 0 need not be equal. toString shows the fmId followed by the formatted
 * time in brackets.
 */
package com.seltetra.klara.common.objlayerall;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FMID implements Serializable,Comparable {

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MMM.dd  HH:mm:ss");

    public int fmId;
    public int irId;
    public int machineType;
    public Date inspectionTime;

    public FMID(int fmId, int irId,int machineType,Date inspectionTime) {
        setFmId(fmId);
        setIrId(irId);
        setMachineType(machineType);
        setInspectionTime(inspectionTime);
    }
    
    public Date getInspectionTime() {
        return inspectionTime;
    }

    public void setInspectionTime(Date inspectionTime) {
        this.inspectionTime = inspectionTime;
    }

    public int getFmId() {
        return fmId;
    }

    public void setFmId(int fmId) {
        this.fmId = fmId;
    }

    public int getIrId() {
        return irId;
    }

    public void setIrId(int irId) {
        this.irId = irId;
    }

    public int getMachineType() {
        return machineType;
    }

    public void setMachineType(int machineType) {
        this.machineType = machineType;
    }

    /**
     * A null inspectionTime on either side throws NullPointerException, which is caught, and a
     * non-FMID argument skips the comparison; both give 0.
     */
    public int compareTo(Object o) {

        int returnValue = 0;
        try {
            if (o instanceof FMID) {
                FMID oFmId = (FMID) o;
                returnValue = inspectionTime.compareTo(oFmId.inspectionTime);
            }
        } catch (Exception uhExp) {
        }


        return returnValue;
    }

    /**
     * When formatting fails, as with a null inspectionTime, only the id is returned: fmId 42 gives
     * "42" rather than "42  [time]".
     */
    public String toString() {
        String fmIdString = "";
        try {
            fmIdString = fmId + "";
            try {
                String dateAndTimeStr = "";
                try {
                    dateAndTimeStr = dateFormat.format(inspectionTime);
                    fmIdString += "  " + "[" + dateAndTimeStr + "]";
                } catch (Exception ex) {
                    fmIdString = fmId + "";
                }
            } catch (Exception exp) {
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return fmIdString;
    }

    /**
     * A null argument or one that is not an FMID throws inside the try and is reported as not
     * equal.
     */
    public boolean equals(Object o) {
        try {
            return ((FMID) o).getFmId() == this.getFmId();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Matches equals, which also looks only at fmId.
     */
    public int hashCode() {
        return fmId;
    }

}
