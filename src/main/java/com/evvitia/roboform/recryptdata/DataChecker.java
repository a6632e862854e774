/*
 * Wraps the RFlib native decrypter for collecting, converting and re-encrypting stored data, and
 * forwards status and progress events to one RecryptDataListener. The constructor registers the
 * instance with RecryptDataNativeCallback, and stop stops the decrypter and then unregisters it.
 * The native callback's events arrive through the short-named methods and are routed to the
 * on-prefixed handlers. collectData, reencryptData, convertToOneFile, passwordLost and addPassword
 * call initDecrypter first if it has not run, tracked by initialized. Every forward is dropped
 * while the listener is null or reports itself cancelled.
 */
package com.evvitia.roboform.recryptdata;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.RFlib;

import java.util.ArrayList;
import java.util.List;

public class DataChecker implements RecryptDataListener, unnamed.RecryptDataListener
{
	private RecryptDataListener listener;
	/**
	 * Null until setNewMasterPassword runs; then passed to the listener by the finishing and
	 * stopped handlers.
	 */
	private String masterPassword = null;
	/**
	 * Handed to RFlib.ReencryptData as is; false until setValidated is called.
	 */
	private boolean validated;
	private boolean initialized = false;
	
	
	public void setValidated (boolean validated)
	{
		this.validated = validated;
	}
	public DataChecker ()
	{
		// Registration happens in the constructor, so every checker receives native events until
		// stop is called.
		RecryptDataNativeCallback.addListener (this);
	}
	
	public void setListener (RecryptDataListener listener)
	{
		this.listener = listener;
	}
	
	
	/**
	 * Undoes the constructor's registration, stopping the native decrypter first.
	 */
	public void stop ()
	{
		stopDecrypter ();
		RecryptDataNativeCallback.removeListener (this);
	}
	

	/**
	 * Called by AsyncDataRecrypt off the UI thread; errinfo is what the task logs when false comes
	 * back.
	 */
	boolean reencryptData (SibErrorInfo error) {
		if (!initialized)
			initDecrypter();
		return RFlib.ReencryptData(validated, error);
	}
	
	/**
	 * A new list on each call, holding whatever RFlib.GetPasswordStat adds; it is empty if it adds
	 * nothing.
	 */
	public List<IPasswordToRecrypt> getPasswordsToRecrypt ()
	{
		ArrayList <IPasswordToRecrypt> passwords = new ArrayList <IPasswordToRecrypt> ();
		RFlib.GetPasswordStat (passwords);
		return passwords;
	}
	
	/**
	 * Setting initialized makes the lazy checks skip later inits; calling this method directly
	 * always runs DecrypterDataInit again.
	 */
	public void initDecrypter () {
		RFlib.DecrypterDataInit ();
		initialized = true;
	}
	
	public void clearListener ()
	{
		listener = null;
	}
	
	public boolean skipAdditionalPassword ()
	{
		boolean result = RFlib.SkipRequestAdditionalPassword ();
		return result;
	}
	
	public boolean stopDecrypter ()
	{
		boolean result = RFlib.DecrypterDataStop ();
		return result;
	}

	@Override
	public void onCollectingFinished () {
		if (listener != null && !listener.isCancelled ())
				listener.onCollectingFinished ();
	}

	

	@Override
	public void onPasswordRequired (String password)
	{
		if (listener != null && !listener.isCancelled ())
			listener.onPasswordRequired (password);
	}

	@Override
	public void onProgress (int progress)
	{
		if (listener != null && !listener.isCancelled ())
			listener.onProgress (progress);
	}


	@Override
	public void onDecrypting (String item)
	{
		if (listener != null && !listener.isCancelled ())
			listener.onDecrypting (item);
	}

	// The listener is handed the new master password set through setNewMasterPassword
	@Override
	public void onReencryptingFinished ()
	{
		if (listener != null && !listener.isCancelled ())
		{
			listener.onReencryptingFailed (masterPassword);
		}
	}
	
	@Override
	public void onDecryptingFailed (String item)
	{
		// Not forwarded: any call to this handler on a DataChecker throws.
		throw new UnsupportedOperationException ("Data checker not supported this method");
	}

	@Override
	public void onDecryptingStopped ()
	{
		if (listener != null && !listener.isCancelled ())
		{
			listener.onDecryptingFailed (masterPassword);
		}
	}
	
	@Override
	public void onReencryptingFailed (String item)
	{
		// Not forwarded: any call to this handler on a DataChecker throws.
		throw new UnsupportedOperationException ("Data checker not supported this method");
	}

	// The native callback's events (RecryptDataNativeCallback fans them out under these names)
	// go to the handlers above.
	@Override
	public void collectingFinished ()
	{
		onCollectingFinished ();
	}

	@Override
	public void passwordRequired (String path)
	{
		onPasswordRequired (path);
	}

	@Override
	public void progress (int percentage)
	{
		onProgress (percentage);
	}

	@Override
	public void reencryptingFinished ()
	{
		onReencryptingFinished ();
	}

	// The listener has no converting events: AsyncDataConvert reports the end of
	// convertToOneFile from its result.
	@Override
	public void convertingAccountFinished (String accountName)
	{
	}

	@Override
	public void convertingDataFinished ()
	{
	}

	@Override
	public boolean isCancelled ()
	{
		// Without a listener the checker reports not cancelled.
		if (listener != null)
			return listener.isCancelled ();
		return false;
	}
	

	
	

	/**
	 * Called by RecryptDataActivityModule right after it builds the checker.
	 */
	public boolean createDecrypter ()
	{
		return RFlib.CreateDecrypter ();
	}
	
	
	
	/**
	 * Called by AsyncDataCollect off the UI thread; errinfo is what the task logs when false comes
	 * back.
	 */
	boolean collectData (SibErrorInfo errinfo)
	{
		if (!initialized)
			initDecrypter ();
		return RFlib.CollectData (errinfo);
	}

	public boolean passwordLost (String password)
	{
		if (!initialized)
			initDecrypter ();
		return RFlib.PasswordLost (password);
	}
	
	public boolean setNewMasterPassword (String password)
	{
		// Stored before the native call, so masterPassword keeps this value even if RFlib returns
		// false.
		masterPassword = password;
		return RFlib.SetNewMasterPassword (password);
	}
	
	public boolean addPassword (String password)
	{
		if (!initialized)
			initDecrypter ();
		return RFlib.AddPasswordToDecrypter (password);
	}
	
	/**
	 * Called by AsyncDataConvert off the UI thread; errinfo is what the task logs when false comes
	 * back.
	 */
	boolean convertToOneFile (SibErrorInfo errinfo)
	{
		if (!initialized)
			initDecrypter ();
		return RFlib.ConvertToOneFile (errinfo);
	}
	
	/**
	 * A new list on each call, filled by RFlib.GetNonDecryptedDataItems.
	 */
	public List <String> getNonDecryptedItems ()
	{
		ArrayList <String> items = new ArrayList <String> ();
		RFlib.GetNonDecryptedDataItems (items);
		return items;
	}
	
}
