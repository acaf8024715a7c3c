package com.seltetra.klara.common.objlayerSLX;

/**
 * Has no members, so an instance carries no state and no codes.
 */
public class KT9XSLMode {

} //class KT9XSLMode
