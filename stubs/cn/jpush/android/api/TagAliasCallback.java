// Stand-in for the JPush SDK (cn.jpush.android.api): push can't be had here; members the project calls only.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
