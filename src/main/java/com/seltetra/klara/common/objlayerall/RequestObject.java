/*
 * Wraps a request in a serializable envelope: a module number, a command string and any
 * serializable arguments, plus a page filter, a user, a session id and a proxy flag. Module and
 * command are checked with ParamUtil.verifyParamLength both in the full constructor and in their
 * setters, and those methods declare IllegalArgumentException. The no-argument constructor skips
 * the checks, which leaves module at 0 and command null. The page filter starts as a new
 * PageFilter, so getPageFilter returns non-null unless null is set.
 */
package com.seltetra.klara.common.objlayerall;

import com.seltetra.klara.common.systemconfiguration.UserObject;

import java.io.Serializable;

public class RequestObject implements java.io.Serializable
{
    protected int module;
    protected String command;
    protected Serializable arguments;
    protected PageFilter pageFilter=new PageFilter();
    /**
     * The user and session id stay null until set, and the proxy flag defaults to false.
     */
    protected UserObject user=null;
    protected String sessionID=null;
    protected boolean requestToBeProxied=false;

    public RequestObject()
    {}//RequestObject

    public RequestObject(int module,String command,Serializable arguments)
        throws IllegalArgumentException
    {
        // These checks repeat the ones inside setModule and setCommand, so a bad value fails
        // before any field is assigned.
        ParamUtil.verifyParamLength("module",module,1);
        ParamUtil.verifyParamLength("command",command,1);

        setModule(module);
        setCommand(command);
        // Arguments go through no check, and null is accepted.
        setArguments(arguments);
    }//RequestObject

    public void setModule(int module)
        throws IllegalArgumentException
    {
        ParamUtil.verifyParamLength("module",module,1);
        this.module=module;
    }//setModule

    public int getModule()
    {
        return module;
    }//getModule

    public void setCommand(String command)
        throws IllegalArgumentException
    {
        ParamUtil.verifyParamLength("command",command,1);
        this.command=command;
    }//setCommand

    public String getCommand()
    {
        return command;
    }//getCommand

    public void setArguments(Serializable arguments)
    {
        this.arguments=arguments;
    }//setArguments

    public Serializable getArguments()
    {
        return arguments;
    }//getArguments

    public PageFilter getPageFilter()
    {
        return pageFilter;
    }//getPageFilter

    public void setPageFilter(PageFilter pageFilter)
    {
        this.pageFilter=pageFilter;
    }//setPageFilter

    public void setUser(UserObject user)
    {
        this.user=user;
    }//setUser

    public UserObject getUser()
    {
        return user;
    }//getUser

    public void setSessionID(String sessionID)
    {
        this.sessionID=sessionID;
    }//setSessionID

    public String getSessionID()
    {
        return sessionID;
    }//getSessionID

    public boolean isRequestToBeProxied()
    {
    	return requestToBeProxied;
    }//isRequestToBeProxied
    
    public void setRequestToBeProxied(boolean requestToBeProxied)
    {
    	this.requestToBeProxied=requestToBeProxied;
    }//setRequestToBeProxied
}
