/*
 * Holds the name view of one language row. The constructor looks up tvLanguageName a single time
 * under the given root, and inflate lets DataBindingUtil inflate row_language and build this
 * binding.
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
 * Binding of row_language, one language of the language picker.
 */
public class RowLanguageBinding extends PlainBinding {
  @NonNull public final MaterialTextView tvLanguageName;

  /**
   * root must be the inflated row_language view, since the id is searched for only beneath it.
   */
  public RowLanguageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    tvLanguageName = root.findViewById(R.id.tv_language_name);
  }

  @NonNull
  public static RowLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.row_language, parent, attachToParent);
  }
}
