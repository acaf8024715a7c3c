/*
 * Queries recipes by a name search string and downloads one into the working directory, in two
 * request/reply exchanges on the shared in and out streams. preProcess sends the query. process
 * then reads a reply header whose entry count lands in count, gathers that many entry blocks into
 * recipes and prints them. It then picks one entry, sends a retrieve request, reads a header whose
 * file length lands in fileLength, and copies the file. preProcess must precede process, and
 * retrieveRecipeMessage must precede copyToFile.
 */
package com.seltetra.klara.fe6xxinterface.client;

import com.seltetra.klara.fe6xxinterface.common.message.FeMessageIds;
import com.seltetra.klara.fe6xxinterface.common.message.request.FeFileDataReader;
import com.seltetra.klara.fe6xxinterface.common.message.response.RawResponse;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxInputStream;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class FmQueryRcp extends ClientInterface {
	/**
	 * Set by receiveMessage; process decrements it once per accepted entry block.
	 */
	private int count;
	/**
	 * One Hashtable per entry, holding the name under NAME_KEY and the date under DATE_KEY.
	 */
	private List<Hashtable<String,Object>> recipes=new Vector<Hashtable<String,Object>>();
	/**
	 * Set by retrieveRecipeMessage and read by copyToFile.
	 */
	private long fileLength;
	
	public static final String NAME_KEY = "FILE_NAME";
	public static final String DATE_KEY = "DATE";
	
	/**
	 * Prints entries numbered from 1, matching the numbers process accepts as a choice, with each
	 * date shown as epoch milliseconds; prints nothing when the list is empty.
	 */
	public void queryRecipeResult() throws Exception {
		if(recipes.size()>0){
			for (int index = 0; index < recipes.size(); index++) {
				Hashtable<String, Object> hash = recipes.get(index);
				System.out.println("Entry "+(index+1)+":"+(String)hash.get(NAME_KEY)+" "+((Date)hash.get(DATE_KEY)).getTime());
			}	
		}
	   
	}  
	
	@Override
	public void postProcess() throws Exception {
		disconnect();
	}

	@Override
	public void preProcess(String[] args) throws Exception {
		// args holds the command type at index 0 and the host at index 1, so the search string is
		// at index 2.
		String recipeName=args[2];
		
		// Fields go to a buffer first so that its byte count can be set as the data length of the
		// raw response.
		Fe6xxOutputStream bufferOut=out.startBufferring();
		bufferOut.writeString(recipeName);

		// After the name, the request carries two dates: a null one, then the current time.
		bufferOut.writeDate(null);
		bufferOut.writeDate(new Date());
		
		byte[] buffer=out.getBufferAndReset();

		RawResponse rr=new RawResponse();
		rr.setMessageId(FeMessageIds.QUERY_RECIPE);
		// A null buffer is sent with length 0.
		rr.setDataLength(buffer==null?0:buffer.length);
		rr.setBuffer(buffer);
		
		out.writeRawResponse(rr);
	}

	@Override
	public void process(String[] args) throws Exception {
			// Besides returning the header, receiveMessage sets count for the loop below.
			Efmsg reply = receiveMessage();
			
			if (reply.getMsgId() == FeMessageIds.QUERY_RECIPE_REPLY) {
				// valid recipe found
				while (count > 0) {
					// each entry arrives in its own fixed-size block
					byte[] data = new byte[2048];
					// Blocks until all 2048 bytes arrive; a stream that ends early throws.
					in.readFully(data);

					ByteArrayInputStream b = new ByteArrayInputStream(data);
					Fe6xxInputStream feIn = new Fe6xxInputStream(b);

					int messageId = feIn.readInt();
					// The second int, the data length, is read only to skip it.
					feIn.readInt();
					// A block with any other id is dropped without decrementing count, so the loop
					// reads another block in its place.
					if (messageId == FeMessageIds.QUERY_RECIPE_REPLY) {
						String recipeName = feIn.readString();
						Date  insertedDate= feIn.readDate();
						Hashtable<String, Object> hash = new Hashtable<String,Object>();
						hash.put(NAME_KEY, recipeName);
						hash.put(DATE_KEY, insertedDate);
						recipes.add(hash);
						count--;
					}
				}
				
				queryRecipeResult();
				String choice="";
				// Only when the WAITFORINPUT property equals "true", in any case, is the user
				// prompted; otherwise entry 1 is taken.
				String waitForInput = System.getProperty("WAITFORINPUT");
				boolean done=false;
				// The body runs once, since done is set at the end of the first pass and "q"
				// returns before that.
				while(!done){
					if (waitForInput != null && waitForInput.equalsIgnoreCase("true")) {
						System.out.print("Enter desired Recipe (q = quit): ");
						BufferedReader br = new BufferedReader(new InputStreamReader(new DataInputStream(System.in)));
						choice = br.readLine();
						if(choice.equalsIgnoreCase("q"))
							return;
					}
					else
						choice="1";

					// The choice is 1-based: "3" selects index 2. Non-numeric input, an
					// out-of-range number or an empty list throws here.
					Hashtable<String, Object> hash = recipes.get(Integer.parseInt(choice)-1);
					String recipeName = (String)hash.get(NAME_KEY);
					retrieveRecipe(recipeName);
					// This read sets fileLength, which copyToFile needs.
					reply= retrieveRecipeMessage();
					if (reply.getMsgId()==FeMessageIds.RETRIEVE_RECIPE_REPLY){
						copyToFile(recipeName);
					}
					done=true;
				}
			} else
				throw new Exception("Query Recipe Failed");	
	}

	
	public void retrieveRecipe(String recipeName) throws Exception {

		Fe6xxOutputStream bufferOut=out.startBufferring();
		// Removes every ".rcp" occurrence, so "a.rcp" is sent as "a".
		recipeName=recipeName.replace(".rcp", "");
		bufferOut.writeString(recipeName);
		bufferOut.writeInt(220);
		byte[] buffer=out.getBufferAndReset();

		RawResponse rr=new RawResponse();
		rr.setMessageId(FeMessageIds.RETRIEVE_RECIPE);
		rr.setDataLength(buffer==null?0:buffer.length);
		rr.setBuffer(buffer);
		
		out.writeRawResponse(rr);
	}
	
	/**
	 * Reads a 2048-byte reply block: id, data length, then the file length as a long.
	 */
	public Efmsg retrieveRecipeMessage() throws Exception {
		Efmsg efmsg = new Efmsg();
		byte[] irData = new byte[2048];
		in.readFully(irData);

		ByteArrayInputStream bis = new ByteArrayInputStream(irData);
		Fe6xxInputStream fein = new Fe6xxInputStream(bis);

		efmsg.setMsgId(fein.readInt());
		efmsg.setDatalength(fein.readInt());
		fileLength = fein.readLong();

		return efmsg;
	}

	/**
	 * The target is the working directory plus recipeName. For example, "../x" canonicalises
	 * outside that directory, fails the prefix check and throws before any bytes are read.
	 */
	public void copyToFile(String recipeName) throws Exception {
		// get the current working directory.
		String currDir = System.getProperty("user.dir");
		File irFile = new File(currDir);
		String fileToCopy = irFile.getAbsolutePath() + "/"+ recipeName;
		String basePath = irFile.getCanonicalPath();
		// Adding the separator stops a sibling such as "/work2" from passing a prefix check
		// against "/work".
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		String targetPath = new File(fileToCopy).getCanonicalPath();
		if (!targetPath.startsWith(basePath)) {
			throw new Exception("Invalid recipe name: " + recipeName);
		}
		// A length of 0 or less (no recipe to give) reads no file bytes and writes no file.
		if (fileLength > 0) {
			// The reader is given the shared input stream, the byte count and the target path.
			FeFileDataReader reader = new FeFileDataReader();
			reader.setFeIn(in);
			reader.setFileLength(fileLength);
			reader.setFileToWrite(fileToCopy);
			reader.startReading();
		}
	}

	/**
	 * Reads a 2048-byte header block. Its fields, in order, are the message id, the data length,
	 * the entry count (stored in count) and an error string.
	 */
	public Efmsg receiveMessage() throws Exception {

		Efmsg efmsg = new Efmsg();

		byte[] fillData = new byte[2048];
		in.readFully(fillData);

		ByteArrayInputStream bis = new ByteArrayInputStream(fillData);
		Fe6xxInputStream fein = new Fe6xxInputStream(bis);

		efmsg.setMsgId(fein.readInt());
		efmsg.setDatalength(fein.readInt());

		count = fein.readInt();

		efmsg.setErrorString(fein.readString());

		return efmsg;
	}

	@Override
	public void usage() {
		System.out.println("Usage:");
		System.out.println("FmQueryRcp <hostname> <recipe name search string>");
	}

	/**
	 * Accepts any arguments without checking.
	 */
	@Override
	public void validateParams(String[] args) throws Exception {
	}
}
