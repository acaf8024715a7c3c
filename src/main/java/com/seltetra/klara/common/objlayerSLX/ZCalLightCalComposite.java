package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

/**
 * Light-calibration settings of a ZCal recipe. They are read from and written to a binary recipe
 * stream whose layout depends on the recipe version, inserted into the ZC light-cal tables, and
 * loaded back from the inspection-area light-cal tables.
 */
public class ZCalLightCalComposite implements Serializable {

    /**
     * Number of stripes. Every per-stripe array has this many entries, and each one appears in the
     * stream as exactly this many consecutive values.
     */
    public static final int ALL_STRIPES = 3;

    /**
     * Range 0-8 through setMethod. The value 8 enables the extra mode block in the 781-799 stream
     * layout.
     */
    private int method;
    private int size;
    /**
     * The stream writer writes size points from this array, while addToDB inserts one row per
     * element.
     */
    private Coordinate[] lightCalPointsArray;
    private int measureTrans;
    private int measureRefl;
    // version specific
    private short transBlackGoal;
    private short transWhiteGoal;
    private short reflBlackGoal;
    private short reflWhiteGoal;
    private int tBSB;
    private int tWSB;
    private int rBSB;
    private int rWSB;
    private int rGainSB;
    private int toffsetSB;
    private int tB[];
    private int tW[];
    private int rB[];
    private int rW[];
    private int rGain[];
    private int toffset[];

    private int tgswSB;
    private int tgsbSB;
    private float tc1SB;
    private float tc2SB;
    private float tc3SB;
    private int rgswSB;
    private int rgsbSB;
    private float rc1SB;
    private float rc2SB;
    private float rc3SB;
    private int tgsw[];
    private int tgsb[];
    private float tc1[];
    private float tc2[];
    private float tc3[];
    private int rgsw[];
    private int rgsb[];
    private float rc1[];
    private float rc2[];
    private float rc3[];
    //5xx parameters
    private int lightLevel5xx;
    private int splitRatio5xx;
    private int globalGain5xx;
    private int globalOffset5xx;
    private int bwRatio5xx;
    private int actualBlackLevel;
    private int actualWhiteLevel;
    private int goalBlack5xx;
    private int goalWhite5xx;
    
	
    //For 6xx
    private int lightLevelT;
    private int lightLevelR;
    private int splitRatioT;
    private int splitRatioR;
    private int globalGainT;
    private int globalGainR;
    private int globalOffsetT;
    private int globalOffsetR;
    private int actualBlackT;
    private int actualBlackR;
    private int numMaterials;
    private int transGS[];
    private int reflGS[];
    // End 6xx
	
    //lightlevel 6XX
    private int[] lightLevel;
    private int[] splitRatio;
    private int[] globalGain;
    private int[] globalOffset;	
    private int[] actualBlack;
    private int[] blackGoal;
    private int[] whiteGoal;
    /**
     * Each element is a Coordinate whose x is the light mode (0-6) and whose y is the value read
     * from the stream. The writer and addToDB use only getY and find an entry by position. With
     * maxNumMaterials 3, mode 2 material 1 sits at index 2*3+1 = 7, so the vector must hold
     * 7*maxNumMaterials entries in read order.
     */
    private Vector useForGain = new Vector();
    private Vector actualGS = new Vector();
    private int[] viewLightMode;
    /**
     * Number of (useForGain, actualGS) pairs per light mode, in the stream and in the database.
     * This is separate from numMaterials, which counts gray-scale pairs.
     */
    int maxNumMaterials = 3;
    /**
     * Number of view-mode ints in the frontier block. addToDB reads viewLightMode[0] and [1] for
     * 320 and up whatever this value is.
     */
    int imagePlanes = 2;
    //end lightlevel
    
    private int integrityCk;
    
    /**
     * The count written before the images. It is not taken from u2LCVector's size.
     */
    private int sizeU2LC;
    private Vector u2LCVector = new Vector();
    
    private int lcCompositeSize;
    private String cpstViewName;
    private Vector cpstViewNames = new Vector();
    /**
     * The number of view names, and from 750 on the number of aliases, in the 620-and-up stream.
     */
    private int cpstSize;
    private Vector values5xx = new Vector();
    /**
     * The number of 5xx blocks in the 620-and-up stream.
     */
    private int size5xx;
    
    private String cpstViewAlias;
    private Vector cpstViewAliasVector = new Vector();

    /**
     * Null unless read from a 762-and-up stream or set. A null value is written as an empty
     * string.
     */
    private String parameters;
	/**
	 * These remain null unless a 781-799 stream with method 8 was read.
	 */
	private Coordinate pa;
	private int modeSize;
	private Vector lightModeVector;
	private Vector refToLCPointVector;
	private Vector attenuationVector;
	private Vector warnStringVector;
    /**
     * Default constructor for the ZCalLightCalComposite class
     */
    public ZCalLightCalComposite() {
    }

    /**
     * Constructor for the ZCalLightCalComposite class which allows the 
     * ZCalLightCalComposite data to be read from a data input stream.
     * @param dis the data input stream from which to read the ZCalLightCalComposite data
     * @param recipeVersion the recipe version
     */
    public ZCalLightCalComposite(DataInputStream dis, 
            int recipeVersion,
            boolean readImageData, boolean decrypt, CryptoUtil cryptoUtil
    ) throws Exception {
        // The arrays are allocated before any branch, so every version path leaves them non-null
        // with ALL_STRIPES entries. That includes versions whose stream does not carry them,
        // because writeLCToStream and addToDBLCBeam index all three entries.
        tB = new int[ALL_STRIPES];
        tW = new int[ALL_STRIPES];
        rB = new int[ALL_STRIPES];
        rW = new int[ALL_STRIPES];
        rGain = new int[ALL_STRIPES];
        toffset = new int[ALL_STRIPES];

        tgsw = new int[ALL_STRIPES];
        tgsb = new int[ALL_STRIPES];
        tc1 = new float[ALL_STRIPES];
        tc2 = new float[ALL_STRIPES];
        tc3 = new float[ALL_STRIPES];
        rgsw = new int[ALL_STRIPES];
        rgsb = new int[ALL_STRIPES];
        rc1 = new float[ALL_STRIPES];
        rc2 = new float[ALL_STRIPES];
        rc3 = new float[ALL_STRIPES];
        // Versions 620 and up use a separate layout handled entirely by readV620LCValues, so this
        // return skips every read below. The per-stripe arrays allocated above stay zero-filled on
        // that path, so the writer and the database insert still find three entries each.
        if (recipeVersion >= 620){
        	readV620LCValues(dis, recipeVersion);
        	return;
        }
        this.method = dis.readInt();
        this.size = dis.readInt();
        this.lightCalPointsArray = readLightCalPoints(dis, this.size);
        // Each version threshold adds fields at a fixed place in the sequence. This read order
        // must match writeLCToStream exactly, or every later field is misread.
        if (recipeVersion >= 103) {
            this.measureTrans = dis.readInt();
            this.measureRefl = dis.readInt();
            if (recipeVersion >= 206) {
                // The four goals are 2-byte shorts, unlike the surrounding 4-byte ints, and are
                // present only from 206 on.
                this.transBlackGoal = dis.readShort();
                this.transWhiteGoal = dis.readShort();
                this.reflBlackGoal = dis.readShort();
                this.reflWhiteGoal = dis.readShort();
            }
            this.tBSB = dis.readInt();
            this.tWSB = dis.readInt();
            this.rBSB = dis.readInt();
            this.rWSB = dis.readInt();
            this.rGainSB = dis.readInt();
            if (recipeVersion >= 110) {
                this.toffsetSB = dis.readInt();
            }
            if (recipeVersion >= 206) {
                this.tgswSB = dis.readInt();
                this.tgsbSB = dis.readInt();
                this.tc1SB = dis.readFloat();
                this.tc2SB = dis.readFloat();
                this.tc3SB = dis.readFloat();
                this.rgswSB = dis.readInt();
                this.rgsbSB = dis.readInt();
                this.rc1SB = dis.readFloat();
                this.rc2SB = dis.readFloat();
                this.rc3SB = dis.readFloat();
            }
            // Each array is stored as three consecutive ints (all tB, then all tW, and so on), not
            // grouped by stripe. writeLCToStream writes them in the same order.
            for (int lc = 0; lc < ALL_STRIPES; lc++) {
                tB[lc] = dis.readInt();
            }
            for (int lc = 0; lc < ALL_STRIPES; lc++) {
                tW[lc] = dis.readInt();
            }
            for (int lc = 0; lc < ALL_STRIPES; lc++) {
                rB[lc] = dis.readInt();
            }
            for (int lc = 0; lc < ALL_STRIPES; lc++) {
                rW[lc] = dis.readInt();
            }
            for (int lc = 0; lc < ALL_STRIPES; lc++) {
                rGain[lc] = dis.readInt();
            }
            if (recipeVersion >= 110) {
                for (int lc = 0; lc < ALL_STRIPES; lc++) {
                    toffset[lc] = dis.readInt();
                }
            }
            if (recipeVersion >= 206) {
                for (int lc = 0; lc < ALL_STRIPES; lc++) {
                    tgsw[lc] = dis.readInt();
                }
                for (int lc = 0; lc < ALL_STRIPES; lc++) {
                    tgsb[lc] = dis.readInt();
                }
                for (int lc = 0; lc < ALL_STRIPES; lc++) {
                    tc1[lc] = dis.readFloat();
                }
                for (int lc = 0; lc < ALL_STRIPES; lc++) {
                    tc2[lc] = dis.readFloat();
                }
                for (int lc = 0; lc < ALL_STRIPES; lc++) {
                    tc3[lc] = dis.readFloat();
                }
                for (int lc = 0; lc < ALL_STRIPES; lc++) {
                    rgsw[lc] = dis.readInt();
                }
                for (int lc = 0; lc < ALL_STRIPES; lc++) {
                    rgsb[lc] = dis.readInt();
                }
                for (int lc = 0; lc < ALL_STRIPES; lc++) {
                    rc1[lc] = dis.readFloat();
                }
                for (int lc = 0; lc < ALL_STRIPES; lc++) {
                    rc2[lc] = dis.readFloat();
                }
                for (int lc = 0; lc < ALL_STRIPES; lc++) {
                    rc3[lc] = dis.readFloat();
                }
            }

            // From 206 to 319 the version-specific tail is the 5xx block; from 320 on it is the
            // frontier 6xx block, with optional images and the integrity value. Below 206 nothing
            // follows the per-stripe arrays.
            if (recipeVersion >= 206) {
                if (recipeVersion >= 320) {
                    this.readFrontier6XXLCValues (dis, recipeVersion);
                    
                    // The image list is an int count followed by that many images. Each image is
                    // built from the stream by Image using the image-data and decryption flags,
                    // which this class uses nowhere else.
                    if ((recipeVersion >= 603 && recipeVersion < 610) || recipeVersion >= 624) {
                    	sizeU2LC = dis.readInt();
                    	for (int i=0; i<sizeU2LC; i++)
                    	u2LCVector.addElement(new Image(dis, readImageData, decrypt, cryptoUtil, recipeVersion));          
                    }
                    // integrityCk is the last int of the 320-and-up layout and is present only
                    // from 600 on.
                    if (recipeVersion >= 600) {
                        this.integrityCk = dis.readInt();
                    }
                    
                }
                else this.read5XXLCValues (dis, recipeVersion);
            }
        } else if (recipeVersion >= 101) {
            this.measureTrans = dis.readInt();
            this.measureRefl = dis.readInt();
            this.tB = new int[ALL_STRIPES];
            this.tW = new int[ALL_STRIPES];
            this.rB = new int[ALL_STRIPES];
            this.rW = new int[ALL_STRIPES];
            this.rGain = new int[ALL_STRIPES];
            for (int lc = 0; lc < ALL_STRIPES; lc++) {
                tB[lc] = dis.readInt();
            }
            for (int lc = 0; lc < ALL_STRIPES; lc++) {
                tW[lc] = dis.readInt();
            }
            for (int lc = 0; lc < ALL_STRIPES; lc++) {
                rB[lc] = dis.readInt();
            }
            for (int lc = 0; lc < ALL_STRIPES; lc++) {
                rW[lc] = dis.readInt();
            }
            for (int lc = 0; lc < ALL_STRIPES; lc++) {
                rGain[lc] = dis.readInt();
            }
            // A 101-102 stream carries no star-bright fields, so they are taken from the middle of
            // the three stripes. For example, tB = {10, 20, 30} gives tBSB = 20.
            final int MIDDLE_BOARD = 1;
            this.tBSB = tB[MIDDLE_BOARD];
            this.tWSB = tW[MIDDLE_BOARD];
            this.rBSB = rB[MIDDLE_BOARD];
            this.rWSB = rW[MIDDLE_BOARD];
            this.rGainSB = rGain[MIDDLE_BOARD];
        } else {    // old stuff
            this.tBSB = dis.readInt();
            this.tWSB = dis.readInt();
            this.rBSB = dis.readInt();
            this.rWSB = dis.readInt();
            this.rGainSB = dis.readInt();

            for (int lc = 0; lc < ALL_STRIPES; lc++) {
                this.tB[lc] = this.tBSB;
                this.tW[lc] = this.tWSB;
                this.rB[lc] = this.rBSB;
                this.rW[lc] = this.rWSB;
                this.rGain[lc] = this.rGainSB;
            }
        }
    }

    /**
     * The block layout depends on version. From 230 on it holds five T values, then five R values,
     * then numMaterials and its gray-scale pairs, then bwRatio5xx. From 206 to 229 it holds one
     * set of values, including the actual black and white levels. Both layouts end with
     * goalWhite5xx followed by goalBlack5xx. write5XXLCValues must write the same sequence.
     */
    private void read5XXLCValues (DataInputStream dis, int recipeVersion)  throws Exception {
    	if (recipeVersion >= 230){
    		this.lightLevelT = dis.readInt();
    		this.splitRatioT = dis.readInt();
    		this.globalGainT = dis.readInt();
    		this.globalOffsetT = dis.readInt();
    		this.actualBlackT = dis.readInt();
    		
    		this.lightLevelR = dis.readInt();
    		this.splitRatioR = dis.readInt();
    		this.globalGainR = dis.readInt();
    		this.globalOffsetR = dis.readInt();
    		this.actualBlackR = dis.readInt();
    		this.numMaterials = dis.readInt();
    		Log.out(1, "numMaterials " + numMaterials);
    		readGrayScaleValues(dis);
    		this.bwRatio5xx = dis.readInt();
    		Log.out(1, "bwRatio5xx " + bwRatio5xx);
    	}
    	else if (recipeVersion >= 206) {
            this.lightLevel5xx = dis.readInt();
            this.splitRatio5xx = dis.readInt();
            this.globalGain5xx = dis.readInt();
            this.globalOffset5xx = dis.readInt();
            this.bwRatio5xx = dis.readInt();
            this.actualBlackLevel = dis.readInt();
            this.actualWhiteLevel =  dis.readInt();
		}
    	if (recipeVersion >= 206){
            this.goalWhite5xx = dis.readInt();
            this.goalBlack5xx = dis.readInt();
            Log.out(1, "goalWhite5xx " + goalWhite5xx);
            Log.out(1, "goalBlack5xx " + goalBlack5xx);
    	}
    }
    
    /**
     * Layout: for each of 7 light modes, seven ints and then maxNumMaterials (useForGain,
     * actualGS) int pairs; then imagePlanes view-mode ints; then numMaterials and its gray-scale
     * pairs, bwRatio5xx, goalWhite5xx and goalBlack5xx. With the defaults that is 7*(7+3*2) = 91
     * ints plus 2 view modes, so 93 ints come before numMaterials.
     */
    private void readFrontier6XXLCValues (DataInputStream dis, int recipeVersion)  throws Exception {
        this.lightLevel = new int[7];
        this.splitRatio = new int[7];
        this.globalGain = new int[7];
        this.globalOffset = new int[7];	
        this.actualBlack = new int[7];
        this.blackGoal = new int[7];
        this.whiteGoal = new int[7];
        for(int ltMode = 0; ltMode<7; ltMode++){
        	lightLevel [ltMode] = dis.readInt();
        	splitRatio [ltMode] = dis.readInt();
        	globalGain [ltMode] = dis.readInt();
        	globalOffset [ltMode] = dis.readInt();
        	actualBlack [ltMode] = dis.readInt();
        	blackGoal [ltMode] = dis.readInt();
        	whiteGoal [ltMode] = dis.readInt();
        	// maxNumMaterials fixes the pair count for every mode and is independent of
        	// numMaterials. Changing it through its setter between a read and a write changes how
        	// many ints are written per mode.
        	for (int m=0; m<maxNumMaterials; m++){
        		// Both Coordinate arguments are evaluated left to right, so the useForGain value
        		// is read before the actualGS value for each material. The vectors are appended to
        		// and never cleared here.
        		useForGain.addElement(new Coordinate (ltMode,dis.readInt()));
        		actualGS.addElement(new Coordinate (ltMode,dis.readInt()));
        	}
        }
        viewLightMode = new int[imagePlanes];
        for (int i=0; i<imagePlanes; i++)
            viewLightMode[i] = dis.readInt();
	
        numMaterials = dis.readInt();
        Log.out(1, "numMaterials " + numMaterials);
        readGrayScaleValues(dis);
        bwRatio5xx = dis.readInt();
        Log.out(1, "bwRatio5xx " + bwRatio5xx);
        goalWhite5xx = dis.readInt();
        goalBlack5xx = dis.readInt();
        Log.out(1, "goalWhite5xx " + goalWhite5xx);
        Log.out(1, "goalBlack5xx " + goalBlack5xx);
    }
	
    
    /**
     * Reads count (x, y) int pairs; Java evaluates the two readInt arguments left to right, so x
     * comes first. A negative count throws before anything is read, and zero gives an empty array.
     * The array is built only after every pair has been read.
     */
    private static Coordinate[] readLightCalPoints(DataInputStream dis, int count) throws Exception {
        if (count < 0) throw new Exception("Invalid light cal point count: " + count);
        Vector points = new Vector();
        for (int lcps = 0; lcps < count; lcps++) {
            points.addElement(new Coordinate(dis.readInt(), dis.readInt()));
        }
        Coordinate[] result = new Coordinate[points.size()];
        points.copyInto(result);
        return result;
    }

    /**
     * numMaterials must already be set from the stream. A negative value throws. The pairs are
     * interleaved per material: with numMaterials 2 the stream holds trans0, refl0, trans1, refl1,
     * which fill transGS = {trans0, trans1} and reflGS = {refl0, refl1}.
     */
    private void readGrayScaleValues(DataInputStream dis) throws Exception {
        if (this.numMaterials < 0) throw new Exception("Invalid material count: " + this.numMaterials);
        Vector pairs = new Vector();
        for (int i = 0; i < this.numMaterials; i++) {
            pairs.addElement(new int[] {dis.readInt(), dis.readInt()});
        }
        this.transGS = new int[pairs.size()];
        this.reflGS = new int[pairs.size()];
        for (int i = 0; i < pairs.size(); i++) {
            int[] pair = (int[]) pairs.elementAt(i);
            this.transGS[i] = pair[0];
            this.reflGS[i] = pair[1];
        }
    }

    /**
     * The 620-and-up layout is: method, point count and points, measure flags, view name, alias
     * (750+), cpstSize names, cpstSize aliases (750+), size5xx blocks, the method-8 block (781-799
     * only), parameters (762+), then integrityCk. writeV620LCValues writes the same sequence.
     */
    private void readV620LCValues(DataInputStream dis, int recipeVersion) throws Exception{
    	this.method = dis.readInt();
    	this.size = dis.readInt();
    	this.lightCalPointsArray = readLightCalPoints(dis, this.size);
    	this.measureTrans = dis.readInt();
    	this.measureRefl = dis.readInt();
    	
    	this.cpstViewName = KTUtil.byteReader(dis);
        if(recipeVersion >= 750){
        	this.cpstViewAlias = KTUtil.byteReader(dis);
        }
    	this.cpstSize = dis.readInt();
    	for(int lccpst = 0; lccpst< this.cpstSize; lccpst++){
    		this.cpstViewNames.addElement(KTUtil.byteReader(dis));
    	}
		if(recipeVersion >= 750){
			for(int lccpst = 0; lccpst< this.cpstSize; lccpst++){
				this.cpstViewAliasVector.addElement(KTUtil.byteReader(dis));
			}
		}
    	this.size5xx = dis.readInt();
    	// Every block is read into the same fields, so after this loop the object holds only the
    	// last block's values. write5XXLCValues writes those values size5xx times.
    	for (int lc5xx = 0; lc5xx < this.size5xx; lc5xx++) this.read5XXLCValues(dis, recipeVersion);
    	// This block exists only for versions 781 to 799 and only when method is 8. Each mode
    	// holds two ints followed by exactly 7 interleaved (double, string) pairs.
    	if (recipeVersion >= 781 && recipeVersion <800) {
    		if (method == 8) {
    			pa = new Coordinate(dis.readInt(), dis.readInt());
    			modeSize = dis.readInt();
    	    	lightModeVector = new Vector();
    	    	refToLCPointVector = new Vector();
    	    	attenuationVector = new Vector();
    	    	warnStringVector = new Vector();
    			for (int i = 0; i < modeSize; i++) {
    				lightModeVector.addElement(new Integer(dis.readInt()));
    		        refToLCPointVector.addElement(new Integer(dis.readInt()));
	                double[] tempAtts = new double[7];
	                String[] tempwStrs = new String[7];
			        for (int j = 0; j < tempAtts.length; j++){
			        	tempAtts[j] = dis.readDouble();
			        	tempwStrs[j] = KTUtil.byteReader(dis);
			        }
		        	attenuationVector.addElement(tempAtts);
		        	warnStringVector.addElement(tempwStrs);
                }
    		}
    	}
		if(recipeVersion >= 762){
			parameters = KTUtil.byteReader(dis);
		}
    	// Always true on this path, because only versions 620 and up reach this method.
    	if (recipeVersion >= 600) {
            this.integrityCk = dis.readInt();
        }
    }
    
    /**
     * Strings are written as an int count of chars followed by one byte per char
     * (DataOutputStream.writeBytes keeps only the low byte). A null string is written as count 0
     * and no bytes, so null and empty strings give the same output.
     */
    private void writeV620LCValues(DataOutputStream dos, int recipeVersion) throws Exception{
    	dos.writeInt(this.method);
    	dos.writeInt(this.size);
    	// The loop runs to size, not to the array length, so lightCalPointsArray must hold at
    	// least size entries.
    	for (int lcps = 0; lcps < this.size; lcps++) {
    		dos.writeInt(this.lightCalPointsArray[lcps].getX());
    		dos.writeInt(this.lightCalPointsArray[lcps].getY());
    	}
    	dos.writeInt(this.measureTrans);
    	dos.writeInt(this.measureRefl);
		if (this.cpstViewName == null) {
			dos.writeInt(0);
			dos.writeBytes("");
		} else {
			dos.writeInt(this.cpstViewName.length());
			dos.writeBytes(this.cpstViewName);
		}
        if(recipeVersion >= 750){
        	if (this.cpstViewAlias == null) {
        		dos.writeInt(0);
        		dos.writeBytes("");
        	} else {
        		dos.writeInt(this.cpstViewAlias.length());
        		dos.writeBytes(this.cpstViewAlias);
        	}
        }
    	dos.writeInt(this.cpstSize);
		// cpstViewNames, and cpstViewAliasVector from 750 on, must each hold at least cpstSize
		// String entries; null entries are written as empty.
		for (int lccpst = 0; lccpst < this.cpstSize; lccpst++) {
			String tempCpstViewName = (String) this.cpstViewNames.elementAt(lccpst);
			if (tempCpstViewName == null) {
				dos.writeInt(0);
				dos.writeBytes("");
			} else {
				dos.writeInt(tempCpstViewName.length());
				dos.writeBytes(tempCpstViewName);
			}
		}
		if(recipeVersion >= 750){
			for(int lccpst = 0; lccpst< this.cpstSize; lccpst++){
				String tempCpstViewAlias = (String)this.cpstViewAliasVector.elementAt(lccpst);
				if (tempCpstViewAlias == null) {
				    dos.writeInt(0);
				    dos.writeBytes("");
				} else {
					dos.writeInt(tempCpstViewAlias.length());
				    dos.writeBytes(tempCpstViewAlias);
				}
			}
		}
    	dos.writeInt(this.size5xx);
    	for (int lc5xx = 0; lc5xx < this.size5xx; lc5xx++) this.write5XXLCValues(dos, recipeVersion);
    	if (recipeVersion >= 781 && recipeVersion < 800) {
    		// The method-8 block needs pa and all four vectors set, with at least modeSize entries
    		// each. They are set only when a 781-799 stream with method 8 was read.
    		if (method == 8) {
    			dos.writeInt(pa.getX());
    	    	dos.writeInt(pa.getY());
    	    	dos.writeInt(modeSize);
    			for (int i = 0; i < modeSize; i++) {
    				dos.writeInt(((Integer)(lightModeVector.elementAt(i))).intValue());
    				dos.writeInt(((Integer)(refToLCPointVector.elementAt(i))).intValue());
	                double[] tempAtts = new double[7];
	                String[] tempwStrs = new String[7];
		        	tempAtts = (double[]) attenuationVector.elementAt(i);
		        	tempwStrs = (String[]) warnStringVector.elementAt(i);
			        // The loop count comes from the stored array's length, while the reader always
			        // reads 7 pairs. The arrays therefore need exactly 7 entries to read back.
			        for (int j = 0; j < tempAtts.length; j++){
			        	dos.writeDouble(tempAtts[j]);
			        	String tempString = tempwStrs[j];
			        	tempString = tempwStrs[j];
			        	if (tempString == null) {
			        		dos.writeInt(0);
			        		dos.writeBytes("");
			        	} else {
			        		dos.writeInt(tempString.length());
			        		dos.writeBytes(tempString);
			        	}
			        }
                }
    		}
    	}
		if(recipeVersion >= 762){
			if (parameters == null) {
				dos.writeInt(0);
				dos.writeBytes("");
			} else {
				dos.writeInt(parameters.length());
				dos.writeBytes(parameters);
			}
		}
    	if(recipeVersion >= 600){
    		dos.writeInt(this.integrityCk);
    	}
    }
    
    /**
     * This must mirror read5XXLCValues field for field. From 230 on, transGS and reflGS need at
     * least numMaterials entries.
     */
    private void write5XXLCValues (DataOutputStream dos,int recipeVersion)  throws Exception {
    	if (recipeVersion >= 230){
    		dos.writeInt(lightLevelT);
    		dos.writeInt(splitRatioT);
    		dos.writeInt(globalGainT);
    		dos.writeInt(globalOffsetT);
    		dos.writeInt(actualBlackT);
    		
    		dos.writeInt(lightLevelR);
    		dos.writeInt(splitRatioR);
    		dos.writeInt(globalGainR);
    		dos.writeInt(globalOffsetR);
    		dos.writeInt(actualBlackR);
    		dos.writeInt(numMaterials);
    		for (int i = 0; i < numMaterials; i++){
    			dos.writeInt(transGS[i]);
    			dos.writeInt(reflGS[i]);
    		}
    		dos.writeInt(bwRatio5xx);
    	}
    	else if (recipeVersion >= 206) {
	    	dos.writeInt(lightLevel5xx);
	    	dos.writeInt(splitRatio5xx);
	    	dos.writeInt(globalGain5xx); 
	    	dos.writeInt(globalOffset5xx);
	    	dos.writeInt(bwRatio5xx);
	    	dos.writeInt(actualBlackLevel);
	    	dos.writeInt(actualWhiteLevel);
    	}
	if (recipeVersion >= 206){
	    	dos.writeInt(goalWhite5xx);
	    	dos.writeInt(goalBlack5xx);
    	}
    }
    
    /**
     * count walks useForGain and actualGS in the order the reader filled them, so both vectors
     * need 7*maxNumMaterials entries. Only the y values are written; the mode stored in x is
     * implied by position.
     */
    private void writeFrontier6XXLCValues (DataOutputStream dos,int recipeVersion)  throws Exception {
        int count = 0;
        for (int ltMode = 0; ltMode<7;ltMode++){
        	dos.writeInt(lightLevel[ltMode]);
        	dos.writeInt(splitRatio[ltMode]);
        	dos.writeInt(globalGain[ltMode]);
        	dos.writeInt(globalOffset[ltMode]);
        	dos.writeInt(actualBlack[ltMode]);
        	dos.writeInt(blackGoal[ltMode]);
        	dos.writeInt(whiteGoal[ltMode]);
        	for (int m=0; m<maxNumMaterials; m++){
        		dos.writeInt(((Coordinate)useForGain.elementAt(count)).getY());
        		dos.writeInt(((Coordinate)actualGS.elementAt(count)).getY());
        		count++;
        	}
        }
        // viewLightMode must hold at least imagePlanes entries.
        for (int i=0; i<imagePlanes; i++)
            dos.writeInt(viewLightMode[i]);
        dos.writeInt(numMaterials);
        for (int i = 0; i < numMaterials; i++){
        	dos.writeInt(transGS[i]);
        	dos.writeInt(reflGS[i]);
        }
        dos.writeInt(bwRatio5xx);
        dos.writeInt(goalWhite5xx);
        dos.writeInt(goalBlack5xx);
    }
    
    /**
     * Gets the calibration method (enumeration)
     * @return the calibration method (enumeration)
     */
    public int getMethod() {
        return this.method;
    }

    /**
     * Sets the calibration method (enumeration)
     * @param setMethod the new calibration method
     * @exception Exception if setting a wrong light cal method
     */
    public void setMethod(int setMethod) throws Exception{
        // Accepts 0 through 8 inclusive; any other value throws and leaves method unchanged.
        if ((setMethod > 8)||(setMethod < 0)) throw new Exception ("This is a wrong LCal method\n");
        else this.method = setMethod;
    }

    /**
     * Gets the calibration points array size.
     * @return the calibration point array size.
     */
    public int getSize() {
        return this.size;
    }

    /**
     * Sets the calibration points array size.
     * @param setSize the new calibration points array size.
     */
    public void setSize(int setSize) {
        // This does not resize lightCalPointsArray. The stream writer loops to this value, so the
        // array must hold at least this many points.
        this.size = setSize;
    }

    /**
     * Gets the calibration points array.
     * @return the calibration points array.
     */
    public Coordinate[] getLightCalPointsArray() {
        return this.lightCalPointsArray;
    }

    /**
     * Sets the calibration points array.
     * @param setLCalPtsArray the new calibration points array.
     */
    public void setLightCalPointsArray(Coordinate[] setLCalPtsArray) {
        this.lightCalPointsArray = setLCalPtsArray;
    }

    /**
     * Gets the integer set to 1 if this LightCal will measure the trans flaw channel.
     * @return the integer set to 1 if this LightCal will measure the trans flaw channel.
     */
    public int getMeasureTrans() {
        return this.measureTrans;
    }

    /**
     * Sets the integer set to 1 if this LightCal will measure the trans flaw channel.
     * @param setMeasureTrans the new integer set to 1 if this LightCal will measure the trans flaw channel.
     */
    public void setMeasureTrans(int setMeasureTrans) {
        this.measureTrans = setMeasureTrans;
    }

    /**
     * Gets the integer set to 1 if this LightCal will measure the refl flaw channel.
     * @return the integer set to 1 if this LightCal will measure the refl flaw channel.
     */
    public int getMeasureRefl() {
        return this.measureRefl;
    }

    /**
     * Sets the integer set to 1 if this LightCal will measure the refl flaw channel.
     * @param setMeasureRefl the new integer set to 1 if this LightCal will measure the refl flaw channel.
     */
    public void setMeasureRefl(int setMeasureRefl) {
        this.measureRefl = setMeasureRefl;
    }

    /**
     * Gets the best trans black value for star bright.
     * @return the best trans black value for star bright.
     */
    public int getTbSB() {
        return this.tBSB;
    }

    /**
     * Sets the best trans black value for star bright.
     * @param setTbSB the new best trans black value for star bright.
     */
    public void setTbSB(int setTbSB) {
        this.tBSB = setTbSB;
    }

    /**
     * Gets the best trans white value for star bright.
     * @return the best trans white value for star bright.
     */
    public int getTwSB() {
        return this.tWSB;
    }

    /**
     * Sets the best trans white value for star bright.
     * @param setTwSB the new best trans white value for star bright.
     */
    public void setTwSB(int setTwSB) {
        this.tWSB = setTwSB;
    }

    /**
     * Gets the best reflective black value for star bright.
     * @return the best reflective black value for star bright.
     */
    public int getRbSB() {
        return this.rBSB;
    }

    /**
     * Sets the best reflective black value for star bright.
     * @param setRbSB the new best reflective black value for star bright.
     */
    public void setRbSB(int setRbSB) {
        this.rBSB = setRbSB;
    }

    /**
     * Gets the best reflective white value for star bright.
     * @return the best reflective white value for star bright.
     */
    public int getRwSB() {
        return this.rWSB;
    }

    /**
     * Sets the best reflective white value for star bright.
     * @param setRwSB the new best reflective white value for star bright.
     */
    public void setRwSB(int setRwSB) {
        this.rWSB = setRwSB;
    }

    /**
     * Gets the reflective gain value for star bright.
     * @return the reflective gain value for star bright.
     */
    public int getRGainSB() {
        return this.rGainSB;
    }

    /**
     * Sets the reflective gain value for star bright.
     * @param setRGainSB the new reflective gain value for star bright.
     */
    public void setRGainSB(int setRGainSB) {
        this.rGainSB = setRGainSB;
    }

    /**
     * Gets the best trans black values.
     * @return the best trans black values.
     */
    public int[] getTb() {
        return this.tB;
    }

    /**
     * Sets the best trans black values.
     * @param setTb the new best trans black values.
     */
    public void setTb(int[] setTb) {
        // The array is stored as given. The writers and addToDBLCBeam index entries 0-2, so it
        // needs at least ALL_STRIPES entries.
        this.tB = setTb;
    }

    /**
     * Gets the best trans white values.
     * @return the best trans white values.
     */
    public int[] getTw() {
        return this.tW;
    }

    /**
     * Sets the best trans white values.
     * @param setTw the new best trans white values.
     */
    public void setTw(int[] setTw) {
        this.tW = setTw;
    }

    /**
     * Gets the best reflective black values.
     * @return the best reflective black values.
     */
    public int[] getRb() {
        return this.rB;
    }

    /**
     * Sets the best reflective black values.
     * @param setRb the new best reflective black values.
     */
    public void setRb(int[] setRb) {
        this.rB = setRb;
    }

    /**
     * Gets the best reflective white values.
     * @return the best reflective white values.
     */
    public int[] getRw() {
        return this.rW;
    }

    /**
     * Sets the best reflective white values.
     * @param setRw the new best reflective white values.
     */
    public void setRw(int[] setRw) {
        this.rW = setRw;
    }

    /**
     * Gets the best reflective gain values.
     * @return the best reflective gain values.
     */
    public int[] getRGain() {
        return this.rGain;
    }

    /**
     * Sets the best reflective gain values.
     * @param setRGain the new best reflective gain values.
     */
    public void setRGain(int[] setRGain) {
        this.rGain = setRGain;
    }


    /**
     * For each field in this ZCalLightCalComposite object, a row is added to the appropriate
     * database tables.
     * @param c the database connection
     * @param commit indicates whether or not to commit the change
     * @param zCalID the parent ZCal id
     * @param recipeVersion the recipe version
     * @exception Exception An error occurred inserting a field value into the database
     */
    public void addToDB(Connection c, boolean commit, int zCalID, int recipeVersion) throws Exception
    {
        PreparedStatement preparedStatement = null;
        try {
            preparedStatement = c.prepareStatement
				("INSERT INTO T_SLX_RCP_ZC_LIGHTCAL(ZCAL_ID, METHOD_ENUM , LC_SIZE, " +
				 "MEASURE_TRANS_BOOL, MEASURE_REFL_BOOL, TRANS_BLACK_GOAL, TRANS_WHITE_GOAL, " +
				 "REFL_BLACK_GOAL, REFL_WHITE_GOAL, " +
				 "TB_SB, TW_SB, " +
				 "RB_SB, RW_SB, RGAIN_SB_BOOL, TOFFSET_SB_BOOL," +
				 " TGSW_SB, TGSB_SB,  TC1_SB,  TC2_SB, TC3_SB," +
				 " RGSW_SB, RGSB_SB, RC1_SB, RC2_SB , RC3_SB, " +
				 "LIGHT_LEVEL_5XX, SPLIT_RATIO_5XX, GLOBAL_GAIN_5XX, GLOBAL_OFFSET_5XX, " +
				 "BW_RATIO_5XX, ACTUAL_BLACK_LEVEL, ACTUAL_WHITE_LEVEL, GOAL_WHITE_5XX, GOAL_BLACK_5XX, " +
			    " LIGHT_LEVEL_T, LIGHT_LEVEL_R, SPLIT_RATIO_T, SPLIT_RATIO_R, "+ 
			    " GLOBAL_GAIN_T, GLOBAL_GAIN_R, GLOBAL_OFFSET_T, GLOBAL_OFFSET_R, "+
			    " ACTUAL_BLACK_T, ACTUAL_BLACK_R, NUM_MATERIALS, VIEW_LIGHT_MODE1, VIEW_LIGHT_MODE2"+
				 "  ) " +
				 "VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?, ?, ?, ?, ?, ?, ?, ?, ?," +
                                 " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )");
            // JDBC parameter indexes start at 1. There are 47 columns, 47 placeholders and 47
            // setter calls, in the same order, so i ends at 48. A new column needs its placeholder
            // and its setter at the same position, or every later value lands in the wrong column.
            int i = 1;
            preparedStatement.setInt(i++, zCalID);
            preparedStatement.setInt(i++, this.method);
            preparedStatement.setInt(i++, this.size);

            preparedStatement.setInt(i++, this.measureTrans);
            preparedStatement.setInt(i++, this.measureRefl);
            preparedStatement.setShort(i++, this.transBlackGoal);
            preparedStatement.setShort(i++, this.transWhiteGoal);
            preparedStatement.setShort(i++, this.reflBlackGoal);
            preparedStatement.setShort(i++, this.reflWhiteGoal);
            preparedStatement.setInt(i++, this.tBSB);
            preparedStatement.setInt(i++, this.tWSB);
            preparedStatement.setInt(i++, this.rBSB);
            preparedStatement.setInt(i++, this.rWSB);
            preparedStatement.setInt(i++, this.rGainSB);
            preparedStatement.setInt(i++, this.toffsetSB);

            preparedStatement.setInt(i++, this.tgswSB);
            preparedStatement.setInt(i++, this.tgsbSB);
            preparedStatement.setFloat(i++, this.tc1SB);
            preparedStatement.setFloat(i++, this.tc2SB);
            preparedStatement.setFloat(i++, this.tc3SB);

            preparedStatement.setInt(i++, this.rgswSB);
            preparedStatement.setInt(i++, this.rgsbSB);
            preparedStatement.setFloat(i++, this.rc1SB);
            preparedStatement.setFloat(i++, this.rc2SB);
            preparedStatement.setFloat(i++, this.rc3SB);

            preparedStatement.setInt(i++, this.lightLevel5xx);
            preparedStatement.setInt(i++, this.splitRatio5xx);
            preparedStatement.setInt(i++, this.globalGain5xx);
            preparedStatement.setInt(i++, this.globalOffset5xx);
            preparedStatement.setInt(i++, this.bwRatio5xx);
			preparedStatement.setInt(i++, this.actualBlackLevel);
			preparedStatement.setInt(i++, this.actualWhiteLevel);
			
			preparedStatement.setInt(i++, this.goalWhite5xx);
			preparedStatement.setInt(i++, this.goalBlack5xx);
			
	    	// The columns pair T and R for each quantity (LIGHT_LEVEL_T, LIGHT_LEVEL_R,
	    	// SPLIT_RATIO_T, ...), so these calls alternate T and R. The stream is different: it
	    	// holds all T values and then all R values. Keep each order matched to its own format.
	    	preparedStatement.setInt(i++, this.lightLevelT);
	    	preparedStatement.setInt(i++, this.lightLevelR);
	    	preparedStatement.setInt(i++, this.splitRatioT);
	    	preparedStatement.setInt(i++, this.splitRatioR);
	    	preparedStatement.setInt(i++, this.globalGainT);
	    	preparedStatement.setInt(i++, this.globalGainR);
	    	preparedStatement.setInt(i++, this.globalOffsetT);
	    	preparedStatement.setInt(i++, this.globalOffsetR);
	    	preparedStatement.setInt(i++, this.actualBlackT);
	    	preparedStatement.setInt(i++, this.actualBlackR);
	    	preparedStatement.setInt(i++, this.numMaterials);
	    	
	    	if (recipeVersion >= 320){
	    		preparedStatement.setInt(i++, this.viewLightMode[0]);
		    	preparedStatement.setInt(i++, this.viewLightMode[1]);
	    	}
	    	else{
			    preparedStatement.setInt(i++, 0);
			    preparedStatement.setInt(i++, 0);
	    	}
			
            preparedStatement.executeUpdate();

            // With commit true, the main row and then every child row are committed one at a time.
            // An exception part way leaves the rows already inserted committed.
            if (commit)
                c.commit();
            Log.out(10, "inserted into LC ");

            // Each helper prepares its statement on first use and returns it, and the caller
            // passes it back for the next row. The finally block closes it once, after the loop.
            PreparedStatement prepStmtLCPts = null;
            try {
                // The row count comes from the array length, while the stream writer uses size;
                // the two can differ once setters have been used.
                for (int lcPts =0; lcPts < this.lightCalPointsArray.length; lcPts++) {
                    prepStmtLCPts = addToDBLCPts(c, commit, lcPts, prepStmtLCPts, zCalID);
                }
                Log.out(10, "inserted into LIGHT CAL POINTS");
            }finally {
                if(prepStmtLCPts != null) prepStmtLCPts.close();
            }

            PreparedStatement prepStmtLCBeam = null;
            try {
                // One row per stripe, with LC_BEAM_ID set to the stripe index 0-2.
                // initializeFromResultSetLCBeam orders by that column to restore the array
                // positions.
                for (int lc=0; lc< ALL_STRIPES; lc++) {
                    prepStmtLCBeam = addToDBLCBeam(c, commit, lc, prepStmtLCBeam, zCalID);
                }
                Log.out(10, "inserted into LIGHT CAL POINTS");
            }finally {
                if(prepStmtLCBeam != null) prepStmtLCBeam.close();
            }

            PreparedStatement prepStmtLCGS = null;
            try {
            	Log.out(10, "LIGHT CAL numMaterials = "+numMaterials);
		// One row per material, with LC_GS_ID set to the material index. transGS and reflGS need
		// at least numMaterials entries.
		for (int lc=0; lc<numMaterials; lc++) {
                    prepStmtLCGS = addToDBLCGS(c, commit, lc, prepStmtLCGS, zCalID);
                }
                Log.out(10, "inserted into LIGHT CAL GRAY SCALE POINTS");
            }finally {
                if(prepStmtLCGS != null) prepStmtLCGS.close();
            }
            
            // The light-mode arrays and vectors exist only after a 320-and-up stream has been
            // read.
            if (recipeVersion >= 320){
	        PreparedStatement prepStmtLCLightModes = null;
	        PreparedStatement prepStmtLCLMMaterial = null;
	        try {
		        int index = 0;
		    	// Seven light modes are written, each followed by maxNumMaterials material rows.
		    	// index keeps counting across modes rather than restarting, which matches the
		    	// mode-major order in which readFrontier6XXLCValues appended useForGain and
		    	// actualGS.
		    	for (int ltMode = 0; ltMode<7; ltMode++){
		    		// The light-mode id is taken from the sequence before its row is inserted, so
		    		// the same id can be passed to the material rows below as their parent key.
		    		int lightModeID = KTUtil.getNextVal(c, "S_SLX_RCP_ZC_LC_LIGHT_MODES");
		    		prepStmtLCLightModes = addToLightModes(c, commit, lightModeID, prepStmtLCLightModes, 
		    				zCalID, ltMode);
		        	for (int m = 0; m < maxNumMaterials; m++){
		        		prepStmtLCLMMaterial = addToLMMaterial(c, commit, index, 
		        				prepStmtLCLMMaterial, lightModeID);
		        		index++;
		        	}
		    	}
	        } finally {
		        if (prepStmtLCLightModes != null) prepStmtLCLightModes.close();
		        if (prepStmtLCLMMaterial != null) prepStmtLCLMMaterial.close();
	        }
             }

        } finally {
            // Closed last, after the nested finally blocks have closed the child statements.
            if(preparedStatement != null) preparedStatement.close();
        }
    }

    /**
     * For each CalPts in this ZCalLightCalComposite object, a row is added to the database tables.
     * @param c the database connection
     * @param commit indicates whether or not to commit the change
     * @param lcPts the index of the calibration point
     * @param prepStmtLCPts the SQL statement that will be used to insert
     * @param zCalId the parent ZCal id
     * @return PreparedStatement the SQL statement used
     * @exception Exception An error occurred inserting a field value into the database
     */
    private PreparedStatement addToDBLCPts(Connection c, boolean commit, 
            int lcPts, PreparedStatement prepStmtLCPts, int zCalId) throws Exception {

		// A new id is drawn from the sequence for every point row, including the first call,
		// before the statement is prepared.
		int lcPtsID = KTUtil.getNextVal(c, "S_SLX_RCP_ZC_LC_POINTS");

        if (prepStmtLCPts == null) {
            prepStmtLCPts = c.prepareStatement("INSERT INTO T_SLX_RCP_ZC_LC_POINTS(LC_POINTS_ID, ZCAL_ID," + 
				" X_COORDINATE, Y_COORDINATE " +
				") " + "VALUES( ?, ?, ?, ? )");

		}
        int i = 1;
        prepStmtLCPts.setInt(i++, lcPtsID);
        prepStmtLCPts.setInt(i++, zCalId);
        prepStmtLCPts.setInt(i++, this.lightCalPointsArray[lcPts].getX());
        prepStmtLCPts.setInt(i++, this.lightCalPointsArray[lcPts].getY());
        prepStmtLCPts.executeUpdate();
        if (commit) c.commit();
        return prepStmtLCPts;
    }

    /**
     * For each Beam in this ZCalLightCalComposite object, a row is added to the database tables.
     * @param c the database connection
     * @param commit indicates whether or not to commit the change
     * @param lcBm the index of the beam to be added
     * @param prepStmtLCBeam the SQL statement to be used for the insertion
     * @param zcId the parent ZCal id
     * @return PreparedStatement the SQL statement used
     * @exception Exception An error occurred inserting a field value into the database
     */
    private PreparedStatement addToDBLCBeam(Connection c, boolean commit, 
            int lcBm, PreparedStatement prepStmtLCBeam, int zcId) throws Exception {

        if (prepStmtLCBeam == null) {
            prepStmtLCBeam = c.prepareStatement("INSERT INTO T_SLX_RCP_ZC_LC_BEAM"
                + "(ZCAL_ID, LC_BEAM_ID, "
                + " TB, TW, RB, RW, RGAIN_BOOL, TOFFSET, TGSW, TGSB, TC1, TC2, TC3, " 
                + "RGSW, RGSB, RC1, RC2, RC3) " 
                + "VALUES( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )" );
		}
        int i = 1;
        prepStmtLCBeam.setInt(i++, zcId);
        prepStmtLCBeam.setInt(i++, lcBm);
        prepStmtLCBeam.setInt(i++, this.tB[lcBm]);
        prepStmtLCBeam.setInt(i++, this.tW[lcBm]);
        prepStmtLCBeam.setInt(i++, this.rB[lcBm]);
        prepStmtLCBeam.setInt(i++, this.rW[lcBm]);
        prepStmtLCBeam.setInt(i++, this.rGain[lcBm]);
        prepStmtLCBeam.setInt(i++, this.toffset[lcBm]);
        prepStmtLCBeam.setInt(i++, this.tgsw[lcBm]);
        prepStmtLCBeam.setInt(i++, this.tgsb[lcBm]);
        prepStmtLCBeam.setFloat(i++, this.tc1[lcBm]);
        prepStmtLCBeam.setFloat(i++, this.tc2[lcBm]);
        prepStmtLCBeam.setFloat(i++, this.tc3[lcBm]);
        prepStmtLCBeam.setInt(i++, this.rgsw[lcBm]);
        prepStmtLCBeam.setInt(i++, this.rgsb[lcBm]);
        prepStmtLCBeam.setFloat(i++, this.rc1[lcBm]);
        prepStmtLCBeam.setFloat(i++, this.rc2[lcBm]);
        prepStmtLCBeam.setFloat(i++, this.rc3[lcBm]);

        prepStmtLCBeam.executeUpdate();
        if (commit) c.commit();
        return prepStmtLCBeam;
    }
    
    /**
     * Inserts one light-mode row from the lmIdx entry of each 7-entry light-mode array. The id is
     * supplied by the caller so the caller can reuse it for the material rows.
     */
    private PreparedStatement addToLightModes(Connection c, boolean commit, 
        int lcLightModesId, PreparedStatement prepStmtLCLightModes, int zcalId, int lmIdx) throws Exception {
	    if (prepStmtLCLightModes == null){
	       	prepStmtLCLightModes = c.prepareStatement("INSERT INTO T_SLX_RCP_ZC_LC_LIGHT_MODES" +
				"(LC_LIGHT_MODES_ID, ZCAL_ID, LIGHT_LEVEL, SPLIT_RATIO, GLOBAL_GAIN," +
				" GLOBAL_OFFSET, ACTUAL_BLACK, BLACK_GOAL, WHITE_GOAL ) " +
				"VALUES( ?, ?, ?, ?, ?, ?, ?, ?, ? )" );
		}
    	int i = 1;
        prepStmtLCLightModes.setInt(i++, lcLightModesId);
        prepStmtLCLightModes.setInt(i++, zcalId);
        prepStmtLCLightModes.setInt(i++, this.lightLevel[lmIdx]);
        prepStmtLCLightModes.setInt(i++, this.splitRatio[lmIdx]);
        prepStmtLCLightModes.setInt(i++, this.globalGain[lmIdx]);
        prepStmtLCLightModes.setInt(i++, this.globalOffset[lmIdx]);	
        prepStmtLCLightModes.setInt(i++, this.actualBlack[lmIdx]);
        prepStmtLCLightModes.setInt(i++, this.blackGoal[lmIdx]);
        prepStmtLCLightModes.setInt(i++, this.whiteGoal[lmIdx]);
    	prepStmtLCLightModes.executeUpdate();
        if (commit) c.commit();
        return prepStmtLCLightModes;
    }
    
    private PreparedStatement addToLMMaterial(Connection c, boolean commit, 
        int index, PreparedStatement prepStmtLCLMMaterial, int lcLightModesId) throws Exception {
    	int lmMaterialId = -1;
        if (prepStmtLCLMMaterial == null){
        	prepStmtLCLMMaterial = c.prepareStatement("INSERT INTO T_SLX_RCP_ZC_LC_LM_MATERIAL" +
    		"(LC_LIGHT_MODES_ID, LC_LM_MATERIAL_ID, USE_FOR_GAIN, ACTUAL_GS ) " +
    		"VALUES( ?, ?, ?, ? )" );
        }
        // Each material row gets its own sequence id. index selects the entry in useForGain and
        // actualGS, and only their y values are stored.
        lmMaterialId = KTUtil.getNextVal(c,"S_SLX_RCP_ZC_LC_LM_MATERIAL");
    	int i = 1;
        prepStmtLCLMMaterial.setInt(i++, lcLightModesId);
        prepStmtLCLMMaterial.setInt(i++, lmMaterialId);
    	prepStmtLCLMMaterial.setInt(i++, ((Coordinate)useForGain.elementAt(index)).getY());
    	prepStmtLCLMMaterial.setInt(i++, ((Coordinate)actualGS.elementAt(index)).getY());
    	prepStmtLCLMMaterial.executeUpdate();
        if (commit) c.commit();
        return prepStmtLCLMMaterial;
    }

    /**
     * For each GraySelect in this ZCalLightCalComposite object, a row is added to the database tables.
     * @param c the database connection
     * @param commit indicates whether or not to commit the change
     * @param lcGS the index of the GrayScale Select
     * @param prepStmtLCGS the SQL statement to be used for the insertion
     * @param  zcId the parent ZCal id
     * @return PreparedStatement the SQL statement used
     * @exception Exception An error occurred inserting a field value into the database
     */
    private PreparedStatement addToDBLCGS(Connection c, boolean commit, 
            int lcGS, PreparedStatement prepStmtLCGS, int zcId) throws Exception {
        // LC_GS_ID is the material index, not a sequence value.
        if (prepStmtLCGS == null) {
            prepStmtLCGS = c.prepareStatement("INSERT INTO T_SLX_RCP_ZC_LC_GS" +
                "( ZCAL_ID, LC_GS_ID,  TRANS_GS, REFL_GS" +
			") " + "VALUES( ?, ?, ?, ? )");
		}
        int i = 1;
        prepStmtLCGS.setInt(i++, zcId);
        prepStmtLCGS.setInt(i++, lcGS);
            prepStmtLCGS.setInt(i++, this.transGS[lcGS]);
            prepStmtLCGS.setInt(i++, this.reflGS[lcGS]);
   
        prepStmtLCGS.executeUpdate();
        if (commit) c.commit();
        return prepStmtLCGS;
    }

    /**
     * This method performs a query to the database based on the inspection area id
     * to initialize the fields of this ZCalLightCalComposite object
     * @param c the database connection
     * @param iAId The inspection area id
     * @param recipeVersion The recipe version
     * @exception Exception An initialization error has occurred
     */
    public void initializeFromDB(Connection c, int iAId, int recipeVersion) throws Exception
    {
        Statement statement = null;

        try {
            statement = c.createStatement();
            // Only the first row is used. When there is none, the arrays below are still reset to
            // zeros, the other fields keep their values and no points or beams are loaded.
            String queryString = "SELECT * FROM T_SLX_RCP_IA_LIGHTCAL WHERE INSPECTION_AREA_ID = " + iAId;
            ResultSet resultSet = statement.executeQuery(queryString);
			
            // The arrays are reset before the row is read, so stripes without a beam row read as
            // zero.
            this.tB = new int[ALL_STRIPES];
            this.tW = new int[ALL_STRIPES];
            this.rB = new int[ALL_STRIPES];
            this.rW = new int[ALL_STRIPES];
            this.rGain = new int[ALL_STRIPES];
            this.toffset = new int[ALL_STRIPES];

            this.tgsw = new int[ALL_STRIPES];
            this.tgsb = new int[ALL_STRIPES];
            this.tc1 = new float[ALL_STRIPES];
            this.tc2 = new float[ALL_STRIPES];
            this.tc3 = new float[ALL_STRIPES];
            this.rgsw = new int[ALL_STRIPES];
            this.rgsb = new int[ALL_STRIPES];
            this.rc1 = new float[ALL_STRIPES];
            this.rc2 = new float[ALL_STRIPES];
            this.rc3 = new float[ALL_STRIPES];

            if (resultSet.next()) {
                this.method = resultSet.getInt("METHOD_ENUM");
                this.size = resultSet.getInt("LC_SIZE");

                this.measureTrans = resultSet.getInt("MEASURE_TRANS_BOOL");
                this.measureRefl = resultSet.getInt("MEASURE_REFL_BOOL");
                this.transBlackGoal = resultSet.getShort("TRANS_BLACK_GOAL");
                this.transWhiteGoal = resultSet.getShort("TRANS_WHITE_GOAL");
                this.reflBlackGoal = resultSet.getShort("REFL_BLACK_GOAL");
                this.reflWhiteGoal = resultSet.getShort("REFL_WHITE_GOAL");
                this.tBSB = resultSet.getInt("TB_SB");
                this.tWSB = resultSet.getInt("TW_SB");
                this.rBSB = resultSet.getInt("RB_SB");
                this.rWSB = resultSet.getInt("RW_SB");
                this.rGainSB = resultSet.getInt("RGAIN_SB_BOOL");
                this.toffsetSB = resultSet.getInt("TOFFSET_SB_BOOL");

                this.tgswSB = resultSet.getInt("TGSW_SB");
                this.tgsbSB = resultSet.getInt("TGSB_SB");
                this.tc1SB = resultSet.getFloat("TC1_SB");
                this.tc2SB = resultSet.getFloat("TC2_SB");
                this.tc3SB = resultSet.getFloat("TC3_SB");

                this.rgswSB = resultSet.getInt("RGSW_SB");
                this.rgsbSB = resultSet.getInt("RGSB_SB");
                this.rc1SB = resultSet.getFloat("RC1_SB");
                this.rc2SB = resultSet.getFloat("RC2_SB");
                this.rc3SB = resultSet.getFloat("RC3_SB");
 
                // Only the 5xx and star-bright columns are restored here. The T/R values, gray
                // scale, light modes and view modes are not loaded.
                this.lightLevel5xx = resultSet.getInt("LIGHT_LEVEL_5XX");
                this.splitRatio5xx = resultSet.getInt("SPLIT_RATIO_5XX");
                this.globalGain5xx = resultSet.getInt("GLOBAL_GAIN_5XX");
                this.globalOffset5xx = resultSet.getInt("GLOBAL_OFFSET_5XX");
                this.bwRatio5xx = resultSet.getInt("BW_RATIO_5XX");
                this.actualBlackLevel =  resultSet.getInt("ACTUAL_BLACK_LEVEL");
                this.actualWhiteLevel =  resultSet.getInt("ACTUAL_WHITE_LEVEL");
		        this.goalWhite5xx = resultSet.getInt("GOAL_WHITE_5XX");
		        this.goalBlack5xx = resultSet.getInt("GOAL_BLACK_5XX");

                // The point count comes from LC_SIZE, and the point array is sized from it.
                initializeFromResultSetLCPts(c, iAId, this.size);
				initializeFromResultSetLCBeam(c, iAId);
			}
            resultSet.close();

        } finally {
            if(statement != null) statement.close();
        }
    }//end of initializeFromDB()

    /**
     * For each LCPoint in this ZCalLightCalComposite field, the appropriate field values are loaded
     * from the database table based on the inspection area ID.
     * @param c the database connection
     * @param iAId The inspection area id
     * @param lcPtsSize The number of CalPoints to load
     * @exception Exception An initialization error has occurred
     */
    public void initializeFromResultSetLCPts(Connection c, int iAId, int lcPtsSize) throws Exception {
        Statement statement = null;
        try {
            statement = c.createStatement();
            String queryString = "SELECT * FROM T_SLX_RCP_LC_POINTS WHERE INSPECTION_AREA_ID = " + iAId +
                " ORDER BY LC_POINTS_ID";
            ResultSet resultSet = statement.executeQuery(queryString);
            int lcps = 0;
            // The array is sized by lcPtsSize. Entries beyond the rows found stay null, and rows
            // beyond lcPtsSize are ignored.
            this.lightCalPointsArray = new Coordinate[lcPtsSize];
            while (resultSet.next() &&  (lcps < lcPtsSize))  {
                this.lightCalPointsArray[lcps] = new Coordinate();
                this.lightCalPointsArray[lcps].setX(resultSet.getInt("X_COORDINATE"));
                this.lightCalPointsArray[lcps].setY(resultSet.getInt("Y_COORDINATE"));
                lcps ++;
            }
            resultSet.close();
        } finally {
            if(statement != null) statement.close();
        }
    }//end of initializeFromResultSetLCPts method


    /**
     * For each LC beam in this ZCalLightCalComposite field, the appropriate field values are loaded
     * from the database table based on the inspection area id.
     * @param c the database connection
     * @param iAId The inspection area id
     * @exception Exception An initialization error has occurred
     */
    public void initializeFromResultSetLCBeam(Connection c, int iAId) throws Exception {
        Statement statement = null;
        try {
            statement = c.createStatement();
            String queryString = "SELECT * FROM T_SLX_RCP_LC_BEAM WHERE INSPECTION_AREA_ID = " + iAId +
                " ORDER BY LC_BEAM_ID";
            ResultSet resultSet = statement.executeQuery(queryString);
            int lcBeam = 0;
            // Rows fill stripes 0, 1, 2 in LC_BEAM_ID order. More than ALL_STRIPES rows would
            // index past the three-entry arrays.
            while (resultSet.next()) {
                this.tB[lcBeam] = resultSet.getInt("TB");
                this.tW[lcBeam] = resultSet.getInt("TW");
                this.rB[lcBeam] = resultSet.getInt("RB");
                this.rW[lcBeam] = resultSet.getInt("RW");
                this.rGain[lcBeam] = resultSet.getInt("RGAIN_BOOL");
                this.toffset[lcBeam] = resultSet.getInt("TOFFSET");

                this.tgsw[lcBeam] = resultSet.getInt("TGSW");
                this.tgsb[lcBeam] = resultSet.getInt("TGSB");
                this.tc1[lcBeam] = resultSet.getFloat("TC1");
                this.tc2[lcBeam] = resultSet.getFloat("TC2");
                this.tc3[lcBeam] = resultSet.getFloat("TC3");
                this.rgsw[lcBeam] = resultSet.getInt("RGSW");
                this.rgsb[lcBeam] = resultSet.getInt("RGSB");
                this.rc1[lcBeam] = resultSet.getFloat("RC1");
                this.rc2[lcBeam] = resultSet.getFloat("RC2");
                this.rc3[lcBeam] = resultSet.getFloat("RC3");

                lcBeam ++;
            }
            resultSet.close();
        } finally {
            if(statement != null) statement.close();
        }
    }//end of initializeFromResultSetLCBeam method



    /**
     * Each field in this ZCalLightCalComposite object is written
     * to the data output stream
     * @param dos the data output stream
     * @param recipeVersion The recipe version
     * @exception Exception An error has occurred
     */
    public void writeLCToStream(DataOutputStream dos, int recipeVersion) throws Exception {
    	// This mirrors the stream constructor. Versions 620 and up use the separate layout;
    	// otherwise fields are written in the same nested version order they are read.
    	if (recipeVersion >= 620){
    		writeV620LCValues(dos, recipeVersion);
    		return;
    	}
        dos.writeInt(this.method);
        dos.writeInt(this.size);
        for (int lcps = 0; lcps < this.size; lcps++) {
            dos.writeInt(this.lightCalPointsArray[lcps].getX());
            dos.writeInt(this.lightCalPointsArray[lcps].getY());
        }
        // The same version gates as in the constructor. Every field written here must be read at
        // the same point there.
        if (recipeVersion >= 103) {
            dos.writeInt(this.measureTrans);
            dos.writeInt(this.measureRefl);
            if (recipeVersion >= 206) {
                dos.writeShort(this.transBlackGoal);
                dos.writeShort(this.transWhiteGoal);
                dos.writeShort(this.reflBlackGoal);
                dos.writeShort(this.reflWhiteGoal);
            }
            dos.writeInt(this.tBSB);
            dos.writeInt(this.tWSB);
            dos.writeInt(this.rBSB);
            dos.writeInt(this.rWSB);
            dos.writeInt(this.rGainSB);

            if (recipeVersion >= 110) {
                dos.writeInt(this.toffsetSB);
            }
            if (recipeVersion >= 206) {
                dos.writeInt(this.tgswSB);
                dos.writeInt(this.tgsbSB);
                dos.writeFloat(this.tc1SB);
                dos.writeFloat(this.tc2SB);
                dos.writeFloat(this.tc3SB);
                dos.writeInt(this.rgswSB);
                dos.writeInt(this.rgsbSB);
                dos.writeFloat(this.rc1SB);
                dos.writeFloat(this.rc2SB);
                dos.writeFloat(this.rc3SB);
            }

            for (int lc = 0; lc < ALL_STRIPES; lc++) {
                dos.writeInt(this.tB[lc]);
            }
            for (int lc = 0; lc < ALL_STRIPES; lc++) {
                dos.writeInt(this.tW[lc]);
            }
            for (int lc = 0; lc < ALL_STRIPES; lc++) {
                dos.writeInt(this.rB[lc]);
            }
            for (int lc = 0; lc < ALL_STRIPES; lc++) {
                dos.writeInt(this.rW[lc]);
            }
            for (int lc = 0; lc < ALL_STRIPES; lc++) {
                dos.writeInt(this.rGain[lc]);
            }

            if (recipeVersion >= 110) {
                for (int lc = 0; lc < ALL_STRIPES; lc++) {
                    dos.writeInt(this.toffset[lc]);
                }
            }
            if (recipeVersion >= 206) {
                for (int lc = 0; lc < ALL_STRIPES; lc++) {
                    dos.writeInt(this.tgsw[lc]);
                }
                for (int lc = 0; lc < ALL_STRIPES; lc++) {
                    dos.writeInt(this.tgsb[lc]);
                }
                for (int lc = 0; lc < ALL_STRIPES; lc++) {
                    dos.writeFloat(this.tc1[lc]);
                }
                for (int lc = 0; lc < ALL_STRIPES; lc++) {
                    dos.writeFloat(this.tc2[lc]);
                }
                for (int lc = 0; lc < ALL_STRIPES; lc++) {
                    dos.writeFloat(this.tc3[lc]);
                }
                for (int lc = 0; lc < ALL_STRIPES; lc++) {
                    dos.writeInt(this.rgsw[lc]);
                }
                for (int lc = 0; lc < ALL_STRIPES; lc++) {
                    dos.writeInt(this.rgsb[lc]);
                }
                for (int lc = 0; lc < ALL_STRIPES; lc++) {
                    dos.writeFloat(this.rc1[lc]);
                }
                for (int lc = 0; lc < ALL_STRIPES; lc++) {
                    dos.writeFloat(this.rc2[lc]);
                }
                for (int lc = 0; lc < ALL_STRIPES; lc++) {
                    dos.writeFloat(this.rc3[lc]);
                }
            }
            // From 206 to 319 the 5xx block follows the arrays; from 320 on the frontier block,
            // the optional images and integrityCk follow.
            if (recipeVersion >= 206){
            	if (recipeVersion >= 320){
            		 this.writeFrontier6XXLCValues (dos, recipeVersion);
            		 
            		 // sizeU2LC is written as the count, and that many elements are taken from
            		 // u2LCVector, so the vector must hold at least sizeU2LC Image objects.
            		 if ((recipeVersion >= 603 && recipeVersion < 610) || recipeVersion >= 624) {
	            		 dos.writeInt(sizeU2LC);
	            		 for (int i=0; i<sizeU2LC; i++)
	            			 ((Image)u2LCVector.elementAt(i)).writeImageToStream(dos);
            		 }
            		 
            		 if (recipeVersion >= 600) {
                         dos.writeInt(this.integrityCk);
                     }
            	}
            	else
            		this.write5XXLCValues (dos, recipeVersion);
            }
        } else if (recipeVersion >= 101) {
            // The star-bright scalars are not written for 101-102; the reader takes them from the
            // middle stripe instead.
            dos.writeInt(this.measureTrans);
            dos.writeInt(this.measureRefl);

            for (int lc = 0; lc < ALL_STRIPES; lc++) {
                dos.writeInt(this.tB[lc]);
            }
            for (int lc = 0; lc < ALL_STRIPES; lc++) {
                dos.writeInt(this.tW[lc]);
            }
            for (int lc = 0; lc < ALL_STRIPES; lc++) {
                dos.writeInt(this.rB[lc]);
            }
            for (int lc = 0; lc < ALL_STRIPES; lc++) {
                dos.writeInt(this.rW[lc]);
            }
            for (int lc = 0; lc < ALL_STRIPES; lc++) {
                dos.writeInt(this.rGain[lc]);
            }
        } else {    // old stuff
            dos.writeInt(this.tBSB);
            dos.writeInt(this.tWSB);
            dos.writeInt(this.rBSB);
            dos.writeInt(this.rWSB);
            dos.writeInt(this.rGainSB);
        }
    }

    /**
     * Sets the value of the transmitted light gain for star bright.
     * @param newTgswSB the new value of the transmitted light gain for star bright.
     */
    public void setTgswSB(int newTgswSB)  {
        this.tgswSB = newTgswSB;
    }

    /**
     * Gets the value of the transmitted light gain for star bright.
     * @return the value of the transmitted light gain for star bright.
     */
    public int getTgswSB() {
        return this.tgswSB;
    }


    /**
     * Sets the value of the transmitted light offset for star bright
     * @param newTgsbSB the new value of the transmitted light offset for star bright
     */
    public void setTgsbSB(int newTgsbSB)  {
        this.tgsbSB = newTgsbSB;
    }

    /**
     * Gets the value of the transmitted light offset for star bright
     * @return the value of the transmitted light offset for star bright
     */
    public int getTgsbSB() {
        return this.tgsbSB;
    }


    /**
     * Sets the transmitted light constant 1 for star bright
     * @parm newTclSB the new transmitted light constant 1 for star bright
     */
    public void setTclSB (float newTclSB) {
        // The same field as setTc1SB; the name uses the letter l.
        this.tc1SB = newTclSB;
    }

    /**
     * Gets the transmitted light constant 1 for star bright
     *  @return the transmitted light constant 1 for star bright
     */
    public float getTclSB () {
        return this.tc1SB;
    }

    /**
     * Sets the transmitted light constant 2 for star bright
     * @parm newTc2SB the new transmitted light constant 2 for star bright
     */
    public void setTc2SB (float newTc2SB) {
        this.tc2SB = newTc2SB;
    }

    /**
     * Gets the transmitted light constant 2 for star bright
     *  @return the transmitted light constant 2 for star bright
     */
    public float getTc2SB () {
        return this.tc2SB;
    }


    /**
     * Sets the transmitted light constant 3 for star bright
     * @parm newTc3SB the new transmitted light constant 3 for star bright
     */
    public void setTc3SB (float newTc3SB) {
        this.tc3SB= newTc3SB;
    }

    /**
     * Gets the transmitted light constant 3 for star bright
     *  @return the transmitted light constant 3 for star bright
     */
    public float getTc3SB () {
        return this.tc3SB;
    }

    /**
     * Sets the value of the reflected  light gain for star bright.
     * @param newRgswSB the new value of the reflected  light gain for star bright.
     */
    public void setRgswSB(int newRgswSB)  {
        this.rgswSB = newRgswSB;
    }

    /**
     * Gets the value of the reflected  light gain for star bright.
     * @return the value of the reflected  light gain for star bright.
     */
    public int getRgswSB() {
        return this.rgswSB;
    }


    /**
     * Sets the value of the reflected  light offset for star bright
     * @param newRgsbSB the new value of the reflected  light offset for star bright
     */
    public void setRgsbSB(int newRgsbSB)  {
        this.rgsbSB = newRgsbSB;
    }

    /**
     * Gets the value of the reflected  light offset for star bright
     * @return the value of the reflected  light offset for star bright
     */
    public int getRgsbSB() {
        return this.rgsbSB;
    }


    /**
     * Sets the reflected light constant 1 for star bright
     * @parm newRclSB the new reflected light constant 1 for star bright
     */
    public void setRclSB (float newRclSB) {
        // The same field as setRc1SB; the name uses the letter l.
        this.rc1SB = newRclSB;
    }
    /**
     * Gets the reflected light constant 1 for star bright
     *  @return the reflected light constant 1 for star bright
     */
    public float getRclSB () {
        return this.rc1SB;
    }

    /**
     * Sets the reflected light constant 2 for star bright
     * @parm newRc2SB the new reflected light constant 2 for star bright
     */
    public void setRc2SB (float newRc2SB) {
        this.rc2SB = newRc2SB;
    }
    /**
     * Gets the reflected light constant 2 for star bright
     *  @return the reflected light constant 2 for star bright
     */
    public float getRc2SB () {
        return this.rc2SB;
    }

    /**
     * Sets the reflected light constant 3 for star bright
     * @parm newRc3SB the new reflected light constant 3 for star bright
     */
    public void setRc3SB (float newRc3SB) {
        this.rc3SB = newRc3SB;
    }
    /**
     * Gets the reflected light constant 3 for star bright
     *  @return the reflected light constant 3 for star bright
     */
    public float getRc3SB () {
        return this.rc3SB;
    }


    /**
     * Sets the transmitted light gainvalues
     * @param newTgsw  the transmitted light gainvalues
     */
    public void setTgsw(int[] newTgsw) {
        this.tgsw = newTgsw;
    }
    /**
     * Gets  the transmitted light gainvalues
     * @return  the transmitted light gainvalues
     */
    public int[] getTgsw() {
        return this.tgsw;
    }


    /**
     * Sets the transmitted light offset values
     * @param newTgsb  the transmitted light offset values
     */
    public void setTgsb(int[] newTgsb) {
        this.tgsb = newTgsb;
    }
    /**
     * Gets  the transmitted light offset values
     * @return  the transmitted light offset values
     */
    public int[] getTgsb() {
        return this.tgsb;
    }

    /**
     * Sets the transmitted light constant 1 values
     * @param newTc1  the transmitted light constant 1 values
     */
    public void setTc1(float[] newTc1) {
        this.tc1 = newTc1;
    }
    /**
     * Gets  the transmitted light constant 1 values
     * @return  the transmitted light constant 1 values
     */
    public float[] getTc1() {
        return this.tc1;
    }

    /**
     * Sets the transmitted light constant 2 values
     * @param newTc2  the transmitted light constant 2 values
     */
    public void setTc2(float[] newTc2) {
        this.tc2 = newTc2;
    }
    /**
     * Gets  the transmitted light constant 2 values
     * @return  the transmitted light constant 2 values
     */
    public float[] getTc2() {
        return this.tc2;
    }

    /**
     * Sets the transmitted light constant 3 values
     * @param newTc3  the transmitted light constant 3 values
     */
    public void setTc3(float[] newTc3) {
        this.tc3 = newTc3;
    }
    /**
     * Gets  the transmitted light constant 3 values
     * @return  the transmitted light constant 3 values
     */
    public float[] getTc3() {
        return this.tc3;
    }

    /**
     * Sets the reflected light constant 1 values
     * @param newRc1  the reflected light constant 1 values
     */
    public void setRc1(float[] newRc1) {
        this.rc1 = newRc1;
    }
    /**
     * Gets  the reflected light constant 1 values
     * @return  the reflected light constant 1 values
     */
    public float[] getRc1() {
        return this.rc1;
    }

    /**
     * Sets the reflected light constant 2 values
     * @param newRc2  the reflected light constant 2 values
     */
    public void setRc2(float[] newRc2) {
        this.rc2 = newRc2;
    }
    /**
     * Gets  the reflected light constant 2 values
     * @return  the reflected light constant 2 values
     */
    public float[] getRc2() {
        return this.rc2;
    }

    /**
     * Sets the reflected light constant 3 values
     * @param newRc3  the reflected light constant 3 values
     */
    public void setRc3(float[] newRc3) {
        this.rc3 = newRc3;
    }
    /**
     * Gets  the reflected light constant 3 values
     * @return  the reflected light constant 3 values
     */
    public float[] getRc3() {
        return this.rc3;
    }

    /**
     * Sets the reflected light gainvalues
     * @param newRgsw  the reflected light gainvalues
     */
    public void setRgsw(int[] newRgsw) {
        this.rgsw = newRgsw;
    }
    /**
     * Gets  the reflected light gainvalues
     * @return  the reflected light gainvalues
     */
    public int[] getRgsw() {
        return this.rgsw;
    }

    /**
     * Sets the reflected light offset values
     * @param newRgsb  the reflected light offset values
     */
    public void setRgsb(int[] newRgsb) {
        this.rgsb = newRgsb;
    }
    /**
     * Gets  the reflected light offset values
     * @return  the reflected light offset values
     */
    public int[] getRgsb() {
        return this.rgsb;
    }


    /**
     * Sets the value of the light level used by the 5XX for IAs with this recipe
     * @param newLightLevel5xx the new value of the light level used by the 5XX for IAs with this recipe
     */
    public void setLightLevel5xx(int newLightLevel5xx)  {
        this.lightLevel5xx = newLightLevel5xx;
    }

    /**
     * Gets the value of the light level used by the 5XX for IAs with this recipe
     * @return the value of the light level used by the 5XX for IAs with this recipe
     */
    public int getLightLevel5xx() {
        return this.lightLevel5xx;
    }


    /**
     * Sets the value of the light split parameter used by the 5XX for IAs with this recipe
     * @param newSplitRatio5xx the new value of the light split parameter used by the 5XX for IAs with this recipe
     */
    public void setSplitRatio5xx(int newSplitRatio5xx)  {
        this.splitRatio5xx = newSplitRatio5xx;
    }

    /**
     * Gets the value of the light split parameter used by the 5XX for IAs with this recipe
     * @return the value of the light split parameter used by the 5XX for IAs with this recipe
     */
    public int getSplitRatio5xx() {
        return this.splitRatio5xx;
    }


    /**
     * Sets the value of the sum of digitized optics pixel values parameter used by the 5XX for IAs with this recipe
     * @param newGlobalGain5xx the new value of the sum of digitized optics pixel values parameter used by the 5XX for IAs with this recipe
     */
    public void setGlobalGain5xx(int newGlobalGain5xx)  {
        this.globalGain5xx = newGlobalGain5xx;
    }

    /**
     * Gets the sum of digitized optics pixel values parameter used by the 5XX for IAs with this recipe
     * @return the sum of digitized optics pixel values parameter used by the 5XX for IAs with this recipe
     */
    public int getGlobalGain5xx() {
        return this.globalGain5xx;
    }


    /**
     * Sets the value of the difference of digitized optics pixel values parameter used by the 5XX for IAs with this recipe
     * @param newGlobalOffset5xx the new value of the difference of digitized optics pixel values parameter used by the 5XX for IAs with this recipe
     */
    public void setGlobalOffset5xx(int newGlobalOffset5xx)  {
        this.globalOffset5xx = newGlobalOffset5xx;
    }

    /**
     * Gets the value of the difference of digitized optics pixel values parameter used by the 5XX for IAs with this recipe
     * @return the value of the difference of digitized optics pixel values parameter used by the 5XX for IAs with this recipe
     */
    public int getGlobalOffset5xx() {
        return this.globalOffset5xx;
    }


    /**
     * Sets the value of the 5XX black/white ratio parameter
     * @param newBwRatio5xx the new value of the 5XX black/white ratio parameter
     */
    public void setBwRatio5xx(int newBwRatio5xx)  {
        this.bwRatio5xx = newBwRatio5xx;
    }

    /**
     * Gets the value of the 5XX black/white ratio parameter
     * @return the value of the 5XX black/white ratio parameter
     */
    public int getBwRatio5xx() {
        return this.bwRatio5xx;
    }


    /**
     * Sets the value of the 5XX actual black level parameter for alignment points
     * @param newactualBlackLevel the new value of the 5XX actual black level parameter for alignment points
     */
    public void setactualBlackLevel(int newactualBlackLevel)  {
        this.actualBlackLevel = newactualBlackLevel;
    }

    /**
     * Gets the value of the 5XX actual black level parameter for alignment points
     * @return the value of the 5XX actual black level parameter for alignment points
     */
    public int getactualBlackLevel() {
        return this.actualBlackLevel;
    }


    /**
     * Sets the value of the 5XX actual white level parameter for alignment points
     * @param newactualWhiteLevel the new value of the 5XX actual white level parameter for alignment points
     */
    public void setactualWhiteLevel(int newactualWhiteLevel)  {
        this.actualWhiteLevel = newactualWhiteLevel;
    }

    /**
     * Gets the value of the 5XX actual white level parameter for alignment points
     * @return the value of the 5XX actual white level parameter for alignment points
     */
    public int getactualWhiteLevel() {
        return this.actualWhiteLevel;
    }


    /**
     * Sets the value of the transmitted beam black goal for alignment points
     * @param newTransBlackGoal the new value of the transmitted beam black goal for alignment points
     */
    public void setTransBlackGoal(short newTransBlackGoal)  {
        this.transBlackGoal = newTransBlackGoal;
    }

    /**
     * Gets the value of the transmitted beam black goal for alignment points
     * @return the value of the transmitted beam black goal for alignment points
     */
    public short getTransBlackGoal() {
        return this.transBlackGoal;
    }


    /**
     * Sets the value of the transmitted beam white goal for alignment points
     * @param newTransWhiteGoal the new value of the transmitted beam white goal for alignment points
     */
    public void setTransWhiteGoal(short newTransWhiteGoal)  {
        this.transWhiteGoal = newTransWhiteGoal;
    }

    /**
     * Gets the value of the transmitted beam white goal for alignment points
     * @return the value of the transmitted beam white goal for alignment points
     */
    public short getTransWhiteGoal() {
        return this.transWhiteGoal;
    }


    /**
     * Sets the value of the reflected beam black goal for alignment points
     * @param newReflBlackGoal the new value of the reflected beam black goal for alignment points
     */
    public void setReflBlackGoal(short newReflBlackGoal)  {
        this.reflBlackGoal = newReflBlackGoal;
    }

    /**
     * Gets the value of the reflected beam black goal for alignment points
     * @return the value of the reflected beam black goal for alignment points
     */
    public short getReflBlackGoal() {
        return this.reflBlackGoal;
    }



    /**
     * Sets the value of the reflected beam white goal for alignment points
     * @param newReflWhiteGoal the new value of the reflected beam white goal for alignment points
     */
    public void setReflWhiteGoal(short newReflWhiteGoal)  {
        this.reflWhiteGoal = newReflWhiteGoal;
    }

    /**
     * Gets the value of the reflected beam white goal for alignment points
     * @return the value of the reflected beam white goal for alignment points
     */
    public short getReflWhiteGoal() {
        return this.reflWhiteGoal;
    }

    
    public void setGoalBlack5xx(int newGoalBlack5xx)  {
        this.goalBlack5xx = newGoalBlack5xx;
    }

    public int getGoalBlack5xx() {
        return this.goalBlack5xx;
    }
    
    public void setGoalWhite5xx(int newGoalWhite5xx)  {
        this.goalWhite5xx = newGoalWhite5xx;
    }

    public int getGoalWhite5xx() {
        return this.goalWhite5xx;
    }
    
	
	public int getLightLevelT() {
		return lightLevelT;
	}

	public void setLightLevelT(int lightLevelT) {
		this.lightLevelT = lightLevelT;
	}

	public int getLightLevelR() {
		return lightLevelR;
	}

	public void setLightLevelR(int lightLevelR) {
		this.lightLevelR = lightLevelR;
	}

	public int getSplitRatioT() {
		return splitRatioT;
	}

	public void setSplitRatioT(int splitRatioT) {
		this.splitRatioT = splitRatioT;
	}

	public int getSplitRatioR() {
		return splitRatioR;
	}

	public void setSplitRatioR(int splitRatioR) {
		this.splitRatioR = splitRatioR;
	}

	public int getGlobalGainT() {
		return globalGainT;
	}

	public void setGlobalGainT(int globalGainT) {
		this.globalGainT = globalGainT;
	}

	public int getGlobalGainR() {
		return globalGainR;
	}

	public void setGlobalGainR(int globalGainR) {
		this.globalGainR = globalGainR;
	}

	public int getGlobalOffsetT() {
		return globalOffsetT;
	}

	public void setGlobalOffsetT(int globalOffsetT) {
		this.globalOffsetT = globalOffsetT;
	}

	public int getGlobalOffsetR() {
		return globalOffsetR;
	}

	public void setGlobalOffsetR(int globalOffsetR) {
		this.globalOffsetR = globalOffsetR;
	}

	public int getActualBlackT() {
		return actualBlackT;
	}

	public void setActualBlackT(int actualBlackT) {
		this.actualBlackT = actualBlackT;
	}

	public int getActualBlackR() {
		return actualBlackR;
	}

	public void setActualBlackR(int actualBlackR) {
		this.actualBlackR = actualBlackR;
	}

	public int getNumMaterials() {
		return numMaterials;
	}

	/**
	 * The writers and addToDB loop to this value over transGS and reflGS, so both arrays need at
	 * least this many entries.
	 */
	public void setNumMaterials(int numMaterials) {
		this.numMaterials = numMaterials;
	}

	public int[] getTransGS() {
		return transGS;
	}

	public void setTransGS(int[] transGS) {
		this.transGS = transGS;
	}

	public int[] getReflGS() {
		return reflGS;
	}

	public void setReflGS(int[] reflGS) {
		this.reflGS = reflGS;
	}

	public void setToffsetSB (int toffsetSB){
		this.toffsetSB = toffsetSB;
	}
	public int getToffsetSB(){
		return this.toffsetSB;
	}
	
	public void setTc1SB (float tc1SB){
		this.tc1SB = tc1SB;
	}
	public float getTc1SB(){
		return this.tc1SB;
	}
	
	public void setRc1SB (float rc1SB){
		this.rc1SB = rc1SB;
	}
	public float getRc1SB (){
		return this.rc1SB;
	}
	
	public void setToffset (int[] toffset){
		this.toffset = toffset;
	}
	public int[] getToffset (){
		return this.toffset;
	}
	
	
    /**
     * These set and return the same field as getTbSB/setTbSB and gettBSB/settBSB.
     */
    public int getTBSB() {
        return tBSB;
    }

    public void setTBSB(int newTbsb) {
        tBSB = newTbsb;
    }

    public int getTWSB() {
        return tWSB;
    }

    public void setTWSB(int newTwsb) {
        tWSB = newTwsb;
    }

    public int getRBSB() {
        return rBSB;
    }

    public void setRBSB(int newRbsb) {
        rBSB = newRbsb;
    }

    public int getRWSB() {
        return rWSB;
    }

    public void setRWSB(int newRwsb) {
        rWSB = newRwsb;
    }
    
    /**
     * The same arrays as getTb/setTb and gettB/settB, under another name.
     */
    public int[] getTB() {
        return tB;
    }

    public void setTB(int newTb[]) {
        tB = newTb;
    }

    public int[] getTW() {
        return tW;
    }

    public void setTW(int newTw[]) {
        tW = newTw;
    }

    public int[] getRB() {
        return rB;
    }

    public void setRB(int newRb[]) {
        rB = newRb;
    }

    public int[] getRW() {
        return rW;
    }

    public void setRW(int newRw[]) {
        rW = newRw;
    }
    public int getActualBlackLevel() {
        return actualBlackLevel;
    }

    public void setActualBlackLevel(int newActualBlackLevel) {
        actualBlackLevel = newActualBlackLevel;
    }

    public int getActualWhiteLevel() {
        return actualWhiteLevel;
    }

    public void setActualWhiteLevel(int newActualWhiteLevel) {
        actualWhiteLevel = newActualWhiteLevel;
    }
    
    public int[] getLightLevel() {
        return lightLevel;
    }

    public void setLightLevel(int[] newLightLevel) {
        lightLevel = newLightLevel;
    }
    
    public int[] getSplitRatio() {
        return splitRatio;
    }

    public void setSplitRatio(int[] newSplitRatio) {
        splitRatio = newSplitRatio;
    }
    
    public int[] getGlobalGain() {
        return globalGain;
    }

    public void setGlobalGain(int[] newGlobalGain) {
        globalGain = newGlobalGain;
    }
    
    public int[] getGlobalOffset() {
        return globalOffset;
    }

    public void setGlobalOffset(int[] newGlobalOffset) {
    this.globalOffset = newGlobalOffset;
    }
    
    public int[] getActualBlack() {
        return actualBlack;
    }

    public void setActualBlack(int[] newActualBlack) {
    this.actualBlack = newActualBlack;
    }
    
    public int[] getBlackGoal() {
        return blackGoal;
    }

    public void setBlackGoal(int[] newBlackGoal) {
    this.blackGoal = newBlackGoal;
    }
    
    public int[] getWhiteGoal() {
        return whiteGoal;
    }

    public void setWhiteGoal(int[] newWhiteGoal) {
    this.whiteGoal = newWhiteGoal;
    }
    
    public Vector getUseForGain() {
        return useForGain;
    }

    public void setUseForGain(Vector newUseForGain) {
    this.useForGain = newUseForGain;
    }
    
    public Vector getActualGS() {
        return actualGS;
    }

    public void setActualGS(Vector newActualGS) {
    this.actualGS = newActualGS;
    }
    
    public int[] getViewLightMode() {
        return viewLightMode;
    }

    public void setViewLightMode(int newViewLightMode[]) {
        this.viewLightMode = newViewLightMode;
    }
    
    public int getMaxNumMaterials() {
        return maxNumMaterials;
    }

    /**
     * Changes the frontier stream layout and the number of material rows. useForGain and actualGS
     * must hold 7 times this value.
     */
    public void setMaxNumMaterials(int newMaxNumMaterials) {
    this.maxNumMaterials = newMaxNumMaterials;
    }
    
    public int getImagePlanes() {
        return imagePlanes;
    }

    /**
     * viewLightMode must hold at least this many entries for the writer.
     */
    public void setImagePlanes(int newImagePlanes) {
    this.imagePlanes = newImagePlanes;
    }
    
    public int getIntegrityCk() {
        return integrityCk;
    }

    public void setIntegrityCk(int newIntegrityCk) {
        this.integrityCk = newIntegrityCk;
    }

	/**
	 * Another name for the star-bright getters and setters above; these touch the same fields.
	 */
	public int gettBSB() {
		return tBSB;
	}

	public void settBSB(int tBSB) {
		this.tBSB = tBSB;
	}

	public int gettWSB() {
		return tWSB;
	}

	public void settWSB(int tWSB) {
		this.tWSB = tWSB;
	}

	public int getrBSB() {
		return rBSB;
	}

	public void setrBSB(int rBSB) {
		this.rBSB = rBSB;
	}

	public int getrWSB() {
		return rWSB;
	}

	public void setrWSB(int rWSB) {
		this.rWSB = rWSB;
	}

	public int getrGainSB() {
		return rGainSB;
	}

	public void setrGainSB(int rGainSB) {
		this.rGainSB = rGainSB;
	}

	public int[] gettB() {
		return tB;
	}

	public void settB(int[] tB) {
		this.tB = tB;
	}

	public int[] gettW() {
		return tW;
	}

	public void settW(int[] tW) {
		this.tW = tW;
	}

	public int[] getrB() {
		return rB;
	}

	public void setrB(int[] rB) {
		this.rB = rB;
	}

	public int[] getrW() {
		return rW;
	}

	public void setrW(int[] rW) {
		this.rW = rW;
	}

	public int[] getrGain() {
		return rGain;
	}

	public void setrGain(int[] rGain) {
		this.rGain = rGain;
	}

	public int getSizeU2LC() {
		return sizeU2LC;
	}

	public void setSizeU2LC(int sizeU2LC) {
		this.sizeU2LC = sizeU2LC;
	}

	public Vector getU2LCVector() {
		return u2LCVector;
	}

	public void setU2LCVector(Vector u2lcVector) {
		u2LCVector = u2lcVector;
	}

	public int getLcCompositeSize() {
		return lcCompositeSize;
	}

	public void setLcCompositeSize(int lcCompositeSize) {
		this.lcCompositeSize = lcCompositeSize;
	}

	public String getCpstViewName() {
		return cpstViewName;
	}

	public void setCpstViewName(String cpstViewName) {
		this.cpstViewName = cpstViewName;
	}

	public Vector getCpstViewNames() {
		return cpstViewNames;
	}

	public void setCpstViewNames(Vector cpstViewNames) {
		this.cpstViewNames = cpstViewNames;
	}

	public int getCpstSize() {
		return cpstSize;
	}

	/**
	 * writeV620LCValues writes this many names, and from 750 on this many aliases, so both vectors
	 * must hold at least this many entries.
	 */
	public void setCpstSize(int cpstSize) {
		this.cpstSize = cpstSize;
	}

	public Vector getValues5xx() {
		return values5xx;
	}

	public void setValues5xx(Vector values5xx) {
		this.values5xx = values5xx;
	}

	public int getSize5xx() {
		return size5xx;
	}

	/**
	 * writeV620LCValues writes the current 5xx fields this many times.
	 */
	public void setSize5xx(int size5xx) {
		this.size5xx = size5xx;
	}
	
	public String getCpstViewAlias() {
		return cpstViewAlias;
	}
	public void setCpstViewAlias(String cpstViewAlias) {
		this.cpstViewAlias = cpstViewAlias;
	}

	public Vector getCpstViewAliasVector() {
		return cpstViewAliasVector;
	}
	public void setCpstViewAliasVector(Vector cpstViewAliasVector) {
		this.cpstViewAliasVector = cpstViewAliasVector;
	}
	
	public String getParameters() {
		return parameters;
	}

	public void setParameters(String parameters) {
		this.parameters = parameters;
	}

}
