package com.seltetra.klara.fe6xxinterface.jdbc;

import com.seltetra.klara.common.dbutil.IRHelper;
import com.seltetra.klara.common.objlayerSLX.Inspection;
import com.seltetra.klara.common.objlayerall.FileProperties;
import com.seltetra.klara.fe6xxinterface.common.dataclasses.IrDescriptor;
import com.seltetra.klara.fe6xxinterface.common.dataclasses.RecipeDescriptor;
import com.seltetra.klara.fe6xxinterface.common.message.request.IRListRequest;
import com.seltetra.klara.fe6xxinterface.common.message.request.RecipeListRequest;
import com.seltetra.klara.fe6xxinterface.common.message.request.RetrieveBaseIRRequest;
import com.seltetra.klara.fe6xxinterface.common.message.request.RetrieveIRRequest;
import com.seltetra.klara.fe6xxinterface.common.message.request.RetrieveRecipeRequest;

import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

/**
 * Helper object for the Fe6xx interface
 * used to work with database records for IRs and Recipes 
 */
public class Fe6xxInterfaceDbUtil {
	private DataSource dataSource;
	/**
	 * -1 is JdbcTemplate's own default and leaves the row limit to the driver; a positive value
	 * caps every list query built through createTemplate.
	 */
	private int maxIrs = -1;
	private static final Log logger = LogFactory
			.getLog(Fe6xxInterfaceDbUtil.class);

	public static final String NAME_KEY = "FILE_NAME";
	public static final String DATE_KEY = "DATE";
	
	/**
	 * Each call builds a fresh template, so the setMaxRows(1) used by the single-row lookups never
	 * changes the maxIrs limit seen by other queries.
	 */
	protected JdbcTemplate createTemplate() {
		JdbcTemplate template = new JdbcTemplate(dataSource);
		template.setMaxRows(maxIrs);
		return template;
	}
	
	/**
	 * Given a client request, builds a database query
	 * and then returns information about a single
	 * IR as specified by the request object
	 * 
	 * @param request   client request
	 * @return IrDescriptor for the IR specified by the request
	 * @throws SQLException
	 */
	public IrDescriptor getIR(RetrieveIRRequest request) throws SQLException {
		IrDescriptor irDesc = null;
		QueryBuilder queryBuilder = new QueryBuilder();

		JdbcTemplate template = createTemplate();
		// At most one row is read, and no match returns null instead of throwing as queryForObject
		// would.
		template.setMaxRows(1);
		// queryForObject returns exactly one row (if your query returns more than one, you get an exception) 
		// but query returns possibly zero rows (or more than one) 
		//
		// There is a queryForObject method which takes a Class<T> parameter, but it works only for basic types
		
		List<IrDescriptor> irs = template.query(
				queryBuilder.buildRetrieveIRQuery(request),
				queryBuilder.getRetrieveIRQueryArgs(request),
				new IrDescriptorRowMapper());
		
		if (irs.size() > 0) {
			irDesc = irs.get(0);
		}
		
		return irDesc;
	}
	
	/**
	 * Information about a single Recipe specified by the client is returned
	 * 
	 * @param request   specifies which recipe client wants information about
	 * @return a Recipe descriptor object
	 * @throws SQLException
	 */	
	public RecipeDescriptor getRecipe(RetrieveRecipeRequest request) throws SQLException {
		RecipeDescriptor rcpDesc = null;
		QueryBuilder queryBuilder = new QueryBuilder();
		
		JdbcTemplate template = createTemplate();
		// Same single-row rule as getIR: no match returns null.
		template.setMaxRows(1);

		List<RecipeDescriptor> recipes = template.query(
				queryBuilder.buildRetrieveRecipeQuery(request),
				queryBuilder.getRetrieveRecipeQueryArgs(request),
				new RecipeDescriptorRowMapper());
		
		if (recipes.size() > 0) {
			rcpDesc = recipes.get(0);
		}
		
		return rcpDesc;		
	}
		
	/**
	 * Returns descriptors for the IRs matching the request.
	 * 
	 * @param request specifies which IR information client wants
	 * @return list of descriptor objects for the number of 
	 *         IRs specified by the request
	 * @throws SQLException
	 */
	public List<IrDescriptor> getIrs(IRListRequest request) throws SQLException {
		QueryBuilder queryBuilder = new QueryBuilder();
		String query = queryBuilder.buildIrListQuery(request);
		logger.debug(query);
		// The row count is capped by maxIrs through createTemplate.
		return createTemplate().query(query,
				queryBuilder.getIrListQueryArgs(request), new IrDescriptorRowMapper());			
	}
		
	/**
	 * Returns name and insertion date of the recipes matching the request.
	 * 
	 * @param request client's specification for the number of 
	 *        recipes about which it's interested
	 */
	public List<Hashtable<String, Object>> getRecipes(RecipeListRequest request) throws SQLException {
		QueryBuilder queryBuilder = new QueryBuilder();
		String query = queryBuilder.buildRecipeListQuery(request);
		logger.debug(query);
		return createTemplate().query(query, 
				new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						Hashtable<String, Object> hash = new Hashtable<String, Object>();
						hash.put(Fe6xxInterfaceDbUtil.NAME_KEY, rs.getString("SET_NAME"));
						// Hashtable rejects null values, so a row with a null SET_NAME or
						// INSERTED_DATE_TIME makes put throw NullPointerException.
						hash.put(Fe6xxInterfaceDbUtil.DATE_KEY, rs.getTimestamp("INSERTED_DATE_TIME"));
						
						return hash;
					}}
					);
	}
	
	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public int getMaxIrs() {
		return maxIrs;
	}

	public void setMaxIrs(int maxIrs) {
		this.maxIrs = maxIrs;
	}

	
	public IrDescriptor getBaseIR(RetrieveBaseIRRequest request) {
		
		IrDescriptor irDesc = null;
		QueryBuilder queryBuilder = new QueryBuilder();
		
		JdbcTemplate template = createTemplate();
		// Same single-row rule as getIR: no match returns null.
		template.setMaxRows(1);
		
		String query = queryBuilder.buildRetrieveBaseIRQuery(request);
		logger.debug("getBaseIR query : "+query);
		List<IrDescriptor> irs = template.query(
				query,
				new IrDescriptorRowMapper());
		
		if (irs != null && irs.size() > 0) {
			irDesc = irs.get(0);
		}
		
		return irDesc;
		
	}
	
	
	public int generateNewFmId() throws Exception {
		
		int fmId = -1;
		
		// Reads the next value of the fm_id sequence; each call consumes a value even if it is
		// never stored.
		String query = "select fm_id.nextval from dual";
		
		JdbcTemplate template = createTemplate();
		
		fmId = template.queryForObject(query, Integer.class);
		
		return fmId;
		
	}
	
	//query to get count of fmId.
	//returns true if fm id is present else it will return false
	public boolean isFmIdPresent(int id) throws Exception {
		
		boolean inUse = false;
		
		String query = "Select count(*) from t_file_master where fm_id = ? ";
		
		JdbcTemplate template = createTemplate();
		
		int count = template.queryForObject(query, new Object[] { new Integer(id) }, Integer.class);
		// Any count above zero, not just one, counts as present.
		if (count > 0) {
			inUse = true;
		}
		
		return inUse;
		
	}
	
	public FileProperties getFileInfo(int fmId) {
		FileProperties fileProperties = null;
		String query = "Select * from t_file_master where fm_id = ? ";
		JdbcTemplate template = createTemplate();
		List cols = template.query(query, new Object[] { new Integer(fmId) },
				new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum)
							throws SQLException {
						int fmId = rs.getInt("FM_ID");
						// A null path becomes an empty string so that the File constructor below
						// is never given null.
						String fileName = (rs.getString("STORAGE_PATH") == null) ? "" : rs
								.getString("STORAGE_PATH");
						FileProperties fileProperties = new FileProperties(fmId,
								fileName);
						File f = new File(fileName);
						// Existence, size and file name are set only when the path exists on the
						// file system of this process; otherwise only the id and path are set.
						if (f.exists()) {
							fileProperties.setExisting(true);
							fileProperties.setSize(f.length());
							fileProperties.setFileName(fileName);
						}
						return fileProperties;
					}
				});
		if (cols.size() > 0) {
			fileProperties = (FileProperties) cols.get(0);
		}

		return fileProperties;
	}
	

	public int checkInspcetionWithOutReviewEndedTime(Inspection insp) {
		int fmId = -1;
		try{
			String query="Select fm_id from t_file_master where set_name = ? and extension_name=? and inspection_start_datetime=? ";
			JdbcTemplate template = createTemplate();
			
			logger.info("Set name:" +insp.getSetName());
			logger.info("Extension name:" +insp.getExtensionName());
			logger.info("Inspection start date and time:" +insp.getInspectionStarted().asSqlTimeStamp());
			
			// queryForObject throws unless exactly one row matches, so zero or several matching IRs
			// both end in the catch below and return -1.
			fmId = template.queryForObject(query,new Object[] { insp.getSetName(), 
					insp.getExtensionName(), insp.getInspectionStarted().asSqlTimeStamp()}, Integer.class);
		}
		catch(Exception e){
			logger.info("No IR found");
		}
		return fmId;
	}
	
	
	public int checkInspcetionWithReviewEndedTime(Inspection insp) {

		int fmId = -1;
		try{
			String query="Select fm_id from t_file_master where set_name = ? and extension_name=? and inspection_start_datetime=? and review_ended_datetime=? ";
			logger.info("Set name:" +insp.getSetName());
			logger.info("Extension name:" +insp.getExtensionName());
			logger.info("Inspection start date and time:" +insp.getInspectionStarted().asSqlTimeStamp());
			logger.info("Review ended date and time:" +insp.getReviewEnded().asSqlTimeStamp());
			
			JdbcTemplate template = createTemplate();
			fmId = template.queryForObject(query,new Object[] { insp.getSetName(), 
					insp.getExtensionName(), insp.getInspectionStarted().asSqlTimeStamp(), insp.getReviewEnded().asSqlTimeStamp()}, Integer.class);
		}
		catch(Exception e){
			logger.info("No IR found");
		}
		return fmId;
	
	}
	
	//check for sameplate recipe and same system_name  
	@SuppressWarnings("unchecked")
	public List checkRecipe(String setName, String systemName) {
		List cols = null;
		String query = "SELECT fm.fm_id FROM T_FILE_MASTER fm, T_PROCESS_PROGRAM_KLARA ppk WHERE fm.set_name = ppk.set_name and fm.set_name = ? and ppk.recipe_type = ? and fm.system_name=? ORDER BY INSERTED_DATE_TIME DESC ";
		JdbcTemplate template = createTemplate();

		// "S" is the recipe_type filter; results are newest first and capped by maxIrs.
		cols = template.query(query, new Object[] { setName, "S", systemName },
				new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum)
							throws SQLException {

						int fmId = rs.getInt("FM_ID");
						logger.info("FM_ID retrieved:" + fmId);

						return new Integer(fmId);
					}
				});

		return cols;

	}
	
	
	
	public boolean deleteInspectionReports(int fmId)throws Exception {
		
		// getFileInfo returns null for an unknown fmId, and that null is still added to the
		// vector.
		FileProperties fileProperties = getFileInfo(fmId);
		Vector vector = new Vector();
		vector.addElement(fileProperties);
		try{
			new IRHelper().deleteInspectionReports(createTemplate().getDataSource().getConnection(), vector);
			return true;
		}
		catch(Exception e){
		logger.error(e,e);	
		return false;
		}
	}
	
	
	public String getRecipeName(int fmId)throws Exception{
		
		
		String retValue = "";
		
		String query = "select name from t_slx_recipe where fm_id=?";
		
		JdbcTemplate template = createTemplate();
		
		List cols = template.query(query, new Object[] { 
				new Integer(fmId) }, new RowMapper() {
			public Object mapRow(ResultSet rs, int rowNum)
					throws SQLException {		
		return rs.getString(1);
			}
		});
		
		// An empty string, not null, means no recipe for this fmId.
		if (cols.size() > 0) {
			retValue = (String) cols.get(0);
		}
		return retValue;
		
		
		
	}
		
		public int getfmIdForRecipe(String recipe, String systemName)throws Exception{
			
			int retFmId = -1;
		
		    String query = "select fm_id from t_file_master where set_name=? " +
				"and file_type like '%_RECIPE' order by inserted_date_time desc ";

			JdbcTemplate template = createTemplate();
			
			List cols = template.query(query, new Object[] { recipe }, new RowMapper() {
				public Object mapRow(ResultSet rs, int rowNum)
						throws SQLException {
					return rs.getInt(1);
				}
			});

			// Only the newest matching recipe is used; -1 means no match.
			if (cols.size() > 0) {
				retFmId = ((Integer) cols.get(0)).intValue();
			}
			return retFmId;

			
		}
		
		
	public String getIRPlateNameAsRecipeName(int fmId)throws Exception {
		String retValue = "";
		String query = "select SET_NAME  from T_FILE_MASTER where fm_id=?";
		
		JdbcTemplate template = createTemplate();
		
		List cols = template.query(query, new Object[] { 
				new Integer(fmId) }, new RowMapper() {
			public Object mapRow(ResultSet rs, int rowNum)
					throws SQLException {		
		return rs.getString(1);
			}
		});
		// An empty string, not null, means no file master row for this fmId.
		if (cols.size() > 0) {
			retValue = (String) cols.get(0);
		}
		return retValue;
	}
		
	public int getVersion(int fmId)throws Exception{
	      	int retversion = -1;
			String query = "select version from t_file_master where fm_id=?";
			JdbcTemplate template = createTemplate();
			
			List cols = template.query(query, new Object[] { 
					new Integer(fmId) }, new RowMapper() {
				public Object mapRow(ResultSet rs, int rowNum)
						throws SQLException {		
			// A null version column reads as 0 through getInt, while a missing row gives -1.
			return rs.getInt(1);
				}
			});
			
			if (cols.size() > 0) {
				retversion = (Integer) cols.get(0);
			}
			
			return retversion ;
	}
			

	/**
	 * Returns the recipe storage path for the given fmId.
	 * If no associated recipe storage path is found null is returned
	 */
	public String getRecipeStorePathForfmId(int fmId) {
		String storePath = null;
		String query = " select storage_path from t_file_master where fm_id=?  and file_type like '%_RECIPE' ";
		JdbcTemplate template = createTemplate();
		List cols = template.query(query, new Object[]{Integer.valueOf(fmId)}, new RowMapper(){
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				return rs.getString(1);
			}
		});
		// Null when there is no row or the file type does not end in RECIPE.
		if (cols.size() > 0)
			storePath = (String)cols.get(0);
		return storePath;	
	}

}
