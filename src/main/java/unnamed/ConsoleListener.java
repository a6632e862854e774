/*
 * Callback interface that receives console messages one at a time and clear events.
 */
package unnamed;

public interface ConsoleListener {

	void onConsoleMessage(ConsoleMessage message);

	void onConsoleClear();
}
