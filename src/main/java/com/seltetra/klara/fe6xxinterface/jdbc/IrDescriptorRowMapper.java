/*
 * Turns each row of an IR query into an IrDescriptor for the Fe6xxInterfaceDbUtil queries that
 * fetch or list IRs. Columns are copied over, then the file at STORAGE_PATH is checked on disk to
 * set status and size. Null or empty PARAMETERS fall back to a fixed default.
 */
package com.seltetra.klara.fe6xxinterface.jdbc;

import com.seltetra.klara.fe6xxinterface.common.dataclasses.IrDescriptor;
import com.seltetra.klara.fe6xxinterface.common.util.DataUtils;

import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class IrDescriptorRowMapper implements RowMapper {
	public Object mapRow(ResultSet rs, int rowCount) throws SQLException {				
		IrDescriptor ir = new IrDescriptor();

		ir.setVersion(1);  // constant version value
		
		ir.setPlateName(rs.getString("SET_NAME"));
		String inspName = rs.getString("EXTENSION_NAME");
		// An inspection name of "Unknown" in any letter case is reported like a missing one, as an
		// empty string.
		if (inspName == null || inspName.equalsIgnoreCase("Unknown")) {
			inspName = "";
		}
		ir.setInspectionName(inspName);
		ir.setBarcode(rs.getString("BARCODE"));
		ir.setIsBaseIR((byte) (rs.getInt("BASE_INSPECTION_BOOL")));
		// get the systemname
		ir.setSystemName(rs.getString("SYSTEM_NAME"));
		ir.setFmId(rs.getInt("FM_ID"));
		ir.setInspectionDateTime(rs.getTimestamp("INSPECTION_START_DATETIME"));
		ir.setReviewDateTime(rs.getTimestamp("REVIEW_ENDED_DATETIME"));
		ir.setKt9xFileName(rs.getString("STORAGE_PATH"));
		ir.setParameters(handleParameters(rs.getString("PARAMETERS")));

		File file = new File(ir.getKt9xFileName());
		// Status is 1 when the file exists and 0 otherwise; for a missing file length() gives 0,
		// so size is 0 too.
		ir.setStatus( (byte) (file.exists() ? 1 : 0));
		ir.setFileSize(file.length());
		ir.setFileName(DataUtils.getFileName(ir.getPlateName(), ir.getInspectionName(), 
				ir.getInspectionDateTime()));
		
		return ir;		
	}
		 
	/**
	 * Returns the parameters column of t_file_master, or a default
	 * parameters string when the column is null or empty.
	 */
	public String handleParameters(String dbParameters) {
		// Returned only when the column holds no text, that is null or "".
		String defaultValue = "<DefectCount>0</DefectCount>" +
		                      "<AlgoTemplate></AlgoTemplate>" +
		                      "<SwathInfo></SwathInfo>" +
		                      "<SLGoldMode></SLGoldMode>";
		
		if (dbParameters == null || dbParameters.length() == 0) {
			return defaultValue;
		}
		else {
			return dbParameters;
		}
	}

}
