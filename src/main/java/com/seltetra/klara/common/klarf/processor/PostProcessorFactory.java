/*
 * Builds a post-processor from the xlink.R2R.imageOrder setting, then initializes it and passes it
 * the attachment.
 */
package com.seltetra.klara.common.klarf.processor;

import com.seltetra.klara.common.klarf.Klarf;
import com.seltetra.klara.common.klarf.XLinkProfile;
import com.seltetra.klara.common.ktutil.LogInfo;
import com.seltetra.klara.common.objlayercommon.InspectionReport;

public class PostProcessorFactory
{

	public static PostProcessor create(InspectionReport insp, Klarf klarf,
			XLinkProfile profile, Object attachment)
	{
		PostProcessor processor = null;
		// Only the exact, case-sensitive values TailMarking and TriggerFirst select those classes;
		// any other value, or a missing key, gives the default processor.
		String type = LogInfo.props.getProperty("xlink.R2R.imageOrder",
				"defaut");
		if ("TailMarking".equals(type))
			processor = new TailMarkingPostProcessor();
		else if ("TriggerFirst".equals(type))
			processor = new TriggerFirstPostProcessor();
		else
			processor = new DefaultPostProcessor();
		// Initialization comes first so the fields are set before the attachment is handed over.
		processor.init(insp, klarf, profile);
		processor.addAttachment(attachment);
		return processor;
	}
}
