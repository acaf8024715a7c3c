/*
 * Declares an empty class with no fields or methods.
 */
package com.seltetra.klara.common.objlayer3xx;

public class InspectionRegion {

}
