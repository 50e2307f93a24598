/*
 * Request body naming a scanned exhibitor and its event by integer id.
 */
package cvu.hemodialivet.dal.models.communication.request;

public class ScanRequestModel {
    public int exhibitorId;
    public int eventId;

}
