package abcde.known.unknown.who;

/**
 * The raw consent values: "1" when subject to GDPR, the consent string and the TCF version.
 */
public interface GdprConsentData {
  String getSubjectToGdpr();

  String getConsentString();

  Integer getVersion();
}
