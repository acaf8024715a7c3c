/*
 * Serializable contract letting producers push log items without knowing how they are stored.
 */
package com.seltetra.klara.common23xx;

public interface LogResponse extends java.io.Serializable
{
     public void append(Object data);
}
