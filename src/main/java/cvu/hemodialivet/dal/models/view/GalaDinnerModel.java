/*
 * Media item with description, url, path, id and an isImage flag.
 */
package cvu.hemodialivet.dal.models.view;

public class GalaDinnerModel {
    public String id;
    public String description;
    public String url;
    public String path;
    public Boolean isImage;

    /**
     * Sets only description and url; id, path and isImage stay null.
     */
    public GalaDinnerModel(String description, String url) {
        this.description = description;
        this.url = url;
    }
}
