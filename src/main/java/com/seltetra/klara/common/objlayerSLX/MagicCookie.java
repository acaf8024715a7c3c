package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

/**
 * Encapsulates the MagicCookie integers and the validity of various
 * value of the MagicCookie.
 */
public class MagicCookie
    extends DiscreteValues {
  /**
   * A stream's first int is compared with one of these.
   */
  public static final int MAGIC_COOKIE_RECIPE = 1936487011 ; // Recipe
  public static final int MAGIC_COOKIE_INSP_REPORT = 1936484722 ; // InspectionReport
  public static final int MAGIC_COOKIE_RLE = 1382835556 ; // RLE Compressed Data
  public static final int MAGIC_COOKIE_IMAGE = 1936484717 ; // Image
  public static final int MAGIC_COOKIE_DEFECT_LIST = 1936483436 ; // DefectList
  public static final int MAGIC_COOKIE_PIXEL_LIST = 1936486508 ; // PixelList
  public static final int MAGIC_COOKIE_DATE = 1936483444 ; // Date
  public static final int MAGIC_COOKIE_IR_EDIT_LIST = 1232233804 ; // InspectionReport Edit List

  /**
   * The DiscreteValues string holds only the SLRC and SLIR entries, none of the int constants.
   */
  private static String str = new String(" SLRC SLRC"+
					 " SLIR SLIR"
				    );
  public MagicCookie() {
    super(str);
  }
}
