/*
 * A Vector of RBACRoleOperation entries, with linear scans that select entries by module id or by
 * dirty flag. The RBACModule overloads just pass module.getId() to the int versions. Every element
 * must be an RBACRoleOperation, or the casts inside the scans throw ClassCastException.
 */
package com.seltetra.klara.common.systemconfiguration;

import java.util.Vector;

public class RoleOperationCollection
	extends Vector {

    public void addRoleOperation(RBACRoleOperation roleOperation)
	{
		addElement(roleOperation);
	}

	
    public Vector getRoleOperationsOfModule(RBACModule module)
	{
		return getRoleOperationsOfModule(module.getId());
	}


    /**
     * Builds a new Vector on each call, which is empty when no entry matches. The matching entries
     * are added by reference, so the result holds the same objects.
     */
    public Vector getRoleOperationsOfModule(int moduleId)
	{
		Vector operations = new Vector();
		RBACRoleOperation roleOperation = null;
		int size = size();

		for(int i = 0; i < size; i++) {
			roleOperation = (RBACRoleOperation)elementAt(i);

			if (roleOperation.getModuleId() == moduleId)
				operations.addElement(roleOperation);
		}

		return operations;
	}


    public int getRoleOperationsCountOfModule(RBACModule module)
	{
		return getRoleOperationsCountOfModule(module.getId());
	}


    /**
     * Applies the same module-id test as getRoleOperationsOfModule but counts instead of
     * collecting, so for one id the count equals the size of that Vector.
     */
    public int getRoleOperationsCountOfModule(int moduleId)
	{
		int count = 0;
		RBACRoleOperation roleOperation = null;
		int size = size();

		for(int i = 0; i < size; i++) {
			roleOperation = (RBACRoleOperation)elementAt(i);

			if (roleOperation.getModuleId() == moduleId)
				count++;
		}

		return count;
	}


    public Vector getAllDirtyFlagRoleOperations()
	{
		Vector operations = new Vector();
		RBACRoleOperation roleOperation = null;
		int size = size();

		for(int i = 0; i < size; i++) {
			roleOperation = (RBACRoleOperation)elementAt(i);

			if (roleOperation.isDirty())
				operations.addElement(roleOperation);
		}

		return operations;
	}

}
