/*
 * Models a 3XX inspection process program as six section objects and answers die and plate
 * geometry questions from them. The sections come either from a parsed tree, where each child node
 * is matched by id to its section constructor, or from the database, where the base record is
 * loaded first and the sections are then read under getId(). addToDB writes the base record first
 * and then each section under the same id. Every per-area method ignores its index argument, since
 * getNumberOfInspectionAreas returns 1. The geometry methods need inspectionAreaDefinitions and
 * plateDescription to be set, so they must follow the tree constructor or initializeFromDB.
 */
package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.objlayercommon.InspectionReport;
import com.seltetra.klara.common.htmlutil.HTMLtable;
import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.Double2;
import com.seltetra.klara.common.ktutil.ErrorReadingFileException;
import com.seltetra.klara.common.ktutil.KT9XException;
import com.seltetra.klara.common.ktutil.LogInfo;
import com.seltetra.klara.common.ktutil.Rounding;
import com.seltetra.klara.common.ktutil.StringTreeNode;
import com.seltetra.klara.common.objlayercommon.ProcessProgram;

import java.io.Serializable;
import java.sql.Connection;
import java.util.Vector;

public class  ThreeXXPP extends ProcessProgram implements Serializable {

	/**
	 * Sections of the program. dataPrepInstructions is optional in addToDB and is never set by
	 * initializeChildrenFromDB.
	 */
	ProcessProgramHeader	processProgramHeader;
	ArchivingParameters		archivingParameters;
	PlateDescription		plateDescription;
	InspectionParameters	inspectionParameters;
	InspectionAreaDefinitions	inspectionAreaDefinitions;
	DataPrepInstructions	dataPrepInstructions;

	public ThreeXXPP() throws Exception {
		super(InspectionReport.THREE_XX);
	}

	/**
	 * Maps the inspection type code to a mode string: type 1 gives "1", type 2 gives "0", type 5
	 * gives "2", and any other type falls back to "1". Both arguments are unused.
	 */
	public String getInspectionMode(int iaIdx, int ppVersion) throws Exception {
		switch (inspectionAreaDefinitions.getInspectionType()) {
			case 1 : return("1");
			case 2 : return("0");
			case 5 : return("2");
		}
		return("1");
	}

	public PlateDescription getPlateDescription()	{	return(plateDescription);				}
	public InspectionAreaDefinitions getIAD()		{	return(inspectionAreaDefinitions);		}

	public double getPixelSizeInUM(int iaIdx) throws Exception {
		double result = inspectionParameters.getPixelSizeInUM();
		return result;
	}

	/**
	 * Builds the list in a fixed order: reference mark, primary point, secondary point, then only
	 * the first auxiliary point if there is one, so the result holds three or four entries.
	 * getAuxAlignPoints must not return null, because size() is called on it.
	 */
	public Vector getAlignmentPoints() {
		Vector result = new Vector();

		result.addElement(plateDescription.getRefMark());
		result.addElement(plateDescription.getPrimaryPt());
		result.addElement(plateDescription.getSecondaryPt());	
		Vector auxAlignPoints = plateDescription.getAuxAlignPoints();
		if(auxAlignPoints.size()>0){
			Coordinate coord = (Coordinate)auxAlignPoints.elementAt(0);
			result.addElement(coord);
		}
		return result;
	}
	
	public Vector getAlignmentPointsXLink() {
		
		// Returns the alignment points only when the CATS_Alignment_Coordinates property, trimmed,
		// reads TRUE in any case and the inspection type is 2. Otherwise it returns an empty
		// vector.
		String catsAlignCord = LogInfo.props.getProperty("CATS_Alignment_Coordinates","Value");
		catsAlignCord = catsAlignCord.trim();
		if(catsAlignCord.equalsIgnoreCase("TRUE") && inspectionAreaDefinitions.getInspectionType() == 2){
			return getAlignmentPoints();
		}
		
		return new Vector();
	}

	public ThreeXXPP(StringTreeNode klaIPPTree) throws Exception {
		super(InspectionReport.THREE_XX);

		// The root id only has to start with the program tag, so a suffix is accepted. Any other
		// root raises ErrorReadingFileException with the node id and its line number.
		if (!klaIPPTree.id.startsWith("KLA_Inspection_Process_Program")) {
			throw new ErrorReadingFileException(klaIPPTree.id, klaIPPTree.lineNo);
		}

		Vector klaIPPchildren = klaIPPTree.treeChildren;

		// Children are matched by exact id and unknown ids are skipped. A repeated id replaces the
		// earlier section. A missing section stays null, and addToDB rejects it later if it is
		// required.
		for (int i = 0; i < klaIPPchildren.size(); i++) {
			StringTreeNode klaIPPchild = (StringTreeNode)klaIPPchildren.elementAt(i);
			if (klaIPPchild.id.equals("Process_Program_Header")) {
				processProgramHeader		= new ProcessProgramHeader(klaIPPchild);
			} else if (klaIPPchild.id.equals("Archiving_Parameters")) {
				archivingParameters			= new ArchivingParameters(this, klaIPPchild);
			} else if (klaIPPchild.id.equals("Plate_Description")) {
				plateDescription			= new PlateDescription(klaIPPchild);
			} else if (klaIPPchild.id.equals("Inspection_Parameters")) {
				inspectionParameters		= new InspectionParameters(klaIPPchild);
			} else if (klaIPPchild.id.equals("Inspection_Area_Definitions")) {
				inspectionAreaDefinitions	= new InspectionAreaDefinitions(klaIPPchild);
			} else if (klaIPPchild.id.equals("Data_Prep_Instructions")) {
				dataPrepInstructions		= new DataPrepInstructions(klaIPPchild);
			}
		}

	}

	public int getNumberOfInspectionAreas() throws Exception {
		return(1);
	}

	public Coordinate getDieSize(int iaIndex) throws Exception {
		int dieX	= inspectionAreaDefinitions.getDieSizeX();
		int dieY	= inspectionAreaDefinitions.getDieSizeY();
		return(new Coordinate(dieX, dieY));
	}

	public int getColumnCount(int iaIndex) throws Exception {
		int result = inspectionAreaDefinitions.getColumnCount();
		return result;
	}

	public int getRowCount(int iaIndex) throws Exception {
		int result = inspectionAreaDefinitions.getRowCount();
		return result;
	}

	public Coordinate getDiePitch(int iaIndex) throws Exception {
		int diePitchX	= inspectionAreaDefinitions.getDiePitchX();
		int diePitchY	= inspectionAreaDefinitions.getDiePitchY();
		return(new Coordinate(diePitchX, diePitchY));
	}

	public double getDieInspectedAreaInSqcm(int iaIndex) throws Exception {
		return(inspectionAreaDefinitions.getDieInspectedAreaInSqcm());
	}

	/**
	 * Reduces a point to its position inside one die, taking the remainder of its offset from the
	 * plate origin modulo the die pitch on each axis. Example: origin (1000, 2000), pitch (500,
	 * 400) and point (2300, 2900) give offset (1300, 900), die column 2, and location (300, 100).
	 * A zero X pitch returns the input unchanged. Integer division truncates toward zero, so
	 * points left of or below the origin give negative locations.
	 */
	public Coordinate getLocationOnDie(int iaIndex, Coordinate coordinate) throws Exception {
		Coordinate plateOrigin				= getPlateOrigin();
		Coordinate offsetFromPlateOrigin	= coordinate.substract(plateOrigin);
		Coordinate dieSize					= getDiePitch(iaIndex);
		if (dieSize.getX() == 0)	return(coordinate);

		int dieNumberX = 0;
		int locationOnDieX = 0;
		int locationOnDieY = 0;

		dieNumberX		= offsetFromPlateOrigin.getX()/dieSize.getX();
		locationOnDieX	= offsetFromPlateOrigin.getX() - (dieNumberX*dieSize.getX());
		locationOnDieY	= offsetFromPlateOrigin.getY() - ((offsetFromPlateOrigin.getY()/dieSize.getY())*dieSize.getY());

		return(new Coordinate(locationOnDieX, locationOnDieY));
	}

	/**
	 * Returns the stored origin as is, without the reference-mark shift that
	 * getInspectionAreaOrigin applies.
	 */
	public Coordinate getKlarfInspectionAreaOrigin(int iaIndex) throws Exception{
		Coordinate iaOrigin	= inspectionAreaDefinitions.getInspectionAreaOrigin().makeCopy();
		return(iaOrigin);
	}

	/**
	 * Expresses the area origin relative to the plate reference mark. Type 1 subtracts the mark
	 * axis by axis on the copy, while every other type goes through substract.
	 */
	public Coordinate getInspectionAreaOrigin(int iaIndex) throws Exception {
		Coordinate iaOrigin = inspectionAreaDefinitions.getInspectionAreaOrigin().makeCopy();

		short inspectionType = inspectionAreaDefinitions.getInspectionType();

		if (inspectionType == 1) {
			Coordinate refMark = plateDescription.getRefMark();
			iaOrigin.setX(iaOrigin.getX() - refMark.getX());	
			iaOrigin.setY(iaOrigin.getY() - refMark.getY());	
		} else {
			iaOrigin = iaOrigin.substract(plateDescription.getRefMark());
		}
		
		return(iaOrigin);
	}

	public Coordinate getPlateOrigin() throws Exception {
		Coordinate plateOrigin = inspectionAreaDefinitions.getPlateOrigin().makeCopy();
		return(plateOrigin);
	}

	public int getNumOfDiesInspected(int iaIndex) throws Exception {
		int n	= inspectionAreaDefinitions.getNumOfDiesInspected(); 
		return(n);
	}

	/**
	 * The offset is taken from the reference-mark-adjusted origin of area 0, not from the raw
	 * stored origin.
	 */
	public Coordinate getOffsetFromInspectionAreaOrigin(Coordinate coordinate) throws Exception {
		Coordinate iaOrigin					= getInspectionAreaOrigin(0);
		Coordinate offsetFromInspectionAreaOrigin = coordinate.substract(iaOrigin);
		return(offsetFromInspectionAreaOrigin);
	}

	public Coordinate getOffsetFromPlateOrigin(Coordinate coordinate) throws Exception {
		Coordinate iaOrigin				= getPlateOrigin();
		Coordinate offsetFromPlateOrigin = coordinate.substract(iaOrigin);
		return(offsetFromPlateOrigin);
	}

	/**
	 * Die numbers are 1-based: ((coordinate - plate origin) / pitch) + 1 on each axis. Example:
	 * origin (0, 0), pitch (500, 400) and point (1200, 300) give (3, 1). A zero pitch on either
	 * axis returns (1, 1) rather than dividing by zero.
	 */
	public Coordinate getDieNumber(int iaIndex, int x, int y) throws Exception  {
		Coordinate diePitch = getDiePitch(iaIndex);

		if (diePitch.getX() == 0 || diePitch.getY() == 0) {
			return(new Coordinate(1, 1));
		}

		Coordinate plateOrigin	= getPlateOrigin();

		Coordinate dieNumber = new Coordinate();

		dieNumber.setX(((x - plateOrigin.getX())/diePitch.getX())+1);
		dieNumber.setY(((y-plateOrigin.getY())/diePitch.getY())+1);

		return(dieNumber);
	}

	/**
	 * The base record is written first so that getId() holds the program id for every section row.
	 * Each required section is checked just before its own insert, so a missing one throws
	 * KT9XException after the earlier sections have already been written, and committed too when
	 * commit is true. dataPrepInstructions is skipped when null, and its addToDB takes no commit
	 * flag.
	 */
	public void addToDB(Connection c, boolean commit) throws Exception {
		super.addToDB(c, commit);

		if (processProgramHeader == null) {
			throw new KT9XException(3, null, "Process Program Header not specified.");
		}

		processProgramHeader.addToDB(c, getId(), commit);

		if (archivingParameters == null) {
			throw new KT9XException(3, null, "Archiving Parameters not specified.");
		}

		archivingParameters.addToDB(c, getId(), commit);

		if (plateDescription == null) {
			throw new KT9XException(3, null, "Plate Description not specified.");
		}

		plateDescription.addToDB(c, getId(), getFmId(), commit);

		if (inspectionParameters == null) {
			throw new KT9XException(3, null, "Inspection Parameters not specified.");
		}

		inspectionParameters.addToDB(c, getId(), commit);

		if (inspectionAreaDefinitions == null) {
			throw new KT9XException(3, null, "Inspection Area Definitions not specified.");
		}

		inspectionAreaDefinitions.addToDB(c, getId(), commit);

		if (dataPrepInstructions != null) {
			dataPrepInstructions.addToDB(c, getId());
		}

	}

	public void initializeFromDB(Connection c, int ppId) throws Exception {
		super.initializeFromDB(c, ppId);
		initializeChildrenFromDB(c);
	}

	public void initializeFromDB(Connection c, String set, String lvl, String prg, int rev) throws Exception {
		super.initializeFromDB(c, set, lvl, prg, rev);
		initializeChildrenFromDB(c);
	}

	/**
	 * Reads the five sections under getId(), which the caller's super.initializeFromDB must have
	 * set first. Each section is a fresh object, so any state from an earlier load is replaced.
	 */
	private void initializeChildrenFromDB(Connection c) throws Exception {
		processProgramHeader		= new ProcessProgramHeader();
		processProgramHeader.initializeFromDB(c, getId());

		archivingParameters			= new ArchivingParameters();
		archivingParameters.initializeFromDB(c, getId());

		plateDescription			= new PlateDescription();
		plateDescription.initializeFromDB(c, getId());

		inspectionParameters		= new InspectionParameters();
		inspectionParameters.initializeFromDB(c, getId());

		inspectionAreaDefinitions	= new InspectionAreaDefinitions();
		inspectionAreaDefinitions.initializeFromDB(c, getId());
	}

	/**
	 * The centre is the adjusted origin plus half the width and half the height, halved with
	 * integer division. Example: origin (100, 200), width 51 and height 40 give (125, 220).
	 */
	public Coordinate getInspectionAreaCenter(int iaIndex) throws Exception {
		Coordinate	iaOrigin = getInspectionAreaOrigin(iaIndex);
		int			iaWidth	 = inspectionAreaDefinitions.getInspectionAreaWidth();
		int 		iaHeight = inspectionAreaDefinitions.getInspectionAreaHeight();

		return(new Coordinate(iaOrigin.getX() + (iaWidth/2), iaOrigin.getY() + (iaHeight/2)));
	}

	public void addToHTMLTable(HTMLtable table) throws Exception {
		super.addToHTMLTable(table);
	}

	/**
	 * Treats the plate X size as thousandths of an inch and converts it to millimetres by dividing
	 * by 1000 and multiplying by 25.4, then rounds to one decimal place. Example: 6000 gives
	 * 152.4. The same value is used for both axes, and the Y size is ignored.
	 */
	public Double2 getSampleSizeInMM() throws Exception {
		Coordinate	plateSize	= plateDescription.getPlateSize();
		double		temp		= plateSize.getX() / 1000.0 * 25.4;
		temp					= Rounding.toDouble(temp, 1);
		Double2		result		= new Double2(temp, temp);
		return(result);
	}

	public ProcessProgramHeader getProcessProgramHeader() throws Exception {
		return(processProgramHeader);
	}

}
