package com.seltetra.klara.common.handler;

import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.ElapsedTime;
import com.seltetra.klara.common.ktutil.KT9XException;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.ktutil.ParseKLAFilename;
import com.seltetra.klara.common.ktutil.StringTreeNode;
import com.seltetra.klara.common.objlayer3xx.IRDetails;
import com.seltetra.klara.common.objlayer3xx.InspectionArea;
import com.seltetra.klara.common.objlayer3xx.InspectionReportGrid;
import com.seltetra.klara.common.objlayer3xx.ThreeXXDefect;
import com.seltetra.klara.common.objlayer3xx.ThreeXXIR;
import com.seltetra.klara.common.objlayer3xx.ThreeXXPP;
import com.seltetra.klara.common.objlayercommon.ProcessProgram;

import hep.io.xdr.XDRInputStream;

import java.io.FileInputStream;
import java.sql.Connection;
import java.util.Date;

/**
 * 3XXLoader reads a 3xx PP or IR file from a local drive and uploads to the
 * database.
 * 
 */
public class ThreeXXLoader extends FileLoader {

	public ThreeXXLoader() throws Exception {
	}

	/**
	 * Reads a 3XX PP file
	 * 
	 * @param fileName
	 *            a String. Full path name of the file
	 * @return ThreeXXPP
	 * @exception Exception
	 */
	public ThreeXXPP readPP(String fileName) throws Exception {
		StringTreeNode stringTreeNode = readPPFile(fileName);

		// Take the first child node
		StringTreeNode klaIPPTree = (StringTreeNode) stringTreeNode.treeChildren.elementAt(0);

		ThreeXXPP pp = new ThreeXXPP(klaIPPTree);

		return pp;
	}

	/**
	 * Reads a 3XX PP file and uploads it to the database
	 * 
	 * @param c
	 *            a Connection object
	 * @param fileName
	 *            a String. Full path name of the file
	 * @return int. ID of the uploaded file
	 * @exception KT9XException, Exception
	 */
	public int loadPPFile(Connection c, String fileName) throws KT9XException, Exception {
		Date startTime = new Date();

		StringTreeNode stringTreeNode = readPPFile(fileName);

		int fmid = loadPPTree(c, stringTreeNode);

		Date stopTime = new Date();
		Log.out(1, "Time taken to load the 3XX PP file from file into the database: " + ElapsedTime.timeDiff(startTime, stopTime));

		return fmid;

	}

	private int loadPPTree(Connection c, StringTreeNode rootNode) throws KT9XException, Exception {
		if (rootNode.treeChildren.size() <= 0) {
			throw new Exception("KLA_Inspection_Process_Program not defined in the file. The file is probably empty.");
		}

		// Look for the first node. It should always be a
		// "KLA_Inspection_Process_Program" node
		StringTreeNode klaIPPTree = (StringTreeNode) rootNode.treeChildren.elementAt(0);

		ThreeXXPP pp = new ThreeXXPP(klaIPPTree);

		pp.setFmId(pp.resolveFmIdFromDatabase(c));

		pp.addToDB(c, false);

		return pp.getFmId();
	}

	/**
	 * Reads a 3XX IR file and uploads it to the database
	 * 
	 * @param c
	 *            a Connection object
	 * @param fileName
	 *            a String. Full path name of the file
	 * @param fmId
	 *            int.
	 * @return int. number of defects.
	 * @exception KT9XException, Exception
	 */
	public int loadIRFile(Connection c, String fileName, int fmId) throws KT9XException, Exception {
		Date startTime = new Date();
		FileInputStream fstream = null;
		ThreeXXIR ir = null;
		try {
			fstream = new FileInputStream(fileName);
			ir = read3xxIRFile(fstream, fileName);
		} finally {
			if (fstream != null)
				fstream.close();
		}

		loadIR(c, ir, fmId);

		Date stopTime = new Date();
		Log.out(1, "Time taken to load the 3XX IR file from file into the database: " + ElapsedTime.timeDiff(startTime, stopTime) + " Number of defects :"
				+ ir.getNumberOfDefects());
		return ir.getNumberOfDefects();
	}

	private void loadIR(Connection c, ThreeXXIR ir, int fmId) throws KT9XException, Exception {
		// Do not upload the same file twice
		if (ir.existsInDatabase(c))
			throw new KT9XException(21, null, "The Inspection Report already exists in the database");

		ProcessProgram pp = ir.getProcessProgramUsingNames(c);
		ir.setPpId(pp.getId());

		Log.out(1, "ThreXXLoader: IR Revision: " + ir.getProgramRevision() + " PP ID: " + pp.getId());

		ir.addToDB(c, false, fmId);

	}

	/**
	 * Reads a (binary) 3XX IR (inspection result) file
	 * 
	 * @param fstream
	 *            an opened FileInputStream
	 * 
	 * @param fileName
	 *            The full path name of the file
	 * 
	 * @return ThreeXXIR
	 * @exception Exception
	 */
	public static ThreeXXIR read3xxIRFile(FileInputStream fstream, String fileName) throws Exception {
		try {
			Log.out(1, "ThreeXXLoader: File Name =" + fileName);

			ThreeXXIR ir = new ThreeXXIR();

			IRDetails irDetails = new IRDetails();
			ir.setIrDetails(irDetails);

			XDRInputStream xdrStream = new XDRInputStream(fstream);

			// Mark the start of the file so the stream can be reset to it later
			xdrStream.mark(999999999);

			short irFileVersion = xdrStream.readShort();
			irDetails.setIrFileVersion(irFileVersion);

			short inspectionStatus = xdrStream.readShort();
			irDetails.setInspectionStatus(inspectionStatus);

			// These are in seconds.
			long inspectionStartTimestamp = xdrStream.readInt() * 1000L;
			irDetails.setInspectionStartTimestamp(KTUtil.toCalendar(inspectionStartTimestamp));

			long inspectionTerminationTimestamp = xdrStream.readInt() * 1000L;
			irDetails.setInspectionTerminationTimestamp(KTUtil.toCalendar(inspectionTerminationTimestamp));

			// The time when the inspection was actually done
			// This is in seconds.
			long controllerTimestamp = xdrStream.readInt() * 1000L;
			ir.setInspectionTimestamp(KTUtil.toCalendar(controllerTimestamp));

			int classifyStatus = xdrStream.readInt();
			irDetails.setClassificationStatus((short) classifyStatus);
			xdrStream.pad();

			String setName = xdrStream.readString();
			setName = setName.trim();
			ir.setSetName(setName);
			xdrStream.pad();

			String levelName = xdrStream.readString();
			levelName = levelName.trim();
			ir.setLevelName(levelName);
			xdrStream.pad();

			String extensionName = xdrStream.readString();
			extensionName = extensionName.trim();
			ir.setExtensionName(extensionName);
			xdrStream.pad();

			String programName = xdrStream.readString();
			programName = programName.trim();
			ir.setProgramName(programName);
			xdrStream.pad();

			int revision = xdrStream.readInt();
			ParseKLAFilename parse = new ParseKLAFilename(fileName);
			if (parse.revision != null) revision = KTUtil.toInt(parse.revision);
			ir.setProgramRevision(revision);

			// Read the PP file name used to do the inspection
			xdrStream.pad();
			String ppFileName = xdrStream.readString();
			ppFileName = ppFileName.trim();
			irDetails.setProcessProgramFileName(ppFileName);

			// Read the DH file name
			xdrStream.pad();
			String dhFileName = xdrStream.readString();
			irDetails.setDhFileName(dhFileName);

			// The inspection algorithm settings
			int inspectionAlgorithmFamily = xdrStream.readInt();
			irDetails.setInspectionAlgorithmFamily(inspectionAlgorithmFamily);

			int inspectionSensitivityFlags = xdrStream.readInt();
			irDetails.setInspectionSensitivityFlags(inspectionSensitivityFlags);

			// Read in the number of grids in this file
			int numberOfGrids = xdrStream.readInt();
			irDetails.setNumberOfGrids(numberOfGrids);
			xdrStream.pad();

			// The grid status
			int gridStatus = xdrStream.readInt();
			irDetails.setGridStatus(gridStatus);

			int gridOffset = 0;
			// Read in the grid offsets
			for (int i = 0; i < numberOfGrids; i++) {
				int offset = xdrStream.readInt();
				if (i == 0)
					gridOffset = offset;
				xdrStream.pad();
			}

			xdrStream.reset();

			long skipAmount = gridOffset;
			xdrStream.skip(skipAmount);

			InspectionReportGrid irGrid = new InspectionReportGrid();
			ir.addIrGrid(irGrid);

			xdrStream.pad();
			String gridName = xdrStream.readString();
			irGrid.setGridName(gridName);

			// Read the start of the first grid
			int numberOfIAs = xdrStream.readInt();
			irGrid.setNumberOfIAs(numberOfIAs);
			xdrStream.pad();

			int iaStatus = xdrStream.readInt();
			irGrid.setIaStatus(iaStatus);

			// Skip the inspection area offsets
			for (int i = 0; i < numberOfIAs; i++) {
				xdrStream.readInt();
				xdrStream.pad();
			}

			// Read the Inspection Areas, one after the other
			for (int ia = 0; ia < numberOfIAs; ia++) {
				InspectionArea inspectionArea = new InspectionArea();
				irGrid.addInspectionArea(inspectionArea);

				String iaName = xdrStream.readString();
				inspectionArea.setIaName(iaName);

				int lastSwathCompleted = xdrStream.readInt();
				inspectionArea.setLastSwathCompleted(lastSwathCompleted);

				int numberOfDefects = xdrStream.readInt();
				inspectionArea.setNumberOfDefects(numberOfDefects);
				xdrStream.pad();

				// Read information about each defect
				for (int i = 0; i < numberOfDefects; i++) {
					ThreeXXDefect defect = new ThreeXXDefect();
					defect.setId(i + 1);
					inspectionArea.addDefect(defect);

					int defectCenterLocationX = xdrStream.readInt();
					int defectCenterLocationY = xdrStream.readInt();
					defect.setLocation(new Coordinate(defectCenterLocationX, defectCenterLocationY));

					int referenceCenterLocationX = xdrStream.readInt();
					int referenceCenterLocationY = xdrStream.readInt();
					defect.setReferenceCenterLocation(new Coordinate(referenceCenterLocationX, referenceCenterLocationY));

					int defectNumber = xdrStream.readInt();
					defect.setDefectNumber(defectNumber);

					int swathNumber = xdrStream.readInt();
					defect.setSwathNumber(swathNumber);

					int defectType = xdrStream.readInt();
					defect.setDefectType(defectType);

					int xDimension = xdrStream.readInt();
					int yDimension = xdrStream.readInt();
					defect.setSize(new Coordinate(xDimension, yDimension));

					int startY = xdrStream.readInt();
					int endY = xdrStream.readInt();
					defect.setStartY(startY);
					defect.setEndY(endY);

					float concatRadius = xdrStream.readFloat();
					defect.setConcatRadius(concatRadius);

					int cullType = xdrStream.readInt();
					defect.setCullType((short) cullType);
					xdrStream.pad();

					float cullSize = xdrStream.readFloat();
					defect.setCullSize(cullSize);

					int defectNumber2 = xdrStream.readInt();
					defect.setDefectNumber2(defectNumber2);

					int defectType2 = xdrStream.readInt();
					defect.setDefectType2(defectType2);

					int xDimension2 = xdrStream.readInt();
					int yDimension2 = xdrStream.readInt();
					defect.setDefectBoundingBox2(new Coordinate(xDimension2, yDimension2));

					// System Classification
					int defectClassification = xdrStream.readInt();
					defect.setUserClassification(defectClassification);
					defect.setSystemClassification(defectClassification);

					char repeatingDefectClass2 = xdrStream.readChar();
					defect.setRepeatingDefectClass2(repeatingDefectClass2);

					short suspectNumber = xdrStream.readShort();
					defect.setSuspectNumber2(suspectNumber);

					// Skip 4 unused bytes
					xdrStream.readInt();

					// This is a 4-byte integer, but only the lowest two bytes are used
					int cellLocationConfirmation = xdrStream.readInt();
					defect.setCellLocationConfirmation((short) cellLocationConfirmation);

					int gridCellLocationRow = xdrStream.readInt();
					int gridCellLocationColumn = xdrStream.readInt();
					defect.setGridCellLocation(new Coordinate(gridCellLocationRow, gridCellLocationColumn));

					int description = xdrStream.readInt();
					defect.setDescription(description);

					int frameOffset = xdrStream.readInt();
					defect.setFrameOffset(frameOffset);
				}
			}

			return ir;
		} catch (Exception excep) {
			throw new KT9XException(9999, excep, "Error in reading the file : " + excep.toString());
		}
	}

}
