/*
 * Holds one user's id, name, password, assigned role and state flags as a serializable value with
 * plain getters and setters. The constructors start from different ids. The no-argument one leaves
 * userId at -1, while the role-only one sets 0 and leaves name and password null.
 */
package com.seltetra.klara.common.systemconfiguration;

import java.io.Serializable;

/**
 * Contains all information for user
 */
public class UserObject
	implements Serializable {

	/**
	 * Database unique identifier for user.
	 */
    private int	userId	= -1;

	/**
	 * User name.
	 */
    private String userName = null;

	/**
	 * User password
	 */
    private String userPassword = null;

	/**
	 * Role assigned to user
	 */
    private RBACRole assignedRole = null;

	/**
	 * If user is active
	 */
	private boolean isActive = true;

	/**
	 * If user system defined
	 */
    private boolean isSystemDefined = false;

    /**
     * Starts false, like editState, and each changes only through its setter.
     */
    private boolean initialState = false;

    private boolean editState = false;

	/**
	 * Kept as a String rather than a number, so this class does no parsing or range check on it.
	 */
	private String passwordExpireDays = "";


    public UserObject()
	{
	}


	public UserObject(RBACRole role)
	{
		userId = 0;
		userName = null;
		userPassword = null;
		assignedRole = role;
	}

	
	public UserObject(int id, String name, String password, RBACRole role)
	{
		userId = id;
		userName = name;
		userPassword = password;
		assignedRole = role;
	}


    public RBACRole getAssignedRole()
	{
		return assignedRole;
	}


    public void setAssignedRole(RBACRole assignedRole)
	{
		this.assignedRole = assignedRole;
	}


    public int getUserId()
	{
		return userId;
	}


    public String getUserName()
	{
		return userName;
	}


    public String getUserPassword()
	{
		return userPassword;
	}


    public void setUserId(int userId)
	{
		this.userId = userId;
	}


    public void setUserName(String userName)
	{
		this.userName = userName;
	}


    public void setUserPassword(String userPassword)
	{
		this.userPassword = userPassword;
	}


    public boolean isActive()
	{
		return isActive;
	}


    public void setActive(boolean isActive)
	{
		this.isActive = isActive;
	}


    public boolean isInitialState()
	{
		return initialState;
	}


    public void setInitialState(boolean initialState)
	{
		this.initialState = initialState;
	}


    public boolean isEditState()
	{
		return editState;
	}


    public void setEditState(boolean editState)
	{
		this.editState = editState;
	}


    public boolean isSystemDefined()
	{
		return isSystemDefined;
	}


    public void setSystemDefined(boolean isSystemDefined)
	{
		this.isSystemDefined = isSystemDefined;
	}

	
	public String getPasswordExpireDays() {
		return passwordExpireDays;
	}

	
	public void setPasswordExpireDays(String passwordExpireDays) {
		this.passwordExpireDays = passwordExpireDays;
	}


    @Override
    public String toString()
	{
		// The text shows name, role and active flag but leaves out the password. The role is
		// appended through its toString, which is the role name, and null values print as null. A
		// default-constructed user gives [User: null,Role: null,IS Active: true].
		StringBuffer buffer = new StringBuffer("[User: ");

		buffer.append(userName);
		buffer.append(",Role: ");
		buffer.append(assignedRole);
		buffer.append(",IS Active: ");
		buffer.append(isActive);
		buffer.append("]");

		return buffer.toString();
	}

}
