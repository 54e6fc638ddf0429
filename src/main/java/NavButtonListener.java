/**
 * Receives the action command string of a clicked navigation button.
 */
public interface NavButtonListener {
    void buttonClicked(String command);
}
