/*
 * Fixed set of inspection store statuses, each an EnumElement that pairs a label with a short
 * code. getInstance creates one shared StoreStatus the first time it is called and returns that
 * same object on later calls. initData registers all nine elements with the EnumCollection base.
 * Codes 7 to 10 are not used; DELETED is 11 and SYSTEM is 12.
 */
package com.seltetra.klara.common.objlayerall;

/**
 * Class to store constants (enums) for possible status for the STATUS column in the T_INSPECTIONS table
 */

public class StoreStatus extends EnumCollection
{
  public final static EnumElement NOT_STORED        = new EnumElement("Not Stored", (short)0);
  public final static EnumElement PHASE_1_COMPLETE  = new EnumElement("Phase 1 Completed", (short)1);
  public final static EnumElement PHASE_1_FAILED    = new EnumElement("Phase 1 Failed", (short)2);
  public final static EnumElement PHASE_2_COMPLETE  = new EnumElement("Phase 2 Completed", (short)3);
  public final static EnumElement PHASE_2_FAILED    = new EnumElement("Phase 2 Failed", (short)4);
  public final static EnumElement PHASE_1_ATTEMPTED = new EnumElement("Phase 1 Attempted", (short)5);
  public final static EnumElement PHASE_2_ATTEMPTED = new EnumElement("Phase 2 Attempted", (short)6);
  public final static EnumElement DELETED           = new EnumElement("Deleted", (short)11);
  public final static EnumElement SYSTEM            = new EnumElement("System", (short)12);


  /**
   * Stays null until the first getInstance call.
   */
  private static StoreStatus storeStatus = null;


  /**
   * Get the singleton data.
   *
   * @return StoreStatus
   */
  public static StoreStatus getInstance()
  {
    if (storeStatus == null)
    {
      storeStatus = new StoreStatus();
    }

    return storeStatus;
  }


  /**
   * Loads the static data to the {@link EnumCollection} vector.
   */
  protected void initData()
  {
      // Elements are added in the order 11, 12, 0, 1, 2, 3, 4, 5, 6, which is not the numeric
      // order of their codes.
      super.addEnumElement(DELETED);
      super.addEnumElement(SYSTEM);
      super.addEnumElement(NOT_STORED);
      super.addEnumElement(PHASE_1_COMPLETE);
      super.addEnumElement(PHASE_1_FAILED);
      super.addEnumElement(PHASE_2_COMPLETE);
      super.addEnumElement(PHASE_2_FAILED);
      super.addEnumElement(PHASE_1_ATTEMPTED);
      super.addEnumElement(PHASE_2_ATTEMPTED);
  }
}
