/*
 * Callback interface whose implementer receives an int position in displayImage.
 */
package cvu.hemodialivet.presentation.components.listeners;

public interface OpenSelectedImage {
    void displayImage(int position);
}
