/*
 * Sorts every defect of an Inspection into six maps of vectors, so callers can fetch defects by
 * defect list position and surface, optionally narrowed by classification and by IA index.
 * fillClassificationTable walks each DefectList in order and appends each defect to one bucket in
 * every map, creating buckets on first use. It must run before either getDefectList method can
 * return anything but null. The lookups build fresh key objects, so whether a match is found
 * depends on the key classes' equals and hashCode. Two side vectors record one surface and one IA
 * index per defect added.
 */
package com.seltetra.klara.common.objlayerSLX;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

/**
 * ClassificationDefectHolder : Class to store Defects vector as per their 
 * classification
 * 
 */

public class ClassificationDefectHolder implements Serializable{
    
    /**
     * These are the four classification maps: system and user classification, each with and
     * without the IA index in the key. Every key also holds the defect list position and the
     * surface.
     */
    private HashMap defectSystemClassificationWithIAIndexHashTable;
    private HashMap defectUserClassificationWithIAIndexHashTable;
    private HashMap defectSystemClassificationWithoutIAIndexHashTable;
    private HashMap defectUserClassificationWithoutIAIndexHashTable;
    /**
     * Surface-only buckets, with and without the IA index, are read by the four-argument
     * getDefectList.
     */
    private HashMap defectListSurfacewithIAIndexHashMap;
    private HashMap defectListSurfacewithoutIAIndexHashMap;
    /**
     * Both vectors get one entry per defect added, in fill order, so their sizes equal the total
     * defect count, duplicates included.
     */
    private Vector defectSurfaceVector;
    private Vector defectIAIndexVector;
    /**
     * This is the class id of the last fallback bucket searched by the five-argument
     * getDefectList.
     */
    private static final int UNCLASIFIED = 1000;
    
    public ClassificationDefectHolder()
    {
        this.defectSystemClassificationWithIAIndexHashTable = new HashMap();	
        this.defectUserClassificationWithIAIndexHashTable = new HashMap();
  
        this.defectSystemClassificationWithoutIAIndexHashTable = new HashMap();
        this.defectUserClassificationWithoutIAIndexHashTable = new HashMap();
        this.defectListSurfacewithIAIndexHashMap = new HashMap();
        this.defectListSurfacewithoutIAIndexHashMap = new HashMap();
        this.defectSurfaceVector = new Vector();
        this.defectIAIndexVector = new Vector();
	}
    
        /******
    	*Public void fillClassificationTable(Inspection insp)
    	*descrip: This will store the defect vector in the hash table
    	*		  as per  surface, iaIndex and classification.
    	*Arguments : Inspection object will get all the Defect List.
    	*Return: void
    	*********/	
        public void fillClassificationTable(Inspection insp)
        {
    		// Calling this twice appends every defect again, because existing buckets are reused
    		// rather than cleared.
    		DefectList dList;
    		Vector defectlistVector = null;
    		Vector systemClassificationwithIAVector = null;
    		Vector userClassificationwithIAVector = null;
    		Vector systemClassificationwithoutIAVector = null;
    		Vector userClassificationwithoutIAVector = null;
    		// This local shadows the field of the same name, which is why the side vector below is
    		// reached through this.
    		Vector defectSurfaceVector =null;
    		Vector defectSurfaceWithIAIndexVector =null;
    		int noOfDefect = 0;
    		int defectsIndex = 0;
    		Vector defectVector = null;
    		SLXDefect defect = null;
    		DefectSurfaceClasswithIAIndexKey defectSurfaceClasswithIAIndexsystemKey = null;
    		DefectSurfaceClasswithIAIndexKey defectSurfaceClasswithIAIndexuserKey = null;
    		DefectSurfaceClasswithoutIAIndexKey defectSurfaceClasswithoutIAIndexuserKey =null;
    		DefectSurfaceClasswithoutIAIndexKey defectSurfaceClasswithoutIAIndexsystemKey =null;
    		DefectSurfaceKey defectSurfaceKey = null;
    		DefectSurfaceWithIAIndexKey defectSurfaceWithIAIndexKey = null;
		
    		try
    		{
			// defectsIndex, the list's position in this vector, becomes the first part of every
			// key; callers pass that position as defectId.
			defectlistVector = insp.getDefectListVector();
			for(defectsIndex =0 ; defectsIndex < defectlistVector.size(); defectsIndex++)
			{
    				dList = (DefectList)defectlistVector.elementAt(defectsIndex);
    				defectVector = dList.getDefectVector();
    				for(noOfDefect =0; noOfDefect < defectVector.size(); noOfDefect++)
    				{
    					defect = (SLXDefect)defectVector.elementAt(noOfDefect);
    					// Each defect gets both a system key and a user key. Even when the two
    					// classifications are equal, the keys go to different maps, so no defect
    					// is doubled within one map.
    					defectSurfaceClasswithIAIndexsystemKey = new DefectSurfaceClasswithIAIndexKey(defectsIndex, defect.getSurface(),
    																   defect.getSystemClassification(), 
    																		defect.getIAIndex() );
    					defectSurfaceClasswithIAIndexuserKey = new DefectSurfaceClasswithIAIndexKey(defectsIndex, defect.getSurface(),
    																	defect.getUserClassification(),
    																			defect.getIAIndex());
    					defectSurfaceClasswithoutIAIndexuserKey = new DefectSurfaceClasswithoutIAIndexKey(defectsIndex,defect.getSurface(),
    																	defect.getUserClassification());
    					defectSurfaceClasswithoutIAIndexsystemKey = new DefectSurfaceClasswithoutIAIndexKey(defectsIndex,defect.getSurface(),
    																		defect.getSystemClassification());
    					defectSurfaceKey = new DefectSurfaceKey(defectsIndex,defect.getSurface());
    	    			defectSurfaceWithIAIndexKey = new DefectSurfaceWithIAIndexKey(defectsIndex,defect.getSurface(),defect.getIAIndex());
    					// From IR version 253 on the inventory defect id is used as the defect id
    					if (insp.getIRVersion() >= 253)
    						defect.setId(defect.getInvDefectId());
    					// Each bucket is fetched or created, the defect is appended and the bucket
    					// is put back below. The put matters only for a newly created vector,
    					// since an existing one is already the stored object.
    					defectSurfaceVector = (Vector)defectListSurfacewithoutIAIndexHashMap.get(defectSurfaceKey);
    					if ( defectSurfaceVector == null)
    						defectSurfaceVector = new Vector();
    					defectSurfaceWithIAIndexVector = (Vector)defectListSurfacewithIAIndexHashMap.get(defectSurfaceWithIAIndexKey);
    					if ( defectSurfaceWithIAIndexVector == null)
    						defectSurfaceWithIAIndexVector = new Vector();
    					systemClassificationwithIAVector = (Vector)defectSystemClassificationWithIAIndexHashTable.get(defectSurfaceClasswithIAIndexsystemKey );
    					if ( systemClassificationwithIAVector == null )
    						systemClassificationwithIAVector = new Vector();
    					userClassificationwithIAVector = (Vector)defectUserClassificationWithIAIndexHashTable.get(defectSurfaceClasswithIAIndexuserKey);
    					if ( userClassificationwithIAVector == null )
    						userClassificationwithIAVector = new Vector();
    					systemClassificationwithoutIAVector = (Vector)defectSystemClassificationWithoutIAIndexHashTable.get(
    																					defectSurfaceClasswithoutIAIndexsystemKey);
    					if ( systemClassificationwithoutIAVector == null )
    						systemClassificationwithoutIAVector = new Vector();
    					userClassificationwithoutIAVector = (Vector)defectUserClassificationWithoutIAIndexHashTable.get(
    																				defectSurfaceClasswithoutIAIndexuserKey);
    					if ( userClassificationwithoutIAVector == null )
    						userClassificationwithoutIAVector = new Vector();
    					systemClassificationwithIAVector.addElement(defect);
    					userClassificationwithIAVector.addElement(defect);
    					systemClassificationwithoutIAVector.addElement(defect);
    					userClassificationwithoutIAVector.addElement(defect);
    					defectSurfaceVector.addElement(defect);
    					defectSurfaceWithIAIndexVector.addElement(defect);
    									//this to store the surface and iaIndex details 
    					this.defectSurfaceVector.add(new Byte(defect.getSurface()));
    					defectIAIndexVector.add(new Integer(defect.getIAIndex()));				
    				    defectSystemClassificationWithIAIndexHashTable.put(defectSurfaceClasswithIAIndexsystemKey ,systemClassificationwithIAVector);
    					defectUserClassificationWithIAIndexHashTable.put(defectSurfaceClasswithIAIndexuserKey,userClassificationwithIAVector);
    					defectSystemClassificationWithoutIAIndexHashTable.put(defectSurfaceClasswithoutIAIndexsystemKey,systemClassificationwithoutIAVector);
    					defectUserClassificationWithoutIAIndexHashTable.put(defectSurfaceClasswithoutIAIndexuserKey,userClassificationwithoutIAVector);
    					defectListSurfacewithIAIndexHashMap.put(defectSurfaceWithIAIndexKey,defectSurfaceWithIAIndexVector);
    					defectListSurfacewithoutIAIndexHashMap.put(defectSurfaceKey, defectSurfaceVector);
	    			}
			}
		}

		catch(Exception e)
		{
	    		// Any exception, such as a wrong element type in a vector, ends the whole fill at
	    		// that point. Buckets filled so far stay, and only a message reaches standard
	    		// error.
	    		System.err.println("Error in filling the hash map");
		}		
        }
        /******
    	*Public Vector getDefectList(int surface, int defectId, int iaIndex, boolean workAround)
    	*descrip: This method will return the defect Vector stored for the
    	*		  given defect list index and surface. If workAround is true
    	*		  the IA index is ignored, else it is part of the lookup.
    	*Arguments : surface - surface of the defects.
    	*		 defectId - index of the defect list.
    	*		 iaIndex - IA index, used only if workAround is false.
    	*		 workAround - whether to search without the IA index.
    	*Return: Returns the vector of defects, or null if none stored.
    	*********/
        public Vector getDefectList(int surface, int defectId, int iaIndex, boolean workAround) 
        {
	    	// The returned vector is the stored bucket itself, so changes a caller makes to it
	    	// show up in later lookups.
	    	DefectSurfaceKey defectSurfaceKey = null;
	    	DefectSurfaceWithIAIndexKey defectSurfacewithIAKey = null;
	    	Vector retVal = null;
	    	if ( workAround )
	    	{
			defectSurfaceKey = new DefectSurfaceKey(defectId,surface);
			retVal = (Vector)defectListSurfacewithoutIAIndexHashMap.get(defectSurfaceKey);
	    	}	
	    	else
	    	{
			defectSurfacewithIAKey = new DefectSurfaceWithIAIndexKey(defectId, surface, iaIndex);
			retVal = (Vector)defectListSurfacewithIAIndexHashMap.get(defectSurfacewithIAKey);
	    	}
	    	return retVal;
        }
        /**
         * Searches up to three buckets in order and returns the first one found: system
         * classification with classId, then user classification with classId, then user
         * classification with UNCLASIFIED. For classId 5, surface 1 and list 0 with workAround
         * true, it tries (0,1,5) in the system map, then (0,1,5) in the user map, then (0,1,1000)
         * in the user map.
         */
        public Vector getDefectList(int classId,int surface, int defectId, int iaIndex,boolean workAround)
        {
	    	DefectSurfaceClasswithIAIndexKey defectSurfaceClasswithIAIndexKey = null;
	    	DefectSurfaceClasswithoutIAIndexKey defectSurfaceClasswithoutIAIndexKey = null;
	    	DefectSurfaceClasswithoutIAIndexKey defectWithunclassifiedWithoutIAKey = null;
	    	DefectSurfaceClasswithIAIndexKey defectWithunclassifiedWithIAKey = null; 
	    	// The first map lookup always replaces this empty vector, so the method returns null
	    	// when all three buckets are missing.
	    	Vector retDefectvector = new Vector();                                 
	    	if(workAround)
	    	{
	    		defectSurfaceClasswithoutIAIndexKey = new DefectSurfaceClasswithoutIAIndexKey(defectId, surface, classId);
	    		defectWithunclassifiedWithoutIAKey = new DefectSurfaceClasswithoutIAIndexKey(defectId, surface, UNCLASIFIED);
	    		retDefectvector = (Vector)defectSystemClassificationWithoutIAIndexHashTable.get(defectSurfaceClasswithoutIAIndexKey);
	    		if( retDefectvector == null )
				retDefectvector = (Vector)defectUserClassificationWithoutIAIndexHashTable.get(defectSurfaceClasswithoutIAIndexKey);
				if( retDefectvector == null )
				retDefectvector = (Vector)defectUserClassificationWithoutIAIndexHashTable.get(defectWithunclassifiedWithoutIAKey);
	    	} 
	    	else
	    	{
				defectSurfaceClasswithIAIndexKey = new DefectSurfaceClasswithIAIndexKey(defectId, surface, classId, iaIndex);
				// The unclassified fallback keeps the same IA index, so it never takes defects
				// from another IA index.
				defectWithunclassifiedWithIAKey = new DefectSurfaceClasswithIAIndexKey(defectId, surface, UNCLASIFIED, iaIndex);
				retDefectvector = (Vector)defectSystemClassificationWithIAIndexHashTable.get(defectSurfaceClasswithIAIndexKey);
				if( retDefectvector == null )
				{
					retDefectvector = (Vector)defectUserClassificationWithIAIndexHashTable.get(defectSurfaceClasswithIAIndexKey );
					if( retDefectvector == null )
						retDefectvector = (Vector)defectUserClassificationWithIAIndexHashTable.get(defectWithunclassifiedWithIAKey );
				}
	    	}
	    	return retDefectvector;
        }
        /**
         * Both counts grow by one per defect across all lists.
         */
        public int getSurfaceCount(){return defectSurfaceVector.size();}
        public int getIAIndexCount(){return defectIAIndexVector.size();}
}
