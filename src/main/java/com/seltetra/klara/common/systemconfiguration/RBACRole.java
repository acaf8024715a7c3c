/*
 * Holds one role's id and name and its administrator, active and system-defined flags. Equality,
 * hash code and ordering use the id alone, so two roles with the same id match in hashed
 * collections even when their names differ. isIdentical also compares the name and two of the
 * flags.
 */
package com.seltetra.klara.common.systemconfiguration;

import java.io.Serializable;

public class RBACRole
	implements Serializable, Comparable {

    private int roleId;
    private String roleName;
    private boolean isAdministrator = false;
	private boolean isActive = false;
    private boolean isSystemDefinedRole = false;

    /**
     * Leaves the name empty and all three flags false; the three-argument constructor likewise
     * leaves isActive false.
     */
    public RBACRole(int id)
	{
		roleId = id;
		roleName = "";
		isAdministrator = false;
	}


    public RBACRole(int id, String name, boolean isAdmin)
	{
		roleId = id;
		roleName = name;
		isAdministrator = isAdmin;
	}

	public RBACRole(int roleId, String roleName, boolean isAdministrator, boolean isActive) {
		this(roleId, roleName, isAdministrator);
		this.isActive = isActive;
	}

	public boolean isActive() {
		return isActive;
	}

	public void setActive(boolean active) {
		isActive = active;
	}

    public void setRoleName(String roleName)
	{
		this.roleName = roleName;
	}


    public void setAdministrator(boolean isAdministrator)
	{
		this.isAdministrator = isAdministrator;
	}


    public String getName()
	{
		return roleName;
	}


    public int getId()
	{
		return roleId;
	}


    public boolean isAdministrator()
	{
		return isAdministrator;
	}

    public void setRoleId(int roleId)
	{
		this.roleId = roleId;
	}


    public boolean isSystemDefinedRole()
	{
		return isSystemDefinedRole;
	}


    public void setSystemDefinedRole(boolean isSystemDefinedRole)
	{
		this.isSystemDefinedRole = isSystemDefinedRole;
	}


    @Override
    public boolean equals(final Object role)
	{
		boolean res = false;

		if (role instanceof RBACRole && roleId == ((RBACRole)role).getId())
			res = true;

		return res;
	}


    @Override
    public int hashCode()
	{
		return roleId;
	}


    /**
     * Compares id, name ignoring case, and the administrator and active flags, but not the
     * system-defined flag. A null argument, or a null name on this role, throws inside the try;
     * the trace is printed and the method returns false.
     */
    public boolean isIdentical(final RBACRole anotherRole)
	{
		boolean isIdentical = false;

		try {
			isIdentical = roleId == anotherRole.roleId &&
						  roleName.equalsIgnoreCase(anotherRole.roleName) &&
						  isAdministrator == anotherRole.isAdministrator &&
						  isActive == anotherRole.isActive;

		} catch(Exception exp) {
			exp.printStackTrace();
		}

		return isIdentical;
	}


    @Override
    public String toString()
	{
		return roleName;
	}


    /**
     * Orders by ascending id through subtraction; for example, ids 3 and 7 give -4. Any object
     * that is not an RBACRole compares as equal.
     */
    public int compareTo(Object o)
	{
		int compValue = 0;

		if (o instanceof RBACRole) {
			try {
				compValue = this.roleId - ((RBACRole)o).roleId;
			} catch(Exception exp) {
				// Do nothing
			}
		}

		return compValue;
	}

}
