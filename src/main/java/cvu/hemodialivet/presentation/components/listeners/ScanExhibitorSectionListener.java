/*
 * Callback interface that passes a whole ExhibitorResponseModel, rather than a position, to
 * scanSelectedChild.
 */
package cvu.hemodialivet.presentation.components.listeners;

import cvu.hemodialivet.dal.models.communication.response.ExhibitorResponseModel;

public interface ScanExhibitorSectionListener {
    void scanSelectedChild(ExhibitorResponseModel exhibitor);

}
