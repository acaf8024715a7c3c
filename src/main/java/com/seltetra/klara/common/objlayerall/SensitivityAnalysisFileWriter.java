/*
 * Writes each stored parameter string to the given PrintWriter on its own line, in array order.
 * The array is kept as passed, so later changes to it show up in the output. A null array throws
 * NullPointerException on write, and null elements print as "null".
 */
package com.seltetra.klara.common.objlayerall;

import java.io.PrintWriter;
import java.io.Serializable;

public class SensitivityAnalysisFileWriter extends FileDataWriter  implements Serializable
{
    private String[] params;

    public SensitivityAnalysisFileWriter(String[] parameters)
    {
        params = parameters;
    }   //end SensitivityAnalysisFileWriter

    public void write (PrintWriter writer)
    throws Exception
    {
        for(int i=0;i<params.length;i++)
        {
            writer.println(params[i]);
        }   //end for
    }   //end write
}   //end class SensitivityAnalysisFileWriter
