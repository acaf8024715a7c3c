/*
 * Drops SLX recipe, SLX inspection-report, print-filter and XLINK tables and sequences on a
 * Statement the caller supplies, so the caller owns the connection, the transaction and the
 * closing of the Statement. Every drop sits in its own try block. A failure, such as an object
 * that does not exist, is printed with the exception text and the next drop still runs, and none
 * of these methods throws. Oracle refuses to drop a table that another table still references by
 * foreign key unless CASCADE CONSTRAINTS is given, so the order within each method decides which
 * table drops can succeed.
 */
package com.seltetra.klara.common.dbutil;

import java.sql.Statement;

abstract class DBAdminSLXAndXLinkDrops extends DBAdminUpgrades {
	/**
	 * Drops the SLX recipe child tables, mostly each followed at once by its sequence, and
	 * T_SLX_RECIPE last. Several tables have no sequence dropped here, among them
	 * T_SLX_RCP_IA_PRE_SWATH_CAL, T_SLX_RCP_FLEX_KNOB, T_SLX_RCP_ALIGNMENT, T_SLX_RCP_BEHAVIOR and
	 * T_SLX_RCP_ML_DATABASE. On a schema without these objects it prints one error per object and
	 * returns normally.
	 */
	void dropSLXRCPTables(Statement stmt) {

		try {
			// Each block builds its own local dropStatement and catches Exception rather than only
			// SQLException, so even a runtime error from the driver is printed and the following
			// drops still run.
			String dropStatement = "DROP TABLE T_SLX_RCP_TPQ_STRUCT";
			stmt.execute(dropStatement);			
			// The success line prints only when execute returns without throwing. Its boolean
			// result is ignored, because DDL produces no result set and execute returns false.
			System.out.println("dropped T_SLX_RCP_TPQ_STRUCT");
		}catch (Exception err) {
			System.out.println("Error in dropping T_SLX_RCP_TPQ_STRUCT"+err.toString());
		}
		
		try {
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_TPQ_STRUCT";
			stmt.execute(dropStatement);			
			System.out.println("dropped SEQUENCE S_SLX_RCP_TPQ_STRUCT");
		}catch (Exception err) {
			System.out.println("Error in dropping T_SLX_RCP_TPQ_STRUCT"+err.toString());
		}
		
		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_IA_TPQ";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_IA_TPQ");
		}catch (Exception err) {
			System.out.println("Error in dropping T_SLX_RCP_IA_TPQ"+err.toString());
		}
		
		try {
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_IA_TPQ";
			stmt.execute(dropStatement);			
			System.out.println("dropped SEQUENCE S_SLX_RCP_IA_TPQ");
		}catch (Exception err) {
			System.out.println("Error in dropping S_SLX_RCP_IA_TPQ"+err.toString());
		}
		
		
		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_PSC_POINTS";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_PSC_POINTS");
		}catch (Exception err) {
			System.out.println("Error in dropping T_SLX_RCP_PSC_POINTS"+err.toString());
		}
	
		try
		{
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_PSC_POINTS";
			stmt.execute(dropStatement);
			System.out.println("dropped SEQUENCE S_SLX_RCP_PSC_POINTS");
		}catch (Exception err) {
			System.out.println("Error in dropping S_SLX_RCP_PSC_POINTS"+err.toString());
		}

		// Only the table is dropped here, with no sequence. The sense-region group that follows
		// drops the count table and its sequence before the per-region table.
		try
		{
			String dropStatement = "DROP TABLE T_SLX_RCP_IA_PRE_SWATH_CAL";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_IA_PRE_SWATH_CAL");
		} 
		catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_IA_PRE_SWATH_CAL" + err.toString());
		}

		try
		{
			String dropStatement = "DROP TABLE T_SLX_RCP_NUM_SENSE_REGIONS";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_NUM_SENSE_REGIONS");
		} 
		catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_NUM_SENSE_REGIONS" + err.toString());
		}
	
		try
		{
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_NUM_SENSE_REGIONS";
			stmt.execute(dropStatement);
			System.out.println("dropped SEQUENCE S_SLX_RCP_NUM_SENSE_REGIONS");
		}
		catch (Exception err)
		{
			System.out.println("Error in dropping S_SLX_RCP_NUM_SENSE_REGIONS" + err.toString());
		}
		
		// T_SLX_RCP_IA_SENSE_REGION goes after T_SLX_RCP_NUM_SENSE_REGIONS. If that table still
		// existed and referenced this one by foreign key, this drop would fail and only print its
		// error.
		try
		{
			String dropStatement = "DROP TABLE T_SLX_RCP_IA_SENSE_REGION";
			stmt.execute(dropStatement);
			System.out.println("dropped T_SLX_RCP_IA_SENSE_REGION");
		} 
		catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_IA_SENSE_REGION" + err.toString());
		}
	
		
		try
		{
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_IA_SENSE_REGION";
			stmt.execute(dropStatement);
			System.out.println("dropped SEQUENCE S_SLX_RCP_IA_SENSE_REGION");
		}
		catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_IA_SENSE_REGION" + err.toString());
		}
		
		try
		{
			String dropStatement = "DROP TABLE T_SLX_RCP_SLC_POINTS";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_SLC_POINTS");
		} 
		catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_SLC_POINTS" + err.toString());
		}
	
		try
		{
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_SLC_POINTS";
			stmt.execute(dropStatement);
			System.out.println("dropped SEQUENCE S_SLX_RCP_SLC_POINTS");
		}
		catch (Exception err)
		{
			System.out.println("Error in dropping S_SLX_RCP_SLC_POINTS" + err.toString());
		}
		
		try
		{
			String dropStatement = "DROP TABLE T_SLX_RCP_IA_STARLIGHT_CAL";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_IA_STARLIGHT_CAL");
		} 
		catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_IA_STARLIGHT_CAL" + err.toString());
		}

		try
		{
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_IA_STARLIGHT_CAL";
			stmt.execute(dropStatement);
			System.out.println("dropped S_SLX_RCP_IA_STARLIGHT_CAL");
		} 
		catch (Exception err)
		{
			System.out.println("Error in dropping S_SLX_RCP_IA_STARLIGHT_CAL" + err.toString());
		}

		// T_SLX_RCP_FLEX_KNOB is dropped with no sequence, while the sensitivity table after it is
		// dropped together with its sequence.
		try
		{
			String dropStatement = "DROP TABLE T_SLX_RCP_FLEX_KNOB";
			stmt.execute(dropStatement);
			System.out.println("dropped T_SLX_RCP_FLEX_KNOB");
		} 
		catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_FLEX_KNOB" + err.toString());
		}
		
		try
		{
			String dropStatement = "DROP TABLE T_SLX_RCP_IA_SENSITIVITY";
			stmt.execute(dropStatement);
			System.out.println("dropped T_SLX_RCP_IA_SENSITIVITY");
		} catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_IA_SENSITIVITY" + err.toString());
		}

		try
		{
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_IA_SENSITIVITY";
			stmt.execute(dropStatement);
			System.out.println("dropped S_SLX_RCP_IA_SENSITIVITY");
		} catch (Exception err)
		{
			System.out.println("Error in dropping S_SLX_RCP_IA_SENSITIVITY" + err.toString());
		}
		
	
		
		
		// The two _OLD tables are dropped before the current light-calibration tables
		// T_SLX_RCP_LC_POINTS, T_SLX_RCP_LC_BEAM and T_SLX_RCP_IA_LIGHTCAL, and no sequences are
		// dropped for them.
		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_LC_PTS_OLD";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_LC_PTS_OLD");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_LC_PTS_OLD"+err.toString());
		}


		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_LIGHTCAL_OLD";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_LIGHTCAL_OLD");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_LIGHTCAL_OLD"+err.toString());
		}


		
		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_LC_POINTS";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_LC_POINTS");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_LC_POINTS"+err.toString());
		}


		try {
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_LC_POINTS";
			stmt.execute(dropStatement);			
			System.out.println("dropped SEQUENCE S_SLX_RCP_LC_POINTS");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_LC_POINTS"+err.toString());
		}


		// T_SLX_RCP_LC_POINTS and T_SLX_RCP_LC_BEAM go before T_SLX_RCP_IA_LIGHTCAL. Had either
		// one failed to drop while it referenced IA_LIGHTCAL, the IA_LIGHTCAL drop would be
		// refused as well, and only its error would be printed.
		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_LC_BEAM";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_LC_BEAM");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_LC_BEAM"+err.toString());
		}

		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_IA_LIGHTCAL";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_IA_LIGHTCAL");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_IA_LIGHTCAL"+err.toString());
		}


		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_IA_DIE_POINTS";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_IA_DIE_POINTS");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_IA_DIE_POINTS"+err.toString());
		}


		try {
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_IA_DIE_POINTS";
			stmt.execute(dropStatement);			
			System.out.println("dropped SEQUENCE S_SLX_RCP_IA_DIE_POINTS");
		}catch (Exception err)
		{
			System.out.println("Error in dropping S_SLX_RCP_IA_DIE_POINTS"+err.toString());
		}


		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_IA_DROPOUTS";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_IA_DROPOUTS");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_IA_DROPOUTS"+err.toString());
		}


		try {
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_IA_DROPOUTS";
			stmt.execute(dropStatement);			
			System.out.println("dropped SEQUENCE S_SLX_RCP_IA_DROPOUTS");
		}catch (Exception err)
		{
			System.out.println("Error in dropping S_SLX_RCP_IA_DROPOUTS"+err.toString());
		}


		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_IA_ALGORITHMS";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_IA_ALGORITHMS");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_IA_ALGORITHMS"+err.toString());
		}


		try {
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_IA_ALGORITHMS";
			stmt.execute(dropStatement);			
			System.out.println("dropped SEQUENCE S_SLX_RCP_IA_ALGORITHMS");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_IA_ALGORITHMS"+err.toString());
		}


		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_IA_POINTS";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_IA_POINTS");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_IA_POINTS"+err.toString());
		}


		try {
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_IA_POINTS";
			stmt.execute(dropStatement);			
			System.out.println("dropped SEQUENCE S_SLX_RCP_IA_POINTS");
		}catch (Exception err)
		{
			System.out.println("Error in dropping S_SLX_RCP_IA_POINTS"+err.toString());
		}


		// T_SLX_RCP_INSPECT_AREA comes after all the T_SLX_RCP_IA_ tables above, so any of them
		// that reference it are already gone when this drop runs.
		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_INSPECT_AREA";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_INSPECT_AREA");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_INSPECT_AREA"+err.toString());
		}


		try {
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_INSPECT_AREA";
			stmt.execute(dropStatement);			
			System.out.println("dropped SEQUENCE S_SLX_RCP_INSPECT_AREA");
		}catch (Exception err)
		{
			System.out.println("Error in dropping S_SLX_RCP_INSPECT_AREA"+err.toString());
		}


		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_ACQ_DESCR";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_ACQ_DESCR");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_ACQ_DESCR"+err.toString());
		}


		try {
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_ACQ_DESCR";
			stmt.execute(dropStatement);			
			System.out.println("dropped SEQUENCE S_SLX_RCP_ACQ_DESCR");
		}catch (Exception err)
		{
			System.out.println("Error in dropping S_SLX_RCP_ACQ_DESCR"+err.toString());
		}


		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_ALIGN_POINT";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_ALIGN_POINT");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_ALIGN_POINT"+err.toString());
		}


		try {
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_ALIGN_POINT";
			stmt.execute(dropStatement);			
			System.out.println("dropped SEQUENCE S_SLX_RCP_ALIGN_POINT");
		}catch (Exception err)
		{
			System.out.println("Error in dropping S_SLX_RCP_ALIGN_POINT"+err.toString());
		}


		// T_SLX_RCP_ALIGNMENT is dropped after T_SLX_RCP_ALIGN_POINT and its sequence. Neither
		// this table nor T_SLX_RCP_BEHAVIOR below has a sequence dropped here.
		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_ALIGNMENT";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_ALIGNMENT");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_ALIGNMENT"+err.toString());
		}


		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_BEHAVIOR";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_BEHAVIOR");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_BEHAVIOR"+err.toString());
		}
		
		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_ML_DATABASE";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_ML_DATABASE");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_ML_DATABASE"+err.toString());
		}
		
		// T_SLX_RCP_ML_ALGORITHM is dropped after T_SLX_RCP_ML_DATABASE, and it is the only one of
		// the two whose sequence is dropped.
		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_ML_ALGORITHM";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_ML_ALGORITHM");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_ML_ALGORITHM"+err.toString());
		}

		try
		{
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_ML_ALGORITHM";
			stmt.execute(dropStatement);			
			System.out.println("dropped SEQUENCE S_SLX_RCP_ML_ALGORITHM");
		}catch (Exception err)
		{
			System.out.println("Error in dropping S_SLX_RCP_ML_ALGORITHM"+err.toString());
		}
		
		
		



		// slx recipe (parent table, dropped last)
		try {
			// Any child table above whose drop failed and that still references T_SLX_RECIPE by
			// foreign key makes this drop fail too. The error is printed and the method returns
			// normally.
			String dropStatement = "DROP TABLE T_SLX_RECIPE";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RECIPE");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RECIPE"+err.toString());
		}
	}
	
	/**
	 * Drops only T_SLX_RCP_PRINT_FILTER on the caller's Statement and prints any error instead of
	 * throwing. dropSLXRCPTables does not include this table, and no sequence is dropped here.
	 */
	public void dropTScanTables(Statement stmt) {

		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_PRINT_FILTER";
			stmt.execute(dropStatement);			
			System.out.println("dropped " + " T_SLX_RCP_PRINT_FILTER");
		}catch (Exception err)
		{
			System.out.println("Error in dropping  T_SLX_RCP_PRINT_FILTER" + err.toString());	
		}



	}
	
	/**
	 * Drops the XLINK tables entity by entity. For stepper, reticle, cull and wafer the sequence
	 * goes before its table; for distribution and profile the table goes first. Because each drop
	 * has its own try block, both orders end in the same state when all drops succeed.
	 * T_XLINK_DISTRIBUTION_ITEM is dropped before T_XLINK_DISTRIBUTION, the order that a foreign
	 * key from items to distributions would require.
	 */
	public void dropXLINKTables(Statement stmt) {

		// stepper
		try {
			String dropStatement = "DROP SEQUENCE S_XLINK_STEPPER";
			stmt.execute(dropStatement);			
			System.out.println("dropped " + " S_XLINK_STEPPER");
		}catch (Exception err)
		{
			System.out.println("Error in dropping  S_XLINK_STEPPER" + err.toString());	
		}
		try {
			String dropStatement = "DROP TABLE T_XLINK_STEPPER";
			stmt.execute(dropStatement);			
			System.out.println("dropped " + " T_XLINK_STEPPER");
		}catch (Exception err)
		{
			System.out.println("Error in dropping  T_XLINK_STEPPER" + err.toString());	
		}

		// reticle
		try {
			String dropStatement = "DROP SEQUENCE S_XLINK_RETICLE";
			stmt.execute(dropStatement);			
			System.out.println("dropped " + " S_XLINK_RETICLE");
		}catch (Exception err)
		{
			System.out.println("Error in dropping  S_XLINK_RETICLE" + err.toString());	
		}
		try {
			String dropStatement = "DROP TABLE T_XLINK_RETICLE";
			stmt.execute(dropStatement);			
			System.out.println("dropped " + " T_XLINK_RETICLE");
		}catch (Exception err)
		{
			System.out.println("Error in dropping  T_XLINK_RETICLE" + err.toString());	
		}

        // distribution items
		try {
			// No sequence is dropped for the item table; S_XLINK_DISTRIBUTION below goes after the
			// distribution table itself.
			String dropStatement = "DROP TABLE T_XLINK_DISTRIBUTION_ITEM";
			stmt.execute(dropStatement);			
			System.out.println("dropped " + " T_XLINK_DISTRIBUTION_ITEM");
		}catch (Exception err)
		{
			System.out.println("Error in dropping  T_XLINK_DISTRIBUTION_ITEM" + err.toString());	
		}
       
		// distribution
		try {
			String dropStatement = "DROP TABLE T_XLINK_DISTRIBUTION";
			stmt.execute(dropStatement);			
			System.out.println("dropped " + " T_XLINK_DISTRIBUTION");
		}catch (Exception err)
		{
			System.out.println("Error in dropping  T_XLINK_DISTRIBUTION" + err.toString());	
		}
		
		try {
			String dropStatement = "DROP SEQUENCE S_XLINK_DISTRIBUTION";
			stmt.execute(dropStatement);			
			System.out.println("dropped " + " S_XLINK_DISTRIBUTION");
		}catch (Exception err)
		{
			System.out.println("Error in dropping  S_XLINK_DISTRIBUTION" + err.toString());	
		}

		// cull
		try {
			String dropStatement = "DROP SEQUENCE S_XLINK_CULL";
			stmt.execute(dropStatement);			
			System.out.println("dropped " + " S_XLINK_CULL");
		}catch (Exception err)
		{
			System.out.println("Error in dropping  S_XLINK_CULL" + err.toString());	
		}
		try {
			String dropStatement = "DROP TABLE T_XLINK_CULL";
			stmt.execute(dropStatement);			
			System.out.println("dropped " + " T_XLINK_CULL");
		}catch (Exception err)
		{
			System.out.println("Error in dropping  T_XLINK_CULL" + err.toString());	
		}

		//wafer
		try {
			String dropStatement = "DROP SEQUENCE S_XLINK_WAFER";
			stmt.execute(dropStatement);			
			System.out.println("dropped " + " S_XLINK_WAFER");
		}catch (Exception err)
		{
			System.out.println("Error in dropping  S_XLINK_WAFER" + err.toString());	
		}
		try {
			String dropStatement = "DROP TABLE T_XLINK_WAFER";
			stmt.execute(dropStatement);			
			System.out.println("dropped " + " T_XLINK_WAFER");
		}catch (Exception err)
		{
			System.out.println("Error in dropping  T_XLINK_WAFER" + err.toString());	
		}

		// profile
		try {
			String dropStatement = "DROP TABLE T_XLINK_PROFILE";
			stmt.execute(dropStatement);			
			System.out.println("dropped " + " T_XLINK_PROFILE");
		}catch (Exception err)
		{
			System.out.println("Error in dropping  T_XLINK_PROFILE" + err.toString());	
		}
		try {
			String dropStatement = "DROP SEQUENCE S_XLINK_PROFILE";
			stmt.execute(dropStatement);			
			System.out.println("dropped " + " S_XLINK_PROFILE");
		}catch (Exception err)
		{
			System.out.println("Error in dropping  S_XLINK_PROFILE" + err.toString());	
		}

	}
	
	

	/**
	 * Drops the SLX inspection-report tables: the defect table, then the defect list with its
	 * sequence, the class strings with their sequence, the inspection type, the auto defect type
	 * with its sequence, and T_SLX_IR last. T_SLX_IR_INSPECTION_TYPE has no sequence dropped here.
	 * Errors are printed per object and never thrown, so a failed child drop shows up only as
	 * printed output.
	 */
	void dropSLXIRTables(Statement stmt)
	{
		// dependent tables first
				                                     			
		// defect
		try
		{
			String dropStatement = "DROP TABLE T_SLX_IR_DEFECT";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_IR_DEFECT");
		}
		catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_IR_DEFECT " + err.toString());
		}
	   
		// defect list
		try
	   {
			// The defect list goes after T_SLX_IR_DEFECT, so a defect table that references the
			// list by foreign key would already be gone and could not block this drop.
			String dropStatement = "DROP TABLE T_SLX_IR_DEFECT_LIST";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_IR_DEFECT_LIST");
	   }
		catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_IR_DEFECT_LIST " + err.toString());
		}
	 
		try
	   {
			String dropStatement = "DROP SEQUENCE S_SLX_IR_DEFECT_LIST";
			stmt.execute(dropStatement);			
			System.out.println("dropped SEQUENCE S_SLX_IR_DEFECT_LIST");
	   }
		catch (Exception err)
		{
			System.out.println("Error in dropping S_SLX_IR_DEFECT_LIST " + err.toString());
		}
		


		// class string
		try
		{
			String dropStatement = "DROP TABLE T_SLX_IR_CLASS_STRINGS";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_IR_CLASS_STRINGS");
		}
		catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_IR_CLASS_STRINGS" + err.toString());
		}
		
		try
		{
			String dropStatement = "DROP SEQUENCE S_SLX_IR_CLASS_STRINGS";
			stmt.execute(dropStatement);			
			System.out.println("dropped SEQUENCE S_SLX_IR_CLASS_STRINGS");
		}
		catch (Exception err)
		{
			System.out.println("Error in dropping S_SLX_IR_CLASS_STRINGS" + err.toString());
		}

		// inspection type
		try
		{
			String dropStatement = "DROP TABLE T_SLX_IR_INSPECTION_TYPE";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_IR_INSPECTION_TYPE");
		}
		catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_IR_INSPECTION_TYPE" + err.toString());
		}
		
		// auto defect type
		try
		{
			String dropStatement = "DROP TABLE T_SLX_IR_AUTO_DEFECT_TYPE";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_IR_AUTO_DEFECT_TYPE");
		}
		catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_IR_AUTO_DEFECT_TYPE" + err.toString());
		}
		
		try
		{
			String dropStatement = "DROP SEQUENCE S_SLX_IR_AUTO_DEFECT_TYPE";
			stmt.execute(dropStatement);			
			System.out.println("dropped SEQUENCE S_SLX_IR_AUTO_DEFECT_TYPE");
		}
		catch (Exception err)
		{
			System.out.println("Error in dropping S_SLX_IR_AUTO_DEFECT_TYPE" + err.toString());
		}

		// slx_ir (parent table)
		try
		{
			// Runs even when earlier drops failed. Oracle rejects it only if some remaining table
			// still references T_SLX_IR by foreign key, and in that case the error is printed and
			// the method returns normally.
			String dropStatement = "DROP TABLE T_SLX_IR";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_IR");
		}
		catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_IR " + err.toString());
		}
	}

//**********************************************************************
}
