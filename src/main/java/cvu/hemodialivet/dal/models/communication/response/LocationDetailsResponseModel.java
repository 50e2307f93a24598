/*
 * Venue details: coordinates as doubles, country, city, street name and number, and the location's
 * name and details.
 */
package cvu.hemodialivet.dal.models.communication.response;

public class LocationDetailsResponseModel {
    public double longitude;

    public double latitude;

    public String country;

    public String city;

    public String streetName;

    public int streetNumber;

    public String locationName;

    public String locationDetails;
}
