package com.seltetra.klara.common.ktutil;

import java.io.Serializable;

/** Class to embody all the AUTO profile keys that are to be used
  * for the autoprofile feature 
  **/

public class AutoProfileUtil 
                  implements Serializable {
       
    /**
     * Only constants live here; the class holds no state.
     */
    public static final String AUTO_XLINK_AUTO_PROFILE = "AUTO_XLINK_AUTO_PROFILE";           
    public static final String AUTO_XML_AUTO_PROFILE = "AUTO_XML_AUTO_PROFILE";           
    public static final int    AUTO_XML_AUTO_PROFILE_KEY = 5;           

}
