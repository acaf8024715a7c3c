/*
 * Carries the same settings as the IR copy bean, but for a process recipe: the recipe string, a
 * file-name profile name, a distribution profile id and name, and an int enable flag. All of it is
 * serializable and has unchecked getters and setters.
 */
package com.seltetra.klara.common.systemconfiguration;

import java.io.Serializable;

public class AutoCopyRecipeData implements Serializable{

    private String processRecipe;
    private String fileNameProfileName;
    private int distributionProfileId;
    private String distributionProfileName;
    /**
     * An int flag that is kept exactly as set. No value is rejected or mapped to a boolean here.
     */
    private int isAutoCopyRecipeEnabled;


    /**
     * Empty strings and zero ints mean a new object never returns null. Only an explicit null
     * passed to a setter can make a getter return null.
     */
    public AutoCopyRecipeData() {
        processRecipe = "";
        fileNameProfileName = "";
        distributionProfileId = 0;
        distributionProfileName = "";
        isAutoCopyRecipeEnabled = 0;
    }

    public String getProcessRecipe() {
        return processRecipe;
    }

    public void setProcessRecipe(String processRecipe) {
        this.processRecipe = processRecipe;
    }

    public String getFileNameProfileName() {
        return fileNameProfileName;
    }

    public void setFileNameProfileName(String fileNameProfileName) {
        this.fileNameProfileName = fileNameProfileName;
    }

    public int getDistributionProfileId() {
        return distributionProfileId;
    }

    public void setDistributionProfileId(int distributionProfileId) {
        this.distributionProfileId = distributionProfileId;
    }

    public String getDistributionProfileName() {
        return distributionProfileName;
    }

    public void setDistributionProfileName(String distributionProfileName) {
        this.distributionProfileName = distributionProfileName;
    }

    public int getIsAutoCopyRecipeEnabled() {
        return isAutoCopyRecipeEnabled;
    }

    public void setIsAutoCopyRecipeEnabled(int isAutoCopyRecipeEnabled) {
        this.isAutoCopyRecipeEnabled = isAutoCopyRecipeEnabled;
    }
}
