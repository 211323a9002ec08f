/*
 * Holds the language picker's close button, language list and confirm button, each looked up once
 * by id under the root view. The static inflate methods build the layout through DataBindingUtil
 * and return its binding.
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
import com.google.android.material.button.MaterialButton;

/**
 * Binding of bottom_sheet_language, the language picker.
 */
public class BottomSheetLanguageBinding extends PlainBinding {
  @NonNull public final MaterialButton closeButton;
  @NonNull public final RecyclerView rvLanguages;
  @NonNull public final MaterialButton confirmButton;

  public BottomSheetLanguageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // Each lookup searches under root, so the inflated layout must contain all three ids for these
    // fields to hold views.
    closeButton = root.findViewById(R.id.close_button);
    rvLanguages = root.findViewById(R.id.rv_languages);
    confirmButton = root.findViewById(R.id.confirm_button);
  }

  @NonNull
  public static BottomSheetLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToParent false, the view is inflated detached, and the caller adds
    // it to a hierarchy.
    return DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_language, null, false);
  }

  @NonNull
  public static BottomSheetLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_language, parent, attachToParent);
  }
}
