/*
 * Holds public-key pins for three host families and checks them in two ways. PINNER is an OkHttp
 * CertificatePinner built from the same pin sets. checkPins repeats the check by hand: it looks up
 * the host's pins and hashes each peer certificate's public key into OkHttp's sha256/ form. It
 * throws SSLPeerUnverifiedException when a.O over those hashes and the pins gives an empty set.
 */
package unnamed;

import kotlin.collections.ArraysKt;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.collections.EmptySet;

import okhttp3.CertificatePinner;
import okhttp3.Handshake;

public abstract class PinnedHosts {
	public static final Set<String> MAIN_DOMAIN_PINS = ArraysKt.toSet(new String[]{
			"sha256/m6j6RAOrfLhZzVx/r+zzBs64GwkPcOTLFmddAsFNv1k=",
			"sha256/ZL6NILojDMR0BlaVmWSp1eyQHyQsU9R8iRr7aWag38U=",
			"sha256/IWmuiCExb5a3dizi5PAUMqS4/NdUdNQ6fWg84vTD0Js="
	});

	public static final Set<String> VENDOR_DOMAIN_PINS = WakefulServiceHelper.singletonSet("sha256/qHV060mtkOUXXXJtCvUPDGPJckN6ZtNb//5b04Z1DUg=");

	public static final List<PinRule> PINNED_RULES;

	public static final CertificatePinner PINNER;

	static  {
		Set<String> regionalPins = WakefulServiceHelper.singletonSet("sha256/LCJGdba2pbk5mJbODlTRmLbyVnXktf/BFBc3iYA7Ajk=");
		PINNED_RULES = CollectionsKt.listOf(new PinRule[]{
				new PinRule("vault.example", MAIN_DOMAIN_PINS),
				new PinRule("login.vault-eu.example", regionalPins),
				new PinRule("vendor.example", VENDOR_DOMAIN_PINS)
		});
		CertificatePinner.Builder builder = new CertificatePinner.Builder();
		// The regional host gets no wildcard entry, while the other two also pin one-level
		// subdomains through OkHttp's "*." pattern.
		for (String pin : (Iterable<String>) regionalPins) {
			builder.add("login.vault-eu.example", pin);
		}
		for (String pin : (Iterable<String>) VENDOR_DOMAIN_PINS) {
			builder.add("vendor.example", pin);
			builder.add("*.vendor.example", pin);
		}
		for (String pin : (Iterable<String>) MAIN_DOMAIN_PINS) {
			builder.add("vault.example", pin);
			builder.add("*.vault.example", pin);
		}
		PINNER = builder.build();
	}

	public static Set findPinsForHost(String host) {
		String normalizedHost;
		if (host != null) {
			// Trimming and lower-casing with Locale.US keep case and stray spaces out of matching;
			// a null or blank host gives the empty set.
			String trimmed = StringsKt.trim((CharSequence) host).toString();
			normalizedHost = trimmed;
			if (normalizedHost != null) {
				normalizedHost = normalizedHost.toLowerCase(Locale.US);
			}
			if (normalizedHost == null || normalizedHost.length() <= 0) {
				normalizedHost = null;
			}
		} else {
			normalizedHost = null;
		}

		if (normalizedHost != null) {
			PinRule matchedRule = null;
			for (PinRule rule : PINNED_RULES) {
				// Rules are tried in list order and the first exact or dot-suffix match wins. The
				// dot keeps a host that only shares trailing letters from matching, and unlike
				// PINNER's "*.", it matches subdomains at any depth.
				if (normalizedHost.equals(rule.host) || StringsKt.endsWith(normalizedHost, "." + rule.host, false)) {
					matchedRule = rule;
					break;
				}
			}
			if (matchedRule != null) {
				return matchedRule.pins;
			}
		}
		return EmptySet.b;
	}

	public static void checkPins(String hostname, Handshake handshake) throws SSLPeerUnverifiedException {
		try {
			Set pins = findPinsForHost(hostname);
			// A host with no rule passes without any check.
			if (!pins.isEmpty()) {
				X509Certificate x509;
				if (handshake == null) {
					// A pinned host with no handshake fails instead of passing.
					throw new SSLPeerUnverifiedException(HashUtils2.concat("Missing TLS handshake for pinned host ", hostname));
				}
				Iterable<Certificate> peers = handshake.peerCertificates();
				ArrayList sha256Pins = new ArrayList();
				for (Certificate peer : peers) {
					String sha256Pin = null;
					// Certificates that are not X.509 contribute no hash.
					if (peer instanceof X509Certificate) {
						x509 = (X509Certificate) peer;
					} else {
						x509 = null;
					}
					if (x509 != null) {
						byte[] encoded = x509.getPublicKey().getEncoded();
						// getEncoded yields the DER SubjectPublicKeyInfo, and hashing it with
						// SHA-256 into padded Base64 reproduces OkHttp's sha256/ pin format.
						byte[] digest = MessageDigest.getInstance("SHA-256").digest(encoded);
						sha256Pin = "sha256/" + Base64.getEncoder().encodeToString(digest);
					}
					if (sha256Pin != null) {
						sha256Pins.add(sha256Pin);
					}
				}
				Iterable observed = (Iterable) kotlin.collections.CollectionsKt.toSet(sha256Pins);
				Set matches = kotlin.collections.a.O(observed, (Iterable) pins);
				if (matches.isEmpty()) {
					throw new SSLPeerUnverifiedException("Vault SPKI double-check failed for pinned host " + hostname);
				}
			}
		} catch (Throwable thrown) {
			// Every throwable, including the checked SSLPeerUnverifiedException and
			// NoSuchAlgorithmException, leaves unchanged and unwrapped.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows checked exceptions without declaring them.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
