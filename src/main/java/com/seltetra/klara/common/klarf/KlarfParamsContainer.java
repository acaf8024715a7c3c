/*
 * Holds one setup's configuration records in nine Vectors, one per kind: distribution, cull,
 * reticle, stepper, wafer, three kinds of link profile, and auto params. Records are found by id
 * or name through shared linear-search helpers, or by position. Adds append to the end, and
 * deletes remove the first record with a matching id. initializeFromDB replaces every Vector with
 * rows loaded over a Connection and then sorts each one, while getInstance11 builds a fixed sample
 * set in memory. Getters and setters pass the Vector itself, so callers and the container share
 * the same list.
 */
package com.seltetra.klara.common.klarf;

import java.io.Serializable;
import java.sql.Connection;
import java.util.Collections;
import java.util.Vector;

/**
 * Because the class is Serializable, serializing a container also writes every record held in its
 * Vectors, so those records must be serializable too.
 */
public class KlarfParamsContainer implements Serializable {
  private Vector distributionParams = new Vector();
  private Vector cullParams = new Vector();
  private Vector reticleParams = new Vector();
  private Vector stepperParams = new Vector();
  private Vector waferParams = new Vector();
  private Vector r2rProfiles = new Vector();
  private Vector w2rProfiles = new Vector();
  private Vector r2wProfiles = new Vector();
  /**
   * Auto params are looked up by a type string rather than an id, and getInstance11 leaves this
   * list empty.
   */
  private Vector klarfAutoParams = new Vector();
  
  
  /**
   * Returns the first auto param in list order whose type equals isType, using equals, so the
   * match is case-sensitive. Throws a plain Exception when nothing matches, including when the
   * list is empty.
   */
  public KlarfAutoParam getKlarfAutoParam(String isType) throws Exception {
    for(int i=0; i<klarfAutoParams.size(); i++){
      KlarfAutoParam param = (KlarfAutoParam)klarfAutoParams.elementAt(i);
      if(param.getIsType().equals(isType)) {
        return param;
      }
    }
    throw new Exception("No Klarf Auto Param found of type " + isType);
  }

  // profile types: 1 = R2R, 2 = R2W, 3 = W2R
  public void addXLinkProfile(XLinkProfile profile) {
    // A type code outside 1 to 3 falls through the switch, so the profile is not stored and no
    // error is raised.
    switch(profile.getType()) {
      case 1:
        r2rProfiles.addElement(profile);
        break;
      case 2:
        r2wProfiles.addElement(profile);
        break;
      case 3:
        w2rProfiles.addElement(profile);
        break;
    }
  }
  public void deleteXLinkProfile(XLinkProfile profile)
  throws Exception {
    // Deletes by id only within the list for the profile's own type, so a profile with the same id
    // in another list is untouched. An unknown type removes nothing and throws nothing, while an
    // unknown id in a known type throws from deleteKlarfParam.
    switch(profile.getType()) {
      case 1:
        deleteKlarfParam(r2rProfiles, profile.getId());
        break;
      case 2:
        deleteKlarfParam(r2wProfiles, profile.getId());
        break;
      case 3:
        deleteKlarfParam(w2rProfiles, profile.getId());
        break;
    }
  }

  /**
   * Looks up by numeric id; the "Distribution" label only appears in the not-found message.
   */
  public KlarfDistributionParam getDistributionParam(int did) throws Exception {
    KlarfDistributionParam result =
      (KlarfDistributionParam )
      getKlarfParam(
        "Distribution", 
        distributionParams,
        did);
    return result;
  }

  /**
   * Position follows the current Vector order: sorted after initializeFromDB, and insertion order
   * for records added later. An out-of-range index throws ArrayIndexOutOfBoundsException from
   * Vector.elementAt.
   */
  public KlarfDistributionParam getDistributionParamAt(int idx) throws Exception {
    KlarfDistributionParam result =
      (KlarfDistributionParam) distributionParams.elementAt(idx);
    return result;
  }
  /**
   * The name match is exact and case-sensitive, and when names repeat, the first in list order
   * wins.
   */
  public KlarfDistributionParam getDistributionParam(String nm) throws Exception {
    KlarfDistributionParam result =
      (KlarfDistributionParam )getKlarfParam( 
        distributionParams,
        nm);
    return result;
  }

  public KlarfCullParam getCullParam(int cid) throws Exception {
    KlarfCullParam result =
      (KlarfCullParam )
      getKlarfParam(
        "Cull", 
        cullParams,
        cid);
    return result;
  }
  public KlarfCullParam getCullParam(String nm) throws Exception {
    KlarfCullParam result =
      (KlarfCullParam )getKlarfParam( 
        cullParams,
        nm);
    return result;
  }

  public KlarfCullParam getCullParamAt(int idx) throws Exception {
    KlarfCullParam result = (KlarfCullParam) cullParams.elementAt(idx);
    return result;
  }

  public KlarfReticleParam getReticleParam(String nm) throws Exception {
    KlarfReticleParam result =
      (KlarfReticleParam )getKlarfParam( 
        reticleParams,
        nm);
    return result;
  }
  public KlarfReticleParam getReticleParam(int rid) throws Exception {
    KlarfReticleParam result =
      (KlarfReticleParam )getKlarfParam( 
        "Reticle", 
        reticleParams,
        rid);
    return result;
  }

  /**
   * Clamps an index past the end to the last reticle param: with 2 entries, idx 5 returns the
   * element at index 1. A negative idx is not clamped, and on an empty list size()-1 is -1, so
   * both cases throw.
   */
  public KlarfReticleParam getReticleParamAt(int idx) throws Exception {
    KlarfReticleParam result = null;
    if(idx<reticleParams.size()) {
      result = (KlarfReticleParam) reticleParams.elementAt(idx);
    }
    else {
      result = 
        (KlarfReticleParam) reticleParams.elementAt(
          reticleParams.size()-1);
    }
    return result;
  }

  public KlarfWaferParam getWaferParam(String nm) throws Exception {
    KlarfWaferParam result =
      (KlarfWaferParam )getKlarfParam( 
        waferParams,
        nm);
    return result;
  }
  public KlarfWaferParam getWaferParam(int rid) throws Exception {
    KlarfWaferParam result =
      (KlarfWaferParam )getKlarfParam( 
        "Wafer", 
        waferParams,
        rid);
    return result;
  }

  public KlarfWaferParam getWaferParamAt(int idx) throws Exception {
    KlarfWaferParam result =
      (KlarfWaferParam )waferParams.elementAt(idx);
    return result;
  }

  /**
   * Shared id lookup behind every typed getter: returns the first element whose getId equals kid,
   * otherwise prints the stack trace and throws an Exception naming typ. Elements must be
   * KlarfParam, or the cast fails.
   */
  public KlarfParam getKlarfParam(
    String typ,
    final Vector klarfParams,
    final int kid)
  throws Exception {
    KlarfParam kp = null;
    for(int i=0; i<klarfParams.size(); i++) {
      kp = (KlarfParam) klarfParams.elementAt(i);
      if(kp.getId()==kid) return kp;
    }
    Exception excep = new Exception(typ+ " Klarf Param not found with id = " + kid);
    excep.printStackTrace();
    throw excep;
  }

  /**
   * Removes only the first element with id kid and returns at once, so any later duplicates stay.
   * Removing by index shifts later elements down, which changes the positions the *At getters see.
   */
  public void deleteKlarfParam(
    final Vector klarfParams,
    final int kid)
  throws Exception {
    KlarfParam kp = null;
    for(int i=0; i<klarfParams.size(); i++) {
      kp = (KlarfParam) klarfParams.elementAt(i);
      if(kp.getId()==kid) {
        klarfParams.removeElementAt(i);
        return ;
      }
    }
    throw new Exception("Klarf Param not found with id = " + kid);
  }

  /**
   * Name counterpart of the id lookup, but it throws without printing a stack trace first.
   */
  public KlarfParam getKlarfParam(
    final Vector klarfParams,
    final String nm)
  throws Exception {
    KlarfParam kp = null;
    for(int i=0; i<klarfParams.size(); i++) {
      kp = (KlarfParam) klarfParams.elementAt(i);
      if(kp.getName().equals(nm)) return kp;
    }
    throw new Exception("Klarf Param not found with Name = " + nm);
  }
  
  public KlarfStepperParam getStepperParamAt(int idx) throws Exception {
    KlarfStepperParam result =
      (KlarfStepperParam)stepperParams.elementAt(idx);
    return result;
  }
  public KlarfStepperParam getStepperParam(String nm) throws Exception {
    KlarfStepperParam result =
      (KlarfStepperParam )getKlarfParam( 
        stepperParams,
        nm);
    return result;
  }
  public KlarfStepperParam getStepperParam(int cid) throws Exception {
    KlarfStepperParam result =
      (KlarfStepperParam )
      getKlarfParam(
        "Stepper", 
        stepperParams,
        cid);
    return result;
  }
  
  public Vector getStepperParams() {
    return stepperParams;
  }

  /**
   * Builds a container from fixed values without a database: two reticle, two wafer and two
   * stepper params, three cull params, two distribution params with two items each, and two
   * profiles of each link type. Nothing is sorted, so each list keeps insertion order, and
   * klarfAutoParams stays empty, so getKlarfAutoParam always throws on this instance.
   */
  public static KlarfParamsContainer getInstance11() {
    KlarfParamsContainer kpc = new KlarfParamsContainer();

    KlarfReticleParam rp =
      new KlarfReticleParam(1, 
      "reticle param 1", "description 1", 
      0,0,
      1,1,
      0,0,
      0,(short) 2
    );
    kpc.reticleParams.addElement(rp);
    
    rp =
      new KlarfReticleParam(2, 
      "reticle param 2", "description 2", 
      5,5,
      4.5,6.7,
      7.8,9.8,
      99.2,(short) 2
    );
    kpc.reticleParams.addElement(rp);
    
    
    KlarfWaferParam wp =
      new KlarfWaferParam(1, 
      "wafer param 1", "description 1", 
      0,0,
      1,1,
      0,0,
      0,(short) 2
    );
    kpc.waferParams.addElement(wp);
    
    wp =
      new KlarfWaferParam(2, 
      "wafer param 2", "description 2", 
      5,5,
      4.5,6.7,
      7.8,9.8,
      99.2,(short) 2
    );
    kpc.waferParams.addElement(wp);
    // Only the first stepper param gets mirroring, magnification and die pitch set; the second
    // keeps whatever its constructor gives it.
    KlarfStepperParam sp = new KlarfStepperParam(1, "stepper param 1", "");
    sp.setReticleToStepperMirroring((short) 2);
    sp.setStepperToWaferMagnificationX(1.0);
    sp.setStepperToWaferMagnificationY(1.0);
    sp.setDiePitchX(50000.0);
    sp.setDiePitchY(50000.0);
    kpc.stepperParams.addElement(sp);
    
    sp = new KlarfStepperParam(2, "stepper param 2", "");
    
    kpc.stepperParams.addElement(sp);
    
    KlarfCullParam cp = new KlarfCullParam(1);
    kpc.cullParams.addElement(cp);
    
    cp = new KlarfCullParam(2);
    kpc.cullParams.addElement(cp);
    
    // The third cull param is the only one given explicit settings, and it reaches its nested cc
    // object directly to set the minimum defect size.
    cp = new KlarfCullParam(3);
    cp.cc.setMinDefectSize(0);
    cp.setNewDefects(false);
    cp.setPatternIAMode(false);
    cp.setStarlightIAMode(false);
    cp.setUrsaIAMode(true);
    cp.setChromeSurface(true);
    cp.setChromePellicleSurface(true);
    cp.setGlassSurface(true);
    cp.setGlassPellicleSurface(true);
    cp.setInspectionArea1(true);
    cp.setInspectionArea2(false);
    cp.setInspectionArea3(false);
    cp.setInspectionAreaIdxList("1,2, 5-12");

    kpc.cullParams.addElement(cp);

    
    KlarfDistributionParam dp = new KlarfDistributionParam(1);
    dp.setName("Dist 1");
    dp.setDescription("Description 1");
    kpc.distributionParams.addElement(dp);
    
    // Items are attached after dp is already in the list; the Vector holds a reference to the same
    // object, so the items appear there too.
    KlarfDistributionParamItem item =
      new KlarfDistributionParamItem(
        1,(short) 2, "Param1-a" 
      );
    dp.addDistributionItem(item);
    item =
      new KlarfDistributionParamItem(
        2,(short) 1, "Param1-b" 
      );
    dp.addDistributionItem(item);
    
    
    dp = new KlarfDistributionParam(2);
    dp.setName("Dist 2");
    dp.setDescription("Description 2");
    kpc.distributionParams.addElement(dp);
    
    item =
      new KlarfDistributionParamItem(
        1,(short) 2, "thames" 
      );
    dp.addDistributionItem(item);
    item =
      new KlarfDistributionParamItem(
        2,(short) 1, 
        "alex.sample@mail.example" 
      );
    dp.addDistributionItem(item);




    // The short argument is chosen per list: 1 for r2rProfiles, 3 for w2rProfiles and 2 for
    // r2wProfiles, matching the type codes the switch methods use to pick a list.
    XLinkProfile profile = 
      new XLinkProfile(
        1, "Profile 1 R2R2", "r2r description 1", (short) 1,
        2, 2, 2, 2
      );
    kpc.r2rProfiles.addElement(profile);

    profile = 
      new XLinkProfile(
        2, "Profile 2 R2R", "r2r description 2", (short) 1,
        1, 1, 1, 1
      );
    kpc.r2rProfiles.addElement(profile);

    profile =
      new XLinkProfile(
        1, "Profile 1 W2R2", "w2r description 1", (short) 3,
        2, 2, 2, 2, 2
      );
    kpc.w2rProfiles.addElement(profile);

    profile =
      new XLinkProfile(
        2, "Profile 2 W2R", "w2r description 2", (short) 3,
        1, 1, 1, 1, 1
      );
    kpc.w2rProfiles.addElement(profile);

    profile =
      new XLinkProfile(
        1, "Profile 1 R2W", "r2w description 1", (short) 2,
        1, 1, 1, 1
      );
    kpc.r2wProfiles.addElement(profile);

    profile =
      new XLinkProfile(
        2, "Profile 2 R2W", "r2w description 2", (short) 2,
        2, 2, 2, 2
      );
    kpc.r2wProfiles.addElement(profile);

    return kpc;
  }

  
  public Vector getDistributionParams() {
    return distributionParams;
  }
  
  /**
   * Appends without sorting or checking for an existing id, so duplicates can be added, and id
   * lookups then return the earlier one.
   */
  public void addDistributionParam(KlarfDistributionParam param) {
    distributionParams.addElement(param);
  }
  
  
  /**
   * Throws when no distribution param has this id.
   */
  public void deleteDistributionParam(int id)
    throws Exception {
    deleteKlarfParam(distributionParams, id);
    
  }

  public void addReticleParam(KlarfReticleParam param) {
    reticleParams.addElement(param);
  }
  
  
  public void deleteReticleParam(int id)
    throws Exception {
    deleteKlarfParam(reticleParams, id);
    
  }

  public void addWaferParam(KlarfWaferParam param) {
    waferParams.addElement(param);
  }
  
  
  public void deleteWaferParam(int id)
    throws Exception {
    deleteKlarfParam(waferParams, id);
    
  }



  public void addCullParam(KlarfCullParam param) {
    cullParams.addElement(param);
  }
  
  
  public void deleteCullParam(int id)
    throws Exception {
    deleteKlarfParam(cullParams, id);
    
  }

  public void addStepperParam(KlarfStepperParam param) {
    stepperParams.addElement(param);
  }
  
  
  public void deleteStepperParam(int id)
    throws Exception {
    deleteKlarfParam(stepperParams, id);
    
  }
  
  /**
   * Stores the caller's Vector itself, so later changes made through either reference affect both.
   */
  public void setDistributionParams(Vector newDistributionParams) {
    distributionParams = newDistributionParams;
  }
  public void setCullParams(Vector newCullParams) {
    cullParams = newCullParams;
  }
  public Vector getCullParams() {
    return cullParams;
  }
  public void setR2rProfiles(Vector newR2rProfiles) {
    r2rProfiles = newR2rProfiles;
  }
  public Vector getR2rProfiles() {
    return r2rProfiles;
  }
  public void setW2rProfiles(Vector newW2rProfiles) {
    w2rProfiles = newW2rProfiles;
  }
  public Vector getW2rProfiles() {
    return w2rProfiles;
  }
  /**
   * Builds a new Vector on each call in R2R, R2W, W2R order, which differs from the field order.
   * getProfileIdx and getProfileAt both use this same order, so an index from one is valid in the
   * other until any profile list changes.
   */
  public Vector getAllProfiles() {
    Vector allProfiles = new Vector();
    allProfiles.addAll(getR2rProfiles());
    allProfiles.addAll(getR2wProfiles());
    allProfiles.addAll(getW2rProfiles());
    return allProfiles;
  }

  /**
   * Returns the live list for the type; unlike addXLinkProfile, an unknown type code throws here.
   */
  public Vector getXLinkProfiles(short profileType) throws Exception {
    switch(profileType) {
      case 1:
        return r2rProfiles;
      case 2:
        return r2wProfiles;
      case 3:
        return w2rProfiles;
      default:
        throw new Exception("Invalid Profile Type");
    }
  }

  public XLinkProfile getR2RProfileAt(int idx) throws Exception {
    XLinkProfile result = (XLinkProfile)r2rProfiles.elementAt(idx);
    return result;
  }


  public XLinkProfile getW2RProfileAt(int idx) throws Exception {
    XLinkProfile result = (XLinkProfile)w2rProfiles.elementAt(idx);
    return result;
  }



  public XLinkProfile getR2WProfileAt(int idx) throws Exception {
    XLinkProfile result = (XLinkProfile)r2wProfiles.elementAt(idx);
    return result;
  }

  /**
   * Searches all three kinds combined, where ids need not be unique. In the getInstance11 data,
   * ids 1 and 2 exist in every kind, so id 2 yields 1, the index of the second R2R profile.
   */
  public int getProfileIdx(int profileId) throws Exception {
    Vector allProfiles = getAllProfiles();
    for(int i=0; i<allProfiles.size(); i++) {
      KlarfParam kp = (KlarfParam)allProfiles.elementAt(i);
      if(kp.getId()==profileId) return i;
    }
    throw new Exception("No Profile found with ID " + profileId);
  }
  public XLinkProfile getProfileAt(int idx) throws Exception {
    Vector allProfiles = getAllProfiles();
    XLinkProfile result = (XLinkProfile)allProfiles.elementAt(idx);
    return result;
  }
  /**
   * The index points into the list of the given type only, not into the combined list.
   */
  public XLinkProfile getProfileAt(int idx, short profileType)
  throws Exception {
    Vector profiles = getXLinkProfiles(profileType);
    XLinkProfile result = (XLinkProfile)profiles.elementAt(idx);
    return result;
  }
  
  public void setReticleParams(Vector newReticleParams) {
    reticleParams = newReticleParams;
  }
  public Vector getReticleParams() {
    return reticleParams;
  }
  public void setWaferParams(Vector newWaferParams) {
    waferParams = newWaferParams;
  }
  public Vector getWaferParams() {
    return waferParams;
  }
  public void setR2wProfiles(Vector newR2wProfiles) {
    r2wProfiles = newR2wProfiles;
  }
  public Vector getR2wProfiles() {
    return r2wProfiles;
  }

  /**
   * Each loaded Vector replaces the current one, so records added in memory beforehand are
   * dropped; the stepper list is assigned directly because it has no setter. If a loader throws,
   * the lists already replaced stay replaced and sortVectors does not run.
   */
  public void initializeFromDB(Connection c)
  throws Exception {
    setR2rProfiles(XLinkProfile.getAllFromDB(c, (short) 1));
    setR2wProfiles(XLinkProfile.getAllFromDB(c, (short) 2));
    setW2rProfiles(XLinkProfile.getAllFromDB(c, (short) 3));
    setReticleParams(KlarfReticleParam.getAllFromDB(c));
    setWaferParams(KlarfWaferParam.getAllFromDB(c));
    stepperParams = KlarfStepperParam.getAllFromDB(c);
    setCullParams(KlarfCullParam.getAllFromDB(c));
    setDistributionParams(KlarfDistributionParam.getAllFromDB(c));
    setKlarfAutoParams(KlarfAutoParam.getAllFromDB(c));
    sortVectors();
    
  }
  
  /**
   * Collections.sort uses each element's natural ordering, so every element must be Comparable or
   * a ClassCastException is thrown. The sort is stable and is called only from initializeFromDB.
   */
  private void sortVectors() {
    Collections.sort(distributionParams);
    Collections.sort(cullParams);
    Collections.sort(reticleParams);
    Collections.sort(stepperParams);
    Collections.sort(waferParams);
    Collections.sort(r2rProfiles);
    Collections.sort(w2rProfiles);
    Collections.sort(r2wProfiles);
    Collections.sort(klarfAutoParams);
  }
  
  public void setKlarfAutoParams(Vector newKlarfAutoParams) {
    klarfAutoParams = newKlarfAutoParams;
  }
  public Vector getKlarfAutoParams() {
    return klarfAutoParams;
  }
  
} // end of KlarfParamsContainer
