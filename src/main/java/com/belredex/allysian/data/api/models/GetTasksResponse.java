/*
 * Task response that looks up categories by description or by id. The four named getters return
 * the points of the matching category's completions, or -1 when no category has that description.
 */
package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.entities.Category;

import java.util.List;

public class GetTasksResponse extends BaseResponse {

    public int status;
    public List<Category> categories;

    public int getNutrition() {
        Category category = getCategory("Nutrition");
        // getCategory never returns null: a miss returns new Category(-1), and an id of -1 makes
        // every getter return -1. categories must be non-null, and a found category needs non-null
        // completions.
        return category.id != -1 ? category.completions.points : -1;
    }

    public int getDaily() {
        Category category = getCategory("Daily");
        return category.id != -1 ? category.completions.points : -1;
    }

    public int getWeekly() {
        Category category = getCategory("Weekly");
        return category.id != -1 ? category.completions.points : -1;
    }

    public int getMonthly() {
        Category category = getCategory("Monthly");
        return category.id != -1 ? category.completions.points : -1;
    }

    private Category getCategory(String categoryName) {
        // The first match wins, compared without regard to case, so "daily" finds Daily.
        // Categories with a null description are skipped.
        for (Category category : categories) {
            if (category.description != null) {
                if (category.description.equalsIgnoreCase(categoryName)) {
                    return category;
                }
            }
        }

        return new Category(-1);
    }

    /**
     * Unlike getCategory, this returns null when no id matches.
     */
    public Category getCategoryById(int id) {
        for (Category category : categories) {
            if (category.id == id)
                return category;
        }

        return null;
    }

}
