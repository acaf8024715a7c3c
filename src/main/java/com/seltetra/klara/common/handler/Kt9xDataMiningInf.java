package com.seltetra.klara.common.handler;

/**
 * Kt9xDataMiningInf - a simple interface for data mining functions.
 */
public interface Kt9xDataMiningInf {

/**
 * Mines the inspection report data for the given id.
 */
  public void mineIRData(int id);

}
