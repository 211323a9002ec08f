/*
 * Holds the title view of one settings row. The constructor finds tvSettingTitle once under the
 * root, and inflate has DataBindingUtil inflate row_setting and return this binding.
 * SettingsAdapter makes one per row and writes each Setting's name into the title.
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
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of row_setting, one row of the settings list.
 */
public class RowSettingBinding extends PlainBinding {
  @NonNull public final MaterialTextView tvSettingTitle;

  public RowSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    tvSettingTitle = root.findViewById(R.id.tv_setting_title);
  }

  /**
   * SettingsAdapter passes attachToParent false, since the RecyclerView adds the row itself.
   */
  @NonNull
  public static RowSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.row_setting, parent, attachToParent);
  }
}
