/*
 * Collects print settings as string fields and, on write, turns them into fixed-order "name value
 * ;" lines ending with "EndOfFile ;". It hands these lines to FileDataWriter through setData
 * before delegating to super.write. User classes live in a vector that addUserClass grows and
 * setToAllUserClassifiections replaces with a fixed list. The vector is rendered as
 * space-separated quoted entries for the file and as comma-separated entries by
 * getUserClassListWithCommaSep. Because the lines are rebuilt on every write, setters may be
 * called between writes.
 */
package com.seltetra.klara.common23xx.irbrowser;

import com.seltetra.klara.common.objlayerall.FileDataWriter;

import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Vector;

/**
 * Writes the IR print parameters as "name value ;" lines.
 *
 */
public class PrintIR23xxParamWriter extends FileDataWriter
{
	/**
	 * Number lines leave the value bare and string lines wrap it in double quotes, so minSizeText
	 * "2.0" gives minSizeText 2.0 ; and fileText "Test.ps" gives fileText "Test.ps" ;.
	 */
	private static final String NUMBER_LINE_FORMAT = "{0} {1} ;";
	private static final String STRING_LINE_FORMAT = "{0} \"{1}\" ;";

	/**
	 * These defaults are written as-is when no setter is called.
	 */
	private String minSizeText = "0.0";
	private String maxSizeText = "0.0";
	private String minAreaText = "0.0";
	private String maxAreaText = "0.0";
	private String screenCheck = "0";
	private String printerCheck = "0";
	private String fileCheck ="0";
	private String fileText = "";
	private String formatOptions = "Graphical"; 
	private String summaryOptions = "No";
	private String scaleOptions = "Care Area";      
	private String unitsOptions = "millimeters";
	private String sortOptions = "Y first, then X";

	private String defectOptions = "Reference Mark";
	/**
	 * Overwritten by getUserClassList on each call, so this initial value is never returned.
	 */
	private String userClassList = "ALL";
	private Vector userClassVector = null;

	private final String END_OF_FILE = "EndOfFile ;";

	public PrintIR23xxParamWriter()
	{
		this.userClassVector = new Vector();
	}

	public void addUserClass(String userClass)
	{
		// Duplicates are kept, so adding A2 twice writes it twice.
		this.userClassVector.addElement(userClass);
	}

	public void setToAllUserClassifiections()
	{
		// Clears first, so classes added earlier are discarded rather than merged.
		this.userClassVector.removeAllElements();
		
		String[] listCont = 
		{
			"1A",
			"2A",
			"3A",
			"4A",
			"1B", 
			"2B",
			"3B",
			"4B",
			"1C",
			"2C",
			"3C",
			"4C",
			"1D",
			"2D",
			"3D",
			"4D",
			"UN"
		};
		
		
		
		// Adds the 17 listed codes in array order.
		for (int i = 0; i < listCont.length ; i++)
			this.userClassVector.add(listCont[i]);
	}

	public String getDefectOptions()
	{
		return defectOptions;
	}
	public void setDefectOptions(String defectOptions)
	{
		this.defectOptions = defectOptions;
	}
	public String getFileCheck()
	{
		return fileCheck;
	}
	public void setFileCheck(String fileCheck)
	{
		this.fileCheck = fileCheck;
	}
	public String getFileText()
	{
		return fileText;
	}
	public void setFileText(String fileText)
	{
		this.fileText = fileText;
	}
	public String getFormatOptions()
	{
		return formatOptions;
	}
	public void setFormatOptions(String formatOptions)
	{
		System.out.println(formatOptions);
		this.formatOptions = formatOptions;
	}
	public String getMaxAreaText()
	{
		return maxAreaText;
	}
	public void setMaxAreaText(String maxAreaText)
	{
		this.maxAreaText = maxAreaText;
	}
	public String getMaxSizeText()
	{
		return maxSizeText;
	}
	public void setMaxSizeText(String maxSizeText)
	{
		this.maxSizeText = maxSizeText;
	}
	public String getMinAreaText()
	{
		return minAreaText;
	}
	public void setMinAreaText(String minAreaText)
	{
		this.minAreaText = minAreaText;
	}
	public String getMinSizeText()
	{
		return minSizeText;
	}
	public void setMinSizeText(String minSizeText)
	{
		this.minSizeText = minSizeText;
	}
	public String getPrinterCheck()
	{
		return printerCheck;
	}
	public void setPrinterCheck(String printerCheck)
	{
		this.printerCheck = printerCheck;
	}
	public String getScaleOptions()
	{
		return scaleOptions;
	}
	public void setScaleOptions(String scaleOptions)
	{
		this.scaleOptions = scaleOptions;
	}
	public String getScreenCheck()
	{
		return screenCheck;
	}
	public void setScreenCheck(String screenCheck)
	{
		this.screenCheck = screenCheck;
	}
	public String getSortOptions()
	{
		return sortOptions;
	}
	public void setSortOptions(String sortOptions)
	{
		this.sortOptions = sortOptions;
	}
	public String getSummaryOptions()
	{
		return summaryOptions;
	}
	public void setSummaryOptions(String summaryOptions)
	{
		this.summaryOptions = summaryOptions;
	}
	public String getUnitsOptions()
	{
		return unitsOptions;
	}
	public void setUnitsOptions(String unitsOptions)
	{
		this.unitsOptions = unitsOptions;
	}
	public String getUserClassList()
	{
		// Recomputes the list from the vector on every call and caches it in the field.
		this.userClassList = prepareUserClassString();
		return userClassList;
	}
	private String prepareUserClassString()
	{
		String uString = "";
		String delim = "";
	
		int size = this.userClassVector.size();

		for (int i = 0; i < size; i++)
		{
			// Quotes each entry and separates entries with spaces, so A1 and A2 give "A1" "A2".
			uString += delim+"\""+this.userClassVector.elementAt(i)+"\"";	
			delim = " ";
		}

		// Only an empty vector gives a blank string here, since any entry adds at least two quote
		// characters.
		if (uString.trim().length() == 0)
			uString = "\"ALL\"";

		return uString;
	}
 
	public Vector getUserClassifications()
	{
		// Returns the live vector, so edits made through it show up in the next write.
		return this.userClassVector;
	}
	public String getUserClassListWithCommaSep()
	{
		String uString = "";
		String delim = "";
	
		int size = this.userClassVector.size();

		for (int i = 0; i < size; i++)
		{
			uString += delim+this.userClassVector.elementAt(i);	
			delim = ",";
		}

		// Falls back to ALL when the vector is empty or all its entries are blank.
		if (uString.trim().length() == 0)
			uString = "ALL";

		return uString;
	}

	/**
	 *
	 * @see com.seltetra.klara.common.objlayerall.FileDataWriter#write(java.io.PrintWriter)
	 */
	public void write(PrintWriter writer) throws Exception
	{
		// Must run before super.write so the written lines reflect the current field values.
		prepareStrVector();
		super.write(writer);
	}

	private void prepareStrVector()
	{
		// names, values and formats are parallel arrays in which index i of each describes one
		// line, so any new entry must be added to all three at the same position.
		String[] names = 
		{	
			"minSizeText",
			"maxSizeText",
			"minAreaText",
			"maxAreaText",
			"screenCheck",
			"printerCheck",
			"fileCheck",
			"fileText",
			"formatOptions",
			"summaryOptions",
			"scaleOptions",
			"unitsOptions",
			"sortOptions",
			"defectOptions",
			"userClassList"
		};

		String[] values =
		{
			getMinSizeText(),
			getMaxSizeText(),
			getMinAreaText(),
			getMaxAreaText(),
			getScreenCheck(),
			getPrinterCheck(),
			getFileCheck(),
			getFileText(),
			getFormatOptions(),
			getSummaryOptions(),
			getScaleOptions(),
			getUnitsOptions(),
			getSortOptions(),
			getDefectOptions(),
			getUserClassList()
		};

		// userClassList uses the bare format because prepareUserClassString already quotes each
		// entry; the string format would wrap the whole list in a second pair of quotes.
		String[] formats = 
		{ 
			NUMBER_LINE_FORMAT, 
			NUMBER_LINE_FORMAT, 
			NUMBER_LINE_FORMAT, 
			NUMBER_LINE_FORMAT,
			NUMBER_LINE_FORMAT,
			NUMBER_LINE_FORMAT,
			NUMBER_LINE_FORMAT,
			STRING_LINE_FORMAT,
			STRING_LINE_FORMAT,
			STRING_LINE_FORMAT,
			STRING_LINE_FORMAT,
			STRING_LINE_FORMAT,
			STRING_LINE_FORMAT,
			STRING_LINE_FORMAT,
			NUMBER_LINE_FORMAT
		};

		Vector strToSet = new Vector();
		// Reused for every line, which works because MessageFormat.format builds its String before
		// the next overwrite.
		String[] arr = new String[2];
		String format = null;
		for (int i = 0; i < names.length; i++)
		{
			arr[0] = names[i];
			arr[1] = values[i];
			format = formats[i];

			strToSet.addElement(MessageFormat.format(format, arr));
		}

		// The terminator goes last, after all 15 parameter lines.
		strToSet.addElement(END_OF_FILE);
		setData(strToSet);
	}

	/**
	 * Sample run that writes the lines to standard output, then prints the comma-separated
	 * classes, here A1,A2,A2,B1.
	 */
	public static void main(String[] argv)
	{
		PrintIR23xxParamWriter writer = new PrintIR23xxParamWriter();
		writer.setMinSizeText("2.0");
		writer.setMaxSizeText("4.0");
		writer.setMinAreaText("5.0");
		writer.setMaxAreaText("20.0");
		writer.setFileText("Test.ps");

		writer.addUserClass("A1");
		writer.addUserClass("A2");
		writer.addUserClass("A2");
		writer.addUserClass("B1");


		try
		{
			writer.write(new PrintWriter(System.out, true));	
		}catch(Exception e)
		{
			e.printStackTrace();
		}	

		System.out.println(writer.getUserClassListWithCommaSep());
	}
}
