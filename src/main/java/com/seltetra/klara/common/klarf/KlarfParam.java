/*
 * Describes one named configuration with an id, a description, a master flag and a last-modified
 * time, and orders such records by name, ignoring case. Two static helpers refill a Swing
 * JComboBox from a Vector of KlarfParam objects, one with plain names and one with prefixed names
 * after sorting the Vector. Both reselect the item that was chosen before the refill.
 */
package com.seltetra.klara.common.klarf;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Vector;

import javax.swing.JComboBox;

/**
 * id index 
// name name
// master whether this is a master configurable
// lastModified when this configuration was modified
// description

 */
public class KlarfParam implements Serializable, Comparable
{
    /**
     * Stays -1 until a constructor or setId supplies an id.
     */
    private int id = -1;

    private String name = "Default";
    private String description = "";
    /**
     * Defaults to the moment the object is constructed.
     */
    private Date lastModified = Calendar.getInstance().getTime();
    private boolean master = false;

    public KlarfParam(int newId)
    {
        id = newId;
    }

    public KlarfParam()
    {
    }

    public String toKTString() throws Exception {
        String s = "";
        s += "ID          : " + id + "\n";
        s += "Name        : " + name + "\n";
        // The description line ends without a newline, unlike the ID and Name lines.
        s += "Description : " + this.description;
        return s;
    }

    /* -------------------------------------------------------  Constructor  */
    public KlarfParam(int newId, String newName, String newDescription)
    {
        // A null name or description is stored as given here, unlike in the setters.
        this.id = newId;
        this.name = newName;
        this.description = newDescription;
    }

    public String getName()
    {
        return name;
    }

    public String getPrefixedName() throws Exception {
        return name;
    }

    public void setName( String newName )
    {
        this.name = newName;

        // Setters turn null into an empty string; compareTo calls toLowerCase on the name, so a
        // null name would fail there.
        if( this.name == null )
            this.name = "";
    }

    public void setDescription(String newDescription)
    {
        this.description = newDescription;
        if( this.description == null )
            this.description = "";
    }

    public String getDescription()
    {
        return this.description;
    }

    // The last modified time is stored internally as a java.util.Date.
    public void setLastModified(Calendar newLastModified) {
    	if (newLastModified != null)
    	    lastModified = newLastModified.getTime();
    	else
    		lastModified = null;
    }

    /**
     * A fresh Calendar is built on each call, so changing it does not alter the stored Date; null
     * is returned once the time has been cleared.
     */
    public Calendar getLastModified() {
        Calendar cal=null;
		if(lastModified!=null){
			cal=Calendar.getInstance();
			cal.setTime(lastModified);
		}
        return cal;
    }
	
	public void setId(int newId)
	{
		this.id = newId;
	}
	
	public int getId()
	{
		return this.id;
	}

    public void setMaster(boolean newMaster)
    {
        this.master = newMaster;
    }
    public boolean isMaster()
    {
        return this.master;
    }


    /**
     * Update a JCombobox with the names from a vector of objects which must
     * be KlarfParams.
     * @param cbName The Combobox to update
     * @throws Exception
     */
    public static void updateNameComboBox( JComboBox cbName, Vector v ) throws Exception
    {
        // The current selection is read before the items are removed and set again afterwards; the
        // cast requires the box to hold String items.
        String savedIt = (String) cbName.getSelectedItem( );
        if ( cbName.getModel().getSize( ) > 0 ) cbName.removeAllItems();
        for (int i = 0; i < v.size( ); i++)
        {
            KlarfParam x = (KlarfParam) v.elementAt( i );
            String text = x.getName();
            cbName.addItem( text );
        }
        if ( savedIt != null )
            cbName.setSelectedItem( savedIt );
    }

    public static void updatePrefixedNameComboBox( JComboBox cb, Vector v ) throws Exception
    {
        // Order up the vector
        Collections.sort(v);

        String savedIt = (String) cb.getSelectedItem( );
        if ( cb.getModel().getSize( ) > 0 ) cb.removeAllItems();
        for (int i = 0; i < v.size( ); i++)
        {
            KlarfParam x = (KlarfParam) v.elementAt( i );
            String text = x.getPrefixedName();
            cb.addItem( text );
        }
        if ( savedIt != null )
            cb.setSelectedItem( savedIt );
    }

    // Orders case-insensitively by name
    public int compareTo(Object o)
    {
        String a, b;
        a = this.getName( ).toLowerCase( );
        b = ( ( KlarfParam ) o ).getName( ).toLowerCase( );
        return a.compareTo( b );
    }


}
