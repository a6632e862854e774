/*
 * Events a DataChecker forwards from native decrypting, re-encrypting and progress; isCancelled
 * lets the receiver stop further forwarding.
 */
package com.evvitia.roboform.recryptdata;

public interface RecryptDataListener {
	public void onCollectingFinished ();
	public void onDecrypting (String item);
	public void onDecryptingFailed (String item);
	public void onDecryptingStopped ();
	public void onPasswordRequired (String keyId);
	public void onProgress (int percentage);
	public void onReencryptingFinished ();
	public void onReencryptingFailed (String item);
	public boolean isCancelled ();
}
