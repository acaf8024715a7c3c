package com.seltetra.klara.common.objlayerall;

import java.io.Serializable;

/**
 * The user and assigned role of a client, as taken from its RBACContext.
 */
public class RoleBasedAccessControlForUser implements Serializable {

	private int userId;
	private String userName;
	private int roleId;
	private String roleName;
	private boolean isAdmin;

	private RoleBasedAccessControlForUser(int userId, String userName, int roleId, String roleName,
			boolean isAdmin) {
		this.userId = userId;
		this.userName = userName;
		this.roleId = roleId;
		this.roleName = roleName;
		this.isAdmin = isAdmin;
	}

	/**
	 * Creates the access control object for the given user and role.
	 */
	public static RoleBasedAccessControlForUser create(int userId, String userName, int roleId,
			String roleName, boolean isAdmin) {
		return new RoleBasedAccessControlForUser(userId, userName, roleId, roleName, isAdmin);
	}
}
