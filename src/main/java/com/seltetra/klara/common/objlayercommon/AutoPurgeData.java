package com.seltetra.klara.common.objlayercommon;

import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

/**
 * Serializable bean of auto-purge settings. The int flags default to 0, and no value is checked
 * here.
 */
public class AutoPurgeData implements Serializable
{
    private int autopurgeEnable;
    /**
     * Null until setSchedulerData is called, unlike the Vectors below, so callers must check it
     * before use.
     */
    private AutoPurgeSchedulerData schedulerData = null;
    private int emailEnabled;
    /**
     * Starts as "" so an unset address is empty text, not null.
     */
    private String email = "";
    private int autopurgeIREnabled;
    private int autoPurgeRecipeEnabled;
    private int inspectionDateOlder;
    private int insertedDateOlder;
    private int purgeIRwithoutBackupEnabled;
    private int purgeRecipeWithoutBackupEnabled;
    /**
     * Each Vector starts empty, so its getter returns null only after a setter was given null.
     * Elements are untyped and never inspected in this class.
     */
    private Vector excludedIRData = new Vector();
    private Vector excludedRecipeData = new Vector();
    private int userId;
    private Vector includedIRDataClassVector = new Vector();
    private Vector includedRecipeDataClassVector = new Vector();
    private Vector cannotbeDeletedIRVector = new Vector();
    private Vector cannotbeDeletedRecipevector = new Vector();
    /**
     * Null until setCreationDate is called.
     */
    private Date creationDate;
    
    /**
     * Returns the stored Date itself, so changing it changes this object.
     */
    public Date getCreationDate() {
        return creationDate;
    }
    
    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }
    
    /**
     * @return Returns the userId.
     */
    public int getUserId() {
        return userId;
    }
    /**
     * @param userId The userId to set.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }
    /**
     * @return Returns the autopurgeEnable.
     */
    public int getAutopurgeEnable() {
        return autopurgeEnable;
    }
    /**
     * @param autopurgeEnable The autopurgeEnable to set.
     */
    public void setAutopurgeEnable(int autopurgeEnable) {
        this.autopurgeEnable = autopurgeEnable;
    }
    /**
     * @return Returns the schedulerData.
     */
    public AutoPurgeSchedulerData getSchedulerData() {
        return schedulerData;
    }
    /**
     * @param schedulerData The schedulerData to set.
     */
    public void setSchedulerData(AutoPurgeSchedulerData schedulerData) {
        this.schedulerData = schedulerData;
    }
    /**
     * @return Returns the emailEnabled.
     */
    public int getEmailEnabled() {
        return emailEnabled;
    }
    /**
     * @param emailEnabled The emailEnabled to set.
     */
    public void setEmailEnabled(int emailEnabled) {
        this.emailEnabled = emailEnabled;
    }
    /**
     * @return Returns the email.
     */
    public String getEmail() {
        return email;
    }
    /**
     * @param email The email to set.
     */
    public void setEmail(String email) {
        this.email = email;
    }
    
    
    /**
     * @return Returns the autopurgeIREnabled.
     */
    public int getAutopurgeIREnabled() {
        return autopurgeIREnabled;
    }
    
    
    /**
     * @param autopurgeIREnabled The autopurgeIREnabled to set.
     */
    public void setAutopurgeIREnabled(int autopurgeIREnabled) {
        this.autopurgeIREnabled = autopurgeIREnabled;
    }
    
    
    /**
     * @return Returns the autoPurgeRecipeEnabled.
     */
    public int getAutoPurgeRecipeEnabled() {
        return autoPurgeRecipeEnabled;
    }
    
    
    /**
     * @param autoPurgeRecipeEnabled The autoPurgeRecipeEnabled to set.
     */
    public void setAutoPurgeRecipeEnabled(int autoPurgeRecipeEnabled) {
        this.autoPurgeRecipeEnabled = autoPurgeRecipeEnabled;
    }
    
    
    /**
     * @return Returns the inspectionDateOlder.
     */
    public int getInspectionDateOlder() {
        return inspectionDateOlder;
    }
    
    
    /**
     * @param inspectionDateOlder The inspectionDateOlder to set.
     */
    public void setInspectionDateOlder(int inspectionDateOlder) {
        this.inspectionDateOlder = inspectionDateOlder;
    }
    
    
    /**
     * @return Returns the insertedDateOlder.
     */
    public int getInsertedDateOlder() {
        return insertedDateOlder;
    }
    
    
    /**
     * @param insertedDateOlder The insertedDateOlder to set.
     */
    public void setInsertedDateOlder(int insertedDateOlder) {
        this.insertedDateOlder = insertedDateOlder;
    }
    
    
    /**
     * @return Returns the purgeIRwithoutBackupEnabled.
     */
    public int getPurgeIRwithoutBackupEnabled() {
        return purgeIRwithoutBackupEnabled;
    }
    
    
    /**
     * @param purgeIRwithoutBackupEnabled The purgeIRwithoutBackupEnabled to set.
     */
    public void setPurgeIRwithoutBackupEnabled(int purgeIRwithoutBackupEnabled) {
        this.purgeIRwithoutBackupEnabled = purgeIRwithoutBackupEnabled;
    }
    
    
    /**
     * @return Returns the purgeRecipeWithoutBackupEnabled.
     */
    public int getPurgeRecipeWithoutBackupEnabled() {
        return purgeRecipeWithoutBackupEnabled;
    }
    
    
    /**
     * @param purgeRecipeWithoutBackupEnabled The purgeRecipeWithoutBackupEnabled to set.
     */
    public void setPurgeRecipeWithoutBackupEnabled(int purgeRecipeWithoutBackupEnabled) {
        this.purgeRecipeWithoutBackupEnabled = purgeRecipeWithoutBackupEnabled;
    }
    
    
    /**
     * @return Returns the excludedIRData.
     */
    public Vector getExcludedIRData() {
        // Getters return the stored Vector itself, so a caller adding or removing elements changes
        // this object directly.
        return excludedIRData;
    }
    
    
    /**
     * @param excludedIRData The excludedIRData to set.
     */
    public void setExcludedIRData(Vector excludedIRData) {
        // Setters keep the passed Vector rather than copying it, so later changes by the caller
        // show up here.
        this.excludedIRData = excludedIRData;
    }
    
    
    /**
     * @return Returns the excludedRecipeData.
     */
    public Vector getExcludedRecipeData() {
        return excludedRecipeData;
    }
    
    
    /**
     * @param excludedRecipeData The excludedRecipeData to set.
     */
    public void setExcludedRecipeData(Vector excludedRecipeData) {
        this.excludedRecipeData = excludedRecipeData;
    }
    
    
    public Vector getIncludedIRDataClassVector()
    {
        return includedIRDataClassVector;
    }
    
    
    public void setIncludedIRDataClassVector(Vector includedIRDataClassVector)
    {
        this.includedIRDataClassVector = includedIRDataClassVector;
    }
    
    
    public Vector getIncludedRecipeDataClassVector()
    {
        return includedRecipeDataClassVector;
    }
    
    
    public void setIncludedRecipeDataClassVector(
            Vector includedRecipeDataClassVector)
    {
        this.includedRecipeDataClassVector = includedRecipeDataClassVector;
    }

    public Vector getCannotbeDeletedIRVector() {
        return cannotbeDeletedIRVector;
    }

    public void setCannotbeDeletedIRVector(Vector cannotbeDeletedIRVector) {
        this.cannotbeDeletedIRVector = cannotbeDeletedIRVector;
    }

    public Vector getCannotbeDeletedRecipevector() {
        return cannotbeDeletedRecipevector;
    }

    public void setCannotbeDeletedRecipevector(Vector cannotbeDeletedRecipevector) {
        this.cannotbeDeletedRecipevector = cannotbeDeletedRecipevector;
    }
    
}
