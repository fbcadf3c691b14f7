/*
 * Callbacks through which a request reports progress and outcome: a start hook, success with a
 * result object, failure or server error with a message, and argument-free network, URL, user and
 * connection callbacks.
 */
package cn.belretra.singlebook.ui10383.common.controller;

public interface IResultListener {

    /**
     * 开始前的准备
     */
    public void onStart();

    /**
     * 成功
     */
    public void onSuccess(Object obj);

    /**
     * 失败
     */
    public void onFailure(String data);

    /**
     * 服务器错误
     */
    public void onServerError(String data);

    /**
     * 请求无返回数据
     */
    public void onNetError();

    /**
     * URL错误
     */
    public void onUrlError();

    /**
     * 用户无效
     */
    public void onUserInvalid();


    /**
     * 无网络连接
     */
    public void onConnectionError();

}
