/*
 * Holds a category's id, name and icon; resourceId keeps the Drawable itself, and no field can be
 * reassigned after construction.
 */
package cvu.hemodialivet.dal.models.view;

import android.graphics.drawable.Drawable;

public class CategoryModel {
    private int id;
    private String name;
    private Drawable resourceId;

    public CategoryModel(int id, String name, Drawable resourceId) {
        this.id = id;
        this.name = name;
        this.resourceId = resourceId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Drawable getResourceId() {
        return resourceId;
    }
}
