/*
 * Gives typed access to the offers screen's two views, which are found by id once in the
 * constructor. The inflate overloads pass the fragment_offers layout to DataBindingUtil. The
 * one-argument form inflates with no parent and no attachment, so the caller adds the root.
 */
package abcde.known.unknown.who;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.alrato.game2048.R;

/**
 * Binding of fragment_offers: the offerwall's screen goes into the view with id fragmentContainer,
 * over the background view.
 */
public class FragmentOffersBinding extends PlainBinding {
  @NonNull public final View backgroundView;
  @NonNull public final FrameLayout fragmentContainer;

  public FragmentOffersBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    backgroundView = root.findViewById(R.id.background_view);
    // This id is in camel case, unlike the snake-case ids elsewhere. If the layout renames it,
    // findViewById returns null here.
    fragmentContainer = root.findViewById(R.id.fragmentContainer);
  }

  @NonNull
  public static FragmentOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_offers, null, false);
  }

  @NonNull
  public static FragmentOffersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_offers, parent, attachToParent);
  }
}
