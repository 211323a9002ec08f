/*
 * Holds the views of the invite-friend layout, found by id once in the constructor. ReferralGroup
 * gathers the referral layout and its inner container, so callers reach both through
 * referralLayout. The inflate methods go through DataBindingUtil with fragment_invite_friend.
 */
package abcde.known.unknown.who;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.alrato.game2048.R;

/**
 * Binding of fragment_invite_friend: the invite library's screen goes into container, which the
 * loading overlay carries over the referral layout; the referral layout's container is the library's.
 */
public class FragmentInviteFriendBinding extends PlainBinding {
  @NonNull public final FrameLayout container;
  @NonNull public final ReferralGroup referralLayout;
  @NonNull public final FrameLayout loadingOverlay;

  public FragmentInviteFriendBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    container = root.findViewById(R.id.container);
    // The group gets the screen root, not the referral layout, so its lookups search the whole
    // screen.
    referralLayout = new ReferralGroup(root);
    loadingOverlay = root.findViewById(R.id.loading_overlay);
  }

  @NonNull
  public static FragmentInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to attach the root.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_invite_friend, null, false);
  }

  @NonNull
  public static FragmentInviteFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, the root is added to parent right away.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_invite_friend, parent, attachToParent);
  }

  /** The referral group and the container inside it. */
  public static final class ReferralGroup {
    @NonNull public final LinearLayout root;
    @NonNull public final FrameLayout container;

    /**
     * Both lookups start from the root passed in, so referral_layout and referral_container must
     * be unique ids in the whole layout. The package-private constructor limits who can build a
     * group.
     */
    ReferralGroup(@NonNull View root) {
      this.root = root.findViewById(R.id.referral_layout);
      this.container = root.findViewById(R.id.referral_container);
    }
  }
}
