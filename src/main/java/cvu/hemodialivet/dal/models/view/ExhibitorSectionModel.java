/*
 * A header plus the exhibitors listed under it.
 */
package cvu.hemodialivet.dal.models.view;

import cvu.hemodialivet.dal.models.communication.response.ExhibitorResponseModel;

import java.util.ArrayList;

public class ExhibitorSectionModel {
    public String sectionHeader;
    public ArrayList<ExhibitorResponseModel> exhibitorList;

    /**
     * Stores the list reference itself, so later changes to the caller's list show through this
     * section.
     */
    public ExhibitorSectionModel(String sectionHeader, ArrayList<ExhibitorResponseModel> exhibitorList) {
        this.sectionHeader = sectionHeader;
        this.exhibitorList = exhibitorList;
    }
}
