/*
 * Defines an action contract in which execute hands the context, parameter and listener straight
 * to the subclass's executePrivate; onExecute is declared but never called from this class.
 */
package cn.belretra.singlebook.ui18604.common.controller;

import android.content.Context;

import cn.belretra.base.vo.client.base.CBaseParam;

public abstract class BaseAbstractAction {

	public void execute(Context context, CBaseParam param, IResultListener resultListener) {
		this.executePrivate(context, param, resultListener);
	}

	/**
	 * 内部执行控制
	 * 
	 * */
	public abstract void executePrivate(Context context, CBaseParam param, IResultListener resultListener);

	public abstract void onExecute(Context context, CBaseParam param, IResultListener resultListener);

}
