/*
 * Builds the culled defect set for a KLARF-style export of an inspection. getSLXKlarfCulledDefects
 * loads the shared static defectHolder from the inspection and works out which inspection areas
 * the culling parameters select. For each selected area, mode and surface it calls the public
 * queryDefects, which fetches candidate defects from defectHolder and hands them to the private
 * queryDefects filter. The result is four per-surface containers; getSLXDefectsList gives each
 * defect list's id and full count, and getTotalDefects uses those counts to merge the surfaces
 * into one list with offset inventory ids. Because defectHolder is static, the public queryDefects
 * sees the table of whichever inspection getSLXKlarfCulledDefects loaded last.
 */
package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.IntegerAndVectorContainer;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.ktutil.TwoInteger;
import com.seltetra.klara.common.objlayerSLX.ClassificationDefectHolder;
import com.seltetra.klara.common.objlayerSLX.DefectList;
import com.seltetra.klara.common.objlayerSLX.Inspection;
import com.seltetra.klara.common.objlayerSLX.InspectionArea;
import com.seltetra.klara.common.objlayerSLX.InspectionType;
import com.seltetra.klara.common.objlayerSLX.SLXDefect;
import com.seltetra.klara.common.objlayerall.CullingClass;
import com.seltetra.klara.common.objlayerall.DefectClass;
import com.seltetra.klara.common.objlayercommon.ProcessProgram;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

public class KlarfUtil {


    /**
     * Shared by every call. getSLXKlarfCulledDefects fills it, and workAroundForIrDefect and
     * queryDefects read it, so each load replaces what earlier calls left.
     */
    private static ClassificationDefectHolder defectHolder = new ClassificationDefectHolder();

    /**
     * Reports whether defect lookups need the workaround flag. It is true only when the loaded
     * table has more surfaces than inspection-area indexes and exactly one such index: 4 surfaces
     * and 1 index give true, while 4 and 2, or 1 and 1, give false. Must run after
     * fillClassificationTable.
     */
    private static boolean workAroundForIrDefect() {

        boolean workAroundRequired = false;

        int countSurface = defectHolder.getSurfaceCount();
        int countIA = defectHolder.getIAIndexCount();

        if (countSurface > countIA && countIA == 1)
            workAroundRequired = true;

        return workAroundRequired;
    }

    /**
     * Get the culled defect list using user specified culling parameter
     *
     * @param insp inspection object
     * @param cp   KlarfCullParam object
     * @param pp   ProcessProgram object
     */
    public static Vector getSLXKlarfCulledDefects(Inspection insp, KlarfCullParam cp, ProcessProgram pp) throws Exception {

        // Must come first, because the workaround check and every queryDefects call below read
        // this table.
        defectHolder.fillClassificationTable(insp);

        boolean workAroundRequired = workAroundForIrDefect();

        Vector inspAreaLst = new Vector();
        Vector defectListIds = new Vector();

        Vector chromeDefectList = new Vector();
        Vector chromePellicleDefectList = new Vector();
        Vector glassDefectList = new Vector();
        Vector glassPellicleDefectList = new Vector();

        Vector culledDefectsPerSurface = new Vector();

        // Read once and passed to every KlarfIADetails built below.
        int irVer = insp.getRecipe().getRecipeVersion();

        insp.getRecipe().getInspectionAreaList();


            // get all the defect lists for this inspections.
            for (int defectListId = 0; defectListId < insp.getDefectListVector().size(); defectListId++)
                defectListIds.addElement(new Integer(defectListId));

            // The collected ids are just the positions 0..n-1 of the inspection's defect lists. At
            // least four are required because getDefectListId below addresses positions 0 to 3,
            // one per surface.
            if (defectListIds.size() < 4) {
                System.out.println("X-LINK on Merged IR is not supported");
                throw new Exception(" X-LINK on Merged IR is not supported");
            }

        try {

            // Builds one KlarfIADetails per recipe inspection area, in recipe order, so a position
            // in inspAreaLst is the same zero-based area index the culling selection uses. Any
            // failure is logged and rethrown, which aborts the whole call.
            for (int iaIndex = 0; iaIndex < insp.getRecipe().getInspectionAreaArray().length; iaIndex++) {
                KlarfIADetails kIA = new KlarfIADetails();
                InspectionArea inspArea = insp.getRecipe().getInspectionAreaArray()[iaIndex];
                kIA.initializeFromIR(inspArea.getSurface(), inspArea.getInspectionType(), inspArea.getIAAlgorithm(), inspArea.getInspectionAreaID(), irVer);
                Coordinate pointArry[] = inspArea.getDiePointArray();
                kIA.initializeFromIRIAPoints(pointArry);
                inspAreaLst.addElement(kIA);
            }
        } catch (Exception e) {
            System.err.println("Error in getting the defect per surface" + e.getMessage());
            throw e;
        }


        // Converts the user's area choice into zero-based indexes. Indexes at or beyond the number
        // of recipe areas are skipped by the check below rather than causing a failure.
        Vector selectedIAVector = getInspectionAreaList(cp, inspAreaLst.size());


        for (int iALstIndex = 0; iALstIndex < selectedIAVector.size(); iALstIndex++) {
            SLXDefect d = null;
            Integer tempIAIndex = (Integer) selectedIAVector.elementAt(iALstIndex);
            int iaIndex = tempIAIndex;
            if (iaIndex < inspAreaLst.size() && inspAreaLst.size() > 0) {

                KlarfIADetails kInspArea = (KlarfIADetails) inspAreaLst.elementAt(iaIndex);

                int surface = kInspArea.getSurface();
                // One-based area number, used only in the message below.
                int tmpIAIndex = iaIndex + 1;
                int inspType = kInspArea.getInspectionType();

                // for now just print the inspection name only
                InspectionType inspectionType = new InspectionType();
                System.out.println(inspectionType.getName((short) inspType) + " is the right Inspection Mode for this Inspection Area " + tmpIAIndex);

                //Check for Inspection types - based on this, choose which surface to do
                //PATTERN
                int defectListId = 0;
                // Pattern mode reads the defect list at the area's own surface position but always
                // collects into the chrome list. Every listed inspection-type value runs the same
                // query; any other type only prints a notice.
                if (cp.getPatternIAMode() && cp.getChromeSurface()) {
                    defectListId = getDefectListId(defectListIds, surface);
                    switch (kInspArea.getInspectionType()) {
                        case 0:
                            queryDefects(insp, iaIndex, surface, defectListId, chromeDefectList, cp, pp, workAroundRequired);
                            break;

                        case 1:
                            queryDefects(insp, iaIndex, surface, defectListId, chromeDefectList, cp, pp, workAroundRequired);
                            break;

                        case 8:

                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                            queryDefects(insp, iaIndex, surface, defectListId, chromeDefectList, cp, pp, workAroundRequired);
                            break;

                        case 10:
                            queryDefects(insp, iaIndex, surface, defectListId, chromeDefectList, cp, pp, workAroundRequired);
                            break;

                        default:
                            System.out.println("PATTERN Inspection Mode selected, is not the right selection for this IR");
                            break;
                    }
                }

                //STARLIGHT
                if (cp.getStarlightIAMode() && cp.getChromeSurface()) {
                    // Starlight mode always reads defect list 0 and collects into the chrome list,
                    // and only for the three listed inspection-type values.
                    defectListId = getDefectListId(defectListIds, 0);
                    switch (kInspArea.getInspectionType()) {
                        case 2:
                            queryDefects(insp, iaIndex, surface, defectListId, chromeDefectList, cp, pp, workAroundRequired);
                            break;

                        case 4:
                            queryDefects(insp, iaIndex, surface, defectListId, chromeDefectList, cp, pp, workAroundRequired);
                            break;

                        case 9:
                            queryDefects(insp, iaIndex, surface, defectListId, chromeDefectList, cp, pp, workAroundRequired);
                            break;

                        default:
                            System.out.println("STARLight Inspection Mode selected, is not the right selection for this IR");
                            break;
                    }
                }
                // Applies only to areas of inspection type 3 and is the one branch that routes by
                // surface: surfaces 0 to 3 go to the chrome, chrome pellicle, glass and glass
                // pellicle lists, each only when that surface is selected. An area can match more
                // than one mode, so the same defect may be queried twice; the private queryDefects
                // skips defects already in the target list.
                if (cp.getUrsaIAMode() && kInspArea.getInspectionType() == 3) {
                    if (cp.getChromeSurface() && kInspArea.getSurface() == 0) {
                        defectListId = getDefectListId(defectListIds, 0);
                        queryDefects(insp, iaIndex, surface, defectListId, chromeDefectList, cp, pp, workAroundRequired);
                    }
                    if (cp.getChromePellicleSurface() && kInspArea.getSurface() == 1) {
                        defectListId = getDefectListId(defectListIds, 1);
                        queryDefects(insp, iaIndex, surface, defectListId, chromePellicleDefectList, cp, pp, workAroundRequired);
                    }
                    if (cp.getGlassSurface() && kInspArea.getSurface() == 2) {
                        defectListId = getDefectListId(defectListIds, 2);
                        queryDefects(insp, iaIndex, surface, defectListId, glassDefectList, cp, pp, workAroundRequired);
                    }
                    if (cp.getGlassPellicleSurface() && kInspArea.getSurface() == 3) {
                        defectListId = getDefectListId(defectListIds, 3);
                        queryDefects(insp, iaIndex, surface, defectListId, glassPellicleDefectList, cp, pp, workAroundRequired);
                    }

                }

                // Both checks only print notices. The loop carries on, and the lists for anything
                // not selected stay empty.
                if (!cp.getPatternIAMode() && !cp.getStarlightIAMode() && !cp.getUrsaIAMode())
                    System.out.println("None of the Inspection Modes are selected");

                if (!cp.getChromeSurface() && !cp.getChromePellicleSurface() && !cp.getGlassSurface() && !cp.getGlassPellicleSurface())
                    System.out.println("None of the Surfaces are selected");

            }
        } // end of for loop for getting IA

        // Since defectListIds holds 0..n-1 with at least four entries, the ids paired with the
        // four lists are simply 0, 1, 2 and 3.
        int defListId = getDefectListId(defectListIds, 0);

        // Only the chrome list is sorted, by SLXDefect's natural ordering; it is the one list that
        // can gather defects from several modes and areas.
        Collections.sort(chromeDefectList);

        IntegerAndVectorContainer chromeDefects = new IntegerAndVectorContainer(defListId, chromeDefectList);
        // The output order is fixed as chrome, chrome pellicle, glass, glass pellicle.
        // getTotalDefects relies on this order when it treats position as surface.
        culledDefectsPerSurface.addElement(chromeDefects);

        defListId = getDefectListId(defectListIds, 1);

        IntegerAndVectorContainer chromePellicleDefects = new IntegerAndVectorContainer(defListId, chromePellicleDefectList);
        culledDefectsPerSurface.addElement(chromePellicleDefects);

        defListId = getDefectListId(defectListIds, 2);
        IntegerAndVectorContainer glassDefects = new IntegerAndVectorContainer(defListId, glassDefectList);
        culledDefectsPerSurface.addElement(glassDefects);

        defListId = getDefectListId(defectListIds, 3);
        IntegerAndVectorContainer glassPellicleDefects = new IntegerAndVectorContainer(defListId, glassPellicleDefectList);
        culledDefectsPerSurface.addElement(glassPellicleDefects);

        return culledDefectsPerSurface;
    }


    /**
     * Apply the user specified culling parameters
     *
     * @param defectList      Defect list
     * @param culledDefectList Not culled defect list
     * @param cp               Klarf culling parameters
     * @param pp               Process Program
     */
    private static void queryDefects(Vector defectList, Vector culledDefectList, KlarfCullParam cp, ProcessProgram pp) throws Exception {

        SLXDefect d = null;

        // Cull radius in nm is half the culling diameter, truncated; for example, a diameter of
        // 1001 gives 500. It is computed once per call.
        int radius = (int) ((cp.getCullingClass().getDiameterInNM()) / 2.0);

        // Caches display class names per user-and-system classification pair, so
        // fillDisplayClassName runs once per pair within this call. The cache is discarded when
        // the call ends.
        Hashtable defectDisplayClassNameHashtable = new Hashtable();
        int changeInvDefectId = 0;
        // Each defect passes a chain of filters in order, and failing any one skips it. Survivors
        // are appended to culledDefectList, which the caller may share across many calls.
        for (int index = 0; index < defectList.size(); index++) {

            // The location test that follows keeps only defects inside the box, bounds inclusive:
            // X from upperLeftX to lowerRightX, and Y from lowerRightY up to upperLeftY, so Y is
            // taken to grow upward.
            d = (SLXDefect) defectList.elementAt(index);

            // -----------------------------------------------------
            // by location
            if (d.getLocation().getX() < cp.getUpperLeftX() || d.getLocation().getY() > cp.getUpperLeftY() ||
                    d.getLocation().getX() > cp.getLowerRightX() || d.getLocation().getY() < cp.getLowerRightY())
                continue;

            // -----------------------------------------------------
            boolean newDefect = cp.getNewDefects();
            int newDef = d.getFlags();


            // With new-defects-only set, a defect whose flags equal exactly 2 is dropped; any
            // other flags value passes.
            if (newDefect) {
                if (newDef == 2) {
                    continue;
                }
            }


            // -----------------------------------------------------
            //by defect size
            //by defect area
            cp.getCullingClass().check();
            Coordinate defectSize = d.getSize();

            // Width and height must both reach the minimum size. The maximum on the next test
            // applies only when it is above zero, so a maximum of 0 means no upper limit.
            if (cp.getCullingClass().getMinDefectSize() < Integer.MIN_VALUE || (defectSize.getX() >= cp.getCullingClass().getMinDefectSize() && defectSize.getY() >= cp.getCullingClass().getMinDefectSize())) {

                if (!(cp.getCullingClass().getMaxDefectSize() > 0.0) || (defectSize.getX() <= cp.getCullingClass().getMaxDefectSize() && defectSize.getY() <= cp.getCullingClass().getMaxDefectSize())) {
                    // Area divides each size axis by 1000 before multiplying: 2000 by 3000 gives
                    // 2.0 times 3.0 = 6.0. The abs keeps the area non-negative. In the area test
                    // that follows, the minimum applies only when it is 0 or more and the maximum
                    // only when above 0, both bounds inclusive.
                    double dArea = d.getSize().getX() / 1000.0 * d.getSize().getY() / 1000.0;//in micron
                    dArea = Math.abs(dArea);

                    //min/max area
                    if ((!(cp.getCullingClass().getMinDefectArea() >= 0.0) || !(dArea < cp.getCullingClass().getMinDefectArea())) && (!(cp.getCullingClass().getMaxDefectArea() > 0.0) || !(dArea > cp.getCullingClass().getMaxDefectArea()))) {

                        //centered diameter
                        Coordinate iaCenter = null;
                        // Runs only for a positive diameter. It measures from the center of the
                        // defect's own inspection area, looked up in the process program, and
                        // drops defects whose truncated distance exceeds the radius, so a distance
                        // equal to the radius is kept.
                        if (cp.getCullingClass().getDiameter() > 0) {
                            iaCenter = pp.getInspectionAreaCenter(d.getIAIndex());
                            Coordinate defectLocation
                                    = d.getLocation();
                            int dist = (int) KTUtil.distance(iaCenter, defectLocation);
                            if (dist > radius)
                                continue;
                        }

                        // The key joins user and system classification with an underscore, so a
                        // defect with user class 3 and system class 12 uses "3_12".
                        String key = "" + d.getUserClassification() + "_" + d.getSystemClassification();
                        String displayClassName = (String) defectDisplayClassNameHashtable.get(key);
                        if (displayClassName == null) {
                            d.fillDisplayClassName();
                            defectDisplayClassNameHashtable.put(key, d.getDisplayClassName());
                        } else {
                            d.setDisplayClassName(displayClassName);
                        }
                        // Vector.contains compares with equals, so a defect reached through
                        // several areas, modes or class queries is added only once.
                        if (!culledDefectList.contains(d)) {
                            culledDefectList.addElement(d);
                        }
                    }
                }
            }
        }
    }


    /**
     * Query defect class
     *
     * @param insp             Inspection object
     * @param iaIndex          IA index
     * @param surface          Surface
     * @param defectListId     Defect list id
     * @param culledDefectList Not culled defect list
     * @param cp               Klarf culling parameters
     * @param pp               Process Program
     */
    public static void queryDefects(Inspection insp, int iaIndex, int surface, int defectListId, Vector culledDefectList, KlarfCullParam cp, ProcessProgram pp, boolean workAroundRequired) throws Exception {

        //category
        String category = cp.getCullingClass().getCategory();
        // A blank category means no class filter, so the whole defect list for this surface, list
        // and area is culled. Otherwise each class name in the category is resolved to a class id
        // and queried on its own.
        category = category.trim();
        Vector classNames = new Vector();
        if (!category.equals("")) {
            classNames = CullingClass.getClassNames(category);
            for (int i = 0; i < classNames.size(); i++) {
                String str = (String) classNames.elementAt(i);
                try {
                    // Any failure for one class, in the id lookup or the culling, is logged and
                    // skipped so the remaining classes still run.
                    int classId = DefectClass.getDefectClassId(str, (short) 4);

                    // Reads the shared defectHolder, so results reflect the inspection last loaded
                    // by getSLXKlarfCulledDefects. A null list means there is nothing to cull.
                    Vector defectList = defectHolder.getDefectList(classId, surface, defectListId, iaIndex, workAroundRequired);

                    if (defectList != null) {
                        queryDefects(defectList, culledDefectList, cp, pp);
                    }
                } catch (Exception excep) {
                    Log.out(1, "Error  : " + excep.getLocalizedMessage());
                }
            }
        } else {
            // Any exception from the lookup or the culling is logged and swallowed.
            // culledDefectList keeps whatever was added before the failure.
            try {
                Vector defectList = defectHolder.getDefectList(surface, defectListId, iaIndex, workAroundRequired);

                if (defectList != null) {
                    queryDefects(defectList, culledDefectList, cp, pp);
                }
            } catch (Exception excep) {
                Log.out(1, "Error  : " + excep.getLocalizedMessage());
            }
        }
    }


    /**
     * Returns the element at the given position, or -1 when the vector is empty. With the 0..n-1
     * ids built by getSLXKlarfCulledDefects, the result equals index.
     */
    private static int getDefectListId(Vector defectList, int index) {

        if (defectList.size() > 0) {
            Integer defListInteger = (Integer) defectList.elementAt(index);
            return defListInteger;
        }
        return -1;
    }


    /**
     * Get Inspection Area List
     *
     * @param kcp          KlarfCullParamObject
     * @param allInspArea  All Inspection Area
     * @return Inspection area list
     */
    public static Vector getInspectionAreaList(KlarfCullParam kcp, int allInspArea) throws Exception {

        // Selection precedence: the all flag first, then a non-empty index-list string parsed by
        // KlarfCullParam, then the three single-area flags mapped to indexes 0, 1 and 2. With all
        // set and 3 areas the result is [0, 1, 2]. With all unset, an empty list string, and flags
        // 1 and 3 set, the result is [0, 2]. When nothing is selected the result is empty.
        Vector inspAreaLstVec = new Vector();
        // all inspection areas selected
        if (kcp.getInspectionAreaAll()) {
            for (int i = 0; i < allInspArea; i++) {
                Integer inspAreaInt = new Integer(i);
                inspAreaLstVec.addElement(inspAreaInt);
            }
        } else if (!kcp.getInspectionAreaIdxList().equalsIgnoreCase("")) {
            inspAreaLstVec = KlarfCullParam.getInspectionAreaList(kcp.getInspectionAreaIdxList());
        } else {
            if (kcp.getInspectionArea1()) {
                Integer inspAreaInt1 = new Integer(0);
                inspAreaLstVec.addElement(inspAreaInt1);
            }
            if (kcp.getInspectionArea2()) {
                Integer inspAreaInt2 = new Integer(1);
                inspAreaLstVec.addElement(inspAreaInt2);
            }
            if (kcp.getInspectionArea3()) {
                Integer inspAreaInt3 = new Integer(2);
                inspAreaLstVec.addElement(inspAreaInt3);
            }
        }
        return inspAreaLstVec;
    }


    /**
     * Pairs each defect list's id with its full defect count, in defect-list order.
     * getTotalDefects reads the count through getY and matches entries to surfaces by position.
     */
    public static Vector getSLXDefectsList(Inspection insp) throws Exception {

        Vector defectCountPerSurface;
        defectCountPerSurface = new Vector();

        //get all the defect lists for this inspections.
        Vector defectlistVector = insp.getDefectListVector();


        for (int defectListIndex = 0; defectListIndex < defectlistVector.size(); defectListIndex++) {
            DefectList dl = (DefectList) defectlistVector.elementAt(defectListIndex);
            TwoInteger defectCountAndID = new TwoInteger(dl.getDefectListId(), dl.getDefectCount());
            defectCountPerSurface.addElement(defectCountAndID);
        }

        return defectCountPerSurface;

    }


    // merges the culled defects of all surfaces into one list, offsetting the inventory defect ids per surface
    public static Vector getTotalDefects(Vector defPerSurface, Vector defectCountAndId) {

        Vector culledDefectsPerSurface = new Vector();

        Vector totalDefects = new Vector();
        int defectCount = 0;

        // Offsets use the full counts from defectCountAndId, not the culled sizes, so ids stay
        // distinct across surfaces. With counts 100, 50 and 30, a defect with id 7 becomes 7 on
        // surface 0, 107 on surface 1, 157 on surface 2 and 187 on surface 3. Positions past 3
        // match no case and are dropped, and defectCountAndId needs at least as many entries as
        // defPerSurface.
        for (int surface = 0; surface < defPerSurface.size(); surface++) {

            IntegerAndVectorContainer defectsPerSurface = (IntegerAndVectorContainer) defPerSurface.elementAt(surface);
            TwoInteger defectCtID = (TwoInteger) defectCountAndId.elementAt(surface);

            culledDefectsPerSurface = defectsPerSurface.getNewVector();

            switch (surface) {

                case 0:

                    for (int defect = 0; defect < culledDefectsPerSurface.size(); defect++) {

                        SLXDefect slxDefect = (SLXDefect) culledDefectsPerSurface.elementAt(defect);
                        // setInvDefectId changes the defect object itself, so the per-surface
                        // lists passed in carry the new ids too.
                        slxDefect.setInvDefectId(slxDefect.getId());
                        totalDefects.addElement(slxDefect);


                    }

                    defectCount += defectCtID.getY();

                    break;

                case 1:

                    for (int defect = 0; defect < culledDefectsPerSurface.size(); defect++) {

                        SLXDefect slxDefect = (SLXDefect) culledDefectsPerSurface.elementAt(defect);
                        slxDefect.setInvDefectId(defectCount + slxDefect.getId());
                        totalDefects.addElement(slxDefect);


                    }

                    defectCount += defectCtID.getY();

                    break;


                case 2:

                    for (int defect = 0; defect < culledDefectsPerSurface.size(); defect++) {

                        SLXDefect slxDefect = (SLXDefect) culledDefectsPerSurface.elementAt(defect);
                        slxDefect.setInvDefectId(defectCount + slxDefect.getId());
                        totalDefects.addElement(slxDefect);


                    }

                    defectCount += defectCtID.getY();
                    break;

                case 3:

                    for (int defect = 0; defect < culledDefectsPerSurface.size(); defect++) {

                        SLXDefect slxDefect = (SLXDefect) culledDefectsPerSurface.elementAt(defect);
                        slxDefect.setInvDefectId(defectCount + slxDefect.getId());
                        totalDefects.addElement(slxDefect);
                    }

                    // The last surface's count is not added, since no surface follows it.
                    break;
            }


        }


        return totalDefects;
    }

}
