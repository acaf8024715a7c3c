package com.seltetra.klara.common.systemconfiguration;

import com.seltetra.klara.common.objlayerall.RoleBasedAccessControlForUser;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.Hashtable;
import java.util.Vector;

/** A read-only #RBACContext object. This object contains the information about a client.
*   
*   The value object#RBACContext contains information like user object#UserObject for which the main context and 
*   configurations are returned, the modules that the user can access, the operations that the user can do on each of the 
*   modules.
*   
**/

public class RBACContext implements Serializable{
    
    private UserObject userObject;
    private Vector allModules;
    private Vector allowedModules;
    private Hashtable allowedOperationsPerModule;
    /**
     * This initial value survives only if the host-name lookup in the constructor throws.
     */
    private String server="<   >";
    
    /** Gets the allowed modules for the current user
        <h3>Assumptions<h3>
         * When the user does not have access to a module, that module is not even part of allowed modules vector.
    **/
    
    public Vector getAllowedModules(){
        return allowedModules;
    }
    /** Gets the current object#UserObject.
         * @return UserObject The UserObject
        */
    public UserObject getUserObject(){
        return userObject;
    }
    
    /**
     * Builds a new object on every call. Throws NullPointerException if userObject is null or has
     * no assigned role.
     */
    public RoleBasedAccessControlForUser getRoleBasedAccessControlForUser() throws java.lang.Exception{
        return RoleBasedAccessControlForUser.create(userObject.getUserId(),userObject.getUserName(), userObject.getAssignedRole().getId(),userObject.getAssignedRole().getName(), userObject.getAssignedRole().isAdministrator());
    }
    
    /** Retrieves whether the User is an System Administrator.
     * @return boolean Returns true if the User is System Administrator
     */
    public boolean isAdministrator(){
        // Throws NullPointerException if userObject is null or getAssignedRole() returns null.
        return userObject.getAssignedRole().isAdministrator();
    }
    
    /** Gets the operations for the moduleId
        <h3>Assumptions<h3>
         
         * When the user does not have access to a module, 0 is returned for that module.
          @param moduleId Id of the module for which operations are sought.
          @return int returns Operations which are derived by ORing the elements of message provided by CommonEntities.OPERATIONS 
          interface. . Following is the usage in constructing operations for a module. <CODE> 
          <p>int operations = OPERATIONS.AddUsers | OPERATIONS.ModifyUsers | OPERATIONS.DeleteUsers</p>
          <p>int deleteUserOperation = OPERATIONS.DeleteUsers</p>
          <p>if( (operations & deleteUserOperation) == deleteUserOperation) {</P>
          <p>&nbsp;&nbsp;&nbsp;System.out.println("Error: Cannot delete user. You do not have sufficient rights");</p>
          <p>}</p>
          </CODE>
          This construct checks for the existence of bit value in 'operations'
    **/
    public int getAllowedOperations(int moduleId){
        // Keys must be Integer objects. A module with no entry yields 0, meaning no operation
        // bits. A non-Integer value throws ClassCastException.
        Integer oper = (Integer)allowedOperationsPerModule.get(new Integer(moduleId));
         int i=0;
        if(oper!=null){
        i=oper.intValue();
        }
        return i ;
    }
    
    /** 
    * Checks whether the user can perform the supplied operation on the given module. Returns false when the user cannot perform 
    * the operation on the module.
    * @param modueId Id of the module for which access is queried.
    * @param operations Operations of the module for which access is queried.
    * @return boolean Returns true if the client is allowed to perform the operation on module. If user cannot perform the operation on
    * the module or module ID is invalid, returns false.
    */
    public boolean canAccess(int modueId, int operations){
        boolean res = false;
        Integer Operations = (Integer)allowedOperationsPerModule.get(new Integer(modueId));
        if(Operations!=null){
        int accessibleOperations = Operations.intValue();
        // Every requested bit must be allowed, as in the all-bits test in the example above.
        // For allowed 5 (0101) and requested 6 (0110), 5 & 6 = 4, which is not 6, so the
        // result is false because bit 2 is not granted. Passing 0 always yields false.
        if(operations!=0 && (accessibleOperations & operations)==operations){
            res=true;
        }
        }
        return res;
    }
    
     public String getServername( ) {
        return this.server;
     }
    
    /** Gets a boolean value if the client is running at server.
    @return boolean  Returns boolean value if the client is running at server or not.
    */
     
    public  boolean isClientRunningAtServer() {
        // Compares the current host name with the one captured when this object was constructed.
        // That captured name travels with the object when it is serialized.
        String client = null;
        boolean isClientAtServer = false;
        try {
            client = InetAddress.getLocalHost().getHostName();
            isClientAtServer =  (this.server.equals(client));
        } catch( Exception unHandled ) {}
        return( isClientAtServer );
    }
    
     /** Creates a new instance of RBACContext.
      @param user An UserObject for which the RBAC information is sought.
      @param modules A List of all modules available in the system with their ids.
      @param allowedMods A List of all the modules that the user can access. Entries in this list will be of type RBACModule
      @param operPerModule A mapping between the ID of the module and the operations that the user can perform on the module. The operations should be derived by 
      ORing the elements of message provided by CommonEntities.OPERATIONS interface. . Following is the usage in constructing operations for a module. This 
      can be then retrieved by passing the required message
              <CODE> 
          <p>int operations = OPERATIONS.AddUsers | OPERATIONS.ModifyUsers | OPERATIONS.DeleteUsers</p>
          <p>int deleteUserOperation = OPERATIONS.DeleteUsers</p>
          <p>if( (operations & deleteUserOperation) == deleteUserOperation) {</P>
          <p>&nbsp;&nbsp;&nbsp;System.out.println("Error: Cannot delete user. You do not have sufficient rights");</p>
          <p>}</p>
          </CODE>
          This construct checks for the existence of bit value in 'operations' 
      
      **/
    public RBACContext(UserObject user, Vector modules, Vector allowedMods , Hashtable operPerModule ){
        // Stores the caller's references without copying. Later changes to these collections are
        // visible through this context.
        userObject=user;
        allModules=modules;
        allowedModules=allowedMods;
        allowedOperationsPerModule=operPerModule;
        try{
        // If the lookup throws, the exception is ignored and server keeps its initial value.
        server = InetAddress.getLocalHost().getHostName();
        }catch(Exception exp){}
    }
    /** Gets all modules in the system.
        * @return Vector The Vector containing the RBACModule's
        */
        
    public Vector getAllModules(){
        return allModules;
    }
}
