/*
 * Builds a new SLX inspection report from an existing one plus wafer-to-reticle Klarf defects. The
 * report for the fmId field is loaded into slxIR, and its defects are flattened into
 * totalIRDefectList. Each repeat Klarf defect is then compared with the R2W coordinates of those
 * defects: matches tag the SLX defect, and unmatched Klarf defects become new SLX defects modelled
 * on the report's first defect. totalDefectsInPseudoReticleIR puts those into the first defect
 * list, and createNewW2RSLXIR renames the report, writes it to a temporary file and asks a remote
 * restore service to load it. Each step reads state set by the one before, so the calls must run
 * in that order.
 */
package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.RemoteExecClient;
import com.seltetra.klara.common.RemoteExecResult;
import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.handler.CreateNewIRHelper;
import com.seltetra.klara.common.handler.SLXFileLoader;
import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.DoubleCoordinate;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.objlayerSLX.Date;
import com.seltetra.klara.common.objlayerSLX.DefectList;
import com.seltetra.klara.common.objlayerSLX.Inspection;
import com.seltetra.klara.common.objlayerSLX.SLXDefect;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Vector;

import org.apache.log4j.Logger;

public class W2RCreateNewIR {
	/**
	 * FM_ID of the source report, set by the constructor or setter and read by
	 * intializeSLXInspection; createNewW2RSLXIR leaves it unchanged.
	 */
	private int fmId;
	private String machineType;

	private Inspection slxIR;
	/**
	 * Klarf repeat defects to match; each element is cast to KlarfDefect, so the vector may hold
	 * nothing else.
	 */
	private Vector repeatDefects;
	private Klarf klarf;
	private CreateNewIRHelper irHelper;
	 private Connection connection;
	/**
	 * Flattened defects of every list in slxIR, filled by getSLXDefects; element i must line up
	 * with element i of the R2W coordinate vector passed to matching.
	 */
	private Vector totalIRDefectList = new Vector();
	private static Logger logger = Logger.getLogger(W2RCreateNewIR.class);
	/**
	 * Every instance writes to this one fixed path, overwriting it each time createNewW2RSLXIR
	 * runs, and the remote restore reads the file from there.
	 */
	public static final java.lang.String SLX_TEMP_IR="/kla/klaS/tmp//TempSLXNewIR.ir";

	/**
	 * New SLX defects built by createNewSLXDefectList; it stays null until that method or the
	 * setter runs, and totalDefectsInPseudoReticleIR needs it set.
	 */
	private Vector newW2RSLXDefects;

	public W2RCreateNewIR() {

	}

	public W2RCreateNewIR(int fmID,String mcType,Vector repDefects) {
		 this.fmId=fmID;
		 this.machineType=mcType;
		 this.repeatDefects=repDefects;

  }
 

	/**
	 * Stamps the review-ended time, allocates a new FM_ID, renames the report, writes it to
	 * SLX_TEMP_IR and has the remote restore_file service load it; returns the service status,
	 * where non-zero means failure, and exceptions from any step propagate.
	 */
	public int createNewW2RSLXIR(Vector r2wDefects, String newIRName, boolean preserveDefectsFlag) throws Exception {
		Log.out(10, "createNewW2RSLXIR called ");
		// Update the ReviewEnded Date
		Date reviewEndedDate = slxIR.getReviewEnded();
		// Whole seconds since the epoch; microseconds are zeroed below so the stamp has no
		// fractional part.
		reviewEndedDate.setSeconds((int) (System.currentTimeMillis() / 1000.0));
		reviewEndedDate.setMicroseconds(0);
		slxIR.setReviewEnded(reviewEndedDate);

		Connection c = null;
		int exitVal = 1;
		try {
			Log.out(1, "ConnectionPool  ");
			c = ConnectionPool.getInstance().getConnection();
			if (c == null)
				throw new Exception("No Connection");
			Log.out(1, "Connection  " + c.toString());
			// This local shadows the fmId field: the report gets the next FM_ID sequence value,
			// and that new value, not the one it was loaded from, is what %# tags expand to.
			int fmId = KTUtil.getNextVal(c, "FM_ID");
			slxIR.setFmId(fmId);
			// Name rules, traced: "Run5" replaces the extension name outright;
			// "OriginalInspectionName_v2" with extension "Insp1" becomes "Insp1_v2"; "Lot_%#" with
			// new FM_ID 42 becomes "Lot_42"; "OriginalInspectionName_%S" first swaps in the
			// current extension name and then expands %S.
			Log.out(1,"newIRName  "+newIRName);
			 //sets IR name
			/*
			 * Check if the input newIRName is "OriginalInspectionName"
			 */
			if (!newIRName.equals("OriginalInspectionName") && newIRName.indexOf("OriginalInspectionName") == -1){
				slxIR.setExtensionName(newIRName);
				Log.out(1,"Insp Name"+newIRName);
			}

			// Tags are expanded only when the name contains "%". If it holds
			// OriginalInspectionName but no "%", only that tag is replaced.
			if(newIRName.indexOf("%") != -1){
				//Original Inspection Name should be considered as substitue tag
				if (newIRName.indexOf("OriginalInspectionName")!= -1){
					String changedIRName = replaceText(newIRName,slxIR.getExtensionName());
					Log.out(1,"changedIRName  "+changedIRName);
					slxIR.setExtensionName(processTagsInInspectionName(changedIRName,fmId));
				}else{
					slxIR.setExtensionName(processTagsInInspectionName(newIRName,fmId));
				}
			}else if (newIRName.indexOf("OriginalInspectionName") != -1){
				slxIR.setExtensionName(replaceText(newIRName,slxIR.getExtensionName()));
			}
			Log.out(1,"Insp Name"+slxIR.getExtensionName());
			Log.out(1, "Creating the New IR");
			//write the SLX IR file to temp directory
			writeSLXInspectionReportToFile(slxIR, SLX_TEMP_IR);

			String application = "RESTORE_FILE";
			String[] array = { application,"-keepId",SLX_TEMP_IR };
			// 		get remote exec client
			String serviceURL = "http://restore-host.example:8080/kt9x/restore_file";
			Log.out(1, "Starting restore_file");
			String tempStr = "restore_file -keepId "+SLX_TEMP_IR;
			Log.out(1,tempStr); 
			// Declare that a list of (String) args will be passed.
			RemoteExecResult result = new RemoteExecClient(serviceURL).processRequest(array);

			// get process exit value: non-zero indicates an error
			//     and errTxt is even more detailed message

			exitVal = result.getStatus();
			Log.out(1, "restore_file finished with exitVal : "
					+ exitVal +"  "+result.getErrTxt()+"  "+result.getOutTxt());

		} finally {
			// Runs even when a step throws, so the pooled connection is handed back on every path.
			ConnectionPool.getInstance().returnConnection(c);
		}
      
		return exitVal;

	}

	/*
	 * replaces the first occurrence of OriginalInspectionName with the given input
	 */
	private String replaceText(String initial,String inspectionName){
		// Only the first OriginalInspectionName is swapped, and the caller must ensure it is
		// present, since indexOf returning -1 would make substring throw;
		// "A_OriginalInspectionName_B" with "X" gives "A_X_B".
		String str =initial;
		String ORIG = "OriginalInspectionName";
		String prefix = str.substring(0, str.indexOf(ORIG));
		String suffix = str.substring(str.indexOf(ORIG) + ORIG.length());
		String finalStr = prefix + inspectionName + suffix;
		return finalStr;
	}
	/*
	 * processes all the possible tags in the inspection name and replace it with the corresponding data.
	 *
	 *inspectionName is assumed to be a string captured from user/skcl
	 */
	private String processTagsInInspectionName(String inspectionName,int fmID) throws Exception {
		//process all the occurances of KLARINET_FILEMASTER_ID:%#
		while (true){
			// Each pass replaces the leftmost %# with fmID and rescans; the loop ends because the
			// inserted digits never contain a percent sign.
			int idx = inspectionName.indexOf("%#");
			if (idx < 0){
				break;
			}
			if (inspectionName.length() > idx+1){
				inspectionName = inspectionName.substring(0,idx) + fmID + inspectionName.substring(idx + 2);
			}else{
				inspectionName = inspectionName.substring(0,idx) + fmID;
			}
		}
		//processes all the occcurances of SYSTEM_TIMESTAMP:%D
		String currentTimeStr;
		Calendar currentCalendar = Calendar.getInstance();
		// One timestamp in the form dd_MMM_yyyy_HH_mm_ss is taken once and used for every %D, so
		// all occurrences agree.
		currentTimeStr = KTUtil.toString(currentCalendar, "dd_MMM_yyyy_HH_mm_ss");
		while (true){
			int idx = inspectionName.indexOf("%D");
			if (idx < 0){
				break;
			}
			if (inspectionName.length() > idx+1){
				inspectionName = inspectionName.substring(0,idx) + currentTimeStr + inspectionName.substring(idx + 2);
			}else{
				inspectionName = inspectionName.substring(0,idx) + currentTimeStr;
			}
		}

		//processes all the occurrences of %S with the current time in milliseconds
		java.util.Date irTimeStamp = Calendar.getInstance().getTime();
		// %S becomes milliseconds since the epoch from Date.getTime, taken once for all
		// occurrences.
		long seconds =irTimeStamp.getTime();
		while (true){
			int idx = inspectionName.indexOf("%S");
			if (idx < 0){
				break;
			}
			if (inspectionName.length() > idx+1){
				inspectionName = inspectionName.substring(0,idx) + seconds + inspectionName.substring(idx + 2);
			}else{
				inspectionName = inspectionName.substring(0,idx) + seconds;
			}
		}

		return inspectionName;


	}


	/**
	 * Returns the repeat Klarf defects that matched no SLX defect, in their original order;
	 * createNewSLXDefectList turns these into new defects. Needs repeatDefects set and
	 * getSLXDefects already run, since matching walks totalIRDefectList.
	 */
	public Vector matchW2RAndSLXDefects(Vector r2wDefects, double reticleTolerance) throws Exception {
		Log.out(1, "matchW2RAndSLXDefects called ");

		boolean klarfDefectAdded = false;
		Vector newW2RKlarfDef = new Vector();

//		for each repeat klarf defect
		for (int i = 0; i < repeatDefects.size(); i++) {
			com.seltetra.klara.common.klarf.KlarfDefect klarfDefect = (KlarfDefect) repeatDefects.elementAt(i);


		// match each repeat klarf defect against the SLX defects
			klarfDefectAdded =  matchSLXDefectToW2RDefect(klarfDefect, totalIRDefectList, r2wDefects, reticleTolerance);
			if (!klarfDefectAdded)
		//if no SLX defect matched this klarf defect
		// then it should be added as a SLX new defect
				newW2RKlarfDef.addElement(klarfDefect);
		}
		Log.out(1, "matchW2RAndSLXDefects Complete ");
		return newW2RKlarfDef;
	}
	// Fetch the IR for processing
	public void intializeSLXInspection() throws Exception {
		Log.out(1, "getInspection called ");
		boolean readImageData = true;
		boolean decrypt = true;

		String irFileName = "";

		try {
			Log.out(10, "getInspection ");
			irHelper = new CreateNewIRHelper();
			irFileName = irHelper.getRepositoryFilename(fmId);
			Log.out(1, "irFileName " + irFileName);
		} catch (Exception e) {
			Log.out(1, "irFileName " + e.toString());

		}

		if (irFileName == null) {
			throw new Exception("Problem in locating IR file for FM_ID: "
					+ fmId);
		}

		slxIR = SLXFileLoader.readFile(irFileName, readImageData, decrypt);
		Log.out(1, "SetName " + slxIR.getSetName());

	}

	// Fetch the Defects from the SLX IR
	public Vector getSLXDefects() throws Exception {
		// Appends to the existing list on each call, so a second call would list every defect
		// twice; the outer loop walks every defect list, not just the first.
		int numdl = slxIR.getDefectListVector().size();
		for (int i = 0; i < numdl; i++) {
			DefectList dl = (DefectList) slxIR.getDefectListVector()
			.elementAt(i);
			Vector defectVector = dl.getDefectVector();
			for (int j = 0; j < defectVector.size(); j++) {
				totalIRDefectList.addElement(defectVector.elementAt(j));
			}
		}
		Log.out(1, "Total SLX Defects = " + totalIRDefectList.size());

		return totalIRDefectList;
	}

	//Need total IRDefectlist, klarf Defect
	//modifies SLx array if there was a match to the removed Klarf defects
	private boolean matchSLXDefectToW2RDefect(
			com.seltetra.klara.common.klarf.KlarfDefect klarfDefect, Vector slxDefects,
			Vector r2WDefects, double reticleTolerance) throws Exception {
		// Compares one Klarf defect with every SLX defect through the R2W coordinate at the same
		// index, so r2WDefects must be at least as long as slxDefects and in the same order. A
		// match needs both axis differences within tolerance: Klarf (10.0, 5.0) against R2W (10.3,
		// 4.8) with tolerance 0.5 gives 0.3 and 0.2, a match. Every match is marked, not only the
		// first.
		logger.debug("matchSLXDefectToW2RDefect");
		Log.out(1,"reticleTolerance "+reticleTolerance);
		// Mark every SLX defect whose R2W coordinate lies within the tolerance of the Klarf defect.
		boolean foundMoreDefectsWithMatchingCoordinates=false;
		for (int i = 0; i < slxDefects.size(); i++) {

			SLXDefect slxDefect = (SLXDefect)slxDefects.elementAt(i);
			double klarfDefectX = klarfDefect.getXRel();
			double klarfDefectY=klarfDefect.getYRel();
			DoubleCoordinate r2wDefect = (DoubleCoordinate)r2WDefects.elementAt(i);
			double r2wDefectX=r2wDefect.getX();
			double r2wDefectY=r2wDefect.getY();
			
			double xDif=Math.abs(klarfDefectX-r2wDefectX);
			double yDif=Math.abs(klarfDefectY-r2wDefectY);
			
			if(xDif<=reticleTolerance && yDif<=reticleTolerance){
				//sets the user classification . will be used for determing the repeat
				slxDefect.setUserClassificationString(slxDefect.getUserClassificationString()+"_WRD");
				foundMoreDefectsWithMatchingCoordinates=true;
			}


		}
		return foundMoreDefectsWithMatchingCoordinates;
	}

//	gets the location of SLX IR
	public String getRepositoryFilename(int fmid) throws Exception {
		// Returns STORAGE_PATH from t_file_master for the given FM_ID; with several rows the last
		// one read wins, and with none the result is null.
		Log.out(1, "getRepositoryFilename called  ");
		String query = null;
		Statement stmt = null;
		ResultSet rs = null;
		String storageFilename = null;
		Connection c = null;

		try {
			Log.out(1, "ConnectionPool  ");
			c = ConnectionPool.getInstance().getConnection();
			if (c == null)
				throw new Exception("No Connection");
			Log.out(1, "Connection  " + c.toString());

			query = "SELECT STORAGE_PATH  from t_file_master where FM_ID = "
				+ fmid;

			stmt = c.createStatement();
			rs = stmt.executeQuery(query);
			if (rs == null)
				throw new Exception("No RS");
			while (rs.next()) {
				storageFilename = rs.getString("STORAGE_PATH");
			}
			// Closed and nulled here so the finally block closes them only after an error; the
			// connection goes back to the pool either way.
			rs.close();
			rs = null;
			stmt.close();
			stmt = null;
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (stmt != null)
					stmt.close();
			} finally {
				ConnectionPool.getInstance().returnConnection(c);
			}
		}

		return storageFilename;
	}

//	write the slx IR
	private void writeSLXInspectionReportToFile(Inspection ir,String fullFileName) throws Exception {
		DataOutputStream dos = null;


		// Creates or overwrites the file; closing the DataOutputStream flushes the buffer, so the
		// file is complete only after the finally block.
		File irf = new File(fullFileName);

		try {

			dos = new DataOutputStream(new BufferedOutputStream(
					new FileOutputStream(irf)));

			ir.writeInspToStream(dos);
			Log.out(1, "Created the New IR");
		} finally {
			if (dos != null) {
				dos.close();
			}
		}
	}

	public static void main(java.lang.String[] argv) throws Exception {

	}

	public Connection getConnection() {
        return this.connection;
    }

    public void setConnection(Connection newConnection) {
        this.connection = newConnection;
    }
    
	public int getFmId() {
		return fmId;
	}

	public void setFmId(int newFmId) {
		fmId = newFmId;
	}

	public Klarf getKlarf() {
		return klarf;
	}

	public void setKlarf(Klarf klarf) {
		this.klarf = klarf;
	}

	public String getMachineType() {
		return machineType;
	}

	public Inspection getSlxIR() {
		return slxIR;
	}

	public void setSlxIR(Inspection newSlxIR) {
		slxIR = newSlxIR;
	}

	public void setMachineType(String newMachineType) {
		machineType = newMachineType;
	}

	public void setRepeatDefects(Vector newRepeatDefects) {
		repeatDefects = newRepeatDefects;
	}

	public Vector getRepeatDefects() {
		return repeatDefects;
	}




	public void setTotalIRDefectList(Vector newTotalIRDefectList) {
		totalIRDefectList = newTotalIRDefectList;
	}

	public Vector getTotalIRDefectList() {
		return totalIRDefectList;
	}

	public void initSLXDefect(SLXDefect newSLXDefect, SLXDefect origSLXDefect, int iRVersion,
			int defID, Coordinate newLocation) throws Exception {

		// Copies the template's fields into the new defect, gated by the report version: 104 and
		// up adds reference, beam, stripe and patch data; 112 adds setInvDefectId, state and debug
		// info; 206 adds the accumulated pixel sizes and UIC info; 220 adds region and DCA group;
		// 240 adds the image type IDs. The given ID and location replace the template's.
		newSLXDefect.setId(defID);
		newSLXDefect.setDefectVersion(origSLXDefect.getDefectVersion());
		if (iRVersion >= 112)
			newSLXDefect.setInvDefectId(defID);
		newSLXDefect.setLocation(newLocation);
		// Size is built as a new Coordinate rather than shared with the template.
		Coordinate newSize = new Coordinate(origSLXDefect.getSize().getX(), origSLXDefect.getSize().getY());
		newSLXDefect.setSize(newSize);
		newSLXDefect.setDefectSize(origSLXDefect.getDefectSize());
		newSLXDefect.setNumDefectSlPixs(origSLXDefect.getNumDefectSlPixs());
		// Pixel list copying depends on the defect version just taken from the template, not on
		// the report version.
		if ((newSLXDefect.getDefectVersion()) >= 3)
			newSLXDefect.setPixelList(origSLXDefect.getPixelList());
		newSLXDefect.setSurface(origSLXDefect.getSurface());
		newSLXDefect.setIAIndex(origSLXDefect.getIAIndex());

		newSLXDefect.setSwath(origSLXDefect.getSwath());
		newSLXDefect.setDescription(origSLXDefect.getDescription());
		newSLXDefect.setUserClassificationString(origSLXDefect.getUserClassificationString());
		newSLXDefect.setUserSize(origSLXDefect.getUserSize().getX(), origSLXDefect.getUserSize().getY());
		newSLXDefect.setUserLocation(origSLXDefect.getUserLocation().getX(), origSLXDefect.getUserLocation().getY());
		newSLXDefect.setFlags(origSLXDefect.getFlags());
		newSLXDefect.setDefectType(origSLXDefect.getDefectType(),iRVersion);
		newSLXDefect.setDefectTypesArray(origSLXDefect.getDefectTypesArray());
		newSLXDefect.setSeverity(origSLXDefect.getSeverity());
		newSLXDefect.setFineSize(origSLXDefect.getFineSize().getX(), origSLXDefect.getFineSize().getY());
		newSLXDefect.setTransEnergy(origSLXDefect.getTransEnergy());
		newSLXDefect.setReflEnergy(origSLXDefect.getReflEnergy());
		newSLXDefect.setDistanceToEdge(origSLXDefect.getDistanceToEdge().getX(), origSLXDefect.getDistanceToEdge().getY());
		newSLXDefect.setPrintability(origSLXDefect.getPrintability());


		// This block covers 104 to 239 and the next covers 240 up.
		if(iRVersion>103 && iRVersion < 240){
			newSLXDefect.setReferencePos(origSLXDefect.getReferencePos().getX(), origSLXDefect.getReferencePos().getY());
			newSLXDefect.setPixelSizeArray(origSLXDefect.getPixelSizeArray());
			
			if(iRVersion >= 206) {
				newSLXDefect.setAccuPixelSizeXArray(origSLXDefect.getAccuPixelSizeXArray());
				newSLXDefect.setAccuPixelSizeYArray(origSLXDefect.getAccuPixelSizeYArray());
			}
		}
		
		if(iRVersion >= 240) {
			newSLXDefect.setReferencePos(origSLXDefect.getReferencePos().getX(), origSLXDefect.getReferencePos().getY());
			newSLXDefect.setPixelSizeArray(origSLXDefect.getPixelSizeArray());
			newSLXDefect.setAccuPixelSizeXArray(origSLXDefect.getAccuPixelSizeXArray());
			newSLXDefect.setAccuPixelSizeYArray(origSLXDefect.getAccuPixelSizeYArray());
			newSLXDefect.setImageTypeIDVector(origSLXDefect.getImageTypeIDVector());
		}
		if(iRVersion>103) {

			newSLXDefect.setBeamPos(origSLXDefect.getBeamPos().getX(), origSLXDefect.getBeamPos().getY());
			newSLXDefect.setStripeIndex(origSLXDefect.getStripeIndex());
			newSLXDefect.setStripePos(origSLXDefect.getStripePos().getX(), origSLXDefect.getStripePos().getY());
			newSLXDefect.setPatchProcessor(origSLXDefect.getPatchProcessor());
			newSLXDefect.setJobId(origSLXDefect.getJobId());
			newSLXDefect.setPatchOffset(origSLXDefect.getPatchOffset().getX(), origSLXDefect.getPatchOffset().getY());
			if(iRVersion >= 112) {
				newSLXDefect.setDefectState(origSLXDefect.getDefectState());
				newSLXDefect.setDefectDebugInfo(origSLXDefect.getDefectDebugInfo());
			}
			
			if(iRVersion >= 206) {
				newSLXDefect.setDefectUICInfo(origSLXDefect.getDefectUICInfo());
			}
			if (iRVersion >= 220){
				newSLXDefect.setSiRegion(origSLXDefect.getSiRegion());
				newSLXDefect.setDcaGroup(origSLXDefect.getDcaGroup());
			}
		}

	}

	public void totalDefectsInPseudoReticleIR( boolean preserveIRDefectsFlag)
	throws Exception {
		Log.out(1, "totalDefectsInPseudoReticleIR called ");
		// Rewrites only the first defect list: with the flag set it keeps the original defects and
		// appends the new ones, otherwise it holds just the new ones, and the count is set to
		// match; 40 originals and 3 new give 43 or 3. newW2RSLXDefects must be set first.
		DefectList dl = (DefectList) slxIR.getDefectListVector().elementAt(0);
		Vector defectVector = dl.getDefectVector();
		int origSLXDefectArraySize = defectVector.size();
		int newSLXDefectArraySize=0;

		if (preserveIRDefectsFlag)
			newSLXDefectArraySize = origSLXDefectArraySize + newW2RSLXDefects.size();
		else
			newSLXDefectArraySize = newW2RSLXDefects.size();

		Vector newSLXDefectVector = new Vector();

		int j;
		if (preserveIRDefectsFlag) {
			for (j = 0; j < origSLXDefectArraySize; j++) {
				newSLXDefectVector.addElement(defectVector.elementAt(j));
			}
		}

		int k = 0;
		if (preserveIRDefectsFlag) {
			for (k = 0; k < newW2RSLXDefects.size(); k++) {
				newSLXDefectVector.addElement(newW2RSLXDefects.elementAt(k));
			}
		} else {
			for (k = 0; k < newW2RSLXDefects.size(); k++) {
				newSLXDefectVector.addElement(newW2RSLXDefects.elementAt(k));
			}
		}

		dl.setDefectCount(newSLXDefectArraySize);

		dl.setDefectVector(newSLXDefectVector);
		Log.out(1, "total defect count of orginal " + origSLXDefectArraySize +" and new " + newSLXDefectArraySize );
		Log.out(1, "Update SLX Defect List Complete ");
	}

	public Vector getNewW2RSLXDefects() {
		return newW2RSLXDefects;
	}

	public void setNewW2RSLXDefects(Vector tempW2RSLXDefects) {
		newW2RSLXDefects = tempW2RSLXDefects;
	}

	/**
	 * Always uses the first defect of the first list as a field template (test stays 0). If that
	 * list is empty, the first iteration throws, is logged, and the error is passed on.
	 */
	public Vector createNewSLXDefectList(Vector newW2RKlarfDef)
	throws Exception {
		Log.out(1, "createNewSLXDefectList called ");

		// Reset on every call, so defects from an earlier call are dropped.
		newW2RSLXDefects = new Vector();
		DefectList dl = (DefectList) slxIR.getDefectListVector().elementAt(0);
		Vector origDefectVector = dl.getDefectVector();

		com.seltetra.klara.common.klarf.KlarfDefect klarfDefect;
		
		int test = 0;
		for (int i = 0; i < newW2RKlarfDef.size(); i++) {
			klarfDefect = (KlarfDefect) newW2RKlarfDef.elementAt(i);

			SLXDefect newSLXDefect=null;
			// create new SLXDefect
			try{
				// Every new defect gets ID 10 and a placeholder location from initSLXDefect; the
				// location is then replaced from the Klarf defect.
				newSLXDefect = new SLXDefect(slxIR.getIRVersion(), 3);
				// initialize the new SLXDefect with some defaults
				initSLXDefect(newSLXDefect, (SLXDefect) origDefectVector.elementAt(test), slxIR.getIRVersion(), 10,
						new Coordinate(1000, 1000));
				Log.out(1, "newSLXDefect called");  

				//populate the newCreatedDefect from Klarf defect
				newSLXDefect.setLocation(new Coordinate((int)(klarfDefect.getXRel()*1000), (int)(klarfDefect.getYRel()*1000)));
				newSLXDefect.setUserClassificationString("Wafer Defect not found in Reticle");
				//when we get size check whether to multiply by 1000 or not
				newSLXDefect.setSize(new Coordinate((int)klarfDefect.getXSize(),(int) klarfDefect.getYSize()));
				newSLXDefect.setDefectType(0);
				// add to the list of New Defects
				newW2RSLXDefects.addElement(newSLXDefect);
			

			} 
			catch (Exception e) {
				// A defect that fails to build is logged and the error is passed on.
				Log.out(1, e.toString());
				throw e;
			}   
		}

		Log.out(1, "createNewSLXDefectList Complete ");
		return newW2RSLXDefects;
	}
}
