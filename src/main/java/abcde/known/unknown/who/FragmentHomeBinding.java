/*
 * Binds the home layout by looking up each view by id once in the constructor, and takes the
 * toolbar as its own binding, so the fields hold direct references afterwards. One listener serves
 * the card and all four buttons, so it has to tell them apart by the clicked view. The inflate
 * methods go through DataBindingUtil with the fragment_home layout.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of fragment_home: the toolbar, the earnings, the play card and four navigation buttons;
 * the click listener goes to the card and the buttons.
 */
public class FragmentHomeBinding extends PlainBinding {
  @NonNull public final LayoutToolbarBinding toolbar;
  @NonNull public final MaterialTextView tvEarnings;
  @NonNull public final MaterialCardView cvTopFirst;
  @NonNull public final MaterialButton btnNavTopFirst;
  @NonNull public final MaterialButton btnNavTopSecond;
  @NonNull public final MaterialButton btnNavTopThird;
  @NonNull public final MaterialButton btnNavTopFourth;

  public FragmentHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // The toolbar comes from the inherited include helper as a nested binding, not as a plain
    // view.
    toolbar = include(R.id.toolbar);
    // Each id must exist in the inflated layout, or the field marked @NonNull ends up holding
    // null.
    tvEarnings = root.findViewById(R.id.tv_earnings);
    cvTopFirst = root.findViewById(R.id.cv_top_first);
    btnNavTopFirst = root.findViewById(R.id.btn_nav_top_first);
    btnNavTopSecond = root.findViewById(R.id.btn_nav_top_second);
    btnNavTopThird = root.findViewById(R.id.btn_nav_top_third);
    btnNavTopFourth = root.findViewById(R.id.btn_nav_top_fourth);
  }

  /**
   * Passing null removes the click listener from all five views at once.
   */
  public void addClickListener(@Nullable View.OnClickListener clickListener) {
    cvTopFirst.setOnClickListener(clickListener);
    btnNavTopFirst.setOnClickListener(clickListener);
    btnNavTopSecond.setOnClickListener(clickListener);
    btnNavTopThird.setOnClickListener(clickListener);
    btnNavTopFourth.setOnClickListener(clickListener);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to attach the root.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_home, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, the root is added to parent right away.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_home, parent, attachToParent);
  }
}
