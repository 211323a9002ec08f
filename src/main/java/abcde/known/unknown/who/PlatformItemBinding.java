package abcde.known.unknown.who;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrato.game2048.R;
import com.velvera.invitefriends.ui.exclusivecontent.model.ReferralLibSocialPlatform;

/**
 * Binding of platform_item, one social platform of the invite-friends exclusive content. No
 * data-binding mapper names the layout, so inflate builds the binding itself.
 */
public class PlatformItemBinding extends PlainBinding {
  @NonNull public final View container;
  @Nullable private ReferralLibSocialPlatform platform;

  public PlatformItemBinding(@NonNull View root) {
    super(null, root);
    container = root.findViewById(R.id.container);
  }

  @NonNull
  public static PlatformItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.platform_item, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return new PlatformItemBinding(root);
  }

  public void setPlatform(@Nullable ReferralLibSocialPlatform platform) {
    this.platform = platform;
  }
}
