package com.seltetra.klara.common.klarf;

public class ImageFilenameParser {

	private String fileName;
	private String type;

	/**
	 * Reads a record like IMAGEFILENAME 2 {"f.msm" , "  MSM"} ; and yields f.msm as the file name
	 * and MSM as the type. Padding inside the quotes is trimmed off.
	 */
	public void parse(String srcStr) {
		//Eliminate the first two tokens of the source string
		srcStr = ImagesParser.parseMainString(srcStr)[2];
		//Replace braces, commas and semicolons with blanks
		char[] trimmer = { '{', '}', ',', ';' };
		srcStr = ImagesParser.replaceChars(srcStr, trimmer, ' ');
		//Parse the sub-source and set the appropriate variables
		String[] arr = ImagesParser.parseSub(srcStr);
		// If fewer than two tokens remain, arr[0] or arr[1] throws ArrayIndexOutOfBoundsException.
		fileName = arr[0];
		type = arr[1];
	}

	public String getFileName() {
		return fileName;
	}

	public String getType() {
		return type;
	}

	public static void main(String[] argv) throws Exception {
    
    String src = "IMAGEFILENAME 2 {                  \"ZeissFile.msm\"     , \"      MSM\"   }     ;";
		ImageFilenameParser parser = new ImageFilenameParser();
		parser.parse(src);
		System.out.println("File Name: " + parser.getFileName());
		System.out.println("Type : " + parser.getType());
	}

}
