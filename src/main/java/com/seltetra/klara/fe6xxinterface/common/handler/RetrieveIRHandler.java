/*
 * Serves a request for a stored IR file. It looks up the IR in the database and answers with one
 * of three things: the stored file, a copy that an external writer has downconverted to the
 * client's supported format version, or, when only the recipe is wanted, a recipe extracted from
 * the IR and downconverted if needed. handleRequest records the files it creates in tempFile and
 * downConvertedRecipetempFile. afterHandleRequest deletes those files and clears both fields, so
 * the fields hold state for one request at a time. retrieveRcpFromIR can replace tempFile with the
 * extractor's own output path, which later steps then read and delete. Any failure gives a
 * response with size 0 and no file name.
 */
package com.seltetra.klara.fe6xxinterface.common.handler;

import com.seltetra.klara.common.handler.SLXFileLoader;
import com.seltetra.klara.common.objlayerSLX.Inspection;
import com.seltetra.klara.common.objlayerSLX.Recipe;
import com.seltetra.klara.fe6xxinterface.common.dataclasses.IrDescriptor;
import com.seltetra.klara.fe6xxinterface.common.message.request.RetrieveIRRequest;
import com.seltetra.klara.fe6xxinterface.common.message.response.AbstractFeResponse;
import com.seltetra.klara.fe6xxinterface.common.message.response.RetrieveIRResponse;
import com.seltetra.klara.fe6xxinterface.common.util.DownconversionUtil;
import com.seltetra.klara.fe6xxinterface.common.util.RecipeExtractorUtil;
import com.seltetra.klara.fe6xxinterface.jdbc.QueryBuilder;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.commons.logging.LogFactory;

public class RetrieveIRHandler extends AbstractRequestHandler {

	/**
	 * Working file made for the current request, either an extracted recipe or a downconverted IR.
	 * It stays null when the stored IR is sent unchanged, so afterHandleRequest then has nothing
	 * to delete.
	 */
	private String tempFile = null;
	/**
	 * Chooses extraction by an external executable instead of the in-process Java writer; false by
	 * default.
	 */
	private boolean useRecipeExtractorExe = false;

	/**
	 * Set only on the recipe downconversion path; null on every other path.
	 */
	private String downConvertedRecipetempFile = null;

	public boolean isUseRecipeExtractorExe() {
		return useRecipeExtractorExe;
	}

	public void setUseRecipeExtractorExe(boolean useRecipeExtractorExe) {
		this.useRecipeExtractorExe = useRecipeExtractorExe;
	}

	public RetrieveIRHandler() {
		setLogger(LogFactory.getLog(RetrieveIRHandler.class));
	}

	@Override
	public void beforeHandleRequest() {
	}

	/**
	 * Reads the recipe format version, stored as the second int of the file.
	 */
	private int getRecipeVersion(String recipeFile) throws Exception {
		int recipeVersion = 0;
		// DataInputStream reads big-endian ints, so the version is bytes 4 to 7 of the file. A
		// file shorter than eight bytes makes readInt throw EOFException, which handleRequest
		// turns into an empty response.
		DataInputStream dis = new DataInputStream(new FileInputStream(new File(recipeFile)));
		dis.readInt(); // skip the leading int
		recipeVersion = dis.readInt();
		dis.close();

		return recipeVersion;
	}

	@Override
	public AbstractFeResponse handleRequest() {

		RetrieveIRResponse response = new RetrieveIRResponse();
		RetrieveIRRequest request = (RetrieveIRRequest) getRequest();

		try {

			IrDescriptor irDescriptor = dbUtil.getIR((RetrieveIRRequest) getRequest());

			getMarker().addMarkTime("Reading the IR info from Databse in");

			// A missing descriptor and a non-positive size both count as not found. The query text
			// is built only to be logged, and the response carries size 0 and a null name.
			if (irDescriptor == null || irDescriptor.getFileSize() <= 0) {
				logger.debug("No ir found for request: " + request.getMessageAsString());
				QueryBuilder queryBuilder = new QueryBuilder();
				String query = queryBuilder.buildRetrieveIRQuery(request);
				logger.debug("DB query as: " + query);
				response.setFileSize(0);
				response.setIrFileName(null);

			} else {
				// Stored format version of the IR, compared below with the highest IR format
				// version the client supports.
				int currVersion = dbUtil.getVersion(irDescriptor.getFmId());
				response.setIrFileName(irDescriptor.getFileName());

				if (request.isRecipeOnly()) {

					// The suffix marks a recipe-only reply and replaces the name set just above.
					response.setIrFileName(irDescriptor.getFileName() + ".rcpOnly");
					logger.debug("Extracting recipe");

					// recipeName keeps the database recipe name even if tempFile later falls back
					// to the plate name or is truncated. It is the output name given to the recipe
					// downconverter below.
					String recipeName = "";
					tempFile = dbUtil.getRecipeName(irDescriptor.getFmId());
					recipeName = tempFile;

					// Fall back to the plate name when the recipe name is empty
					if (tempFile != null && tempFile.length() == 0) {
						tempFile = dbUtil.getIRPlateNameAsRecipeName(irDescriptor.getFmId());
					}

					// Names longer than 59 characters are cut to their first 58. For example, a
					// 70-character name becomes 58 characters, while a 59-character name is kept
					// whole.
					if (tempFile.length() > 59) {
						tempFile = tempFile.substring(0, 58);
					}
					// The name is used as a relative path, so the extracted recipe is written in
					// the process's working directory. With the executable extractor, tempFile may
					// be replaced by the extractor's own output path before getRecipeVersion reads
					// it.
					boolean status = retrieveRcpFromIR(irDescriptor.getKt9xFileName(), tempFile);

					if (!status) {
						throw new Exception("Error while extracting recipe from IR");
					}

					int rcpVersion = getRecipeVersion(tempFile);

					// A recipe at or below the client's supported version is sent as extracted.
					// For example, recipe 700 with client 700 sends the file, while recipe 710
					// with client 700 is downconverted to 700.
					if (rcpVersion <= getRequest().getSupportedProtocolVersionInfo().getIRFormatVersion()) {
						File f = new File(tempFile);
						logger.debug("Recipe Extraction complted  at:" + f.getAbsolutePath());

						response.setKt9xFileName(f.getAbsolutePath());
						response.setFileSize(f.length());
					} else {

						int downConvertVersion = getRequest().getSupportedProtocolVersionInfo().getIRFormatVersion();
						logger.debug("Downconverting the extracted recipe");

						DownconversionUtil downconversionUtil = new DownconversionUtil("/opt/KLA90serv/bin/WriteRecipe", tempFile, recipeName);
						status = downconversionUtil.downconverToversion(downConvertVersion);

						if (!status) {
							throw new Exception("Not able to downconvert the recipe  from " + rcpVersion + " To " + downConvertVersion);
						}

						// The downconverted file is kept apart from tempFile, so both files are
						// deleted after the request.
						downConvertedRecipetempFile = downconversionUtil.getDownconvertedFileName();
						File f = new File(downConvertedRecipetempFile);
						response.setKt9xFileName(f.getAbsolutePath());
						response.setFileSize(f.length());

						logger.debug("Downconvertion  of extracted  recipe completed");

					}

				} else {
					// When the client supports the stored version or a newer one, the stored file
					// is sent directly and no working file is created. Otherwise the IR is written
					// down to the client's version in the work directory.
					if (getRequest().getSupportedProtocolVersionInfo().getIRFormatVersion() >= currVersion) {
						response.setFileSize(irDescriptor.getFileSize());
						response.setKt9xFileName(irDescriptor.getKt9xFileName());
					} else {
						logger.debug("Downconverting the IR " + irDescriptor.getKt9xFileName());
						tempFile = getWorkDir() + File.separator + irDescriptor.getFileName();
						DownconversionUtil downconversionUtil = new DownconversionUtil("/opt/KLA90serv/bin/WriteIr", irDescriptor.getKt9xFileName(), tempFile);
						boolean status = downconversionUtil.downconverToversion(getRequest().getSupportedProtocolVersionInfo().getIRFormatVersion());

						if (!status) {
							throw new Exception("Not able to downconvert the IR from " + currVersion + " To " + getRequest().getSupportedProtocolVersionInfo().getIRFormatVersion());
						}
						// The converter reports its real output path, which can differ from the
						// requested name. tempFile takes that path so the response and the cleanup
						// both use the file that exists.
						tempFile = downconversionUtil.getDownconvertedFileName();
						response.setFileSize(new File(tempFile).length());
						response.setKt9xFileName(tempFile);
						logger.debug("Completed handle request");

					}
				}

			}

		} catch (Exception e) {
			// Every failure, including a failed extraction or downconversion, gives the same reply
			// as a missing IR: size 0 and no file name.
			logger.error("Error while Processing request", e);
			response.setFileSize(0);
			response.setIrFileName(null);
		}
		return response;
	}

	/**
	 * Extracts the recipe from the given IR file into destFile.
	 * 
	 * @param irFile
	 * @param destFile
	 * @return true if the extraction succeeded
	 */
	protected boolean retrieveRcpFromIR(String irFile, String destFile) throws Exception {

		RecipeExtractorUtil recipeExtractorUtil;
		DataOutputStream dout = null;

		boolean result = true;

		try {
			logger.debug("Extracting reciping from: " + irFile + " To: " + destFile);

			// The executable path reads only the IR header and picks an extractor by IR version:
			// 800 and above use one executable, lower versions the other.
			if (useRecipeExtractorExe) {
				Inspection insp = SLXFileLoader.readOnlyHeader(irFile);

				recipeExtractorUtil = null;
				logger.debug("Inspection version: " + insp.getIRVersion());

				// IR versions from 800 on use the MS FE executable.

				if (insp.getIRVersion() >= 800) {
					logger.debug("MS FE Executable is used");
					recipeExtractorUtil = new RecipeExtractorUtil("/opt/KLA90serv/bin/ExtractRecipe", irFile);
				} else {
					logger.debug("Fab FE Executable is used");
					recipeExtractorUtil = new RecipeExtractorUtil("/opt/KLA90serv/bin/ExtractRecipe_14_0", irFile);
				}

				result = recipeExtractorUtil.extractRecipe(destFile);

				// Set the Extracted Recipe File if the extraction success
				if (result) {
					// On success tempFile becomes the extractor's output path. The caller's
					// version read and afterHandleRequest's delete then act on that file rather
					// than on destFile.
					tempFile = recipeExtractorUtil.getExtractedRecipeFile();
					logger.debug("Extracted recipe file:" + tempFile);
				}

			} else {
				logger.debug("Java Writer is used");
				// The Java path loads the whole IR and writes its recipe to destFile in the IR's
				// own version. The caller's version check then compares that version with the
				// client's.
				Inspection insp = SLXFileLoader.readFile(irFile, true, false, true);
				File rcpFile = new File(destFile);
				int version = insp.getIRVersion();

				dout = new DataOutputStream(new FileOutputStream(rcpFile));
				Recipe recipe = insp.getRecipe();
				recipe.writeRecipeToStream(dout, version);
				dout.close();
				logger.debug("Recipe extracted successfully to " + destFile);
				result = true;
			}

		} catch (Exception exp) {
			// Any exception from either path is logged and reported as false, which handleRequest
			// turns into an exception of its own.
			logger.error("Recipe Extraction Failed", exp);
			result = false;
		}

		return result;
	}

	/**
	 * File deletion of extracted recipe and downconverted files. It checks over
	 * null of each file and deletes the same. And release the local variables.
	 * 
	 */
	@Override
	public void afterHandleRequest() {
		if (tempFile != null) {
			File f = new File(tempFile);
			if (f.delete()) {
				logger.debug(tempFile + " Deleted Successfully");
			} else {
				logger.error("Failed to delete " + tempFile);
			}
			// Each field is cleared after the delete attempt, whether or not the delete succeeded,
			// so the next request starts without leftover paths.
			tempFile = null;
		}
		if (downConvertedRecipetempFile != null) {
			File f = new File(downConvertedRecipetempFile);
			if (f.delete()) {
				logger.debug(downConvertedRecipetempFile + " Deleted Successfully");
			} else {
				logger.error("Failed to delete " + downConvertedRecipetempFile);
			}
			downConvertedRecipetempFile = null;
		}

	}

}
