/*
 * Builds a tree of string ids, each node keeping its line number. addTreeChild links a child and
 * sets its parent. getTreeChild searches only direct children and returns the first id match or
 * null. toString, print and writeFile walk the tree depth-first and nest children inside braces.
 */
package com.seltetra.klara.common.ktutil;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class StringTreeNode
{

  public Vector treeChildren;
  public StringTreeNode parent;
  public String id;
  public int lineNo;
  /**
   * Starts true and is not changed in this class; toString writes braces only once a caller sets
   * it to false.
   */
  public boolean isLeaf = true;

  public StringTreeNode(String str, int lNo)
  {
      treeChildren = new Vector();
      id = str;
      parent = null;
      lineNo = lNo;

  }
  public StringTreeNode getTreeChild(String nodeid)
  {
    for (int i = 0; i < treeChildren.size(); i++)
    {
    	StringTreeNode childnode = (StringTreeNode)treeChildren.elementAt(i);
      if (childnode.id.equals(nodeid))
      {
      	return childnode;
      }
  	}
  	return null;
  }

  public String toString()
  {
  	String str = id + "\n";
    if (!isLeaf)
      str += "{\n";
    for (int i = 0; i < treeChildren.size(); i++)
    {
      StringTreeNode node = (StringTreeNode)treeChildren.elementAt(i);
      str += node.toString();
    }
    if (!isLeaf)
      str += "}\n";
    return str;
  }

  public void addTreeChild(StringTreeNode c)
  {
    if (treeChildren == null)
      treeChildren = new Vector();
      treeChildren.addElement(c);
    c.parent = this;
  }
  private void writeTab(int tab)
  {
    for (int i = 0; i < tab; i++)
      System.out.print("   ");
  }
  
  /**
   * Each level indents three more spaces, and braces are written only when the node has children.
   */
  public void print(int tab)
  {
    writeTab(tab);
    System.out.println(id);
    if (treeChildren.size() > 0)
    {
      writeTab(tab);
      System.out.println("{");
    }
    tab++;
    for (int i = 0; i < treeChildren.size(); i++)
    {
    	StringTreeNode temp = (StringTreeNode)treeChildren.elementAt(i);
      temp.print(tab);
    }
    tab--;
    if (treeChildren.size() > 0)
    {
      writeTab(tab);
      System.out.println("}");
    }
  }

  /**
   * Always writes braces, even for leaves. An IOException is rethrown wrapped in a RuntimeException,
   * so the whole write stops and the caller sees the failure.
   */
  public void writeFile(DataOutputStream dstream)
  {
  	try
  	{
  		dstream.writeBytes(id + "\n" + "{" + "\n");
  		for (int i = 0; i < treeChildren.size(); i++)
  		{
  			StringTreeNode temp = (StringTreeNode)treeChildren.elementAt(i);
  			temp.writeFile(dstream);
  		}
  		dstream.writeBytes("}\n");
  	}
  	catch(IOException e)
  	{
  		throw new RuntimeException(e);
  	}
  }
}
