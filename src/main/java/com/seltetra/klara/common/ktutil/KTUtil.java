package com.seltetra.klara.common.ktutil;

import com.seltetra.klara.common.RemoteHttpClient;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;

public class KTUtil {

	/**
	 * Must stay equal to the numbers given for English and Metric in unitTypes.
	 */
	public static final short ENGLISH = 1;
	public static final short METRIC = 2;

	public static DiscreteValues unitTypes = new DiscreteValues("English 1 Metric 2");
	private static StringIntHashHelper twoXXthreeXXHashHelper = null;

	public static JFrame currentFrame = null;

	/** Returns the remainder of d1 when divided by d2.
	*/
	public static int getRemainder(int d1, int d2) {
		// Same result as d1 % d2: the sign follows d1, e.g. (-7, 3) gives -7 - 3*(-2) = -1. d2 ==
		// 0 throws ArithmeticException.
		int quotient = d1 / d2;
		int remainder = d1 - (d2*quotient);
		return remainder;
	}

	public static boolean isValidDate(String dateStr) {
		DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
		try {
			// parse needs only a valid leading date in the locale's short format, so trailing text
			// is accepted.
			dateFormat.parse(dateStr);
			return true;
		}
		catch(ParseException pe) {
			return false;
		}
	}

	public static synchronized java.sql.Date toSqlDate(Calendar calendar) {
		java.util.Date utilDate = calendar.getTime();
		java.sql.Date sqlDate = new java.sql.Date(utilDate.getTime());
		return sqlDate;
	}

	public static synchronized Timestamp toTimestamp(Calendar calendar) {
		Timestamp timeStamp = new Timestamp(calendar.getTime().getTime());
		return timeStamp;
	}

	public static synchronized Timestamp toTimestamp(java.util.Date calendar) {
		Timestamp timeStamp = new Timestamp(calendar.getTime());
		return timeStamp;
	}

	public static Timestamp toTimestamp(long time) {
		Timestamp timeStamp = new Timestamp(time);
		return timeStamp;
	}

	public static Calendar toCalendar(java.util.Date dt) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(dt);
		return cal;
	}

	public static Calendar toCalendar(java.sql.Date dt) {
		Calendar cal = Calendar.getInstance();
		java.util.Date utilDate = new java.util.Date(dt.getTime());
		cal.setTime(utilDate);
		return cal;
	}

	public static Calendar toCalendar(long milliseconds) {
		java.util.Date dt = new java.util.Date(milliseconds);
		return toCalendar(dt);
	}

	public static Calendar toCalendar(Timestamp ts) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(ts);
		return cal;
	}

	public static Calendar toCalendar(String dateStr, String parseStr) throws Exception {
		SimpleDateFormat formatter = new SimpleDateFormat (parseStr);
		ParsePosition pos = new ParsePosition(0);
		// The ParsePosition form returns null instead of throwing, and text after the date is
		// ignored.
		java.util.Date dt = formatter.parse(dateStr, pos);
		if (dt == null)
			throw new Exception("Error in parsing the date string");
		Calendar cal = Calendar.getInstance();
		cal.setTime(dt);
		return cal;
	}
	
	/** Parses a date string in the default locale's medium date format
	*/
	public static Calendar toCalendar(String dateStr) throws Exception {
		try {
			DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
			dateFormat.setLenient(true);
			java.util.Date date = dateFormat.parse(dateStr);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			return calendar;
		}
		catch(Exception excep) {
			throw new Exception("Invalid date " + dateStr);
		}
	}

	public static DataInputStream createDataInputStream(String fileName) throws Exception {
		FileInputStream fstream = new FileInputStream(fileName);
		BufferedInputStream bstream = new BufferedInputStream(fstream);
		DataInputStream dstream = new DataInputStream(bstream);
		return dstream;
	}

	/** Creates a BufferedReader on reading file(fileName)
	*/
	public static BufferedReader createBufferedReader(String fileName) throws Exception {
		FileInputStream fstream = new FileInputStream(fileName);
		InputStreamReader isr = new InputStreamReader(fstream);
		BufferedReader bufferedReader = new BufferedReader(isr);
		return bufferedReader;
	}

	/** Creates a LineNumberReader on reading file(fileName)
	*/
	public static LineNumberReader createLineNumberReader(String fileName) throws Exception {
		FileInputStream fstream = new FileInputStream(fileName);
		InputStreamReader isr = new InputStreamReader(fstream);
		LineNumberReader lnr = new LineNumberReader(isr);
		return lnr;
	}

	/** Converts the input String into an integer
	*/
	public static int toInt(String str) throws Exception {
		// Strips one leading '+' only, so "++5" still fails. Values outside the int range throw.
		if (str.startsWith("+")==true)
			str = str.substring(1);
		try {
			return Integer.parseInt(str);
		}
		catch(Exception excep) {
			throw new Exception("Error in converting " + str + " to an integer");
		}
	}

	/** Converts the input String into a byte
	*/
	public static byte toByte(String str) throws Exception {
		try {
			return Byte.parseByte(str);
		}
		catch(Exception excep) {
			throw new Exception("Error in converting " + str + " to a byte");
		}
	}

	/** Converts the input String into a short
	*/
	public static short toShort(String str) throws Exception {
		// The narrowing cast wraps instead of failing, e.g. "70000" gives 4464 (70000 - 65536).
		short result = (short)toInt(str);
		return result;
	}

	/** Converts the input String into a byte
	*/
	public static byte tobyte(String str) throws Exception {
		// Wraps like toShort, so "200" gives -56. toByte throws on out-of-range input instead.
		byte result = (byte)toInt(str);
		return result;
	}

	/** Converts the input String into a double. "" is taken to represent 0.
	*/
	public static double todouble(String str) throws Exception {
		// Only the empty string maps to 0.0. null throws NullPointerException, and other bad input
		// throws NumberFormatException.
		if (str.equals("")==true)
			return 0.0;
		return Double.parseDouble(str);
	}

	/** Converts the input String into a boolean
	*/
	public static boolean toBoolean(String str) {
		// Exact, case-sensitive match, so "True" gives false.
		if (str.equals("true")==true)
			return(true);
		return(false);
	}

	/** Creates a file for writing data
	*/
	public static DataOutputStream createDataOutputStream(String fileName) throws Exception {
		FileOutputStream fstream = new FileOutputStream(fileName);
		DataOutputStream dstream = new DataOutputStream(fstream);
		return dstream;
	}

	/** writes the contents of a String(str) into a file (fileName)
	*/
	public static void outputToFile(String fileName, String str) throws Exception {
		DataOutputStream dos = null;
		try {
			dos = createDataOutputStream(fileName);
			dos.writeBytes(str);
			dos.close();
		}
		finally {
			if (dos != null)
				dos.close();
		}
	}

	/** Converts the input Calendar into a String
	*/
	public static String toString(Calendar cal) {
		SimpleDateFormat formatter = new SimpleDateFormat ("dd.MM.yyyy G 'at' HH:mm:ss a zzz");
		String str = formatter.format(cal.getTime());
		return str;
	}

	/** Converts the input Date into a String
	*/
	public static String toString(java.util.Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat ("dd.MM.yyyy G 'at' HH:mm:ss a zzz");
		String str = formatter.format(date);
		return str;
	}

	/** Returns the string from the parseStr specified
	*/
	public static String toString(Calendar cal, String parseStr) {
		SimpleDateFormat formatter = new SimpleDateFormat (parseStr);
		String dateString = formatter.format(cal.getTime());
		return dateString;
	}

	/** Returns the string from the parseStr specified
	*/
	public static String toString(java.util.Date date, String parseStr) {
		SimpleDateFormat formatter = new SimpleDateFormat (parseStr);
		String dateString = formatter.format(date);
		return dateString;
	}

	/** Calculates the std deviation given a set of doubles
	*/
	public static double calcStdDeviation(Vector values) {
		// Sample deviation, dividing by n-1. Sizes 0 and 1 return 0 to avoid dividing by zero. For
		// {2.0, 4.0}: mean 3, sum 2, sqrt(2/1) is about 1.414. Every element must be a Double.
		if (values.size() <= 1)	return 0.0;
		double mean = calcMean(values);
		double sum = 0;
		for (int i=0; i<values.size(); i++) {
			Double d = (Double)values.elementAt(i);
			sum += ((d-mean)*(d-mean));
		}
		sum /= (values.size()-1);
		double result = Math.sqrt(sum);
		return result;
	}

	/** Calculates the mean of a set of doubles passed in
	*/
	public static double calcMean(Vector values) {
		double sum = 0;
		for (int i=0; i<values.size(); i++) {
			Double d = (Double)(values.elementAt(i));
			sum += d;
		}
		// An empty Vector gives 0.0/0, which is NaN.
		return sum/values.size();
	}

	/** Parses a string such as (432,765) into a Coordinate(432,765)
	*/
	public static Coordinate parseIntPairInParenthesis(String str) throws Exception {
		// Uses the first '(', ',' and ')'. Without '(' parsing starts at index 0, so "3,4)" also
		// works. A missing ',' or ')' throws StringIndexOutOfBoundsException. Spaces around the
		// numbers are trimmed.
		int startIdx1 = str.indexOf('(')+1;
		int endIdx1 = str.indexOf(',');
		String temp = str.substring(startIdx1, endIdx1);
		temp = temp.trim();
		int int1 = toInt(temp);
		int startIdx2 = endIdx1+1;
		int endIdx2 = str.indexOf(')');
		temp = str.substring(startIdx2, endIdx2);
		temp = temp.trim();
		int int2 = toInt(temp);
		Coordinate result = new Coordinate(int1, int2);
		return result;
	}

	/** Returns the string at the end the input given string with the
	suitable no of extra spaces. The number of spaces is found by taking a
	num and subtracting the size of the string
	*/
	public static String extendString(String str, int num) {
		// Pads on the right to num characters. Longer strings are returned as they are, never cut,
		// e.g. ("ab", 5) gives "ab   ".
		int diff = num - str.length();
		if (diff <= 0)
			return str;
		for(int i=0; i<diff; i++)
			str = str+" ";
		return str;
	}

	/** Returns the string with some extra spaces at the beginning
	*/
	public static String extendStringAtBeg(String str, int num) {
		int diff = num - str.length();
		if (diff <= 0)
			return str;
		String result = "";
		for(int i=0; i<diff; i++)
			result = result+" ";
		result = result + str;
		return result;
	}

	/** Converts Nanometers to Inches.
	 */
	public static float fromNmToIn(float nm)
	{
		// 1 cm = 10,000,000 nm and 1 in = 2.54 cm, so 25,400,000 nm gives 1 in.
		float cm = nm/10000000;
		float inches = cm / (float)2.54;
		return inches;
	}

	public static double fromNmToIn(double nm)
	{
		double cm = nm/10000000;
		double inches = cm/(double)2.54F;
		return inches;
	}

	/** Converts Nanometers to Micrometers.
	 */
	public static float fromNmToUm(int nm)
	{
		// 1500 nm gives 1.5 um.
		float um = ((float)nm)/1000;
		return um;
	}

	public static double fromMmToIn(double mm) {
		// 25.4 mm gives 2.54 cm, which is 1 in.
		double cm = mm / 10;
		double inches = cm / 2.54;
		return inches;
	}

	public static float fromMmToIn(float mm) {
		float cm = mm / 10;
		float inches = cm / (float) 2.54;
		return inches;
	}

	public static double fromInToNM(double in) {
		double cm = ((float) in) * 2.54F;
		double nm = cm * 10000000;
		return nm;
	}

	/** Converts Square cm to sq in
	 */
	public static double fromSqcmToSqin(double sqcm)
	{
		double sqin = sqcm/(double)6.4516F;// 1 sq inch = 6.4516 sq cm
		return sqin;
	}

	/** Returns the next value in the sequence with the given name, selected
	from the dual table
	*/
	public static synchronized int getNextVal(Connection c, String sequenceName) throws Exception {
		// the sequence name is put into the SQL text, so it must be a plain identifier
		if (sequenceName == null || !sequenceName.matches("[A-Za-z_][A-Za-z0-9_$#.]*"))
			throw new Exception("Invalid sequence name " + sequenceName);
		Statement statement = null;
		// The result set is closed before the statement, and the statement is closed in finally
		// even when the query throws.
		try {
			statement = c.createStatement();
			String queryString = "SELECT " + sequenceName + ".NEXTVAL from dual";
			ResultSet resultSet = statement.executeQuery(queryString);
			resultSet.next();
			int nextVal = resultSet.getInt(1);
			resultSet.close();
			return nextVal;
		}
		finally {
			if (statement != null)
				statement.close();
		}
	}

	/** Converts an int array to a String separating values by blanks
	*/
	public static String arrayToStringConv(int[] inputArray)
	{
		String str="";

		for (int i=0; i<inputArray.length; i++)
		{
			// Every value, the last one included, is followed by a space, e.g. {1,2} gives "1 2 ".
			str = str + inputArray[i] +" ";
		}
		return str;
	}

	/** Converts a two dimensional int array to a String separating values by blanks
	*/
	public static String arrayToStringConv(int[][] inputArray)
	{
		int numOfRows = inputArray.length;
		// Writes the row and column counts first, then every value prefixed by two spaces, which
		// strTo2IntArrayConv reads back. For {{1,2},{3,4}} this gives "2 2  1  2  3  4", and an
		// empty array gives "0 0". The column count comes from row 0 only.
		String str = ""+numOfRows;
		if(numOfRows > 0)
		{
			int numOfCols = inputArray[0].length;
			str += " "+numOfCols;
		}else
		{
			str += " 0";
		}

		for (int i=0; i<inputArray.length; i++)
		{
			for(int j=0; j<inputArray[i].length; j++)
			{
				str += "  "+inputArray[i][j];
			}
		}
		return str;
	}

	/** Converts a float array to a String separating values by blanks
	*/
	public static String arrayToStringConv(float[] inputArray)
	{
		String str="";

		for (int i=0; i<inputArray.length; i++)
		{
			str = str + inputArray[i] +" ";
		}
		return str;
	}

	/** Converts a String to an int array
	*/
	public static void strToArrayConv(String inputString, int[] outputArray)
	{
		// outputArray must hold at least as many slots as there are tokens, or
		// ArrayIndexOutOfBoundsException is thrown. Slots past the last token are left unchanged.
		StringTokenizer token = new StringTokenizer(inputString, " ");

		for (int i=0; token.hasMoreTokens(); i++)
		{
			String str = token.nextToken();
			outputArray[i] = Integer.parseInt(str);
		}
	}

	/** Converts a String to a float array
	*/
	public static void strToArrayConv(String inputString, float[] outputArray)
	{
		StringTokenizer token = new StringTokenizer(inputString, " ");

		for (int i=0; token.hasMoreTokens(); i++)
		{
			String str = token.nextToken();
			outputArray[i] = Float.parseFloat(str);
		}
	}

	/** Converts a String to a two dimensional int array
	*/
	public static int[][] strTo2IntArrayConv(String inputString) throws Exception {
		// StringTokenizer merges runs of spaces, so the two-space separators parse. A missing
		// header token throws NoSuchElementException, and tokens beyond rows*cols are ignored.
		StringTokenizer tok = new StringTokenizer(inputString, " ");
		String str = tok.nextToken();
		int numOfRows = toInt(str);
		str = tok.nextToken();
		int numOfCols = toInt(str);
		int[][] result = new int[numOfRows][numOfCols];
		for(int i=0; i<numOfRows; i++) {
			for(int j=0; j<numOfCols; j++) {
				if (tok.hasMoreTokens()==false)
					throw new Exception("Error in converting the string to a two dimensional int array");
				str = tok.nextToken();
				result[i][j] = toInt(str);
			}
		}
		return result;
	}

	/** Converts a String into an Int Array
	*/
	public static int[] strToIntArrayConv(String inputString)
	{
		StringTokenizer token = new StringTokenizer(inputString, " ");
		Vector v = new Vector();

		while(token.hasMoreTokens())
		{
			String str = token.nextToken();
			int tempInt = Integer.parseInt(str);
			Integer tempInteger = new Integer(tempInt);
			v.addElement(tempInteger);
		}

		int[] intArray = new int[v.size()];

		for(int i=0; i<v.size(); i++)
		{
			Integer tempInteger = (Integer)(v.elementAt(i));
			intArray[i] = tempInteger.intValue();
		}
		return intArray;
	}

	/** 	Reads byte array from data input stream and convert from bit stream to string
	returns string from byte array */
	public static String byteReader(DataInputStream dis) throws Exception 	{
		String tempString = null;

		// Reads the format writeString produces: a 4-byte big-endian length, then that many bytes,
		// decoded with the platform default charset. A negative length throws
		// NegativeArraySizeException and a short stream throws EOFException.
		int byteLength = dis.readInt();
		byte[] byteArray = new byte[byteLength];
		for(int nl=0; nl<byteLength; nl++) {
			byteArray[nl] = dis.readByte();
		}
		if(byteArray.length == 0)
			tempString = new String("");
		else
			tempString = new String(byteArray);
		return tempString;
	}

	/** Write a string into a data output stream
	*/
	public static void writeString(DataOutputStream dos, String value) throws IOException {
		String outString = (value==null) ? "" : value;
		// The length written is the char count, which equals the byte count because writeBytes
		// emits one byte per char, keeping only its low 8 bits. Only single-byte text round-trips,
		// e.g. "abc" becomes 00 00 00 03 then three bytes.
		dos.writeInt(outString.length());
		dos.writeBytes(outString);
	}

	/** Write a boolean into a data output stream
	*/
	public static void writeBoolean(DataOutputStream dos, boolean value) throws IOException {
		int intValue = value ? 1 : 0;
		dos.writeInt(intValue);
	}

	/** Reads boolean from data input stream and returns the boolean value
	*/
	public static boolean readBoolean(DataInputStream dis) throws IOException {
		// Any value other than 1, not just 0, reads as false.
		int intValue = dis.readInt();
		return (intValue==1);
	}

	/** Substract the given number of days from the given calendar instance
	*/
	public static Calendar substractDays(Calendar cal, int numDays) {
		java.util.Date date = cal.getTime();
		long temp = date.getTime();
		// The cast to long comes before the multiply, since in int the product overflows once
		// numDays passes 24 (24 days is about 2.07e9 ms). Each day is a fixed 86,400,000 ms, so
		// the time of day is kept as elapsed time, not as a calendar date.
		long diff = ((long)numDays) * 24 * 60 *60 *1000;
		temp -= diff;
		Calendar result = toCalendar(temp);
		return result;
	}

	/** Returns the distance between 2 coordinates
	 */
	public static double distance(Coordinate c1, Coordinate c2)
	{
		int xDistance = c1.getX() - c2.getX();
		int yDistance = c1.getY() - c2.getY();
		// Widening to double before multiplying avoids int overflow, e.g. a difference of 50,000
		// squares to 2.5e9.
		double d = (((double)xDistance*xDistance) + ((double)yDistance*yDistance));
		d = Math.sqrt(d);
		return d;
	}

	/** Given a defect class name "1A", "1B" etc, it returns the id of that
	defect class name
	*/
	public static int get2XXOr3XXDefectClassId(String className) throws InvalidDefectClassException {
		int i;
		// Lookup keys are upper case, so "1a" finds the same id as "1A".
		className = className.toUpperCase();
		createTwoXXthreeXXHashHelperIfReqd();
		i = twoXXthreeXXHashHelper.get(className);
		return i;
	}

	/** Gets the defect class name given the class id
	*/
	public static String get2XXOr3XXDefectClassName(int classId) throws InvalidDefectClassException {
		String str;
		createTwoXXthreeXXHashHelperIfReqd();
		str = twoXXthreeXXHashHelper.get(classId);
		return str;
	}

	private static synchronized void createTwoXXthreeXXHashHelperIfReqd() {
		if (twoXXthreeXXHashHelper == null) {
			twoXXthreeXXHashHelper = new StringIntHashHelper();
			synchronized(twoXXthreeXXHashHelper) {
				// The order of the puts fixes the ids: UN=0, 1A=1, 2A=2, 3A=3, 4A=4, 1B=5, and so
				// on through 4D=16. Reordering or inserting names changes the id of every later
				// name.
				int s = 0;
				twoXXthreeXXHashHelper.put("UN", s++);
				twoXXthreeXXHashHelper.put("1A", s++);
				twoXXthreeXXHashHelper.put("2A", s++);
				twoXXthreeXXHashHelper.put("3A", s++);
				twoXXthreeXXHashHelper.put("4A", s++);
				twoXXthreeXXHashHelper.put("1B", s++);
				twoXXthreeXXHashHelper.put("2B", s++);
				twoXXthreeXXHashHelper.put("3B", s++);
				twoXXthreeXXHashHelper.put("4B", s++);
				twoXXthreeXXHashHelper.put("1C", s++);
				twoXXthreeXXHashHelper.put("2C", s++);
				twoXXthreeXXHashHelper.put("3C", s++);
				twoXXthreeXXHashHelper.put("4C", s++);
				twoXXthreeXXHashHelper.put("1D", s++);
				twoXXthreeXXHashHelper.put("2D", s++);
				twoXXthreeXXHashHelper.put("3D", s++);
				twoXXthreeXXHashHelper.put("4D", s++);
			}
		}
	}

	/** Given an exception obtain the trace string for that exception
	*/
	public static String getStackTrace(Exception excep) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		excep.printStackTrace(pw);
		return sw.toString();
	}

	/** Given a string it tokenizes it using the blank as a delimeter
	to return the resulting token as individual values within the string array
	*/
	public static String[] toArgsArray(String str) {
		// Default delimiters are space, tab, newline, carriage return and form feed. Blank input
		// gives an empty array.
		StringTokenizer tok = new StringTokenizer(str);
		Vector v = new Vector();
		while (tok.hasMoreTokens()) {
			String temp = tok.nextToken();
			v.addElement(temp);
		}
		String[] result = new String[v.size()];
		for (int i=0; i<v.size(); i++) {
			result[i] = (String)v.elementAt(i);
		}
		return result;
	}

	/** Used to log exceptions
	*/
	public static void log(Exception excep) {
		String stackTrace = getStackTrace(excep);
		Log.out(1, excep.getMessage());
		Log.out(1, stackTrace);
		ErrLog.out(excep);
	}

	/** Copies the contents of the from file into the to file.
	The order of specification is from file and then to file
	*/
	public static void copyFile(String from, String to) throws Exception {
		Log.out(1, "Copying file : " + from + " " + to);
		FileInputStream fromfis = null;
		BufferedInputStream frombis = null;

		FileOutputStream tofis = null;
		BufferedOutputStream tobos = null;

		try {
			fromfis = new FileInputStream(from);
			frombis = new BufferedInputStream(fromfis);

			tofis = new FileOutputStream(to);
			tobos = new BufferedOutputStream(tofis);

			int bufferSize = 50*1024;
			byte[] bytearr = new byte[bufferSize];
			// read returns -1 only at end of stream, so an empty source still creates an empty
			// target.
			int bytesRead = frombis.read(bytearr, 0, bufferSize);
			while(bytesRead != -1) {
				tobos.write(bytearr, 0, bytesRead);
				bytesRead = frombis.read(bytearr, 0, bufferSize);
			}
		}
		finally {
			// Buffered streams are closed before their file streams so pending output is flushed
			// to the file first.
			if (frombis != null)
				frombis.close();
			if (fromfis != null)
				fromfis.close();
			if (tobos != null)
				tobos.close();
			if (tofis != null)
				tofis.close();
		}
		// Reached only when the copy and every close succeeded.
		Log.out(1, "successfully copied the file.");
	}

	public static int getWidth(Graphics g, Font font, String str) {
		Graphics2D g2 = (Graphics2D)g;
		Rectangle2D r = font.getStringBounds(str, g2.getFontRenderContext());
		// g must be a Graphics2D. The width is truncated toward zero.
		return (int)r.getWidth();
	}

	public static String toString(boolean b) {
		if (b)
			return ("True");
		return ("False");
	}

	public static java.util.Date getModifiedDate(java.util.Date date, int mod) {
		Calendar c = KTUtil.toCalendar(date);
		// Rebuilding from year, month and date drops the time of day, so the result is midnight.
		// add then moves by calendar days and rolls months and years, e.g. Jan 30 plus 3 gives Feb
		// 2. mod may be negative.
		GregorianCalendar gc = new GregorianCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
			c.get(Calendar.DATE));
		gc.add(Calendar.DATE,mod);
		return (gc.getTime());
	}

	public static synchronized void displayMessage(String message) {
		KlaraOptionPane.showMessageDialog(currentFrame, message);
	}

	public static void displayMessage(Component parentComponent, String message) {
		KlaraOptionPane.showMessageDialog(parentComponent, message);
	}

	public static void displayTransientMessage(Component parentComponent, String message) {
		// Returns once the thread is started, without waiting for it.
		TransientDialogThread thread = new TransientDialogThread(parentComponent, message);
		thread.start();
	}
	
	public static boolean isEnhancedView(String viewName) {
		if (viewName == null) {
			return false;
		}
		// Case-sensitive substring test anywhere in the name. null is never enhanced.
		return (viewName.indexOf("Ti") != -1 || viewName.indexOf("Ri") != -1 || viewName.indexOf("_T_e") != -1 || 
				viewName.indexOf("_R_e") != -1 || viewName.indexOf("TSi") != -1 || viewName.indexOf("RSi") != -1 ||
				viewName.indexOf("_S_e") != -1 || viewName.indexOf("Si") != -1 || viewName.indexOf("_RTe") != -1 || viewName.indexOf("RTi") != -1); 
	} // isEnhancedView(String)

	public static String[] split(String inStr, String delimiter) {
		if (inStr == null) {
			return new String[0];
		}
		
		List list = new ArrayList();
		int[] length = new int[1];
		length[0] = delimiter.length();
		int start = 0;
		int end = 0;
		
		// The delimiter must be non-empty. Empty fields are kept, e.g. ("a,,b", ",") gives
		// ["a","","b"] and ("a,", ",") gives ["a",""].
		while ((end = inStr.indexOf(delimiter, start)) != -1) {
			list.add(inStr.substring(start, end));
			start = end+length[0];
		}

		if (end == -1) {
			// The text after the last delimiter is always added, so "" gives one empty element.
			// Only null gives an empty array.
			list.add(inStr.substring(start));
		}

		String[] strArray = new String[list.size()];
		list.toArray(strArray);
		
		return strArray;
	} // split(String, String)

	public static String deleteExtraSpaces(String inStr) {
		// Delete all the extra spaces
		// for example,
		//      convert "A     B" to "A B"
		String command = inStr.trim();
		StringBuffer sb = new StringBuffer();
		boolean flag = false;
		for (int i = 0; i < command.length(); i++) {
			// flag is true while the previous output char was a space, so each run of spaces
			// becomes one. Only ' ' is collapsed; tabs are kept.
			if (command.charAt(i) == ' ') {
				if (!flag) {
					flag = true;
					sb.append(' ');
				}
			} else {
				sb.append(command.charAt(i));
				flag = false;
			}
		}

		return sb.toString();
	} // deleteExtraSpaces(String)

	public static boolean peekRemoteLicense(String featureName) throws IOException {
		try {
			RemoteHttpClient client = new RemoteHttpClient("http://localhost:8080/kt9x/AnalysisServlet").open();
			// The request is three strings in this order, and the reply is a single boolean.
			client.writeString("license").writeString("peek").writeString(featureName).end();

			boolean status = client.readBoolean();
			client.close();
			return status;
		}
		catch (IOException e) {
			// The error is logged and rethrown unchanged.
			Log.out(1, "Error to peek remote license in KTUtil.peekRemoteLicense: " + e.getMessage());
			throw e;
		}
	} // peekRemoteLicense(String)

} // KTUtil
