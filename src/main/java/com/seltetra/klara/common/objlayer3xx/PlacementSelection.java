/*
 * Declares an empty placement selection class with no members.
 */
package com.seltetra.klara.common.objlayer3xx;

public class PlacementSelection {
}
