/*
 * Maps a row of the recipe retrieval query into a RecipeDescriptor, then checks its stored path on
 * the local file system.
 */
package com.seltetra.klara.fe6xxinterface.jdbc;

import com.seltetra.klara.fe6xxinterface.common.dataclasses.RecipeDescriptor;

import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class RecipeDescriptorRowMapper implements RowMapper {
    public Object mapRow(ResultSet resultSet, int i) throws SQLException {
        RecipeDescriptor recipe = new RecipeDescriptor();

        recipe.setKt9xFilePath(resultSet.getString("STORAGE_PATH"));
        recipe.setRecipeName(resultSet.getString("NAME"));
        recipe.setVersion(resultSet.getInt("VERSION"));
        recipe.setFmId(resultSet.getInt("FM_ID"));

        // File.length gives 0 for an absent file; a null STORAGE_PATH makes this constructor
        // throw.
        File recipeFile = new File(recipe.getKt9xFilePath());
        recipe.setExisting(recipeFile.exists());
        recipe.setFileSize(recipeFile.length());

        return recipe;
    }
}
