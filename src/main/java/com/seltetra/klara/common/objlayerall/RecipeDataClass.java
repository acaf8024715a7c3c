/*
 * Presents the inherited file metadata under recipe-oriented names: the id, the GMT offset, the
 * recipe name and the alignment-image flag are forwarded to superclass properties with other
 * names. Plate size, plate type and store status names come from enumeration codes held in the
 * superclass and are cached in local string fields the first time they are read. A cached plate
 * name tracks its code only when the code is changed through setPlateSizeEnum or setPlateTypeEnum.
 * Equality is decided by id alone.
 */
package com.seltetra.klara.common.objlayerall;

import com.seltetra.klara.common.objlayerSLX.PlateSize;
import com.seltetra.klara.common.objlayerSLX.PlateType;

/**
 * Recipe view of the file maintenance metadata, adding plate size, plate type
 * and store status names.
 */
public class RecipeDataClass extends FileMetaData
{
    /**
     * One lookup object of each kind is shared by all instances and turns a short enum code into
     * its display name.
     */
    private static final PlateType plateTypeObj = new PlateType();
    private static final PlateSize plateSizeObj = new PlateSize();
    /**
     * These cached names start null, and null means not yet derived, so each getter computes its
     * name from the superclass code on first use.
     */
    private String plateSize;
    private String plateType;
    private String storeStatus;

    public long getGMTOffset ()
    { return super.getInspEndedGMTOffset() ; }

    public void setGMTOffset (int GMTOffset)
    { super.setInspEndedGMTOffset(GMTOffset) ; }

    public int getId ()
    { return super.getFmId() ; }

    public void setId (int id)
    { super.setFmId(id) ; }

    public String getImages ()
    {
        // The boolean is encoded as "Y" or "N". setImages reverses this, and any other value,
        // including null, counts as false because the comparison ignores case and returns false
        // for null.
        return super.isAlignmentImagesImported() ? "Y" : "N";
    }

    public void setImages (String images)
    { super.setAlignmentImagesImported("Y".equalsIgnoreCase(images)) ; }

    public String getPlateSize()
    {
        if (plateSize == null)
        {
            // The superclass code is narrowed to short to match the lookup key, and storing the
            // result lets later calls skip the lookup.
            setPlateSize(plateSizeObj.getName( (short) super.getRecipePlateSize()));
        }
        return plateSize;
    }

    public void setPlateSize (String plateSize)
    { this.plateSize = plateSize; }

    public String getPlateType()
    {
        if ( plateType == null)
        {
            setPlateType(plateTypeObj.getName( (short) super.getRecipePlateType()));
        }
        return plateType;
    }

    public void setPlateType (String plateType)
    { this.plateType = plateType; }

    @Override
    public String getRecipeName ()
    { return super.getSetName() ; }

    @Override
    public void setRecipeName (String recipeName)
    { super.setSetName(recipeName) ; }

    public String getStoreStatus ()
    {
        String storeStatusStr ;
        // Any exception from the lookup becomes an empty string. That string is not null, so it is
        // cached, and the lookup is not retried until setStoreStatus replaces it.
        if (storeStatus == null)
        {
            try { storeStatusStr = StoreStatus.getInstance().getName((short)super.getStoreStatusEnum()) ; }
            catch (Exception e)
            { storeStatusStr = "" ; }

            setStoreStatus(storeStatusStr) ;
        }

        return storeStatus ;
    }

    public void setStoreStatus (String storeStatus)
    { this.storeStatus = storeStatus ; }

    public short getPlateSizeEnum()
    { return (short)super.getRecipePlateSize() ; }

    public void setPlateSizeEnum (short plateSizeEnum)
    {
        super.setRecipePlateSize(plateSizeEnum);
        // Refreshing the cached name here stops getPlateSize from returning the name that belonged
        // to the previous code.
        setPlateSize(plateSizeObj.getName(plateSizeEnum)) ;
    }

    public short getPlateTypeEnum () { return (short)super.getRecipePlateType() ; }

    public void setPlateTypeEnum (short plateTypeEnum)
    {
        super.setRecipePlateType(plateTypeEnum);
        setPlateType(plateTypeObj.getName(plateTypeEnum)) ;
    }

    @Override
    public boolean equals (Object o)
    {
        boolean isEquals = false ;
        // Only the ids are compared, so two recipes with the same id are equal whatever their
        // names or storage paths.
        if (o != null && o instanceof RecipeDataClass)
        { isEquals = (((RecipeDataClass)o).getId() == this.getId()) ; }
        return isEquals ;
    }



    /**
     * Describes the recipe by name, id and storage path.
     *
     * @return The recipe name, id and storage path
     *
     */
    @Override
    public String toString()
    {
        StringBuffer buffer = new StringBuffer() ;
        // The output has the form "name , id \n path", for example "R1 , 42 \n " followed by the
        // storage path on the next line.
        buffer.append(this.getRecipeName()).append(" , ").append(this.getId()).append(" \n ") ;
        buffer.append(super.getStoragePath());
        return buffer.toString() ;
    }

}
