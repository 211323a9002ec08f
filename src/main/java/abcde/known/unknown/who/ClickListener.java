package abcde.known.unknown.who;

import android.view.View;

/**
 * A click listener for one source of a binding: it reports the click with the source id given at
 * construction, so one callback can serve several views.
 */
public final class ClickListener implements View.OnClickListener {
  final ViewClickCallback callback;
  final int sourceId;

  public ClickListener(ViewClickCallback callback, int sourceId) {
    this.callback = callback;
    this.sourceId = sourceId;
  }

  @Override
  public void onClick(View view) {
    callback.handleClick(sourceId, view);
  }

  public interface ViewClickCallback {
    void handleClick(int sourceId, View view);
  }
}
