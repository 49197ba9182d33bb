/*
 * Hosts the Unity player full-screen with the system bars kept hidden, and bridges calls between
 * Unity and the Android-side helpers. onCreate builds the player, stores the "TUserJson" launch
 * extra and shows a splash over the player view. It also creates a static Handler, handed to
 * PayMent, whose 1004 messages are forwarded to Unity and toasted. The static doAndroidMessage
 * entry point answers type 2 with the stored user JSON and hands every other type to U3dUtils,
 * with a callback that re-applies the immersive flags. The static fields are assigned only in
 * onCreate, so doAndroidMessage depends on onCreate having run first.
 */
package com.elnovex.shiyan.laiyouxi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NativeActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import com.tendcloud.tenddata.TalkingDataGA;
import com.unity3d.player.UnityPlayer;
import com.elnovex.callback.MyCallBack;
import com.elnovex.u3dpackage.dialog.Dialog_Splash;
import com.elnovex.u3dpackage.pay.PayMent;
import com.elnovex.u3dpackage.utils.U3dUtils;
import com.elnovex.utils.MyConstant;
import com.elnovex.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class UnityPlayerNativeActivity extends NativeActivity {
	protected UnityPlayer mUnityPlayer; 	
	/**
	 * Taken from UnityPlayer.currentActivity after the player is constructed, and used as the
	 * context by the static bridge, the toasts and the analytics calls.
	 */
	private static Activity activity;
	private static String tUserJson;
	public static Handler handler;
	static MyCallBack.U3dUtilsCallBack utilsCallBack;
	
	@SuppressLint("InlinedApi")
	protected void onCreate(Bundle savedInstanceState) {  
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
        super.onCreate(savedInstanceState);  
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){  
            getWindow().getDecorView().setSystemUiVisibility(  
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE|  
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|  
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|  
                    View.SYSTEM_UI_FLAG_FULLSCREEN|  
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |  
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);  
        }  
        // Detaches NativeActivity's own surface callbacks so that the Unity view set as content
        // below renders into the window.
        getWindow().takeSurface(null);  
        setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);  
        getWindow().setFormat(PixelFormat.RGB_565);  
        mUnityPlayer = new UnityPlayer(this);  
        // Read only after the UnityPlayer constructor has run, because the player sets
        // currentActivity.
        activity = UnityPlayer.currentActivity;
        
        Utils.creatDirs(MyConstant.SDPATH);
        Utils.creatDirs(MyConstant.SDPATH_PIC);
        Utils.creatDirs(MyConstant.SDPATH_APP);
        
        // Missing setting defaults to true, so the status bar is hidden unless the player settings
        // say otherwise.
        if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))  
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        
        // Stays null when the activity was started without the extra, as the guest and account
        // buttons of Activity_Login do; doAndroidMessage(2, ...) then returns null.
        try {
        	tUserJson=getIntent().getStringExtra("TUserJson");
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        // gles_mode defaults to 1 when absent; trueColor8888 is false, which matches the RGB_565
        // window format set above.
        int glesMode = mUnityPlayer.getSettings().getInt("gles_mode", 1);  
        boolean trueColor8888 = false;  
        mUnityPlayer.init(glesMode, trueColor8888);  
        playerView =mUnityPlayer.getView();
        setContentView(playerView);  
        playerView.requestFocus();
        // Re-applies the immersive flags on every layout pass, because the system bars can come
        // back after layout changes.
        playerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {  
            @Override  
            public void onGlobalLayout() {   
                    setUiVisibility();  
            }  
        });  
        
        Dialog_Splash.Show(activity,playerView);
        
        // Created on the UI thread, so its messages are handled on the main looper, where
        // UnitySendMessage and the toast are called.
        handler=new Handler(){
        	public void handleMessage(Message msg) {
        		switch (msg.what) {
        		// msg.obj must be a String; it goes to the Unity object and method named by
        		// U3dUtils.unityClass and unityFunName, and the same text is shown as a toast.
        		case 1004:
					String resultString=(String)msg.obj;
					UnityPlayer.UnitySendMessage(U3dUtils.unityClass,U3dUtils.unityFunName,resultString);
					Utils.toast(activity, resultString);
					
					break;
				case 1:
					System.out.println(msg.obj);
					break;
				}
        		
        	};
        };
        PayMent.setUnityHandler(handler);
        // Ignores type, flag and result and only restores the immersive flags after U3dUtils
        // finishes an action.
        utilsCallBack=new MyCallBack.U3dUtilsCallBack() {
			@Override
			public void onResult(String type, int flag, String result) {
				setUiVisibility();
			}
		} ;
	}

	/**
	 * Type 2 is answered locally without calling U3dUtils: doAndroidMessage(2, "x") returns the
	 * TUserJson extra whatever jsonstr is, while doAndroidMessage(5, json) is passed on with the
	 * activity and utilsCallBack.
	 */
	public static String doAndroidMessage(int type,String jsonstr)
    {
		if (2==type) {
			return tUserJson;
		}
		
		
		return U3dUtils.getInstance().doAndroidMessage(activity,type, jsonstr, utilsCallBack);  
	}
    
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// This check and the respCode check below are independent, so a single result with request
    	// code 88560 can go through both.
    	if (88560==requestCode && data != null) {
    		// Expects a "type" extra holding JSON with a "payResult" key; malformed JSON or a
    		// missing key lands in the catch and shows the payment-error toast.
    		String payResultJson=data.getExtras().getString("type");
    		try {
				JSONObject object=new JSONObject(payResultJson);
				String payResult=object.getString("payResult");
				if (payResult.equals("1")) {
					
				}else if (payResult.equals("0")) {
					
				}
			} catch (JSONException e) {
				Utils.toast(activity, "支付异常");
				e.printStackTrace();
			}
    	}
    	
    	if (data != null) {  
    		try{
    			// Maps respCode to a toast: "00" request sent, "01" failure, "02" cancelled, "03"
    			// error; any other value, and any exception here, is ignored silently.
    			String respCode = data.getExtras().getString("respCode");
    			if(respCode!=null){
    				if(respCode.equals("00")){
    					Utils.toast(activity, "支付请求已发送,请稍后刷新用户信息查看结果");
    				}else if(respCode.equals("01")){
    					Utils.toast(activity, "支付失败");
    				}else if(respCode.equals("02")){
    					Utils.toast(activity, "支付取消");
    				}else if(respCode.equals("03")){
    					Utils.toast(activity, "支付异常");
    				}
    			}
    		}catch(Exception e){}
    	}


        super.onActivityResult(requestCode, resultCode, data);
    }
 
    /**
     * The player is shut down before the activity is destroyed.
     */
    protected void onDestroy() {  
        mUnityPlayer.quit();  
        super.onDestroy();  
    }    
    protected void onPause() {  
        super.onPause();  
        TalkingDataGA.onPause(activity);
        // TalkingData is paused before the player; onResume resumes them in the opposite order.
        mUnityPlayer.pause();  
    }  
    
    protected void onResume() {  
        super.onResume();  
        mUnityPlayer.resume();  
        TalkingDataGA.onResume(activity);
        // Forces a focus-gained call so Unity is told it has focus and the bars are hidden again
        // after returning.
        this.onWindowFocusChanged(true);  
    }  
    protected void onRestart()  
    {  
        super.onRestart();  
    }  
    protected void onStop()  
    {  
        super.onStop();  
    }  
    public void onConfigurationChanged(Configuration newConfig) {  
        super.onConfigurationChanged(newConfig);  
        mUnityPlayer.configurationChanged(newConfig);  
        setUiVisibility();  
    }  
    
    public void onWindowFocusChanged(boolean hasFocus) {  
        super.onWindowFocusChanged(hasFocus);         
        mUnityPlayer.windowFocusChanged(hasFocus);  
        setUiVisibility();  
    }   
    
    static private View playerView;
    /**
     * Only ACTION_MULTIPLE events are handed straight to Unity; every other key event uses the
     * default dispatch.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {  
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)  
            return mUnityPlayer.onKeyMultiple(event.getKeyCode(), event.getRepeatCount(), event);  
        
        return super.dispatchKeyEvent(event);  
    }  
     /**
      * Does nothing below Jelly Bean or before playerView is assigned in onCreate; any exception
      * is only logged, so a failure leaves the bars as they are.
      */
     public void setUiVisibility(){
    	 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){  
    		 try {
    			 if(playerView!=null){
    				 playerView.postInvalidate();
            		 playerView.setSystemUiVisibility(  
            				 View.SYSTEM_UI_FLAG_LAYOUT_STABLE|  
            				 View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|  
            				 View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|  
            				 View.SYSTEM_UI_FLAG_FULLSCREEN|  
            				 View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |  
            				 View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);  
    			 }
			} catch (Exception e) {
				e.printStackTrace();
			}
    		  
    	    }  
     }
     
}
