/*
 * Forwards each onError call to the inherited listener through CallbackDispatch, passing the code
 * mapped by ErrorCodes.toError and the connection's describe() text.
 */
package unnamed;

public class ErrorEventHandler extends DefaultWrapper {

    public ErrorEventHandler() {}

    @Override
    public void onError(int errorCode, CloudConnection cloudConnection) {
        CallbackDispatch.dispatch(listener, ErrorCodes.toError(errorCode), cloudConnection.describe());
    }

    public ErrorEventHandler(WrapperConfig config) {
        super(config);
    }
}
