/*
 * Contract for KLARF post-processors. init supplies the inspection, KLARF and profile,
 * addAttachment passes extra data, validate decides whether the processor applies, and process
 * does the work. getType returns one of the three constants.
 */
package com.seltetra.klara.common.klarf.processor;

import com.seltetra.klara.common.klarf.Klarf;
import com.seltetra.klara.common.klarf.XLinkProfile;
import com.seltetra.klara.common.objlayercommon.InspectionReport;

public interface PostProcessor
{
    
    public static final int DEFAULT = 0;
    public static final int TAIL_MARKING = 1;
    public static final int TIGGER_FIRST = 2;

    public void init(InspectionReport i, Klarf k, XLinkProfile xLinkProfile);
    
    public boolean validate();

    public boolean process();

    public int getType();

    public String getName();
    
    public void addAttachment(Object obj);
}
