/*
 * Extends the inherited job data with a residue analysis parameter object. The field starts as a
 * fresh object, so the getter returns non-null unless the setter is given null.
 */
package com.seltetra.klara.common.objlayerall;

public class ResidueAnalysisJobQueueData extends JobQueueData
{
    private ResidueaalysisParameterOject residueaalysisParameterOject = new ResidueaalysisParameterOject();

    public ResidueAnalysisJobQueueData()
    {
        super();
    }

    public ResidueaalysisParameterOject getResidueaalysisParameterOject() {
        return residueaalysisParameterOject;
    }

    public void setResidueaalysisParameterOject(ResidueaalysisParameterOject residueaalysisParameterOject) {
        this.residueaalysisParameterOject = residueaalysisParameterOject;
    }
}
