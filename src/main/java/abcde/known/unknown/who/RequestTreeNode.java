package abcde.known.unknown.who;

import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Glide's request-manager tree node under the app's name.
 */
public interface RequestTreeNode extends RequestManagerTreeNode {
}
