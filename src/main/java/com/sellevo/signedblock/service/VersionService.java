/*
 * Downloads an update package through the system DownloadManager and opens the package installer
 * when the download finishes. onStartCommand reads a VersionBean from the intent and passes it to
 * initDownManager, which enqueues the request and registers DownloadCompleteReceiver. The receiver
 * reads the file's Uri back through the shared manager field, launches the install screen and
 * stops the service. onDestroy then unregisters the receiver.
 */
package com.sellevo.signedblock.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import com.sellevo.signedblock.bean.common.VersionBean;

public class VersionService extends Service {


    DownloadManager manager;
    DownloadCompleteReceiver receiver;
    private static final String TAG = "VersionService";
    /**
     * Key under which callers put the VersionBean parcelable.
     */
    public static final String EXTRA_UPDATE_VERSION = "extra_update_version";


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent comes from a system restart after the process was killed, which the sticky
        // default result of super.onStartCommand below allows; the service just stops itself here.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        VersionBean versionBean = intent.getParcelableExtra(EXTRA_UPDATE_VERSION);
        initDownManager(versionBean);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Sets the manager and receiver fields that the receiver and onDestroy read later, so it must
     * run before any completion broadcast is handled.
     */
    private void initDownManager(VersionBean versionBean) {
        manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        receiver = new DownloadCompleteReceiver();
        //下载对象获取
        Uri uri = Uri.parse(versionBean.getDownloadUrl());


        //版本更新下载
        DownloadManager.Request request = new DownloadManager.Request(uri);
        //在什么网络情况下进行下载
        //WIFI和移动网络都可以下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        //设置当下载时在通知栏可视
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        }
        //在系统下载管理界面中可见
        request.setVisibleInDownloadsUi(true);
        //安装包存放路径
        String name = uri.getLastPathSegment();//获取地址里带有文件名的部分
        // The file name is the URL's last path segment; for example, a URL ending in
        // /app-release.apk is saved as app-release.apk in the app's external Downloads folder.
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, name);
        //加入下载队列
        manager.enqueue(request);
        // The receiver is registered after the request is enqueued and stays registered until
        // onDestroy.
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    }

    class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                // The download id comes from the broadcast, or -1 if it is absent.
                // getUriForDownloadedFile returns null unless that download succeeded.
                long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                //版本适配
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    //安装下载好的apk
                    Uri uri = manager.getUriForDownloadedFile(downId);
                    installApkNew(uri);
                }
                // The service stops after the first completion broadcast, whether or not the
                // installer opened, and onDestroy then unregisters the receiver.
                stopSelf();
            }
        }


        protected void installApkNew(Uri uri) {
            //新建intent，设定打开界面，路径，文件类型
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            //从service启动界面需要新任务
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //给目标应用一个临时授权,操作内容uri时必须
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // The package-archive MIME type routes this ACTION_VIEW intent to the system
            // installer. If no activity accepts it, the exception is only printed.
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            //启动系统安装apk
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public void onDestroy() {
        // The receiver is null when onStartCommand returned early on a null intent and
        // initDownManager never ran.
        if (receiver != null) {
            unregisterReceiver(receiver);

        }
        super.onDestroy();

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
