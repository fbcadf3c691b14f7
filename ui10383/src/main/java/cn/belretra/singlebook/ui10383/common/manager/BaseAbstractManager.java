/*
 * Base for managers: execute passes the activity, parameter and listener to executePrivate, which
 * subclasses such as BaseManager implement; onExecute takes no arguments, so it must work from
 * state saved earlier.
 */
package cn.belretra.singlebook.ui10383.common.manager;

import cn.belretra.base.vo.client.base.CBaseParam;
import cn.belretra.singlebook.ui10383.common.activity.BaseActivity;
import cn.belretra.singlebook.ui10383.common.controller.IResultListener;

public abstract class BaseAbstractManager {

    /**
     * 执行manager方法
     */
    public void execute(BaseActivity activity, CBaseParam param, IResultListener listener) {
        executePrivate(activity, param, listener);
    }

    /**
     * 执行程序流程
     */
    public abstract void executePrivate(BaseActivity activity, CBaseParam param, IResultListener listener);

    /**
     * 执行程序前的准备
     */
    public abstract void onExecute();
}
