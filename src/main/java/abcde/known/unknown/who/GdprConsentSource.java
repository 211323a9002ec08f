package abcde.known.unknown.who;

/**
 * Where the user's GDPR consent is read from; null when there is none.
 */
public interface GdprConsentSource {
  GdprConsentData getConsentData();
}
