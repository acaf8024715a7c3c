/*
 * Holds one named component view and moves it to and from a binary data stream. The stream
 * constructor reads six strings, two ints and, for format version 750 or later, one more string.
 * writeComponentView emits the same fields in the same order, so a written record can be read back
 * with the same irVer. Strings are written as an int length followed by their bytes, and a null
 * field is written as length 0. The getters and setters just expose each field.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class ComponentView
 {
	
	private String name;
	private String customerAlias;
	private String illuminationAperture;
	private String pictureFile;
	private String alias;
	private int pixelSize;
	private int pixelSize1;
	private String imageAperture;
	private String inspResolution;
	
	public ComponentView () 
	{
		
	}
	
	/**
	 * The field order here is the wire order and must match writeComponentView exactly; reading a
	 * field out of order shifts every later value. Below version 750 inspResolution is not read
	 * and stays null.
	 */
	public ComponentView (DataInputStream dis, int irVer) throws Exception
	{
		this.customerAlias = KTUtil.byteReader(dis);
		this.alias = KTUtil.byteReader(dis);
		this.name = KTUtil.byteReader( dis );
		this.imageAperture = KTUtil.byteReader( dis );
		this.pictureFile = KTUtil.byteReader( dis );
		this.illuminationAperture = KTUtil.byteReader( dis );
		this.pixelSize = dis.readInt();
		this.pixelSize1 = dis.readInt();
		if (irVer >= 750)
			this.inspResolution = KTUtil.byteReader( dis );
		Log.out( 1, "customerAlias" + this.customerAlias );
        Log.out( 1, "alias" + this.alias );
        Log.out( 1, "name" + this.name );
        Log.out( 1, "imageAperture" + this.imageAperture );
        Log.out( 1, "pictureFile" + this.pictureFile );
        Log.out( 1, "illuminationAperture" + this.illuminationAperture );
	}
	
	public void writeComponentView (DataOutputStream dos, int irVer) throws Exception
	{
		// writeBytes emits one byte per char, so the length prefix equals the number of bytes that
		// follow. A null string becomes a bare zero prefix, because writeBytes of an empty string
		// writes nothing.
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
		
		if (this.imageAperture == null) {
        	dos.writeInt( 0 );
			dos.writeBytes( "" );
        } else {
        	dos.writeInt( imageAperture.length() );
			dos.writeBytes( imageAperture );
        }
		
		if (this.pictureFile == null) {
        	dos.writeInt( 0 );
			dos.writeBytes( "" );
        } else {
        	dos.writeInt( pictureFile.length() );
			dos.writeBytes( pictureFile );
        }
		
		if (this.illuminationAperture == null) {
        	dos.writeInt( 0 );
			dos.writeBytes( "" );
        } else {
        	dos.writeInt( illuminationAperture.length() );
			dos.writeBytes( illuminationAperture );
        }
		
		// The two ints sit between the sixth and seventh strings, matching the read in the
		// constructor.
		dos.writeInt( this.pixelSize );
		dos.writeInt( this.pixelSize1 );
		
		// The irVer passed here has to be the one the reader will use: writing at 750 or later
		// adds a string that a pre-750 reader would treat as the start of the next record.
		if (irVer >= 750) {
			if (this.inspResolution == null) {
	        	dos.writeInt( 0 );
				dos.writeBytes( "" );
	        } else {
	        	dos.writeInt( inspResolution.length() );
				dos.writeBytes( inspResolution );
	        }
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCustomerAlias() {
		return customerAlias;
	}

	public void setCustomerAlias(String customerAlias) {
		this.customerAlias = customerAlias;
	}

	public String getIlluminationAperture() {
		return illuminationAperture;
	}

	public void setIlluminationAperture(String illuminationAperture) {
		this.illuminationAperture = illuminationAperture;
	}

	public String getPictureFile() {
		return pictureFile;
	}

	public void setPictureFile(String pictureFile) {
		this.pictureFile = pictureFile;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public int getPixelSize() {
		return pixelSize;
	}

	public void setPixelSize(int pixelSize) {
		this.pixelSize = pixelSize;
	}

	public int getPixelSize1() {
		return pixelSize1;
	}

	public void setPixelSize1(int pixelSize1) {
		this.pixelSize1 = pixelSize1;
	}

	public String getImageAperture() {
		return imageAperture;
	}

	public void setImageAperture(String imageAperture) {
		this.imageAperture = imageAperture;
	}

	public String getInspResolution() {
		return inspResolution;
	}

	public void setInspResolution(String inspResolution) {
		this.inspResolution = inspResolution;
	}
	
}
