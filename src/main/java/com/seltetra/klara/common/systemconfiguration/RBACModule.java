package com.seltetra.klara.common.systemconfiguration;

import java.io.Serializable;

/**
 * A RBACModule object.
 * 
 * The value object#RBACModule contains information like id, name and the class name of the the Module.
 *
 */
public class RBACModule implements Serializable {

    private int moduleId;
    private String moduleName;
    private String className;
    private String licenseKey;
    /**
     * Constructors that do not pass visibleOrder leave it at 1.
     */
    private int visibleOrder = 1;

    public RBACModule( int moduleId, String moduleName, String className, String licenseKey, int visibleOrder ){
        // Delegates the common fields first, then overrides the default visibleOrder of 1.
        this( moduleId, moduleName, className, licenseKey );
        this.visibleOrder = visibleOrder;
    }

    /**
     * Creates a new instance of RBACModule
     */
    public RBACModule(int moduleId, String moduleName, String className, String licenseKey) {
        this.moduleId = moduleId;
        this.moduleName = moduleName;
        this.className = className;
        this.licenseKey = licenseKey;
    }

    /**
     * Name, class and key become "" so getters and toString never show null. Since equals and
     * hashCode use only the id, such an instance matches any full module with that id.
     */
    public RBACModule(int moduleId) {
        this.moduleId = moduleId;
        this.moduleName = "";
        this.className = "";
        this.licenseKey = "";
    }

    /** Gets the name of the module.
     * @return String Name of the module.
     */
    public String getName() {
        return this.moduleName;
    }

    /** Gets the license key of this module.
     * @return String License Key of this module.
     */
    public String getLicenseKey() {
        return this.licenseKey;
    }

    /** Gets the fully qualified class name of this Module.
     * @return String Returns the class name of class, which implements the module.
     */
    public String getClassName() {
        return this.className;
    }

    /** Gets the id of this Module.
     * @return int Id of this module.
     */
    public int getId() {
        return this.moduleId;
    }

    /**
     * Getter for property visibleOrder.
     * @return Value of property visibleOrder.
     */
    public int getVisibleOrder() {
        return visibleOrder;
    }

    /**
     * Setter for property visibleOrder.
     * @param visibleOrder New value of property visibleOrder.
     */
    public void setVisibleOrder(int visibleOrder) {
        this.visibleOrder = visibleOrder;
    }

    /**
     *  JavaBean Access Methods 
     */
    public void setModuleId(int moduleId) {
        // Changes both equality and hash. Do not call this while the module sits in a hashed
        // collection.
        this.moduleId = moduleId;
    }

    /**
     *  JavaBean Access Methods 
     */
    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    /**
     * JavaBean Access Methods 
     */
    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * JavaBean Access Methods 
     */
    public void setLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    /**
    *   Equality check conducted on Module ID
    */
    public boolean equals(Object module) {
        boolean res = false;
        if ((module instanceof RBACModule) && this.moduleId == ((RBACModule) module).getId()) {
            res = true;
        }
        return res;
    }

    /**
     * Returns a hashcode of this Module, using its ID
     */
    public int hashCode() {
        // Must stay consistent with equals. Two equal modules share an id and therefore a hash.
        return this.moduleId;
    }

    /**
     * Returns a string representation of this Module
     */
    public String toString() {
        // Example output: "[Module ID: 3, Module Name: A, Class Name: B, License Key: C, Visible
        // Order: 1]". Null fields print as "null".
        StringBuffer buffer = new StringBuffer();
        buffer.append("[Module ID: ");
        buffer.append(moduleId);
        buffer.append(", Module Name: ");
        buffer.append(moduleName);
        buffer.append(", Class Name: ");
        buffer.append(className);
        buffer.append(", License Key: ");
        buffer.append(licenseKey);
        buffer.append(", Visible Order: ");
        buffer.append(visibleOrder);
        buffer.append("]");
        return buffer.toString();
    }
}
