package com.seltetra.klara.common.handler;

import com.seltetra.klara.common.ktutil.ErrorReadingFileException;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.StringTreeNode;

import java.io.BufferedReader;
import java.io.IOException;

//The FileLoader reads PP files into a StringTreeNode tree.
//Sub-classes may override handlePPComment to get specific functionality.

public class FileLoader {

    // creator
    public FileLoader() throws Exception {
    }

    // derived classes may override to keep track of comments (e.g. for versions)
    protected void handlePPComment (String comment){
    }

    //Read in a PP file and place it into a StringTreeNode.
    //Lines beginning with "//" are comments and are passed to handlePPComment.
    //Empty lines are skipped.
    //Braces ({}) open and close a nested scope: the last node read becomes
    //the parent of the nodes inside the braces and is marked as not a leaf.
    //Every other line becomes a leaf node under the current parent.
    //The ROOT node contains as children all lines outside of any braces.
    protected StringTreeNode readPPFile(String fileName) throws Exception,IOException
    {
	BufferedReader br = null;
	int lineNo = 0;
	String lineString;
	try
	{
	    br = KTUtil.createBufferedReader (fileName);

	    // the "ROOT" node is a no-op for this file format
	    StringTreeNode rootNode = new StringTreeNode("ROOT", -1);
	    StringTreeNode currentParentNode = rootNode;
	    StringTreeNode currentNode = rootNode;

	    while ((lineString=br.readLine()) != null)
	    {
		lineNo++;
		// Trimming lets indented lines, comments and braces be recognised by their first
		// characters.
		lineString = lineString.trim();
		if (lineString.startsWith("//"))
		{  //comment
		    handlePPComment (lineString);
		}
		else if (lineString.equals ("")){
		    //whitespace
		}
		else if (lineString.startsWith("{"))
		{  
		    // The node read just before '{' becomes the parent. If '{' comes before any content
		    // line, ROOT stays the parent. Any text after a brace on the same line is ignored.
		    currentParentNode = currentNode; 
		    currentParentNode.isLeaf = false;
		}
		else if (lineString.startsWith("}"))
		{
		    // go up a hierarchy level
		    if (currentParentNode == null || currentParentNode.parent == null) throw new ErrorReadingFileException("invalid } encountered",lineNo);
		    currentParentNode = currentParentNode.parent;
		}
		else
		{ 
		    currentNode = new StringTreeNode(lineString, lineNo);
		    currentNode.isLeaf = true;
		    currentParentNode.addTreeChild(currentNode);
		}
	    } //while
	    //check to make sure we ended up at the same level as we started
	    if (rootNode != currentParentNode) throw new ErrorReadingFileException("Not all braces closed",lineNo);
	    return rootNode;
	} 
	finally  {
	    // The reader is closed on every path, including errors.
	    if (br!=null) br.close();
	}
    }
}
