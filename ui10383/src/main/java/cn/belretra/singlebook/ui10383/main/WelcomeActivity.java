/*
 * Startup screen for one book. It reads the book id and analytics channel from manifest meta-data,
 * asks WelcomeController for data, and keeps a first-launch time in preferences from which the
 * isLimit flag is set. gotoNextActivity then opens ParentActivity on that book and closes this
 * screen.
 */
package cn.belretra.singlebook.ui10383.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.belretra.singlebook.ui10383.R;
import cn.belretra.singlebook.ui10383.common.activity.BaseActivity;
import cn.belretra.singlebook.ui10383.common.constant.AppData;
import cn.belretra.singlebook.ui10383.main.controller.WelcomeController;
import cn.belretra.singlebook.ui10383.uitl.UtilDateFormat;
import cn.belretra.singlebook.ui10383.uitl.UtilSPutil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WelcomeActivity extends BaseActivity {
	private SimpleDateFormat systemTime;
	private WelcomeController controller;
	private boolean isLimit = false;
	private int book_id = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_welcome);
		controller = new WelcomeController(this);
		getMetaData();
		initLayout();
		getData();
		// isLimit is reset on every launch before checkRestrict runs, so it is true only when this
		// launch's check sets it.
		UtilSPutil.getInstance(currActivity).setBoolean("isLimit", false);// 初始判断是否限制
		checkRestrict();
	}

	private void getMetaData() {
		ApplicationInfo appInfo;
		try {
			appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			// A missing key leaves book_id at 0 from getInt's default, and ParentActivity then
			// receives that 0.
			book_id = appInfo.metaData.getInt("book_id");
			AppData.UMENG_CHANNEL = appInfo.metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断是否限制阅读
	 */
	@SuppressLint("SimpleDateFormat")
	private void checkRestrict() {
		// The first launch stores the current time and sets isFirst. Later launches compare that
		// time through UtilDateFormat and set isLimit when the negated difference exceeds 1, so a
		// difference of -2 sets it but -1 does not.
		if (!UtilSPutil.getInstance(this).getBoolean("isFirst")) {
			// 首次登录获取登录时间
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
			Date curDate = new Date();
			String time = format.format(curDate);
			System.out.println("-----time---------" + time + "------time------");
			UtilSPutil.getInstance(currActivity).setString("time", time);
			UtilSPutil.getInstance(currActivity).setBoolean("isLimit", false);
			UtilSPutil.getInstance(currActivity).setBoolean("isFirst", true);
		} else {
			String oldTime = UtilSPutil.getInstance(currActivity).getString("time");
			long diff = UtilDateFormat.transformToDiffDays(oldTime);
			System.out.println("*******diff:" + diff);
			System.out.println("*******-diff******" + -diff);
			if (-diff > 1) {
				// 限制阅读
				UtilSPutil.getInstance(currActivity).setBoolean("isLimit", true);
			}
		}
	}

	/**
	 * 初始化布局
	 */
	private void initLayout() {

	}

	public void getData() {
		controller.getData();
	}

	private void onClick() {
	}

	public void gotoNextActivity() {
		Intent intent = new Intent();
		intent.putExtra("bookID", book_id);
		intent.putExtra("acrticleID", 0);
		intent.setClass(this, ParentActivity.class);
		// acrticleID is sent as 0; CLEAR_TOP plus finish leaves no welcome screen to go back to.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		finish();
	}
}
