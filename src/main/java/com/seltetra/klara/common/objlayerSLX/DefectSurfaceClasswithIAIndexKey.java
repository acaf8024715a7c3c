package com.seltetra.klara.common.objlayerSLX;

import java.io.Serializable;

/** 
  Key made of defect id, surface, class id and IA index.
**/

public class DefectSurfaceClasswithIAIndexKey implements Serializable{
	/**
	 * All four fields feed equals and hashCode. Changing one through a setter while the key sits
	 * in a HashMap or HashSet makes the entry unreachable.
	 */
	private int defectId;
	private int surface;
	private int classId;
	private int iaIndex;

	public DefectSurfaceClasswithIAIndexKey(int defectId, int surface, int classId, int iaIndex) {
		super();
		this.defectId = defectId;
		this.surface = surface;
		this.classId= classId;
		this.iaIndex = iaIndex;
	}


	/**
	 * @return Returns the defectId.
	 */
	public int getDefectId() {
		return defectId;
	}

	/**
	 * @param defectId The defectId to set.
	 */
	public void setDefectId(int defectId) {
		this.defectId = defectId;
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
	 * @return Returns the iaIndex.
	 */
	public int getIaIndex() {
		return iaIndex;
	}

	/**
	 * @param iaIndex The iaIndex to set.
	 */
	public void setIaIndex(int iaIndex) {
		this.iaIndex = iaIndex;
	}

	/**
	 * Example: defectId 1, surface 2, classId 3, iaIndex 4 gives 32, then 994, then 30817, then
	 * 955331. Overflow wraps silently.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + defectId;
		result = prime * result + surface;
		result = prime * result + classId;
		result = prime * result + iaIndex;
		
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing classes rather than using instanceof means a subclass never equals this class,
		// so equals stays symmetric.
		if (getClass() != obj.getClass())
			return false;
		final DefectSurfaceClasswithIAIndexKey other = (DefectSurfaceClasswithIAIndexKey) obj;
		if (defectId != other.defectId)
			return false;		
		if (surface != other.surface)
			return false;

		if (classId != other.classId)
			return false;
		
		if (iaIndex != other.iaIndex)
			return false;
		
		return true;
	}
	
}
