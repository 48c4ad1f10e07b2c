// Replaces DanmakuFlameMaster's IDanmakus: a collection of danmakus.
package master.flame.danmaku.danmaku.model;

import java.util.Collection;

public interface IDanmakus {
    boolean addItem(BaseDanmaku item);

    boolean removeItem(BaseDanmaku item);

    void clear();

    int size();

    boolean isEmpty();

    BaseDanmaku first();

    BaseDanmaku last();

    Collection<BaseDanmaku> getCollection();
}
