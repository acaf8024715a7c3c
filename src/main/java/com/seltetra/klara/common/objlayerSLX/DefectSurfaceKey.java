package com.seltetra.klara.common.objlayerSLX;

import java.io.Serializable;

/** 
  Key made of defect list id and surface.
**/

public class DefectSurfaceKey  implements Serializable{
	/**
	 * Both fields feed equals and hashCode. A byte surface widens to the same int, so keys built
	 * from a defect's byte surface and from an int surface match.
	 */
	private int defectlistId;
	private int surface;

	public DefectSurfaceKey(int defectListId, int surface) {
		super();
		this.defectlistId = defectListId;
		this.surface = surface;
	}

	/**
	 * Example: defectlistId 1, surface 2 gives 32, then 994.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + defectlistId;
		result = prime * result + surface;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final DefectSurfaceKey other = (DefectSurfaceKey) obj;
		if (defectlistId != other.defectlistId)
			return false;
		if (surface != other.surface)
			return false;
		return true;
	}

}
