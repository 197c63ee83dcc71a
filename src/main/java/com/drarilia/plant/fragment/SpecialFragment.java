/*
 * Lists every special from the shared Constant.dataModel and opens the detail screen for the
 * tapped row. A click stores the row position in index, and goActivity passes list.get(index) as
 * the "model" extra. The feed ad code builds an ad slot and listener and requests one ad. On
 * success it swaps the list to SpecialAdAdapter, renders express ads before inserting them into
 * mData, and inserts other ads at once. On error it falls back to the plain SpecialAdapter.
 */
package com.drarilia.plant.fragment;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.drarilia.plant.R;
import com.drarilia.plant.adapter.SpecialAdAdapter;
import com.drarilia.plant.adapter.SpecialAdapter;
import com.drarilia.plant.data.Constant;
import com.drarilia.plant.model.SpecialModel;
import com.drarilia.plant.ui.SpecialDetailActivity;
import com.drarilia.plant.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class SpecialFragment extends BaseFragment {
    private ListView listView;
    /**
     * This list is the shared Constant.dataModel.special, which HomeFragment shuffles in place.
     * Row order can therefore change between visits, but the adapter and goActivity read the same
     * list, so a position still maps to the row shown.
     */
    private List<SpecialModel> list = Constant.dataModel.special;
    private SpecialAdapter adapter;
    private int index=0;

    //穿山甲广告
    private List<TTFeedAd> mData = new ArrayList<>();
    private SpecialAdAdapter adAdapter;
    private TTAdNative.FeedAdListener mFeedAdListener;
    /**
     * This is the number of null placeholders appended on each updateListView call.
     */
    private static final int LIST_ITEM_COUNT = 4;

    @Override
    protected int initLayout() {
        return R.layout.fragment_special;
    }

    @Override
    protected void initView(View view) {
        listView=view.findViewById(R.id.listview);
        adapter=new SpecialAdapter(getActivity(),list);
        // adAdapter is built now but is only attached once onFeedAdLoad succeeds.
        adAdapter = new SpecialAdAdapter(getActivity(), mData);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                index=position;
                goActivity();
            }
        });
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected void goActivity() {
        super.goActivity();
        Intent intent=new Intent(getActivity(), SpecialDetailActivity.class);
        // For putExtra to accept a SpecialModel it must be Serializable or Parcelable, and
        // SpecialDetailActivity reads it under the key "model".
        intent.putExtra("model",list.get(index));
        startActivity(intent);
    }

    private void loadFeedAd(){
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(getResources().getString(R.string.ad_xinxiliu))
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(getActivity())-100,UIUtils.dp2px(getActivity(),240))
                .setAdCount(1)
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(getActivity());
        // The listener must exist before loadFeedAd receives it.
        initFeedListeners();
        //请求广告
        mTTAdNative.loadFeedAd(adSlot, mFeedAdListener);
    }

    private void initFeedListeners() {
        mFeedAdListener = new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                // On error the plain adapter is restored with the full special list.
                listView.setAdapter(adapter);
                adapter.setList(list);
                adapter.notifyDataSetChanged();
                //无广告  展示自己的
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // An empty or null result returns early and leaves whichever adapter is current.
                if (ads == null || ads.isEmpty()) {
                    Toast.makeText(context.getApplicationContext(), "on FeedAdLoaded: ad is null!", Toast.LENGTH_SHORT).show();
                    return;
                }
                listView.setAdapter(adAdapter);
                adAdapter.setDataModelList(list);
                adAdapter.notifyDataSetChanged();
                //获取广告是否是ExpressAd类型
                for (TTFeedAd item : ads) {
                    if (item == null) {
                        continue;
                    }
                    MediationNativeManager manager = item.getMediationManager();
                    // Express ads are inserted only after onRenderSuccess fires; ads that are not
                    // express, or have no mediation manager, are inserted at once.
                    if (manager != null && manager.isExpress()) {
                        item.setExpressRenderListener(new MediationExpressRenderListener() {
                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                Log.d("HomeFragment", "feed express render fail, errCode: " + code + ", errMsg: " + msg);
                            }

                            @Override
                            public void onAdClick() {
                                Log.d("HomeFragment", "feed express click");
                            }

                            @Override
                            public void onAdShow() {
                                Log.d("HomeFragment", "feed express show");
                                // Each show calls createAdvInfo with the fixed arguments 1 and 0.
                                createAdvInfo(1,0);
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height, boolean mIsExpressAd) {
                                Log.d("HomeFragment", "feed express render success");
                                updateListView(item);
                            }
                        });
                        //开始渲染
                        item.render();
                    } else {
                        updateListView(item);
                    }
                }
            }
        };
    }

    private void updateListView(TTFeedAd item) {
        // Each call appends four nulls. The first call gives size 4 with the ad at index 1; a
        // second call gives size 8 and replaces index 1 with the newer ad, while indexes 4 to 7
        // stay null.
        for (int i = 0; i < LIST_ITEM_COUNT; i++) {
            mData.add(null); //占位数据
        }
        mData.set(1, item);
        Log.e("test", mData.size() + "");
        adAdapter.notifyDataSetChanged();
    }
}
