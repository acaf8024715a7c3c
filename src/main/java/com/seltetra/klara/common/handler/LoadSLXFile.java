/*
 * Loads a binary file as either a recipe or an inspection and writes the loaded object back out to
 * a new file. The recipeOnly field picks which public field readFile fills and which writer main
 * then calls, so it must not change between the read and the write. A pooled connection can be
 * opened so a loaded inspection can be stored.
 */
package com.seltetra.klara.common.handler;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.enc.Blowfish;
import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.objlayerSLX.Inspection;
import com.seltetra.klara.common.objlayerSLX.Recipe;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.util.Date;

public class LoadSLXFile 
	{
	public Inspection inspection;
	public Recipe recipe;
	public boolean recipeOnly = true;

	/**
	 * Expects three arguments: the file path, whether to read image data, and whether to load only
	 * the recipe; each flag is true only for the text "true" in any letter case.
	 */
	public static void main(String[] args) throws Exception 
		{
		System.out.println("Main arguments =   " + args.length);
		for (int i = 0; i < args.length; i++)
			{
			System.out.println("args[" + i + "] = " + args[i]);
			}
		
		LoadSLXFile loadSLXFile = new LoadSLXFile();
		Boolean readImageData = new Boolean(args[1]);
		loadSLXFile.recipeOnly = new Boolean(args[2]);
		
		
		loadSLXFile.readFile(args[0],readImageData,true);
		System.out.println("loadSLXFile Done");
		if(loadSLXFile.recipeOnly==true)
		{
		// The suffix is appended to the full input path, so "a.slx" is written as "a.slxnew.rcp".
		File createNewRecipe = new File(args[0] + "new.rcp");
		loadSLXFile.createNewRecipe(createNewRecipe);
		}
		else
		{
		File createNewIR = new File(args[0] + "new.ir");
		loadSLXFile.createNewIR(createNewIR);
		}
		}

	/**
	 * Fills recipe when recipeOnly is set, passing a Blowfish cipher to the parser, and otherwise
	 * fills inspection with the image and skip flags; the other field keeps whatever value it had
	 * before.
	 */
	public void readFile(String fileName, boolean readImageData, boolean skipEncr ) throws Exception
		{
		FileInputStream fis = new FileInputStream(fileName);
		BufferedInputStream bis = new BufferedInputStream(fis);
		DataInputStream dis = new DataInputStream(bis);
		
		try{
			Date startTime = new Date();
			System.out.println("StartTime =  " + startTime.toString());
			File newIR = new File(fileName);
			System.out.println("File  getPath() =  " + newIR.getPath());
			
			System.out.println("newIR.exists() =  " + newIR.exists());
			
			if(recipeOnly)
			{
			System.out.println("Recipe Called ");
			CryptoUtil cryptoUtil = new Blowfish();
			recipe = new Recipe (dis,cryptoUtil);	
			}
			else
			{
			System.out.println("Inspection Called ");
			inspection = new Inspection(dis,readImageData,skipEncr,false);
			}
			dis.close();
			fis.close();
			
			Date stopTime = new Date();
			System.out.println("Time taken to load into the Object Layer: " + stopTime);
			}finally{
				if (fis !=null) fis.close();
				if (bis !=null) bis.close();
				if (dis !=null) dis.close();
			}
		}

	/**
	 * Needs inspection from an earlier readFile call with recipeOnly false; closing the stream in
	 * finally flushes the buffered bytes to the file.
	 */
	public void createNewIR(File newIRFile) throws Exception
		{
		DataOutputStream dos = null;
		
		Date newDate = new Date();
		System.out.println("createNewIR =  " + newDate.toString());
		
		
		try
			{
			dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(newIRFile)));
			inspection.writeInspToStream(dos);
			}
		finally
			{
			if (dos != null) dos.close();
			}
		System.out.println("createNewIR completed. ");
		
		}	
	public void createNewRecipe(File newIRRecipe) throws Exception
		{
		DataOutputStream dos = null;
		
		Date newDate = new Date();
		System.out.println("createNewRecipe =  " + newDate.toString());
		
		
		try
		{
			dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(newIRRecipe)));
			// Writes using the recipe's own version.
			recipe.writeRecipeToStream(dos,recipe.getRecipeVersion());
		}
		finally
		{
			if (dos != null) dos.close();
		}
		System.out.println("createNewRecipe completed. ");
	}	
	public Connection createNewDatabaseConnection() throws Exception
		{
		Connection con = ConnectionPool.getInstance().getConnection();
		return con;
		}
	
	
	/**
	 * Needs inspection from an earlier readFile call with recipeOnly false.
	 */
	public void addToDB(Connection c) throws Exception
		{
		inspection.addSLXToDB(c,true);
		}
	
	}
