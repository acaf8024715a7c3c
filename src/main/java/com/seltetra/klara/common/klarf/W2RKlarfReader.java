/*
 * Locates a W2R Klarf file from a directory plus file name and parses it into a Klarf object.
 * loadW2RKlarfFile checks that both exist, then reads through a line reader that is closed even
 * when parsing fails; getW2RKlarf returns the result, or null before any successful load.
 */
package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;

import java.io.File;
import java.io.LineNumberReader;

public class W2RKlarfReader {

	private Klarf w2rKlarf;
	private String w2rKlarfDirectory;
	private String w2rKlarfFileName;

	public W2RKlarfReader(){

	}

	public W2RKlarfReader(String w2rKlarfdir,String w2rKlarf){
		this.w2rKlarfDirectory = w2rKlarfdir;
		this.w2rKlarfFileName = w2rKlarf;

	}

	public W2RKlarfReader(String w2rKlarfFile){
		// A fixed default directory is used when only a file name is given.
		this.w2rKlarfDirectory= "/klaL/w2rKlarfs";
		this.w2rKlarfFileName = w2rKlarfFile;
	}

	public boolean checkW2RDirectoryExist() throws Exception{

		File w2rKlarfDir= new File(w2rKlarfDirectory);
		if (!w2rKlarfDir.isDirectory()){
			Log.out(1,"W2R Klarf Directory "+w2rKlarfDir+" not found");
			return false;
		}
		Log.out(1,"W2R Klarf Directory "+w2rKlarfDir+"found");
		return true;
	}

	public boolean checkW2RKlarfFileExist() throws Exception{

		// Directory and name are joined with a double slash; loadW2RKlarfFile builds the same path
		// again.
		File w2rKlarFile= new File(w2rKlarfDirectory+"//"+w2rKlarfFileName);
		if (!w2rKlarFile.isFile()){
			Log.out(1,"W2R Klarf File "+w2rKlarfFileName+" not found");
			return false;
		}
		Log.out(1,"W2R Klarf File "+w2rKlarfFileName+" found");
		return true;
	}

	public  boolean loadW2RKlarfFile() throws Exception{
		// Returns false when either check fails, leaving any earlier Klarf in place; parse errors
		// propagate as exceptions.
		if (this.checkW2RDirectoryExist() && this.checkW2RKlarfFileExist()){
			w2rKlarf = new Klarf();
			LineNumberReader lnr = null;
			try {
				lnr = KTUtil.createLineNumberReader(w2rKlarfDirectory + "//" + w2rKlarfFileName);
				w2rKlarf.load(lnr);
			} finally {
				if (lnr!=null)
					lnr.close();
			}
			return true;

		}else{
			return false;
		}
	}


	/**
	 * @return the w2rKlarf
	 */
	public Klarf getW2RKlarf() {
		return w2rKlarf;
	}

	/**
	 * @param newW2RKlarf the w2rKlarf to set
	 */
	public void setW2RKlarf(Klarf newW2RKlarf) {
		this.w2rKlarf = newW2RKlarf;
	}

	/**
	 * @return the w2rKlarfDirectory
	 */
	public String getW2rKlarfDirectory() {
		return w2rKlarfDirectory;
	}

	/**
	 * @param newW2RKlarfDirectory the w2rKlarfDirectory to set
	 */
	public void setW2rKlarfDirectory(String newW2RKlarfDirectory) {
		this.w2rKlarfDirectory = newW2RKlarfDirectory;
	}

	/**
	 * @return the w2rKlarfFileName
	 */
	public String getW2rKlarfFileName() {
		return w2rKlarfFileName;
	}

	/**
	 * @param newW2RKlarfFileName the w2rKlarfFileName to set
	 */
	public void setW2rKlarfFileName(String newW2RKlarfFileName) {
		this.w2rKlarfFileName = newW2RKlarfFileName;
	}
}
