/*
 * Turns a list of Base64 entries into parsed X.509 certificates in the same order, skipping null
 * entries; a null list gives null. The first entry that fails to parse aborts the whole conversion
 * with a ParseException whose message includes the failing index.
 */
package unnamed;

import com.nimbusds.jose.util.Base64;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.util.LinkedList;
import java.util.List;

public abstract class CertificateListParser {
	public static LinkedList toCertificateList(List list) {
		try {
			if (list == null) return null; else {
				LinkedList linkedList = new LinkedList();
				for (int i = 0; i<list.size(); i++) {
					if (list.get(i)!=null) {
						X509Certificate x509Certificate;
						try {
							x509Certificate = CertificateFactoryHelper.parseCertificate(((Base64) list.get(i)).a());
						}
						catch (CertificateException e) {
							// The error offset is always 0; the index i appears only in the
							// message text.
							throw new ParseException(
								HashUtils2.startBuilder("Invalid X.509 certificate at position ", i, ": ").append(e.getMessage()).toString(),
								0);
						}
						linkedList.add(x509Certificate);
					}
				}
				return linkedList;
			}
		}
		catch (Throwable thrown) {
			// Any Throwable, including that ParseException or a ClassCastException from a
			// non-Base64 entry, leaves unchanged through sneakyThrow.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
