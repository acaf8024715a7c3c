package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

/**
* ImageTypeContainer
*
*/
public class ImageTypeContainer {

  /**
   * Ids and names are parallel vectors; entry i of each belongs to the same image.
   */
  private int imageCount;
  private Vector imageIdVector = new Vector(); // vector<Integer>
  private Vector imageNameVector = new Vector(); // vector<String>

  public ImageTypeContainer(DataInputStream dis) throws Exception{

      // A count of zero or below reads no entries.
      imageCount = dis.readInt();
      String imageName = "";
      for(int i=0;i<imageCount;i++){
          imageIdVector.addElement(new Integer(dis.readInt()));
          imageName = KTUtil.byteReader(dis);
          imageNameVector.addElement(imageName);
      }
  }
  /**
   * Loops to imageCount rather than the vector sizes, so both vectors must hold at least
   * imageCount elements. Names are written as an int length followed by one byte per character.
   */
  public void writeImageTypeContainerToStream(DataOutputStream dos) throws Exception{
    Log.out(10,"ImageTypeContainer");
    dos.writeInt(imageCount);
    for (int i = 0; i < imageCount; i++){
      dos.writeInt(((Integer)imageIdVector.elementAt(i)).intValue());
      dos.writeInt(((String)imageNameVector.elementAt(i)).length());
      dos.writeBytes((String)imageNameVector.elementAt(i));
    }
  }
	/**
	 * Returns the imageCount.
	 * @return int
	 */
	public int getImageCount() {
		return imageCount;
	}

	/**
	 * Returns the imageIdVector.
	 * @return Vector
	 */
	public Vector getImageIdVector() {
		return imageIdVector;
	}

	/**
	 * Returns the imageNameVector.
	 * @return Vector
	 */
	public Vector getImageNameVector() {
		return imageNameVector;
	}

	/**
	 * Sets the imageCount.
	 * @param newImageCount The imageCount to set
	 */
	public void setImageCount(int newImageCount) {
		imageCount = newImageCount;
	}

	/**
	 * Sets the imageIdVector.
	 * @param newImageIdVector The imageIdVector to set
	 */
	public void setImageIdVector(Vector newImageIdVector) {
		imageIdVector = newImageIdVector;
	}

	/**
	 * Sets the imageNameVector.
	 * @param newImageNameVector The imageNameVector to set
	 */
	public void setImageNameVector(Vector newImageNameVector) {
		imageNameVector = newImageNameVector;
	}

}
