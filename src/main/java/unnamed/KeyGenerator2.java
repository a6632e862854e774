package unnamed;

import java.security.GeneralSecurityException;

public interface KeyGenerator2 {
    ValueHolder5 createKeyFromFormat(KeyFormatSpec keyFormatSpec) throws GeneralSecurityException;
}
