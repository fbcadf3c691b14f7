/*
 * Base for actions: execute hands the context, parameter and result listener straight to the
 * subclass's executePrivate and adds no other step; subclasses also implement onExecute.
 */
package cn.belretra.singlebook.ui10383.common.controller;

import android.content.Context;

import cn.belretra.base.vo.client.base.CBaseParam;

public abstract class BaseAbstractAction {

    /**
     * 执行action方法
     */
    public void execute(Context context, CBaseParam param, IResultListener listener) {
        executePrivate(context, param, listener);
    }

    /**
     * 执行程序流程
     */
    public abstract void executePrivate(Context context, CBaseParam param, IResultListener listener);

    /**
     * 执行程序前的准备
     */
    public abstract void onExecute(Context context, CBaseParam param, IResultListener listener);

}
