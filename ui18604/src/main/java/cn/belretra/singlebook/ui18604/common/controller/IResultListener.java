/*
 * Callbacks for one request's outcome; BaseManager's handler calls every one of them except
 * onStart, one per posted status.
 */
package cn.belretra.singlebook.ui18604.common.controller;

public interface IResultListener {
	void onStart();

	void onSuccess(Object result);

	void onFailure(String result);

	void onServerError(String result);

	void onNetError();

	void onUrlError();

	void onUserInvalid();

	void onConnectionError();
}
