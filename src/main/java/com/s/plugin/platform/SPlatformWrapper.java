/*
 * Connects a game SDK to the SBasePlatform flow. initSDK gets the SDK manager, registers a logout
 * listener that reports an account switch and restarts login, and reports success. doLogin first
 * makes sure init has succeeded, shows a privacy dialog until it has been accepted once, and then
 * opens the SDK login screen on the UI thread; the username, sign and login time are passed to
 * doLoginVerify. Payment, account switch and exit go through the manager and report back through
 * base-class callbacks, and they use sdkmanager without a null check, so initSDK must have run
 * before them.
 */
package com.s.plugin.platform;

import android.text.TextUtils;
import android.view.View;

import com.game.sdk.TTWSDKManager;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.OnLogoutListener;
import com.game.sdk.domain.OnPaymentListener;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;
import com.game.sdk.ui.UserPrivacyDialog;
import com.game.sdk.util.Constants;
import com.game.sdk.util.Util;
import com.s.plugin.platform.base.SBasePlatform;
import com.s.plugin.platform.entity.SErrorPlatform;
import com.s.plugin.platform.entity.SPayOrder;

import java.util.HashMap;
import java.util.Map;

public final class SPlatformWrapper extends SBasePlatform{
	private TTWSDKManager sdkmanager;
	@Override
	protected void initSDK() {
	    // Returns early only when init was both requested and succeeded; otherwise the manager is
	    // fetched again and the logout listener is registered again.
	    if(isDidCallInitSDK && isInitSucceed){
	        return;
        }
        isDidCallInitSDK = true;
		
		sdkmanager = TTWSDKManager.getInstance(getActivity());
		//注册注销方法
		sdkmanager.logout(new OnLogoutListener() {
			@Override
			public void logoutEvent() {
				doAccountSwitchLogoutSuccess();
				// After an SDK-side logout, login starts again at once.
				doLogin();
			}
		});
		// Success is reported right away; this method has no failure path.
		doInitSDKSuccess();
	}
	private void startLoginSDK(){
        // The login UI is posted to the UI thread, because doLogin can be reached from callbacks
        // as well as from the dialog click.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdkmanager.showLogin(getActivity(),true, new OnLoginListener() {
                    @Override
                    public void loginSuccess(LogincallBack logincallBack) {
                        Map<String, Object> sMap = new HashMap<String, Object>();
                        sMap.put("username", logincallBack.username);
                        sMap.put("sign", logincallBack.sign);
                        // The login time is concatenated into a string, so every value in the map
                        // is a String.
                        sMap.put("logintime", logincallBack.logintime+"");
                        doLoginVerify(sMap);
                    }
                    @Override
                    public void loginError(LoginErrorMsg loginErrorMsg) {
                        doLoginFailure(SErrorPlatform.getCustomError(loginErrorMsg.msg));
                    }
                });
            }
        });
    }
    @Override
    public void doLogin() {
        super.doLogin();
        isDidCallLogin = true;
        // When init has not succeeded, this call only starts init and shows no login screen;
        // isDidCallLogin, set above, records that login was requested.
        if(!isInitSucceed){
            initSDK();
            return;
        }

        // An empty stored value means the privacy dialog has not been accepted yet; any non-empty
        // value skips straight to login.
        String isfirstinstall =Util.getString( getActivity(), Constants.NEWVERSION_ISFIRST_INSTALL,"");

         if(TextUtils.isEmpty(isfirstinstall)){
            // The style is looked up by name at runtime and is 0 if no such resource exists.
            final int style = getActivity().getResources().getIdentifier("BzsdkCustomDialog", "style", getActivity().getPackageName());

             final UserPrivacyDialog userDialog=new UserPrivacyDialog(getActivity(), style);
             try {
                 if (userDialog.isShowing()){
                     userDialog.dismiss();
                 }
             }catch (Exception e){

             }
            userDialog.setTitleText("用户协议及隐私保护指引");
            userDialog.setWebLoadUrl("");
            userDialog.setUserContinueListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userDialog.dismiss();
                    // The flag is saved before login starts, so later logins skip the dialog even
                    // if this login fails.
                    Util.putString(getActivity(), Constants.NEWVERSION_ISFIRST_INSTALL,"false");
                    startLoginSDK();
                }
            });
            userDialog.show();
        }else{
            startLoginSDK();
        }

	}
	
	@Override
	public void doAccountSwitch() {
		super.doAccountSwitch();
		sdkmanager.logoutUser(new OnLogoutListener(){
			@Override
			public void logoutEvent() {
				doAccountSwitchLogoutSuccess();
			}
		});
	}
	
	@Override
	protected void doPay(SPayOrder _sPayOrder) {
		// The price is truncated to an int before it becomes a string, for example 6.99 is sent as
		// "6".
		sdkmanager.showPay(getActivity(), roleInfo.roleId,roleInfo.roleName,(int)payInfo.productPrice+"",roleInfo.zoneId,roleInfo.zoneName,
				payInfo.productName, payInfo.productDesc, _sPayOrder.orderId, new OnPaymentListener() {
					@Override
					public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
						doPaySuccess();
					}
					@Override
					public void paymentError(PaymentErrorMsg paymentErrorMsg) {
						doPayFailure(SErrorPlatform.getPayError(paymentErrorMsg.msg));
					}
                
                });
    }
	
	@Override
	public void doExit(){
		super.doExit();
		// doPlatformExit runs only when the SDK's listener fires, not directly from doExit.
		sdkmanager.onKeyDownEvent(new OnLogoutListener() {
			@Override
			public void logoutEvent() {
				doPlatformExit();
			}
		});
	}
	
	@Override
	protected void doPlatformAntiAddiction() {
		// Reports a fixed status of 2 without asking the SDK.
		doAntiAddictionQuerySuccess(2);
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		// The null check covers lifecycle events that arrive before initSDK has created the
		// manager.
		if(sdkmanager != null)
			TTWSDKManager.onPause(getActivity());
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(sdkmanager != null)
			TTWSDKManager.onResume(getActivity());
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		if(sdkmanager != null)
			TTWSDKManager.onDestroy(getActivity());
	}	
	
	@Override
	public String getPlatformKey() {
		return "7723sy";
	}
	
	@Override
	public String getPlatformSDKVersion() {
		return "5.0.8";
	}

}
