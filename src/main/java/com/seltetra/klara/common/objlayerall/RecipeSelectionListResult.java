package com.seltetra.klara.common.objlayerall;

import com.seltetra.klara.common.filebrowserslx.FileSlxSelectionResult;

/**
 *  The java class just stores RecipeDataClass elements and provides
 *  access methods. The result of selection will be present in Vector form
 */
public class RecipeSelectionListResult extends FileSlxSelectionResult
{
    //----------------- constructor ----------------------
    public RecipeSelectionListResult ()
    {
    } //_____ RecipeSelectionListResult _____

    //   ---- access methods ----

    public void addRecipeData (RecipeDataClass recipeData)
    { super.addFileMetaData(recipeData) ; } //_____ addRecipeData _____

    /**
     * The cast requires every element to be a RecipeDataClass; any other element throws
     * ClassCastException.
     */
    public RecipeDataClass fileDataClassAt (int index)
    { return (RecipeDataClass)elementAt(index) ; } //_____ fileDataClassAt _____

}
