/*
 * Callback interface whose implementer receives an int position in scanExhibitor.
 */
package cvu.hemodialivet.presentation.components.listeners;

public interface ScanExhibitorClickListener {
    void scanExhibitor(int position);
}
