/*
 * Defines short integer ids for image types and offers three ways to use them. The constructor
 * hands a space-separated string of names and numbers to the DiscreteValues superclass. It then
 * fills a per-instance StringIntHashHelper with name and id pairs for the plane and pass ids, and
 * getImageId and getImageName query that table in either direction. swapDefectImages is a fixed
 * switch that turns a Test id into its Ref partner and back, returning -1 when an id has no
 * partner. Nothing derives the constants, the list string, the table entries or the switch cases
 * from one another, so adding an id means editing each of them that should know about it.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;
import com.seltetra.klara.common.ktutil.StringIntHashHelper;

import java.io.Serializable;

/**
 *	  <p> The ImageType holds the DiscreteValue table </p>
 *	
 */
public class ImageType extends DiscreteValues implements Serializable {

    /**
     * Built per instance, so each ImageType owns its own name/value table, apart from the
     * DiscreteValues data held by the superclass.
     */
    private StringIntHashHelper imageTypeHashTable = new StringIntHashHelper();

    /**
     * Order matters here. The superclass is built from the static list first, then the
     * imageTypeHashTable initializer runs, and only then is the table filled. So the table holds
     * only the plane and pass ids 400 to 531, while the whole list goes to DiscreteValues.
     */
    public ImageType() {
	// imageTypeList must stay static. An argument to super() cannot read instance fields, and the
	// static string is already set when the class is initialized, before any constructor runs.
	super(imageTypeList); //send imagetypelist to discrete values obj
	// This runs after super() has returned and after the field initializer has created the table,
	// so put has a table to write into. The method is public and not final, so a subclass that
	// overrides it would have its override called here, before that subclass's own field
	// initializers run.
	initializeImageTypeHashTable();
    }
    
    //build a symbol table to hold all the image Name - Value pairs.
    
    public void initializeImageTypeHashTable() {
	// Each key string must spell the constant's own name, so getImageId("X") returns X and
	// getImageName(X) returns "X". Every id appears here once, which keeps the lookup by id
	// unambiguous.
	imageTypeHashTable.put("InspRefTransmittedPlane0Pass0",		InspRefTransmittedPlane0Pass0); 
	// This first group covers 400 to 407. Entries alternate Transmitted and Reflected, so each
	// line's value is one above the value on the line before it.
	imageTypeHashTable.put("InspRefReflectedPlane0Pass0",		InspRefReflectedPlane0Pass0);
	imageTypeHashTable.put("InspRefTransmittedPlane0Pass1",		InspRefTransmittedPlane0Pass1); 
	imageTypeHashTable.put("InspRefReflectedPlane0Pass1",		InspRefReflectedPlane0Pass1);
	// Plane1 entries begin at base plus 4, here 404, so the group's last entry,
	// InspRefReflectedPlane1Pass1, is 400 + 4 + 2 + 1 = 407.
	imageTypeHashTable.put("InspRefTransmittedPlane1Pass0",		InspRefTransmittedPlane1Pass0); 
	imageTypeHashTable.put("InspRefReflectedPlane1Pass0",		InspRefReflectedPlane1Pass0);
	imageTypeHashTable.put("InspRefTransmittedPlane1Pass1",		InspRefTransmittedPlane1Pass1); 
	imageTypeHashTable.put("InspRefReflectedPlane1Pass1",		InspRefReflectedPlane1Pass1);

	// The second group covers 408 to 415. The group ids in the 200s do not predict these bases:
	// InspRef is 200 with base 400, and InspRefProc is 202 with base 408. A base must therefore be
	// read from its constant, not computed from the group id.
	imageTypeHashTable.put("InspRefProcTransmittedPlane0Pass0",	InspRefProcTransmittedPlane0Pass0); 
	imageTypeHashTable.put("InspRefProcReflectedPlane0Pass0",	InspRefProcReflectedPlane0Pass0);
	imageTypeHashTable.put("InspRefProcTransmittedPlane0Pass1",	InspRefProcTransmittedPlane0Pass1); 
	imageTypeHashTable.put("InspRefProcReflectedPlane0Pass1",	InspRefProcReflectedPlane0Pass1);
	imageTypeHashTable.put("InspRefProcTransmittedPlane1Pass0",	InspRefProcTransmittedPlane1Pass0); 
	imageTypeHashTable.put("InspRefProcReflectedPlane1Pass0",	InspRefProcReflectedPlane1Pass0);
	imageTypeHashTable.put("InspRefProcTransmittedPlane1Pass1",	InspRefProcTransmittedPlane1Pass1); 
	imageTypeHashTable.put("InspRefProcReflectedPlane1Pass1",	InspRefProcReflectedPlane1Pass1);

	// This group covers 416 to 423. A Test plane id here is its InspRef counterpart plus 16, for
	// example 419 against 403, because the InspRefProc group sits between them.
	imageTypeHashTable.put("InspTestTransmittedPlane0Pass0",InspTestTransmittedPlane0Pass0); 
	imageTypeHashTable.put("InspTestReflectedPlane0Pass0",		InspTestReflectedPlane0Pass0);
	imageTypeHashTable.put("InspTestTransmittedPlane0Pass1",InspTestTransmittedPlane0Pass1); 
	imageTypeHashTable.put("InspTestReflectedPlane0Pass1",		InspTestReflectedPlane0Pass1);
	imageTypeHashTable.put("InspTestTransmittedPlane1Pass0",InspTestTransmittedPlane1Pass0); 
	imageTypeHashTable.put("InspTestReflectedPlane1Pass0",		InspTestReflectedPlane1Pass0);
	imageTypeHashTable.put("InspTestTransmittedPlane1Pass1",InspTestTransmittedPlane1Pass1); 
	imageTypeHashTable.put("InspTestReflectedPlane1Pass1",		InspTestReflectedPlane1Pass1);

	// This group covers 424 to 431. Each InspTestProc plane id is its InspRefProc counterpart plus
	// 16, for example 424 against 408.
	imageTypeHashTable.put("InspTestProcTransmittedPlane0Pass0",InspTestProcTransmittedPlane0Pass0); 
	imageTypeHashTable.put("InspTestProcReflectedPlane0Pass0",	InspTestProcReflectedPlane0Pass0);
	imageTypeHashTable.put("InspTestProcTransmittedPlane0Pass1",InspTestProcTransmittedPlane0Pass1); 
	imageTypeHashTable.put("InspTestProcReflectedPlane0Pass1",	InspTestProcReflectedPlane0Pass1);
	imageTypeHashTable.put("InspTestProcTransmittedPlane1Pass0",InspTestProcTransmittedPlane1Pass0); 
	imageTypeHashTable.put("InspTestProcReflectedPlane1Pass0",	InspTestProcReflectedPlane1Pass0);
	imageTypeHashTable.put("InspTestProcTransmittedPlane1Pass1",InspTestProcTransmittedPlane1Pass1); 
	imageTypeHashTable.put("InspTestProcReflectedPlane1Pass1",	InspTestProcReflectedPlane1Pass1);

	// This group covers 432 to 439, and from here the names carry the CC prefix. The values carry
	// on from 431 without a gap.
	imageTypeHashTable.put("InspCCRefProcTransmittedPlane0Pass0",	InspCCRefProcTransmittedPlane0Pass0); 
	imageTypeHashTable.put("InspCCRefProcReflectedPlane0Pass0",		InspCCRefProcReflectedPlane0Pass0);
	imageTypeHashTable.put("InspCCRefProcTransmittedPlane0Pass1",	InspCCRefProcTransmittedPlane0Pass1); 
	imageTypeHashTable.put("InspCCRefProcReflectedPlane0Pass1",		InspCCRefProcReflectedPlane0Pass1);
	imageTypeHashTable.put("InspCCRefProcTransmittedPlane1Pass0",	InspCCRefProcTransmittedPlane1Pass0); 
	imageTypeHashTable.put("InspCCRefProcReflectedPlane1Pass0",		InspCCRefProcReflectedPlane1Pass0);
	imageTypeHashTable.put("InspCCRefProcTransmittedPlane1Pass1",	InspCCRefProcTransmittedPlane1Pass1); 
	imageTypeHashTable.put("InspCCRefProcReflectedPlane1Pass1",		InspCCRefProcReflectedPlane1Pass1);

	// This group covers 440 to 447. Like the constants, the table has no entry for 448 to 451, so
	// the next line's value is 452.
	imageTypeHashTable.put("InspCCTestProcTransmittedPlane0Pass0",	InspCCTestProcTransmittedPlane0Pass0); 
	imageTypeHashTable.put("InspCCTestProcReflectedPlane0Pass0",	InspCCTestProcReflectedPlane0Pass0);
	imageTypeHashTable.put("InspCCTestProcTransmittedPlane0Pass1",	InspCCTestProcTransmittedPlane0Pass1); 
	imageTypeHashTable.put("InspCCTestProcReflectedPlane0Pass1",	InspCCTestProcReflectedPlane0Pass1);
	imageTypeHashTable.put("InspCCTestProcTransmittedPlane1Pass0",	InspCCTestProcTransmittedPlane1Pass0); 
	imageTypeHashTable.put("InspCCTestProcReflectedPlane1Pass0",	InspCCTestProcReflectedPlane1Pass0);
	imageTypeHashTable.put("InspCCTestProcTransmittedPlane1Pass1",	InspCCTestProcTransmittedPlane1Pass1); 
	imageTypeHashTable.put("InspCCTestProcReflectedPlane1Pass1",	InspCCTestProcReflectedPlane1Pass1);

	// This group covers 452 to 459. Offsets inside the group are unchanged, so
	// InspCCRefProcRefDieReflectedPlane0Pass1 is 452 + 0 + 2 + 1 = 455.
	imageTypeHashTable.put("InspCCRefProcRefDieTransmittedPlane0Pass0",InspCCRefProcRefDieTransmittedPlane0Pass0); 
	imageTypeHashTable.put("InspCCRefProcRefDieReflectedPlane0Pass0",	InspCCRefProcRefDieReflectedPlane0Pass0);
	imageTypeHashTable.put("InspCCRefProcRefDieTransmittedPlane0Pass1",InspCCRefProcRefDieTransmittedPlane0Pass1); 
	imageTypeHashTable.put("InspCCRefProcRefDieReflectedPlane0Pass1",	InspCCRefProcRefDieReflectedPlane0Pass1);
	imageTypeHashTable.put("InspCCRefProcRefDieTransmittedPlane1Pass0",InspCCRefProcRefDieTransmittedPlane1Pass0); 
	imageTypeHashTable.put("InspCCRefProcRefDieReflectedPlane1Pass0",	InspCCRefProcRefDieReflectedPlane1Pass0);
	imageTypeHashTable.put("InspCCRefProcRefDieTransmittedPlane1Pass1",InspCCRefProcRefDieTransmittedPlane1Pass1); 
	imageTypeHashTable.put("InspCCRefProcRefDieReflectedPlane1Pass1",	InspCCRefProcRefDieReflectedPlane1Pass1);

	// This group covers 460 to 467. Each CCTestProcRefDie id is its CCRefProcRefDie counterpart
	// plus 8, for example 466 against 458.
	imageTypeHashTable.put("InspCCTestProcRefDieTransmittedPlane0Pass0",InspCCTestProcRefDieTransmittedPlane0Pass0); 
	imageTypeHashTable.put("InspCCTestProcRefDieReflectedPlane0Pass0",	InspCCTestProcRefDieReflectedPlane0Pass0);
	imageTypeHashTable.put("InspCCTestProcRefDieTransmittedPlane0Pass1",InspCCTestProcRefDieTransmittedPlane0Pass1); 
	imageTypeHashTable.put("InspCCTestProcRefDieReflectedPlane0Pass1",	InspCCTestProcRefDieReflectedPlane0Pass1);
	imageTypeHashTable.put("InspCCTestProcRefDieTransmittedPlane1Pass0",InspCCTestProcRefDieTransmittedPlane1Pass0); 
	imageTypeHashTable.put("InspCCTestProcRefDieReflectedPlane1Pass0",	InspCCTestProcRefDieReflectedPlane1Pass0);
	imageTypeHashTable.put("InspCCTestProcRefDieTransmittedPlane1Pass1",InspCCTestProcRefDieTransmittedPlane1Pass1); 
	imageTypeHashTable.put("InspCCTestProcRefDieReflectedPlane1Pass1",	InspCCTestProcRefDieReflectedPlane1Pass1);

	// This group covers 468 to 475. The Ref plane group takes the lower block here, even though
	// the group constant InspCompCCRefProc (225) is one above InspCompCCTestProc (224).
	imageTypeHashTable.put("InspCompCCRefProcTransmittedPlane0Pass0",InspCompCCRefProcTransmittedPlane0Pass0); 
	imageTypeHashTable.put("InspCompCCRefProcReflectedPlane0Pass0",	InspCompCCRefProcReflectedPlane0Pass0);
	imageTypeHashTable.put("InspCompCCRefProcTransmittedPlane0Pass1",InspCompCCRefProcTransmittedPlane0Pass1); 
	imageTypeHashTable.put("InspCompCCRefProcReflectedPlane0Pass1",	InspCompCCRefProcReflectedPlane0Pass1);
	imageTypeHashTable.put("InspCompCCRefProcTransmittedPlane1Pass0",InspCompCCRefProcTransmittedPlane1Pass0); 
	imageTypeHashTable.put("InspCompCCRefProcReflectedPlane1Pass0",	InspCompCCRefProcReflectedPlane1Pass0);
	imageTypeHashTable.put("InspCompCCRefProcTransmittedPlane1Pass1",InspCompCCRefProcTransmittedPlane1Pass1); 
	imageTypeHashTable.put("InspCompCCRefProcReflectedPlane1Pass1",	InspCompCCRefProcReflectedPlane1Pass1);

	// This group covers 476 to 483. Each CompCC Test plane id is its Ref counterpart plus 8, for
	// example 477 against 469.
	imageTypeHashTable.put("InspCompCCTestProcTransmittedPlane0Pass0",InspCompCCTestProcTransmittedPlane0Pass0); 
	imageTypeHashTable.put("InspCompCCTestProcReflectedPlane0Pass0",InspCompCCTestProcReflectedPlane0Pass0);
	imageTypeHashTable.put("InspCompCCTestProcTransmittedPlane0Pass1",InspCompCCTestProcTransmittedPlane0Pass1); 
	imageTypeHashTable.put("InspCompCCTestProcReflectedPlane0Pass1",InspCompCCTestProcReflectedPlane0Pass1);
	imageTypeHashTable.put("InspCompCCTestProcTransmittedPlane1Pass0",InspCompCCTestProcTransmittedPlane1Pass0); 
	imageTypeHashTable.put("InspCompCCTestProcReflectedPlane1Pass0",InspCompCCTestProcReflectedPlane1Pass0);
	imageTypeHashTable.put("InspCompCCTestProcTransmittedPlane1Pass1",InspCompCCTestProcTransmittedPlane1Pass1); 
	imageTypeHashTable.put("InspCompCCTestProcReflectedPlane1Pass1",InspCompCCTestProcReflectedPlane1Pass1);

	// This group covers 484 to 491. The three Litho groups follow the order of their group ids
	// 226, 227 and 228, with bases 484, 492 and 500.
	imageTypeHashTable.put("InspLithoRefProcTransmittedPlane0Pass0",InspLithoRefProcTransmittedPlane0Pass0); 
	imageTypeHashTable.put("InspLithoRefProcReflectedPlane0Pass0",InspLithoRefProcReflectedPlane0Pass0);
	imageTypeHashTable.put("InspLithoRefProcTransmittedPlane0Pass1",InspLithoRefProcTransmittedPlane0Pass1); 
	imageTypeHashTable.put("InspLithoRefProcReflectedPlane0Pass1",InspLithoRefProcReflectedPlane0Pass1);
	imageTypeHashTable.put("InspLithoRefProcTransmittedPlane1Pass0",InspLithoRefProcTransmittedPlane1Pass0); 
	imageTypeHashTable.put("InspLithoRefProcReflectedPlane1Pass0",InspLithoRefProcReflectedPlane1Pass0);
	imageTypeHashTable.put("InspLithoRefProcTransmittedPlane1Pass1",InspLithoRefProcTransmittedPlane1Pass1); 
	imageTypeHashTable.put("InspLithoRefProcReflectedPlane1Pass1",InspLithoRefProcReflectedPlane1Pass1);

	// This group covers 492 to 499. Each LithoTestProc id is its LithoRefProc counterpart plus 8,
	// for example 497 against 489.
	imageTypeHashTable.put("InspLithoTestProcTransmittedPlane0Pass0",InspLithoTestProcTransmittedPlane0Pass0); 
	imageTypeHashTable.put("InspLithoTestProcReflectedPlane0Pass0",InspLithoTestProcReflectedPlane0Pass0);
	imageTypeHashTable.put("InspLithoTestProcTransmittedPlane0Pass1",InspLithoTestProcTransmittedPlane0Pass1); 
	imageTypeHashTable.put("InspLithoTestProcReflectedPlane0Pass1",InspLithoTestProcReflectedPlane0Pass1);
	imageTypeHashTable.put("InspLithoTestProcTransmittedPlane1Pass0",InspLithoTestProcTransmittedPlane1Pass0); 
	imageTypeHashTable.put("InspLithoTestProcReflectedPlane1Pass0",InspLithoTestProcReflectedPlane1Pass0);
	imageTypeHashTable.put("InspLithoTestProcTransmittedPlane1Pass1",InspLithoTestProcTransmittedPlane1Pass1); 
	imageTypeHashTable.put("InspLithoTestProcReflectedPlane1Pass1",InspLithoTestProcReflectedPlane1Pass1);

	// This group covers 500 to 507. There is no Ref or Test twin among the groups for it, yet it
	// still gets all eight plane and pass entries.
	imageTypeHashTable.put("InspLithoDynamicThresholdTransmittedPlane0Pass0",InspLithoDynamicThresholdTransmittedPlane0Pass0); 
	imageTypeHashTable.put("InspLithoDynamicThresholdReflectedPlane0Pass0",InspLithoDynamicThresholdReflectedPlane0Pass0);
	imageTypeHashTable.put("InspLithoDynamicThresholdTransmittedPlane0Pass1",InspLithoDynamicThresholdTransmittedPlane0Pass1); 
	imageTypeHashTable.put("InspLithoDynamicThresholdReflectedPlane0Pass1",InspLithoDynamicThresholdReflectedPlane0Pass1);
	imageTypeHashTable.put("InspLithoDynamicThresholdTransmittedPlane1Pass0",InspLithoDynamicThresholdTransmittedPlane1Pass0); 
	imageTypeHashTable.put("InspLithoDynamicThresholdReflectedPlane1Pass0",InspLithoDynamicThresholdReflectedPlane1Pass0);
	imageTypeHashTable.put("InspLithoDynamicThresholdTransmittedPlane1Pass1",InspLithoDynamicThresholdTransmittedPlane1Pass1); 
	imageTypeHashTable.put("InspLithoDynamicThresholdReflectedPlane1Pass1",InspLithoDynamicThresholdReflectedPlane1Pass1);

	// This group covers 508 to 515. The names start with InspWaferRef4x, the group constant at
	// 229. InspWaferRef4xTransmitted holds the same 229 but has no plane group of its own.
	imageTypeHashTable.put("InspWaferRef4xTransmittedPlane0Pass0",InspWaferRef4xTransmittedPlane0Pass0); 
	imageTypeHashTable.put("InspWaferRef4xReflectedPlane0Pass0",InspWaferRef4xReflectedPlane0Pass0);
	imageTypeHashTable.put("InspWaferRef4xTransmittedPlane0Pass1",InspWaferRef4xTransmittedPlane0Pass1); 
	imageTypeHashTable.put("InspWaferRef4xReflectedPlane0Pass1",InspWaferRef4xReflectedPlane0Pass1);
	imageTypeHashTable.put("InspWaferRef4xTransmittedPlane1Pass0",InspWaferRef4xTransmittedPlane1Pass0); 
	imageTypeHashTable.put("InspWaferRef4xReflectedPlane1Pass0",InspWaferRef4xReflectedPlane1Pass0);
	imageTypeHashTable.put("InspWaferRef4xTransmittedPlane1Pass1",InspWaferRef4xTransmittedPlane1Pass1); 
	imageTypeHashTable.put("InspWaferRef4xReflectedPlane1Pass1",InspWaferRef4xReflectedPlane1Pass1);

	// This group covers 516 to 523. Each Test4x id is its Ref4x counterpart plus 8, for example
	// 519 against 511.
	imageTypeHashTable.put("InspWaferTest4xTransmittedPlane0Pass0",InspWaferTest4xTransmittedPlane0Pass0); 
	imageTypeHashTable.put("InspWaferTest4xReflectedPlane0Pass0",InspWaferTest4xReflectedPlane0Pass0);
	imageTypeHashTable.put("InspWaferTest4xTransmittedPlane0Pass1",InspWaferTest4xTransmittedPlane0Pass1); 
	imageTypeHashTable.put("InspWaferTest4xReflectedPlane0Pass1",InspWaferTest4xReflectedPlane0Pass1);
	imageTypeHashTable.put("InspWaferTest4xTransmittedPlane1Pass0",InspWaferTest4xTransmittedPlane1Pass0); 
	imageTypeHashTable.put("InspWaferTest4xReflectedPlane1Pass0",InspWaferTest4xReflectedPlane1Pass0);
	imageTypeHashTable.put("InspWaferTest4xTransmittedPlane1Pass1",InspWaferTest4xTransmittedPlane1Pass1); 
	imageTypeHashTable.put("InspWaferTest4xReflectedPlane1Pass1",InspWaferTest4xReflectedPlane1Pass1);

	// This last group covers 524 to 531, the highest values stored. 531 is also the highest id
	// declared anywhere in the class.
	imageTypeHashTable.put("Insp4xFeatureMapRpiTransmittedPlane0Pass0",Insp4xFeatureMapRpiTransmittedPlane0Pass0); 
	imageTypeHashTable.put("Insp4xFeatureMapRpiReflectedPlane0Pass0",Insp4xFeatureMapRpiReflectedPlane0Pass0);
	imageTypeHashTable.put("Insp4xFeatureMapRpiTransmittedPlane0Pass1",Insp4xFeatureMapRpiTransmittedPlane0Pass1); 
	imageTypeHashTable.put("Insp4xFeatureMapRpiReflectedPlane0Pass1",Insp4xFeatureMapRpiReflectedPlane0Pass1);
	imageTypeHashTable.put("Insp4xFeatureMapRpiTransmittedPlane1Pass0",Insp4xFeatureMapRpiTransmittedPlane1Pass0); 
	imageTypeHashTable.put("Insp4xFeatureMapRpiReflectedPlane1Pass0",Insp4xFeatureMapRpiReflectedPlane1Pass0);
	imageTypeHashTable.put("Insp4xFeatureMapRpiTransmittedPlane1Pass1",Insp4xFeatureMapRpiTransmittedPlane1Pass1); 
	imageTypeHashTable.put("Insp4xFeatureMapRpiReflectedPlane1Pass1",Insp4xFeatureMapRpiReflectedPlane1Pass1);
    }
    
    // swap the Test/Ref definition of the image up or down the list
    
    public int swapDefectImages(int imageValue)
    {
	// Maps a Test image id to its Ref partner and back. Every listed case has its reverse listed
	// too, so calling this twice gives back the original id, and a new pair needs both directions
	// added. The short constants widen to int and, being compile-time constants, can serve as case
	// labels, but two constants with the same value cannot both appear.
	switch (imageValue) {
	// For example, 0 gives 15, and the InspRefTrans case further down gives 0 back. Every value
	// this switch returns, -1 included, fits in a short, so a caller may narrow the result back to
	// the constants' type.
	case InspTestTrans:
	    return InspRefTrans;
		
	// 9 gives 11, and the RevRefTrans case below turns 11 back into 9.
	case RevTestTrans:
	    return RevRefTrans;
		
	// 1 gives 16, the Refl twin of the 0 and 15 pair.
	case InspTestRefl:
	    return InspRefRefl;
		
	case InspRefTrans:
	    return InspTestTrans;
		
	case RevRefTrans:
	    return RevTestTrans;
		
	case InspRefRefl:
	    return InspTestRefl;

	// 10 gives 12, and 12 gives 10 in the next case.
	case RevTestRefl:
	    return RevRefRefl;
		
	case RevRefRefl:
	    return RevTestRefl;

	// The Sum ids pair with their neighbours: 6 gives 7, and further down Rev 13 gives 14.
	case InspTestSum:
	    return InspRefSum;
		
	case InspRefSum:
	    return InspTestSum;

	case RevTestSum:
	    return RevRefSum;
		
	case RevRefSum:
	    return RevTestSum;
		
	// 66 gives 67, and 69 gives 70 for Aerial below. The Diff member of each Spot and Aerial
	// family has no case.
	case InspSpotRef:
	    return InspSpotTest;
		
	case InspSpotTest:
	    return InspSpotRef;
		
	case InspAerialRef:
	    return InspAerialTest;
		
	case InspAerialTest:
	    return InspAerialRef;
				
	// Partners need not be neighbours. InspRefTransProc is 2 and InspTestTransProc is 29, so no
	// arithmetic on the id can stand in for this table.
	case InspRefTransProc:
	    return InspTestTransProc;
		
	// 3 gives 30, the Refl twin of the 2 and 29 pair.
	case InspRefReflProc:
	    return InspTestReflProc;
		
	case InspTestTransProc:
	    return InspRefTransProc;
		
	case InspTestReflProc:
	    return InspRefReflProc;

	// 31 gives 34, 32 gives 35 and 33 gives 36, and the three Ref cases below send them back.
	case InspTestTransFiltered:
	    return InspRefTransFiltered;
		
	case InspTestTransRemapped:
	    return InspRefTransRemapped;
		
	case InspTestTransMeef:
	    return InspRefTransMeef;
		
	case InspRefTransFiltered:
	    return InspTestTransFiltered;
		
	case InspRefTransRemapped:
	    return InspTestTransRemapped;
		
	case InspRefTransMeef:
	    return InspTestTransMeef;

	// The Refl forms sit eleven ids above the Trans forms, so here 42 gives 45, 43 gives 46 and 44
	// gives 47. The Litho1 ids 37 to 41 and 48 to 52 have no case.
	case InspTestReflFiltered:
	    return InspRefReflFiltered;
		
	case InspTestReflRemapped:
	    return InspRefReflRemapped;
		
	case InspTestReflMeef:
	    return InspRefReflMeef;
		
	case InspRefReflFiltered:
	    return InspTestReflFiltered;
		
	case InspRefReflRemapped:
	    return InspTestReflRemapped;
		
	case InspRefReflMeef:
	    return InspTestReflMeef;
			
	// 76 gives 77 and back. RevAerialDiff 78 has no case.
	case RevAerialRef:
	    return RevAerialTest;
		
	case RevAerialTest:
	    return RevAerialRef;
	    
	// 72 gives 73 and back. InspResistDiff 74 and InspResistDefect 75 fall to the default.
	case InspResistRef:
	    return InspResistTest;
		
	case InspResistTest:
	    return InspResistRef;
		
	// 79 gives 80 and back. The Rev Resist Diff and Defect ids 81 and 82 have no case.
	case RevResistRef:
	    return RevResistTest;
		
	case RevResistTest:
	    return RevResistRef;

	// Only the Spot16 pair 83/84 is swapped. The Half16 ids 89 to 91 and the Contam ids have no
	// case and give -1.
	case InspSpot16Ref:
	    return InspSpot16Test;

	// 92 gives 93, and the InspSpot8Test case below sends 93 back to 92.
	case InspSpot8Ref:
	    return InspSpot8Test;

	case InspSpot16Test:
	    return InspSpot16Ref;
		
	case InspSpot8Test:
	    return InspSpot8Ref;

	// 94 gives 95 and back.
	case InspSpotLpRef:
	    return InspSpotLpTest;
		
	case InspSpotLpTest:
	    return InspSpotLpRef;
		
	// 96 gives 97, 98 gives 99, 100 gives 101 and 102 gives 103, each pair handled in both
	// directions.
	case InspComp1Ref:
	    return InspComp1Test;  
		
	case InspComp1Test:
	    return InspComp1Ref; 
		
	case InspComp2Ref:
	    return InspComp2Test;  
		
	case InspComp2Test:
	    return InspComp2Ref; 
			
	case InspComp3Ref:
	    return InspComp3Test;  
		
	case InspComp3Test:
	    return InspComp3Ref;  
		
	case InspCompRef:
	    return InspCompTest;  
		
	case InspCompTest:
	    return InspCompRef;  
		
	// Insp4xDefect, Insp4xFeatureMap and Insp4xCompDiff (106 to 108) have no partner here and give
	// -1.
	case Insp4xCompRefProc:
	    // 104 gives 105, and the next case gives 104 back.
	    return Insp4xCompTestProc;  
		
	case Insp4xCompTestProc:
	    return Insp4xCompRefProc;  
			
	// 109 gives 110, 111 gives 112 and 113 gives 114.
	case InspComp1RefP1:
	    return InspComp1TestP1;  
		
	case InspComp1TestP1:
	    return InspComp1RefP1;
		
	case InspComp2RefP1:
	    return InspComp2TestP1;  
		
	case InspComp2TestP1:
	    return InspComp2RefP1; 
			
	case InspComp3RefP1:
	    return InspComp3TestP1;  
		
	case InspComp3TestP1:
	    return InspComp3RefP1;  
		
	// InspCompRefUnused/InspCompTestUnused (117/118) and InspCompRefRaw/InspCompTestRaw (121/122)
	// have no case, so they give -1 even though their names pair up.
	case InspCompRefProc:
	    // 115 gives 116, the highest id this switch can return.
	    return InspCompTestProc;  
		
	case InspCompTestProc:
	    return InspCompRefProc;  
	    
	// Ids with no Test/Ref partner end up here. These include the Diff, Defect, Aligned and DcLdc
	// types, the ids from 200 upward and the plane and pass ids from 400 upward. -1 matches no
	// declared id, so callers must check for it before using the result.
	default:
	    // A negative or otherwise unmatched argument also lands here, so an input of -1 returns
	    // -1.
	    return -1;
	}	// end switch
    }	// end swapDefectImage

    
    /**
     * Returns the live table, not a copy. Changes made through it affect getImageId and
     * getImageName on this instance.
     */
    public StringIntHashHelper getImageTypeHashTable() {
	// Nothing is checked here, so after setImageTypeHashTable(null) this returns null.
	return imageTypeHashTable;
    }

    /**
     * Replaces the table built by the constructor, and later lookups use only the new one. Calling
     * initializeImageTypeHashTable afterwards puts the plane and pass names into whatever table is
     * set.
     */
    public void setImageTypeHashTable(StringIntHashHelper imageTypeHashTable) {
	// The argument is stored as given with no null check. With null stored, the next getImageId or
	// getImageName call ends in a NullPointerException.
	this.imageTypeHashTable = imageTypeHashTable;
    }
    
    //get ID for Symbol
    public int getImageId(String imageName) throws Exception {
	// Only names put in by initializeImageTypeHashTable, or present in a table set through
	// setImageTypeHashTable, can be found. Names of ids below 400 are not in the table built here.
	// What happens on an unknown name is left to StringIntHashHelper.
	int imageValue = imageTypeHashTable.get(imageName);
	// The value comes back exactly as the helper gives it, with no check that it matches a
	// constant declared here. The throws clause makes every caller catch or declare Exception.
	return imageValue;
    }

    //get the Image Symbol for the ImageID 
    public String getImageName(int imageId) throws Exception {

	// Looks up by id on the same table, so for a freshly built instance only ids 400 to 531 have a
	// name here.
	String imageName = imageTypeHashTable.get(imageId);
	// This calls the int overload of get, while getImageId calls the String overload on the same
	// helper. A pair put by initializeImageTypeHashTable can therefore be read both ways, for
	// example 445 and "InspCCTestProcReflectedPlane1Pass0".
	return imageName;

    }
	
    /**
     * Ids are short, so every value must stay at or below 32767. The highest declared here is 531.
     */
    public static final short InspTestTrans				= 0;
    /**
     * 0 and 1 are the Test Trans and Test Refl ids. Their Ref partners in swapDefectImages are 15
     * and 16, not the ids next to them.
     */
    public static final short InspTestRefl				= 1;
    public static final short InspRefTransProc			= 2;
    public static final short InspRefReflProc			= 3;
    public static final short InspDiffTrans				= 4;
    public static final short InspDiffRefl				= 5;
    public static final short InspTestSum				= 6;
    public static final short InspRefSum				= 7;
    public static final short InspDefect				= 8;
    /**
     * The Rev block from 9 to 14 orders its ids Test Trans, Test Refl, Ref Trans, Ref Refl, Test
     * Sum and Ref Sum. The Trans and Refl pairs are therefore two apart (9 and 11, 10 and 12), and
     * the Sum pair is adjacent (13 and 14).
     */
    public static final short RevTestTrans				= 9;
    public static final short RevTestRefl				= 10;
    public static final short RevRefTrans				= 11;
    public static final short RevRefRefl				= 12;
    public static final short RevTestSum				= 13;
    public static final short RevRefSum				= 14;
    /**
     * 15 and 16 come after the Rev block, so the Test and Ref pairs 0/15 and 1/16 are fifteen
     * apart.
     */
    public static final short InspRefTrans				= 15;
    public static final short InspRefRefl				= 16;
    /**
     * 17 to 24 are the Aligned and DcLdc forms. Ref ids take 17 to 20 and Diff ids take 21 to 24,
     * both in the order Trans Aligned, Refl Aligned, Trans DcLdc, Refl DcLdc.
     */
    public static final short InspRefTransAligned		= 17;
    public static final short InspRefReflAligned		= 18;
    public static final short InspRefTransDcLdc			= 19;
    public static final short InspRefReflDcLdc			= 20;
    public static final short InspDiffTransAligned		= 21;
    public static final short InspDiffReflAligned		= 22;
    public static final short InspDiffTransDcLdc		= 23;
    public static final short InspDiffReflDcLdc			= 24;
    /**
     * One past the last id of the first block: ids 0 to 24 give 25, which is also the value of
     * InspDesignerIntent.
     */
    public static final short HURRICANE_IMAGETYPES		= InspDiffReflDcLdc + 1;
    
    /**
     * This is a literal 25, not HURRICANE_IMAGETYPES, so the two agree only while the first block
     * ends at 24.
     */
    public static final short InspDesignerIntent		= 25;
    /**
     * The Level ids 26 to 28 close the range that TORNADO_IMAGETYPES counts up to, and none of
     * them has a swap case.
     */
    public static final short InspLevel1				= 26;
    public static final short InspLevel2				= 27;
    public static final short InspLevel3				= 28;	
    /**
     * 29, one past InspLevel3, and equal to InspTestTransProc.
     */
    public static final short TORNADO_IMAGETYPES		= InspLevel3 + 1;
    
    /**
     * This literal equals TORNADO_IMAGETYPES (29) only while InspLevel3 stays at 28.
     * FIVEXX_IMAGETYPES is derived from InspTestReflProc below, not from this constant.
     */
    public static final short InspTestTransProc		= 29;
    public static final short InspTestReflProc			= 30;
    
    // contigous 5xx image types, following hurricane's imagetypes
    // plus tornados 3 into a fiveXX image type
    public static final short FIVEXX_IMAGETYPES			= InspTestReflProc + 1;
    /**
     * Only this constant is tied to FIVEXX_IMAGETYPES (31). InspTestTransRemapped onward are
     * literals, so moving InspTestReflProc would not shift them and the block would stop being
     * contiguous.
     */
    public static final short InspTestTransFiltered		= FIVEXX_IMAGETYPES + 0; 
    /**
     * From InspTestTransFiltered to AIMSImage10 the ids run from 31 to 62 without a gap, 32 values
     * in all.
     */
    public static final short InspTestTransRemapped		= 32; 
    public static final short InspTestTransMeef			= 33; 
    /**
     * The Ref forms 34 to 36 repeat the Filtered, Remapped, Meef order of the Test forms 31 to 33.
     * That gives each Test and Ref pair a fixed distance of three.
     */
    public static final short InspRefTransFiltered		= 34;	
    public static final short InspRefTransRemapped		= 35; 
    public static final short InspRefTransMeef			= 36; 
    /**
     * The five Litho1 Trans ids 37 to 41 sit between the Trans and Refl Filtered blocks. That
     * pushes InspTestReflFiltered to 42, eleven above InspTestTransFiltered at 31.
     */
    public static final short InspLitho1Threshold		= 37;  	
    public static final short InspLitho1DThreshold		= 38; 	
    public static final short InspLitho1Diff			= 39;  	
    public static final short InspLitho1DDiff			= 40;  	
    public static final short InspLitho1Defect			= 41;  	
    public static final short InspTestReflFiltered		= 42; 
    public static final short InspTestReflRemapped		= 43; 
    public static final short InspTestReflMeef			= 44;
    public static final short InspRefReflFiltered		= 45; 
    public static final short InspRefReflRemapped		= 46; 
    public static final short InspRefReflMeef			= 47;
    /**
     * The Refl Litho1 ids 48 to 52 repeat the Threshold, DThreshold, Diff, DDiff, Defect order of
     * 37 to 41, eleven ids higher.
     */
    public static final short InspLitho1ReflThreshold	= 48; 
    public static final short InspLitho1DReflThreshold	= 49; 
    public static final short InspLitho1ReflDiff		= 50; 
    public static final short InspLitho1DReflDiff		= 51; 
    public static final short InspLitho1ReflDefect		= 52; 
    /**
     * The ten AIMSImage ids run from 53 to 62, and none of them has a Test or Ref partner in
     * swapDefectImages.
     */
    public static final short AIMSImage1				= 53; 
    public static final short AIMSImage2				= 54; 
    public static final short AIMSImage3				= 55; 
    public static final short AIMSImage4				= 56; 
    public static final short AIMSImage5				= 57; 
    public static final short AIMSImage6				= 58; 
    public static final short AIMSImage7				= 59; 
    public static final short AIMSImage8				= 60; 
    public static final short AIMSImage9				= 61; 
    public static final short AIMSImage10				= 62;
    /**
     * Equals the last id of the block, 62, whereas HURRICANE_IMAGETYPES and TORNADO_IMAGETYPES are
     * one past their last id. A loop bounded by this needs <= to reach AIMSImage10.
     */
    public static final short SL_FIVEXX_IMAGETYPES		= AIMSImage10;	
    
    /**
     * 63 to 65 follow SL_FIVEXX_IMAGETYPES directly, leaving no gap after 62.
     */
    public static final short FeatureMap				=  63;
    public static final short CdEdgeType				=  64;
    public static final short CdEdgeClass				=  65;
    
    /**
     * Each Spot and Aerial family runs Ref, Test, Diff. The Resist families add a Defect, so they
     * take four ids each (72 to 75 and 79 to 82), while Spot and Aerial take three.
     */
    public static final short InspSpotRef				=  66; 
    public static final short InspSpotTest				=  67; 
    public static final short InspSpotDiff				=  68; 
    public static final short InspAerialRef				=  69; 
    public static final short InspAerialTest			=  70;
    public static final short InspAerialDiff			=  71; 
    public static final short InspResistRef				=  72; 
    public static final short InspResistTest			=  73; 
    public static final short InspResistDiff			=  74; 
    public static final short InspResistDefect			=  75; 
    public static final short RevAerialRef				=  76; 
    public static final short RevAerialTest				=  77; 
    public static final short RevAerialDiff				=  78; 
    public static final short RevResistRef				=  79; 
    public static final short RevResistTest				=  80; 
    public static final short RevResistDiff				=  81; 
    public static final short RevResistDefect			=  82; 
    
    /**
     * 83 and 84 are a Ref and Test pair. 85 and 86 are both Ref ids, one Trans and one Refl,
     * rather than a pair.
     */
    public static final short InspSpot16Ref				=  83;
    public static final short InspSpot16Test			=  84;
    public static final short InspTransRef2x			=  85;
    public static final short InspReflRef2x				=  86;
    public static final short InspSpot16Contam			=  87;
    public static final short InspSpotContam			=  88;
    
    public static final short InspSpotHalf16Ref			= 89;
    public static final short InspSpotHalf16Test		= 90;
    public static final short InspSpotHalf16Contam		= 91;
    
    /**
     * In imageTypeList this pair (92, 93) appears after 94 and 95, so that string is not in
     * ascending id order.
     */
    public static final short InspSpot8Ref				= 92;
    public static final short InspSpot8Test				= 93;
    
    public static final short InspSpotLpRef				= 94;
    public static final short InspSpotLpTest			= 95;
    
    /**
     * From 96 to 105 each Ref id is even and its Test partner is the next odd id.
     */
    public static final short InspComp1Ref				= 96;
    public static final short InspComp1Test				= 97;
    public static final short InspComp2Ref				= 98;
    public static final short InspComp2Test				= 99;
    public static final short InspComp3Ref				= 100;
    public static final short InspComp3Test				= 101;
    public static final short InspCompRef				= 102;
    public static final short InspCompTest				= 103;
    /**
     * 104 and 105 keep the even Ref, odd Test pattern of 96 to 103.
     */
    public static final short Insp4xCompRefProc			= 104;
    public static final short Insp4xCompTestProc		= 105;
    public static final short Insp4xDefect				= 106;
    public static final short Insp4xFeatureMap			= 107;
    public static final short Insp4xCompDiff			= 108;
    
    /**
     * From 109 the pattern flips, with odd Ref ids and even Test ids: 109/110 through 115/116, and
     * on to 117/118 and 121/122.
     */
    public static final short InspComp1RefP1			= 109;
    public static final short InspComp1TestP1			= 110;
    public static final short InspComp2RefP1			= 111;
    public static final short InspComp2TestP1			= 112;
    public static final short InspComp3RefP1			= 113;
    public static final short InspComp3TestP1			= 114;
    public static final short InspCompRefProc			= 115;
    public static final short InspCompTestProc			= 116;
    public static final short InspCompRefUnused			= 117;
    public static final short InspCompTestUnused		= 118;
    /**
     * 119 and 120 sit between the Unused and Raw pairs, and neither has a partner.
     */
    public static final short InspCompDiff				= 119;
    public static final short Insp4xTransRef			= 120;
    public static final short InspCompRefRaw			= 121;
    public static final short InspCompTestRaw			= 122;
    /**
     * imageTypeList lists 123 to 125 and then 214, 215, 213 and 129, so in that string 129 does
     * not sit next to 125.
     */
    public static final short Insp4xTransRefLayer2		= 123;
    public static final short Insp2xTransRefLayer2		= 124;
    public static final short Insp2xFeatureMap			= 125;
    
    /**
     * Ids 126 to 128 are left unassigned, so the range 0 to 129 is not contiguous at its top.
     */
    public static final short InspFastWaferDiff			= 129;
    
    /**
     * Highest id of the range starting at 0 (129). Ids 126 to 128 are unassigned, and the group
     * ids from 200 and the plane ids from 400 lie above it. Declared int, unlike the short
     * constants around it.
     */
    public static final int ImageTypes					= InspFastWaferDiff; 
    
    /**
     * Group ids from 200 step by two up to 212, then carry on with gaps. They are not in numeric
     * order in the source: 229 and 230 appear before 226 to 228.
     */
    public static final short InspRef					= 200;
    /**
     * imageTypeList carries none of the ids from 200 to 212, nor any from 216 to 231.
     */
    public static final short InspRefProc				= 202;
    public static final short InspTest					= 204;
    public static final short InspTestProc				= 206;
    public static final short InspCCRefProc				= 208;
    public static final short InspCCTestProc			= 210;
    /**
     * CCDefMaP at 212 ends the run that steps by two. The next three ids, 213 to 215, step by one.
     */
    public static final short CCDefMaP					= 212;
    /**
     * 213 to 215 are the only ids from 200 upward that imageTypeList carries, and it lists them in
     * the order 214, 215, 213.
     */
    public static final short InspPreOpc2x				= 213;
    public static final short InspFastWaferRef			= 214;
    public static final short InspFastWaferTest			= 215;
    /**
     * 216, 217, 219 and 221 to 223 are unassigned. The CC RefDie ids step by two again, at 218 and
     * 220.
     */
    public static final short InspCCRefProcRefDie		= 218;
    public static final short InspCCTestProcRefDie		= 220;
    /**
     * Here the Test id (224) comes before the Ref id (225), while their plane groups run Ref at
     * 468 and Test at 476.
     */
    public static final short InspCompCCTestProc		= 224;
    public static final short InspCompCCRefProc			= 225;
    /**
     * These two share 229 and 230 with InspWaferRef4x and InspWaferTest4x. Either name gives the
     * same id, and a lookup by value cannot tell them apart.
     */
    public static final short InspWaferRef4xTransmitted	= 229;
    public static final short InspWaferTest4xTransmitted= 230;
    /**
     * The group ids 226 to 231 line up with plane bases 484, 492, 500, 508, 516 and 524, each 8
     * apart. Neither set is computed from the other.
     */
    public static final short InspLithoRefProc			= 226;
    public static final short InspLithoTestProc			= 227;
    public static final short InspLithoDynamicThreshold	= 228;
    public static final short InspWaferRef4x			= 229;
    public static final short InspWaferTest4x			= 230;
    /**
     * 231 is the highest group id, and the next declared id is 400.
     */
    public static final short Insp4xFeatureMapRpi		= 231;	
    
    /**
     * Each plane and pass group takes eight ids from its base: offset = plane * 4 + pass * 2, plus
     * 1 for Reflected. For example InspCCTestProcReflectedPlane1Pass0 is 440 + 4 + 0 + 1 = 445. A
     * new group needs a fresh block of eight ids, plus matching entries in
     * initializeImageTypeHashTable and imageTypeList.
     */
    public static final short InspRefTransmittedPlane0Pass0 	= 400;
    /**
     * Reflected adds 1 to the base: 400 + 1 = 401.
     */
    public static final short InspRefReflectedPlane0Pass0		= 401; 
    /**
     * Pass1 adds 2: 400 + 2 = 402.
     */
    public static final short InspRefTransmittedPlane0Pass1		= 402;
    public static final short	InspRefReflectedPlane0Pass1		= 403;
    /**
     * Plane1 adds 4: 400 + 4 = 404.
     */
    public static final short	InspRefTransmittedPlane1Pass0 	= 404;
    public static final short InspRefReflectedPlane1Pass0		= 405; 
    public static final short InspRefTransmittedPlane1Pass1		= 406;
    /**
     * 400 + 4 + 2 + 1 = 407, the top of this block of eight.
     */
    public static final short	InspRefReflectedPlane1Pass1		= 407;
	
    /**
     * The second base is 408, which is 400 + 8. Its top entry, InspRefProcReflectedPlane1Pass1, is
     * 408 + 4 + 2 + 1 = 415.
     */
    public static final short InspRefProcTransmittedPlane0Pass0 	= 408;
    public static final short InspRefProcReflectedPlane0Pass0		= 409; 
    public static final short InspRefProcTransmittedPlane0Pass1		= 410;
    public static final short	InspRefProcReflectedPlane0Pass1		= 411;
    public static final short	InspRefProcTransmittedPlane1Pass0 	= 412;
    public static final short InspRefProcReflectedPlane1Pass0		= 413; 
    public static final short InspRefProcTransmittedPlane1Pass1		= 414;
    public static final short	InspRefProcReflectedPlane1Pass1		= 415;
	
    /**
     * With base 416, InspTestTransmittedPlane1Pass1 is 416 + 4 + 2 = 422.
     */
    public static final short InspTestTransmittedPlane0Pass0 	= 416;
    public static final short InspTestReflectedPlane0Pass0		= 417; 
    public static final short InspTestTransmittedPlane0Pass1		= 418;
    public static final short	InspTestReflectedPlane0Pass1		= 419;
    public static final short	InspTestTransmittedPlane1Pass0 	= 420;
    public static final short InspTestReflectedPlane1Pass0		= 421; 
    public static final short InspTestTransmittedPlane1Pass1		= 422;
    public static final short	InspTestReflectedPlane1Pass1		= 423;
	
	/**
	 * With base 424, InspTestProcReflectedPlane0Pass1 is 424 + 0 + 2 + 1 = 427.
	 */
	public static final short InspTestProcTransmittedPlane0Pass0 	= 424;
	public static final short InspTestProcReflectedPlane0Pass0		= 425; 
	public static final short InspTestProcTransmittedPlane0Pass1		= 426;
	public static final short	InspTestProcReflectedPlane0Pass1		= 427;
	public static final short	InspTestProcTransmittedPlane1Pass0 	= 428;
	public static final short InspTestProcReflectedPlane1Pass0		= 429; 
	public static final short InspTestProcTransmittedPlane1Pass1		= 430;
	public static final short	InspTestProcReflectedPlane1Pass1		= 431;
	
	/**
	 * With base 432, InspCCRefProcTransmittedPlane1Pass0 is 432 + 4 = 436.
	 */
	public static final short InspCCRefProcTransmittedPlane0Pass0 	= 432;
	public static final short InspCCRefProcReflectedPlane0Pass0		= 433; 
	public static final short InspCCRefProcTransmittedPlane0Pass1		= 434;
	public static final short	InspCCRefProcReflectedPlane0Pass1		= 435;
	public static final short	InspCCRefProcTransmittedPlane1Pass0 	= 436;
	public static final short InspCCRefProcReflectedPlane1Pass0		= 437; 
	public static final short InspCCRefProcTransmittedPlane1Pass1		= 438;
	public static final short	InspCCRefProcReflectedPlane1Pass1		= 439;
	
	/**
	 * With base 440, InspCCTestProcTransmittedPlane0Pass1 is 440 + 2 = 442. This group ends at
	 * 447, the last id before the skipped four.
	 */
	public static final short InspCCTestProcTransmittedPlane0Pass0 	= 440;
	public static final short InspCCTestProcReflectedPlane0Pass0		= 441; 
	public static final short InspCCTestProcTransmittedPlane0Pass1		= 442;
	public static final short	InspCCTestProcReflectedPlane0Pass1		= 443;
	public static final short	InspCCTestProcTransmittedPlane1Pass0 	= 444;
	public static final short InspCCTestProcReflectedPlane1Pass0		= 445; 
	public static final short InspCCTestProcTransmittedPlane1Pass1	= 446;
	public static final short	InspCCTestProcReflectedPlane1Pass1		= 447;
	
	/**
	 * Ids 448 to 451 are skipped between the InspCCTestProc group and this one, so
	 * InspCCRefProcRefDie starts at 452. From here on the bases are no longer 400 plus a multiple
	 * of 8.
	 */
	public static final short InspCCRefProcRefDieTransmittedPlane0Pass0 	= 452;
	/**
	 * 453 is 452 + 1, the Reflected twin of the group base.
	 */
	public static final short InspCCRefProcRefDieReflectedPlane0Pass0		= 453; 
	public static final short InspCCRefProcRefDieTransmittedPlane0Pass1		= 454;
	public static final short	InspCCRefProcRefDieReflectedPlane0Pass1		= 455;
	public static final short	InspCCRefProcRefDieTransmittedPlane1Pass0 	= 456;
	public static final short InspCCRefProcRefDieReflectedPlane1Pass0		= 457; 
	public static final short InspCCRefProcRefDieTransmittedPlane1Pass1		= 458;
	public static final short	InspCCRefProcRefDieReflectedPlane1Pass1		= 459;
	
	/**
	 * With base 460, InspCCTestProcRefDieReflectedPlane1Pass0 is 460 + 4 + 0 + 1 = 465.
	 */
	public static final short InspCCTestProcRefDieTransmittedPlane0Pass0 	= 460;
	public static final short InspCCTestProcRefDieReflectedPlane0Pass0		= 461; 
	public static final short InspCCTestProcRefDieTransmittedPlane0Pass1		= 462;
	public static final short	InspCCTestProcRefDieReflectedPlane0Pass1		= 463;
	public static final short	InspCCTestProcRefDieTransmittedPlane1Pass0 	= 464;
	public static final short InspCCTestProcRefDieReflectedPlane1Pass0		= 465; 
	public static final short InspCCTestProcRefDieTransmittedPlane1Pass1		= 466;
	public static final short	InspCCTestProcRefDieReflectedPlane1Pass1		= 467;
	
	/**
	 * With base 468, InspCompCCRefProcReflectedPlane1Pass1 is 468 + 4 + 2 + 1 = 475.
	 */
	public static final short InspCompCCRefProcTransmittedPlane0Pass0 	= 468;
	public static final short InspCompCCRefProcReflectedPlane0Pass0		= 469; 
	public static final short InspCompCCRefProcTransmittedPlane0Pass1	= 470;
	public static final short	InspCompCCRefProcReflectedPlane0Pass1	= 471;
	public static final short	InspCompCCRefProcTransmittedPlane1Pass0 = 472;
	public static final short InspCompCCRefProcReflectedPlane1Pass0		= 473; 
	public static final short InspCompCCRefProcTransmittedPlane1Pass1	= 474;
	public static final short	InspCompCCRefProcReflectedPlane1Pass1	= 475;
	
	/**
	 * With base 476, InspCompCCTestProcTransmittedPlane1Pass0 is 476 + 4 = 480.
	 */
	public static final short InspCompCCTestProcTransmittedPlane0Pass0 	= 476;
	public static final short InspCompCCTestProcReflectedPlane0Pass0	= 477; 
	public static final short InspCompCCTestProcTransmittedPlane0Pass1	= 478;
	public static final short	InspCompCCTestProcReflectedPlane0Pass1	= 479;
	public static final short	InspCompCCTestProcTransmittedPlane1Pass0 = 480;
	public static final short InspCompCCTestProcReflectedPlane1Pass0	= 481; 
	public static final short InspCompCCTestProcTransmittedPlane1Pass1	= 482;
	public static final short	InspCompCCTestProcReflectedPlane1Pass1	= 483;

	/**
	 * With base 484, InspLithoRefProcReflectedPlane0Pass1 is 484 + 0 + 2 + 1 = 487.
	 */
	public static final short InspLithoRefProcTransmittedPlane0Pass0 	= 484;
	public static final short InspLithoRefProcReflectedPlane0Pass0	= 485; 
	public static final short InspLithoRefProcTransmittedPlane0Pass1	= 486;
	public static final short InspLithoRefProcReflectedPlane0Pass1	= 487;
	public static final short	InspLithoRefProcTransmittedPlane1Pass0 = 488;
	public static final short InspLithoRefProcReflectedPlane1Pass0	= 489; 
	public static final short InspLithoRefProcTransmittedPlane1Pass1	= 490;
	public static final short	InspLithoRefProcReflectedPlane1Pass1	= 491;	
	
	/**
	 * With base 492, InspLithoTestProcTransmittedPlane1Pass1 is 492 + 4 + 2 = 498.
	 */
	public static final short InspLithoTestProcTransmittedPlane0Pass0 	= 492;
	public static final short InspLithoTestProcReflectedPlane0Pass0	= 493; 
	public static final short InspLithoTestProcTransmittedPlane0Pass1	= 494;
	public static final short InspLithoTestProcReflectedPlane0Pass1	= 495;
	public static final short	InspLithoTestProcTransmittedPlane1Pass0 = 496;
	public static final short InspLithoTestProcReflectedPlane1Pass0	= 497; 
	public static final short InspLithoTestProcTransmittedPlane1Pass1	= 498;
	public static final short	InspLithoTestProcReflectedPlane1Pass1	= 499;
	
	/**
	 * With base 500, the Reflected Plane0Pass0 entry on the next line is 500 + 1 = 501.
	 */
	public static final short InspLithoDynamicThresholdTransmittedPlane0Pass0 	= 500;
	public static final short InspLithoDynamicThresholdReflectedPlane0Pass0	= 501; 
	public static final short InspLithoDynamicThresholdTransmittedPlane0Pass1	= 502;
	public static final short InspLithoDynamicThresholdReflectedPlane0Pass1	= 503;
	public static final short	InspLithoDynamicThresholdTransmittedPlane1Pass0 = 504;
	public static final short InspLithoDynamicThresholdReflectedPlane1Pass0	= 505; 
	public static final short InspLithoDynamicThresholdTransmittedPlane1Pass1	= 506;
	public static final short	InspLithoDynamicThresholdReflectedPlane1Pass1	= 507;
	
	/**
	 * With base 508, InspWaferRef4xReflectedPlane1Pass0 is 508 + 4 + 0 + 1 = 513.
	 */
	public static final short	InspWaferRef4xTransmittedPlane0Pass0		= 508;
	public static final short	InspWaferRef4xReflectedPlane0Pass0		= 509;
	public static final short	InspWaferRef4xTransmittedPlane0Pass1		= 510;
	public static final short	InspWaferRef4xReflectedPlane0Pass1		= 511;
	public static final short	InspWaferRef4xTransmittedPlane1Pass0		= 512;
	public static final short	InspWaferRef4xReflectedPlane1Pass0		= 513;
	public static final short	InspWaferRef4xTransmittedPlane1Pass1		= 514;
	public static final short	InspWaferRef4xReflectedPlane1Pass1 		= 515;
	
	/**
	 * With base 516, InspWaferTest4xTransmittedPlane0Pass1 is 516 + 2 = 518.
	 */
	public static final short	InspWaferTest4xTransmittedPlane0Pass0			= 516;
	public static final short	InspWaferTest4xReflectedPlane0Pass0			= 517;
	public static final short	InspWaferTest4xTransmittedPlane0Pass1			= 518;
	public static final short	InspWaferTest4xReflectedPlane0Pass1			= 519;
	public static final short	InspWaferTest4xTransmittedPlane1Pass0			= 520;
	public static final short	InspWaferTest4xReflectedPlane1Pass0			= 521;
	public static final short	InspWaferTest4xTransmittedPlane1Pass1			= 522;
	public static final short	InspWaferTest4xReflectedPlane1Pass1			= 523;

	/**
	 * With base 524, the top entry InspFeatureMapRpiReflectedPlane1Pass1 is 524 + 4 + 2 + 1 = 531.
	 */
	public static final short	Insp4xFeatureMapRpiTransmittedPlane0Pass0		= 524;
	public static final short	Insp4xFeatureMapRpiReflectedPlane0Pass0		= 525;
	public static final short	Insp4xFeatureMapRpiTransmittedPlane0Pass1		= 526;
	public static final short	Insp4xFeatureMapRpiReflectedPlane0Pass1		= 527;
	public static final short	Insp4xFeatureMapRpiTransmittedPlane1Pass0		= 528;
	public static final short	Insp4xFeatureMapRpiReflectedPlane1Pass0		= 529;
	public static final short	Insp4xFeatureMapRpiTransmittedPlane1Pass1		= 530;
	/**
	 * 531 is the highest id in the class, the last entry put into the table and the last pair in
	 * imageTypeList.
	 */
	public static final short	Insp4xFeatureMapRpiReflectedPlane1Pass1		= 531;

    // name/value table handed to DiscreteValues
    private static String imageTypeList = new String(" InspTestTrans 0 InspTestRefl 1 InspRefTransProc 2 InspRefReflProc 3 InspDiffTrans 4 InspDiffRefl 5 InspTestSum 6 InspRefSum 7 InspDefect 8 RevTestTrans 9 RevTestRefl 10 RevRefTrans 11 RevRefRefl 12 RevTestSum 13 RevRefSum 14 InspRefTrans 15 InspRefRefl 16 InspRefTransAligned 17 InspRefReflAligned 18 InspRefTransDcLdc 19 InspRefReflDcLdc 20 InspDiffTransAligned 21 InspDiffReflAligned 22 InspDiffTransDcLdc 23 InspDiffReflDcLdc 24 InspDesignerIntent 25 InspLevel1 26 InspLevel2 27 InspLevel3 28 InspTestTransProc 29 InspTestReflProc 30 InspTestTransFiltered 31 InspTestTransRemapped 32 InspTestTransMeef 33 InspRefTransFiltered 34 InspRefTransRemapped 35 InspRefTransMeef 36 InspLitho1Threshold 37 InspLitho1DThreshold 38 InspLitho1Diff 39 InspLitho1DDiff 40 InspLitho1Defect 41 InspTestReflFiltered 42 InspTestReflRemapped 43 InspTestReflMeef 44 InspRefReflFiltered 45 InspRefReflRemapped 46 InspRefReflMeef 47 InspLitho1ReflThreshold 48 InspLitho1DReflThreshold 49 InspLitho1ReflDiff 50 InspLitho1DReflDiff 51 InspLitho1ReflDefect 52 AIMSImage1 53 AIMSImage2 54 AIMSImage3 55 AIMSImage4 56 AIMSImage5 57 AIMSImage6 58 AIMSImage7 59 AIMSImage8 60 AIMSImage9 61 AIMSImage10 62 FeatureMap 63 CdEdgeType 64 CdEdgeClass 65 InspSpotRef 66 InspSpotTest 67 InspSpotDiff 68 InspAerialRef 69 InspAerialTest 70 InspAerialDiff 71 InspResistRef 72 InspResistTest 73 InspResistDiff 74 InspResistDefect 75 RevAerialRef 76 RevAerialTest 77 RevAerialDiff 78 RevResistRef 79 RevResistTest 80 RevResistDiff 81 RevResistDefect 82 InspSpot16Ref 83 InspSpot16Test 84 InspTransRef2x 85 InspReflRef2x 86 InspSpot16Contam 87 InspSpotContam 88 InspSpotHalf16Ref 89 InspSpotHalf16Test 90 InspSpotHalf16Contam 91 InspSpotLpRef 94 InspSpotLpTest 95 InspSpot8Ref 92 InspSpot8Test 93   InspComp1Ref     96   InspComp1Test     97   InspComp2Ref     98   InspComp2Test     99   InspComp3Ref     100   InspComp3Test     101   InspCompRef     102   InspCompTest     103   Insp4xCompRefProc     104   Insp4xCompTestProc     105   Insp4xDefect     106   Insp4xFeatureMap     107   Insp4xCompDiff     108   InspComp1RefP1     109   InspComp1TestP1     110   InspComp2RefP1   111   InspComp2TestP1     112   InspComp3RefP1     113   InspComp3TestP1     114   InspCompRefProc    115   InspCompTestProc     116   InspCompRefUnused     117   InspCompTestUnused    118   InspCompDiff     119   Insp4xTransRef     120   InspCompRefRaw     121   InspCompTestRaw     122   Insp4xTransRefLayer2 123   Insp2xTransRefLayer2 124   Insp2xFeatureMap 125   InspFastWaferRef 214   InspFastWaferTest 215   InspPreOpc2x 213   InspFastWaferDiff 129 InspRefTransmittedPlane0Pass0 400 InspRefReflectedPlane0Pass0 401 InspRefTransmittedPlane0Pass1 402 InspRefReflectedPlane0Pass1 403 InspRefTransmittedPlane1Pass0 404 InspRefReflectedPlane1Pass0 405 InspRefTransmittedPlane1Pass1 406 InspRefReflectedPlane1Pass1 407 InspRefProcTransmittedPlane0Pass0 408 InspRefProcReflectedPlane0Pass0 409 InspRefProcTransmittedPlane0Pass1 410 InspRefProcReflectedPlane0Pass1 411 InspRefProcTransmittedPlane1Pass0 412 InspRefProcReflectedPlane1Pass0 413 InspRefProcTransmittedPlane1Pass1 414 InspRefProcReflectedPlane1Pass1 415 InspTestTransmittedPlane0Pass0 416 InspTestReflectedPlane0Pass0 417 InspTestTransmittedPlane0Pass1 418 InspTestReflectedPlane0Pass1 419 InspTestTransmittedPlane1Pass0 420 InspTestReflectedPlane1Pass0 421 InspTestTransmittedPlane1Pass1 422 InspTestReflectedPlane1Pass1 423 InspTestProcTransmittedPlane0Pass0 424 InspTestProcReflectedPlane0Pass0 425 InspTestProcTransmittedPlane0Pass1 426 InspTestProcReflectedPlane0Pass1 427 InspTestProcTransmittedPlane1Pass0 428 InspTestProcReflectedPlane1Pass0 429 InspTestProcTransmittedPlane1Pass1 430 InspTestProcReflectedPlane1Pass1 431 InspCCRefProcTransmittedPlane0Pass0 432 InspCCRefProcReflectedPlane0Pass0 433 InspCCRefProcTransmittedPlane0Pass1 434 InspCCRefProcReflectedPlane0Pass1 435 InspCCRefProcTransmittedPlane1Pass0 436 InspCCRefProcReflectedPlane1Pass0 437 InspCCRefProcTransmittedPlane1Pass1 438 InspCCRefProcReflectedPlane1Pass1 439 InspCCTestProcTransmittedPlane0Pass0 440 InspCCTestProcReflectedPlane0Pass0 441 InspCCTestProcTransmittedPlane0Pass1 442 InspCCTestProcReflectedPlane0Pass1 443 InspCCTestProcTransmittedPlane1Pass0 444 InspCCTestProcReflectedPlane1Pass0 445 InspCCTestProcTransmittedPlane1Pass1 446 InspCCTestProcReflectedPlane1Pass1 447 InspCCRefProcRefDieTransmittedPlane0Pass0 452 InspCCRefProcRefDieReflectedPlane0Pass0 453 InspCCRefProcRefDieTransmittedPlane0Pass1 454 InspCCRefProcRefDieReflectedPlane0Pass1 455 InspCCRefProcRefDieTransmittedPlane1Pass0 456 InspCCRefProcRefDieReflectedPlane1Pass0 457 InspCCRefProcRefDieTransmittedPlane1Pass1 458 InspCCRefProcRefDieReflectedPlane1Pass1 459 InspCCTestProcRefDieTransmittedPlane0Pass0 460 InspCCTestProcRefDieReflectedPlane0Pass0 461 InspCCTestProcRefDieTransmittedPlane0Pass1 462 InspCCTestProcRefDieReflectedPlane0Pass1 463 InspCCTestProcRefDieTransmittedPlane1Pass0 464 InspCCTestProcRefDieReflectedPlane1Pass0 465 InspCCTestProcRefDieTransmittedPlane1Pass1 466 InspCCTestProcRefDieReflectedPlane1Pass1 467 InspCompCCRefProcTransmittedPlane0Pass0 468 InspCompCCRefProcReflectedPlane0Pass0 469 InspCompCCRefProcTransmittedPlane0Pass1 470 InspCompCCRefProcReflectedPlane0Pass1 471 InspCompCCRefProcTransmittedPlane1Pass0 472 InspCompCCRefProcReflectedPlane1Pass0 473 InspCompCCRefProcTransmittedPlane1Pass1 474 InspCompCCRefProcReflectedPlane1Pass1 475 InspCompCCTestProcTransmittedPlane0Pass0 476 InspCompCCTestProcReflectedPlane0Pass0 477 InspCompCCTestProcTransmittedPlane0Pass1 478 InspCompCCTestProcReflectedPlane0Pass1 479 InspCompCCTestProcTransmittedPlane1Pass0 480 InspCompCCTestProcReflectedPlane1Pass0 481 InspCompCCTestProcTransmittedPlane1Pass1 482 InspCompCCTestProcReflectedPlane1Pass1 483 InspLithoRefProcTransmittedPlane0Pass0 484 InspLithoRefProcReflectedPlane0Pass0 485 InspLithoRefProcTransmittedPlane0Pass1 486 InspLithoRefProcReflectedPlane0Pass1 487 InspLithoRefProcTransmittedPlane1Pass0 488 InspLithoRefProcReflectedPlane1Pass0 489 InspLithoRefProcTransmittedPlane1Pass1 490 InspLithoRefProcReflectedPlane1Pass1 491 InspLithoTestProcTransmittedPlane0Pass0 492 InspLithoTestProcReflectedPlane0Pass0 493 InspLithoTestProcTransmittedPlane0Pass1 494 InspLithoTestProcReflectedPlane0Pass1 495 InspLithoTestProcTransmittedPlane1Pass0 496 InspLithoTestProcReflectedPlane1Pass0 497 InspLithoTestProcTransmittedPlane1Pass1 498 InspLithoTestProcReflectedPlane1Pass1 499 InspLithoDynamicThresholdTransmittedPlane0Pass0 500 InspLithoDynamicThresholdReflectedPlane0Pass0 501 InspLithoDynamicThresholdTransmittedPlane0Pass1 502 InspLithoDynamicThresholdReflectedPlane0Pass1 503 InspLithoDynamicThresholdTransmittedPlane1Pass0 504 InspLithoDynamicThresholdReflectedPlane1Pass0 505 InspLithoDynamicThresholdTransmittedPlane1Pass1 506 InspLithoDynamicThresholdReflectedPlane1Pass1 507 InspWaferRef4xTransmittedPlane0Pass0 508 InspWaferRef4xReflectedPlane0Pass0 509 InspWaferRef4xTransmittedPlane0Pass1 510 InspWaferRef4xReflectedPlane0Pass1 511 InspWaferRef4xTransmittedPlane1Pass0 512 InspWaferRef4xReflectedPlane1Pass0 513 InspWaferRef4xTransmittedPlane1Pass1 514 InspWaferRef4xReflectedPlane1Pass1 515 InspWaferTest4xTransmittedPlane0Pass0 516 InspWaferTest4xReflectedPlane0Pass0 517 InspWaferTest4xTransmittedPlane0Pass1 518 InspWaferTest4xReflectedPlane0Pass1 519 InspWaferTest4xTransmittedPlane1Pass0 520 InspWaferTest4xReflectedPlane1Pass0 521 InspWaferTest4xTransmittedPlane1Pass1 522 InspWaferTest4xReflectedPlane1Pass1 523 Insp4xFeatureMapRpiTransmittedPlane0Pass0 524 Insp4xFeatureMapRpiReflectedPlane0Pass0 525 Insp4xFeatureMapRpiTransmittedPlane0Pass1 526 Insp4xFeatureMapRpiReflectedPlane0Pass1 527 Insp4xFeatureMapRpiTransmittedPlane1Pass0 528 Insp4xFeatureMapRpiReflectedPlane1Pass0 529 Insp4xFeatureMapRpiTransmittedPlane1Pass1 530 Insp4xFeatureMapRpiReflectedPlane1Pass1 531");
}
