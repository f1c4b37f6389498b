package com.belredex.allysian.data.api.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The category tree and distance choices of the locations filter. Selection is kept on the
 * categories themselves; the object travels between screens as a Serializable.
 */
public class LocationsFilter implements Serializable {
    public ArrayList<Category> categories;
    public List<Integer> radius;

    public ArrayList<Integer> getCategoriesSelectedIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        collectSelected(categories, ids);
        return ids;
    }

    public void setSelectedCategories(ArrayList<Integer> ids) {
        select(categories, ids);
    }

    public void clearCategorySelection() {
        select(categories, null);
    }

    private static void collectSelected(List<Category> list, List<Integer> ids) {
        if (list == null) return;
        for (Category category : list) {
            if (category.isSelected) ids.add(category.id);
            collectSelected(category.children, ids);
        }
    }

    private static void select(List<Category> list, List<Integer> ids) {
        if (list == null) return;
        for (Category category : list) {
            category.isSelected = ids != null && ids.contains(category.id);
            select(category.children, ids);
        }
    }

    public static class Category implements Serializable {
        public int id;
        public String name;
        public boolean isSelected;
        public ArrayList<Category> children;
    }
}
