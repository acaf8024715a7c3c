/*
 * Serializable holder for one UserObject giving the user details of an operation; the reference is
 * null until setUserDetails stores it.
 */
package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.systemconfiguration.UserObject;

import java.io.Serializable;

/**
 * Klarf OperationDetails component
 *
 */
public class KlarfOperationDetails implements Serializable{

    private UserObject userInfo;

    public void setUserDetails( UserObject userDetails ) {
        this.userInfo = userDetails;
    }

    public UserObject getUserDetails( ) {
        return userInfo;
    }
  
 }
