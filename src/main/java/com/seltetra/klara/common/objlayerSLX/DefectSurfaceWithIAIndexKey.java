package com.seltetra.klara.common.objlayerSLX;

import java.io.Serializable;

/** 
  Key made of defect list id, surface and IA index.
**/

public class DefectSurfaceWithIAIndexKey  implements Serializable{
	/**
	 * All three fields feed equals and hashCode. Changing one while the key is stored in a hashed
	 * collection hides the entry.
	 */
	private int defectlistId;
	private int surface;
	private int iaIndex;

	public DefectSurfaceWithIAIndexKey(int defectListId, int surface, int iaIndex) {
		super();
		this.defectlistId = defectListId;
		this.surface = surface;
		this.iaIndex= iaIndex;
	}


	/**
	 * @return Returns the defectlistId.
	 */
	public int getDefectlistId() {
		return defectlistId;
	}

	/**
	 * @param defectlistId The defectlistId to set.
	 */
	public void setDefectlistId(int defectlistId) {
		this.defectlistId = defectlistId;
	}


	/**
	 * @return Returns the surface.
	 */
	public int getSurface() {
		return surface;
	}

	/**
	 * @param surface The surface to set.
	 */
	public void setSurface(int surface) {
		this.surface = surface;
	}



	/**
	 * Example: defectlistId 1, surface 2, iaIndex 3 gives 32, then 994, then 30817.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + defectlistId;
		result = prime * result + surface;
		result = prime * result + iaIndex;
		
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match keeps equals symmetric with subclasses.
		if (getClass() != obj.getClass())
			return false;
		final DefectSurfaceWithIAIndexKey other = (DefectSurfaceWithIAIndexKey) obj;
		if (defectlistId != other.defectlistId)
			return false;		
		if (surface != other.surface)
			return false;

		if (iaIndex != other.iaIndex)
			return false;
		
		return true;
	}
	
}
