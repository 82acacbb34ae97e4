/*
 * Checks the server for a newer app version through the update plugin and lets the plugin show the
 * dialogs, download and install. init returns early when offline or when createUpdateConfig
 * returns null, which happens only when the package lookup fails. Otherwise it hands a config to
 * UpdateBuilder and starts the check. The config posts fixed parameters to
 * FactoryInters.appVersion, turns the JSON reply into an Update in the parser, and has the checker
 * compare that Update's version code with currentVersion. Building the config rereads
 * currentVersion from the package manager, and the parser writes currentUpdateSiteId, so both
 * static fields hold the state of the latest check.
 */
package com.dw.chopsticksdoctor.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.bean.AppVersionBean;
import com.google.gson.Gson;
import com.ixvirel.utils.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.base.UpdateChecker;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.model.Update;
import org.xutils.common.util.LogUtil;

public class UpdateManager {
    /**
     * Site id from the last reply whose code was 100; it stays at its previous value when a reply
     * carries any other code.
     */
    private static String currentUpdateSiteId = "";
    /**
     * Installed versionCode, which the checker compares against; it stays 1 until
     * createUpdateConfig has read the package info.
     */
    public static int currentVersion = 1;

    public static void init(Context context) {
        // The config is built here only to test for null, and again on the next line for the real
        // check, so the package lookup runs twice.
        if (!NetworkUtil.isNetworkAvailable() || createUpdateConfig(context) == null) {
            return;
        }
        UpdateBuilder.create(createUpdateConfig(context)).check();
    }

    private static UpdateConfig createUpdateConfig(Context context) {
        try {
            // Throws NameNotFoundException, handled at the bottom of the method by returning null,
            // which makes init skip the check.
            currentVersion = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(),0).versionCode;
            Map<String, String> attr = new HashMap<>(4);
            attr.put("app_access_key", "YOUR_APP_ACCESS_KEY");
            attr.put("apptype", "2");

            // The version request is a POST to FactoryInters.appVersion with attr as its
            // parameters; the reply body is what parse receives.
            CheckEntity checkEntity = new CheckEntity()
                    .setMethod("POST")
                    .setUrl(FactoryInters.appVersion)
                    .setParams(attr);
            return UpdateConfig.getConfig()
                    .setCheckEntity(checkEntity)
                    .setUpdateParser(new UpdateParser() {
                        @Override
                        public Update parse(String check) {
                            LogUtil.e(check);
                            Gson gson = new Gson();
                            AppVersionBean appVersionBean = gson.fromJson(check, AppVersionBean.class);
                            Update update = new Update();
                            // Only a reply code of 100 copies the download URL, version, notes and
                            // forced flag into the Update; any other code returns an Update with
                            // none of these set here.
                            if (appVersionBean.getCode() == 100){
                                update.setUpdateUrl(appVersionBean.getData().getDownload_url());
                                // version_number must be a plain integer string, for example "12"
                                // becomes 12; anything else makes parseInt throw
                                // NumberFormatException.
                                update.setVersionCode(Integer.parseInt(appVersionBean.getData().getVersion_number()));
                                update.setVersionName(appVersionBean.getData().getVersion_name());
                                update.setUpdateContent(appVersionBean.getData().getRelease_notes());
                                currentUpdateSiteId = appVersionBean.getData().getSiteid();
                                //判断当前接口返回的版本号是否 强制更新
                                if (TextUtils.equals(appVersionBean.getData().getIs_update(), "2")) {
                                    update.setForced(true);
                                } else {
                                    update.setForced(false);
                                }
                            }
                            // Set on every path, so the plugin is never told this update may be
                            // ignored.
                            update.setIgnore(false);
                            return update;
                        }
                    })
                    .setUpdateChecker(new UpdateChecker() {
                        @Override
                        public boolean check(Update update) throws Exception {
                            // The update counts as newer only when strictly greater: a server 12
                            // against an installed 11 gives true, 11 against 11 gives false.
                            return update.getVersionCode() > currentVersion;
                        }
                    })
                    .setUpdateStrategy(new UpdateStrategy() {
                        @Override
                        public boolean isShowUpdateDialog(Update update) {
                            // Every update that passes the checker shows the update dialog, and
                            // each strategy method below returns true without condition.
                            return true;
                        }

                        @Override
                        public boolean isAutoInstall() {
                            // 是否自动安装
                            return true;
                        }

                        @Override
                        public boolean isShowDownloadDialog() {
                            return true;
                        }
                    });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
