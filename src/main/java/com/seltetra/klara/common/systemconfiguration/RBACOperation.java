/*
 * Holds one permission operation: a module id, an operation id local to that module, and a display
 * name. Equality and hashing use only the two ids, so two instances with different names still
 * match.
 */
package com.seltetra.klara.common.systemconfiguration;

import java.io.Serializable;

/**
 * An operation is identified by its module id plus its operation id. The name takes no part in
 * equality.
 */
public class RBACOperation
	implements Serializable {

    private int operationId;
    private int moduleId;
    private String operationName;

    public RBACOperation(int oid, int mid, String name)
	{
		operationId = oid;
		moduleId = mid;
		operationName = name;
	}


    @Override
    public boolean equals(final Object oper)
	{
		boolean res = false;

		// A null argument fails instanceof, so the result is false.
		if (oper instanceof RBACOperation &&
			moduleId == ((RBACOperation)oper).getModuleId() &&
			operationId == ((RBACOperation)oper).getOperationId())
			res = true;

		return res;
	}


    @Override
    public int hashCode()
	{
		// Uses the same two ids as equals, so equal operations share a hash. For example, module
		// 512 with operation 2 gives 31*512+2 = 15874.
		return 31 * moduleId + operationId;
	}



    public int getModuleId()
	{
		return moduleId;
	}


    public int getOperationId()
	{
		return operationId;
	}


    public String getOperationName()
	{
		return operationName;
	}


    /**
     * Changing either id changes which operations this one is equal to.
     */
    public void setOperationId(int operationId)
	{
		// Avoid changing ids while this object is a key in a hash table, or lookups will miss it.
		this.operationId = operationId;
	}


    public void setModuleId(int moduleId)
	{
		this.moduleId = moduleId;
	}


    public void setOperationName(String operationName)
	{
		this.operationName = operationName;
	}


    @Override
    public String toString()
	{
		StringBuffer buffer = new StringBuffer();

		buffer.append("Module Id: ");
		buffer.append(moduleId);
		buffer.append(", Operation Id: ");
		buffer.append(operationId);
		buffer.append(", Operation Name: ");
		buffer.append(operationName);

		return buffer.toString();
	}

}
