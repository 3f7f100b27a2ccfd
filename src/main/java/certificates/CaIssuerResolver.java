/*
 * Finds the CA certificate that issued a given certificate, choosing from a set of CA certificates
 * passed in at construction. The constructor indexes those CAs by subject name. findIssuer looks
 * up the certificate's issuer name in that index and returns the first candidate whose public key
 * verifies the certificate's signature. equals and hashCode compare only that index.
 */
package certificates;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CaIssuerResolver implements CertIssuerResolver {
    /**
     * Keyed by subject principal, each set keeps certificates in insertion order, and a
     * certificate passed twice is stored once because a Set drops equal elements.
     */
    public final Map<X500Principal, Set<X509Certificate>> certsBySubject;

    public CaIssuerResolver(X509Certificate... caCerts) {
        Map map = new LinkedHashMap();
        for (X509Certificate x509Certificate : caCerts) {
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            Object key = subjectX500Principal;
            // Several CAs may share one subject name, so each name maps to a set, and findIssuer
            // tries every member of it in turn.
            Object obj = map.get(key);
            if (obj == null) {
                obj = new LinkedHashSet();
                map.put(key, obj);
            }
            ((Set) obj).add(x509Certificate);
        }
        this.certsBySubject = map;
    }

    /**
     * Returns the issuing certificate for [cert], or null if the issuer was not found.
     */
    @Override
    public X509Certificate findIssuer(X509Certificate cert) {
        Set matches;
        X509Certificate it;
        X500Principal subjectX500Principal = cert.getIssuerX500Principal();
        X509Certificate next = null;
        // A name match alone is not accepted, since candidates are checked by signature below; an
        // issuer name with no entry returns null at once.
        matches = (Set) this.certsBySubject.get(subjectX500Principal);
        if (matches != null) {
            Iterator it2 = matches.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    // Running out of candidates sets it to null, so the method returns null both
                    // when no name matches and when no key verifies the signature.
                    it = null;
                    break;
                }
                Object candidate = it2.next();
                it = (X509Certificate) candidate;
                boolean verified = false;
                try {
                    // verify throws on a bad signature and also on key, algorithm or provider
                    // errors; every exception is caught the same way and moves on to the next
                    // candidate.
                    cert.verify(it.getPublicKey());
                    boolean signatureValid = true;
                    verified = signatureValid;
                } catch (Exception e) {
                    verified = false;
                }
                Boolean valueOf = Boolean.valueOf(verified);
                if (valueOf.booleanValue()) {
                    break;
                }
            }
            next = it;
        }
        return next;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality ignores the order in which CAs were given, because map and set equality compare
        // contents only.
        return obj == this || ((obj instanceof CaIssuerResolver) && ((CaIssuerResolver) obj).certsBySubject.equals(this.certsBySubject));
    }

    @Override
    public int hashCode() {
        return this.certsBySubject.hashCode();
    }
}
