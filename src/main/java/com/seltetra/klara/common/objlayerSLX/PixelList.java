/*
 * Holds an array of SlPix pixels built from text, from a stream or empty, and writes or prints
 * them. The stream form is the pixel-list magic cookie, a version int, a pixel count and that many
 * SlPix records; writePixelListToStream emits the same sequence. Writing, printing and toDBString
 * all loop up to numPix rather than the array length, so numPix must not exceed the array.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Creates the PixelList objects for the
 * inspected pixels found during inspects
 */
public class PixelList implements Serializable {

  /**
   * Expected first int of a pixel-list stream.
   */
  private int magicCookie = MagicCookie.MAGIC_COOKIE_PIXEL_LIST;
  private int pixLstVersion;

  private int numPix;
  private SlPix [] slPixArray;

  /**
   * Takes five whitespace-separated tokens per pixel: trans, refl, defect code, then the two
   * location values, each converted through KTUtil. Ten tokens make two pixels. Seven tokens make
   * nextToken throw NoSuchElementException at the second pixel's defect code. numPix is not set
   * here, so it stays 0.
   */
  public PixelList(String str) throws Exception {
	Vector v = new Vector();
	StringTokenizer tok = new StringTokenizer(str);
	while(tok.hasMoreTokens()){
	SlPix p;
	p = new SlPix();
	String temp;
	temp= tok.nextToken();
	p.setTrans(KTUtil.tobyte(temp));
	temp= tok.nextToken();
	p.setRefl(KTUtil.tobyte(temp));
	temp= tok.nextToken();
	p.setDefectCode(KTUtil.toInt(temp));
	String temp1 = tok.nextToken();
	String temp2 = tok.nextToken();
	p.setLocationSlPix(KTUtil.toInt(temp1),KTUtil.toInt(temp2));
	v.addElement(p);
	}
	slPixArray = new SlPix[v.size()];
	for(int i=0;i<v.size();i++)
		slPixArray[i] =(SlPix)v.elementAt(i);
  }

  public PixelList(DataInputStream dis) throws Exception {
    // The cookie is checked before anything else is read, so a stream of another kind fails at its
    // first int.
    verifyMagicCookie(dis.readInt());
    pixLstVersion = dis.readInt();

    numPix = dis.readInt();
    // A negative count throws; a count of zero gives an empty array.
    if (numPix < 0) {
      throw new Exception ("Invalid PixelList pixel count " + numPix + "\n");
    }

    Vector pixels = new Vector();
    for (int slPx=0; slPx<numPix; slPx++) {
      pixels.addElement(new SlPix(dis));
    }
    slPixArray = new SlPix[pixels.size()];
    pixels.copyInto(slPixArray);
  }

  /**
   * The argument is not read. slPixArray stays null, and with numPix at 0 the write, print and
   * toDBString loops never reach it.
   */
  public PixelList(int irVerstion)throws Exception {
    pixLstVersion = 0;
    numPix = 0;
  }

  public int getMagicCookie() {
    return magicCookie;
  }

  public void verifyMagicCookie(int magicCookiePL) throws Exception {
    if (magicCookiePL != magicCookie) {
      throw new Exception ("This is not a InspectionReport file\n");
    }
  }

  public int getPixLstVersion() {
    return pixLstVersion;
  }

  public void setPixLstVersion(int version) {
    this.pixLstVersion = version;
  }

  public int getNumPixs() {
    return numPix;
  }

  public void setNumPixs(int setNumPixs) {
    this.numPix = setNumPixs;
  }

  /**
   * Joins each pixel's toDBString with no separator, and returns an empty string when numPix is 0.
   */
  public String toDBString(){
	String temp = "";
	for (int slPx=0; slPx<numPix; slPx++) {
	 temp += slPixArray[slPx].toDBString();
	}
	return temp;
  }

  public void setSlPixArray(SlPix [] slPix) {
    this.slPixArray = slPix;
  }

  public SlPix [] getSlPixArray() {
    return slPixArray;
  }

  public void writePixelListToStream(DataOutputStream dos) throws Exception {
    dos.writeInt(magicCookie);
    dos.writeInt(pixLstVersion);

    dos.writeInt(numPix);

    for (int slPx=0; slPx<numPix; slPx++) {
      slPixArray[slPx].writeSLPixToStream(dos);
    }
  }

  public void printPixelList() {
    System.out.println("PixelList MagicCookie " + magicCookie);
    System.out.println("PixelList Version     " + pixLstVersion);
    System.out.println("PixelList NumPixs     " + numPix);
    for (int i=0; i < numPix; i++) {
      slPixArray[i].printSlPix();
    }
  }
}
