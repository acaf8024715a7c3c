/*
 * Serializable value tying a feature id and name to a module id, all public and set by the
 * constructor.
 */
package com.seltetra.klara.common.objlayerall;

import java.io.Serializable;

public class ModuleFeature implements Serializable
{
  public int moduleId;
  public int featureId;
  public String featureName;

public ModuleFeature( int inmoduleId, int inFeatureID, String inFeatureName)
{
moduleId=inmoduleId;
featureId=inFeatureID;
featureName=inFeatureName;
}

}
