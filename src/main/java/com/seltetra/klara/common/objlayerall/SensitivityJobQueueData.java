/*
 * Extends the inherited job data with a sensitivity parameter object and a save-summary flag,
 * which defaults to false. The parameter field is public as well as reachable through its getter
 * and setter, so both routes read and replace the same object.
 */
package com.seltetra.klara.common.objlayerall;

public class SensitivityJobQueueData extends JobQueueData
{
    private boolean saveSummary = false;
    public SensitivityParametersObject sensitivityObject = new SensitivityParametersObject();

    public SensitivityJobQueueData(){
        super();
    }

    public SensitivityParametersObject getSensitivityParametersObject() {
        return sensitivityObject;
    }

    public void setSensitivityParametersObject (SensitivityParametersObject sensitivityObject) {
        this.sensitivityObject = sensitivityObject;
    }
    
    public boolean isSaveSummary()
    {
        return saveSummary;
    }   //end isSaveSummary

    public void setSaveSummary(boolean saveSummary)
    {
        this.saveSummary = saveSummary;
    }   //end setSaveSummary
}
