/*
 * Holds one slider as a short id and a short value, plus a view alias and an inspection area index
 * that exist only from certain recipe versions on. Stream reading and writing apply the same
 * version gates.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Serializable;

public class SenseSlider implements Serializable
{

    private short id;
    private short value;
    private int iRVersion;
    private String viewAlias;
    private int iaIndex;

    public SenseSlider()
    {
    }

    public SenseSlider(DataInputStream dis, int irVersion) throws Exception
    {
        iRVersion = irVersion;
        id = dis.readShort();
        value = dis.readShort();
        if(iRVersion >= 652){
            viewAlias = KTUtil.byteReader(dis);
        }
        if (iRVersion >= 806) {
            iaIndex = dis.readInt();
        }
        
    }
    
    public void writeSenseSliderToStream(DataOutputStream dos, int irVer) throws Exception
    {
        dos.writeShort(id);
        dos.writeShort(value);
        // These gates use the iRVersion stored by the stream constructor, so a slider built with
        // the no-arg constructor has 0 there and writes only id and value. A null alias is written
        // as length 0 with no bytes.
        if(iRVersion >= 652){
            if(viewAlias == null){
                dos.writeInt(0);
                dos.writeBytes("");
            }else{
                dos.writeInt(viewAlias.length());  			
                dos.writeBytes(viewAlias);
            }
        }
        if (iRVersion >= 806) {
            dos.writeInt(iaIndex);
        }
    }

    public short getId()
    {
        return id;
    }

    public void setId(short newId)
    {
        id = newId;
    }

    public short getValue()
    {
        return value;
    }

    public float getFloatValue()
    {
        // With bit 15 set, the low 12 bits count tenths; otherwise the raw value is used. For
        // example, 0x8019 gives 25 * 0.1 = 2.5, while 50 gives 50.0.
        return ((value & 32768) != 0) ? (float)(value & 4095) * 0.1F : (float)value * 1.0F;
    }

    public String getSenseSliderStr()
    {
        // Keeps a trailing comma: id 3 and value 50 give "3,50,".
        return id + "," + value + ",";
    }

    public void setValue(short newValue)
    {
        value = newValue;
    }

    public String getViewAlias() {
        return viewAlias;
    }

    public void setViewAlias(String viewAlias) {
        this.viewAlias = viewAlias;
    }

    public int getIaIndex() {
        return iaIndex;
    }

    public void setIaIndex(int iaIndex) {
        this.iaIndex = iaIndex;
    }
    
}
