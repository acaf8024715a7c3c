/*
 * Holds one litho model of a recipe: a name, a model version number, an encryption flag and a list
 * of LithoModelKnob entries, each of which reads, writes and stores itself. The stream constructor
 * reads the name, version, flag (recipe version 306 and later) and knob count, then builds that
 * many knobs from the same stream. writeLithoModel emits the fields in the order the constructor
 * reads them. addToDB inserts the model row first and then, only for an unencrypted model, hands
 * the generated model ID to each knob so its rows link to this model.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Vector;

public class LithoModel implements Serializable
{
    private String name;
    private int version;
    /**
     * Knob count as read or set by hand; addToDB loops over this many elements and stores it in
     * NUM_LITHO_KNOB instead of using knob.size(), so it must not exceed the number of elements in
     * knob.
     */
    private int numLithoModelKnobs;
    /**
     * Raw Vector whose elements are cast to LithoModelKnob on write and store, so any other
     * element type fails there with ClassCastException.
     */
    private Vector knob;
    private int encrypted; // 0 = not encrypted, otherwise encrypted
    
    /**
     * Recipe format version the model was read with; writeLithoModel ignores it and uses its own
     * version argument.
     */
    private int recipeVersion;

    //*******************************************************************************
    public LithoModel()
    {
        // A fresh model has an empty name, no knobs, a count of 0 and a flag of 0, so it can be
        // written or stored as is.
        name = "";
        knob = new Vector();
    } // LithoModel

    //*******************************************************************************
    public LithoModel(DataInputStream dis, int rcpVersion, boolean readImageData, 
                                    boolean decrypt, CryptoUtil cryptoUtil) throws Exception
    {
        name = "";
        knob = new Vector();
        recipeVersion = rcpVersion;

        // Below 300 nothing is read from dis, leaving an empty model with version 0, flag 0 and no
        // knobs.
        if( recipeVersion >= 300 )
        {
            name = KTUtil.byteReader(dis);
            version = dis.readInt();

            // the encryption flag is only present from recipe version 306 on
            if( recipeVersion >= 306 )
               encrypted = dis.readInt();

            // Example: at recipe version 305 the stream holds name, version, count; at 306 an
            // extra int flag sits between version and count, while a 305 model keeps encrypted at
            // 0.
            numLithoModelKnobs = dis.readInt();
    
            // Each knob consumes its own bytes from dis in turn, so all numLithoModelKnobs knobs
            // must be read before anything after this model.
            for(int i=0; i < numLithoModelKnobs; i++)
                knob.addElement(new LithoModelKnob(dis, recipeVersion, readImageData, 
                                                    decrypt, cryptoUtil));
        }       
    } // LithoModel

    //*******************************************************************************
    public void addToDB(Connection c, boolean commit, int inspAreaID) throws Exception 
    {
        PreparedStatement preparedStmtLithoModel =
           c.prepareStatement("INSERT INTO T_SLX_RCP_LITHO_MODEL"
        		   + "(LITHO_MODEL_ID, INSPECTION_AREA_ID, "
        		   + " LITHO_MODEL_NAME, VERSION, NUM_LITHO_KNOB )"
        		   + "VALUES(?, ?, ?, ?, ?)");
        try
        {
        int i =1;
        // The new model ID comes from the database sequence and is also passed to each knob as its
        // link to this model.
        int lithoModelID = KTUtil.getNextVal(c, "S_SLX_RCP_LITHO_MODEL");
        preparedStmtLithoModel.setInt(i++, lithoModelID);   
        preparedStmtLithoModel.setInt(i++, inspAreaID);
        preparedStmtLithoModel.setString(i++, name);
        preparedStmtLithoModel.setInt(i++, version);
        preparedStmtLithoModel.setInt(i++, numLithoModelKnobs);
        preparedStmtLithoModel.executeUpdate();

        // With commit true the model row is committed on its own before any knob is inserted, so a
        // later knob failure leaves the model row in place.
        if (commit)
            c.commit();
        
        PreparedStatement prepStmtLithoModelKnob = null;
        try
        {
            // knobs are only stored when the model is not encrypted
            if( encrypted == 0 )
            {
                // An encrypted model still records its knob count in the model row, but no knob
                // rows are written.
                for(int j=0; j < numLithoModelKnobs; j++)
                {
                    // Knob inserts share one statement: each knob receives the statement returned
                    // by the previous one (null for the first) and returns the one to pass on, and
                    // the last one returned is closed in the finally block.
                    prepStmtLithoModelKnob = 
                        ((LithoModelKnob)knob.elementAt(j)).addToDB(c, inspAreaID, 
                                                                    commit, lithoModelID, 
                                                                    prepStmtLithoModelKnob);
                }
            }
        }
        finally
        {
            if (prepStmtLithoModelKnob != null)
                prepStmtLithoModelKnob.close();
        }
        }
        finally
        {
        if (preparedStmtLithoModel != null)
            preparedStmtLithoModel.close();         
        }
    } // addToDB
    
    //*******************************************************************************
    public String getName()
    {
        return name;
    } // getName

    //*******************************************************************************
    public void setName(String newName)
    {
        name = newName;
    } // setName

    //*******************************************************************************
    public void setVersion(int newVersion)
    {
        version = newVersion;
    } // setVersion

    //*******************************************************************************
    public int getVersion()
    {
        return version;
    } // getVersion

    //*******************************************************************************
    public void setNumLithoModelKnobs(int newNumLithoModelKnobs)
    {
        numLithoModelKnobs = newNumLithoModelKnobs;
    } // setNumLithoModelKnobs

    //*******************************************************************************
    public int getNumLithoModelKnobs()
    {
        return numLithoModelKnobs;
    } // getNumLithoModelKnobs

    //*******************************************************************************
    public void writeLithoModel(DataOutputStream dos, int version) throws Exception
    {
        // -*****************
        // -* Litho Model *
        // -*****************

        // Name
    	if (name == null)
        {
            // The version parameter is the recipe format version and hides the field: this.version
            // is written as the model's own number, while the parameter drives the 306 flag test
            // and the knob writes. A null name is written as length 0 with no bytes, like an empty
            // name.
            dos.writeInt(0);
            dos.writeBytes(""); // - empty bytes for the name
        }
        else
        {
            // DataOutputStream.writeBytes writes one low-order byte per char, so the length prefix
            // equals the number of bytes written.
            dos.writeInt(name.length());
            dos.writeBytes(name);       // - bytes for the name
        }
    	// version
        dos.writeInt(this.version); // version
        
        // the encryption flag is only written from recipe version 306 on
        if( version >= 306 )
            dos.writeInt(encrypted); // encrypted flag

        // The count written comes from numLithoModelKnobs while the loop writes knob.size()
        // entries; the reading constructor reads as many knobs as the count says, so the two must
        // agree.
        dos.writeInt(numLithoModelKnobs);
        
        for(int i = 0; i < knob.size(); i++)
            ((LithoModelKnob)knob.elementAt(i)).writeLithoModelKnobToStream(dos, version);

    } // writeLithoModel

    //*******************************************************************************
    public int getEncrypted()
    {
        return encrypted;
    } // getEncrypted

    //*******************************************************************************
    public void setEncrypted( int isEncrypted )
    {
        encrypted = isEncrypted;
    } // setEncrypted

    //********************************************************************************
    public int getRecipeVersion()
    {
        return recipeVersion;
    }

    //********************************************************************************
    public void setRecipeVersion(int recipeVersion)
    {
        this.recipeVersion = recipeVersion;
    }
    
    //********************************************************************************
    public Vector getKnob()
    {
        // Returns the field itself, so changes made through it reach writeLithoModel and addToDB
        // without updating numLithoModelKnobs.
        return knob;
    }

    //********************************************************************************
    public void setKnob(Vector knob)
    {
        // Replaces the list without touching numLithoModelKnobs, which callers set separately to
        // match.
        this.knob = knob;
    }
    
} // LithoModel class
