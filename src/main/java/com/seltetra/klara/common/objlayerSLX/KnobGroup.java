/*
 * Collects FlexKnob objects in a public Vector, writes them to a stream one after another in the
 * order they were added, and finds a knob by name through a linear search.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

public class KnobGroup {
    /**
     * This is a raw Vector, so elements must be FlexKnob. The casts in writeKnobGroupToStream and
     * getKnobByName throw a ClassCastException on anything else.
     */
    public Vector        algoKnobs    = new Vector (); // of FlexKnob

    public  KnobGroup ()
    { } //no-arg constructor
    
    public  KnobGroup (DataInputStream dis, int iRVersion, boolean readImageData,boolean decrypt, CryptoUtil cryptoUtil)
    {
        
    }
    
    public void addKnob(FlexKnob algoKnob){
        algoKnobs.addElement(algoKnob);
    }//addKnob
    
    
    public void writeKnobGroupToStream (DataOutputStream dos, int iRVersion)
    throws Exception
    {
         
              // Knobs are written back to back with no count in front of them, so a reader has to
              // know how many to read.
              for (int i = 0; i < algoKnobs.size(); i++)
              {
                   ((FlexKnob) algoKnobs.elementAt (i)).writeflexKnobToStream (dos, iRVersion);
              }
    }//writeKnobGroupToStream
    
     
    public Vector getAlgoKnobs() {
        return algoKnobs;
    }


    /**
     * Stores the caller's Vector itself, so later changes made through either reference affect
     * this group.
     */
    public void setAlgoKnobs(Vector algoKnobs) {
        this.algoKnobs = algoKnobs;
    }
    
     /**
      * Returns the first knob whose getFkName equals name, or null if none does. A null name
      * matches nothing, but a knob with a null name throws a NullPointerException when it is
      * checked.
      */
     public FlexKnob getKnobByName(String name) {
         for(int i=0;i<this.algoKnobs.size();i++){
             FlexKnob fl=(FlexKnob)this.algoKnobs.elementAt(i);
             if(fl.getFkName().equals(name))
                 return fl;
         }
         return null;
     }
}
