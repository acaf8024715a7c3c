/*
 * Holds a byte array along with an int compressed marker, an int full size and an info string, and
 * exposes each through a plain getter and setter.
 */
package com.seltetra.klara.common.objlayerSLX;

import java.io.DataInputStream;

public class LcduData
{

   private byte[] lcduData;
   private int compressed;
   private int fullSize;
   /**
    * info starts as an empty string, while lcduData stays null until setLcduData is called.
    */
   private String     info ="";

   public LcduData ()
   {
   }

   public LcduData (DataInputStream dis, int irVer)
   throws Exception
   {
   }


   public int getCompressed ()
   {
      return compressed;
   }


   public void setCompressed (int compressed)
   {
      this.compressed = compressed;
   }


   public int getFullSize ()
   {
      return fullSize;
   }


   public void setFullSize (int fullSize)
   {
      this.fullSize = fullSize;
   }


   public String getInfo ()
   {
      return info;
   }


   public void setInfo (String info)
   {
      this.info = info;
   }


   /**
    * Returns the stored array itself, so a caller's edits change this object's data.
    */
   public byte[] getLcduData ()
   {
      return lcduData;
   }


   public void setLcduData (byte[] lcduData)
   {
      this.lcduData = lcduData;
   }


}
