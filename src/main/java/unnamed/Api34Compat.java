/*
 * Static bridges to newer Android platform methods for text, activity options, device contexts,
 * velocity tracking and accessibility, plus converters between the framework's credential-provider
 * types and the app's credential models. Readers pull a request, response or exception out of an
 * Intent or Bundle under a fixed extra key and return null when it is absent. Otherwise they hand
 * the framework object to a mapper or converter. Writers wrap app models back into framework
 * objects under the keys the readers use. Both request readers also run the biometric-result
 * parser over the Intent's extras, and no state is kept.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.SigningInfo;
import android.credentials.CreateCredentialResponse;
import android.credentials.Credential;
import android.credentials.GetCredentialResponse;
import android.graphics.Rect;
import android.os.Bundle;
import android.service.credentials.BeginGetCredentialRequest;
import android.service.credentials.CreateCredentialRequest;
import android.service.credentials.GetCredentialRequest;
import android.util.Log;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.GetCredentialException;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public abstract class Api34Compat {
	
	/**
	 * unit is a TypedValue complex unit such as sp or px, and lineHeight is read in that unit.
	 */
	public static void setTextLineHeight(TextView textView, int unit, float lineHeight) {
		textView.setLineHeight(unit, lineHeight);
	}
	
	public static void disableShareIdentity(ActivityOptions activityOptions) {
		// Turns off sharing of the caller's identity with the activity started through these
		// options.
		activityOptions.setShareIdentityEnabled(false);
	}
	
	public static Context createDeviceContext(Context context, int deviceId) {
		return context.createDeviceContext(deviceId);
	}
	
	/**
	 * The framework exception arrives as a Serializable extra; only its type and message cross
	 * into the Jetpack exception built by CredentialExceptionMapper.
	 */
	public static CreateCredentialException getCreateCredentialException(Intent intent) {
		android.credentials.CreateCredentialException createCredentialException = intent.getSerializableExtra("android.service.credentials.extra.CREATE_CREDENTIAL_EXCEPTION", android.credentials.CreateCredentialException.class);
		if (createCredentialException == null) {
			return null;
		}
		String type = createCredentialException.getType();
		// getClass() serves as a null check: a missing type throws NullPointerException here
		// instead of reaching the mapper. The same idiom guards the other getClass() calls in this
		// class.
		type.getClass();
		return CredentialExceptionMapper.toCreateCredentialException(createCredentialException.getMessage(), type);
	}
	
	/**
	 * Only the response's data Bundle is read; the origin argument goes straight to the mapper and
	 * is never looked up in the Intent.
	 */
	public static CredentialOption2 getCreateCredentialResponse(Intent intent, String origin) {
		CreateCredentialResponse createCredentialResponse = intent.getParcelableExtra("android.service.credentials.extra.CREATE_CREDENTIAL_RESPONSE", CreateCredentialResponse.class);
		if (createCredentialResponse == null) {
			return null;
		}
		Bundle data = createCredentialResponse.getData();
		data.getClass();
		return CreateCredentialResponseMapper.fromBundle(data, origin);
	}
	
	public static GetCredentialException getGetCredentialException(Intent intent) {
		android.credentials.GetCredentialException getCredentialException = intent.getSerializableExtra("android.service.credentials.extra.GET_CREDENTIAL_EXCEPTION", android.credentials.GetCredentialException.class);
		if (getCredentialException == null) {
			return null;
		}
		String type = getCredentialException.getType();
		type.getClass();
		return CredentialExceptionMapper.toGetCredentialException(getCredentialException.getMessage(), type);
	}
	
	/**
	 * Credential, type and data must all be present or a NullPointerException follows; null is
	 * returned only when the response extra itself is missing.
	 */
	public static GetCredentialResponseData getGetCredentialResponse(Intent intent) {
		GetCredentialResponse getCredentialResponse = intent.getParcelableExtra("android.service.credentials.extra.GET_CREDENTIAL_RESPONSE", GetCredentialResponse.class);
		if (getCredentialResponse == null) {
			return null;
		}
		Credential credential = getCredentialResponse.getCredential();
		credential.getClass();
		String type = credential.getType();
		type.getClass();
		Bundle data = credential.getData();
		data.getClass();
		KeyedBundle credentialData = CredentialMapper.fromBundle(data, type);
		return new GetCredentialResponseData(credentialData);
	}
	
	/**
	 * Reads from a Bundle under the Jetpack key, whereas getBeginCredentialRequest reads an Intent
	 * extra under the framework key; both feed BeginGetConverter.
	 */
	public static final BeginCredentialRequestData getBeginGetCredentialRequestFromBundle(Bundle bundle) {
		BeginGetCredentialRequest beginGetCredentialRequest = bundle.getParcelable("androidx.credentials.provider.BeginGetCredentialRequest", BeginGetCredentialRequest.class);
		if (beginGetCredentialRequest == null) {
			return null;
		}
		return BeginGetConverter.convert(beginGetCredentialRequest);
	}
	
	public static AccessibilityNodeInfo.AccessibilityAction getScrollInDirectionAction() {
		return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
	}
	
	public static float getVelocityForAxis(VelocityTracker velocityTracker, int axis) {
		return velocityTracker.getAxisVelocity(axis);
	}
	
	public static void getBoundsInWindow(AccessibilityNodeInfo accessibilityNodeInfo, Rect rect) {
		accessibilityNodeInfo.getBoundsInWindow(rect);
	}
	
	public static CharSequence getContainerTitle(AccessibilityNodeInfo accessibilityNodeInfo) {
		return accessibilityNodeInfo.getContainerTitle();
	}
	
	public static int getContextDeviceId(Context context) {
		return context.getDeviceId();
	}
	
	/**
	 * Returns the same value as getContextDeviceId.
	 */
	public static int getContextDeviceIdValue(Context context) {
		return context.getDeviceId();
	}
	
	/**
	 * Fling limits are looked up per input device, motion axis and input source rather than as one
	 * global value; the minimum variant below takes the same arguments.
	 */
	public static int getScaledMaximumFlingVelocity(ViewConfiguration configuration, int inputDeviceId, int axis, int source) {
		return configuration.getScaledMaximumFlingVelocity(inputDeviceId, axis, source);
	}
	
	public static int getScaledMinimumFlingVelocity(ViewConfiguration configuration, int inputDeviceId, int axis, int source) {
		return configuration.getScaledMinimumFlingVelocity(inputDeviceId, axis, source);
	}
	
	public static boolean isAccessibilityDataSensitive(AccessibilityNodeInfo accessibilityNodeInfo) {
		return accessibilityNodeInfo.isAccessibilityDataSensitive();
	}
	
	public static boolean isRequestFromAccessibilityTool(AccessibilityManager manager) {
		return manager.isRequestFromAccessibilityTool();
	}
	
	/**
	 * The Intent is null-checked first, so a null Intent throws NullPointerException before any
	 * extra is read.
	 */
	public static BeginCredentialRequestData getBeginCredentialRequest(Intent intent) {
		intent.getClass();
		BeginGetCredentialRequest beginGetCredentialRequest = intent.getParcelableExtra("android.service.credentials.extra.BEGIN_GET_CREDENTIAL_REQUEST", BeginGetCredentialRequest.class);
		if (beginGetCredentialRequest == null) {
			return null;
		}
		return BeginGetConverter.convert(beginGetCredentialRequest);
	}
	
	/**
	 * A result key takes precedence: when both the result and error-code keys are present, only
	 * the result is returned, in the pair's first slot. Otherwise the error code and optional
	 * message fill the second slot, and the message is null when its key is absent. No extras, or
	 * neither key, gives null. Example: extras {resultKey: 2, errorCodeKey: 7} yield
	 * (IntValueKey(2), null).
	 */
	public static PairKey parseBiometricAuthResult(Intent intent, String resultKey, String errorCodeKey, String errorMessageKey) {
		if (intent.getExtras() != null) {
			Bundle extras = intent.getExtras();
			extras.getClass();
			if (extras.containsKey(resultKey)) {
				Bundle extras2 = intent.getExtras();
				extras2.getClass();
				int result = extras2.getInt(resultKey);
				return new PairKey(new IntValueKey(result), null);
			}
			Bundle extras3 = intent.getExtras();
			extras3.getClass();
			if (extras3.containsKey(errorCodeKey)) {
				Bundle extras4 = intent.getExtras();
				extras4.getClass();
				int errorCode = extras4.getInt(errorCodeKey);
				Bundle extras5 = intent.getExtras();
				return new PairKey(null, new BiometricAuthError(errorCode, extras5 != null ? extras5.getCharSequence(errorMessageKey) : null));
			}
		}
		return null;
	}
	
	/**
	 * Returns null early unless the unprefixed result or error-code key exists, then delegates to
	 * parseBiometricAuthResult with the unprefixed key names.
	 */
	public static PairKey parseBiometricAuthResultFromIntent(Intent intent) {
		if (intent.getExtras() == null) {
			return null;
		}
		Bundle extras = intent.getExtras();
		extras.getClass();
		boolean containsKey = extras.containsKey("BIOMETRIC_AUTH_RESULT");
		if (!containsKey) {
			Bundle extras2 = intent.getExtras();
			extras2.getClass();
			if (!extras2.containsKey("BIOMETRIC_AUTH_ERROR_CODE")) {
				return null;
			}
		}
		return parseBiometricAuthResult(intent, "BIOMETRIC_AUTH_RESULT", "BIOMETRIC_AUTH_ERROR_CODE", "BIOMETRIC_AUTH_ERROR_MESSAGE");
	}
	
	/**
	 * Combines the parsed create request with the calling app's package name, signing info and
	 * origin. Returns null when the request extra is missing or when parsing throws
	 * IllegalArgumentException.
	 */
	public static PairHolder getCreateCredentialRequest(Intent intent) {
		CredentialRequestOption fromBundle;
		CreateCredentialRequest createCredentialRequest = intent.getParcelableExtra("android.service.credentials.extra.CREATE_CREDENTIAL_REQUEST", CreateCredentialRequest.class);
		if (createCredentialRequest == null) {
			Log.i("PendingIntentHandler", "Request not found in pendingIntent");
			return null;
		}
		// Prefixed keys are tried first; the unprefixed lookup runs only when they yield nothing.
		PairKey biometricResult = parseBiometricAuthResult(intent, "androidx.credentials.provider.BIOMETRIC_AUTH_RESULT", "androidx.credentials.provider.BIOMETRIC_AUTH_ERROR_CODE", "androidx.credentials.provider.BIOMETRIC_AUTH_ERROR_MESSAGE");
		if (biometricResult == null) {
			parseBiometricAuthResultFromIntent(intent);
		}
		try {
			String type = createCredentialRequest.getType();
			type.getClass();
			Bundle data = createCredentialRequest.getData();
			data.getClass();
			Bundle data2 = createCredentialRequest.getData();
			data2.getClass();
			String origin = createCredentialRequest.getCallingAppInfo().getOrigin();
			fromBundle = CredentialRequestParser.fromBundle(data, data2, type, origin);
			String packageName = createCredentialRequest.getCallingAppInfo().getPackageName();
			packageName.getClass();
			// Package name and signing info are null-checked, but the origin is passed through
			// unchecked.
			SigningInfo signingInfo = createCredentialRequest.getCallingAppInfo().getSigningInfo();
			signingInfo.getClass();
			String origin2 = createCredentialRequest.getCallingAppInfo().getOrigin();
			RequestCallback callingAppInfo = new RequestCallback(packageName, signingInfo, origin2);
			intent.getExtras();
			return new PairHolder(fromBundle, callingAppInfo);
		}
		catch (IllegalArgumentException e) {
			return null;
		}
	}
	
	/**
	 * Converts each framework credential option, in order, into the app's option model and pairs
	 * the list with the calling app's package name, signing info and origin. Returns null only
	 * when the request extra is absent, and unlike the create path no exception is caught.
	 */
	public static GetCredentialRequestData getGetCredentialRequest(Intent intent) {
		GetCredentialRequest getCredentialRequest = intent.getParcelableExtra("android.service.credentials.extra.GET_CREDENTIAL_REQUEST", GetCredentialRequest.class);
		if (getCredentialRequest == null) {
			Log.i("PendingIntentHandler", "Get request from framework is null");
			return null;
		}
		PairKey biometricResult = parseBiometricAuthResult(intent, "androidx.credentials.provider.BIOMETRIC_AUTH_RESULT", "androidx.credentials.provider.BIOMETRIC_AUTH_ERROR_CODE", "androidx.credentials.provider.BIOMETRIC_AUTH_ERROR_MESSAGE");
		if (biometricResult == null) {
			parseBiometricAuthResultFromIntent(intent);
		}
		Stream stream = getCredentialRequest.getCredentialOptions().stream();
		CredentialOptionConverter converter = new CredentialOptionConverter();
		// Each option passes through the converter wrapped in a DispatchingFunction;
		// Collectors.toList keeps the original order.
		Object collect = stream.map(new DispatchingFunction(4, converter)).collect(Collectors.toList());
		collect.getClass();
		List list = (List) collect;
		String packageName = getCredentialRequest.getCallingAppInfo().getPackageName();
		packageName.getClass();
		SigningInfo signingInfo = getCredentialRequest.getCallingAppInfo().getSigningInfo();
		signingInfo.getClass();
		String origin = getCredentialRequest.getCallingAppInfo().getOrigin();
		RequestCallback callingAppInfo = new RequestCallback(packageName, signingInfo, origin);
		intent.getExtras();
		return new GetCredentialRequestData(list, callingAppInfo);
	}
	
	public static void setEventAccessibilityDataSensitive(AccessibilityEvent accessibilityEvent, boolean sensitive) {
		accessibilityEvent.setAccessibilityDataSensitive(sensitive);
	}
	
	public static void setNodeAccessibilityDataSensitive(AccessibilityNodeInfo accessibilityNodeInfo, boolean sensitive) {
		accessibilityNodeInfo.setAccessibilityDataSensitive(sensitive);
	}
	
	/**
	 * Rebuilds the framework exception from the Jetpack exception's type and message under the key
	 * getCreateCredentialException reads.
	 */
	public static void putCreateCredentialException(Intent intent, CreateCredentialException createCredentialException) {
		createCredentialException.getClass();
		intent.putExtra("android.service.credentials.extra.CREATE_CREDENTIAL_EXCEPTION", new android.credentials.CreateCredentialException(createCredentialException.getType(), createCredentialException.getMessage()));
	}
	
	/**
	 * Only the data Bundle is stored; the origin that getCreateCredentialResponse takes as a
	 * parameter is not written.
	 */
	public static void putCreateCredentialResponse(Intent intent, CredentialOption2 response) {
		response.getClass();
		intent.putExtra("android.service.credentials.extra.CREATE_CREDENTIAL_RESPONSE", new CreateCredentialResponse(response.data));
	}
	
	/**
	 * The KeyedBundle's key becomes the credential type and its extras become the credential data,
	 * mirroring the fields getGetCredentialResponse reads.
	 */
	public static void putGetCredentialResponse(Intent intent, GetCredentialResponseData response) {
		KeyedBundle keyedBundle = response.credential;
		intent.putExtra("android.service.credentials.extra.GET_CREDENTIAL_RESPONSE", new GetCredentialResponse(new Credential(keyedBundle.key, keyedBundle.extras)));
	}
}
