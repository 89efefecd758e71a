/*
 * Receives WeChat open SDK callbacks for login and share requests and turns them into toasts, an
 * EventBus message or a profile lookup. onCreate and onNewIntent pass each incoming intent to
 * App.api.handleIntent, which calls back onReq or onResp here. onResp finishes the activity for
 * denied, cancelled or successful auth and share responses, and posts a successful login's auth
 * code in a MessBus. A second chain runs asynchronously: getAccessToken trades a code for a token,
 * processGetAccessTokenResult parses it, and getUserInfo stores the fetched profile in Contexts.
 */
package com.garvonor.sjgl.timemanagement.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.garvonor.sjgl.timemanagement.App;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.third.MessBus;
import com.garvonor.sjgl.timemanagement.third.ThrParment;
import com.garvonor.sjgl.timemanagement.third.WXAccessTokenInfo;
import com.garvonor.sjgl.timemanagement.third.WXRequest;
import com.garvonor.sjgl.timemanagement.third.WXUserInfo;
import com.garvonor.sjgl.timemanagement.utils.Contexts;
import com.garvonor.sjgl.timemanagement.utils.ToastUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
    String type = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx);
        // mGson is created after this dispatch. onResp never reads it; only the Retrofit callbacks
        // do, and they run after the requests are enqueued.
        App.api.handleIntent(getIntent(), this);
        mGson = new Gson();
    }

    @Override
    protected void onNewIntent(Intent intent) {//当该类的intent启动方式为SingleTask情况下，回调会走这儿
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this newest intent, not
        // the one that first launched the activity.
        setIntent(intent);
        App.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {//微信发送请求到第三方应用时，会回调到该方法
        // Only a default branch exists, so every incoming request is ignored.
        switch (baseReq.getType()) {
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {//第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
        // Only these three error codes are handled. Any other code matches no case, so the
        // activity stays open with no message.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                switch (baseResp.getType()) {
                    // Types other than the login (auth) and share commands are ignored without finishing.
                    case ConstantsAPI.COMMAND_SENDAUTH: {//登录错误
                        Toast.makeText(this, "登入失败", Toast.LENGTH_LONG).show();
                        finish();
                        return;
                    }
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX: {//分享错误
                        Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                    default: return;

                }
            // Each inner switch returns in every branch, so control never falls through into the
            // next outer case.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                switch (baseResp.getType()){
                    case ConstantsAPI.COMMAND_SENDAUTH:{//登入取消
                        Toast.makeText(this, "登入失败", Toast.LENGTH_LONG).show();
                        finish();
                        return;
                    }
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX: {//分享取消
                        Toast.makeText(this, "分享已取消", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                    default: return;
                }
            case BaseResp.ErrCode.ERR_OK:
                switch (baseResp.getType()){
                    case ConstantsAPI.COMMAND_SENDAUTH: {//登入成功,拿到code
                        // The cast holds because the SDK's auth command answers with SendAuth.Resp.
                        String code = ((SendAuth.Resp)baseResp).code;
                        Log.d("1111111111111111", "auth code received");
                        MessBus mess=new MessBus();
                        mess.setCode(code);
                        // Subscribers registered for MessBus receive the code. It is posted before
                        // finish so delivery does not depend on this activity staying alive.
                        EventBus.getDefault().post(mess);
                        finish();
                        return;
                    }
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX: {//分享成功
                        Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                    default: return;
                }
        }
    }


    /**
     * One Gson instance is shared by the token and user-info parsers.
     */
    private Gson mGson;
    /**
     * 获取accessToken
     */
    private void getAccessToken(String code) {
        // 获取授权
        Call<ResponseBody> call = WXRequest.create(WXRequest.WXurl).getRetrofitAPI().accessToken(ThrParment.mAppId, ThrParment.WX_APP_SECRET, code, "authorization_code");
        // 网络请求
        call.enqueue(new Callback<ResponseBody>() {
            // The response body is read fully as a string, which consumes it. Only IOException is
            // caught here.
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // 获取string
                    String result = response.body().string();
                    // 解析
                    processGetAccessTokenResult(result);
                    Log.d("11111111111111112", "access token response received");
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure is only logged, with no toast and no finish.
                Log.d("11111111111111112", "onFailure");
            }
        });
    }

    /**
     * 解析accessToken
     */
    private void processGetAccessTokenResult(String result) {
        // 验证获取AccessToken是否成功
        if (validateSuccess(result)) {
            // 解析数据
            WXAccessTokenInfo info = mGson.fromJson(result, WXAccessTokenInfo.class);
            // 将数据缓存
            saveAccessInfotoLocation(info);
            Log.d("11111111111111113", "access token parsed");
            // The token and openid from this response feed the second request, so the profile
            // lookup only starts after a token parses.
            getUserInfo(info.getAccess_token(),info.getOpenid());

        } else {
            // 显示错误消息
            ToastUtils.showLong(this, "授权失败");
        }
    }
    /**
     * 验证获取AccessToken是否成功
     */
    private boolean validateSuccess(String result) {
        // This is false only when both keys appear. For example, a body containing "errcode" but
        // not "errmsg" still counts as success and gets parsed.
        return !result.contains("errcode") || !result.contains("errmsg");
    }

    /**
     * 缓存info
     */
    private void saveAccessInfotoLocation(WXAccessTokenInfo info) {

    }
    /**
     * 得到用户信息
     */
    private void getUserInfo(final String accToken, final String openID) {
        // This uses the same base URL factory as the token request, with the token and openid as
        // parameters.
        Call<ResponseBody> call = WXRequest.create(WXRequest.WXurl).getRetrofitAPI().userInfo(accToken, openID);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // 获取string
                    String result = response.body().string();
                    // 解析
                    WXUserInfo info = mGson.fromJson(result, WXUserInfo.class);
                    // The profile is stored globally before the unionid check, so it is kept even
                    // when the activity stays open.
                    Contexts.setInfo(info);

                    Log.d("11111111111111114", info.toString());
                    // The activity finishes only when the parsed profile carries a unionid.
                    // Otherwise it remains on screen.
                    if(Contexts.getInfo().getUnionid()!=null){
                        finish();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            // A failed user-info request changes nothing and leaves the activity open.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
}
