/*
 * Holds the name view of one country row. The constructor finds tvCountryName once under the given
 * root, and inflate has DataBindingUtil inflate row_country and return this binding for it.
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
 * Binding of row_country, one country of the country picker.
 */
public class RowCountryBinding extends PlainBinding {
  @NonNull public final MaterialTextView tvCountryName;

  public RowCountryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    tvCountryName = root.findViewById(R.id.tv_country_name);
  }

  /**
   * With a null parent the row gets no layout parameters from a container; attachToParent true
   * adds it to parent at once.
   */
  @NonNull
  public static RowCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.row_country, parent, attachToParent);
  }
}
