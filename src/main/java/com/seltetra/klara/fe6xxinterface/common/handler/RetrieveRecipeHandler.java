/*
 * Answers a request for a stored recipe file. After a database lookup it sends either the stored
 * file or a copy converted by an external recipe writer. The copy is converted to the format the
 * client explicitly asked for, or else down to the highest version the client supports. A
 * converted file's path is kept in tempFile so that afterHandleRequest can delete it and clear the
 * field. The reply starts with size 0, and an unsupported format, a failed conversion or an
 * exception leaves it that way.
 */
package com.seltetra.klara.fe6xxinterface.common.handler;

import com.seltetra.klara.common.objlayercommon.Version;
import com.seltetra.klara.fe6xxinterface.common.dataclasses.RecipeDescriptor;
import com.seltetra.klara.fe6xxinterface.common.message.request.RetrieveRecipeRequest;
import com.seltetra.klara.fe6xxinterface.common.message.response.AbstractFeResponse;
import com.seltetra.klara.fe6xxinterface.common.message.response.RetrieveRecipeResponse;
import com.seltetra.klara.fe6xxinterface.common.util.DownconversionUtil;

import java.io.File;

import org.apache.commons.logging.LogFactory;

public class RetrieveRecipeHandler extends AbstractRequestHandler {


	/**
	 * Converted file made for the current request; null when the stored file is sent unchanged.
	 */
	private String tempFile=null;

	public RetrieveRecipeHandler() {
		setLogger(LogFactory.getLog(RetrieveRecipeHandler.class));
	}



	@Override
	public void afterHandleRequest() {
		if(tempFile!=null)
		{
		File f=new File(tempFile);
		if(f.delete())
		{
			logger.debug(tempFile + " Deleted Successfully");
		}
		else
		{
			logger.error("Failed to delete "+tempFile);
		}
		tempFile=null;
		}
	
	}

	@Override
	public void beforeHandleRequest() {

	}

	@Override
	public AbstractFeResponse handleRequest() {
		RetrieveRecipeResponse response = new RetrieveRecipeResponse();
		RetrieveRecipeRequest request = (RetrieveRecipeRequest) getRequest();
		try {
			RecipeDescriptor rcp = dbUtil.getRecipe(request);
			getMarker().addMarkTime("Reading  Recipe from Database in");
			response.setFileSize(0);
			if (rcp != null && rcp.isExisting()) {

				int desiredFormat = request.getDesiredFormat();
				logger.debug("desired format recipe:" + desiredFormat);
				// A positive desired format that differs from the stored version forces a
				// conversion. A value of 0 or below means no preference, and the client's
				// supported version decides instead.
				if (desiredFormat > 0 && desiredFormat != rcp.getVersion()) {
					// Only format numbers that Version can name are converted; any other number is
					// logged and the reply keeps size 0.
					if (new Version().getName((short) desiredFormat) != null) {

						logger.debug("Downconverting the recipe");
						// The recipe name serves as a relative output path, resolved against the
						// process's working directory.
						tempFile = rcp.getRecipeName();
						boolean status = convertToVersion(rcp
								.getKt9xFilePath(), tempFile,
								desiredFormat);
						if(status)
						{
							// The relative name resolves to the same absolute path that
							// convertToVersion gave the writer. On a failed conversion this block
							// is skipped and the reply keeps size 0.
							File rcpFile=new File(tempFile);
						
							response.setFileSize(rcpFile.length());
							response.setKt9xFileName(rcpFile.getAbsolutePath());
						}

					} else {
						logger.error("Conversion failed", new Exception(
								"Un supported version: " + desiredFormat));
					}
				} else {
					int currVersion = dbUtil.getVersion(rcp.getFmId());
					logger.debug("Current version is :" + currVersion);
					// The stored file is sent as is when the client supports its version or a
					// newer one.
					if (getRequest().getSupportedProtocolVersionInfo()
							.getIRFormatVersion() >= currVersion) {
						response.setFileSize(rcp.getFileSize());
						response.setKt9xFileName(rcp.getKt9xFilePath());
					} else {
						logger.debug("Downconverting the recipe "
								+ rcp.getKt9xFilePath());
						tempFile = rcp.getRecipeName();
						DownconversionUtil downconversionUtil = new DownconversionUtil(
								"/opt/KLA90serv/bin/WriteRecipe",
								rcp.getKt9xFilePath(), tempFile);
						boolean status = downconversionUtil
						.downconverToversion(getRequest()
								.getSupportedProtocolVersionInfo()
								.getIRFormatVersion());
						if (!status) {
							throw new Exception(
							"Not able to downconvert the recipe  from "
							+ currVersion
							+ "To "
							+ getRequest()
							.getSupportedProtocolVersionInfo()
							.getIRFormatVersion());
						}
						// The writer's reported output path replaces the requested name, so both
						// the reply and the cleanup use the real file.
						tempFile = downconversionUtil
						.getDownconvertedFileName();
						response.setFileSize(new File(tempFile).length());
						response.setKt9xFileName(tempFile);
						logger.debug("Completed handle request");
						
					}
				}
			}else
			{
				response.setFileSize(0);
			}
		} catch (Exception e) {
			logger.error("Error while Processing request", e);
		}

		return response;
	}


	/**
	 * Converts sourceFile to targetVersion with the external recipe writer, writing to the
	 * absolute form of destFile. Any exception is logged and returned as false, so the caller sees
	 * only success or failure.
	 */
	protected boolean convertToVersion(String sourceFile, String destFile,
			int targetVersion) {

		boolean isSuccess = false;
		try {
			logger.debug("Converting Recipe to Version :" + targetVersion);

			DownconversionUtil downconversionUtil = new DownconversionUtil(
					"/opt/KLA90serv/bin/WriteRecipe", sourceFile,
					new File(destFile).getAbsolutePath());

			isSuccess = downconversionUtil.downconverToversion(targetVersion);
		} catch (Exception exp) {
			logger.error("Recipe Conversion failed", exp);
		}
		return isSuccess;
	}

}
