/*
 * Callback interface with two int-position events, one for delete and one for photo clicks.
 */
package cvu.hemodialivet.presentation.components.listeners;

public interface PhotosAdapterClickListener {
    void onDeleteClick(int position);
    void onPhotoClick(int position);
}
