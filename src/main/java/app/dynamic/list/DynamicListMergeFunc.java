/*
 * A stateless, shared Func2 that merges a cached list with a network list through a static
 * presenter helper and emits the cached list object.
 */
package app.dynamic.list;

import com.evratix.thinksnsplus.modules.dynamic.list.BaseDynamicPresenter;

import java.util.List;

import rx.functions.Func2;

public final class DynamicListMergeFunc implements Func2 {
    @Override
    public Object call(Object o, Object o2) {
        List cacheData = (List) o;
        List netData = (List) o2;
        BaseDynamicPresenter.mergeDynamicLists(cacheData, netData);
        return cacheData;
    }

    /**
     * Holds no fields, so one shared instance serves every caller.
     */
    public static final DynamicListMergeFunc INSTANCE = new DynamicListMergeFunc();
}
