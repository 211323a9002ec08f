/*
 * Holds the update or account-transfer sheet's views, found once by id, and fills them from an
 * update config. setUpdateConfig copies the config's title, subtitle and message, replaces the
 * button text only when one is given, and shows or hides the close button. setClickListener routes
 * both buttons to one listener, which must branch on view id.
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
import com.alrato.game2048.shared.model.AppUpdateConfig;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of bottom_sheet_account_transfer, the update / account-transfer prompt: it shows the
 * texts of the update config and its close button only when the config allows cancelling.
 */
public class BottomSheetAccountTransferBinding extends PlainBinding {
  @NonNull public final MaterialTextView tvTitle;
  @NonNull public final MaterialTextView tvSubTitle;
  @NonNull public final MaterialTextView tvMessage;
  @NonNull public final MaterialButton btnUpdate;
  @NonNull public final MaterialButton btnClose;

  public BottomSheetAccountTransferBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    tvTitle = root.findViewById(R.id.tv_title);
    tvSubTitle = root.findViewById(R.id.tv_sub_title);
    tvMessage = root.findViewById(R.id.tv_message);
    btnUpdate = root.findViewById(R.id.btn_update);
    btnClose = root.findViewById(R.id.btn_close);
  }

  public void setUpdateConfig(@Nullable AppUpdateConfig updateConfig) {
    // A null config leaves every view as it was, keeping whatever text the layout or an earlier
    // config set.
    if (updateConfig == null) {
      return;
    }
    tvTitle.setText(updateConfig.getTitle());
    tvSubTitle.setText(updateConfig.getSubTitle());
    tvMessage.setText(updateConfig.getMessage());
    // Without button text, the update button keeps its current label, for example the layout's
    // default.
    if (updateConfig.getButtonText() != null) {
      btnUpdate.setText(updateConfig.getButtonText());
    }
    // GONE is used rather than INVISIBLE, so a hidden close button also gives up its space.
    btnClose.setVisibility(updateConfig.getShouldShowCancelButton() ? View.VISIBLE : View.GONE);
  }

  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    // Null removes the listener from both buttons.
    btnUpdate.setOnClickListener(clickListener);
    btnClose.setOnClickListener(clickListener);
  }

  @NonNull
  public static BottomSheetAccountTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_account_transfer, null, false);
  }

  @NonNull
  public static BottomSheetAccountTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_account_transfer, parent, attachToParent);
  }
}
