/*
 * Holds a serializable description of a remote file or directory: its path, its type, its size,
 * its modification time and its read and write flags. The constructor derives the display name
 * from the path. Both permission flags start false and change only through their setters.
 */
package com.seltetra.klara.common.objlayerall;

import java.io.Serializable;

public class RemoteFile implements Serializable
{
    private String absolutePath;
    private String name;
    private boolean directory;
    private long length,lastModified;
    private boolean readPermission,writePermission;

    public RemoteFile (String absolutePath,boolean directory,long length,long lastModified)
    {
        this.absolutePath=absolutePath;
        this.directory=directory;
        this.length=length;
        this.lastModified=lastModified;
        // The name is the text after the last '/', or the whole path when there is none. For
        // example, "/a/b/c.txt" gives "c.txt", and a path ending in '/' gives an empty name. A
        // null path throws NullPointerException here.
        name=absolutePath;
        if(absolutePath.indexOf('/')!=-1)
        {
            name=name.substring(name.lastIndexOf('/')+1);
        }
    }//RemoteFile

    public boolean isDirectory()
    {
        return directory;
    }//isDirectory

    public String getAbsolutePath()
    {
        return absolutePath;
    }//getAbsolutePath

    public String getName()
    {
        return name;
    }//getName

    public long getLength()
    {
        return length;
    }//getLength

    public long getLastModified()
    {
        return lastModified;
    }//getLastModified

    /**
     * Only the short name is returned, not the absolute path.
     */
    public String toString()
    {
        return name;
    }//toString

    public boolean canRead()
    {
        return readPermission;
    }//canRead

    public void setReadPermission(boolean readPermission)
    {
        this.readPermission=readPermission;
    }

    public boolean canWrite()
    {
        return writePermission;
    }//canWrite

    public void setWritePermission(boolean writePermission)
    {
        this.writePermission=writePermission;
    }
}
