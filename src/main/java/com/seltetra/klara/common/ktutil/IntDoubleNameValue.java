/*
 * Serializable pair of an int classId and a double value; with no constructor, both start at zero.
 */
package com.seltetra.klara.common.ktutil;

import java.io.Serializable;

public class IntDoubleNameValue implements Serializable {
    public int classId;
    public double value;
}
