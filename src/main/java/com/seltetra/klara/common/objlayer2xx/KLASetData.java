/*
 * Holds one set of die-array inspection settings for a PP_ID. The settings are filled from a
 * parsed text tree, from table T_2XX_KLA_SET_DATA, or through setters, and can be written back to
 * that table. getNumOfDiesInspected rebuilds a row-by-column status grid on each call: it opens
 * cells, applies real dropouts, then machine disable locations, then the objective separation
 * check, and finally counts the dies that may be inspected. Start columns, dropouts and disable
 * locations are kept as Vectors of 1-based Coordinates and stored as space-separated "x y" strings
 * in text columns. Die size and origin come from commonOriginFields, which initializeFromDB
 * reloads and addToDB writes after this object's own row.
 */
package com.seltetra.klara.common.objlayer2xx;

import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.DiscreteValues;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.NameValuePair;
import com.seltetra.klara.common.ktutil.StringTreeNode;
import com.seltetra.klara.common.ktutil.ThreeXXPPValue;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * There are two constructors. The no-argument one leaves every numeric setting at zero and every
 * list empty, to be filled by initializeFromDB or the setters. The tree constructor parses named
 * settings from a StringTreeNode.
 */
public class KLASetData implements Serializable {


	// Die array types
	public final static short SQUARE_ARRAY = 1;
	public final static short ROUND_ARRAY = 2;
	public final static short ROUND_SQUARE_ARRAY = 3;
	public final static short ROUND_ROUND_ARRAY = 4;
	public final static short MANUAL_TRUNCATION_ARRAY = 5;
	
	 /**
	  * Each name is paired with the number of the short constant above, and the tree constructor
	  * passes this table to getDiscrete for Die_Array_Type. MANUAL_TRUNCATION_ARRAY is listed, but
	  * getNumOfDiesInspected has no case for it, so that type yields 1.
	  */
	 public DiscreteValues dieArrayTypes = new DiscreteValues(
			"SQUARE_ARRAY 1 ROUND_ARRAY 2 ROUND_SQUARE_ARRAY 3 ROUND_ROUND_ARRAY 4 MANUAL_TRUNCATION_ARRAY 5");
			
	
  // Values for enabled/disabled options
  public final static short DISABLED=0;
  public final static short ENABLED=1;
  
  /**
   * Used for Pattern_Detection, Dropout_Detection, Use_Real_Dropouts and
   * Use_Machine_Disable_Locations. The apply methods compare against ENABLED, so only the value 1
   * switches a list on.
   */
  public DiscreteValues enabledTypes = new DiscreteValues("DISABLED 0 ENABLED 1");
  
 
 //  Values for YES/NO
  public final static short NO = 0;
  public final static short YES = 1;
  
  /**
   * Used for Objective_Separation_Valid, High_Precision_Data and Auto_Backup_Option. YES and
   * ENABLED share the value 1, which is why applyObjectiveSeparationInColumn can test
   * objectiveSeparationValid against ENABLED.
   */
  public DiscreteValues yesNo = new DiscreteValues("NO 0 YES 1");
  
  
  /**
   * Reference, origin, unit and orientation names have no constants in this class, and their
   * stored shorts are only carried through to the database.
   */
  public DiscreteValues referenceTypes = new DiscreteValues("NONE 0 COMMON 1 MULTIPLE 2");
  
  public DiscreteValues originTypes = new DiscreteValues("COMMON 0 MULTIPLE 1");
  
  public DiscreteValues unitTypes = new DiscreteValues("MIL 0 MM 1");
  
  public DiscreteValues orientationTypes = new DiscreteValues("MASTER 0 SUBMASTER 1");
  
  // Possible status for each die.
  private final static int MAY_BE_INSPECTED         = 1;
  private final static int CANNOT_BE_INSPECTED      = 2;
  private final static int CAN_BE_INSPECTED         = 3;
  private final static int DROPPED_OUT              = 4;
	  
  // variable members
  private int totalNumberOfLevels       = 0;
  private int levelsInspected           = 0;
  
  /**
   * Column distance used for the left and right neighbour check; it is read only when
   * objectiveSeparationValid is ENABLED.
   */
  private int objectiveSeparationInColumns = 0;
  /**
   * Grid height and width used to size the status array. Stored coordinates are 1-based and must
   * lie within these bounds, or the grid methods throw ArrayIndexOutOfBoundsException.
   */
  private int noOfRows = 0;
  private int noOfColumns = 0;
  private int setupRevisionLevel;
  /**
   * Created up front so the die-size and origin getters work on a fresh object. initializeFromDB
   * and a Common_Origin_Fields child in the tree replace it.
   */
  private CommonOriginFields commonOriginFields = new CommonOriginFields();
  /**
   * Stays null until the tree constructor sees a Pseudo_Reticle_Data child or the setter is
   * called; addToDB skips it while it is null.
   */
  private PseudoReticleData pseudoReticleData;
  private short autoBackupOption;
  private short dieArrayType;
  private short dropoutDetection;
  private short highPrecisionData;
  private short objectiveSeparationValid;
  private short orientation;
  private short originType;
  private short referenceType;
  private short units;
  private short useMachineDisableLocations;
  private short useRealDropouts;
  private short patternDetection;
  
//  extra fields
  private Vector startColumns = new Vector();
  private Vector realDropouts = new Vector();
  private Vector machineDisableLocations = new Vector();
  
  public KLASetData() {
  }

  

  
  /**
   *  method  getInspectionAreaOrigin()
   *  
   *  --------------------------------------
   */
  public Coordinate getInspectionAreaOrigin() throws Exception {
  	// Delegates to commonOriginFields, so it throws NullPointerException if setCommonOriginFields
  	// was given null.
  	Coordinate iaOrigin =  commonOriginFields.getCommonOriginPoint();
  	return iaOrigin;
  }
  
  /**
   *  method  getNumOfDiesInspected()
   *  
   *  --------------------------------------
   */
  public int getNumOfDiesInspected() throws Exception {
  	// Falls back to 1 for any die array type without a case, such as MANUAL_TRUNCATION_ARRAY or
  	// the 0 of an object that was never loaded.
  	int result = 1;
  	switch (dieArrayType) {
  		case SQUARE_ARRAY: {
  			result = getNumOfDiesInspectedForSquareArray();
  			break;
  		}
  		// ROUND_ROUND_ARRAY, ROUND_SQUARE_ARRAY and ROUND_ARRAY all go through the start-column
  		// routine; only SQUARE_ARRAY begins with the full grid open.
  		case ROUND_ROUND_ARRAY: {
  			result = getNumOfDiesInspectedForRoundRoundArray();
  			break;
  		}
  		case ROUND_SQUARE_ARRAY: {
  			result = getNumOfDiesInspectedForRoundRoundArray();
  			break;
  		}
  		case ROUND_ARRAY: {
  			result = getNumOfDiesInspectedForRoundRoundArray();
  			break;
  		}
  	}
  	return result;
  }
 
  // Algorithm 
    //  Loops all positions
    //    1. Mark all start columns as MAY_BE_INSPECTED, others CANNOT_BE_INSPECTED
    //    2. Mark real dropouts as DROPPED_OUT
    //    3. Mark machine disable locations as DROPPED_OUT
    //    4. If objectiveSeparationValid
    //         Mark MAY_BE_INSPECTED positions as CAN_BE_INSPECTED when the position
    //         objectiveSeparationInColumns to the left or right may be inspected,
    //         otherwise as CANNOT_BE_INSPECTED
    //    5. Count all positions marked as CAN_BE_INSPECTED
    
    private int getNumOfDiesInspectedForSquareArray() {
  		// Every cell starts as MAY_BE_INSPECTED and startColumns is not read. A square array
  		// therefore counts the whole noOfRows by noOfColumns grid, minus dropouts and cells lost
  		// to the separation check.
  		int[][] dieStatus = new int[noOfRows][noOfColumns];
  						
  		// Start with all
  		for(int i=0; i<noOfRows; i++) {
  			for(int j=0; j<noOfColumns; j++) {
  				dieStatus[i][j] = MAY_BE_INSPECTED;
  			}
  		}
  		// The order matters. Dropouts must come before the separation pass so that a dropped die
  		// no longer counts as a valid neighbour, and counting comes last because only
  		// CAN_BE_INSPECTED cells count.
  		applyRealDropouts(dieStatus);
  		applyMachineDisableLocations(dieStatus);
  		applyObjectiveSeparationInColumn(dieStatus);
  		int numberOfDiesInspected = countMarkedAsInspected(dieStatus);
  		return numberOfDiesInspected;
  }
  
  /**
   * Every cell starts as CANNOT_BE_INSPECTED and each start coordinate opens a span of its row.
   * The same dropout, separation and count steps then follow as for a square array.
   */
  private int getNumOfDiesInspectedForRoundRoundArray() {
			int[][] dieStatus = new int[noOfRows][noOfColumns];
			for(int i=0; i<noOfRows; i++) {
				for(int j=0; j<noOfColumns; j++) {
					dieStatus[i][j] = CANNOT_BE_INSPECTED;
				}
			}
			// Each start Coordinate gives a 1-based row in X and a first column in Y. The span
			// runs from Y to noOfColumns - Y + 1, so it is trimmed by the same amount on both
			// sides. With 10 columns and (3, 2), columns 2 to 9 of row 3 open, which are indices 1
			// to 8 of array row 2.
			for(int i=0; i<startColumns.size(); i++) {
				Coordinate c = (Coordinate)startColumns.elementAt(i);
				int startRow = c.getX();	
				int startCol = c.getY();
				// If Y lies past the middle, for example Y = 6 with 10 columns (bound 5), the loop
				// runs zero times. A row of 0 or a Y of 0 gives index -1 and throws. A repeated
				// start row simply reopens the same cells.
				for(int colIdx=startCol; colIdx<= (noOfColumns - startCol+1); colIdx++) {
					dieStatus[startRow-1][colIdx-1] = MAY_BE_INSPECTED;
				}
			}
			applyRealDropouts(dieStatus);
			applyMachineDisableLocations(dieStatus);
			applyObjectiveSeparationInColumn(dieStatus);
			int numberOfDiesInspected = countMarkedAsInspected(dieStatus);
			return numberOfDiesInspected;
	
  }

	/**
	 * Counts only the cells the separation pass promoted to CAN_BE_INSPECTED; DROPPED_OUT and
	 * CANNOT cells are ignored. A grid with zero rows or columns gives 0.
	 */
	private int countMarkedAsInspected(int[][] dieStatus) {
		int numberOfDiesInspected = 0;
		for(int i=0; i<dieStatus.length;i++) {
  			for(int j=0; j<dieStatus[i].length; j++) {
  				if (dieStatus[i][j] == CAN_BE_INSPECTED) {
  					numberOfDiesInspected++;
  				}
  			}
  		}
		return numberOfDiesInspected;
	}
  
  /**
   * Resolves every MAY_BE_INSPECTED cell into CAN or CANNOT. Cells that are already DROPPED_OUT or
   * CANNOT_BE_INSPECTED are left as they are.
   */
  private void applyObjectiveSeparationInColumn(int[][]dieStatus) {
  		// When this option is not ENABLED every MAY_BE_INSPECTED die becomes CAN_BE_INSPECTED
  		// without a neighbour check.
  		if (objectiveSeparationValid != ENABLED) {
  			for(int row = 0; row < dieStatus.length; row++) {
  				for(int col = 0; col < dieStatus[row].length; col++) {
  					if (dieStatus[row][col] == MAY_BE_INSPECTED) {
  						dieStatus[row][col] = CAN_BE_INSPECTED;
  					}
  				}
  			}
  			return;
  		}
  		// Scans each row left to right and writes results back in place. A left neighbour is
  		// therefore already resolved: a left CAN counts, a left cell turned CANNOT does not, and a
  		// right neighbour is still seen as MAY. Example with three open dies and separation 2:
  		// column 0 has no left neighbour but column 2 is MAY, so it becomes CAN. Column 1 has
  		// neither neighbour inside the row, so it becomes CANNOT. Column 2 sees column 0 as CAN,
  		// so it becomes CAN, and the count is 2.
  		for(int row = 0; row < dieStatus.length; row++) {
  			for(int col = 0; col < dieStatus[row].length; col++) {
  				int currentStatus = dieStatus[row][col];
  				if (currentStatus == MAY_BE_INSPECTED) {
  					// An index beyond either edge of the row counts as CANNOT_BE_INSPECTED, so an
  					// edge die depends only on its inner neighbour. With separation 0 both indices
  					// point at the cell itself, which is MAY, so every open die becomes CAN.
  					int leftIndex = col-objectiveSeparationInColumns;
  					int leftStatus;
  					if (leftIndex < 0) {
  						leftStatus = CANNOT_BE_INSPECTED;
  					} else {
  						leftStatus = dieStatus[row][leftIndex];
  					}
  					int rightIndex = col+objectiveSeparationInColumns;
  					int rightStatus;
  					if (rightIndex > dieStatus[row].length-1) {
		  				rightStatus = CANNOT_BE_INSPECTED;
  					} else {
  						rightStatus = dieStatus[row][rightIndex];
  					}
  					// One side being MAY or CAN is enough. A DROPPED_OUT or CANNOT neighbour makes
  					// that side fail.
  					if (leftStatus == MAY_BE_INSPECTED || leftStatus == CAN_BE_INSPECTED ) {
  						currentStatus = CAN_BE_INSPECTED;
  					} else {
						if (rightStatus == MAY_BE_INSPECTED || rightStatus == CAN_BE_INSPECTED ) {
		  					currentStatus = CAN_BE_INSPECTED;
						} else {
		  					currentStatus = CANNOT_BE_INSPECTED;
		  				}
  					}
  					dieStatus[row][col] = currentStatus;
  				} // end if  				
  			}	
  		} // for-end
  		
  }
  
  /**
   * Runs only when useRealDropouts equals ENABLED. Coordinates are 1-based with X as the row,
   * hence the minus one, and a coordinate outside the grid throws ArrayIndexOutOfBoundsException.
   */
  private void applyRealDropouts(int[][] dieStatus) {
  		if (useRealDropouts != ENABLED) {
  			return;
  		}
  		for(int i=0; i<realDropouts.size(); i++) {
  			Coordinate c = (Coordinate)realDropouts.elementAt(i);
  			int row = c.getX()-1;
  			int col = c.getY()-1;
  			// Only an open cell is dropped. A dropout on a cell that a round array never opened
  			// stays CANNOT_BE_INSPECTED, and a duplicate entry has no further effect.
  			if( dieStatus[row][col] == MAY_BE_INSPECTED) {
	  			dieStatus[row][col] = DROPPED_OUT;
  			}
  		}
  }
  	
  /**
   * Follows the same rules as applyRealDropouts but is gated by useMachineDisableLocations. Both
   * lists mark cells DROPPED_OUT, so the count cannot tell them apart.
   */
  private void applyMachineDisableLocations(int[][] dieStatus) {
  	    if (useMachineDisableLocations != ENABLED) {
  			return;
  		}
  		for(int i=0; i<machineDisableLocations.size(); i++) {
  			Coordinate c = (Coordinate)machineDisableLocations.elementAt(i);
  			int row = c.getX()-1;
  			int col = c.getY()-1;
  			if( dieStatus[row][col] == MAY_BE_INSPECTED) {
	  			dieStatus[row][col] = DROPPED_OUT;
  			}
  		}
  }
  
  /**
   *  method  getDieSizeX()
   *  
   *  --------------------------------------
   */
  public int getDieSizeX() throws Exception {
  	// Read from the common die size in commonOriginFields; the X and Y getters each fetch that
  	// size separately.
  	int result = commonOriginFields.getCommonDieSize().getX();
  	return result;
  }
  
  /**
   *  method  getDieSizeY()
   *  
   *  --------------------------------------
   */
  public int getDieSizeY() throws Exception {
  	int result = commonOriginFields.getCommonDieSize().getY();
  	return result;
  }
  
  /**
   *  method  getDieInspectedSize(int iaIndex)
   *  
   *  --------------------------------------
   */
  public Coordinate getDieInspectedSize(int iaIndex) throws Exception {
  	Coordinate result = commonOriginFields.getInspectedAreaSize();
  	return result;
  }
  
  
 /**
   *  method  initializeFromDB (Connection c, int ppId)
   *  
   *  --------------------------------------
   */
  public void initializeFromDB (Connection c, int ppId) throws Exception {
    // Reads this table's row for ppId, then loads commonOriginFields from its own storage for the
    // same ppId. The statement is closed in finally even if a read throws.
    Statement statement = null;
    try {
      statement = c.createStatement();
      String queryString = "SELECT * FROM T_2XX_KLA_SET_DATA WHERE PP_ID="+ppId;
      ResultSet resultSet = statement.executeQuery(queryString);
      // Each matching row overwrites the scalar settings but appends to the three coordinate
      // lists. Several rows, or a second call on the same object, therefore accumulate list
      // entries. With no row the scalars keep their previous values.
      while (resultSet.next()) {
   		this.initializeFromResultSet(c, resultSet);  
      }
      resultSet.close();
      // This replacement happens only after the result set is closed and even when no row matched.
      // A fresh object is created rather than the existing one being reloaded.
      commonOriginFields = new CommonOriginFields();
      commonOriginFields.initializeFromDB(c, ppId);      
    } finally {
      if (statement != null) {
        statement.close();
      }
    }
  }  // end: initializeFromDB

  /**
   *  method  initializeFromResultSet (Connection c, ResultSet resultSet)
   *  
   *  --------------------------------------
   */
  public void initializeFromResultSet (Connection c, ResultSet resultSet) throws Exception {
	  	// These column names must match the INSERT in addToDB. The three coordinate columns go
	  	// through the string setters, which append pairs and ignore a null column.
	  	dieArrayType = resultSet.getShort("DIE_ARRAY_TYPE");
	  	totalNumberOfLevels =  resultSet.getInt("TOTAL_NUMBER_OF_LEVELS");
	  	levelsInspected = resultSet.getInt("LEVELS_INSPECTED");
	  	patternDetection = resultSet.getShort("PATTERN_DETECTION");
	  	dropoutDetection = resultSet.getShort("DROPOUT_DETECTION");
	  	useRealDropouts = resultSet.getShort("USE_REAL_DROPOUTS");
	  	useMachineDisableLocations = resultSet.getShort("USE_MACHINE_DISABLE_LOCATIONS");
	  	objectiveSeparationValid = resultSet.getShort("OBJECTIVE_SEPARATION_VALID");
	  	highPrecisionData = resultSet.getShort("HIGH_PRECISION_DATA");
	  	objectiveSeparationInColumns = resultSet.getInt("OBJ_SEPARATION_IN_COLUMNS");
	  	noOfRows =  resultSet.getInt("NO_OF_ROWS");
	  	noOfColumns =  resultSet.getInt("NO_OF_COLUMNS");
	  	String str =  resultSet.getString("START_COLUMNS");
	  	setStartColumns(str);
	  	str =  resultSet.getString("REAL_DROPOUTS");
	  	setRealDropouts(str);
	  	str = resultSet.getString("MACHINE_DISABLE_LOCATIONS");
	  	setMachineDisableLocations(str);
	  	referenceType = resultSet.getShort("REFERENCE_TYPE");
	  	originType = resultSet.getShort("ORIGIN_TYPE");
	  	units = resultSet.getShort("UNITS");
	  	orientation = resultSet.getShort("ORIENTATION");
	  	autoBackupOption = resultSet.getShort("AUTO_BACKUP_OPTION");
	  	setupRevisionLevel = resultSet.getInt("SETUP_REVISION_LEVEL");
  }
  /**
   *  method  getDieArrayType()
   *  
   *  --------------------------------------
   */
  public short getDieArrayType() {
  	return dieArrayType;
  }
  

  /**
   *  method  setDieArrayType(short newDieArrayType)
   *  
   *  --------------------------------------
   */
  public void setDieArrayType(short newDieArrayType) {
    // The value is not checked against dieArrayTypes; any value without a case makes
    // getNumOfDiesInspected return 1.
    dieArrayType = newDieArrayType;
  }
  
/**
   *  method  setTotalNumberOflevels(int newTotalNumberOfLevels)
   *  
   *  --------------------------------------
   */
  public void setTotalNumberOflevels(int newTotalNumberOfLevels) {
    totalNumberOfLevels  = newTotalNumberOfLevels;
  }
  
/**
   *  method  getTotalNumberOfLevels()
   *  
   *  --------------------------------------
   */
  public int getTotalNumberOfLevels() {
    return totalNumberOfLevels;
  }

/**
   *  method  setLevelsInspected(int newLevelsInspected)
   *  
   *  --------------------------------------
   */
  public void setLevelsInspected(int newLevelsInspected) {
    levelsInspected  = newLevelsInspected;
  }
  
/**
   *  method  getLevelsInspected()
   *  
   *  --------------------------------------
   */
  public int getLevelsInspected() {
    return levelsInspected;
  } 

/**
   *  method  setPatternDetection(short newPatternDetection)
   *  
   *  --------------------------------------
   */
  public void setPatternDetection(short newPatternDetection) {
    patternDetection = newPatternDetection;
  }
  
/**
   *  method  getPatternDetection()
   *  
   *  --------------------------------------
   */
  public short getPatternDetection() {
    return patternDetection;
  }  
  
/**
   *  method  setDropoutDetection(short newDropoutDetection)
   *  
   *  --------------------------------------
   */
  public void setDropoutDetection(short newDropoutDetection) {
    dropoutDetection = newDropoutDetection;
  }
  
/**
   *  method  getDropoutDetection()
   *  
   *  --------------------------------------
   */
  public short getDropoutDetection() {
    return dropoutDetection;
  }  
  
/**
   *  method  setUseRealDropouts(short newUseRealDropouts)
   *  
   *  --------------------------------------
   */
  public void setUseRealDropouts(short newUseRealDropouts) {
    useRealDropouts = newUseRealDropouts;
  }

/**
   *  method  getUseRealDropouts()
   *  
   *  --------------------------------------
   */
  public short getUseRealDropouts() {
    return useRealDropouts;
  }
    
/**
   *  method  setUseMachineDisableLocations(short newUseMachineDisableLocations)
   *  
   *  --------------------------------------
   */
  public void setUseMachineDisableLocations(short newUseMachineDisableLocations) {
    useMachineDisableLocations = newUseMachineDisableLocations;
  }
  
/**
   *  method  getUseMachineDisableLocations()
   *  
   *  --------------------------------------
   */
  public short getUseMachineDisableLocations() {
    return useMachineDisableLocations;
  }  
  
/**
   *  method  setObjectiveSeparationValid(short newObjectiveSeparationValid)
   *  
   *  --------------------------------------
   */
  public void setObjectiveSeparationValid(short newObjectiveSeparationValid) {
    // Only 1 (YES or ENABLED) turns on the neighbour check; any other value lets every open die
    // count.
    objectiveSeparationValid = newObjectiveSeparationValid;
  }

/**
   *  method  getObjectiveSeparationValid()
   *  
   *  --------------------------------------
   */
  public short getObjectiveSeparationValid() {
    return objectiveSeparationValid;
  }  
  
/**
   *  method  setHighPrecisionData(short newHighPrecisionData)
   *  
   *  --------------------------------------
   */
  public void setHighPrecisionData(short newHighPrecisionData) {
    highPrecisionData = newHighPrecisionData;
  }
  
 /**
   *  method  getHighPrecisionData()
   *  
   *  --------------------------------------
   */
  public short getHighPrecisionData() {
    return highPrecisionData;
  }  
  
/**
   *  method  setObjectiveSeparationInColumns(int newObjectiveSeparationInColumns)
   *  
   *  --------------------------------------
   */
  public void setObjectiveSeparationInColumns(int newObjectiveSeparationInColumns) {
    objectiveSeparationInColumns  = newObjectiveSeparationInColumns;
  }
  
/**
   *  method  getObjectiveSeparationInColumns()
   *  
   *  --------------------------------------
   */
  public int getObjectiveSeparationInColumns() {
    return objectiveSeparationInColumns;
  }  
  
/**
   *  method  setNoOfRows(int newNoOfRows)
   *  
   *  --------------------------------------
   */
  public void setNoOfRows(int newNoOfRows) {
    // Takes effect at the next count, because the grid is rebuilt on every getNumOfDiesInspected
    // call. Stored coordinates are not rechecked against the new size.
    noOfRows = newNoOfRows;
  }
  
/**
   *  method  getNoOfRows()
   *  
   *  --------------------------------------
   */
  public int getNoOfRows() {
    return noOfRows;
  } 
  
/**
   *  method  setNoOfColumns(int newNoOfColumns)
   *  
   *  --------------------------------------
   */
  public void setNoOfColumns(int newNoOfColumns) {
    noOfColumns = newNoOfColumns;
  }
  
 /**
   *  method  getNoOfColumns()
   *  
   *  --------------------------------------
   */
  public int getNoOfColumns() {
    return noOfColumns;
  }    
  
/**
   *  method  setReferenceType(short newReferenceType)
   *  
   *  --------------------------------------
   */
  public void setReferenceType(short newReferenceType) {
    referenceType = newReferenceType;
  }
  
/**
   *  method  getReferenceType()
   *  
   *  --------------------------------------
   */
  public short getReferenceType() {
    return referenceType;
  }    
  
 /**
   *  method  setOriginType(short newOriginType)
   *  
   *  --------------------------------------
   */
  public void setOriginType(short newOriginType) {
    originType = newOriginType;
  }
  
/**
   *  method  getOriginType()
   *  
   *  --------------------------------------
   */
  public short getOriginType() {
    return originType;
  }
  
/**
   *  method  setUnits(short newUnits)
   *  
   *  --------------------------------------
   */
  public void setUnits(short newUnits) {
    units = newUnits;
  }
  
/**
   *  method  getUnits()
   *  
   *  --------------------------------------
   */
  public short getUnits() {
    return units;
  }    
  
/**
   *  method  setAutoBackupOption(short newAutoBackupOption)
   *  
   *  --------------------------------------
   */
  public void setAutoBackupOption(short newAutoBackupOption) {
    autoBackupOption = newAutoBackupOption;
  }
  
/**
   *  method  getAutoBackupOption()
   *  
   *  --------------------------------------
   */
  public short getAutoBackupOption() {
    return autoBackupOption;
  }  

/**
   *  method  setSetupRevisionLevel(int newSetupRevisionLevel)
   *  
   *  --------------------------------------
   */
  public void setSetupRevisionLevel(int newSetupRevisionLevel) {
    setupRevisionLevel = newSetupRevisionLevel;
  }    
  
/**
   *  method  getStartColumnsString()
   *  
   *  --------------------------------------
   */
  public String getStartColumnsString() {
  	// Writes each coordinate as "x y " with a trailing space, so (3,2) and (3,9) give "3 2 3 9 ",
  	// and an empty list gives "". setStartColumns reads this format back because StringTokenizer
  	// skips the extra spaces.
  	String str = "";
  	for(int i=0; i<startColumns.size(); i++) {
  		Coordinate c = (Coordinate)startColumns.elementAt(i);
  		str += c.getX() + " " + c.getY() + " ";
  	}
  	return str;
  }
  
/**
   *  method  getRealDropoutsString()
   *  
   *  --------------------------------------
   */
  public String getRealDropoutsString() {
  	// Uses the same "x y " format as getStartColumnsString, so setRealDropouts can parse it back.
  	String str = "";
  	for(int i=0; i<realDropouts.size(); i++) {
  		Coordinate c = (Coordinate)realDropouts.elementAt(i);
  		str += c.getX() + " " + c.getY() + " ";
  	}
  	return str;
  }
  
 /**
   *  method  getMachineDisableLocationsString()
   *  
   *  --------------------------------------
   */
  public String getMachineDisableLocationsString() {
  	// Uses the same "x y " format, read back by setMachineDisableLocations.
  	String str = "";
  	for(int i=0; i<machineDisableLocations.size(); i++) {
  		Coordinate c = (Coordinate)machineDisableLocations.elementAt(i);
  		str += c.getX() + " " + c.getY() + " ";
  	}
  	return str;
  }
  
/**
   *  method  setStartColumns(String str)
   *  
   *  --------------------------------------
   */
  public void setStartColumns(String str) {
  	// A null string leaves the list unchanged. Otherwise tokens are read as whitespace-separated
  	// x, y pairs and appended, so calling the method twice doubles the entries. An odd number of
  	// tokens makes the second nextToken throw NoSuchElementException, and a non-integer token
  	// throws NumberFormatException.
  	if (str == null) {
  		return;
  	}
  	StringTokenizer tok = new StringTokenizer(str);
  	
  	while(tok.hasMoreTokens()) {
  	  String temp = tok.nextToken();
  	  int x = Integer.parseInt(temp);
  	  temp = tok.nextToken();
  	  int y = Integer.parseInt(temp);
  	  Coordinate c = new Coordinate(x, y);
  	  startColumns.addElement(c);
  	}
  }
  
/**
   *  method  setRealDropouts(String str)
   *  
   *  --------------------------------------
   */
  public void setRealDropouts(String str) {
  	// Uses the same pair format, append behaviour and failure rules as setStartColumns, filling
  	// realDropouts.
  	if (str == null) {
  		return;
  	}
  	StringTokenizer tok = new StringTokenizer(str);
  	
  	while(tok.hasMoreTokens()) {
  	  String temp = tok.nextToken();
  	  int x = Integer.parseInt(temp);
  	  temp = tok.nextToken();
  	  int y = Integer.parseInt(temp);
  	  Coordinate c = new Coordinate(x, y);
  	  realDropouts.addElement(c);
  	}
  }
  
/**
   *  method  setMachineDisableLocations(String str)
   *  
   *  --------------------------------------
   */
  public void setMachineDisableLocations(String str) {
  	// Uses the same pair format, append behaviour and failure rules as setStartColumns, filling
  	// machineDisableLocations.
  	if (str == null) {
  		return;
  	}
  	StringTokenizer tok = new StringTokenizer(str);
  	
  	while(tok.hasMoreTokens()) {
  	  String temp = tok.nextToken();
  	  int x = Integer.parseInt(temp);
  	  temp = tok.nextToken();
  	  int y = Integer.parseInt(temp);
  	  Coordinate c = new Coordinate(x, y);
  	  machineDisableLocations.addElement(c);
  	}
  }

/**
   *  method  getSetupRevisionLevel()
   *  
   *  --------------------------------------
   */
  public int getSetupRevisionLevel() {
    return setupRevisionLevel;
  }

 /**
   *  method  KLASetData(StringTreeNode klaSetDataTree)
   *  
   *  --------------------------------------
   */
  public KLASetData(StringTreeNode klaSetDataTree) throws Exception {
    // Each child's id is split into a name and a value by TwoXXUtil.parsePPAssignment and matched
    // against fixed setting names, with the child's lineNo passed along with each value. Settings
    // never named in the tree keep their zero defaults.
    Vector klaSetDataChildren = klaSetDataTree.treeChildren;
    for (int i = 0; i < klaSetDataChildren.size(); i++) {
      StringTreeNode klaSetDataChild = (StringTreeNode)klaSetDataChildren.elementAt(i);
      int lineNo = klaSetDataChild.lineNo;
      NameValuePair nameValuePair = TwoXXUtil.parsePPAssignment(klaSetDataChild.id);
      // Discrete settings go through getDiscrete with their matching DiscreteValues table, and
      // integer settings go through getInteger. A name that matches none of them falls through to
      // the last branch.
      if (nameValuePair.name.equals("Die_Array_Type")) {
        ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 4, lineNo);
        short b = temp.getDiscrete(dieArrayTypes);
        setDieArrayType(b);
      } else if (nameValuePair.name.equals("Total_Number_of_Levels")) {
        ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 2, lineNo);
        totalNumberOfLevels = temp.getInteger();
      } else if (nameValuePair.name.equals("Levels_Inspected")) {
        ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 2, lineNo);
        levelsInspected = temp.getInteger();
      } else if (nameValuePair.name.equals("Pattern_Detection")) {
        ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 4, lineNo);
        short b = temp.getDiscrete(enabledTypes);
        setPatternDetection(b);
      } else if (nameValuePair.name.equals("Dropout_Detection")) {
        ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 4, lineNo);
        short b = temp.getDiscrete(enabledTypes);
        setDropoutDetection(b);
      } else if (nameValuePair.name.equals("Use_Real_Dropouts")) {
        ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 4, lineNo);
        short b = temp.getDiscrete(enabledTypes);
        setUseRealDropouts(b);
      } else if (nameValuePair.name.equals("Use_Machine_Disable_Locations")) {
        ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 4, lineNo);
        short b = temp.getDiscrete(enabledTypes);
        setUseMachineDisableLocations(b);
      } else if (nameValuePair.name.equals("Objective_Separation_Valid")) {
        ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 4, lineNo);
        short b = temp.getDiscrete(yesNo);
        setObjectiveSeparationValid(b);
      } else if (nameValuePair.name.equals("High_Precision_Data")) {
        ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 4, lineNo);
        short b = temp.getDiscrete(yesNo);
        setHighPrecisionData(b);
      } else if (nameValuePair.name.equals("Objective_Separation_In_Columns")) {
        ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 2, lineNo);
        objectiveSeparationInColumns = temp.getInteger();
      } else if (nameValuePair.name.equals("Rows")) {
        ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 2, lineNo);
        noOfRows  = temp.getInteger();
      } else if (nameValuePair.name.equals("Columns")) {
        ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 2, lineNo);
        noOfColumns  = temp.getInteger();
      } else if (nameValuePair.name.equals("Reference_Type")) {
        ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 4, lineNo);
        short b = temp.getDiscrete(referenceTypes);
        setReferenceType(b);
      } else if (nameValuePair.name.equals("Origin_Type")) {
        ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 4, lineNo);
        short b = temp.getDiscrete(originTypes);
        setOriginType(b);
      } else if (nameValuePair.name.equals("Units")) {
        ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 4, lineNo);
        short b = temp.getDiscrete(unitTypes);
        setUnits(b);
      } else if (nameValuePair.name.equals("Orientation")) {
        ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 4, lineNo);
        short b = temp.getDiscrete(orientationTypes);
        setOrientation(b);
      } else if (nameValuePair.name.equals("Auto_Backup_Option")) {
        ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 4, lineNo);
        short b = temp.getDiscrete(yesNo);
        setAutoBackupOption(b);
      } else if (nameValuePair.name.equals("Setup_Revision_Level")) {
        ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 2, lineNo);
        setupRevisionLevel = temp.getInteger();
      } else {
        
        // The last branch matches blocks and list entries. Common_Origin_Fields must equal the
        // whole id, while Pseudo_Reticle_Data only has to start it. List entries match by name
        // prefix, so every name beginning with Start_Column, Real_Dropout or
        // Machine_Disable_Location adds a Coordinate in tree order. A later block replaces an
        // earlier one, and a name matching nothing here is ignored.
        if (klaSetDataChild.id.equals("Common_Origin_Fields")) {
          commonOriginFields = new CommonOriginFields(klaSetDataChild);
        }
        if (klaSetDataChild.id.startsWith("Pseudo_Reticle_Data")) {
          pseudoReticleData = new PseudoReticleData(klaSetDataChild);
        }
        if (nameValuePair.name.startsWith("Start_Column")) {
          // The parenthesised pair becomes a Coordinate whose X the grid methods use as the
          // 1-based row and whose Y as the column.
          Coordinate temp =  KTUtil.parseIntPairInParenthesis(nameValuePair.value);
          startColumns.addElement(temp);
        }
        if (nameValuePair.name.startsWith("Real_Dropout")) {
          Coordinate temp =  KTUtil.parseIntPairInParenthesis(nameValuePair.value);
          realDropouts.addElement(temp);
        }
        if (nameValuePair.name.startsWith("Machine_Disable_Location")) {
          Coordinate temp =  KTUtil.parseIntPairInParenthesis(nameValuePair.value);
          machineDisableLocations.addElement(temp);
        }
      }
    }
  }

  /**
   *  method  addToDB(Connection c, int ppId)
   *  
   *  --------------------------------------
   */
  public void addToDB(Connection c, int ppId) throws Exception {
    // Inserts one row for ppId, then has commonOriginFields and pseudoReticleData write their own
    // data under the same ppId.
    PreparedStatement preparedStatement = null;
    try {
      preparedStatement = c.prepareStatement(
        "INSERT INTO T_2XX_KLA_SET_DATA (PP_ID, DIE_ARRAY_TYPE, TOTAL_NUMBER_OF_LEVELS, LEVELS_INSPECTED, PATTERN_DETECTION, DROPOUT_DETECTION, USE_REAL_DROPOUTS, USE_MACHINE_DISABLE_LOCATIONS, OBJECTIVE_SEPARATION_VALID, HIGH_PRECISION_DATA, OBJ_SEPARATION_IN_COLUMNS, NO_OF_ROWS, NO_OF_COLUMNS, START_COLUMNS, REAL_DROPOUTS, MACHINE_DISABLE_LOCATIONS, REFERENCE_TYPE, ORIGIN_TYPE, UNITS, ORIENTATION, AUTO_BACKUP_OPTION, SETUP_REVISION_LEVEL) VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )");
      // The index i advances once per parameter, so the setter calls must stay in the same order
      // as the 22 columns in the INSERT list.
      int i = 1;
      preparedStatement.setInt(i++, ppId);
      preparedStatement.setShort(i++, getDieArrayType());
      preparedStatement.setInt(i++, getTotalNumberOfLevels());
      preparedStatement.setInt(i++, getLevelsInspected());
      preparedStatement.setShort(i++, getPatternDetection());
      preparedStatement.setShort(i++, getDropoutDetection());      
      preparedStatement.setShort(i++, getUseRealDropouts());
      preparedStatement.setShort(i++, getUseMachineDisableLocations());
      preparedStatement.setShort(i++, getObjectiveSeparationValid());
      preparedStatement.setShort(i++, getHighPrecisionData());
      preparedStatement.setInt(i++, getObjectiveSeparationInColumns());
      preparedStatement.setInt(i++, getNoOfRows());
      preparedStatement.setInt(i++, getNoOfColumns());
      // The coordinate lists are stored as the space-separated strings that
      // initializeFromResultSet parses back through the string setters.
      preparedStatement.setString(i++, getStartColumnsString());
      preparedStatement.setString(i++, getRealDropoutsString());
      preparedStatement.setString(i++, getMachineDisableLocationsString());
      preparedStatement.setShort(i++, getReferenceType());
      preparedStatement.setShort(i++, getOriginType());
      preparedStatement.setShort(i++, getUnits());
      preparedStatement.setShort(i++, getOrientation());
      preparedStatement.setShort(i++, getAutoBackupOption());
      preparedStatement.setInt(i++, getSetupRevisionLevel());
      preparedStatement.executeUpdate();
    } finally {
      if (preparedStatement != null) {
        preparedStatement.close();
      }
    }  
    // The child objects are written only after the main statement is closed, and a null child is
    // skipped. initializeFromDB reloads only commonOriginFields.
    if (commonOriginFields != null) {
      commonOriginFields.addToDB(c, ppId);
    }
    if (pseudoReticleData != null) {
      pseudoReticleData.addToDB(c,ppId);
    }
  }   // end: addToDB

/**
   *  method  setOrientation(short newOrientation)
   *  
   *  --------------------------------------
   */
  public void setOrientation(short newOrientation) {
    orientation = newOrientation;
  }

/**
   *  method  getOrientation()
   *  
   *  --------------------------------------
   */
  public short getOrientation() {
    return orientation;
  }

  /**
   *  method  setCommonOriginFields(CommonOriginFields newCommonOriginFields)
   *  
   *  --------------------------------------
   */
  public void setCommonOriginFields(CommonOriginFields newCommonOriginFields) {
    // Accepts null. The die-size and origin getters then throw NullPointerException, and addToDB
    // skips this child.
    commonOriginFields = newCommonOriginFields;
  }

/**
   *  method  getCommonOriginFields()
   *  
   *  --------------------------------------
   */
  public CommonOriginFields getCommonOriginFields() {
    return commonOriginFields;
  }

/**
   *  method  setPseudoReticleData(PseudoReticleData newPseudoReticleData)
   *  
   *  --------------------------------------
   */
  public void setPseudoReticleData(PseudoReticleData newPseudoReticleData) {
    pseudoReticleData = newPseudoReticleData;
  }

/**
   *  method  getPseudoReticleData()
   *  
   *  --------------------------------------
   */
  public PseudoReticleData getPseudoReticleData() {
    return pseudoReticleData;
  }
  
/**
   *  method  deleteFromDB(Connection c, int ppID)
   *  
   *  --------------------------------------
   */
  public static void deleteFromDB(Connection c, int ppID) throws Exception {
    // Static, so rows can be removed without loading an object. It deletes only this table's rows
    // for ppID and leaves alone whatever CommonOriginFields.addToDB and PseudoReticleData.addToDB
    // stored.
    PreparedStatement preparedStatement = null;
    try {
        preparedStatement = c.prepareStatement(

     		"DELETE FROM T_2XX_KLA_SET_DATA WHERE PP_ID = " + ppID);
        preparedStatement.executeUpdate();
    } finally {
      if (preparedStatement != null) {
        preparedStatement.close();
      }
    }
  }  
}
