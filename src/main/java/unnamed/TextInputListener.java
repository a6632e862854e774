package unnamed;

/**
 * Takes the text a user entered.
 */
public interface TextInputListener {
    void onInput(String input);
}
