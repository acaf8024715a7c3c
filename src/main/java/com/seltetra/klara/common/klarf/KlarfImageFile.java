/*
 * Holds an image file's name and format, which setters require to be non-blank, plus path, size
 * and format-id fields that keep fixed defaults until set, and renders the name and format as one
 * record line.
 */
package com.seltetra.klara.common.klarf;

/**
 * Stores the details of an image file
 *
 */
public class KlarfImageFile {
    private String fileName = null;
    /**
     * The constructor always overwrites this default through setFileFormat, so it never shows on a
     * constructed object.
     */
    private String fileFormat = "msm";
    private String initialFilePath = null;
    private String uniqueFilePath = "/klaL/FileRepository/testFile.msm";
    private long fileSize = 10000;
    private int imageFormatID = 0;
    /**
     * Constructor
     *
     * @param fileName The file name
     * @param fileFormat The file format
     * @throws java.lang.IllegalArgumentException Raised if any of the values are invalid
     */
    public KlarfImageFile(String fileName, String fileFormat) throws IllegalArgumentException {
        // A blank name throws before the format is checked, so ("", "") reports the fileName
        // error.
        setFileName(fileName);
        setFileFormat(fileFormat);
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) throws IllegalArgumentException {
        // Trimming first means whitespace-only input such as "  " is rejected along with null and
        // "".
        if (fileName == null || fileName.trim().length()==0)
            throw new IllegalArgumentException("fileName can't be null or empty");
        this.fileName = fileName;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public String getInitialFilePath() {
        return initialFilePath;
    }

    public void setInitialFilePath(String initialFilePath) {
        this.initialFilePath = initialFilePath;
    }

    public String getUniqueFilePath() {
        return uniqueFilePath;
    }

    public void setUniqueFilePath(String uniqueFilePath) {
        this.uniqueFilePath = uniqueFilePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getImageFormatID() {
        return imageFormatID;
    }

    public void setImageFormatID(int imageFormatID) {
        this.imageFormatID = imageFormatID;
    }
    
    public void setFileFormat(String fileFormat) throws IllegalArgumentException {
        if (fileFormat == null || fileFormat.trim().length()==0)
            throw new IllegalArgumentException("fileFormat can't be null or empty");
        this.fileFormat = fileFormat;
    }

    public String toString() {
        // Example: name "a.msm" and format "msm" give IMAGEFILENAME 2 {"a.msm", "msm"};
        return "IMAGEFILENAME 2 {\""+fileName+"\", \""+fileFormat+"\"};";
    }

}
