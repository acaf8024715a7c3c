package com.seltetra.klara.common.objlayercommon;

import java.io.Serializable;

/**
 * Plain serializable bean of flags and strings that does no matching itself. Setters accept any
 * combination, so nothing here keeps the plate/inspection or begins/ends choices exclusive.
 */
public class AutoProfile implements Serializable {

    /**
     * Every new instance starts with "AUTO_XLINK_AUTO_PROFILE". The setter can replace it with any
     * string, including null.
     */
    private String profileType = "AUTO_XLINK_AUTO_PROFILE";

    /**
     * Default flags: profile off, plate name on, inspection name off, case sensitive on,
     * begins-with on, ends-with off, chars off.
     */
    private boolean profileSelected = false;

    private boolean plateNameSelected = true;

    private boolean inspectionNameSelected = false;

    private boolean caseSensitiveSelected = true;

    private boolean beginsWithPrioritySelected = true;

    private boolean endsWithPrioritySelected = false;

    private boolean charsForProfileSelected = false;

    /**
     * The three strings start as "" rather than null, so callers see empty text until they are
     * set.
     */
    private String plateOrInspNameFromIR = "";

    private String resultantProfileName = "";

    private String charsForProfile = "";

    public AutoProfile() {
        super();
    }// end of constructor

    /**
     * @return Returns the caseSensitiveSelected.
     */
    public boolean isCaseSensitiveSelected() {
        return caseSensitiveSelected;
    }

    /**
     * @param caseSensitiveSelected
     *            The caseSensitiveSelected to set.
     */
    public void setCaseSensitiveSelected(boolean caseSensitiveSelected) {
        this.caseSensitiveSelected = caseSensitiveSelected;
    }

    /**
     * @return Returns the endsWithPrioritySelected.
     */
    public boolean isEndsWithPrioritySelected() {
        return endsWithPrioritySelected;
    }

    /**
     * @param endsWithPrioritySelected
     *            The endsWithPrioritySelected to set.
     */
    public void setEndsWithPrioritySelected(boolean endsWithPrioritySelected) {
        this.endsWithPrioritySelected = endsWithPrioritySelected;
    }

    /**
     * @return Returns the inspectionNameSelected.
     */
    public boolean isInspectionNameSelected() {
        return inspectionNameSelected;
    }

    /**
     * @param inspectionNameSelected
     *            The inspectionNameSelected to set.
     */
    public void setInspectionNameSelected(boolean inspectionNameSelected) {
        this.inspectionNameSelected = inspectionNameSelected;
    }

    /**
     * @return Returns the plateNameSelected.
     */
    public boolean isPlateNameSelected() {
        return plateNameSelected;
    }

    /**
     * @param plateNameSelected
     *            The plateNameSelected to set.
     */
    public void setPlateNameSelected(boolean plateNameSelected) {
        this.plateNameSelected = plateNameSelected;
    }

    /**
     * @return Returns the profileSelected.
     */
    public boolean isProfileSelected() {
        return profileSelected;
    }

    /**
     * @param profileSelected
     *            The profileSelected to set.
     */
    public void setProfileSelected(boolean profileSelected) {
        this.profileSelected = profileSelected;
    }

    /**
     * @return Returns the profileType.
     */
    public String getProfileType() {
        return profileType;
    }

    /**
     * @param profileType
     *            The profileType to set.
     */
    public void setProfileType(String profileType) {
        this.profileType = profileType;
    }

    /**
     * @return Returns the beginsWithPrioritySelected.
     */
    public boolean isBeginsWithPrioritySelected() {
        return beginsWithPrioritySelected;
    }

    /**
     * @param beginsWithPrioritySelected
     *            The beginsWithPrioritySelected to set.
     */
    public void setBeginsWithPrioritySelected(boolean beginsWithPrioritySelected) {
        this.beginsWithPrioritySelected = beginsWithPrioritySelected;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Lists every field for logging. Some labels differ from field names, e.g.
        // charsForProfileSelected prints as profileMatchingWithSpecificCharsSelected, and a null
        // string prints as "null".
        String str = " profileType = " + profileType + " profileSelected : "
                + profileSelected + " plateNameSelected : " + plateNameSelected
                + " Insp Selected :" + inspectionNameSelected
                + " caseSensitiveSelected : " + caseSensitiveSelected
                + " beginsWithPrioritySelected : " + beginsWithPrioritySelected
                + " endsWithPrioritySelected : " + endsWithPrioritySelected
                + " profileMatchingWithSpecificCharsSelected : "
                + charsForProfileSelected + " plateOrInspName : "
                + plateOrInspNameFromIR + " resultantProfileName : "
                + resultantProfileName
                + " selectedCharsForMatchingProfile : " + charsForProfile;
        return str;
    }// End of toString()

    /**
     * @return Returns the charsForProfileSelected.
     */
    public boolean isCharsForProfileSelected() {
        return charsForProfileSelected;
    }

    /**
     * @param charsForProfileSelected
     *            The charsForProfileSelected to set.
     */
    public void setCharsForProfileSelected(boolean charsForProfileSelected) {
        this.charsForProfileSelected = charsForProfileSelected;
    }

    /**
     * @return Returns the plateOrInspNameFromIR.
     */
    public String getPlateOrInspNameFromIR() {
        return plateOrInspNameFromIR;
    }

    /**
     * @param plateOrInspNameFromIR
     *            The plateOrInspNameFromIR to set.
     */
    public void setPlateOrInspNameFromIR(String plateOrInspNameFromIR) {
        this.plateOrInspNameFromIR = plateOrInspNameFromIR;
    }

    /**
     * @return Returns the resultantProfileName.
     */
    public String getResultantProfileName() {
        return resultantProfileName;
    }

    /**
     * @param resultantProfileName
     *            The resultantProfileName to set.
     */
    public void setResultantProfileName(String resultantProfileName) {
        this.resultantProfileName = resultantProfileName;
    }

    /**
     * @return Returns the charsForProfile.
     */
    public String getCharsForProfile() {
        return charsForProfile;
    }

    /**
     * @param charsForProfile
     *            The charsForProfile to set.
     */
    public void setCharsForProfile(String charsForProfile) {
        this.charsForProfile = charsForProfile;
    }

}// end of class
