/*
 * Builds one registry of RBAC modules and operations from this class's own static constants, found
 * by reflection, and maps each module to the operations that carry its id. The first getInstance
 * call runs the private constructor, which creates the three collections and then calls
 * prepareData to fill them. Later calls return that same object. Callers read the full lists
 * through getAllModules and getAllOperations, and one module's operations through getOperationsOf.
 * generateOperationsScripts, run from main, prints one SQL insert line per registered operation.
 */
package com.seltetra.klara.common.systemconfiguration;

import com.seltetra.klara.common.objlayerall.KlaraModulesIFC;

import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Vector;

public class RBACModuleInfo
	implements KlaraModulesIFC {

    /**
     * Module ids are distinct powers of two across the whole class. Each operation names its
     * module only by such an id, so an operation's second constructor argument must equal the id
     * of a module declared here.
     */
    public final static RBACModule TREND_ANALYSIS_MODULE            = new RBACModule(128,        "Trend Analysis",
		"com.seltetra.klara.applets.trendanalysis.TrendAnalysisPanel", "ANALYSIS", 1);
    public final static RBACModule PROCESS_CONTROL_MODULE           = new RBACModule(256,        "Process Control",
		"com.seltetra.klara.applets.processcontrol.ProcessControlPanel", "ANALYSIS", 2);
    public final static RBACModule XLINK_MODULE                     = new RBACModule(512,        "X-Link",
		 "com.seltetra.klara.applets.xlink.XLinkPanel", "X_LINK_R2R;X_LINK_R2W", 3);
    public final static RBACModule SENSITIVITY_ANALYSIS_MODULE      = new RBACModule(1024,       "Sensitivity Analysis",
		"com.seltetra.klara.applets.analysis.SensitivityAnalysisPanel", "ANALYSIS", 4);
    public final static RBACModule MERGE_IR_MODULE                  = new RBACModule(16384,      "Merge IR",
		"com.seltetra.klara.applets.irbrowser.MergeInspectionDialog", "ANALYSIS", 5);

    public final static RBACModule BACKUP_AND_RESTORE_MODULE        = new RBACModule(16,         "Backup Restore",
		"com.seltetra.klara.applets.backuprestore.BackupRestorePanel", "ANALYSIS", 6);
    public final static RBACModule IR_BROWSER_MODULE                = new RBACModule(8,          "IR Browser",
		"com.seltetra.klara.applets.irbrowser.IRBrowserPanel", "ANALYSIS", 7);
    public final static RBACModule JOB_BROWSER_MODULE               = new RBACModule(32,         "Job Browser",
		"com.seltetra.klara.applets.jobbrowser.JobBrowserPanel", "ANALYSIS", 8);
    public final static RBACModule RECIPE_BROWSER_MODULE            = new RBACModule(4,          "Recipe Browser",
		"com.seltetra.klara.applets.recipebrowser.RecipeBrowserPanel", "ANALYSIS", 9);
    public final static RBACModule FILE_BROWSER_MODULE              = new RBACModule(2,          "File Browser",
		"com.seltetra.klara.applets.filebrowser.FileBrowserPanel", "ANALYSIS", 10);
    public final static RBACModule RESIDUE_ANALYSIS_MODULE          = new RBACModule(2048,       "Residue Analysis",
		"com.seltetra.klara.applets.common.ResidueAnalysisPanel", "ANALYSIS", 11);

    // 2xx/3xx specific modules
	public final static RBACModule IR_BROWSER_23xx_MODULE           = new RBACModule(2097152,    "IR Browser 2xx 3xx",
		"com.seltetra.klara.applets23xx.irbrowser.IRBrowser23xx", "ANALYSIS", 1);

	public final static RBACModule FILE_BROWSER_23xx_MODULE         = new RBACModule(4194304,    "File Browser 2xx 3xx",
		"com.seltetra.klara.applets23xx.filebrowser.FileBrowser23xx", "ANALYSIS", 4);

	public final static RBACModule MERGE_IR_23xx_MODULE             = new RBACModule(33554432,   "Merge IR 2xx 3xx",
		"com.seltetra.klara.applets23xx.irbrowser.MergeIR23xx", "ANALYSIS", 5);

	public final static RBACModule SENSITIVITY_ANALYSIS_23xx_MODULE = new RBACModule(8388608,    "Sensitivity Analysis 2xx 3xx",
		"com.seltetra.klara.applets23xx.analysis.SensitivityAnalysis23xx", "ANALYSIS", 6);

	public final static RBACModule BACKUP_AND_RESTORE_23xx_MODULE   = new RBACModule(16777216,   "Backup and Restore 2xx 3xx",
		"com.seltetra.klara.applets23xx.backuprestore.BackupRestore23xx", "ANALYSIS", 10);

    // Sensitivity Analysis
    public final static RBACOperation ANALYSIS_USING_BASE_IR            = new RBACOperation(1,   1024,
		"Sensitivity Analysis Using Base IR");
    public final static RBACOperation ANALYSIS_USING_MI                 = new RBACOperation(2,   1024,
		"Sensitivity Analysis Using MI");
    public final static RBACOperation ANALYSIS_USING_MDL                = new RBACOperation(4,   1024,
		"Sensitivity Analysis Using MDL");
    public final static RBACOperation ANALYSIS_USING_RANDOM_MDL         = new RBACOperation(8,   1024,
		"Sensitivity Analysis Using Random MDL");

	// Residue analysis has no operation id level; it belongs to the sensitivity analysis module.
    public final static RBACOperation RESIDUE_ANALYSYS_USING_MDL        = new RBACOperation(0,   1024, "Residue Analysis");

    /**
     * Operation ids repeat across modules; for example 1 appears under 1024, 16, 8 and others. An
     * operation is therefore told apart only by its operation id together with its module id,
     * which is the pair each generated insert line carries.
     */
    public final static RBACOperation BACKUP_FEATURE                    = new RBACOperation(1,   16, "Backup Files");
    public final static RBACOperation RESTORE_FEATURE                   = new RBACOperation(2,   16, "Restore Files");
    public final static RBACOperation DELETE_BACKUP_FEATURE             = new RBACOperation(4,   16, "Delete backup record");

    public final static RBACOperation IR_REPORT_FEATURE                 = new RBACOperation(1,   8, "Inspection Report");
    public final static RBACOperation DELETE_IR_FEATURE                 = new RBACOperation(2,   8, "Delete IR");

	public final static RBACOperation MERGE_IRs                         = new RBACOperation(1,   16384, "Merge IRs");

    public final static RBACOperation RECIPE_REPORT_FEATURE             = new RBACOperation(1,   4, "Recipe Report");
    public final static RBACOperation DELETE_RECIPE_FEATURE             = new RBACOperation(2,   4, "Delete Recipe");


    public final static RBACOperation VIEW_TREND_ANALYSIS               = new RBACOperation(1,   128, "View Trend Analysis");

    public final static RBACOperation VIEW_PROCESS_CONTROL              = new RBACOperation(1,   256, "View Process Control");

    public final static RBACOperation VIEW_XLINK                        = new RBACOperation(1,   512, "View X-Link");
    public final static RBACOperation R2R_PROFILE                       = new RBACOperation(2,   512, "R2R Profile Editing");
    public final static RBACOperation R2W_PROFILE                       = new RBACOperation(4,   512, "R2W Profile Editing");
    public final static RBACOperation W2R_PROFILE                       = new RBACOperation(8,   512, "W2R Profile Editing");
    public final static RBACOperation AUTO_X_LINK                       = new RBACOperation(16,  512, "Auto X-Link");
    public final static RBACOperation DEFECT_LICENSE                    = new RBACOperation(32,  512, "Defect License");
    public final static RBACOperation MANUAL_X_LINK                     = new RBACOperation(64,  512, "Manual X-Link");

    public final static RBACOperation VIEW_JOB_BROWSER                  = new RBACOperation(1,   32, "View Job Browser");
    public final static RBACOperation VIEW_FILE_BROWSER                 = new RBACOperation(1,   2, "View File Browser");


	// 2xx/3xx specific operations
    // IR Browser
    public final static RBACOperation IR_REPORT_23XX_FEATURE          = new RBACOperation(1,   2097152, "2XX/3XX Inspection Report");
    public final static RBACOperation DELETE_IR_23XX_FEATURE          = new RBACOperation(2,   2097152, "Delete 2XX/3XX IRs");
	public final static RBACOperation EDIT_IR_23XX_FEATURE            = new RBACOperation(4,   2097152, "Edit 2XX/3XX IR");

    // File Browser
    public final static RBACOperation DELETE_FILES_23XX_FEATURE       = new RBACOperation(1,   4194304, "Delete 2XX/3XX Files");
    public final static RBACOperation VIEW_FILES_23XX_FEATURE         = new RBACOperation(2,   4194304, "View 2XX/3XX Files");
    public final static RBACOperation SEND_FILES_23XX_TO_80_FEATURE   = new RBACOperation(4,   4194304, "Send 2XX/3XX Files to 80");

    // Sensitivity Analysis
    public final static RBACOperation ANALYSIS_23XX_USING_MI          = new RBACOperation(1,   8388608, "2XX/3XX Sensitivity Analysi Using MI");
	// Merge IR operation for 23xx
    public final static RBACOperation MERGE_IR_23XX_FEATURE           = new RBACOperation(2,   8388608, "Merge 2XX/3XX IRs");

    // Backup And Restore
    public final static RBACOperation BACKUP_23XX_FEATURE             = new RBACOperation(1,   16777216, "Backup 2XX/3XX Files");
    public final static RBACOperation RESTORE_23XX_FEATURE            = new RBACOperation(2,   16777216, "Restore 2XX/3XX Files");
    public final static RBACOperation DELETE_23XX_BACKUP_FEATURE      = new RBACOperation(4,   16777216, "Delete 2XX/3XX Backup Records");


	// Singleton pattern
    private static RBACModuleInfo instance = null;

	// All modules
	private Vector modules = null;

	// All operations
	private Vector operations = null;

	// All operation for modules relations
	private Hashtable moduleOperations = null;


    /**
     * Static initialisation of the constants above finishes before this method is first called
     * from outside the class, so prepareData reads populated fields rather than nulls. The first
     * call builds the registry, and every later call returns the same object.
     */
    static public RBACModuleInfo getInstance()
	{
		if (instance == null)
			instance = new RBACModuleInfo();

		return instance;
	}


	/**
	 * The three collections must exist before prepareData runs, because it fills them through add;
	 * calling it first would throw NullPointerException on the first constant it finds.
	 */
	private RBACModuleInfo()
	{
		modules = new Vector();
		operations = new Vector();
		moduleOperations = new Hashtable();
		prepareData();
	}


    protected void add(RBACModule module)
	{
		modules.addElement(module);
	}


    protected void add(RBACOperation operation)
	{
		operations.addElement(operation);
	}


    /**
     * Returns the registry's own Vector rather than a copy, so a change made by one caller is seen
     * by every later user of the singleton; getAllOperations behaves the same way.
     */
    public Vector getAllModules()
	{
		return modules;
	}


    public Vector getAllOperations()
	{
		return operations;
	}


    /**
     * The module must be registered, otherwise get returns null and toArray throws
     * NullPointerException. A module with no operations, such as RESIDUE_ANALYSIS_MODULE or
     * MERGE_IR_23xx_MODULE, yields an empty array. This happens because toArray allocates a new
     * array of the right size when the given array is too small.
     */
    public RBACOperation[] getOperationsOf(RBACModule module)
	{
		Vector operations = (Vector)moduleOperations.get(module);
		RBACOperation[] ro = new RBACOperation[0];

		return (RBACOperation[])operations.toArray(ro);
	}


    private void prepareData()
	{
		// Collect the module and operation constants declared in this class
		Field[] fields = this.getClass().getDeclaredFields();
		Object o = null;

		// getDeclaredFields also returns the private fields and lists fields in no guaranteed
		// order. The instanceof tests keep only RBACModule and RBACOperation values, so the
		// collection fields and the static instance, still null at this point, are skipped. The
		// order of the lists need not follow declaration order.
		for(int i = 0; i < fields.length; i++) {

			try {

				// For a static field the argument to get is ignored. Private fields are readable
				// here because the caller is this same class. If a read fails, the trace is
				// printed, that field is skipped and the loop goes on.
				o = fields[i].get(this);

				if (o instanceof RBACModule)
					add((RBACModule)o);
				else if (o instanceof RBACOperation)
					add((RBACOperation)o);

			} catch(Exception exp) {
				exp.printStackTrace();
			}
		}

		// Every registered module gets an empty list first, so a module with no operations still
		// has an entry in the map.
		int size = modules.size();
		for(int i = 0; i < size; i++)
			moduleOperations.put(modules.elementAt(i), new Vector());

		// Fill in module=>operations map
		RBACModule module = new RBACModule(-1);
		RBACOperation operation = null;
		Vector op = null;
		int size1 = operations.size();
		for(int i = 0; i < size1; i++) {
			operation = (RBACOperation)operations.elementAt(i);
			module.setModuleId(operation.getModuleId());
			op = (Vector)moduleOperations.get(module);
			op.addElement(operation);
		}

	}


	public static void main(String[] argv)
	{
		generateOperationsScripts();
	}


	/**
	 * Prints SQL insert statements for all operations.
	 */
    public static void generateOperationsScripts()
	{
		// Lines follow the order of the operations vector, which comes from reflection. For
		// BACKUP_FEATURE the printed tail reads values (1,16,'Backup Files');
		RBACModuleInfo mi = RBACModuleInfo.getInstance();

		Vector ops = mi.getAllOperations();
		int size = ops.size();
		RBACOperation operation = null;
		for(int i = 0; i < size; i++) {
			operation = (RBACOperation)ops.elementAt(i);
			System.out.println("insert into T_OPERATION(OPERATION_ID, MODULE_ID,OPERATION_NAME) values (" +
							   operation.getOperationId() + "," + operation.getModuleId()+ ",'"+
							   operation.getOperationName() + "');");
		}

	}

}
