/*
 * Supplies protobuf MessageInfo for datastore GeneratedMessageLite classes, with behaviour chosen
 * by a type code. The shared instance uses type 0, the only type that supports any class.
 * isSupported checks that a class is a subclass of GeneratedMessageLite. getProvider asks that
 * class's default instance to build its message info.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.GeneratedMessageLite$MethodToInvoke;

public final class GeneratedMessageInfoFactory implements ClassProvider {
    public static final GeneratedMessageInfoFactory instance = new GeneratedMessageInfoFactory(0);
    /**
     * With 0, GeneratedMessageLite subclasses are handled. Any other value reports every class as
     * unsupported and makes getProvider throw.
     */
    public final int type;

    @Override
    public final boolean isSupported(Class cls) {
        switch (this.type) {
            case 0:
                return androidx.datastore.preferences.protobuf.GeneratedMessageLite.class.isAssignableFrom(cls);
            default:
                return false;
        }
    }

    @Override
    public final MessageInfo getProvider(Class cls) {
        switch (this.type) {
            case 0: {
                boolean assignableFrom = androidx.datastore.preferences.protobuf.GeneratedMessageLite.class.isAssignableFrom(cls);
                MessageInfo messageInfo = null;
                if (assignableFrom) {
                    try {
                        // Gets the class's default instance and calls its BUILD_MESSAGE_INFO
                        // dynamic method, then casts the result to MessageInfo.
                        messageInfo = (MessageInfo) androidx.datastore.preferences.protobuf.GeneratedMessageLite.getDefaultInstance(cls.asSubclass(androidx.datastore.preferences.protobuf.GeneratedMessageLite.class)).dynamicMethod(GeneratedMessageLite$MethodToInvoke.BUILD_MESSAGE_INFO);
                    } catch (Exception e) {
                        // The failure goes to ErrorHelper, and if that call returns, this method
                        // returns null.
                        ErrorHelper.reportFailure("Unable to get message info for ".concat(cls.getName()), e);
                    }
                } else {
                    // A class that is not a GeneratedMessageLite subclass is reported, and null
                    // follows if the report returns.
                    ArgumentHelper.reportUnsupported("Unsupported message type: ".concat(cls.getName()));
                }
                // This is null unless the lookup succeeded.
                return messageInfo;
            }
            default:
                throw new IllegalStateException("This should never be called.");
        }
    }

    public GeneratedMessageInfoFactory(int i) {
        this.type = i;
    }
}
