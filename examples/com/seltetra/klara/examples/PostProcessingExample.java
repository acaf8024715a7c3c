package com.seltetra.klara.examples;

import com.seltetra.klara.common.handler.SLXFileLoader;
import com.seltetra.klara.common.klarf.Klarf;
import com.seltetra.klara.common.klarf.KlarfCullParam;
import com.seltetra.klara.common.klarf.KlarfDefect;
import com.seltetra.klara.common.klarf.KlarfUtil;
import com.seltetra.klara.common.klarf.XLinkProfile;
import com.seltetra.klara.common.klarf.processor.PostProcessor;
import com.seltetra.klara.common.klarf.processor.PostProcessorFactory;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.objlayerSLX.Inspection;

import java.io.LineNumberReader;

/**
 * X-Link post-processing: PostProcessorFactory picks the processor named by
 * xlink.R2R.imageOrder in config.prop for an R2R profile, an SLX IR, its KLARF and the IR's culled
 * defects per surface; the processor works on the KLARF only when it validates (TailMarking needs
 * the KLARF_ALL_IMAGES licence and an EUV recipe). Prints the processor, whether it validated and
 * worked, and each KLARF defect's image list afterwards.
 * Usage: PostProcessingExample irFile klarfFile
 */
public class PostProcessingExample {

	public static void main(String[] args) throws Exception {
		Inspection ir = SLXFileLoader.readFile(args[0], true, true);
		Klarf klarf = new Klarf();
		try (LineNumberReader lnr = KTUtil.createLineNumberReader(args[1])) {
			klarf.load(lnr);
		}
		XLinkProfile profile = new XLinkProfile(0, "R2R", "post-processing example", XLinkProfile.R2R, 1, 1, 1, 1);

		PostProcessor processor = PostProcessorFactory.create(ir, klarf, profile,
				KlarfUtil.getSLXKlarfCulledDefects(ir, new KlarfCullParam(), null));
		boolean valid = processor.validate();
		boolean worked = valid && processor.process();
		System.out.println(processor.getName() + ": validated " + valid + ", processed " + worked);
		for (Object d : klarf.getDefects()) {
			KlarfDefect defect = (KlarfDefect) d;
			System.out.println("defect " + defect.getDefectId() + " images " + defect.getImageCount() + " list \""
					+ defect.getImageList() + "\"");
		}
	}
}
