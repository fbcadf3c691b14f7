/*
 * Hosts one screen at a time inside a single window. mStartActivity starts a child through the
 * LocalActivityManager under its class name and puts the child's decor view in bodyLayout, and
 * onMyGoBack pops the back stack and shows the new top. Back presses are caught in
 * dispatchKeyEvent. On the last screen an exit dialog offers three choices: quit the process, go
 * to the home screen or cancel. startCloseTime runs a minute-by-minute countdown that broadcasts
 * the time left and stops MusicService at zero.
 */
package cn.belretra.singlebook.ui10383.main;

import android.annotation.SuppressLint;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belretra.base.vo.client.bookinfo.CBookArticleVO;
import cn.belretra.base.vo.client.userinfo.CUserInfoResult;
import cn.belretra.singlebook.ui10383.R;
import cn.belretra.singlebook.ui10383.book.BookInfoActivity;
import cn.belretra.singlebook.ui10383.common.constant.AppData;
import cn.belretra.singlebook.ui10383.service.MusicService;
import cn.belretra.singlebook.ui10383.uitl.UtilSPutil;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * ActivityGroup that embeds child activities in bodyLayout. mActivityList is its own back stack of
 * child classes, and the last entry is the one shown.
 */
@SuppressLint("CutPasteId")
public class ParentActivity extends ActivityGroup{
	private LinearLayout headerLayout;
	private LocalActivityManager activityManager;
	private LinearLayout footerLayout;
	private FrameLayout bodyLayout2;
	private LinearLayout ll_title_left;
	private LinearLayout ll_title_right;
	private TextView tv_wifi_image;
	private TextView tv_3g_image;
	private TextView tv_login;
	private TextView tv_message;
	private ImageView iv_headimage_default;
	private ImageView iv_level_c;
	private ImageView iv_level_v;
	private ImageView iv_login;
	private ImageView iv_message;
	private TextView tv_left_level;
	private TextView tv_left_uid;
	private TextView tv_left_integral_show;
	private TextView tv_left_kubi_show;
	private TextView tv_left_card_show;
	private ImageView play_animation;
	private Bitmap headimagebmp;
	private int bookID;
	private RelativeLayout rl_left_integral;
	private RelativeLayout rl_left_card;
	public TextView title_name;
	private Class threeClass;
	private RelativeLayout rl_left_kubi;
	private Context context;
	private LinearLayout clearBn;
	private TextView tv_uid_notice;
	private Timer timer;
	private FrameLayout fl_wifi;
	private LinearLayout bodyLayout;
	private LinearLayout miniplay_playbutton_ll;
	private LinearLayout miniplay_nextbutton_ll;
	private LinearLayout miniplay_toscreen;
	private ProgressBar miniplay_progressBar;
	private ProgressBar miniplay_playload;
	private TextView miniplay_lastseektime;
	private TextView miniplay_articlename;
	private TextView miniplay_bookname;
	private ImageView miniplay_bookimage;
	private LinearLayout miniplay_lastseektimeLayout;
	private ImageView miniplay_playbutton;
	private ImageView miniplay_nextbutton;
	private View[] title_index;
	/**
	 * onCreate pushes BookInfoActivity onto this stack, and onMyGoBack removes entries only while
	 * more than one remains.
	 */
	private LinkedList<Class> mActivityList;
	private GestureDetector mGestureDetector = null;
	private Class mainClass;
	private long lasttime = -1;
	private int currentArticleID = -1;
	private CBookArticleVO currentArticleVO;
	private CUserInfoResult cUserInfoResult;
	public ViewGroup mViewLayout;
	private static long ctime = -1;
	private String[] strings;
	/**
	 * Time of the last exit dialog shown from onMyGoBack, used to ignore back presses within 800
	 * ms of it.
	 */
	long lastTime = -1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);  
    	setContentView(R.layout.activity_parent_screen);  
    	context = this;
    	// The incoming bookID and acrticleID extras, -1 when absent, are copied into a bundle for
    	// the first child screen.
    	Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bookID = intent.getIntExtra("bookID", -1);
		bundle.putInt("bookID", bookID);
		bundle.putInt("acrticleID", intent.getIntExtra("acrticleID", -1));
		activityManager = getLocalActivityManager();
		mActivityList = new LinkedList<Class>();
    	// init must run before mStartActivity, which adds views to bodyLayout.
    	init();
    	ctime = System.currentTimeMillis();
    	showtitle();	
    	int cpage = UtilSPutil.getInstance(this).getInt("home");
		UtilSPutil.getInstance(this).setInt("home", cpage);
		mStartHomePage(cpage);
		// 友盟接口初始化
		MobclickAgent.updateOnlineConfig(this);
		// 错误信息获取 true :打开；false：关闭
		MobclickAgent.setDebugMode(false);
		toPlayScreen();
		// Pushed last, so BookInfoActivity is the bottom and only entry of the back stack and
		// fills the body.
		mStartActivity(BookInfoActivity.class, true, bundle);
    }
    
    public void init(){
    	bodyLayout = (LinearLayout) findViewById(R.id.parent_body);
    	footerLayout = (LinearLayout) findViewById(R.id.parent_footer);
    	
    }
    
    
    private void toPlayScreen(){
    	
    }
    
    
    public void mStartHomePage(int cpage){
    	
    }


	public void showtitle() {

	}

	@Override
	protected void onStart() {

		super.onStart();
	}

	@Override
	protected void onResume() {
		showtitle();
		ctime = 0;
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		ctime = System.currentTimeMillis();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}



	public void hideFooterLayout() {
		footerLayout.setVisibility(View.GONE);
	}

	public void showFooterLayout() {
		footerLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only the saved home page is reapplied; the new intent's extras are not read, so bookID
		// keeps the value from onCreate.
		int cpage = UtilSPutil.getInstance(this).getInt("home");
		mStartHomePage(cpage);
	}
	@SuppressWarnings("deprecation")
	public void mStartActivity(Class<?> activityClass, boolean isAddToList,
		Bundle bundle)
	{
		Intent intent = new Intent(this, activityClass);
		// Removing before adding moves a class already on the stack to the top instead of listing
		// it twice. With isAddToList false the stack is left as is, which is how onMyGoBack
		// redisplays the new top.
		if (isAddToList && mActivityList != null) {
			mActivityList.remove(activityClass);
			mActivityList.add(activityClass);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Only one child view is shown at a time, so the previous screen's view is dropped before
		// the new one is added.
		bodyLayout.removeAllViews();
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// The class name serves as the LocalActivityManager id, the same id that
		// removeCurrentActivity passes to destroyActivityById.
		Window window = activityManager.startActivity(activityClass.getName(),
				intent);
		View view = window.getDecorView();
		ViewGroup.LayoutParams tempParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		bodyLayout.addView(view, tempParams);
	}

	
	public void backLaterScreen() {
		// A synthetic back DOWN event, so a button can go back through the same path as the
		// hardware key.
		KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK); 
		dispatchKeyEvent(event);
	}

	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result;

		// Every back event except ACTION_UP is consumed here and handled by onMyGoBack; the UP
		// half goes to the default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() != KeyEvent.ACTION_UP) {
			getCurrentActivity();
			onMyGoBack();
			result = true;
		} else {
			result = super.dispatchKeyEvent(event);
		}
		return result;
	}

	public void onMyGoBack() {
		int size = mActivityList.size();
		long thisTime = System.currentTimeMillis();
		
		// On the last screen, back asks to exit instead. Presses at 1000 ms and 1500 ms show the
		// dialog once, and a press at 1800 ms shows it again because 800 ms have passed.
		if (size == 1) {
			if(thisTime - lastTime >= 800){
				lastTime = thisTime;
				showupDialog();
			}
		} else {
			// Pop the top class, destroy its child activity, then show the new top without pushing
			// it again.
			removeCurrentActivity(mActivityList.getLast());
			size--;
			if (size > 0) {
				mStartActivity(mActivityList.getLast(), false, null);
			}
		}
	}

	/**
	 * For a class not on the stack nothing happens and no destroy call is made.
	 */
	public void removeCurrentActivity(Class activityClass) {
		if (mActivityList != null) {
			if (mActivityList.contains(activityClass)) {
				mActivityList.remove(activityClass);
				destroyActivityById(activityClass.getName());
			}
		}
	}
	
	// 通过反射移除LocalActivityManager中保存的activity记录
	@SuppressWarnings({ "unchecked", "rawtypes" })
	boolean destroyActivityById(String id) {
		// Returns false only when there is no manager; otherwise it returns true, even if
		// reflection fails or no record with this id is found. After destroyActivity, the record
		// is also removed by reflection from the manager's private mActivities map and
		// mActivityArray list. Those field names must match the platform class, or a
		// NoSuchFieldException ends up in the catch.
		LocalActivityManager am = activityManager;
		if (am != null) {
			am.destroyActivity(id, false);
			try {
				Field mActivitiesField = LocalActivityManager.class
						.getDeclaredField("mActivities");
				if (mActivitiesField != null) {
					mActivitiesField.setAccessible(true);
					Map<String, Object> mActivities = (Map<String, Object>) mActivitiesField
							.get(am);
					if (mActivities != null) {

						mActivities.remove(id);
					}
					Field mActivityArrayField = LocalActivityManager.class
							.getDeclaredField("mActivityArray");
					if (mActivityArrayField != null) {

						mActivityArrayField.setAccessible(true);
						ArrayList<Object> mActivityArray = (ArrayList<Object>) mActivityArrayField
								.get(am);
						if (mActivityArray != null) {

							for (Object record : mActivityArray) {

								Field idField = record.getClass()
										.getDeclaredField("id");
								if (idField != null) {

									idField.setAccessible(true);
									String _id = (String) idField.get(record);
									if (id.equals(_id)) {

										// Returning right after the removal ends the for-each
										// loop, which would otherwise fail on its next step over
										// the changed list.
										mActivityArray.remove(record);

										return true;
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}
		return false;
	}
	public void showupDialog(){
 		new AlertDialog.Builder(this).setTitle("提示").setMessage("更多精彩尽在酷听听书").setPositiveButton("退出", new DialogInterface.OnClickListener() {


			public void onClick(DialogInterface dialog, int whichButton) {

				setResult(RESULT_OK);
 				//确定按钮事件  
				PackageInfo packageInfo = null;
				// Exit first checks whether a fixed external package is installed. If it is, one
				// of its activities is opened before the process ends; either way myExit ends it.
				try {
					packageInfo = getApplicationContext()   
				                    .getPackageManager()   
				                    .getPackageInfo("com.qihoo.appstore", 0);
				} catch (PackageManager.NameNotFoundException e) {
					packageInfo = null;
					e.printStackTrace();
				}   
				if(packageInfo == null){  
				    //未安装
				    System.out.println("没有安装书架");
				    myExit();
				}else{
				    //已安装
					System.out.println("已经安装书架");
					showBooks();
					myExit();
				}
 				
			}
 			
 		}).setNeutralButton("隐藏", new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
	    		// Hide sends the user to the home screen without finishing anything; the second
	    		// setFlags replaces the first flags, keeping NEW_TASK and adding
	    		// RESET_TASK_IF_NEEDED.
	    		Intent i = new Intent(Intent.ACTION_MAIN);  
	    		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
	    		i.addCategory(Intent.CATEGORY_HOME);
	    		i.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED|
	    		Intent.FLAG_ACTIVITY_NEW_TASK);
	    		startActivity(i); 
			}
 			
 		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {


			public void onClick(DialogInterface dialog, int whichButton) {

				//取消按钮事件  

				dialog.dismiss();  

			}

 		}

		).show();
 	}
 	public void myExit(){
		// Ends the whole process at once with every thread in it, so no further lifecycle callback
		// of this activity runs.
		System.exit(0);		
	}
 	
 	private void showBooks(){
		Intent intent = new Intent(); 
		ComponentName toActivity = new ComponentName("com.qihoo.appstore", "com.qihoo.appstore.activities.EbookShortcutActivity");   
		intent.setComponent(toActivity);
		startActivity(intent);
	}
 	
 	
 	public void startCloseTime(int time){
 		// time is in minutes; -1 cancels any running countdown and broadcasts -1 at once.
 		if (time == -1) {
			if (timer != null) {
				timer.cancel();
			}
			Intent intent = new Intent(AppData.closeReceiver);
			intent.putExtra("time", time);
			this.sendBroadcast(intent);
		} else {
			// Countdown in milliseconds. The first run, 1 ms after scheduling, broadcasts the full
			// value, and later runs one minute apart each subtract 60000: time 2 broadcasts
			// 120000, 60000, then 0. A time of 0 broadcasts 0 and stops on the first run.
			final int t = time * 60 * 1000;
			TimerTask task = new TimerTask() {
				int i = t;
				boolean isFirst = true; 
				@Override
				public void run() {

					if(isFirst){
						isFirst = false;
					}else{
						i = i - 1000 * 60;
					}
					Intent intent = new Intent(AppData.closeReceiver);
					intent.putExtra("time", i);
					ParentActivity.this.sendBroadcast(intent);

					// At zero the timed-close flags in AppData are reset, MusicService is sent
					// MSG_STOP, and the timer is cancelled so no further ticks are sent.
					if (i == 0) {
						AppData.time_arrive_close = false;
						AppData.time_close_type = 0;
						AppData.CLOSE_TYPE_VALUE = 0;
						Intent stopIntent = new Intent(ParentActivity.this,
								MusicService.class);
						stopIntent.putExtra("msg", MusicService.MSG_STOP);
						ParentActivity.this.startService(stopIntent);
						timer.cancel();
					}
				}

			};
			// Only one countdown runs: a previous timer is cancelled before its replacement
			// starts.
			if (timer != null) {
				timer.cancel();
			}

			timer = new Timer(true);
			timer.schedule(task, 1, 60 * 1000);
		}
 	}
}
