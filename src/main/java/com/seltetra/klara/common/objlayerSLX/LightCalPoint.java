/*
 * Holds seven int values for one light calibration point: two measurement values, four values
 * named tb, tw, rb and rw, and a gain. All seven are reached through plain getters and setters.
 * The class is Serializable, and since no field is transient, default serialization includes every
 * field. getLightCalPoint prints all seven values to standard output.
 */
package com.seltetra.klara.common.objlayerSLX;

import java.io.Serializable;

public class LightCalPoint
 implements Serializable
{

    private int          measureTrans;
    private int          measureRefl;
    private int          tb;
    private int          tw;
    private int          rb;
    private int          rw;
    /**
     * Reached through getRGain and setRGain, whose capitalization differs from the field name.
     */
    private int		 rgain;

    public int getMeasureTrans ()
    {
        return measureTrans;
    }


    public void setMeasureTrans (int measureTrans)
    {
        this.measureTrans = measureTrans;
    }


    public int getMeasureRefl ()
    {
        return measureRefl;
    }


    public void setMeasureRefl (int measureRefl)
    {
        this.measureRefl = measureRefl;
    }


    public int getTb ()
    {
        return tb;
    }


    public void setTb (int tb)
    {
        this.tb = tb;
    }


    public int getTw ()
    {
        return tw;
    }


    public void setTw (int tw)
    {
        this.tw = tw;
    }


    public int getRb ()
    {
        return rb;
    }


    public void setRb (int rb)
    {
        this.rb = rb;
    }


    public int getRw ()
    {
        return rw;
    }


    public void setRw (int rw)
    {
        this.rw = rw;
    }
    
    public int getRGain ()
    {
       return rgain;
    }
    
    public void setRGain (int rgain)
    {
       this.rgain = rgain;
    }


    /**
     * Returns nothing and only prints. Each line joins the label and the value with no separator,
     * so a tb of 12 prints as tb12. Printing follows field order and ends with rgain.
     */
    public void getLightCalPoint ()
    {
        System.out.println ("measureTrans" + measureTrans);
        System.out.println ("measureRefl" + measureRefl);
        System.out.println ("tb" + tb);
        System.out.println ("tw" + tw);
        System.out.println ("rb" + rb);
        System.out.println ("rw" + rw);
        System.out.println ("rgain" + rgain);
    }

}
