/*
 * Adds an empty executePrivate overload taking a Map; the abstract CBaseParam version stays
 * unimplemented.
 */
package cn.belretra.singlebook.ui10383.common.controller;

import android.content.Context;

import java.util.Map;

public abstract class BaseAction extends BaseAbstractAction {
    public void executePrivate(Context context, Map<String, Object> values, IResultListener listener) {
    }
}
