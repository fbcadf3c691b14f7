/*
 * Manager contract in which execute forwards to executePrivate; because onExecute takes no
 * arguments, executePrivate has to keep the activity, parameter and listener itself before running
 * it, as BaseManager does.
 */
package cn.belretra.singlebook.ui18604.common.manager;

import cn.belretra.base.vo.client.base.CBaseParam;
import cn.belretra.singlebook.ui18604.common.activity.BaseActivity;
import cn.belretra.singlebook.ui18604.common.controller.IResultListener;

/**
 * 抽象Manager
 * 
 * 逻辑控制核心，进行数据处理
 * 
 * */
public abstract class BaseAbstractManager {
	/**
	 * 组织参数调用业务类
	 * 
	 * @param baseActivity
	 *            校验时使用
	 * @param param
	 *            前台参数
	 * @param resultListener
	 *            前台接口(回调监听结果)
	 * */
	public void execute(BaseActivity baseActivity, CBaseParam param, IResultListener resultListener) {
		this.executePrivate(baseActivity, param, resultListener);
	}

	/**
	 * 内部执行控制
	 * 
	 * */
	public abstract void executePrivate(BaseActivity baseActivity, CBaseParam param, IResultListener resultListener);

	public abstract void onExecute();

}
