/*
 * Keeps HotExcluedId objects in the hot_exclued_id cache table under getId, so the same id saved
 * twice stays one row.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.HotExcluedId;
import com.evratix.thinksnsplus.data.source.local.db.CommonCacheImpl;

public class HotExcluedIdGreenDaoImpl extends CommonCacheImpl<HotExcluedId> {

    public HotExcluedIdGreenDaoImpl(Application application) {
        super(application, "hot_exclued_id", HotExcluedId.class);
    }

    @Override
    protected long getId(HotExcluedId bean) {
        return bean.getId();
    }
}
