package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Print filter of a recipe: a height x width grid of doubles plus an offset and scale, carried
 * between the recipe stream and the T_SLX_RCP_PRINT_FILTER table.
 */
public class PrintFilter implements Serializable {

	// For version 211 recipe
	private int width; // Number of horizontal cells of the filter
	private int height; // Vertical cells of the filter
	private double offset; // Value in raw_log that corresponds to 0
	private double scale; // raw_log(x) = raw_linear(x * Scale + Offset)
	private double[][] data; // Procedural rules to choose confidence grade floates
								// array of floates in [0, 1]. Content can represent
								// a 2d curve or a table

	public PrintFilter() {
		super();
	}

	/**
	 * Only recipes of version 211 or later carry a filter; older versions read nothing and leave
	 * every field zero and data null. Layout: width, height, offset, scale, then height rows of
	 * width doubles, row by row.
	 */
	public PrintFilter(DataInputStream dis, int rcpVersion) throws Exception {
		super();
		if ( rcpVersion >= 211 ) {
			setWidth(dis.readInt());
			setHeight(dis.readInt());
			setOffset(dis.readDouble());
			setScale(dis.readDouble());
			// Checked after the header is read, so the four header values are consumed even on
			// failure. A zero dimension yields an empty data array.
			if ( width < 0 || height < 0 ) {
				throw new IOException("Invalid print filter dimensions " + width + " x " + height);
			}
			// Varying dimensions are not supported.
			// Neither the rcp nor the cdb store them. We assume the matrix
			// to be rectangular, instead
			List rows = new ArrayList();
			for ( int i = 0; i < height; i++ )
				rows.add(readRow(dis, width));
			data = (double[][]) rows.toArray(new double[rows.size()][]);
		}
	}

	// Reads one row of the filter, growing the row as its values arrive
	private static double[] readRow(DataInputStream dis, int count) throws IOException {
		// Starts at no more than 1024 slots, so a corrupt huge width costs memory only as values
		// actually arrive. A short stream throws EOFException from readDouble before the row
		// completes.
		double[] row = new double[Math.min(count, 1024)];
		for ( int j = 0; j < count; j++ ) {
			if ( j == row.length ) {
				// Doubling is done in long and capped at count, so it cannot overflow int and the
				// last row ends exactly count long. For example, count 3000 grows 1024, 2048,
				// 3000.
				double[] grown = new double[(int) Math.min((long) count, 2L * row.length)];
				System.arraycopy(row, 0, grown, 0, row.length);
				row = grown;
			}
			row[j] = dis.readDouble();
		}
		return row;
	}

	
	public void addToDB(Connection c, boolean commit, int sensId) throws Exception
	{	
		PreparedStatement preparedStatement = null;
		try {
			preparedStatement = c.prepareStatement("INSERT INTO T_SLX_RCP_PRINT_FILTER" +

					"(SENSITIVITY_ID, " +
					"WIDTH, " +
					"HEIGHT, " +
					"OFFSET, " +
					"SCALE, " +
					"FILTER_DATA " +			
			") " +

			" VALUES ( ?, " +		// SENSITIVITY_ID
			"?, " +				// WIDTH
			"?, " +				// HEIGHT
			"?, " +				// OFFSET
			"?, " +				// SCALE
			"?)" );				// FILTER_DATA

			int i = 1;
			preparedStatement.setInt(i++, sensId);
			preparedStatement.setInt(i++, width);
			preparedStatement.setInt(i++, height);
			preparedStatement.setDouble(i++, offset);
			preparedStatement.setDouble(i++, scale);
			// FILTER_DATA is the space-separated text form that convertPintDataToArray parses
			// back.
			preparedStatement.setString(i++, convertPintDataToString());
			preparedStatement.executeUpdate();
			if ( commit ) {
				c.commit();
			}
			Log.out(5, "Inserted into T_SLX_RCP_PRINT_FILTER Table");
		} finally {
			if ( preparedStatement != null ) { preparedStatement.close(); }
		}
	}

	public int getWidth() {
		return width;
	}
	public void setWidth(int width_) {
		width = width_;
	}
	public void setHeight(int height_) {
		height = height_;
	}
	public int getHeight() {
		return height;
	}
	public void setOffset(double offset_) {
		offset = offset_;
	}
	public double getOffset() {
		return offset;
	}
	public void setScale(double scale_) {
		scale = scale_;
	}
	public double getScale() {
		return scale;
	}
	public void setData(double[][] data_) {
		data = data_;
	}
	public double[][] getData() {
		return data;
	}

	// Takes values from the Pint Filter Array and makes a string out of them
	// for saving it into the database
	public String convertPintDataToString()
	{
		// Row by row, each value followed by a space. For example, [[0.1, 0.2], [0.3, 1.0]] gives
		// "0.1 0.2 0.3 1.0 ". The data must be at least height x width.
		String printData = "";

		for (int i = 0; i < height; i++) 
		{
			for (int j = 0; j < width; j ++) 
			{
				printData += data[i][j] + " ";
			}
		}

		return printData;

	}


	// Takes values from the database ( string ) and makes an array out of the given raw_log 
	// values
	private void convertPintDataToArray( String printData)
	{
		// With a zero dimension, data keeps whatever it held before.
		if ( height == 0 || width == 0 ) {
			return;
		}

		data = new double[height][width];

		int newHeight = 0;
		StringTokenizer token = new StringTokenizer(printData, " ");
		// Reads width tokens per row. The string must hold exactly height x width values: fewer
		// throws NoSuchElementException, more runs past the last row.
		while ( token.hasMoreTokens() )
		{
			for ( int j = 0; j < width; j++ )
			{
				String str = token.nextToken();
				data[newHeight][j] = Double.parseDouble(str);
			}

			newHeight++;
		}
	}


	public void initializeFromDB(Connection c, int recipeVersion, int sensID) throws Exception {

		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		try {

			String queryString = "SELECT * FROM T_SLX_RCP_PRINT_FILTER" +
			" WHERE " +									
			" SENSITIVITY_ID = " + sensID; 

			preparedStatement = c.prepareStatement(queryString);
			resultSet = preparedStatement.executeQuery();

			// Only the first matching row is used; with no row, all fields stay as they were.
			if ( resultSet.next() )
			{
				width = resultSet.getInt("WIDTH");
				height = resultSet.getInt("HEIGHT");
				offset = resultSet.getDouble("OFFSET");
				scale = resultSet.getDouble("SCALE");						
				convertPintDataToArray(resultSet.getString("FILTER_DATA"));
			}		
			Log.out(5, "Initialized Print Filter from Database");
		} finally {
			if ( preparedStatement != null ) { preparedStatement.close(); }
			if ( resultSet != null ) { resultSet.close();		}		
		}			
	}



	/**
	 * Same layout the stream constructor reads, so the output reads back only with a recipe
	 * version of 211 or later.
	 */
	public void writePrintFilterToStream(DataOutputStream dos, int recipeVersion) throws Exception {

		dos.writeInt(width);
		dos.writeInt(height);			
		dos.writeDouble(offset);
		dos.writeDouble(scale);					
		// Varying dimensions are not supported.
		// Neither the rcp nor the cdb store them. We assume the matrix
		// to be rectangular, instead
		for ( int i = 0; i < height; i++ )
			for ( int j = 0; j < width; j++ )
				dos.writeDouble(data[i][j]);			
		Log.out(5, "Wrote PrintFilter to File");
	}


	public void printPrintFilter(int recipeVersion) {
		System.out.println("width  " + width);
		System.out.println("height  " + height);
		System.out.println("offset  " + offset);
		System.out.println("scale  " + scale);		

		for ( int i = 0; i < height; i++ )
		{
			for ( int j = 0; j < width; j++ )
			{
				System.out.print("  " + data[i][j]);
			}
			System.out.println();
		}
	}	
}
