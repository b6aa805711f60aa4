/*
 * Carries out login and phone-registration requests off the main thread, each wrapped in an
 * MAsyncTask that hands its result or AppException to the caller's DataCallbackHandler. Login
 * first asks the person provider for a device check. It then activates an OAuth token against the
 * configured auth host and fetches the current person card with that token. Token, card and
 * server-sent switches are written into DJCacheUtil before usage statistics and ad retrieval
 * start. Every AppException raised during login is narrowed to one of three outcomes: e9000, 9001
 * or 9002.
 */
package com.cydetia.view.login.service.impl;

import android.content.Context;
import android.text.format.DateFormat;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.android.base.exception.ErrorCode;
import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.handler.MAsyncTask;
import com.cydetia.mobile.android.framework.model.oauth.AccessToken;
import com.cydetia.mobile.android.framework.service.BaseService;
import com.cydetia.mobile.esn.model.common.MReturnData;
import com.cydetia.mobile.esn.model.personInfo.MPersonCard;
import com.cydetia.view.app.util.SignUtil;
import com.cydetia.view.contact.provider.PersonProvider;
import com.cydetia.view.im.util.AppStatisticsLogUtil;
import com.cydetia.view.login.service.LoginService;
import com.cydetia.view.login.util.AdUtil;
import com.cydetia.view.main.provider.ProviderFactory;
import com.cydetia.view.main.util.Configuration;
import com.cydetia.view.other.cache.DJCacheUtil;
import com.cydetia.view.other.cache.PersonCardKeeper;
import com.cydetia.view.other.util.DateUtil;

import java.util.Calendar;
import java.util.Map;

public class LoginServiceImpl extends BaseService implements LoginService {

    /**
     * The context is handed to BaseService, and the tasks below use mContext for providers and the
     * cache.
     */
    public LoginServiceImpl(Context context) {
        super(context);
    }


    @Override
    public void login(String userName, String password, final String communityID, final String tenantID, DataCallbackHandler<Void, Void, MPersonCard> handler) {
        // All work runs in doBackground, and the person card it returns is what the handler
        // receives.
        new MAsyncTask<Void, Void, MPersonCard>(handler) {
            @Override
            protected MPersonCard doBackground(Void... params) {
                try {
                    PersonProvider personProvider = ProviderFactory.getPersonProvider(mContext);
                    Map deviceResult = null;
                    // A failing device check is only printed and leaves deviceResult null, so
                    // login then goes on without any device rules or switches being applied.
                    try {
                        deviceResult = personProvider.device(userName, password, tenantID);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (deviceResult != null) {
                        String result = (String) deviceResult.get("result");
                        Boolean _isRequestPasswdUpdate = false;
                        // A result of "1" means the password must be updated, so the device info
                        // is cached and login stops with 9001. "2" stops it with e9000. Any other
                        // value, including null, lets login continue.
                        if ("1".equals(result)) {
                            _isRequestPasswdUpdate = true;
                        } else if ("2".equals(result)) {
                            throw new AppException(ErrorCode.e9000);
                        }
                        // 记录设备信息并中止登录
                        if (_isRequestPasswdUpdate) {
                            DJCacheUtil.keep("deviceInfo", (String) deviceResult.get("info"));
                            throw new AppException(9001);
                        }
                    }
                    // The token obtained here is what current() needs, so activation must come
                    // before fetching the person card.
                    String host = Configuration.getAuthHost(mContext);
                    AccessToken aToken = ProviderFactory.getOauthProvider(mContext).activate(userName, password, host, tenantID, true);
                    MPersonCard person = personProvider.current(aToken.getAccess_token());

                    // 开始使用时间
                    CharSequence startTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", Calendar.getInstance().getTime());

                    // 缓存登录信息
                    DJCacheUtil.clear(DJCacheUtil.ClearType.ClearTypeCurrent);
                    // This runs after the clear just above; if the clear moved below these writes,
                    // it could wipe the session data just stored.
                    DJCacheUtil.keepToken(mContext, aToken);
                    // 保持个人信息到PersonCardKeeper中
                    PersonCardKeeper.keep(mContext, person);
                    SignUtil.uploadUserInfo(mContext, person.getpID());

                    if (deviceResult != null) {
                        String upLoadRate = (String) deviceResult.get("sendLogRate");
                        // new Boolean(String) gives true only for "true" in any letter case, so a
                        // missing or different value reads as false.
                        Boolean log_switch = new Boolean((String) deviceResult.get("logSwitch"));
                        Boolean topicPresetCommon_switch = new Boolean((String) deviceResult.get("topicpresetCommonSwitch"));
                        Boolean counterSwitch = new Boolean((String) deviceResult.get("counterSwitch"));
                        if (counterSwitch) {
                            // This value is read only when the counter switch is on. It must be a
                            // decimal integer string ("30" gives 30); anything else throws
                            // NumberFormatException. It is cached together with the login start
                            // time.
                            int permissionVaild = Integer.parseInt((String) deviceResult.get("permissionVaild"));
                            DJCacheUtil.keepBoolean(mContext, "counterSwitch", counterSwitch);
                            DJCacheUtil.keepInt(mContext, "permissionVaild", permissionVaild);
                            DJCacheUtil.keep("starttime", (String) startTime);
                        }

                        DJCacheUtil.keep("sendLogRate", upLoadRate);
                        DJCacheUtil.keepBoolean(mContext, "logSwitch", log_switch);
                        DJCacheUtil.keepBoolean(mContext, "topicpresetCommonSwitch", topicPresetCommon_switch);
                    }
                    //设置默认前次获取常用手工发帖预设主题的时间
                    DJCacheUtil.keep("lastSendCommonTopicPresetDate", DateUtil.getCurrentDate());

                    // Drops any cached preset-topic list so a list from an earlier session is not
                    // reused.
                    DJCacheUtil.remove("topicpresetCommonList");

                    //启动计数器
                    AppStatisticsLogUtil.startUsing(mContext);

                    // 获取用户登录后的广告信息
                    AdUtil.getCurrentAd(mContext);

                    return person;
                } catch (AppException e) {
                    // Only AppException is caught, including the two thrown above. An HTTP 400
                    // response or e9000 becomes e9000 with the original as cause, 9001 is rethrown
                    // as a fresh 9001, and anything else becomes 9002. Example: response code 500
                    // with an error code other than e9000 or 9001 ends as 9002.
                    if (e.getResponseCode() == 400 || ErrorCode.e9000.code() == e.getErrorCode()) {
                        throw new AppException(ErrorCode.e9000, e);
                    } else {
                        if (9001 == e.getErrorCode())
                            throw new AppException(9001);
                        else
                            throw new AppException(9002);
                    }
                }
            }

        }.execute();
    }


    @Override
    public void logout(DataCallbackHandler<Void, Void, Boolean> handler) {
    }

    @Override
    public void sendVcode(final String phone, DataCallbackHandler<Void, Void, MReturnData<Boolean>> handler) {
        // Sends the verification code for phone registration through the login provider in the
        // background; the provider's MReturnData goes to the handler as is.
        new MAsyncTask<Void, Void, MReturnData<Boolean>>(handler) {
            @Override
            protected MReturnData<Boolean> doBackground(Void... params) {
                Configuration.getAuthHost(mContext);
                return ProviderFactory.getLoginProvider(mContext).sendVcode(phone);
            }
        }.execute();

    }

    @Override
    public void regByVcode(final String vcode, final String phone, DataCallbackHandler<Void, Void, MReturnData<String>> handler) {
        // Second registration step: submits the code and phone number to the login provider and
        // passes its MReturnData<String> through unchanged.
        new MAsyncTask<Void, Void, MReturnData<String>>(handler) {
            @Override
            protected MReturnData<String> doBackground(Void... params) {
                Configuration.getAuthHost(mContext);
                return ProviderFactory.getLoginProvider(mContext).regByVcode(vcode, phone);
            }
        }.execute();

    }


    @Override
    public void isUpdatePassword(final String pID, final String tenantID, DataCallbackHandler<Void, Void, Map> handler) {
        // Passes the login provider's map for this person and tenant straight to the handler
        // without reading it.
        new MAsyncTask<Void, Void, Map>(handler) {
            @Override
            protected Map doBackground(Void... params) {
                return ProviderFactory.getLoginProvider(mContext).isUpdatePassword(pID, tenantID);
            }
        }.execute();

    }
}
