/*
 * Reads one record whose first byte selects its layout. Types 1 and 2 both carry a perturbation
 * short, a measurement count and that many Measurement objects, and type 2 adds one trailing
 * short. Any other type byte reads nothing further.
 */
package com.seltetra.klara.common.objlayerSLX;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

public class DiData {
  private final byte F1 = 1;
  private final byte F2 = 2; 
    
    private short      perturbation;
    private Vector     measurements = new Vector();
    private int        length;
    private short      mcount;      
    private byte       type;   
    private short      defBitsWord; // Only read for type F2
    
    public void DiData(){
    }

    public DiData (DataInputStream dis, int irVer) throws Exception {
    	type = dis.readByte();
    
    	// For example, type 2 with a count of 3 reads a short, a short, three Measurements, and
    	// then one more short.
    	switch (type){
    		case F1:
    		case F2:
    			perturbation = dis.readShort();
    			mcount = dis.readShort();
    			for (int m = 0; m < mcount; m++) {
    				measurements.addElement(new Measurement(dis, irVer));
    			}
  
    			if (type == F2)
    				defBitsWord = dis.readShort();
  
    			break;
    
  		}
    
  	}
  
  	public void writeDiData(DataOutputStream dos, int irVer)throws Exception{
    
  	}
}
