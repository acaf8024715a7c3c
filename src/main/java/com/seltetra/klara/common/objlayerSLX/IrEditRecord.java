/*
 * Reads and writes one edit record of an IR stream: a four-byte type code followed by a payload
 * whose layout depends on that code. The constructor reads the code and renumbers a few codes for
 * certain IR versions. It then hands the same DataInputStream to the payload class chosen by the
 * code, which reads the rest of the record into the one matching field. writeIrEditRecordStream
 * writes the code and then asks that same field to write its payload, so type and the filled field
 * have to agree. The remaining methods get and set each payload and the stored version, and none
 * of the setters touches type.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.ktutil.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Serializable;

/**
 * Implements Serializable, so Java serialization of a record succeeds only if every non-null
 * payload held in its fields is itself serializable.
 */
public class IrEditRecord implements Serializable{
	/**
	 * These ints lead each record in the stream and select the payload in both switches. They are
	 * instance fields, but being final and set by constant expressions they are constant
	 * variables, which is what lets the switch statements use them as case labels.
	 */
	public final int changeDefClass 				=  1;
	public final int changeDefNote 				=  2;
	public final int changeDefGroup 				=  3;
	public final int changeDefCHD  				=  4;
	public final int changeDefReference   		=  5;
	public final int changeDefSwapLR  			=  6;
	public final int changeDefNewDetectFlags 	=  7;
	public final int changeTimestamps 			=  8;
	public final int changeClassifications 	=  9;
	public final int changeRTEParams 			= 10;
	public final int changeFMID				= 11;	
	public final int addDefectImage 			= 12;
	public final int changeDefState 			= 13;
	public final int changeDefSwapTestRefLocTo= 14;
	public final int changeDefNotNew 			= 15;
	public final int addCompressedDefectImage = 16;
	public final int changePiicOptParams		= 17;
	public final int addPiicImage				= 18;
	public final int blankRoughnessFinalData  = 19;
	public final int cduSwathData 			= 20;
	public final int cduFinalData 				= 21;
	public final int setDefectResolved 		= 22;
	public final int logicCduData = 23;
        public final int addDefectDetection = 24;
	public final int changeDefSdfHidden = 25;
	public final int addInspMsg = 26; 
	public final int addPipImage = 27; 
	public final int cellCoverageData = 28;
	public final int correctedDefLocation = 29;
	public final int changeDefSwapCC = 30;
	public final int slMapData = 31;
	public final int addLpaInspStats = 32;
	public final int defectAttribute = 33;
	public final int plateMapNote = 34;
	public final int changeDefClearSdfHidden = 35;	
	public final int changeDefGrpSdfHidden = 36;
	public final int mcmDefPreserve = 37;
	public final int changeDefSdfSeed = 38;
	public final int defectLNIFiltered = 39;
	public final int ppParams = 40;
	public final int inspParams = 41;
	public final int changeDefSdgGroup = 42;
	/**
	 * Holds 42, the same value as changeDefSdgGroup; neither switch names it.
	 */
	public final int newEditType = 42;

	/**
	 * Starts at -1, which matches no case; the constructor overwrites it with the code read from
	 * the stream.
	 */
	private int type = -1;
	
	public int getType() {
		return type;
	}

	/**
	 * Replaces only the code and neither sets nor clears any payload field. The field matching
	 * newType must be supplied through its own setter before writeIrEditRecordStream, or that call
	 * throws NullPointerException when it reaches the null field.
	 */
	public void setType(int newType) {
		type = newType;
	}

	/**
	 * One field per payload kind. The constructor fills at most one, the one matching type, and
	 * the rest stay null unless a setter fills them.
	 */
	private IrEditDefectClassify 			irEditDefectClassify;
	private IrEditDefectNote 				irEditDefectNote;
	private IrEditDefectGroup 				irEditDefectGroup;
	private IrEditDefectCHD  				irEditDefectCHD;
	private IrEditDefectReference   		irEditDefectReference;
	private IrEditDefectSwapLR  			irEditDefectSwapLR;	
	private IrEditTimestamps 				irEditTimestamps;
	private IrEditChangeClassifications 	irEditChangeClassifications;
	private IrEditRTEParams 				irEditRTEParams;
	private IrEditFMID						irEditFMID;
	private IrEditAddDefectImage			irEditAddDefectImage;
	private IrEditDefectState 				irEditDefectState;
	private IrEditDefectSwapTestRefLocTo  	irEditDefectSwapTestRefLocTo;
	private IrEditDefectNotNew 				irEditDefectNotNew;
	private IrEditAddCompressedDefectImage	irEditAddCompressedDefectImage;
	private IrEditChangePiicOptParams		irEditchangePiicOptParams;
	private IrEditAddPiicImage				irEditAddPiicImage;
	private IrEditBlankRoughnessFinalData   irEditBlankRoughnessFinalData;
	private IrEditCduSwathData 				irEditCduSwathData;	
	private IrEditCduFinalData 				irEditCduFinalData;
	private IrEditSetDefectResolved 		irEditSetDefectResolved;
	private IrEditLogicCduData 		irEditLogicCduData;	
	private IrEditAddDefectDetection 		irEditAddDefectDetection;
	private IrEditChangeDefSdfHidden irEditChangeDefSdfHidden;
	private IrEditAddInspMsg irEditAddInspMsg;
	private IrEditAddPipImage irEditAddPipImage;
	private IrEditCellCoverageData irEditCellCoverageData;
	private IrEditCorrectedDefLocation irEditCorrectedDefLocation;
	private IrEditDefectSwapCC irEditDefectSwapCC;
	private IrEditSlMapData irEditSlMapData;
	private IrEditAddLpaInspStats irEditAddLpaInspStats;
	private IrEditPlateMapNote irEditPlateMapNote;
	private IrEditDefectAttribute irEditDefectAttribute;
	private IrEditClearSdfHidden irEditClearSdfHidden;
	private IrEditSdfGrpHidden irEditSdfGrpHidden;
	private IrEditMcmDefectPreserve irEditMcmDefectPreserve;
	private IrEditDefectSdfSeed irEditDefectSdfSeed;
    private IrEditPPParams irEditPPParams;
    private IrEditInspParams irEditInspParams;
    private IrEditSetLNIFiltered irEditSetLNIFiltered;
    private IrEditChangeSDGGroup irEditChangeSDGGroup;
	/**
	 * Version given to the constructor and passed on to the payload readers that take a version
	 * argument.
	 */
	private int irVersion;


	/**
	 * Reads one record from the stream's current position, which must be the first byte of its
	 * type code; the payload reader consumes the rest. The readImageData, decrypt and cryptoUtil
	 * arguments reach only the image-style payloads: defect images, compressed images, PIIC
	 * options and images, CDU swath and final data, PIP images and SL map data. Any exception from
	 * a reader propagates and leaves the stream part-way through the record.
	 */
	IrEditRecord(DataInputStream dis, int irVer, boolean readImageData, boolean decrypt, CryptoUtil cryptoUtil) throws Exception
	{
		// Stored before the switch because the payload readers below are handed this field rather
		// than irVer.
		irVersion = irVer;
		// DataInputStream.readInt takes the next four bytes big-endian, matching the
		// DataOutputStream.writeInt in writeIrEditRecordStream.
		type = dis.readInt();
		// Logs the raw code, before the renumbering below can change it.
		Log.out(1, "IrEditRecordType  = " + type);
		
		//Remap edit record types that were numbered differently in some IR versions
		if (type == changeDefSdfHidden && irVer >=650 && irVer <= 655)
			type = addPipImage;
		else if (type == addInspMsg && irVer >=659 && irVer <= 662)
			type = addPipImage;
		else if (type == addPipImage && irVer >=659 && irVer <= 662)	
			type = cellCoverageData;
		else if (type == cellCoverageData && irVer >=659 && irVer <= 662)	
			type = addInspMsg;
		
		// By this point type may have been renumbered. For versions 650–655 a raw 25 becomes 27,
		// and for 659–662 a raw 26 becomes 27, 27 becomes 28 and 28 becomes 26, a three-way
		// rotation. Because the tests form one else-if chain, each raw code is mapped at most
		// once, so a 27 read at version 660 ends as 28 and is not mapped on to 26. The switch
		// dispatches on the mapped code, and that mapped code is the one the record later writes
		// out.
		switch (type)
		{
		case changeDefClass:
			// These first readers receive only the stream; no IR version is passed to them.
			irEditDefectClassify = new IrEditDefectClassify(dis);
			break;
		case changeDefNote:
			irEditDefectNote = new IrEditDefectNote(dis);
			break;
		case changeDefGroup:
	    			irEditDefectGroup = new IrEditDefectGroup(dis);				
			break;
		case changeDefCHD:
	    			irEditDefectCHD = new IrEditDefectCHD(dis);					
			break;
		case changeDefReference:
	    			irEditDefectReference = new IrEditDefectReference(dis);					
			break;
		case changeDefSwapLR:
	    			irEditDefectSwapLR = new IrEditDefectSwapLR(dis);
			break;
	  	case changeTimestamps:
	    			irEditTimestamps = new IrEditTimestamps(dis);							
			break;
		case changeClassifications:
			irEditChangeClassifications = new IrEditChangeClassifications(dis);
			break;
		case changeRTEParams:
			irEditRTEParams = new IrEditRTEParams(dis);
			break;
		case changeFMID:
			irEditFMID = new IrEditFMID(dis);
			break;							
		// Image payloads also receive readImageData, decrypt and cryptoUtil, in that order, with
		// the version last.
		case addDefectImage:
			irEditAddDefectImage = new IrEditAddDefectImage(dis, readImageData, decrypt, cryptoUtil, irVersion);
			break;
		case changeDefState:
			irEditDefectState = new IrEditDefectState(dis);
			break;
		case changeDefSwapTestRefLocTo:
			irEditDefectSwapTestRefLocTo = new IrEditDefectSwapTestRefLocTo(dis);							
			break;
		case changeDefNotNew:
			irEditDefectNotNew = new IrEditDefectNotNew(dis);
			break;
	    case addCompressedDefectImage:
	    		irEditAddCompressedDefectImage = new IrEditAddCompressedDefectImage(dis, readImageData, decrypt, cryptoUtil, irVersion);
	    		break;
	    case changePiicOptParams:
	    		// Unlike the other image-style readers, this one takes the version second, before
	    		// the three image arguments, so keep that order if the call is changed.
	    		irEditchangePiicOptParams = new IrEditChangePiicOptParams(dis, irVersion, readImageData, decrypt, cryptoUtil);
	    		break;
	    case addPiicImage:
	    		irEditAddPiicImage = new IrEditAddPiicImage(dis, readImageData, decrypt, cryptoUtil, irVersion);
	    		break;
	    case blankRoughnessFinalData:
		 		irEditBlankRoughnessFinalData = new IrEditBlankRoughnessFinalData(dis, irVersion);
		 		break;
	    case cduSwathData:
	    		irEditCduSwathData = new IrEditCduSwathData(dis, readImageData, decrypt, cryptoUtil, irVersion);
	    		break;
	    case cduFinalData:
	    		irEditCduFinalData = new IrEditCduFinalData(dis, readImageData, decrypt, cryptoUtil, irVersion);
	    		break;
	    case setDefectResolved:
	    		irEditSetDefectResolved = new IrEditSetDefectResolved(dis, irVersion);
	    		break;
	    case logicCduData:
	    		irEditLogicCduData = new IrEditLogicCduData(dis, irVersion);
	    		break;
	    case addDefectDetection:
 			irEditAddDefectDetection = new IrEditAddDefectDetection(dis, irVersion);
				break;
        case changeDefSdfHidden:
 			irEditChangeDefSdfHidden = new IrEditChangeDefSdfHidden(dis, irVersion);
				break;
	    case addInspMsg:
	    	irEditAddInspMsg = new IrEditAddInspMsg(dis, irVersion);
				break;    			
	    case addPipImage:
	    	irEditAddPipImage = new IrEditAddPipImage(dis, readImageData, decrypt, cryptoUtil, irVersion);
	    		break;
	    case cellCoverageData:
	    	irEditCellCoverageData = new IrEditCellCoverageData(dis, irVersion);
    			break;  
	    case correctedDefLocation:
	    	irEditCorrectedDefLocation = new IrEditCorrectedDefLocation(dis, irVersion);
				break;
	    case changeDefSwapCC:
			irEditDefectSwapCC = new IrEditDefectSwapCC(dis, irVersion);			
			break;
	    case slMapData:
			irEditSlMapData = new IrEditSlMapData(dis, readImageData, decrypt, cryptoUtil, irVersion);
			break;
	    case addLpaInspStats:
    		irEditAddLpaInspStats = new IrEditAddLpaInspStats(dis, irVersion);
				break;  
	    case defectAttribute:
	    	irEditDefectAttribute = new IrEditDefectAttribute(dis, irVersion);
				break;
      case plateMapNote:
	    	irEditPlateMapNote = new IrEditPlateMapNote(dis, irVersion);
	    	break;		
      case changeDefClearSdfHidden:
	    	irEditClearSdfHidden = new IrEditClearSdfHidden(dis, irVersion);
	    	break;			
      case changeDefGrpSdfHidden:
	    	irEditSdfGrpHidden = new IrEditSdfGrpHidden(dis, irVersion);
	    	break;			      	
      case mcmDefPreserve:
      	irEditMcmDefectPreserve = new IrEditMcmDefectPreserve(dis, irVersion);
	    	break;				
      case changeDefSdfSeed:
      	irEditDefectSdfSeed = new IrEditDefectSdfSeed(dis, irVersion);
	    	break;				 
			case defectLNIFiltered:
				// Reads with the stream alone, like the early codes, even though it sits among
				// codes whose readers receive the version.
				irEditSetLNIFiltered = new IrEditSetLNIFiltered(dis);
	    		break;				 				  
			case ppParams:
				irEditPPParams = new IrEditPPParams(dis, irVersion);
	    		break;		
			case inspParams:
				irEditInspParams = new IrEditInspParams(dis, irVersion);
	    		break;				
            case changeDefSdgGroup:
                // Also receives only the stream.
                irEditChangeSDGGroup = new IrEditChangeSDGGroup(dis);
                break;
		// An unmatched code reads nothing past its four bytes and leaves every payload null. For
		// example, 7 (changeDefNewDetectFlags) has no case in either switch. Any payload bytes for
		// such a code stay unread in the stream for whoever reads next.
		default:
			break;
		}
	}
	
	/**
	 * Writes the record in the layout the constructor reads: the code, then the payload of the
	 * field matching type. That field must be non-null or its writer call throws
	 * NullPointerException. A record built by the constructor meets this for every code it
	 * handles, because both switches list the same cases and each read case assigns a new object.
	 */
	public void writeIrEditRecordStream(DataOutputStream dos, int irVer)throws Exception
	{
		// Writes the code as it stands after renumbering, so a record read at version 650 with raw
		// code 25 is written back as 27.
		dos.writeInt(type);
		// Codes with no case here, including -1, emit only the int written above.
		switch (type)
		{
		// Each case delegates to the writer of the field that the constructor's case for the same
		// code fills.
		case changeDefClass:
			irEditDefectClassify.writeIrEditDefectClassifyToStream(dos);
			break;
		case changeDefNote:
			irEditDefectNote.writeIrEditDefectNoteToStream(dos);
	    			break;
		case changeDefGroup:
			irEditDefectGroup.writeIrEditDefectGroupToStream(dos);				
			break;
		case changeDefCHD:
			irEditDefectCHD.writeIrEditDefectCHDToStream(dos);					
			break;
		case changeDefReference:
			irEditDefectReference.writeIrEditDefectReferenceToStream(dos);					
			break;
		case changeDefSwapLR:
	    			irEditDefectSwapLR.writeIrEditDefectSwapLRToStream(dos);						
			break;
		case changeTimestamps:
	    			irEditTimestamps.writeIrEditTimestampsToStream(dos);						
			break;
		case changeClassifications:
			irEditChangeClassifications.writeIrEditChangeClassificationsToStream(dos);						
			break;
		case changeRTEParams:
			irEditRTEParams.writeIrEditRTEParamsToStream(dos);						
			break;
		case changeFMID:
			irEditFMID.writeIrEditFMIDToStream(dos);						
			break;	
		case addDefectImage:
			irEditAddDefectImage.writeIrEditAddDefectImageToStream(dos);						
			break;
		case changeDefState:
			irEditDefectState.writeIrEditDefectStateToStream(dos);						
			break;		
		case changeDefSwapTestRefLocTo:
			irEditDefectSwapTestRefLocTo.writeIrEditDefectSwapTestRefLocToStream(dos);						
			break;   
		case changeDefNotNew:
			irEditDefectNotNew.writeIrEditDefectNotNewToStream(dos);						
			break;
		case addCompressedDefectImage:
			// The image-style writers take only the stream; the image arguments and cryptoUtil
			// given at read time are not passed back in.
			irEditAddCompressedDefectImage.writeIrEditAddCompressedDefectImage(dos);						
			break;
		case changePiicOptParams:
			irEditchangePiicOptParams.writeIrEditChangePiicOptParams(dos);						
			break;    			
		case addPiicImage:
			irEditAddPiicImage.writeIrEditAddPiicImage(dos);						
			break;
		case blankRoughnessFinalData:
			irEditBlankRoughnessFinalData.writeIrEditBlankRoughnessFinalData(dos);
			break;
		case cduSwathData:
			irEditCduSwathData.writeIrEditCduSwathData(dos);
			break;
		case cduFinalData:
			irEditCduFinalData.writeIrEditCduFinalData(dos);
			break;
		case setDefectResolved:
			irEditSetDefectResolved.writeIrEditSetDefectResolved(dos);						
			break;
		case logicCduData:
			irEditLogicCduData.writeIrEditLogicCduDataToStream(dos);						
			break;
        case addDefectDetection:
            irEditAddDefectDetection.writeIrEditAddDefectDetectionToStream(dos);
			break;
        case changeDefSdfHidden:
            irEditChangeDefSdfHidden.writeIrEditChangeDefSdfHiddenToStream(dos);
			break;
        case addInspMsg:
            irEditAddInspMsg.writeIrEditAddInspMsgToStream(dos);
			break;    			
        case addPipImage:
        	irEditAddPipImage.writeIrEditAddPipImage(dos);
        	break;   
        case cellCoverageData:
        	irEditCellCoverageData.writeIrEditCellCoverageDataToStream(dos);
        	break;   	
        case correctedDefLocation:
        	irEditCorrectedDefLocation.writeIrEditCorrectedDefLocationToStream(dos);
        	break;    			
	    case changeDefSwapCC:
			irEditDefectSwapCC.writeIrEditDefectSwapCCToStream(dos);						
			break;
	    case slMapData:
			irEditSlMapData.writeIrEditSlMapData(dos);
			break;
        case addLpaInspStats:
            irEditAddLpaInspStats.writeIrEditAddLpaInspStatsToStream(dos);
			break;
        case defectAttribute:
            irEditDefectAttribute.writeIrEditDefectAttributeToStream(dos);
			break;
        case plateMapNote:
            irEditPlateMapNote.writeIrEditPlateMapNoteToStream(dos);
			break;
        case changeDefClearSdfHidden:
            irEditClearSdfHidden.writeIrEditClearSdfHiddenToStream(dos);
			break;			
        case changeDefGrpSdfHidden:
            irEditSdfGrpHidden.writeIrEditSdfGrpHiddenToStream(dos);
			break;			
		case mcmDefPreserve:
    		irEditMcmDefectPreserve.writeIrEditMcmDefectPreserveToStream(dos);					
			break;				
		case changeDefSdfSeed:
			irEditDefectSdfSeed.writeIrEditDefectSdfSeedToStream(dos);					
			break;					
		case defectLNIFiltered:
			irEditSetLNIFiltered.writeIrEditSetLNIFilteredToStream(dos);
			break;				
		case ppParams:
			irEditPPParams.writeIrEditPPParamsToStream(dos);
			break;		
		case inspParams:
			irEditInspParams.writeIrEditInspParamsToStream(dos);					
			break;		
        case changeDefSdgGroup:
            irEditChangeSDGGroup.writeIrEditChangeSDGGroupToStream(dos);
            break;
		// Nothing follows the code here, so a record with code 7 is written as the same four bytes
		// it was read from.
		default:
			break;
		}
	}

	/**
	 * @return the irEditDefectSwapLR
	 */
	public IrEditDefectSwapLR getIrEditDefectSwapLR() {
		return irEditDefectSwapLR;
	}

	/**
	 * @param irEditDefectSwapLR the irEditDefectSwapLR to set
	 */
	public void setIrEditDefectSwapLR(IrEditDefectSwapLR irEditDefectSwapLR) {
		// Setting a payload does not change type; writeIrEditRecordStream emits this field only
		// while type equals changeDefSwapLR (6).
		this.irEditDefectSwapLR = irEditDefectSwapLR;
	}

	/**
	 * @return the irEditTimestamps
	 */
	public IrEditTimestamps getIrEditTimestamps() {
		return irEditTimestamps;
	}

	/**
	 * @param irEditTimestamps the irEditTimestamps to set
	 */
	public void setIrEditTimestamps(IrEditTimestamps irEditTimestamps) {
		this.irEditTimestamps = irEditTimestamps;
	}

	/**
	 * @return the irEditDefectClassify
	 */
	public IrEditDefectClassify getIrEditDefectClassify() {
		return irEditDefectClassify;
	}

	/**
	 * @param irEditDefectClassify the irEditDefectClassify to set
	 */
	public void setIrEditDefectClassify(IrEditDefectClassify irEditDefectClassify) {
		this.irEditDefectClassify = irEditDefectClassify;
	}
	
	/**
	 * @return the irEditDefectNote
	 */
	public IrEditDefectNote getIrEditDefectNote() {
		return irEditDefectNote;
	}

	/**
	 * @param irEditDefectNote the irEditDefectNote to set
	 */
	public void setIrEditDefectNote(IrEditDefectNote irEditDefectNote) {
		this.irEditDefectNote = irEditDefectNote;
	}

	/**
	 * @return the irEditDefectGroup
	 */
	public IrEditDefectGroup getIrEditDefectGroup() {
		return irEditDefectGroup;
	}

	/**
	 * @param irEditDefectGroup the irEditDefectGroup to set
	 */
	public void setIrEditDefectGroup(IrEditDefectGroup irEditDefectGroup) {
		this.irEditDefectGroup = irEditDefectGroup;
	}

	/**
	 * @return the irEditDefectCHD
	 */
	public IrEditDefectCHD getIrEditDefectCHD() {
		return irEditDefectCHD;
	}

	/**
	 * @param irEditDefectCHD the irEditDefectCHD to set
	 */
	public void setIrEditDefectCHD(IrEditDefectCHD irEditDefectCHD) {
		this.irEditDefectCHD = irEditDefectCHD;
	}
	
	/**
	 * @return the irEditDefectReference
	 */
	public IrEditDefectReference getIrEditDefectReference() {
		return irEditDefectReference;
	}

	/**
	 * @param irEditDefectReference the irEditDefectReference to set
	 */
	public void setIrEditDefectReference(IrEditDefectReference irEditDefectReference) {
		this.irEditDefectReference = irEditDefectReference;
	}

	/**
	 * @return the irEditChangeClassifications
	 */
	public IrEditChangeClassifications getIrEditChangeClassifications() {
		return irEditChangeClassifications;
	}

	/**
	 * @param irEditChangeClassifications the irEditChangeClassifications to set
	 */
	public void setIrEditChangeClassifications(
			IrEditChangeClassifications irEditChangeClassifications) {
		this.irEditChangeClassifications = irEditChangeClassifications;
	}

	/**
	 * @return the irEditRTEParams
	 */
	public IrEditRTEParams getIrEditRTEParams() {
		return irEditRTEParams;
	}

	/**
	 * @param irEditRTEParams the irEditRTEParams to set
	 */
	public void setIrEditRTEParams(IrEditRTEParams irEditRTEParams) {
		this.irEditRTEParams = irEditRTEParams;
	}

	/**
	 * @return the irEditFMID
	 */
	public IrEditFMID getIrEditFMID() {
		return irEditFMID;
	}

	/**
	 * @param irEditFMID the irEditFMID to set
	 */
	public void setIrEditFMID(IrEditFMID irEditFMID) {
		this.irEditFMID = irEditFMID;
	}

	/**
	 * After construction this is non-null only when type was addDefectImage (12).
	 */
	public IrEditAddDefectImage getIrEditAddDefectImage() {
		return irEditAddDefectImage;
	}

	public void setIrEditAddDefectImage(IrEditAddDefectImage irEditAddDefectImage) {
		this.irEditAddDefectImage = irEditAddDefectImage;
	}

	public IrEditDefectState getIrEditDefectState() {
		return irEditDefectState;
	}

	public void setIrEditDefectState(IrEditDefectState irEditDefectState) {
		this.irEditDefectState = irEditDefectState;
	}



	public IrEditDefectSwapTestRefLocTo getIrEditDefectSwapTestRefLocTo() {
		return irEditDefectSwapTestRefLocTo;
	}

	public void setIrEditDefectSwapTestRefLocTo(
			IrEditDefectSwapTestRefLocTo irEditDefectSwapTestRefLocTo) {
		this.irEditDefectSwapTestRefLocTo = irEditDefectSwapTestRefLocTo;
	}

	public IrEditDefectNotNew getIrEditDefectNotNew() {
		return irEditDefectNotNew;
	}

	public void setIrEditDefectNotNew(IrEditDefectNotNew irEditDefectNotNew) {
		this.irEditDefectNotNew = irEditDefectNotNew;
	}

	public IrEditAddCompressedDefectImage getIrEditAddCompressedDefectImage() {
		return irEditAddCompressedDefectImage;
	}

	public void setIrEditAddCompressedDefectImage(
			IrEditAddCompressedDefectImage irEditAddCompressedDefectImage) {
		this.irEditAddCompressedDefectImage = irEditAddCompressedDefectImage;
	}

	public IrEditChangePiicOptParams getIrEditchangePiicOptParams() {
		return irEditchangePiicOptParams;
	}

	public void setIrEditchangePiicOptParams(
			IrEditChangePiicOptParams irEditchangePiicOptParams) {
		this.irEditchangePiicOptParams = irEditchangePiicOptParams;
	}

	public IrEditAddPiicImage getIrEditAddPiicImage() {
		return irEditAddPiicImage;
	}

	public void setIrEditAddPiicImage(
			IrEditAddPiicImage irEditAddPiicImage) {
		this.irEditAddPiicImage = irEditAddPiicImage;
	}

	public int getIrVersion() {
		return irVersion;
	}
	
	/**
	 * Replaces only the stored number. Payloads already read keep what they parsed under the old
	 * version, and the renumbering of type is not redone.
	 */
	public void setIrVersion(int irVersion) {
		this.irVersion = irVersion;
	}

	/**
	 * Filled only for code 25 read outside versions 650–655, because inside that range 25 is
	 * renumbered to addPipImage.
	 */
	public IrEditChangeDefSdfHidden getIrEditChangeDefSdfHidden() {
		return irEditChangeDefSdfHidden;
	}

	public void setIrEditChangeDefSdfHidden(
			IrEditChangeDefSdfHidden irEditChangeDefSdfHidden) {
		this.irEditChangeDefSdfHidden = irEditChangeDefSdfHidden;
	}    

	public IrEditBlankRoughnessFinalData getIrEditBlankRoughnessFinalData() {
		return irEditBlankRoughnessFinalData;
	}

	public void setIrEditBlankRoughnessFinalData(
			IrEditBlankRoughnessFinalData irEditBlankRoughnessFinalData) {
		this.irEditBlankRoughnessFinalData = irEditBlankRoughnessFinalData;
	}  

	public IrEditCduSwathData getIrEditCduSwathData() {
		return irEditCduSwathData;
	}

	public void setIrEditCduSwathData(IrEditCduSwathData irEditCduSwathData) {
		this.irEditCduSwathData = irEditCduSwathData;
	}

	public IrEditCduFinalData getIrEditCduFinalData() {
		return irEditCduFinalData;
	}

	public void setIrEditCduFinalData(IrEditCduFinalData irEditCduFinalData) {
		this.irEditCduFinalData = irEditCduFinalData;
	}

	public IrEditSetDefectResolved getIrEditSetDefectResolved() {
		return irEditSetDefectResolved;
	}

	public void setIrEditSetDefectResolved(
			IrEditSetDefectResolved irEditSetDefectResolved) {
		this.irEditSetDefectResolved = irEditSetDefectResolved;
	}

	public IrEditLogicCduData getIrEditLogicCduData() {
		return irEditLogicCduData;
	}

	public void setIrEditLogicCduData(IrEditLogicCduData irEditLogicCduData) {
		this.irEditLogicCduData = irEditLogicCduData;
	}

	public IrEditAddDefectDetection getIrEditAddDefectDetection() {
		return irEditAddDefectDetection;
	}

	public void setIrEditAddDefectDetection(
			IrEditAddDefectDetection irEditAddDefectDetection) {
		this.irEditAddDefectDetection = irEditAddDefectDetection;
	}

	/**
	 * At versions 659–662 this is filled from raw code 28, which the constructor maps to
	 * addInspMsg (26).
	 */
	public IrEditAddInspMsg getIrEditAddInspMsg() {
		return irEditAddInspMsg;
	}

	public void setIrEditAddInspMsg(IrEditAddInspMsg irEditAddInspMsg) {
		this.irEditAddInspMsg = irEditAddInspMsg;
	}

	/**
	 * Filled for final code 27, which comes from raw 25 at versions 650–655, from raw 26 at
	 * 659–662, or from raw 27 at any version outside 659–662.
	 */
	public IrEditAddPipImage getIrEditAddPipImage() {
		return irEditAddPipImage;
	}

	public void setIrEditAddPipImage(IrEditAddPipImage irEditAddPipImage) {
		this.irEditAddPipImage = irEditAddPipImage;
	}
	
	/**
	 * After construction this holds data only when the final code is 28; at versions 659–662 that
	 * means a raw 27 was read.
	 */
	public IrEditCellCoverageData getIrEditCellCoverageData()
	{
		return irEditCellCoverageData;
	}
	
	public void setIrEditCellCoverageData(IrEditCellCoverageData irEditCellCoverageData)
	{
		this.irEditCellCoverageData = irEditCellCoverageData;
	}
	
	public IrEditCorrectedDefLocation getIrEditCorrectedDefLocation()
	{
		return irEditCorrectedDefLocation;
	}
	
	public void setIrEditCorrectedDefLocation(IrEditCorrectedDefLocation irEditCorrectedDefLocation)
	{
		this.irEditCorrectedDefLocation = irEditCorrectedDefLocation;
	}
	
	/**
	 * Returns the same field as getIrEditSetLNIFiltered; there is no setter under this name.
	 */
	public IrEditSetLNIFiltered getDefectLNIFiltered()
	{
		return irEditSetLNIFiltered;
	}
	
	public IrEditDefectSwapCC getIrEditDefectSwapCC() {
		return irEditDefectSwapCC;
	}

	public void setIrEditDefectSwapCC(
			IrEditDefectSwapCC irEditDefectSwapCC) {
		this.irEditDefectSwapCC = irEditDefectSwapCC;
	}

	public IrEditSlMapData getIrEditSlMapData() {
		return irEditSlMapData;
	}

	public void setIrEditSlMapData(IrEditSlMapData irEditSlMapData) {
		this.irEditSlMapData = irEditSlMapData;
	}
	
	public IrEditPlateMapNote getIrEditPlateMapNote() {
		return irEditPlateMapNote;
	}

	public void setIrEditPlateMapNote(IrEditPlateMapNote irEditPlateMapNote) {
		this.irEditPlateMapNote = irEditPlateMapNote;
	}

	public IrEditDefectAttribute getIrEditDefectAttribute() {
		return irEditDefectAttribute;
	}

	public void setIrEditDefectAttribute(
			IrEditDefectAttribute irEditDefectAttribute) {
		this.irEditDefectAttribute = irEditDefectAttribute;
	}

	public IrEditClearSdfHidden getIrEditClearSdfHidden() {
		return irEditClearSdfHidden;
	}

	public void setIrEditClearSdfHidden(IrEditClearSdfHidden irEditClearSdfHidden) {
			this.irEditClearSdfHidden = irEditClearSdfHidden;
	}
	
	public IrEditAddLpaInspStats getIrEditAddLpaInspStats() {
			return irEditAddLpaInspStats;
	}

	public void setIrEditAddLpaInspStats(IrEditAddLpaInspStats irEditAddLpaInspStats) {
			this.irEditAddLpaInspStats = irEditAddLpaInspStats;
	}

	public IrEditSdfGrpHidden getIrEditSdfGrpHidden() {
		return irEditSdfGrpHidden;
}

	public void setIrEditSdfGrpHidden(IrEditSdfGrpHidden irEditSdfGrpHidden) {
		this.irEditSdfGrpHidden = irEditSdfGrpHidden;
}
	
	public IrEditMcmDefectPreserve getIrEditMcmDefectPreserve() {
		return irEditMcmDefectPreserve;
	}

	public void setIrEditMcmDefectPreserve(
			IrEditMcmDefectPreserve irEditMcmDefectPreserve) {
		this.irEditMcmDefectPreserve = irEditMcmDefectPreserve;
	}
		
	public IrEditDefectSdfSeed getIrEditDefectSdfSeed() {
		return irEditDefectSdfSeed;
	}

	public void setIrEditDefectSdfSeed(
			IrEditDefectSdfSeed irEditDefectSdfSeed) {
		this.irEditDefectSdfSeed = irEditDefectSdfSeed;
	}
	
	
	public IrEditPPParams getIrEditPPParams() {
		return irEditPPParams;
	}

	public void setIrEditPPParams(IrEditPPParams irEditPPParams) {
		this.irEditPPParams = irEditPPParams;
	}
	
	public IrEditInspParams getIrEditInspParams() {
		return irEditInspParams;
	}

	public void setIrEditInspParams(IrEditInspParams irEditInspParams) {
		this.irEditInspParams = irEditInspParams;
	}
	
	/**
	 * After construction this holds a payload only when type is defectLNIFiltered (39).
	 */
	public IrEditSetLNIFiltered getIrEditSetLNIFiltered()
	{
		return irEditSetLNIFiltered;
	}
	
	public void setIrEditSetLNIFiltered(IrEditSetLNIFiltered irEditSetLNIFiltered)
	{
		this.irEditSetLNIFiltered = irEditSetLNIFiltered;
	}

    public IrEditChangeSDGGroup getIrEditChangeSDGGroup() {
        return irEditChangeSDGGroup;
    }

    /**
     * As with the other setters, pair this with setType(changeDefSdgGroup) so that
     * writeIrEditRecordStream writes this payload; under any other type it is ignored on write.
     */
    public void setIrEditChangeSDGGroup(IrEditChangeSDGGroup irEditChangeSDGGroup) {
        this.irEditChangeSDGGroup = irEditChangeSDGGroup;
    }
}
