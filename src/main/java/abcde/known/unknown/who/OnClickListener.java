package abcde.known.unknown.who;

import android.view.View;

/**
 * A click listener for one source of a binding, reported as _internalCallbackOnClick(sourceId,
 * view).
 */
public class OnClickListener implements View.OnClickListener {
  final Listener listener;
  final int sourceId;

  public OnClickListener(Listener listener, int sourceId) {
    this.listener = listener;
    this.sourceId = sourceId;
  }

  @Override
  public void onClick(View view) {
    listener._internalCallbackOnClick(sourceId, view);
  }

  public interface Listener {
    void _internalCallbackOnClick(int sourceId, View view);
  }
}
