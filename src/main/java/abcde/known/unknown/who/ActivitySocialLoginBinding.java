/*
 * Holds the sign-in screen's views, each found once by id in the constructor, and lets the screen
 * route clicks and keep a user config. One click handler serves both the visible login button and
 * the hidden login text, so the handler must tell them apart by view id. Inflation goes through
 * DataBindingUtil with the activity_social_login layout.
 */
package abcde.known.unknown.who;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.alrato.game2048.R;
import com.alrato.game2048.shared.model.UserConfig;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of activity_social_login: sign in with Google, the hidden login (a tap target on the app
 * name) and the terms box. The click handler goes to both login views.
 */
public class ActivitySocialLoginBinding extends PlainBinding {
  @NonNull public final MaterialTextView hiddenLoginButton;
  @NonNull public final MaterialButton loginButton;
  @NonNull public final CircularProgressIndicator progressBar;
  @NonNull public final MaterialCheckBox termsCheckBox;
  @NonNull public final MaterialTextView termsText;

  @Nullable protected UserConfig mUserConfig;

  public ActivitySocialLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // Every id looked up here must exist in the layout, because findViewById returns null when it
    // is absent and these fields are marked non-null.
    hiddenLoginButton = root.findViewById(R.id.hidden_login_button);
    loginButton = root.findViewById(R.id.login_button);
    progressBar = root.findViewById(R.id.progress_bar);
    termsCheckBox = root.findViewById(R.id.terms_check_box);
    termsText = root.findViewById(R.id.terms_text);
  }

  /**
   * Passing null removes the click listener from both views.
   */
  public void bindClickHandler(@Nullable View.OnClickListener clickHandler) {
    loginButton.setOnClickListener(clickHandler);
    hiddenLoginButton.setOnClickListener(clickHandler);
  }

  /**
   * Only stores the config; no view is changed here.
   */
  public void bindUserConfig(@Nullable UserConfig userConfig) {
    mUserConfig = userConfig;
  }

  @NonNull
  public static ActivitySocialLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_social_login, null, false);
  }

  /**
   * attachToParent decides whether the inflated root is added to parent right away.
   */
  @NonNull
  public static ActivitySocialLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_social_login, parent, attachToParent);
  }
}
