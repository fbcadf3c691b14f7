/*
 * Runs the app's shell screen, opening BookInfoActivity as the first child with the launching
 * intent's bookID and acrticleID. mStartActivity shows a child by placing its window's decor view
 * in bodyLayout, while the back key pops mActivityList and re-shows the new top, or at the root
 * opens an exit dialog. Popped children are destroyed and stripped from LocalActivityManager by
 * reflection so they start fresh later. startCloseTime runs a minute-based countdown that
 * broadcasts the remaining time and stops MusicService at zero.
 */
package cn.belretra.singlebook.ui18604.main;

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
import cn.belretra.singlebook.ui18604.R;
import cn.belretra.singlebook.ui18604.book.BookInfoActivity;
import cn.belretra.singlebook.ui18604.common.constant.AppData;
import cn.belretra.singlebook.ui18604.service.MusicService;
import cn.belretra.singlebook.ui18604.uitl.UtilSPutil;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Hosts child activities inside bodyLayout through LocalActivityManager. mActivityList is the back
 * stack of child classes, and its last entry is the one shown.
 */
@SuppressLint("CutPasteId")
public class ParentActivity extends ActivityGroup {
	public ViewGroup mViewLayout;
	public TextView title_name;
	private FrameLayout bodyLayout2;
	private LinearLayout bodyLayout, footerLayout, ll_title_left, ll_title_right, headerLayout;
	private LinearLayout miniplay_toscreen;
	private ProgressBar miniplay_playload, miniplay_progressBar;
	private LinearLayout miniplay_playbutton_ll, miniplay_nextbutton_ll, miniplay_lastseektimeLayout;
	private ImageView miniplay_nextbutton, miniplay_playbutton, miniplay_bookimage;
	private TextView miniplay_lastseektime,miniplay_bookname,miniplay_articlename; 
	private LocalActivityManager activityManager;
	/**
	 * Each class appears at most once, since mStartActivity removes a class before appending it.
	 */
	private LinkedList<Class> mActivityList;
	private Class mainClass, threeClass;
	private GestureDetector mGestureDetector = null;
	private long lasttime = -1;
	private View viewLeft;
	private View vTitle;
	private FrameLayout fl_wifi;
	private LinearLayout clearBn;
	private ImageView iv_headimage_default,iv_message,iv_level_v,iv_level_c,play_animation;
	private RelativeLayout rl_left_kubi,rl_left_integral,rl_left_card;
	private TextView tv_wifi_image,tv_3g_image,tv_login,tv_message,tv_left_integral_show,tv_left_kubi_show,tv_left_card_show,tv_uid_notice;
	private TextView tv_left_level,tv_left_uid;
	private ImageView iv_login;
	private CUserInfoResult cUserInfoResult;
	private Bitmap headimagebmp;
	private Context context;
	private static long ctime = -1;
	private String [] strings;
	private int currentArticleID = -1;
	private View [] title_index;
	/**
	 * At most one live Timer: startCloseTime cancels the old one before replacing it, and the -1
	 * path cancels without replacing.
	 */
	private Timer timer;
	private CBookArticleVO currentArticleVO;//当前页面播放数据
	private int bookID;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_parent_screen);
		context = this;
		// 第一步获得传递过来的intent对象
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		// -1 when the intent lacks this extra; WelcomeActivity passes the book_id it read from
		// metadata.
		bookID = intent.getIntExtra("bookID", -1);
		bundle.putInt("bookID", bookID);
		// The key must keep this exact spelling, the one WelcomeActivity uses when it puts the
		// extra.
		bundle.putInt("acrticleID", intent.getIntExtra("acrticleID", -1));
		activityManager = getLocalActivityManager();
		mActivityList = new LinkedList<Class>();
		// Must run before mStartActivity, which fills bodyLayout, and before the footer methods
		// use footerLayout.
		init();
		ctime = System.currentTimeMillis();
		showtitle();
		int cpage = UtilSPutil.getInstance(this).getInt("home");
		UtilSPutil.getInstance(this).setInt("home", cpage);
		mStartHomePage(cpage);
		MobclickAgent.updateOnlineConfig(this); // 在线参数配置
		MobclickAgent.setDebugMode(false);
		toPlayScreen();//初始化
		// Added to the list as the root entry, so a back press with only this screen open shows
		// the exit dialog instead of popping.
		mStartActivity(BookInfoActivity.class, true, bundle);
	}

	public void init() {
		bodyLayout = (LinearLayout) findViewById(R.id.parent_body);
		footerLayout = (LinearLayout) findViewById(R.id.parent_footer);
	}

	private void toPlayScreen() {
	}

	public void mStartHomePage(int cpage) {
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
		int cpage = UtilSPutil.getInstance(this).getInt("home");
		mStartHomePage(cpage);
	}

	public void mStartActivity(Class<?> activityClass, boolean isAddToList, Bundle bundle) {
		Intent intent = new Intent(this, activityClass);
		if (isAddToList) {
			if (mActivityList != null) {
				// Removing then appending moves an already listed class to the top instead of
				// adding a second copy.
				mActivityList.remove(activityClass);
				mActivityList.add(activityClass);
			}
		}

		// With the class name as id, LocalActivityManager can reuse a child already running under
		// that id and deliver this intent to it rather than create another instance.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Clears the previous child's view so bodyLayout only ever holds the one being shown.
		bodyLayout.removeAllViews();
		if(null != bundle) intent.putExtras(bundle);
		// The class name is the child's id here; destroyActivityById has to be given the same name
		// to find it.
		Window window = activityManager.startActivity(activityClass.getName(), intent);
		View view = window.getDecorView();
		ViewGroup.LayoutParams tempParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		bodyLayout.addView(view, tempParams);
	}

	public void backLaterScreen() {
		KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_BACK);
		dispatchKeyEvent(event);
	}

	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = true;
		// Every non-UP back event, key repeats included, goes back here and is reported handled;
		// the UP event and all other keys take the default dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() != KeyEvent.ACTION_UP) {
			getCurrentActivity();
			onMyGoBack();
		} else {
			handled = super.dispatchKeyEvent(event);
		}
		return handled;
	}
	/**
	 * Time of the last exit dialog; starting at -1 makes the first root back press always show it.
	 */
	long lastTime = -1;

	public void onMyGoBack() {
		int size = mActivityList.size();
		long thisTime = System.currentTimeMillis();
		if (size == 1) {
			// Throttles the dialog to once per 800 ms, e.g. presses at 1000 and 1500 ms show it
			// once, and a press at 1900 ms shows it again.
			if (thisTime - lastTime >= 800) {
				lastTime = thisTime;
				showupDialog();
			}
		} else {
			// With more than one entry, the top class is dropped and its activity destroyed, then
			// the new top is shown with isAddToList false since it is already listed.
			removeCurrentActivity(mActivityList.getLast());
			size--;
			if (size > 0) {
				mStartActivity(mActivityList.getLast(), false, null);
			}
		}
	}

	public void removeCurrentActivity(Class activityClass) {
		if (mActivityList != null && mActivityList.contains(activityClass)) {
			mActivityList.remove(activityClass);
			destroyActivityById(activityClass.getName());
		}
	}

	/**
	 * With finish false LocalActivityManager keeps the child's record, so its private mActivities
	 * map and mActivityArray are edited by reflection to let a later start with the same id build
	 * a fresh instance. Returns false only when there is no manager; reflection errors are printed
	 * and still return true.
	 */
	boolean destroyActivityById(String id) {
		boolean result = true;
		LocalActivityManager activityManager = this.activityManager;
		if (activityManager != null) {
			activityManager.destroyActivity(id, false);
			try {
				// These are private framework fields; if one is not found the exception is caught
				// below and the record stays in the manager.
				Field mActivitiesField = LocalActivityManager.class.getDeclaredField("mActivities");
				if (null != mActivitiesField) {
					mActivitiesField.setAccessible(true);
					Map<String, Object> mActivities = (Map<String, Object>) mActivitiesField.get(activityManager);
					if (null != mActivities) {
						mActivities.remove(id);
					}
					Field mActivityArrayField = LocalActivityManager.class.getDeclaredField("mActivityArray");
					if (null != mActivityArrayField) {
						mActivityArrayField.setAccessible(true);
						ArrayList<Object> mActivityArray = (ArrayList<Object>) mActivityArrayField.get(activityManager);
						if (null != mActivityArray) {
							for (Object record : mActivityArray) {
								Field idField = record.getClass().getDeclaredField("id");
								if (null != idField) {
									idField.setAccessible(true);
									String _id = (String) idField.get(record);
									if (id.equals(_id)) {
										mActivityArray.remove(record);
										// Leaving the loop right after the removal avoids a
										// ConcurrentModificationException from the for-each
										// iterator.
										break;
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			result = false;
		}
		return result;
	}
	
	
	/* 弹出对话框的步骤： 1.创建alertDialog的builder. 2. 设置对话框的icon,标题,文本,按钮
	 * 3通过builder 创建一个对话框 4 对话框show()出来
	 * @return void */
	public void showupDialog() {
		new AlertDialog.Builder(this). 
		setTitle("提示"). 
		setMessage("更多精彩尽在酷听听书"). 
		setPositiveButton("退出", new DialogInterface.OnClickListener() { 
		   public void onClick(DialogInterface dialog, int whichButton) { 
			    setResult(RESULT_OK);//确定按钮事件
				PackageInfo packageInfo = null;
				try {
					// Detects whether the package named here is installed; NameNotFoundException
					// means it is not, leaving packageInfo null.
					packageInfo = getApplicationContext()
							.getPackageManager().getPackageInfo(
									"com.qihoo.appstore", 0);
				} catch (PackageManager.NameNotFoundException e) {
					packageInfo = null;
					e.printStackTrace();
				}
				// Both branches end the process; when the package is installed, showBooks first
				// starts its activity.
				if(packageInfo == null){
					System.out.println("没有安装书架");
					myExit();
				}else{
					System.out.println("已经安装书架");
					showBooks();
					myExit();
				}
		   } 
		}).setNeutralButton("隐藏", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				//隐藏
				Intent i = new Intent(Intent.ACTION_MAIN);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.addCategory(Intent.CATEGORY_HOME);
				// setFlags replaces the flag set just before, so the intent ends with NEW_TASK and
				// RESET_TASK_IF_NEEDED only.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				startActivity(i);
			}
		}).
		setNegativeButton("取消", new DialogInterface.OnClickListener() { 
		   public void onClick(DialogInterface dialog, int whichButton) { 
			    dialog.dismiss();
		   } 
		}). 
		show(); 
	}
	
	public void myExit(){ 
	        // Ends the whole process at once, without running the remaining lifecycle callbacks.
	        System.exit(0); 
	}
	
	private void showBooks(){
		Intent intent=new Intent();
		ComponentName toActivity = new ComponentName("com.qihoo.appstore", "com.qihoo.appstore.activities.EbookShortcutActivity");
	    intent.setComponent(toActivity);
		startActivity(intent);
	}
	
	/**
	 * 声明定时器
	 * @param time 单位为分
	 */
	public void startCloseTime(int time){
		// -1 cancels a running countdown and still broadcasts -1 on AppData.closeReceiver.
		if(time == -1){
			if(null != timer){
				timer.cancel();
			}
			Intent intent = new Intent(AppData.closeReceiver);
			intent.putExtra("time", time);
			sendBroadcast(intent);
		}else{
			final int totalMillis = time*1000*60;
			TimerTask task = new TimerTask(){
				int remainingTime = totalMillis;
				
				boolean isFirst = true;

				public void run() {
					// The first run, 1 ms after scheduling, sends the full time; each later run, a
					// minute apart, subtracts one minute first. For time 2 the broadcasts are
					// 120000, 60000 and 0, and the 0 run stops playback.
					if(isFirst){
						isFirst = false;
					}else{
						remainingTime = remainingTime - 1 * 1000 * 60;
					}
					Intent intent = new Intent(AppData.closeReceiver);
					intent.putExtra("time", remainingTime);
					sendBroadcast(intent);
					// Only an exact 0 ends the countdown: it clears the close flags, tells
					// MusicService to stop, and cancels the timer.
					if(remainingTime == 0){
						AppData.time_arrive_close = false;
						AppData.time_close_type = 0;
						AppData.CLOSE_TYPE_VALUE = 0;
						Intent stopIntent = new Intent(ParentActivity.this, MusicService.class);
						stopIntent.putExtra("msg", MusicService.MSG_STOP);
						startService(stopIntent);
						timer.cancel();
					}
				}
			};
			
			if(null != timer){
				timer.cancel();
			}
			// A daemon Timer, so its thread does not keep the process alive.
			timer = new Timer(true);
			// delay 表示多少毫米之后执行这个任务，period表示每一多少毫秒执行一次这个任务
			timer.schedule(task, 1,1 * 1000 * 60);
		}
		
	}

}
