/*
 * Exhibitors and sponsors grouped under two category strings, category and exhibitorCategory.
 */
package cvu.hemodialivet.dal.models.communication.response;

import java.util.ArrayList;

public class GroupedExhibitorsResponseModel {

    public String category;

    public String exhibitorCategory;

    public ArrayList<ExhibitorResponseModel> exhibitors;

    public ArrayList<SponsorResponseModel> sponsors;
}
