/*
 * Callback interface whose implementer receives an int position in viewSpeaker.
 */
package cvu.hemodialivet.presentation.components.listeners;

public interface ViewSpeakerInterface {
    void viewSpeaker(int position);
}
