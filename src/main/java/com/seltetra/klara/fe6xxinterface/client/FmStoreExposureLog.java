/*
 * Declares an empty public class with no members.
 */
package com.seltetra.klara.fe6xxinterface.client;

public class FmStoreExposureLog {
}
