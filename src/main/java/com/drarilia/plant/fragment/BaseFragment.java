/*
 * Base for the app's fragments. onCreateView inflates the subclass layout and resets a per-day ad
 * click counter when the stored date differs from today, then calls initView and initData in that
 * order. It also runs a rewarded-video flow: alertDialog asks the user, loadRewardVideoAd requests
 * the ad with listeners built by initListenersjili, and the cache callback shows the video and
 * posts a record through createAdvInfo. A load failure, a video error or closing the ad each end
 * in goActivity, which subclasses override to navigate. Two abstract click listeners wrap
 * View.OnClickListener, and one of them drops clicks that come too close together.
 */
package com.drarilia.plant.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.drarilia.plant.R;
import com.drarilia.plant.db.SharedPreferencesDB;
import com.drarilia.plant.request.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public abstract class BaseFragment extends Fragment {

    /**
     * Uses the runtime subclass name, so each fragment logs under its own tag.
     */
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Set in onAttach, so it is null until attachment; initData receives this value.
     */
    public Context context;
    protected String currentDate;

    protected SharedPreferencesDB sharedPreferencesDB;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(initLayout(), container,false);

        sharedPreferencesDB = SharedPreferencesDB.getInstance(getActivity());

        // Comparing day strings resets the counter on the first view created after local midnight,
        // not every 24 hours; a null stored value also fails equals and triggers the reset.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        currentDate = dateFormat.format(Calendar.getInstance().getTime());
        if (!currentDate.equals(sharedPreferencesDB.getLastRequestTime())){
            sharedPreferencesDB.setAdOnclickCount(0);
            sharedPreferencesDB.setLastRequestTime(currentDate);
        }

        // initView runs before initData, so subclasses can wire views that initData then fills.
        initView(view);
        initData(context);

        return view;
    }

    protected abstract int initLayout();
    protected abstract void initView(View root);
    protected abstract void initData(Context context);

    /**
     * Hook with no action here; the reward flow calls it after a load failure, video error or
     * close, so subclasses override it to move on.
     */
    protected void goActivity(){}

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Passes every click straight to onMultiClick, with no throttling.
     */
    public abstract class OnMultiClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onMultiClick(v);
        }

        public abstract void onMultiClick(View v);
    }

    public abstract class OnSingleClickListener implements View.OnClickListener {

        //两次点击按钮之间的点击间隔不能少于1000毫秒
        private static final int MIN_CLICK_DELAY_TIME = 1000;
        /**
         * Starts at 0, so the first click passes, since currentTimeMillis is far above 1000.
         */
        private long lastClickTime;

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            // For example, clicks at t and t+999 ms: the second fails the test and is dropped
            // without updating lastClickTime; a click at t+1000 passes.
            if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onSingleClick(v);
            }
        }

        public abstract void onSingleClick(View v);
    }

    /**
     * Every parameter is sent as a string: advertType 5 and money 0.00 become "5" and "0.0", and
     * type is fixed at "1". The imei field carries ANDROID_ID. getActivity is read while the
     * parameters are built, so the fragment must still be attached when this is called.
     */
    protected void createAdvInfo(final int advertType, final double money){
        // Result is only logged; errors show a toast. Runs asynchronously, so the toast uses the
        // application context: getActivity may be null by the time onError runs.
        OkHttpClientManager.postAsyn("http://ads.example/api/adv/createAdvInfo",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request call, Exception e) {
                        Toast.makeText(context.getApplicationContext(),"系统错误",Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("test",response);
                    }
                },
                new OkHttpClientManager.Param("imei", Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID)),
                new OkHttpClientManager.Param("appid", getActivity().getPackageName()),
                new OkHttpClientManager.Param("advert_type", advertType+""),
                new OkHttpClientManager.Param("money", money+""),
                new OkHttpClientManager.Param("type", "1")
        );
    }

    /**
     * Confirming starts the reward ad load for the given slot id; cancelling only dismisses, so
     * goActivity is not reached.
     */
    protected void alertDialog(final String rewardId) {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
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
                    public void onClick(DialogInterface dialog, int which) {}
                }).create();
        alertDialog.show();
    }

        //激励视频
    private TTRewardVideoAd mTTRewardVideoAd;
    /**
     * Builds a vertical slot for rewardId and starts an asynchronous load. Listeners are rebuilt
     * just before each load, and the video is shown from the cache callback, not here.
     */
    private void loadRewardVideoAd(String rewardId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(rewardId) //激励视频广告位id
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative ttAdNative = ttAdManager.createAdNative(getActivity());

        initListenersjili();
        ttAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }

    /**
     * Logs and returns if called before an ad has arrived; otherwise it attaches the interaction
     * listener, whose close and error callbacks lead to goActivity.
     */
    private void showRewardVideoAd() {
        if (mTTRewardVideoAd == null) {
            Log.i("DetailActivity","请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(getActivity());
    }

    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;

    private void initListenersjili(){
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.i("CategoryFragment","reward load fail: errCode: "+code+", errMsg: "+message);
                // A failed load still navigates, so the user reaches the content without watching.
                goActivity();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i("CategoryFragment","reward load success");
                mTTRewardVideoAd = ad;
            }

            @Override
            public void onRewardVideoCached() {
                Log.i("CategoryFragment","reward cached success");
                // Relies on onRewardVideoAdLoad having stored the ad first; if mediation reports
                // not ready, nothing is shown and the user stays on the current screen.
                if (mTTRewardVideoAd.getMediationManager().isReady()){//激励视频已经准备好了
                    showRewardVideoAd();

                    createAdvInfo(5,0.00); //存广告信息
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.i("CategoryFragment","reward cached success 2");
                mTTRewardVideoAd = ad;
                showRewardVideoAd();
                createAdvInfo(5,0.00); //存广告信息
            }
        };

        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                Log.i("CategoryFragment","reward show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i("CategoryFragment","reward click");

            }

            @Override
            public void onAdClose() {
                // Closing navigates on whether or not a reward was verified; onRewardVerify and
                // onRewardArrived only log.
                goActivity();
            }

            @Override
            public void onVideoComplete() {
                Log.i("CategoryFragment","reward onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.i("CategoryFragment","reward onVideoError");
                goActivity();
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.i("CategoryFragment","reward onRewardVerify");
            }

            @Override
            public void onRewardArrived(boolean b, int i, Bundle bundle) {
                Log.i("CategoryFragment","reward onRewardArrived");
            }

            @Override
            public void onSkippedVideo() {
                Log.i("CategoryFragment","reward onSkippedVideo");
            }
        };
    }
}
