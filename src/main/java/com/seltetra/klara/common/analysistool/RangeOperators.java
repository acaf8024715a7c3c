/*
 * Comparison choices for numeric filters, each a key plus its display symbol; toString returns the
 * symbol, so GTEQL shows as ">=".
 */
package com.seltetra.klara.common.analysistool;

public interface RangeOperators {

	public static final RangeOptions ALL =  new RangeOptions("ALL","All");
	public static final RangeOptions GTEQL =  new RangeOptions("GTEQL",">=");
	public static final RangeOptions LTEQL = new RangeOptions("LTEQL","<=");
	public static final RangeOptions EQL = new RangeOptions("EQL","=");
	public static final RangeOptions BETWEEN = new RangeOptions("BETWEEN","Between");
	
}
