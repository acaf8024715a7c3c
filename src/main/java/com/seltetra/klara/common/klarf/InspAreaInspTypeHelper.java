/*
 * Records inspection area IDs with a starlight flag in two parallel vectors, which put always
 * appends to together, so index i of each describes one entry. Duplicate IDs are kept as separate
 * entries, so getNumberOfIAs counts entries rather than distinct IDs.
 */
package com.seltetra.klara.common.klarf;

import java.io.Serializable;
import java.util.Vector;

public class InspAreaInspTypeHelper implements Serializable
{
	//Add the IA_ID in first  position
	//Add the boolean that says "YES" - Starlight inspection; "NO" - Not a starlight inspection
	boolean starLightInspection=false;
	Vector inspTypeVector= new Vector();
	Vector inspAreaVector=new Vector();

	public InspAreaInspTypeHelper()
	{
	}
	
	public void put(int iaId, boolean starLightInspType)
	{
		inspAreaVector.addElement(new Integer(iaId));
		inspTypeVector.addElement(new Boolean(starLightInspType) );	
	}

	/**
	 * Scans every entry with a matching ID and returns true as soon as one is flagged starlight;
	 * an unknown ID, or one whose entries are all false, gives false.
	 */
	public boolean isStarLightInspection(int iaID)
	{
		int tempIAID=-1;
		boolean starLightInsp=false;
		for(int i=0;i<inspAreaVector.size() ; i++ )
		{
			tempIAID=((Integer)inspAreaVector.elementAt(i)).intValue();
			if(tempIAID==iaID)
			{
				if(((Boolean)inspTypeVector.elementAt(i)).booleanValue())
				{
					starLightInsp=true;
					return starLightInsp;
				}
			}
		}

		return starLightInsp; 

	}

  
	public int getNumberOfIAs() throws Exception
	{
		
		return this.inspAreaVector.size();
	}

}
