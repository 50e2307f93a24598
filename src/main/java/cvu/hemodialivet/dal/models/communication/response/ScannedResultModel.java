/*
 * Scanned exhibitor and event ids, held here as strings rather than integers.
 */
package cvu.hemodialivet.dal.models.communication.response;

public class ScannedResultModel {

    public String exhibitorId;

    public String eventId;
}
