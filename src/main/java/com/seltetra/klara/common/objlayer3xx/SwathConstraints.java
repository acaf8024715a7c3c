/*
 * Reads a swath constraints node from a parsed string tree, checking each child as a name=value
 * assignment against three section names. The object holds no fields, so only the parsing itself,
 * and any ErrorReadingFileException it throws, has an effect.
 */
package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.ktutil.ErrorReadingFileException;
import com.seltetra.klara.common.ktutil.NameValuePair;
import com.seltetra.klara.common.ktutil.StringTreeNode;

import java.io.Serializable;
import java.util.Vector;

public class SwathConstraints implements Serializable
{

    public SwathConstraints()
    {
    }

    public SwathConstraints( StringTreeNode scTree ) throws ErrorReadingFileException
    {
        Vector scChildren = scTree.treeChildren;

        // the sections are parsed but their contents are not kept
        for( int i = 0; i < scChildren.size(); i++ )
        {
            StringTreeNode scChild = (StringTreeNode) scChildren.elementAt( i );
            NameValuePair nameValuePair = ThreeXXUtil.parsePPAssignment( scChild.id );

            // Names are matched exactly, and any other name falls through with no action.
            if( nameValuePair.name.equals("Falcon_Swath_Constraints") )
            {
            }
            else if( nameValuePair.name.equals("Image_Computer_Swath_Constraints") )
            {
            }
            else if( nameValuePair.name.equals( "Inspection_Station_Swath_Constraints") )
            {
            }
        }
    }
}
