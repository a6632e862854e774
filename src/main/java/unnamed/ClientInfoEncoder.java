package unnamed;

import com.google.android.datatransport.cct.internal.ClientInfo$ClientType;

import java.io.IOException;

/** Encoder for client info. */
public final class ClientInfoEncoder implements Acceptor {
  public static final ClientInfoEncoder INSTANCE = new ClientInfoEncoder();

  public static final FieldKey clientTypeKey = FieldKey.of("clientType");

  public static final FieldKey androidClientInfoKey = FieldKey.of("androidClientInfo");

  @Override
  public final void accept(Object obj, Object encoderObj) throws IOException {
    ClientInfoData clientInfo = (ClientInfoData) obj;
    FieldValueWriter encoder = (FieldValueWriter) encoderObj;
    ClientInfo$ClientType clientType = ClientInfo$ClientType.ANDROID_FIREBASE;
    encoder.add(clientTypeKey, clientType);
    AndroidInfoValue androidClientInfo = ((ClientInfoValue) clientInfo).androidClientInfo;
    encoder.add(androidClientInfoKey, androidClientInfo);
  }
}
