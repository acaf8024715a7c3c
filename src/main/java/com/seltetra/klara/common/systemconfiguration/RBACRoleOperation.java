package com.seltetra.klara.common.systemconfiguration;

/**
 * An operation as granted to a role. The dirty flag marks a grant changed since it was loaded,
 * so only those need saving.
 */
public class RBACRoleOperation
	extends RBACOperation {

    private boolean dirty = false;

    public RBACRoleOperation(int oid, int mid, String name)
	{
		super(oid, mid, name);
	}


    public boolean isDirty()
	{
		return dirty;
	}

}
