/*
 * Answers a recipe list request by fetching recipes from the database helper and returning them in
 * a RecipeListResponse, with an empty error string on success.
 */
package com.seltetra.klara.fe6xxinterface.common.handler;

import com.seltetra.klara.fe6xxinterface.common.message.request.RecipeListRequest;
import com.seltetra.klara.fe6xxinterface.common.message.response.AbstractFeResponse;
import com.seltetra.klara.fe6xxinterface.common.message.response.RecipeListResponse;

import org.apache.commons.logging.LogFactory;

public class RecipeListHandler extends AbstractRequestHandler {
    public RecipeListHandler()
    {
        setLogger(LogFactory.getLog(RecipeListHandler.class));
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
        RecipeListResponse response = new RecipeListResponse();

        try{
            response.setRecipes(dbUtil.getRecipes((RecipeListRequest) getRequest()));
            getMarker().addMarkTime("Listing of Recipies");
            // A null list is logged as an error, but it is still returned with an empty error
            // string.
            if(response.getRecipes()!=null)
            {
                logger.debug("Size of recipelist: "+ response.getRecipes().size());
            }
            else
            {
                logger.error("Recipe list is null");
            }

            response.setErrorString("");
        }catch(Exception exp)
        {
            // On an exception the count is reset to 0, and the error text carries the exception
            // message.
            response.setResultCount(0);
            response.setErrorString("Error while retriving data: " + exp.getMessage());
            logger.error(exp, exp);
        }
        return response;
    }


}
