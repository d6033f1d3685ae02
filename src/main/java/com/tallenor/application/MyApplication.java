/*
 * Application subclass that stores itself in a static field, then configures the image loader,
 * push service, crash reporting and the service locator, in that order, once per process start.
 */
package com.tallenor.application;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.bugly.crashreport.CrashReport;
import com.tallenor.service.ServiceLocator;

public class MyApplication extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null if it is read before the framework has
     * created the application.
     */
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //初始化ImageLoader
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisc(false).build();
        // The default options turn off memory and disk caching, and LIFO order makes the most
        // recently queued image load first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO) //图片加载使用LIFO
                .build();
        // The loader has to be initialised here, before any screen asks it to display an image.
        ImageLoader.getInstance().init(config);
        //初始化极光推送
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        //初始化Bugly
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
        //初始化服务定位器
        ServiceLocator.getInstance().init(getApplicationContext());

    }

    public static MyApplication getInstance() {
        return instance;
    }

}
