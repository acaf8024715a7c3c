package com.seltetra.klara.common.objlayerall;

import com.seltetra.klara.common.filebrowserslx.FileBrowserSlxFilterEvent;

import java.util.Vector;

/**
 *  Filter event for selecting recipes.
 */
public class RecipeFilterEvent extends FileBrowserSlxFilterEvent
{
    /**
     * Values for eventType; a new event starts as RECIPE_EVENT.
     */
    public static final int RECIPE_EVENT = 0 ;
    public static final int FETCH_BACKUP_RECORDS = 1;
    public static final int FILTER_BY_FMID = 2;
    protected DateRangeOptions dateRangeOptions ;
    /**
     * Starts as an empty Vector so ids can be added without a null check; the setter may replace
     * it with null.
     */
    protected Vector fmIdsToFetch = new Vector();
    protected int FMID ;
    private int eventType = RECIPE_EVENT ;
    private String targetPath;

    public RecipeFilterEvent ()
    {
        // Every event of this class filters on the recipe file type.
        setFileType("SLX_RECIPE_FILE_TYPE");
    } //_____ RecipeFilterEvent _____
    /**
     * Getter for the property <B>dateRangeOptions</B>
     *
     * @return
     *   whose type is <B>DateRangeOptions</B>
     */
    public DateRangeOptions getDateRangeOptions ()
    { return dateRangeOptions ; } //_____ getDateRangeOptions _____

    /**
     * Setter for the property <B>dateRangeOptions</B>
     */
    public  void setDateRangeOptions (DateRangeOptions dateRangeOptions)
    {
        // Kept both here and in the parent so either class's getter returns the same options.
        this.dateRangeOptions = dateRangeOptions ;
        super.setDateRangeOptions(dateRangeOptions);
    }


    /**
     * Recipe names are stored as the parent's set names.
     */
    public Vector getRecipeNames ()
    { return super.getSetNames() ; } //_____ getRecipeNames _____

    public void setRecipeNames (Vector recipeNames)
    { super.setSetNames(recipeNames) ; } //_____ setRecipeNames _____

    public int getEventType(){
        return eventType;
    }

    public void setEventType (int eventType){
        this.eventType = eventType;
    }

    public int getFMID ()
    { return FMID ; } //_____ getFMID _____

    public void setFMID (int FMID)
    { this.FMID = FMID ; } //_____ setFMID _____

    /**
     * Getter for the property <B>fmIdsToFetch</B>
     *
     * @return
     *   whose type is <B>Vector</B>
     */
    public Vector getFmIdsToFetch ()
    { return fmIdsToFetch ; }

    /**
     * Setter for the property <B>fmIdsToFetch</B>
     */
    public void setFmIdsToFetch (Vector fmIdsToFetch)
    { this.fmIdsToFetch = fmIdsToFetch; }
    
    public void setTargetPath(String path)
    {
        targetPath = path;
    }   //end setTargetPath

    public String getTargetPath()
    {
        return targetPath;
    }   //end getTargetPath
}
