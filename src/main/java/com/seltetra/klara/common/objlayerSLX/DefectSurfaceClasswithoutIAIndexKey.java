package com.seltetra.klara.common.objlayerSLX;

import java.io.Serializable;

/** 
  Key made of defect id, surface and class id.
**/

public class DefectSurfaceClasswithoutIAIndexKey  implements Serializable{
	/**
	 * All three fields feed equals and hashCode. Changing one through a setter while the key sits
	 * in a hashed collection loses the entry.
	 */
	private int defectId;
	private int surface;
	private int classId;

	public DefectSurfaceClasswithoutIAIndexKey(int defectId, int surface, int classId) {
		super();
		this.defectId = defectId;
		this.surface = surface;
		this.classId= classId;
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
	 * @return Returns the classId.
	 */
	public int getClassId() {
		return classId;
	}

	/**
	 * @param classId The classId to set.
	 */
	public void setClassId(int classId) {
		this.classId = classId;
	}

	/**
	 * Example: classId 3, defectId 1, surface 2 gives 34, then 1055, then 32707. equals compares
	 * the same three fields.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + classId;
		result = prime * result + defectId;
		result = prime * result + surface;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so a key of another key class with equal numbers is never equal.
		if (getClass() != obj.getClass())
			return false;
		final DefectSurfaceClasswithoutIAIndexKey other = (DefectSurfaceClasswithoutIAIndexKey) obj;
		if (classId != other.classId)
			return false;
		if (defectId != other.defectId)
			return false;
		if (surface != other.surface)
			return false;
		return true;
	}
	
}
