/*
 * Adds an executePrivate overload that takes a Map and does nothing; the inherited CBaseParam
 * version stays abstract for subclasses to implement.
 */
package cn.belretra.singlebook.ui18604.common.controller;

import android.content.Context;

import java.util.Map;

/**
 * 逻辑控制基类
 * 
 */
public abstract class BaseAction extends BaseAbstractAction {

	public void executePrivate(Context context, Map<String, Object> param, IResultListener resultListener) {

	}

}
