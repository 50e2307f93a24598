/*
 * A header plus the sponsors listed under it.
 */
package cvu.hemodialivet.dal.models.view;

import cvu.hemodialivet.dal.models.communication.response.SponsorResponseModel;

import java.util.ArrayList;

public class SponsorSectionModel {
    public String sectionHeader;
    public ArrayList<SponsorResponseModel> sponsorsList;

    /**
     * Stores the list reference itself, so later changes to the caller's list show through this
     * section.
     */
    public SponsorSectionModel(String sectionHeader, ArrayList<SponsorResponseModel> sponsorsList) {
        this.sectionHeader = sectionHeader;
        this.sponsorsList = sponsorsList;
    }
}
