/*
 * Holds the country picker's views, each looked up once by id in the constructor, and builds them
 * from the bottom_sheet_country layout through DataBindingUtil. Only the close button, the
 * clear-search icon and the select button get the shared listener, which must tell them apart by
 * view id. The search field and the country list are left for the caller to wire.
 */
package abcde.known.unknown.who;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alrato.game2048.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding of bottom_sheet_country, the country picker with a search field; the listener goes to the
 * close, clear-search and select buttons.
 */
public class BottomSheetCountryBinding extends PlainBinding {
  @NonNull public final MaterialButton btnClose;
  @NonNull public final TextInputEditText etSearch;
  @NonNull public final AppCompatImageView imgClose;
  @NonNull public final RecyclerView rvCountries;
  @NonNull public final MaterialButton btnSelect;

  public BottomSheetCountryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // Every id must exist in the layout, because findViewById returns null for a missing one and
    // these fields are declared non-null.
    btnClose = root.findViewById(R.id.btn_close);
    etSearch = root.findViewById(R.id.et_search);
    imgClose = root.findViewById(R.id.img_close);
    rvCountries = root.findViewById(R.id.rv_countries);
    btnSelect = root.findViewById(R.id.btn_select);
  }

  /**
   * Passing null removes the listener from all three views.
   */
  public void setListener(@Nullable View.OnClickListener listener) {
    btnClose.setOnClickListener(listener);
    imgClose.setOnClickListener(listener);
    btnSelect.setOnClickListener(listener);
  }

  @NonNull
  public static BottomSheetCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_country, null, false);
  }

  /**
   * attachToParent decides whether the root joins parent at once.
   */
  @NonNull
  public static BottomSheetCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_country, parent, attachToParent);
  }
}
