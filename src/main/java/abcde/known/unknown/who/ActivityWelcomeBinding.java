/*
 * Holds the first-run profile screen's views, each found once by id in the constructor, plus the
 * user, country, language and config last given to it. Each setter stores its value for the
 * matching getter, and all of them except setUserConfig also write that value into a view at once,
 * so the screen and the stored state stay in step. The shared click listener must branch on view
 * id, since five views report to it.
 */
package abcde.known.unknown.who;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.alrato.game2048.R;
import com.alrato.game2048.shared.model.Language;
import com.alrato.game2048.shared.model.User;
import com.alrato.game2048.shared.model.UserConfig;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of activity_welcome, the first-run profile: avatar, name, country and language. Setting the
 * user shows its name, the country its code and the language its name; the click listener goes to
 * the arrows, the country and language fields and the submit button.
 */
public class ActivityWelcomeBinding extends PlainBinding {
  @NonNull public final AppCompatImageView prevButton;
  @NonNull public final AppCompatImageView nextButton;
  /** The avatar carousel, an ImageCarousel (typed View until that class is in the build). */
  @NonNull public final com.alrato.game2048.view.whynotimagecarousel.ImageCarousel carousel;
  @NonNull public final TextInputEditText nameInput;
  @NonNull public final MaterialTextView countryView;
  @NonNull public final MaterialTextView languageView;
  @NonNull public final MaterialButton submitButton;
  @NonNull public final CircularProgressIndicator progressBar;

  @Nullable protected User mUser;
  @Nullable protected String mCountry;
  @Nullable protected Language mLanguage;
  @Nullable protected UserConfig mUserConfig;

  public ActivityWelcomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // Each id must be present in activity_welcome, because findViewById returns null for a missing
    // one and these non-null fields do not allow that.
    prevButton = root.findViewById(R.id.prev_button);
    nextButton = root.findViewById(R.id.next_button);
    carousel = root.findViewById(R.id.carousel);
    nameInput = root.findViewById(R.id.name_input);
    countryView = root.findViewById(R.id.country_view);
    languageView = root.findViewById(R.id.language_view);
    submitButton = root.findViewById(R.id.submit_button);
    progressBar = root.findViewById(R.id.progress_bar);
  }

  /**
   * Null clears the listener from all five views.
   */
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    prevButton.setOnClickListener(clickListener);
    nextButton.setOnClickListener(clickListener);
    countryView.setOnClickListener(clickListener);
    languageView.setOnClickListener(clickListener);
    submitButton.setOnClickListener(clickListener);
  }

  @Nullable
  public User getUser() {
    return mUser;
  }

  /**
   * A null user is stored but leaves the name field as it was, so text the person typed is not
   * wiped.
   */
  public void setUser(@Nullable User user) {
    mUser = user;
    if (user != null) {
      // Going through BindingAdapters.setText skips the write when the field already shows this
      // name, which keeps the cursor where it is.
      BindingAdapters.setText(nameInput, user.getName());
    }
  }

  @Nullable
  public String getCountry() {
    return mCountry;
  }

  public void setCountry(@Nullable String country) {
    mCountry = country;
    // A null country empties the view.
    countryView.setText(country);
  }

  @Nullable
  public Language getLanguage() {
    return mLanguage;
  }

  public void setLanguage(@Nullable Language language) {
    mLanguage = language;
    // A null language empties the view instead of failing on getName.
    languageView.setText(language != null ? language.getName() : null);
  }

  @Nullable
  public UserConfig getUserConfig() {
    return mUserConfig;
  }

  public void setUserConfig(@Nullable UserConfig userConfig) {
    // The config is only stored; no view shows it here.
    mUserConfig = userConfig;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_welcome, null, false);
  }

  /**
   * Both inflate methods use the activity_welcome layout; this one can also add the root to parent
   * at once.
   */
  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_welcome, parent, attachToParent);
  }
}
