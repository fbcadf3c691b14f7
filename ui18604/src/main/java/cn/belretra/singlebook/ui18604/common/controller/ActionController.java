package cn.belretra.singlebook.ui18604.common.controller;

import cn.belretra.base.vo.client.base.CBaseParam;
import cn.belretra.singlebook.ui18604.common.activity.BaseActivity;
import cn.belretra.singlebook.ui18604.common.constant.StaticConstant;
import cn.belretra.singlebook.ui18604.common.manager.BaseAbstractManager;

/**
 * Starts a request: the manager of the given class runs it and reports to the listener.
 */
public class ActionController {

    /**
     * Must run on the main thread, where the manager's Handler is made. A null param becomes a new
     * CBaseParam; every param carries the client's base info.
     */
    public static void postData(BaseActivity activity, Class<? extends BaseAbstractManager> managerClass,
                                CBaseParam param, IResultListener listener) {
        if (param == null) {
            param = new CBaseParam();
        }
        param.setBaseInfo(StaticConstant.getBaseInfo(activity));
        listener.onStart();
        try {
            BaseAbstractManager manager = managerClass.newInstance();
            manager.execute(activity, param, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
