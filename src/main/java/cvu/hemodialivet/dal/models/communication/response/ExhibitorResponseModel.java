/*
 * One exhibitor: id, name, image and QR code paths, category, and whether it is scanned.
 */
package cvu.hemodialivet.dal.models.communication.response;

public class ExhibitorResponseModel {

    public int exhibitorId;

    public String exhibitorName;

    public String imagePath;

    public String category;

    public String qrCodePath;

    public boolean isScanned;

}
