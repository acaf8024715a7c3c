package com.seltetra.klara.common.analysis;

import java.io.Serializable;
import java.util.Vector;

/**
 * This class contains Sensitivity IR parameters.
 * <b>Example: </b>
 *      <code>
 *       SensitivityIRParameter sirParameters 
 *    </code>
 *
 */
public class SensitivityIRParameter implements Serializable
{
	private Vector surfaces;
	private Vector sizes;
	private Vector classification;
	private Vector categoryNames;
	/**
	 * Array position is the surface code: Chrome 0, Chrome Pellicle 1, Glass 2, Glass Pellicle 3.
	 * addSurface and getSurfaceEnum both depend on this order.
	 */
	private String[] surfaceList={"Chrome","Chrome Pellicle","Glass","Glass Pellicle"};
	private String[] sizeList={"Small","Medium","Large","XLarge"};
	private int fmID;
	/**
	 * With this default, getSurfaceEnum returns "0".
	 */
	private String selectedSurface="Chrome";
	private Vector surfaceEnum;

	public SensitivityIRParameter()
	{
		surfaces = new Vector();
		surfaces.add("All");
		sizes = new Vector();
		classification= new Vector();
		categoryNames = new Vector();
		surfaceEnum=new Vector();
		// surfaceEnum copies surfaceList in order, so indexOf gives the same code.
		for(int i =0;i<surfaceList.length;i++)
		{
			surfaceEnum.add(surfaceList[i]);
		}
	}

	/**
	 * To add different surfaces
	 * @param surface
	 */
	public void addSurface(int surface)
	{
		// surface must be 0 to 3, else ArrayIndexOutOfBoundsException; repeats are ignored.
		if(!surfaces.contains(surfaceList[surface]))
		{
			surfaces.add(surfaceList[surface]);
		}
	}

	/**
	 * To add different sizes
	 * @param size
	 */
	public void addSize(int size)
	{
		// size 0 to 3 maps to Small, Medium, Large, XLarge; other values throw.
		if(!sizes.contains(sizeList[size]))
		{
			sizes.add(sizeList[size]);
		}
	}

	/**
	 * To add a classification if it is not already present
	 * @param classificationString
	 */
	public void addClassification(String classificationString)
	{
		if(!classification.contains(classificationString))
		{
			classification.add(classificationString);
		}
	}

	/**
	 * To add different categories
	 * @param categoryName
	 */
	public void addCategoryName(String categoryName)
	{
		if(!categoryNames.contains(categoryName))
		{
			categoryNames.add(categoryName);
		}
	}

	/**
	 * returns the list of surfaces in human readable format
	 * @return
	 */
	public Vector getSurfaces()
	{
		return surfaces;
	}

	/**
	 * Returns the list of Sizes 
	 * @return
	 */
	public Vector getSizes()
	{
		return sizes;
	}

	/**
	 * Returns the list of classifications
	 * @return
	 */
	public Vector getClassification()
	{
		return classification;
	}
	
	/**
	 * Returns the list of CategoryNames
	 * @return
	 */
	public Vector getCategoryNames()
	{
		return categoryNames;
	}
	
	public void setFMID(int fmID)
	{
		this.fmID=fmID;
	}
	
	public int getFMID()
	{
		return fmID;
	}
	
	public void setSelectedSurface(String surface)
	{
		this.selectedSurface=surface;
	}
	
	/**
	 * Returns the index of the selected surface, or all surface indices
	 * comma separated when "All" is selected
	 * @return
	 */
	public String getSurfaceEnum()
	{
		String surface="0,1,2,3";
		// "Glass" gives "2"; a name not in the list gives "-1"; a null selection throws here.
		if(!selectedSurface.equals("All"))
			surface=Integer.toString(surfaceEnum.indexOf(selectedSurface));
		return surface;
	}
}
