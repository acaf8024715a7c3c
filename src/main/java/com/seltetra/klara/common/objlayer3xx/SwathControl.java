/*
 * Declares a serializable type with no fields or methods.
 */
package com.seltetra.klara.common.objlayer3xx;

import java.io.Serializable;

public class SwathControl implements Serializable
{
}
