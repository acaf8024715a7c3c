/*
 * Keeps a Vector of KlarfDefectImageDataMap entries that link each image slot of a defect to both
 * a Klarf image type string and a database image type id. Entries are added with push.
 * updateKlarfDefectImageDataMap then resolves each string to a db id and a format id.
 * prepareDefectImageMapData goes the other way: it resolves db ids back to strings and numbers the
 * images from a running index that the caller passes from one collection to the next.
 */
package com.seltetra.klara.common.klarf;

import java.util.Vector;

public class KlarfDefectImageDataMapCollection  extends Vector { //elements are KlarfDefectImageDataMap


	public KlarfDefectImageDataMapCollection()
	{
		super();
	}
	
	public void push(int klarfImageIndex, String klarfImageTypeMapString)
	{
		this.push(new KlarfDefectImageDataMap(klarfImageIndex, klarfImageTypeMapString));
	}

	public void push(int klarfImageIndex, int dbImageTypeId)
	{
		this.push(new KlarfDefectImageDataMap(klarfImageIndex, dbImageTypeId));
	}
	
	public void push(KlarfDefectImageDataMap klarfDefectImageDataMap)
	{
		this.addElement(klarfDefectImageDataMap);
	}
	
    public String toString()
    {
    	StringBuffer buffer = new StringBuffer("Images ");
    	buffer.append(this.size());
    	buffer.append(" { ");
    	String delim  = "";
    	for (int i = 0; i < this.size(); i++)
    	{
    		buffer.append(delim);
    		buffer.append(this.elementAt(i).toString());
    		delim = ", ";
    	}
    	buffer.append(" }");
    	
    	return buffer.toString();
    }
	
	/**
	 * Sets the db image type id and format id of each map entry from the image lookup and image file.
	 @param klarfImageLookup
	 @param klarfImageFile
	 */
	public void updateKlarfDefectImageDataMap(KlarfImageLookupTable klarfImageLookup, KlarfImageFile klarfImageFile) throws Exception 
	{
		// Nothing happens when either the collection or the lookup table is empty. Otherwise every
		// entry must resolve by its type string, or the update stops with an exception and the
		// earlier entries stay changed.
		if ((this.size() > 0) && (klarfImageLookup.size() > 0))
			for (int i = 0; i < this.size(); i++) 
			{
				KlarfDefectImageDataMap imageDataMap = (KlarfDefectImageDataMap)this.elementAt(i);
				KlarfImageLookupTable.StringLookupClass lookupClass = klarfImageLookup.getByType(imageDataMap.getKlarfImageTypeMapString());

				if (lookupClass == null)
				{
					throw new Exception("Error in TDR file" + klarfImageLookup + " " + imageDataMap.getKlarfImageTypeMapString());
				}
				else
				{
					imageDataMap.setDbImageTypeId(lookupClass.getDbId());

					// Every entry gets the same format id, taken from the one image file.
					imageDataMap.setFormatID(klarfImageFile.getImageFormatID());
				}
			}
	}
	
	 public   static void main(String[] argv)  throws Exception {
		 
		 KlarfDefectImageDataMapCollection collection = new KlarfDefectImageDataMapCollection();
		 collection.push(1, "A1");
		 collection.push(2, "A4");
		 System.out.println(collection.toString()); 
	 }


	public int prepareDefectImageMapData(KlarfImageLookupTable klarfImageLookup, int imageIndex) throws Exception
	{
		if ((this.size() > 0) && (klarfImageLookup.size() > 0))
			for (int i = 0; i < this.size(); i++) 
			{
				KlarfDefectImageDataMap imageDataMap = (KlarfDefectImageDataMap)this.elementAt(i);
				KlarfImageLookupTable.StringLookupClass lookupClass = klarfImageLookup.getBydbId(imageDataMap.getDbImageTypeId());

				if (lookupClass == null)
				{
					throw new Exception("Error in Defect Image map data" + klarfImageLookup + " " + imageDataMap.getKlarfImageTypeMapString());
				}
				else
				{
					imageDataMap.setKlarfImageTypeMapString(lookupClass.getId());
					// imageIndex++ gives this entry the current value and then advances it. With
					// imageIndex 5 and three entries, the entries get 5, 6 and 7, and 8 is
					// returned for the next defect's collection.
					imageDataMap.setImageIndex(imageIndex++);
				}
			}
		// If the collection or the lookup is empty, the incoming index comes back unchanged.
		return imageIndex;
		
	}
}
