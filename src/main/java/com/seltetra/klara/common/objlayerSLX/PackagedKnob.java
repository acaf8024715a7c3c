/*
 * Reads and writes one FlexKnob that may head groups of knobs. Both directions act only for recipe
 * versions 763 and up or 340 to 599; for any other version the constructor reads nothing and
 * leaves flexKnob null. When the knob's type is 8, knob groups follow it, each a KnobGroup filled
 * with FlexKnobs. Their count comes from the stream at exactly version 763 and from the knob's
 * getGroups() otherwise.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

public class PackagedKnob {
  private FlexKnob flexKnob;

  private Vector knobGroups = new Vector();

  private int size;

  private int numGroups;

  public PackagedKnob(DataInputStream dis, int recipeVersion, boolean readImageData,
                      boolean decrypt, CryptoUtil cryptoUtil) throws Exception {
    // Version 500 passes through the 340 to 599 range; version 700 fails both tests, so nothing is
    // read.
    if (recipeVersion >= 763 || (recipeVersion >=340 && recipeVersion <600)) {
      flexKnob = new FlexKnob(dis, recipeVersion, readImageData, decrypt, cryptoUtil);
      if (flexKnob.getFkType() == 8) { // if pointer is a FlexKnob Group

        if (recipeVersion == 763) {
          numGroups = dis.readInt();
        } else {
          numGroups = flexKnob.getGroups();
        }

        // Each group starts with an int knob count and gets a KnobGroup of its own. size keeps the
        // last count.
        for (int g = 0; g < numGroups; g++) {
          KnobGroup knobGroup = new KnobGroup(dis, recipeVersion, readImageData, decrypt, cryptoUtil);
          size = dis.readInt();
          for (int i = 0; i < size; i++) {
            knobGroup.addKnob(new FlexKnob(dis, recipeVersion, readImageData, decrypt, cryptoUtil));
          }
          knobGroups.addElement(knobGroup);
        }
      }
    }
  }

  /**
   * The group count is written only at version 763, the one version whose reader takes it from the
   * stream. Each group then gets its knob count from getAlgoKnobs().size() before it writes
   * itself.
   */
  public void writePackagedKnobToStream(DataOutputStream dos, int recipeVersion) throws Exception {
    if (recipeVersion >= 763 || (recipeVersion >=340 && recipeVersion <600)) {
      flexKnob.writeflexKnobToStream(dos, recipeVersion);
      if (flexKnob.getFkType() == 8) { // if pointer is a FlexKnob Group
        if (recipeVersion == 763) {
          dos.writeInt(numGroups);
        }
        for (int g = 0; g < numGroups; g++) {
          KnobGroup knobGroup = (KnobGroup) knobGroups.elementAt(g);
          dos.writeInt(knobGroup.getAlgoKnobs().size());
          knobGroup.writeKnobGroupToStream(dos, recipeVersion);
        }
      }
    }
  }

  public FlexKnob getFlexKnob() {
    return flexKnob;
  }

  public void setFlexKnob(FlexKnob flexKnob) {
    this.flexKnob = flexKnob;
  }

  public Vector getKnobGroups() {
    return knobGroups;
  }

  public void setKnobGroups(Vector knobGroups) {
    this.knobGroups = knobGroups;
  }

  public int getSize() {
    return size;
  }

  public void setSize(int size) {
    this.size = size;
  }

  public int getNumGroups() {
    return numGroups;
  }

  public void setNumGroups(int numGroups) {
    this.numGroups = numGroups;
  }

  /**
   * getName and getType need flexKnob to be set, either by the stream constructor within the
   * version gate or by setFlexKnob.
   */
  public String getName() {
    return this.flexKnob.getFkName();
  }

  public int getType() {
    return this.flexKnob.getFkType();
  }
}
