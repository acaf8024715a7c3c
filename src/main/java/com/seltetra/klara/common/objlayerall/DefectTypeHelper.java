package com.seltetra.klara.common.objlayerall;

//this Helper is a support struct/class, for the use with the class: DefectType

class DefectTypeHelper
{
	/**
	 * This is a package-private field holder with no constructor, so all fields start at 0.
	 */
	int classId;
	short machineType;
	double dou;
}
