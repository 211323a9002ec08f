/*
 * Holds the toolbar's views, which are found once by id, and writes each setter's value straight
 * onto them. setUser sets the balance texts. Both setUser and setMilestoneManager store their
 * value and then call showAvatar. So the avatar is worked out from whichever of the two has
 * arrived, and it is worked out again when the other comes. The visibility setters use GONE, so a
 * hidden button gives up its space. setTitle keeps the title in mTitle so getToolbarTitle can
 * return it.
 */
package abcde.known.unknown.who;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.alrato.game2048.R;
import com.alrato.game2048.shared.model.User;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import java.util.Locale;

/**
 * Binding of layout_toolbar, the toolbar the screens include. It shows the title, the back button, the menu (profile,
 * settings, notification switch), the user's coin and cash balance with the avatar, and one action
 * button per flag: first = actionOne, second = adsButton, third = actionTwo, fourth = actionThree.
 * The click listener goes to every button. The setters apply their value at once.
 */
public class LayoutToolbarBinding extends PlainBinding {
  @NonNull public final AppCompatImageView backButton;
  @NonNull public final MaterialTextView titleText;
  @NonNull public final SwitchMaterial toggleSetting;
  @NonNull public final ShapeableImageView avatarButton;
  @NonNull public final AppCompatImageView settingsButton;
  @NonNull public final MaterialButton coinsButton, cashButton;
  @NonNull public final MaterialButton adsButton, actionOne, actionTwo, actionThree;

  /**
   * These are the last values given to setUser, setMilestoneManager and setTitle, and any of them
   * may be null.
   */
  @Nullable protected User mUser;
  @Nullable protected MilestoneManager mMilestoneManager;
  @Nullable protected String mTitle;

  public LayoutToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    backButton = root.findViewById(R.id.back_button);
    titleText = root.findViewById(R.id.title_text);
    toggleSetting = root.findViewById(R.id.toggle_setting);
    avatarButton = root.findViewById(R.id.avatar_button);
    settingsButton = root.findViewById(R.id.settings_button);
    coinsButton = root.findViewById(R.id.coins_button);
    cashButton = root.findViewById(R.id.cash_button);
    adsButton = root.findViewById(R.id.ads_button);
    actionOne = root.findViewById(R.id.action_one);
    actionTwo = root.findViewById(R.id.action_two);
    actionThree = root.findViewById(R.id.action_three);
  }

  public void setUser(@Nullable User user) {
    mUser = user;
    // With a null user the balance texts keep whatever they showed before; only the stored user is
    // cleared.
    if (user != null) {
      Resources resources = getRoot().getResources();
      // A missing balance shows as zero, so coins read 0 and cash reads 0.00.
      long coins = user.getCoinBalance() != null ? user.getCoinBalance() : 0L;
      float cash = user.getUserBalance() != null ? user.getUserBalance() : 0f;
      coinsButton.setText(coins + " " + resources.getString(R.string.coins));
      // Locale.US keeps a dot as the decimal sign on any device, and %.2f rounds, so a cash
      // balance of 3.456 reads 3.46 followed by the cash label.
      cashButton.setText(String.format(Locale.US, "%.2f", cash) + " " + resources.getString(R.string.cash));
    }
    showAvatar();
  }

  public void setMilestoneManager(@Nullable MilestoneManager milestoneManager) {
    mMilestoneManager = milestoneManager;
    showAvatar();
  }

  private void showAvatar() {
    // The manager maps the stored user's photo to a drawable, and gets null when there is no user;
    // with no manager, or when the result is null, the image already shown stays.
    Integer avatar = mMilestoneManager != null
        ? mMilestoneManager.getAvatarIcon(mUser != null ? mUser.getPhoto() : null) : null;
    if (avatar != null) {
      avatarButton.setImageResource(avatar);
    }
  }

  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    // One listener receives the clicks of all eleven views, and passing null removes it from each
    // of them.
    View[] buttons = {backButton, titleText, toggleSetting, avatarButton, settingsButton, coinsButton,
        cashButton, adsButton, actionOne, actionTwo, actionThree};
    for (View button : buttons) {
      button.setOnClickListener(clickListener);
    }
  }

  public void setTitle(@Nullable String title) {
    mTitle = title;
    titleText.setText(title);
  }

  /**
   * Returns the value last passed to setTitle, not the text the view is showing now.
   */
  @Nullable
  public String getToolbarTitle() {
    return mTitle;
  }

  public void setToolbarTitle(@Nullable String title) {
    setTitle(title);
  }

  public void setShowBack(boolean showBack) {
    backButton.setVisibility(showBack ? View.VISIBLE : View.GONE);
  }

  /**
   * Only the avatar, settings button and switch change; the coin and cash buttons keep their
   * visibility.
   */
  public void setShowMenu(boolean showMenu) {
    int visibility = showMenu ? View.VISIBLE : View.GONE;
    avatarButton.setVisibility(visibility);
    settingsButton.setVisibility(visibility);
    toggleSetting.setVisibility(visibility);
  }

  public void setFlagFirst(@Nullable Boolean flag) {
    showWhen(actionOne, flag);
  }

  public void setFlagSecond(@Nullable Boolean flag) {
    showWhen(adsButton, flag);
  }

  public void setFlagThird(@Nullable Boolean flag) {
    showWhen(actionTwo, flag);
  }

  public void setFlagFourth(@Nullable Boolean flag) {
    showWhen(actionThree, flag);
  }

  /**
   * Only Boolean.TRUE shows the view; false and null both hide it as GONE.
   */
  private static void showWhen(View view, @Nullable Boolean flag) {
    view.setVisibility(Boolean.TRUE.equals(flag) ? View.VISIBLE : View.GONE);
  }
}
