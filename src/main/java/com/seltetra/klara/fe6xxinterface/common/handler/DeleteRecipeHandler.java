/*
 * Handles a delete-recipe request. It looks up the recipe's fm id by recipe name and short host
 * name, copies the stored recipe file into a backup directory, then deletes the recipe through
 * DeleteRecipeFile. The outcome goes into a DeleteRecipeResponse. Before the external cp command
 * runs, the backup target is checked to stay inside the backup directory. The not-found,
 * invalid-name and failed-delete cases set the status to false with a description. Other
 * exceptions are only logged.
 */
package com.seltetra.klara.fe6xxinterface.common.handler;

import com.seltetra.klara.common.ktutil.StreamGobbler;
import com.seltetra.klara.fe6xxinterface.common.message.request.DeleteRecipeRequest;
import com.seltetra.klara.fe6xxinterface.common.message.response.AbstractFeResponse;
import com.seltetra.klara.fe6xxinterface.common.message.response.DeleteRecipeResponse;
import com.seltetra.klara.fe6xxinterface.common.util.DeleteRecipeFile;

import java.io.File;
import java.io.IOException;

import org.apache.commons.logging.LogFactory;

public class DeleteRecipeHandler extends AbstractRequestHandler{
    private DeleteRecipeFile deleteFile = new DeleteRecipeFile();
    public  DeleteRecipeHandler() {
        setLogger(LogFactory.getLog(DeleteRecipeHandler.class));
    }

    public void afterHandleRequest()
    {
        return;
    }
    public void beforeHandleRequest()
    {
        return;
    }

    public AbstractFeResponse handleRequest() {
        DeleteRecipeResponse response = new DeleteRecipeResponse();
        DeleteRecipeRequest request = (DeleteRecipeRequest) getRequest();
        int fmId = -1;
        int status = -1;
        String recipeName = null;
        String hostName = null;
        String recipeStorePath = null;
        try {
            recipeName = request.getRecipeNameForQuery();
            hostName = getMarker().getHostName();
            // Only the part of the host name before the first dot is used, so "a.b.c" becomes "a".
            String[] hostNameArray = hostName.split("\\.");
            // A value of -1 means no recipe with this name exists for that system.
            fmId = dbUtil.getfmIdForRecipe(recipeName, hostNameArray[0]);
            getMarker().addMarkTime("Reading  Recipe from Database in");
            if (fmId == -1) {
                response.setErrorDescription("RecipeName : " + recipeName + " with SystemName : " + hostNameArray[0] + " not found");
                response.setStatus(false);
            } else {
                recipeStorePath = dbUtil.getRecipeStorePathForfmId(fmId);

                // back up the recipe file before deleting it
                String osName = System.getProperty("os.name");
                // An os.name of "SunOS" selects the first backup root; every other OS uses the
                // second.
                boolean isSolaris = osName.equals("SunOS");
                String delRcpBackupDir = isSolaris ? "/kla/logs/deleterecipe/" : "/klaL/logs/deleterecipe/";
                if (recipeStorePath != null) {
		    File file = new File( delRcpBackupDir);
		    if(!file.exists())
			    file.mkdirs();
		    File target = new File(file, recipeName + ".rcp");
		    // Rejects recipe names that resolve outside the backup directory, such as one
		    // containing "../". The handler returns before anything is copied or deleted.
		    if (!isInsideDirectory(file, target)) {
			    response.setErrorDescription("RecipeName : " + recipeName + " is not a valid recipe name");
			    response.setStatus(false);
			    return response;
		    }
	            // copy only logs its failures, so deletion goes ahead even if the backup did not
	            // succeed.
	            copy(recipeStorePath, target.getPath());
                }
                getMarker().addMarkTime("Deleting  Recipe from Database in");
                status = deleteFile.delete(fmId);

                // A status of 0 counts as success; any other value is reported as a failed delete.
                if (status == 0) {
                    response.setErrorDescription(" ");
                    response.setStatus(true);
                } else {
                    response.setErrorDescription("RecipeName : " + recipeName + " with SystemName : " + hostNameArray[0] + " is found. But delete operation failed.");
                    response.setStatus(false);
                }
            }

        } catch (Exception e) {

            // The exception is only logged, and the response keeps whatever status and description
            // were set before the failure.
            logger.error("Error while Processing request", e);
        }
        return response;
    }

    /**
     * Compares canonical paths, so ".." and symbolic links are resolved first. Adding the
     * separator to the base stops a sibling such as /logs/deleterecipe2/x from matching the prefix
     * /logs/deleterecipe.
     */
    private boolean isInsideDirectory(File dir, File target) throws IOException {
        String base = dir.getCanonicalPath();
        String path = target.getCanonicalPath();
        return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * Runs cp -f as a separate process, passing the arguments as an array rather than one command
     * string. Both of the process's output streams go to StreamGobbler instances that are started
     * before waitFor. A non-zero exit code or an exception is logged and not passed to the caller.
     */
    private void copy(String source, String target) {
        Runtime runtime = null;
        Process proc = null;
        StreamGobbler errorGobbler = null;
        StreamGobbler outputGobbler = null;

        try {
            runtime = Runtime.getRuntime();

            // generate command
            String[] cmd = {"cp", "-f", source, target} ;

            proc = runtime.exec(cmd);
            errorGobbler = new StreamGobbler(proc.getErrorStream());
            outputGobbler = new StreamGobbler(proc.getInputStream());

            errorGobbler.start();
            outputGobbler.start();

            int exitCode = proc.waitFor();
            if (exitCode != 0) {
                logger.error("Error in copying the file: " + source + ", exit code " + exitCode);
            }
        } catch (Exception e) {
            logger.error("Error in copying the file: " + source, e);
        }

    } // end of method
}
