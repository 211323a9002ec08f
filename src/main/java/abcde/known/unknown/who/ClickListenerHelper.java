package abcde.known.unknown.who;

import android.view.View;

/**
 * A click listener for one source of a binding, reported as onClick(sourceId, view).
 */
public final class ClickListenerHelper implements View.OnClickListener {
  final ViewClickCallback callback;
  final int sourceId;

  public ClickListenerHelper(ViewClickCallback callback, int sourceId) {
    this.callback = callback;
    this.sourceId = sourceId;
  }

  @Override
  public void onClick(View view) {
    callback.onClick(sourceId, view);
  }

  public interface ViewClickCallback {
    void onClick(int sourceId, View view);
  }
}
