/*
 * Holds a composite view made of several component views and reads or writes it on a binary data
 * stream. Both the stream constructor and writeCompositeView act only when irVer is 620 or more;
 * for older versions nothing is read or written and every field keeps its default. The record
 * holds three strings, a counted int array, a counted float array, another string, two int flags
 * and a counted list of CompositeViewElement records, each of which reads or writes its own
 * ComponentView. The count fields are stored beside the arrays and the list, and they are what the
 * writer loops over.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Vector;

public class CompositeView implements Serializable {
	private String name;
	private String alias;
	private String customerAlias;
	private float[] focusOffsets;
	private String piicAttributes;
	private int isHighNAView;
	private int isInactive;
	private int lightModeSize;
	private int[] lightMode;
    private int focusOffsetsSize;
    /**
     * Untyped Vector whose entries the writer casts to CompositeViewElement.
     */
    private Vector compositeViewElements;
    private int compViewElmtSize;
    
	public CompositeView() {}
	
	/**
	 * Each count is read just before its items. readInts and readFloats take that count, so the
	 * arrays end up exactly count long, and a negative count aborts with an IOException.
	 */
	public CompositeView ( DataInputStream dis,int irVer ) throws Exception{
		if(irVer >= 620){
			this.customerAlias = KTUtil.byteReader(dis);
			Log.out( 1, "customerAlias" + this.customerAlias );
	        this.alias = KTUtil.byteReader(dis);
	        Log.out( 1, "alias" + this.alias );
	        this.name = KTUtil.byteReader(dis);
	        this.lightModeSize = dis.readInt();
	        this.lightMode = readInts(dis, lightModeSize);
	        this.focusOffsetsSize = dis.readInt();
	        this.focusOffsets = readFloats(dis, focusOffsetsSize);
	        this.piicAttributes = KTUtil.byteReader(dis);
	        
	        
	        this.isHighNAView = dis.readInt();
	        Log.out( 1, "isHighNAView" + this.isHighNAView );
            this.isInactive = dis.readInt();
            Log.out( 1, "isInactive" + this.isInactive );
            
            // Each element reads its own nested ComponentView and dose from the same stream, so
            // elements are consumed one after another in stream order.
            this.compViewElmtSize = dis.readInt();
            Log.out( 1, "compViewElmtSize" + this.compViewElmtSize );
            compositeViewElements = new Vector();
            for(int k= 0; k < compViewElmtSize ; k++){
            	compositeViewElements.addElement(new CompositeViewElement(dis, irVer));
            }
		}
	}
	
	/**
	 * Grows the array as ints arrive rather than allocating count slots up front, so a large count
	 * in a short stream fails with an EOF from readInt before much memory is used. Capacity starts
	 * at min(count, 64) and doubles, capped at count. For count 200 it goes to 64, then to 128 at
	 * i = 64, then to 200 at i = 128, so the returned array is exactly 200 long. The long
	 * arithmetic keeps the doubling from overflowing int. A count of zero returns an empty array.
	 */
	private static int[] readInts(DataInputStream dis, int count) throws IOException {
		if (count < 0) {
			throw new IOException("Invalid element count: " + count);
		}
		int[] values = new int[Math.min(count, 64)];
		for (int i = 0; i < count; i++) {
			if (i == values.length) {
				values = Arrays.copyOf(values, (int) Math.min((long) count, values.length * 2L));
			}
			values[i] = dis.readInt();
		}
		return values;
	}

	/**
	 * Same growth scheme as readInts, reading floats instead.
	 */
	private static float[] readFloats(DataInputStream dis, int count) throws IOException {
		if (count < 0) {
			throw new IOException("Invalid element count: " + count);
		}
		float[] values = new float[Math.min(count, 64)];
		for (int i = 0; i < count; i++) {
			if (i == values.length) {
				values = Arrays.copyOf(values, (int) Math.min((long) count, values.length * 2L));
			}
			values[i] = dis.readFloat();
		}
		return values;
	}

	public void writeCompositeView (DataOutputStream dos, int irVer) throws Exception
	{
		if(irVer >= 620){
			if (this.customerAlias == null) {
				dos.writeInt( 0 );
				dos.writeBytes( "" );
	        } else {
	        	dos.writeInt( customerAlias.length() );
				dos.writeBytes( customerAlias );
	        }
			
			if (this.alias == null) {
				dos.writeInt( 0 );
				dos.writeBytes( "" );
	        } else {
	        	dos.writeInt( alias.length() );
				dos.writeBytes( alias );
	        }

			if (this.name == null) {
				dos.writeInt( 0 );
				dos.writeBytes( "" );
	        } else {	
	        	dos.writeInt( name.length() );
				dos.writeBytes( name );
	        }
			// The loop runs over lightModeSize, not lightMode.length, so a caller that replaces
			// the array through setLightMode must also set a matching lightModeSize. An array
			// shorter than the count throws ArrayIndexOutOfBoundsException. The same holds for
			// focusOffsets and focusOffsetsSize.
			dos.writeInt(lightModeSize);
			for(int i = 0; i< lightModeSize; i++){
				dos.writeInt(lightMode[i]);
			}
			dos.writeInt( this.focusOffsetsSize);
			for(int j = 0; j< focusOffsetsSize; j++){
				dos.writeFloat(focusOffsets[j]);
			}	
			if (this.piicAttributes == null) {
	        	dos.writeInt( 0 );
				dos.writeBytes( "" );
	        } else {
	        	dos.writeInt( piicAttributes.length() );
				dos.writeBytes( piicAttributes );
	        }
			dos.writeInt( this.isHighNAView );
			dos.writeInt( this.isInactive );
			
			// The count written comes from compViewElmtSize, and the loop casts each of the first
			// that many Vector entries to CompositeViewElement. The Vector must therefore hold at
			// least that many elements of that type.
			dos.writeInt(this.compViewElmtSize);
			
			for (int k = 0; k < compViewElmtSize; k++) {
			    CompositeViewElement compositeViewElement  = (CompositeViewElement)compositeViewElements.elementAt( k );
			    compositeViewElement.writeCompositeViewElement(dos,irVer);
			}
		}
	}

	
	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return Returns the alias.
	 */
	public String getAlias() {
		return alias;
	}
	/**
	 * @param alias The alias to set.
	 */
	public void setAlias(String alias) {
		this.alias = alias;
	}
	/**
	 * @return Returns the customerAlias.
	 */
	public String getCustomerAlias() {
		return customerAlias;
	}
	/**
	 * @param customerAlias The customerAlias to set.
	 */
	public void setCustomerAlias(String customerAlias) {
		this.customerAlias = customerAlias;
	}
	/**
	 * @return Returns the focusOffsets.
	 */
	public float[] getFocusOffsets() {
		return focusOffsets;
	}
	/**
	 * @param focusOffsets The focusOffsets to set.
	 */
	public void setFocusOffsets(float[] focusOffsets) {
		this.focusOffsets = focusOffsets;
	}
	/**
	 * @return Returns the piicAttributes.
	 */
	public String getPiicAttributes() {
		return piicAttributes;
	}
	/**
	 * @param piicAttributes The piicAttributes to set.
	 */
	public void setPiicAttributes(String piicAttributes) {
		this.piicAttributes = piicAttributes;
	}
	
	/**
	 * @return Returns the isHighNAView.
	 */
	public int getIsHighNAView() {
		return isHighNAView;
	}
	/**
	 * @param isHighNAView The isHighNAView to set.
	 */
	public void setIsHighNAView(int isHighNAView) {
		this.isHighNAView = isHighNAView;
	}
	
	/**
	 * @return Returns the isInactive.
	 */
	public int getIsInactive() {
		return isInactive;
	}
	/**
	 * @param isInactive The isInactive to set.
	 */
	public void setIsInactive(int isInactive) {
		this.isInactive = isInactive;
	}
	
	/**
	 * @return Returns the lightModeSize.
	 */
	public int getLightModeSize() {
		return lightModeSize;
	}
	/**
	 * @param lightModeSize The lightModeSize to set.
	 */
	public void setLightModeSize(int lightModeSize) {
		this.lightModeSize = lightModeSize;
	}
	/**
	 * @return Returns the lightMode.
	 */
	public int[] getLightMode() {
		return lightMode;
	}
	/**
	 * @param lightMode The lightMode to set.
	 */
	public void setLightMode(int[] lightMode) {
		this.lightMode = lightMode;
	}
	/**
	 * @return Returns the focusOffsetsSize.
	 */
	public int getFocusOffsetsSize() {
		return focusOffsetsSize;
	}
	/**
	 * @param focusOffsetsSize The focusOffsetsSize to set.
	 */
	public void setFocusOffsetsSize(int focusOffsetsSize) {
		this.focusOffsetsSize = focusOffsetsSize;
	}
	/**
	 * @return Returns the compositeViewElements.
	 */
	public Vector getCompositeViewElements() {
		return compositeViewElements;
	}
	/**
	 * @param compositeViewElements The compositeViewElements to set.
	 */
	public void setCompositeViewElements(Vector compositeViewElements) {
		this.compositeViewElements = compositeViewElements;
	}
	/**
	 * @return Returns the compViewElmtSize.
	 */
	public int getCompViewElmtSize() {
		return compViewElmtSize;
	}
	/**
	 * @param compViewElmtSize The compViewElmtSize to set.
	 */
	public void setCompViewElmtSize(int compViewElmtSize) {
		this.compViewElmtSize = compViewElmtSize;
	}
}
