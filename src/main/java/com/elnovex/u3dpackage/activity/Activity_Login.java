/*
 * Login screen whose three buttons each end by starting the package's UnityPlayerNativeActivity
 * and finishing itself. onCreate loads the config into the shared Utils.objLaiyouxi and
 * initialises TalkingData and ShareSDK from it. The guest and account buttons set start type "1"
 * or "2" and launch at once. WeChat sets "3" and asks ShareSDK for the user; on success it stores
 * the id and name, switches to the second sp and qdid values and posts REGIST. The Handler then
 * runs a registration post and, on LOGIN, parses the reply into the TUserJson extra passed to the
 * game.
 */
package com.elnovex.u3dpackage.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.tendcloud.tenddata.TalkingDataGA;
import com.elnovex.asdk.R;
import com.elnovex.obj.OBJTUser;
import com.elnovex.parser.JsonToString;
import com.elnovex.parser.ParserJson;
import com.elnovex.parser.ParserLaiyouxi;
import com.elnovex.u3dpackage.dialog.Dialog_ProgressBar;
import com.elnovex.utils.MapUtils;
import com.elnovex.utils.MyConstant;
import com.elnovex.utils.ThreadPost;
import com.elnovex.utils.Utils;

import java.io.InputStream;
import java.util.HashMap;

public class Activity_Login extends Activity implements View.OnClickListener {
	private ImageView youke,weixin,zhanghao;
	private LinearLayout layout_BG;
	private Activity activity;
	private Handler handler;
	private Dialog_ProgressBar progressBar;
	/**
	 * Filled from the WeChat user in onComplete before REGIST is posted, and read by the REGIST
	 * case.
	 */
	private String TUID,TNICK;
	
	/**
	 * Handler message codes; LOGIN is also passed to ThreadPost, and the LOGIN case reads msg.obj
	 * as the server reply string.
	 */
	private final int REGIST=41233;
	private final int LOGIN=41234;
	@SuppressLint({ "HandlerLeak", "InlinedApi", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().getDecorView().setSystemUiVisibility(  
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE|  
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|  
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|  
                View.SYSTEM_UI_FLAG_FULLSCREEN|  
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |  
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY); 
		setContentView(R.layout.zxsdk_activity_login);
		// Must come first: the TalkingData and ShareSDK calls below, and every button handler,
		// read values from this shared object.
		Utils.objLaiyouxi=ParserLaiyouxi.parserXML(this);
		activity=Activity_Login.this;
		TalkingDataGA.init(activity, Utils.objLaiyouxi.getSdk_talkingdataId(), Utils.objLaiyouxi.getSdk_sp());
		ShareSDK.initSDK(activity,Utils.objLaiyouxi.getSdk_shareAppid());
		layout_BG=findViewById(R.id.login_layout);
		youke=findViewById(R.id.login_youke);
		weixin=findViewById(R.id.login_weixin);
		zhanghao=findViewById(R.id.login_zhanghao);
		youke.setOnClickListener(this);
		weixin.setOnClickListener(this);
		zhanghao.setOnClickListener(this);
		AssetManager am=activity.getAssets();
        // try-with-resources closes the asset stream; if the image fails to load, the layout keeps
        // its default background.
        try (InputStream bgStream = am.open("zxsdk_login_bg.jpg")) {
            Drawable bgCg = Drawable.createFromStream(bgStream, "zxsdk_login_bg");
            layout_BG.setBackgroundDrawable(bgCg);
		} catch (Exception e) {
			e.printStackTrace();
		}
        handler=new Handler(){
        	public void handleMessage(Message msg) {
        		switch (msg.what) {
        		case REGIST:
        			String url=MyConstant.URL_NEW_API;
					// The map holds TUID, TNICK and "1"; the handler and LOGIN are handed over so
					// the reply can come back to this Handler.
					new ThreadPost(handler, url, MapUtils.thirdRegistMap(TUID, TNICK, "1"), LOGIN).start();
					
					break;
        		case LOGIN:
        			// A reply that fails to parse or convert shows the network-error dialog
        			// instead of launching the game; the progress bar is cancelled on both paths.
        			try {
        				OBJTUser objtUser=ParserJson.getOBJTUser((String)msg.obj);
            			String tUserJson=JsonToString.getJson_OBJTUser(objtUser);
            			runGame(activity,tUserJson);
        			} catch (Exception e) {
        				
        				Utils.dialog_NetError(activity);
					}
        			
        			progressBar.Cancel();
					break;
					
        		}
        	};
        };
	}
	
	/**
	 * The target class is the configured package name plus ".UnityPlayerNativeActivity", e.g.
	 * "a.b" gives "a.b.UnityPlayerNativeActivity". progressBar exists here only on the WeChat
	 * path, where it is created before LOGIN arrives.
	 */
	private void runGame(Activity activity,String tUserJson) {
		Intent i = new Intent();
		i.setClassName(activity.getApplicationContext(), Utils.objLaiyouxi.getApp_packageName()+".UnityPlayerNativeActivity");
		i.putExtra("TUserJson", tUserJson);
		progressBar.Cancel();
		activity.startActivityForResult(i,0);
		activity.finish();
	}

	@Override
	public void onClick(View v) {
		// Guest and account launches add no TUserJson extra, so the game receives no user JSON for
		// them.
		if (v.getId()==R.id.login_youke) {
			Intent i = new Intent();
			Utils.objLaiyouxi.setSdk_startType("1");
			i.setClassName(activity.getApplicationContext(), Utils.objLaiyouxi.getApp_packageName()+".UnityPlayerNativeActivity");
			activity.startActivityForResult(i,0);
			activity.finish();
		}else if (v.getId()==R.id.login_zhanghao) {
			Intent i = new Intent();
			Utils.objLaiyouxi.setSdk_startType("2");
			i.setClassName(activity.getApplicationContext(), Utils.objLaiyouxi.getApp_packageName()+".UnityPlayerNativeActivity");
			activity.startActivityForResult(i,0);
			activity.finish();
		}else if (v.getId()==R.id.login_weixin) {
			Utils.objLaiyouxi.setSdk_startType("3");
			Platform wechat=ShareSDK.getPlatform(activity, Wechat.NAME);
			wechat.setPlatformActionListener(new PlatformActionListener() {
				
				@Override
				public void onError(Platform platform, int action, Throwable throwable) {
					activity.runOnUiThread(new Runnable() {
						public void run() {
						}
					});
				}
				
				@Override
				public void onComplete(final Platform platform, int action, HashMap<String, Object> res) {
					// The listener's work is moved to the UI thread so the fields, the Handler
					// message and the dialog are all touched there.
					activity.runOnUiThread(new Runnable() {
						public void run() {
							TUID=platform.getDb().getUserId();
							TNICK=platform.getDb().getUserName();
							// Switches sp and qdid to their second values and marks the login as
							// third-party before registration runs.
							Utils.objLaiyouxi.setSdk_sp(Utils.objLaiyouxi.getSdk_sp2());
							Utils.objLaiyouxi.setSdk_qdid(Utils.objLaiyouxi.getSdk_qdid2());
							Utils.objLaiyouxi.setSdk_isThird("1");
							handler.sendEmptyMessage(REGIST);
							
							// Created after REGIST is posted, but that message is handled only
							// after this Runnable returns on the same main thread, so the bar
							// exists before LOGIN cancels it.
							progressBar=new Dialog_ProgressBar(activity).onCreat();
							progressBar.show("正在获取用户信息");
							
						}
					});
				};
				
				@Override
				public void onCancel(Platform platform, int action) {
					activity.runOnUiThread(new Runnable() {
						public void run() {
						}
					});
				}
			});

			wechat.SSOSetting(false); 
			// Requests the signed-in WeChat user; the result arrives through the listener set
			// above.
			wechat.showUser(null);
		}
	}

}
