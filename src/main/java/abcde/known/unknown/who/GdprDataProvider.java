/*
 * Builds a GdprData from the consent data given by a GdprConsentSource, or returns null when the
 * source has none. The subject-to-GDPR string becomes a three-state Boolean, and the consent
 * string and version are passed through unchanged.
 */
package abcde.known.unknown.who;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.criteo.publisher.privacy.gdpr.GdprData;

public class GdprDataProvider {

  @NonNull
  public final GdprConsentSource consentSource;

  public GdprDataProvider(@NonNull GdprConsentSource consentSource) {
    this.consentSource = consentSource;
  }

  @Nullable
  public GdprData getGdprData() {
    GdprConsentData consentData = consentSource.getConsentData();
    if (consentData == null) {
      return null;
    }

    String subjectToGdprString = consentData.getSubjectToGdpr();

    String consentString = consentData.getConsentString();

    Boolean subjectToGdpr;
    // getSubjectToGdpr must not return null here. "1" gives true; any other non-empty value, such
    // as "0" or "true", gives false.
    if (subjectToGdprString.isEmpty()) {
      // an empty value leaves the flag unset
      subjectToGdpr = null;
    } else {
      subjectToGdpr = "1".equals(subjectToGdprString);
    }

    return new GdprData(consentString, subjectToGdpr, consentData.getVersion());
  }
}
