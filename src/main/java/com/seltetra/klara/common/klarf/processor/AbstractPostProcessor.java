/*
 * Holds the inspection report, KLARF data and profile that every post-processor works on; init
 * stores all three in one call. Subclasses provide validation, processing, type, name and
 * attachment handling.
 */
package com.seltetra.klara.common.klarf.processor;

import com.seltetra.klara.common.klarf.Klarf;
import com.seltetra.klara.common.klarf.XLinkProfile;
import com.seltetra.klara.common.objlayercommon.InspectionReport;

public abstract class AbstractPostProcessor implements PostProcessor
{

    public InspectionReport insp;
    public Klarf klarf;
    public XLinkProfile profile;
    
    public AbstractPostProcessor()
    {
    }

    /**
     * The factory calls this before addAttachment, so subclasses can rely on these fields when the
     * attachment arrives.
     */
    public void init(InspectionReport insp, Klarf klarf, XLinkProfile profile)
    {
        this.insp = insp;
        this.klarf = klarf;
        this.profile = profile;
    }

    public InspectionReport getInsp()
    {
        return insp;
    }

    public void setInsp(InspectionReport insp)
    {
        this.insp = insp;
    }

    public Klarf getKlarf()
    {
        return klarf;
    }

    public void setKlarf(Klarf klarf)
    {
        this.klarf = klarf;
    }
}
