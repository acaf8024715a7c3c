/*
 * Runs an external script that writes Starlight map results for one fmId to a temp text file, then
 * reads the line after each map header and builds a comma-separated string of eight values. Those
 * values are written as one row of T_STAR_LIGHT_MAP_DATA, either as an update or as an insert, and
 * the whole temp file is then stored in SLMAP_SUMMARY. process drives every step, and parsing,
 * storing and deleting the file happen only when the script exits with 0. process is synchronized,
 * so one instance runs one job at a time.
 */
package com.seltetra.klara.common.handler;

import com.seltetra.klara.common.dbutil.ConnectionPool;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class SLMapDataService {

	private static final Logger logger = Logger.getLogger(SLMapDataService.class);
	/**
	 * TEMPDIR, TEMP_FILENAME and the fmId make up the temp file path, for example
	 * /kla/klaS/tmp/SLMapDataDeltaDie_42.txt for fmId 42.
	 */
	private static final String TEMPDIR = "/kla/klaS/tmp/";
	private static final String TEMP_FILENAME = "SLMapDataDeltaDie_";
	private static final String DELIM = ",";
	private static final String SPACE_DELIM = " ";
	private static final String EXECUTABLE = "/opt/KLA90serv/bin/ReviewSlMapData.sh";
	/**
	 * Header prefixes: the line after a header whose start matches one of these holds the
	 * statistics for that map.
	 */
	private static final String TRANS_SLMAP = "Transmitted Starlight Map";
	private static final String REFL_SLMAP = "Reflected Starlight Map";
	private static final String TRANS_SLMAP_DELTA_DIE = "Transmitted Starlight Map, Delta-Die";
	private static final String REFL_SLMAP_DELTA_DIE = "Reflected Starlight Map, Delta-Die";

	/**
	 * The command is the script, the temp path, "-9x" and inputFileName, joined by single spaces.
	 * A nonzero exit value returns the result without touching the temp file.
	 */
	public synchronized RDBJobExecResult process(int fmId, String inputFileName) throws Exception {
		RDBJobExecResult result = null;
		StringBuffer sb = new StringBuffer();
		String fmID = "" + fmId;
		String fileName = TEMPDIR + TEMP_FILENAME + fmID + ".txt";
		sb.append(EXECUTABLE);
		sb.append(SPACE_DELIM);
		sb.append(fileName);
		sb.append(SPACE_DELIM);
		sb.append("-9x");
		sb.append(SPACE_DELIM);
		sb.append(inputFileName);
		String command = sb.toString();
		//for console Logging
		System.out.println("=== "+command);
		logger.info("The SLMApData command is : " + command);
		logger.info("The SLMApData command execute START TIME : " + new Date());
		result = executeJob(command);
		logger.info("The SLMApData execute command END TIME : " + new Date());
		logger.info("The SLMApData result.getExitVal() : " + result.getExitVal() + " FMID " + fmID);
		if (result.getExitVal() == 0) {
			logger.info("Parse SLMApData text file START TIME : " + new Date());
			String slMapData = readTextFile(fileName);
			logger.info("Parse SLMApData text file END TIME : " + new Date());
			// readTextFile returns an empty string when the file is missing or has no headers, so
			// no database write happens then.
			if (slMapData != null && !slMapData.equals("")) {
				logger.info(" Before storeSlMapDataToDB method : " + result.getExitVal() + " FMID " + fmID);
				storeSlMapDataToDB(slMapData, fmID, fileName);
			}
			// The file is deleted only after the store finishes; if storeSlMapDataToDB throws, the
			// exception leaves process before this point and the file stays.
			File file = new File(fileName);
			if (file.exists()) {
				file.delete();
				logger.info("File- " + fileName + "has been delete Successfully");
			}
		}
		return result;
	}

	private RDBJobExecResult executeJob(String command) throws Exception {
		RDBJobExecResult result = null;
		result = RDBJobCommandLineExecutor.execute(command);

		return result;
	}

	/**
	 * All lines are read first so the loop can look one line ahead of a header. Each header adds
	 * two fields, so the output's field order follows the header order in the file. The store step
	 * maps fields 0 to 7 to the transmitted, transmitted delta-die, reflected and reflected
	 * delta-die columns, in that order. A header on the last line makes get(i + 1) throw
	 * IndexOutOfBoundsException, which is not caught here.
	 */
	private String readTextFile(String outTempFile) {
		StringBuffer sb = new StringBuffer();
		BufferedReader br = null;
		List arrayList = new ArrayList();
		String str = null;
		try {
			br = new BufferedReader(new FileReader(outTempFile));

			// read line-wise from file and store in arrayList
			while ((str = br.readLine()) != null) {
				arrayList.add(str);
			}

			// parse the stored contents from arrayList
			for (int i = 0; i < arrayList.size(); i++) {
				str = (String) arrayList.get(i);
				if (str != null && str.length() > 0) {
					// Matching is by prefix, so a delta-die header also matches the plain prefix;
					// either way it takes the same branch.
					if (str.startsWith(TRANS_SLMAP) || str.startsWith(TRANS_SLMAP_DELTA_DIE) || str.startsWith(REFL_SLMAP)
							|| str.startsWith(REFL_SLMAP_DELTA_DIE)) {

						str = (String) arrayList.get(i + 1);

						String[] tmpStr = split(str, ",");
						// Only a line with exactly eight non-empty fields is used. For example,
						// "a,b,c,d,1.5,f,g,0.5" appends "1.5,1.5,": field 4 as the mean and field
						// 7 times 3 as the 3-sigma value. Any other field count appends two
						// single-space placeholders.
						if (tmpStr.length == 8) {

							sb.append(tmpStr[4]);
							sb.append(",");

							if ((tmpStr[7] != null) && !tmpStr[7].equalsIgnoreCase("")) {
								sb.append(Double.parseDouble(tmpStr[7]) * 3);// Multiply by 3

							} else {
								sb.append(SPACE_DELIM);
							}
							sb.append(",");
						} else {
							sb.append(SPACE_DELIM);
							sb.append(",");

							sb.append(SPACE_DELIM);
							sb.append(",");

						}
					}

				}
			}

		} catch (FileNotFoundException ex) {
			logger.error("readTextFile () ", ex);
		} catch (IOException ex) {
			logger.error("readTextFile () ", ex);
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException ex) {
					logger.error("readTextFile () ", ex);
				}
			}
		}
		return sb.toString();
	}

	/**
	 * StringTokenizer merges adjacent delimiters and drops empty tokens, so "a,,b" gives
	 * ["a","b"]. The single-space placeholders survive as " " tokens, which keeps field positions
	 * aligned for the query builders.
	 */
	private String[] split(String value, String delimiter) {
		StringTokenizer tok = new StringTokenizer(value, delimiter);
		String[] array = new String[tok.countTokens()];
		int i = 0;
		while (tok.hasMoreElements()) {
			array[i] = tok.nextToken();
			i++;
		}
		return array;
	}

	/**
	 * The FileInputStream is opened before the try, so a missing file throws before any connection
	 * is taken. The query builders read str[0] to str[7], so data needs all eight fields, that is
	 * four headers.
	 */
	private void storeSlMapDataToDB(String data, String fmId, String outPutFile) throws Exception {
		Connection conn = null;
		Statement stmt = null;
		PreparedStatement pstmt = null;
		File file = new File(outPutFile);
		FileInputStream fis = new FileInputStream(file);
		try {
			String[] str = split(data, ",");
			conn = ConnectionPool.getInstance().getConnection();
			/*
			 * Check whether the record exists: if it does, update it, otherwise insert it.
			 */
			String query = "select FM_ID from T_STAR_LIGHT_MAP_DATA where FM_ID=" + fmId;
			pstmt = conn.prepareStatement(query);

			ResultSet rs = pstmt.executeQuery();
			// An existing row for the FM_ID is updated, and a missing row gets an insert. Either
			// way the row exists before the SLMAP_SUMMARY update below runs.
			if (rs.next()) {
				String sql = getUpdateQuery(str, fmId);
				logger.info("Inserting or Updating SLMap Data " + sql);
				stmt = conn.createStatement();
				stmt.execute(sql);
				conn.commit();
			} else {
				String sql = getInsertQuery(str, fmId);
				logger.info("Inserting or Updating SLMap Data " + sql);
				stmt = conn.createStatement();
				stmt.execute(sql);
				conn.commit();
			}
			rs.close();
			pstmt.close();
			query = "update T_STAR_LIGHT_MAP_DATA set SLMAP_SUMMARY = ?, CREATED_DATE_TIME = sysdate where FM_ID =?";
			pstmt = conn.prepareStatement(query);
			logger.info("Updating SLMap Data " + query);
			// The raw bytes of the temp file become SLMAP_SUMMARY, and the length is narrowed to
			// int.
			pstmt.setBinaryStream(1, fis, (int) file.length());
			pstmt.setString(2, fmId);
			pstmt.executeUpdate();
			conn.commit();
		} catch (Exception e) {
			// Failures are logged and rethrown, and the finally block closes the statements, the
			// stream and the connection.
			logger.error(e);
			logger.info("storeSlMapDataToDB: " + e);
			throw e;
		} finally {
			if (stmt != null) {
				stmt.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
			if (fis != null)
				fis.close();
			if (conn != null)
				conn.close();
		}
	}

	/**
	 * Each present value goes through Double.parseDouble, so "1.50" is written as 1.5 and
	 * non-numeric text throws NumberFormatException. A null, blank or single-space value is
	 * written as 999999. fmId is placed first, matching the column list.
	 */
	public String getInsertQuery(String str[], String fmId){
		StringBuffer sb= new StringBuffer();
		sb.append("INSERT INTO T_STAR_LIGHT_MAP_DATA (FM_ID, SLMAP_TRANS_MEAN, SLMAP_TRANS_3SIGMA, TRANS_DELTA_DIE_MEAN, TRANS_DELTA_DIE_3SIGMA, SLMAP_REFL_MEAN, SLMAP_REFL_3SIGMA, REFL_DELTA_DIE_MEAN, REFL_DELTA_DIE_3SIGMA)  VALUES (");
		sb.append(fmId); sb.append(",");
		if((str[0] != null)&& (str[0].trim().length() > 0) && (!str[0].equals(" ")))
			sb.append(Double.parseDouble(str[0]));
		else 
			sb.append(999999);
		sb.append(","); 

		if((str[1] != null)&& (str[1].trim().length() > 0) && (!str[1].equals(" ")))
			sb.append(Double.parseDouble(str[1]));
		else 
			sb.append(999999);
		sb.append(",");

		if((str[2] != null)&& (str[2].trim().length() > 0) && (!str[2].equals(" ")))
			sb.append(Double.parseDouble(str[2]));
		else 
			sb.append(999999);
		sb.append(",");
		
		if((str[3] != null)&& (str[3].trim().length() > 0) && (!str[3].equals(" ")))
			sb.append(Double.parseDouble(str[3]));
		else 
			sb.append(999999);
		sb.append(","); 

		if((str[4] != null)&& (str[4].trim().length() > 0) && (!str[4].equals(" ")))
			sb.append(Double.parseDouble(str[4]));
		else 
			sb.append(999999);
		sb.append(","); 

		if((str[5] != null)&& (str[5].trim().length() > 0) && (!str[5].equals(" ")))
			sb.append(Double.parseDouble(str[5]));
		else 
			sb.append(999999);
		sb.append(",");

		if((str[6] != null)&& (str[6].trim().length() > 0) && (!str[6].equals(" ")))
			sb.append(Double.parseDouble(str[6]));
		else 
			sb.append(999999);
		sb.append(",");

		if((str[7] != null)&& (str[7].trim().length() > 0) && (!str[7].equals(" ")))
			sb.append(Double.parseDouble(str[7]));
		else 
			sb.append(999999);
		sb.append(")");

		return sb.toString();
	}

	/**
	 * Unlike the insert, values are appended as the raw token text without parsing, and blanks
	 * become 999999 the same way. fmId is concatenated into the WHERE clause.
	 */
	public String getUpdateQuery(String str[], String fmId){
		StringBuffer sb= new StringBuffer();
		sb.append("UPDATE T_STAR_LIGHT_MAP_DATA SET ");
		sb.append("SLMAP_TRANS_MEAN="); 
		if((str[0] != null)&& (str[0].trim().length() > 0) && (!str[0].equals(" "))) 
			sb.append(str[0]);
		else 
			sb.append(999999);
		sb.append(",");

		sb.append("SLMAP_TRANS_3SIGMA=");
		if((str[1] != null)&& (str[1].trim().length() > 0) && (!str[1].equals(" "))) 
			sb.append(str[1]);
		else 
			sb.append(999999);
		sb.append(",");

		sb.append("TRANS_DELTA_DIE_MEAN=");
		if((str[2] != null)&& (str[2].trim().length() > 0) && (!str[2].equals(" "))) 
			sb.append(str[2]);
		else 
			sb.append(999999);
		sb.append(",");

		sb.append("TRANS_DELTA_DIE_3SIGMA=");
		if((str[3] != null)&& (str[3].trim().length() > 0) && (!str[3].equals(" "))) 
			sb.append(str[3]);
		else 
			sb.append(999999);
		sb.append(",");

		sb.append("SLMAP_REFL_MEAN=");
		if((str[4] != null)&& (str[4].trim().length() > 0) && (!str[4].equals(" "))) 
			sb.append(str[4]);
		else 
			sb.append(999999);
		sb.append(",");

		sb.append("SLMAP_REFL_3SIGMA=");
		if((str[5] != null)&& (str[5].trim().length() > 0) && (!str[5].equals(" "))) 
			sb.append(str[5]);
		else 
			sb.append(999999);
		sb.append(",");

		sb.append("REFL_DELTA_DIE_MEAN=");
		if((str[6] != null)&& (str[6].trim().length() > 0) && (!str[6].equals(" "))) 
			sb.append(str[6]);
		else 
			sb.append(999999);
		sb.append(",");

		sb.append("REFL_DELTA_DIE_3SIGMA=");
		if((str[7] != null)&& (str[7].trim().length() > 0) && (!str[7].equals(" "))) 
			sb.append(str[7]);
		else 
			sb.append(999999);
		sb.append(" WHERE FM_ID="+fmId);

		return sb.toString();
	}

}
