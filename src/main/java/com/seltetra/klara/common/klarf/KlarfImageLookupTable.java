package com.seltetra.klara.common.klarf;

import java.util.Vector;

/**
 * Klarf ImageLookupTable component
 *
 */
public class KlarfImageLookupTable extends Vector {

    /**
     * Adds an entry with the given image type as its id and the image source as its name; its dbId
     * stays -1.
     */
    public void push(String newImageType, String newImageSource)
    {
        addElement( new StringLookupClass( newImageType, newImageSource ) );
    }

    public void push (int dbId, String newImageSource)
    {
        // The id is "A" plus the position the entry will take, e.g. the third push into an empty
        // table gets "A3".
        addElement( new StringLookupClass( "A" + ( size() + 1 ), newImageSource, dbId ) );
    }

    /**
     * Get the first string lookup class matching the supplied image type.
     * @param type
     * @return the StringLookupClass, or null if it is not found
     */
    public StringLookupClass getByType(String type) {
        StringLookupClass rsc = null;

        // A probe with only the id set makes equals compare ids ignoring case, so "a3" finds "A3";
        // the first match wins.
        rsc = new StringLookupClass();
        rsc.setId(type);

        int idx = indexOf(rsc);

        if( idx < 0 ) {
            rsc = null; // not found
        } else {
            rsc = (StringLookupClass)elementAt(idx);
        }

        return rsc;
    }

    /**
     * Get the first string lookup class matching the supplied image source.
     * @param source
     * @return the StringLookupClass, or null if it is not found
     */
    public StringLookupClass getBySource(String source) {
        StringLookupClass rsc = null;

        // The probe has no id, so equals falls through to comparing names ignoring case.
        rsc = new StringLookupClass();
        rsc.setName(source);

        int idx = indexOf(rsc);

        if( idx < 0 ) {
            rsc = null; // not found
        } else {
            rsc = (StringLookupClass)elementAt(idx);
        }

        return rsc;

    }

    /**
     * Scans in insertion order and returns the first entry with this dbId, or null; entries pushed
     * with a type and a source all carry -1.
     */
    public StringLookupClass getBydbId (int dbId) { 	
    	StringLookupClass foundStringLookupCLass = null;
 
    	for(int i = 0; i < size(); i++) { 	
    		StringLookupClass candidate = (StringLookupClass)elementAt(i);
    		
    		if (candidate.dbId == dbId) { 	
    			foundStringLookupCLass = candidate;
    			break;
    		}
    	}
    	
    	return foundStringLookupCLass;
 }
    
    
    
    /**
     * Elements stored in a KlarfImageLookupTable are of this type.
     */
    public static class StringLookupClass
    {
        private String id;
        private String name;
        /**
         * -1 marks an entry that was added without a database id.
         */
        private int dbId = -1;

        private StringLookupClass( String newId, String newName )
        {
            id = newId;
            name = newName;
        }

        private StringLookupClass( String newId, String newName, int dbId )
        {
            id = newId;
            name = newName;
            this.dbId = dbId;
        }

        /**
         * Used only to build search probes for indexOf.
         */
        private StringLookupClass( )
        {
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String newId) {
            id = newId;
        }

        public void setName(String newName) {
            name = newName;
        }

        public int getDbId() { 	
       	 	return dbId;
       }

        public void setDbId(int dbId) { 
       	 this.dbId = dbId;
        }

        /**
         * Returns false if o is not a StringLookupClass or has neither
         * id nor name set. If both o and this have an id, the ids are
         * compared ignoring case; otherwise the names are compared
         * ignoring case.
         */
        public boolean equals( Object o )
        {
            if( this == o )
                return true;

            if( o instanceof StringLookupClass == false )
                return false;
            StringLookupClass lookup = (StringLookupClass) o;

            if(  ( lookup.id == null )
                 &&
                 ( lookup.name == null )
            )
                return false;

            if(  ( lookup.id != null ) && ( id != null )  )
                return lookup.id.equalsIgnoreCase( id );

            return lookup.name.equalsIgnoreCase( name );
        }

          /**
           * Print Klarf image lookup record
           */
        public String toString() {
            // Each record prints as two quoted fields and a trailing space, e.g. "A1" "AIMS Type1"
            // .
            return "\"" + id + "\" " + "\"" + name + "\" ";
        }
    }

    /**
     * Print Klarf image lookup record
     */

    public String toString() 
    {
        // With two entries this gives: ImageLookUpList 2 "A1" "X" "A2" "Y" ;
        String returnValue = "ImageLookUpList " + size() + " " ;
        for (int i = 0; i < size(); i++) 
        {
           returnValue += elementAt(i);
        }
        returnValue +=";";
        return returnValue;
    }


    public static void main( String [] argv ) throws Exception
    {
        KlarfImageLookupTable klilt = new KlarfImageLookupTable();


         klilt.push("A1","AIMS Type1");
         klilt.push("A2","AIMS Type2");
         klilt.push("A3","AIMS Type3");
         klilt.push("A4","AIMS Type4");
         System.out.println( klilt );

         System.out.println( klilt.getByType("A3") );
         System.out.println( klilt.getBySource("AIMS Type2") );
         System.out.println( klilt.getByType("s4") );
         System.out.println( klilt.getBySource("No Source") );
         System.out.println( klilt );

        // Test the addition of an elements with an integer parameter
        klilt.removeAllElements();
        // The table was emptied first, so the generated ids run from A1 to A20.
        for (int i = 0; i < 20; i++) {
            klilt.push(i, "AIMS Type" + (i + 1));
        }
        System.out.println(klilt);
    }

}
