/*
 * Exposes the settings screen's toolbar binding and list, both found in the constructor. It
 * forwards the user and the milestone manager straight to the toolbar binding and stores neither
 * itself, so both setters act only through header. Inflation goes through DataBindingUtil with
 * fragment_settings.
 */
package abcde.known.unknown.who;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alrato.game2048.R;
import com.alrato.game2048.shared.model.User;

/**
 * Binding of fragment_settings: the toolbar (header), which shows the user and the avatar, and the
 * list of settings.
 */
public class FragmentSettingsBinding extends PlainBinding {
  @NonNull public final LayoutToolbarBinding header;
  @NonNull public final RecyclerView rvSettings;

  public FragmentSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    header = include(R.id.header);
    rvSettings = root.findViewById(R.id.rv_settings);
  }

  public void setUser(@Nullable User user) {
    // Null is passed on unchanged. What happens then is decided by LayoutToolbarBinding's setter.
    header.setUser(user);
  }

  public void setMilestoneManager(@Nullable MilestoneManager milestoneManager) {
    header.setMilestoneManager(milestoneManager);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_settings, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_settings, parent, attachToParent);
  }
}
