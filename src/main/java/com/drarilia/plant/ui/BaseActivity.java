/*
 * Shared base screen: onCreate sets edge-to-edge window flags and then calls initData, initViews
 * and initActions in that order, so subclasses fill those hooks and can rely on earlier ones
 * having run. It also runs two ad flows through TTAdSdk. A dialog's confirm button loads a
 * full-screen or reward video ad, and the load listener shows it once its mediation manager
 * reports ready. Closing or failing the ad calls the empty goDetailActivity or goActivity hook,
 * which subclasses override to move on. Shown ads are reported to a stats endpoint through
 * createAdvInfo.
 */
package com.drarilia.plant.ui;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.TouchDelegate;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.drarilia.plant.R;
import com.drarilia.plant.request.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.Calendar;

public class BaseActivity extends AppCompatActivity {

    /**
     * Both reward listeners are rebuilt by initListenersjili before every reward load. The load
     * listener stores the ad in mTTRewardVideoAd, and the interaction listener is attached only
     * when that ad is shown.
     */
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;
    private TTAdNative.FullScreenVideoAdListener mFullScreenVideoListener;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullScreenVideoAdInteractionListener;
    private TTRewardVideoAd mTTRewardVideoAd;
    /**
     * Protected so subclasses can release its mediation manager in onDestroy; null until a
     * full-screen ad has loaded.
     */
    protected TTFullScreenVideoAd mTTFullScreenVideoAd;
    /**
     * Today's date as year-month-day, set in initData and usable by subclasses once super.initData
     * has run.
     */
    protected String currentDate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent status together with LAYOUT_FULLSCREEN lets content draw under the status
        // bar, and LIGHT_STATUS_BAR makes its icons dark.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        //为了适配刘海
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Short-edges cutout mode only exists from API 28, so older devices keep the default
        // cutout handling.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;//Android P
        }
        getWindow().setAttributes(lp);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Order matters: subclasses read intent extras in initData, call setContentView and find
        // views in initViews, then attach listeners in initActions to those views.
        initData();
        initViews();
        initActions();
    }
    protected void initData() {
        Calendar cd = Calendar.getInstance();
        int year = cd.get(Calendar.YEAR);//年
        int month = cd.get(Calendar.MONTH) + 1;//月，因为calendar获取到的月份是从0开始计算，所以需要加1；
        int day = cd.get(Calendar.DAY_OF_MONTH);//日
        // %02d pads month and day, so a Calendar MONTH of 2 becomes 3 and is written as 03, giving
        // a fixed yyyy-MM-dd shape for four-digit years.
        currentDate = String.format("%d-%02d-%02d", year, month, day);
    }

    protected void initViews() {

    }

    protected void initActions() {

    }


    /**
     * Enlarges the tappable area of view by the given pixel amounts through a TouchDelegate on its
     * parent. The work is posted to the parent so it runs after layout, when getHitRect returns
     * real bounds. For example, a 40x40 hit rect at (100,100) with 15 on every side becomes 70x70
     * starting at (85,85). A parent holds one TouchDelegate, so a later call for a sibling
     * replaces it.
     */
    protected void expandViewTouchDelegate(final View view, final int top, final int bottom, final int left, final int right) {
        ((View) view.getParent()).post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.setEnabled(true);
                view.getHitRect(bounds);
                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;

                TouchDelegate touchDelegate = new TouchDelegate(bounds, view);
                if (View.class.isInstance(view.getParent())) {
                    ((View) view.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }

    /**
     * Posts one ad event asynchronously: ANDROID_ID under the imei parameter, the package name as
     * appid, advert_type (3 for full-screen shows and 5 for reward shows here), money as Java's
     * double text (0 becomes "0.0") and type 1. An error shows a toast; a response is only logged.
     */
    protected void createAdvInfo(int advertType, double money) {
        OkHttpClientManager.postAsyn("http://adstats.example/api/adv/createAdvInfo", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(getApplicationContext(), "系统错误", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response) {
                Log.e("test", response);
            }
        }, new OkHttpClientManager.Param("imei", Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID)), new OkHttpClientManager.Param("appid", getApplicationContext().getPackageName()),
                new OkHttpClientManager.Param("advert_type", "" + advertType), new OkHttpClientManager.Param("money", "" + money), new OkHttpClientManager.Param("type", "1")
        );
    }



    /**
     * Only the confirm button starts loadInterstitialFullAd; cancel just dismisses and does not
     * call goDetailActivity.
     */
    protected void interstitialFullAlertDialog() {

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_launcher)
                .setMessage("观看视频查看大图")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //点击OK按钮后的操作
                        loadInterstitialFullAd();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();

        dialog.show();
    }


    /**
     * initListeners must run before the load call, because mFullScreenVideoListener is read at the
     * moment loadFullScreenVideoAd is called; the result arrives later in that listener.
     */
    private void loadInterstitialFullAd() {
        AdSlot adSlot = new AdSlot.Builder()
                //必填参数，代表广告位id
                .setCodeId(getResources().getString(R.string.ad_chaping))
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
        initListeners();
        ttAdNative.loadFullScreenVideoAd(adSlot, mFullScreenVideoListener);

    }

    /**
     * Returns with a log if no ad is stored yet. Otherwise it attaches the interaction listener
     * before showing, so onAdShow and onAdClose reach this activity.
     */
    private void showInterstitialFullAd() {
        if (mTTFullScreenVideoAd == null) {
            Log.d("","请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }

        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener);
        mTTFullScreenVideoAd.showFullScreenVideoAd(BaseActivity.this);
    }


    private void initListeners() {
        mFullScreenVideoListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d("DetailActivity", "InterstitialFull onError code = " + code + " msg = " + msg);
                // A failed load still moves the user on, so the ad does not block the next screen.
                goDetailActivity();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd full) {
                Log.d("DetailActivity", "InterstitialFull onFullScreenVideoLoaded");
                mTTFullScreenVideoAd = full;
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d("DetailActivity", "InterstitialFull onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.d("DetailActivity", "InterstitialFull onFullScreenVideoCached");

                // The full-screen ad is shown only from this cached callback and only when ready;
                // the load callback just stores it.
                mTTFullScreenVideoAd  = ad;
                if (ad.getMediationManager().isReady()) {//虽然回调成功，也不一定代表已经加载了广告
                    showInterstitialFullAd();

                }
            }
        };

        mFullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d("DetailActivity", "InterstitialFull onAdShow");
                // getEcpm returns a string that is parsed and divided by 1000 and then by 100. For
                // example "250000" gives 250000 / 1000 / 100 = 2.5, sent as money with advert type
                // 3. A non-numeric string makes parseDouble throw here.
                createAdvInfo(3,Double.parseDouble(mTTFullScreenVideoAd.getMediationManager().getShowEcpm().getEcpm()) / 1000 / 100);
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d("DetailActivity", "InterstitialFull onAdVideoBarClick");
            }

            @Override
            public void onAdClose() {
                Log.d("DetailActivity", "InterstitialFull onAdClose");
                // Closing the ad leads to the subclass's next screen, the same as a load error.
                goDetailActivity();
            }

            @Override
            public void onVideoComplete() {
                Log.d("DetailActivity", "InterstitialFull onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d("DetailActivity", "InterstitialFull onSkippedVideo");
            }
        };

    }

    /**
     * rewardId is the ad slot code id used for the load; confirm loads and then shows the reward
     * ad, cancel does nothing.
     */
    protected void alertDialog(final String rewardId) {

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_launcher)
                .setMessage("观看视频查看详情")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadRewardVideoAd(rewardId);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) { }
                })
                .create();

        dialog.show();
    }


    /**
     * Same pattern as the full-screen load, but with the caller's code id and the reward listeners
     * rebuilt first.
     */
    private void loadRewardVideoAd(String codeId) {
        AdSlot adSlot = new AdSlot.Builder()
                //必填参数，代表广告位id
                .setCodeId(codeId)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
        initListenersjili();
        ttAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }

    private void showRewardVideoAd() {
        if (mTTRewardVideoAd == null) {
            Log.i("DetailActivity", "请先加载广告或等待广告加载完毕后再调用show方法" );
            return;
        }
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(BaseActivity.this);
    }


    private void initListenersjili(){
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("CategoryFragment", "reward load fail: errCode: " + code + ", errMsg: " + message );
                // A failed reward load calls goActivity, so the user still reaches the content.
                goActivity();
            }

            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                Log.i("CategoryFragment", "reward load success");
                mTTRewardVideoAd = ad;
                // The reward ad can be shown from either the load callback or the cached callback
                // once ready. Each show reports advert type 5 with money 0.
                if(mTTRewardVideoAd.getMediationManager().isReady()){
                    showRewardVideoAd();
                    createAdvInfo(5,0);
                }
            }

            @Override
            public void onRewardVideoCached() {
                Log.i("CategoryFragment", "reward cached success");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.i("CategoryFragment", "reward cached success 2" );
                mTTRewardVideoAd = ad;
                if (ad.getMediationManager().isReady()) {//虽然回调成功，也不一定代表已经加载了广告
                    showRewardVideoAd();
                    createAdvInfo(5,0);
                }
            }
        };

        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.i("CategoryFragment", "reward show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i("CategoryFragment", "reward click");
            }

            @Override
            public void onAdClose() {
                // goActivity runs on close and on video error with no reward check, since
                // onRewardVerify and onRewardArrived only log.
                goActivity();
            }

            @Override
            public void onVideoComplete() {
                Log.i("CategoryFragment", "reward onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.i("CategoryFragment", "reward onVideoError");
                goActivity();
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.i("CategoryFragment", "reward onRewardVerify");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.i("CategoryFragment", "reward onRewardArrived");
            }

            @Override
            public void onSkippedVideo() {
                Log.i("CategoryFragment", "reward onSkippedVideo");
            }
        };
    }

    /**
     * The title bar's back button (android:onClick in title_bar) closes the screen.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Hook called after a reward ad closes or fails to load or play; empty here, subclasses
     * override it to open the next screen.
     */
    protected void goActivity(){

    }

    /**
     * Hook called after a full-screen ad closes or fails to load; empty here.
     */
    protected void goDetailActivity(){

    }

}
