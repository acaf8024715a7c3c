/*
 * Adds extra image entries to KLARF defects for EUV inspections that have a TAIL_MARKING profile
 * and the all-image license. validate stores the inspection cast to Inspection, and process reads
 * that field, so validate must run first. process loads a table of defect type names from a file.
 * It then walks the attached defects surface by surface, pairing each one with the next KLARF
 * defect. For each defect, setTriggerFactors derives a plane id, view alias and CC flag, and these
 * select trigger images from the defect's exported images. Every image-list entry whose id is a
 * trigger id is then appended again with a new id from 10000 upward.
 */
package com.seltetra.klara.common.klarf.processor;

import com.seltetra.klara.common.klarf.KlarfDefect;
import com.seltetra.klara.common.klarf.KlarfTiffGenerator9xAnd9xLite;
import com.seltetra.klara.common.klarf.KlarfTiffRoutines9xAnd9xLite;
import com.seltetra.klara.common.klarf.LniImageType;
import com.seltetra.klara.common.ktutil.EnvironList;
import com.seltetra.klara.common.ktutil.IntegerAndVectorContainer;
import com.seltetra.klara.common.ktutil.InvalidDefectClassException;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.objlayerSLX.DefectList;
import com.seltetra.klara.common.objlayerSLX.FlexKnob;
import com.seltetra.klara.common.objlayerSLX.Image;
import com.seltetra.klara.common.objlayerSLX.Inspection;
import com.seltetra.klara.common.objlayerSLX.InspectionArea;
import com.seltetra.klara.common.objlayerSLX.SLXDefect;
import com.seltetra.klara.common.objlayerSLX.SenseSlider;
import com.seltetra.klara.common.objlayercommon.Defect;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

public class TailMarkingPostProcessor extends AbstractPostProcessor
{

	public TailMarkingPostProcessor()
	{
	}

	public boolean validate()
	{
		// The inspection is stored before the remaining checks, so it is set even when a later
		// check returns false.
		if (!(insp instanceof Inspection))
			return false;
		slxInsp = (Inspection) insp;
		if (profile.getType() != PostProcessor.TAIL_MARKING)
			return false;
		if (!KlarfTiffGenerator9xAnd9xLite.hasAllImageLicense)
			return false;
		return isApplicableType();
	}

	public boolean process()
	{
		Log.out(1, "Ready to process.");
		try
		{
			// If the table cannot be read, process returns false before any KLARF defect is
			// changed.
			loadDefectTypes("/opt/KLA90serv/bin/DefectTypes");
		} catch (IOException e1)
		{
			Log.out(1, e1.getMessage());
			return false;
		}
		
		// This index runs across all surfaces, so the KLARF defect list must be in the same
		// surface-then-defect order as the attachment.
		int klarfDefectIndex = 0;
		IDMapper idMapper = new FixedMapper();
		for (int dpsIndex = 0; dpsIndex < defectsPerSurface.size(); dpsIndex++)
		{
			IntegerAndVectorContainer defectContainer = (IntegerAndVectorContainer) defectsPerSurface
					.elementAt(dpsIndex);
			Vector defectsVec = defectContainer.getNewVector();
			for (int klarfDefectId = 0; klarfDefectId < defectsVec.size(); klarfDefectId++)
			{
				// Defect ids are 1-based positions in that surface's SLX defect list; for example,
				// id 5 reads element 4.
				int defectID = ((Defect) defectsVec.elementAt(klarfDefectId))
						.getId();
				Vector tmpDefectVector = ((DefectList) slxInsp
						.getDefectListVector().elementAt(dpsIndex))
						.getDefectVector();
				SLXDefect slxDefect = (SLXDefect) tmpDefectVector
						.elementAt(defectID - 1);
				// This must run before isTriggerImage, which reads the fields it sets.
				setTriggerFactors(slxDefect);
				Vector exportedImageInfo = getExportedImageInfos(slxDefect);
				slxDefect.getImageVector();
				Vector triggerImageId = new Vector();
				Vector diagnoseData = new Vector();
				for (int j = 0; j < exportedImageInfo.size(); j++)
				{
					ImageInfo imageInfo = (ImageInfo) exportedImageInfo
							.elementAt(j);
					if (isTriggerImage(imageInfo))
					{
						// If the lookup throws, -1 is recorded anyway, so the id and image vectors
						// stay the same length and aligned by index, which ccProcess depends on.
						int triggerId = -1;
						try
						{
							triggerId = KlarfTiffRoutines9xAnd9xLite.allSLFAnd5XXImageTypeHashTable
									.get(imageInfo.imageName);
						} catch (InvalidDefectClassException e)
						{
							Log.out(1, e);
						}
						triggerImageId.add(new Integer(triggerId));
						diagnoseData.add(imageInfo);
					}
				}

				ccProcess(diagnoseData, triggerImageId);

				KlarfDefect klarfDefect = (KlarfDefect) klarf
						.getKlarfDefectList().defects
						.elementAt(klarfDefectIndex);
				String orginal = klarfDefect.getImageList().trim();
				if (orginal != null && orginal.length() > 0)
				{
					String appendage = "";
					int tipCount = 0;
					// The image list alternates names and ids, separated by DEL. For example, "a
					// DEL 3 DEL b DEL 7" with trigger ids {7} appends "DEL b DEL 10000". Because
					// count restarts for each defect, every defect's first appended entry gets
					// 10000.
					String[] toks = KTUtil.split(orginal, DEL);
					int count = 0;
					for (int j = 0; j < toks.length; j = j + 2)
					{
						int imageId = Integer.parseInt(toks[j + 1]);

						if (triggerImageId.contains(new Integer(imageId)))
						{
							appendage = appendage + DEL + toks[j] + DEL
									+ idMapper.map(0, count++);
							tipCount++;
						}
					}
					klarfDefect.setImageList(orginal + appendage);
					// The image count grows by the number of entries just appended.
					klarfDefect.setImageListCount(klarfDefect.getImageCount()
							+ tipCount);
				}
				klarfDefectIndex++;
			}
		}
		return true;
	}
	
	/**
	 * Collects name and description pairs of exportable images. Main images qualify only in mode 0
	 * with an exported FE type. Those whose description parses as an LNI type also need a
	 * non-empty description, a bit depth of 8 or 12 and sizes that fit. Other main images need
	 * only valid sizes, and are named from the FE type table. PIIC images, when present, are added
	 * after the main images.
	 */
	public Vector getExportedImageInfos(SLXDefect slxDefect)
	{
		Vector imageInfoVec = new Vector();
		Vector imgVector = slxDefect.getImageVector();
		int imageCount = imgVector.size();
		LniImageType lniImageType = new LniImageType();
		if (imageCount > 0)
		{
			int display = -1;
			for (int imgType = 0; imgType < imgVector.size(); imgType++)
			{
				Image defImg = (Image) imgVector.elementAt(imgType);
				display = defImg.getMode();
				if (display == 0 && KlarfTiffRoutines9xAnd9xLite.exportThisImage(defImg.getFeType()))
				{
					lniImageType.initLniImageType(defImg.getDescription());
					if (lniImageType.isLniImageType())
					{
						if (defImg.getDescription() != null
								&& !defImg.getDescription().equals(""))
						{
							// Width times height must equal the data length; this is the
							// one-byte-per-pixel check.
							if (defImg.getWidth() <= 0 || defImg.getHeight() <= 0
									|| defImg.getWidth() * defImg.getHeight() != defImg.getImageData().length)
								continue;
							if (lniImageType.getBitDepth() != 8 && lniImageType.getBitDepth() != 12)
								continue;

							imageInfoVec.add(ImageInfo.newInstance(defImg.getName(), defImg.getDescription()));
						}
					} else if (defImg.getWidth() > 0 && defImg.getHeight() > 0
							&& defImg.getWidth() * defImg.getHeight() == defImg.getImageData().length)
					{
						imageInfoVec.add(ImageInfo.newInstance(
								KlarfTiffRoutines9xAnd9xLite.imageType.getNameAt(defImg.getFeType()),
								defImg.getDescription()));
					}
				}
			}
		}
		if (slxDefect.isPiicImage())
		{
			imgVector = slxDefect.getPiicImageVector();
			String imageName = "";
			for (int imgType = 0; imgType < imgVector.size(); imgType++)
			{
				Image defImg = (Image) imgVector.elementAt(imgType);
				if (defImg.getDescription() == null || defImg.getDescription().equals(""))
					continue;
				lniImageType.initLniImageType(defImg.getDescription());
				if (defImg.getWidth() > 0 && defImg.getHeight() > 0
						&& defImg.getWidth() * defImg.getHeight() == defImg.getImageData().length)
				{
					if (lniImageType.getImageTypeName().startsWith("InspComp"))
					{
						if (lniImageType.getImageTypeName().equalsIgnoreCase("InspCompTest"))
							;
						// The focus offset is appended with no separator; for example,
						// InspCompTest with offset 2 becomes "InspCompTest2".
						imageName = new StringBuilder(String.valueOf(lniImageType.getImageTypeName())).append("")
								.append(lniImageType.getFocusOffset()).toString();
					} else
					{
						imageName = lniImageType.getImageTypeName();
					}
					if (lniImageType.getBitDepth() == 8 || lniImageType.getBitDepth() == 12)
					{
						imageInfoVec.add(ImageInfo.newInstance(imageName, defImg.getDescription()));
					}
				}
			}
		}

		return imageInfoVec;
	}

	/**
	 * Resets the per-defect trigger fields, then fills them from the defect type name looked up by
	 * its numeric type. An unknown type leaves the name empty, so planeId becomes "-1" and
	 * ccDetection becomes false.
	 */
	public void setTriggerFactors(SLXDefect defect)
	{
		viewAlias = "";
		planeId = "";
		ccDetection = false;
		viewAlias = defect.getViewAlias();
		String defectType = "";
		int defectTypeInt = defect.getDefectType();
		if (defectTypeMap.containsKey("" + defectTypeInt))
		{
			defectType = (String) defectTypeMap.get("" + defectTypeInt);
			Log.out(1, defectType);
		} else
		{
			Log.out(1, (new StringBuilder("Can't find defect type:")).append(defectTypeInt).toString());
		}
		planeId = getPlaneId(defectType);
		ccDetection = defectType.indexOf("_CC_") != -1;
	}

	/**
	 * An image is a trigger when its name contains Proc, its PlaneId value equals planeId, its
	 * ViewAlias matches whenever viewAlias is set, and its name contains CC exactly when
	 * ccDetection is true. An empty name or description always fails.
	 */
	public boolean isTriggerImage(ImageInfo imageInfo)
	{
		String desc = imageInfo.description;
		String imageName = imageInfo.imageName;
		if (desc.length() == 0 || imageName.length() == 0)
			return false;
		if (imageName.indexOf("Proc") == -1)
			return false;
		if (!planeId.equals(getValue(desc, "PlaneId")))
			return false;
		if (!isEmpty(viewAlias) && !viewAlias.equals(getValue(desc, "ViewAlias")))
			return false;
		boolean isCCFound = imageName.indexOf("CC") != -1 ? true : false;
		if (ccDetection != isCCFound)
			return false;
		return true;
	}

	/**
	 * With three or more ids and CC detection on, keeps only the ids whose image name lacks
	 * RefDie, matching ids to infos by position. Two or fewer ids are left unchanged.
	 */
	public void ccProcess(Vector imageInfos, Vector ids)
	{
		if (ids.size() <= 2)
			return;
		if (ccDetection)
		{
			Vector tips = new Vector();
			for (int i = 0; i < imageInfos.size(); i++)
			{
				ImageInfo imageInfo = (ImageInfo) imageInfos.elementAt(i);
				if (imageInfo.imageName.indexOf("RefDie") == -1)
					tips.add(ids.elementAt(i));
			}

			ids.clear();
			ids.addAll(tips);
		}
	}

	/**
	 * Returns the flex knob name chosen by the slider's inspection area index and knob id. Returns
	 * an empty string if the name is null or either index is out of range.
	 */
	public String getDefectTypeBy(SenseSlider senseSlider)
	{
		try
		{
			InspectionArea ia = slxInsp.getRecipe().getInspectionAreaArray()[senseSlider.getIaIndex()];
			FlexKnob fk = ia.getSensitivity().getFlexKnobsArray()[senseSlider
					.getId()];
			return fk.getFkName() != null ? fk.getFkName() : "";
		} catch (IndexOutOfBoundsException e)
		{
			Log.out(1, "Unable to get defect type.");
		}
		return "";
	}

	/**
	 * Returns the single character just before the first underscore; for example, "3_CC_BRIGHT"
	 * gives "3". With no underscore it returns "-1", which matches only images whose PlaneId is
	 * "-1".
	 */
	public String getPlaneId(String defectType)
	{
		int index = defectType.indexOf("_");
		if (index == -1)
		{
			Log.out(1, (new StringBuilder("can't get plane number from ")).append(defectType).toString());
			return "-1";
		} else
		{
			return defectType.substring(index - 1, index);
		}
	}

	/**
	 * Returns the text after key=" up to the next quote, or to the end if there is no closing
	 * quote. For example, PlaneId with PlaneId="2" ViewAlias="A" gives "2". Returns an empty
	 * string when the key is absent.
	 */
	public String getValue(String desc, String key)
	{
		String compositeKey = (new StringBuilder(String.valueOf(key))).append("=\"").toString();
		int start = desc.indexOf(compositeKey);
		if (start == -1)
			return "";
		int end = desc.indexOf("\"", start + compositeKey.length());
		return desc.substring(start + compositeKey.length(), end == -1 ? desc.length() : end);
	}

	/**
	 * True as soon as any algorithm name in any inspection area contains EUV, ignoring case.
	 */
	public boolean isApplicableType()
	{
		InspectionArea ias[] = slxInsp.getRecipe().getInspectionAreaArray();
		for (int i = 0; i < ias.length; i++)
		{
			InspectionArea ia = ias[i];
			String algoArray[] = ia.getAlgorithmArray();
			for (int j = 0; j < algoArray.length; j++)
				if (-1 != algoArray[j].toUpperCase().indexOf("EUV"))
					return true;
		}

		return false;
	}

	public int getType()
	{
		return PostProcessor.TAIL_MARKING;
	}

	public String getName()
	{
		return "TailMakerProcessor";
	}

	public Vector getDefectsPerSurface()
	{
		return defectsPerSurface;
	}

	public void setDefectsPerSurface(Vector defectsPerSurface)
	{
		this.defectsPerSurface = defectsPerSurface;
	}
	
	/**
	 * The attachment must be a Vector of IntegerAndVectorContainer, one per surface, or process
	 * fails on the casts.
	 */
	public void addAttachment(Object attachment)
	{
		defectsPerSurface = (Vector) attachment;
	}

	public boolean isEmpty(String value)
	{
		return value == null || value.trim().length() == 0 ? true : false;
	}

	/**
	 * Replaces the type table on each call. Each line is split on spaces and empty tokens are
	 * skipped; the first token becomes the key and the fourth the value. For example, "12 a b
	 * 3_CC_X" maps "12" to "3_CC_X". Lines with fewer than four tokens are skipped.
	 */
	public void loadDefectTypes(String path)
			throws IOException
	{
		defectTypeMap = new HashMap();
		BufferedReader br = new BufferedReader(new FileReader(path));
		String inLine = null;
		String indexStr = "";
		String defectType = "";
		
		while ((inLine = br.readLine()) != null)
		{
			String tokens[] = KTUtil.split(inLine, " ");
			int index = 0;
			for (int i = 0; i < tokens.length; i++)
			{
				if (isEmpty(tokens[i]))
					continue;
				if (index == 0)
					indexStr = tokens[i];
				else if (index == 3)
					defectType = tokens[i];
				index++;
			}

			if (index > 3)
				defectTypeMap.put(indexStr, defectType);
		}
		br.close();
		Log.out(1, (new StringBuilder(String.valueOf(defectTypeMap.size()))).append(" defect types are loaded.").toString());
	}

	private Inspection slxInsp;
	private Vector defectsPerSurface;
	/**
	 * The same whitespace run is used both to split image lists and to build the appended entries.
	 */
	private final static String DEL = "        ";
	private String viewAlias;
	private String planeId;
	private boolean ccDetection;
	private Map defectTypeMap;

	/**
	 * Pairs an image name with its description string for the trigger checks.
	 */
	static class ImageInfo
	{

		public static ImageInfo newInstance(String imageName, String desc)
		{
			ImageInfo info = new ImageInfo();
			info.imageName = imageName;
			info.description = desc;
			return info;
		}

		public String toString()
		{
			return (new StringBuilder(String.valueOf(imageName))).append("\n\t").append(description).toString();
		}

		public String imageName;
		public String description;

		ImageInfo()
		{
		}
	}
	
	interface IDMapper {
		String map(int originalId, int nth);
	}

	/**
	 * Looks up nth in the TIP.mapping properties file under the configured base directory, falling
	 * back to 10000 plus nth. The file is loaded once; if loading fails, the error is logged and
	 * the empty properties make every lookup use the fallback.
	 */
	class FileConfiguredMapper implements IDMapper {

		@Override
		public String map(int orignalId, int nth) {
			Properties p = getProps();
			int id = 10000 + nth;
			String defaultVal = String.valueOf(id);
			return p.getProperty(String.valueOf(nth), defaultVal);
		}
		
		private Properties prop = null;
		
		public Properties getProps() {
			if (prop == null)
			{
				String filePath = EnvironList.properties.getProperty("SYS_CONFIG_BASE_DIR", "/klaL/logs") + File.separator + "TIP.mapping";
				prop = new Properties();
				try
				{
					InputStream is = new FileInputStream(new File(filePath));
					prop.load(is);
					is.close();
				} catch (IOException e)
				{
					Log.out(1, e);
				}
			}
			return prop;
		}
	}
	
	/**
	 * Ignores the original id and returns 10000 plus nth; for example, nth 2 gives "10002".
	 */
	class FixedMapper implements IDMapper{
		@Override
		public String map(int orignalId, int nth) {
			int id = 10000 + nth;
			return String.valueOf(id);
		}
	}
}
