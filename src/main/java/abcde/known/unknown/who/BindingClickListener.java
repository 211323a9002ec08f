package abcde.known.unknown.who;

/**
 * OnClickListener under the name SettingsBinding and UserProfileBinding use.
 */
public final class BindingClickListener extends OnClickListener {
  public BindingClickListener(ViewClickCallback callback, int sourceId) {
    super(callback, sourceId);
  }

  public interface ViewClickCallback extends OnClickListener.Listener {
  }
}
