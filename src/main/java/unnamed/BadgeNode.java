/*
 * A node in a badge tree that knows its parent and children. A badge is shown only when the remote
 * badge service reports it enabled and its type is not "hide".
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.List;

public class BadgeNode {
	String key;
	int type;
	int count;
	int priority;
	String name;
	String value;
	String remoteKey;
	int level;
	BadgeNode parent;
	List<BadgeNode> children = null;
	
	/**
	 * Unknown or null type strings map to 0, and "hide" maps to -1, which isEnabled treats as
	 * disabled.
	 */
	public static int parseType(String type) {
		if (TextUtils.equals(type, "new")) {
			return 1;
		} else if (TextUtils.equals(type, "dot")) {
			return 2;
		} else if (TextUtils.equals(type, "num")) {
			return 3;
		} else if (TextUtils.equals(type, "hide")) {
			return -1;
		} else {
			return 0;
		}
	}
	
	public boolean queryRemote() {
		try {
			return AppRuntime.getInstance().getBadgeService().queryBadge(key, value);
		} catch (RemoteException e) {
			ErrorReporter.report(e);
		}
		// A remote failure counts as no badge.
		return false;
	}
	
	boolean isEnabled() {
		boolean enabled = false;
		try {
			enabled = AppRuntime.getInstance().getBadgeService().queryBadgeEnabled(key, name, remoteKey);
		} catch (RemoteException e) {
			ErrorReporter.report(e);
		}
		if (enabled && type != -1) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isLeaf() {
		// An empty children list is not a leaf; only null is.
		return children == null;
	}
}
