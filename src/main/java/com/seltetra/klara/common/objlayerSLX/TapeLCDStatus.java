/*
 * Carries a snapshot of tape status (the LCD text, motion text, door status and slot information)
 * as a serializable bean with plain getters and setters.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.objlayerall.ebar.SlotsInfo;

import java.io.Serializable;

public class TapeLCDStatus implements Serializable {
    public final static String  SCSI_MODE_STR	= "SCSI";

    /**
     * Strings start empty and slots starts as a fresh SlotsInfo, so a new object returns non-null
     * values until a setter stores null.
     */
    private String lcd			= "";
    private String motion		= "";
    private String doorStatus	= "";
    private SlotsInfo slots = new SlotsInfo();
    
    public String getDoorStatus() { return doorStatus; }
    public String getLcd() { return lcd; }
    public String getMotion() { return motion; }
    public SlotsInfo getSlots() { return slots; }
    
    public void setDoorStatus(String doorStatus) { this.doorStatus = doorStatus; }
    public void setLcd(String lcd) { this.lcd = lcd; }
    public void setMotion(String motion) { this.motion = motion; }
    public void setSlots(SlotsInfo slots) { this.slots = slots; }
    
}
