/*
 * Start-up screen: onCreate reads book_id and the channel name from the app's metadata, asks
 * WelcomeController for data, then decides whether isLimit holds from the stored first-run time.
 * gotoNextActivity opens ParentActivity with that book id and article 0 and finishes this screen.
 */
package cn.belretra.singlebook.ui18604.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.belretra.singlebook.ui18604.R;
import cn.belretra.singlebook.ui18604.common.activity.BaseActivity;
import cn.belretra.singlebook.ui18604.common.constant.AppData;
import cn.belretra.singlebook.ui18604.main.controller.WelcomeController;
import cn.belretra.singlebook.ui18604.uitl.UtilDateFormat;
import cn.belretra.singlebook.ui18604.uitl.UtilSPutil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WelcomeActivity extends BaseActivity {

	private WelcomeController controller;
	private boolean isLimit = false;
	private SimpleDateFormat systemTime;
	private int book_id = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_welcome);
		controller = new WelcomeController(this);
		getMetaData();
		initLayout();
		getData();
		// isLimit is reset on every launch before checkRestrict recomputes it, so it only holds
		// when this launch sets it.
		UtilSPutil.getInstance(currActivity).setBoolean("isLimit", false);
		checkRestrict();
	}

	private void getMetaData(){
		ApplicationInfo appInfo = null;
		try {
			appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			// getInt gives 0 when the key is absent; a null metaData bundle throws
			// NullPointerException, which this catch does not handle.
			book_id = appInfo.metaData.getInt("book_id");
			AppData.UMENG_CHANNEL = appInfo.metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 检测书架天数
	 */
	@SuppressLint("SimpleDateFormat")
	private void checkRestrict(){
		// isFirst true means the first run already happened; the first run only saves the
		// formatted current time under "time", clears isLimit and sets isFirst.
		if(!UtilSPutil.getInstance(this).getBoolean("isFirst")){
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
			Date curDate = new Date();
			String time = dateFormat.format(curDate);
			System.out.println("-----time---------"+time+"------time------");
			UtilSPutil.getInstance(currActivity).setString("time", time);
			UtilSPutil.getInstance(currActivity).setBoolean("isLimit", false);
			UtilSPutil.getInstance(currActivity).setBoolean("isFirst", true);
		}else{
			String oldTime = UtilSPutil.getInstance(currActivity).getString("time");
			long diff = UtilDateFormat.transformToDiffDays(oldTime);
			
			System.out.println("*******diff:"+diff);
			System.out.println("*******-diff******"+(-diff));
			
			// Limited only when the negated result exceeds 1, e.g. -2 sets isLimit while -1 or 0
			// leaves it false.
			if(-diff > 1) {
				UtilSPutil.getInstance(currActivity).setBoolean("isLimit", true);
			}
		}
	}
	
	private void initLayout() {
	}

	public void getData() {
		controller.getData();
	}

	private void onClick() {
	}

	public void gotoNextActivity() {
		Intent intent=new Intent();
		intent.putExtra("bookID", book_id);
		intent.putExtra("acrticleID", 0);
		intent.setClass(this, ParentActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		this.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
		// Finishing removes this screen from the back stack, so back from ParentActivity does not
		// return here.
		this.finish();
	}
}
