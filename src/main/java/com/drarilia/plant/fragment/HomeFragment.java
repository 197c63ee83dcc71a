/*
 * Builds the home screen from the shared Constant.dataModel. It shows a top image, a random
 * "today" special and plant, a grid holding one random plant from each category, and a list of two
 * distinct random specials. Each click listener stores either a SpecialModel or a
 * CategoryItemChildItem and sets isSpecial, then calls goActivity, which reads that flag to open
 * either the special detail screen or the plant detail screen. The banner code builds an ad slot
 * and loads one express banner through TTAdSdk; when it arrives, it puts the banner's view into
 * mBannerContainer and passes a derived price to createAdvInfo.
 */
package com.drarilia.plant.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.drarilia.plant.R;
import com.drarilia.plant.adapter.HotPlantAdapter;
import com.drarilia.plant.adapter.SpecialAdapter;
import com.drarilia.plant.data.Constant;
import com.drarilia.plant.model.CategoryItem;
import com.drarilia.plant.model.CategoryItemChildItem;
import com.drarilia.plant.model.DataModel;
import com.drarilia.plant.model.SpecialModel;
import com.drarilia.plant.ui.CategoryChildDetailActivity;
import com.drarilia.plant.ui.SpecialDetailActivity;
import com.drarilia.plant.utils.AdUtils;
import com.drarilia.plant.utils.ImageViewUtil;
import com.drarilia.plant.utils.UIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class HomeFragment extends BaseFragment {
    private DataModel dataModel = Constant.dataModel;
    private ListView listView;
    private GridView gridView;
    /**
     * specialList and categoryList are the same list objects held by Constant.dataModel, not
     * copies. Shuffling specialList reorders it for every other reader as well, including
     * SpecialFragment.
     */
    private List<SpecialModel> specialList = Constant.dataModel.special;
    private List<CategoryItem> categoryList = Constant.dataModel.category;
    List<SpecialModel> recommendList = new ArrayList<>();
    /**
     * HotPlantAdapter gets this exact list instance, so grid positions map one to one onto hotList
     * indexes.
     */
    private List<CategoryItemChildItem> hotList = new ArrayList<>();
    private Random random = new Random();
    private SpecialAdapter adapter;
    private SpecialModel specialModel;
    private CategoryItemChildItem categoryItemChildItem;
    private ImageView plantText;
    private ImageView specialText;
    private ImageView bannerImg;
    /**
     * This flag chooses which of specialModel or categoryItemChildItem goActivity uses, so every
     * click path sets both the flag and the matching field before it calls goActivity.
     */
    private boolean isSpecial = false;
    private FrameLayout mBannerContainer;
    private TTNativeExpressAd mBannerAd;
    private TTAdNative.NativeExpressAdListener mBannerListener;
    private TTNativeExpressAd.ExpressAdInteractionListener mBannerInteractionListener;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;


    @Override
    protected int initLayout() {
        // The layout is chosen by the home_type string resource: the value "2" selects
        // fragment_home2, and any other value selects fragment_home.
        if (context.getResources().getString(R.string.home_type).equals("2")) {
            return R.layout.fragment_home2;
        } else {
            return R.layout.fragment_home;
        }
    }

    @Override
    protected void initView(View view) {
        bannerImg = view.findViewById(R.id.banner_image);
        ImageViewUtil.setImageView(getContext(),bannerImg,dataModel.home.top_img);
        listView = view.findViewById(R.id.listview);
        plantText=view.findViewById(R.id.today_plant_text);
        specialText=view.findViewById(R.id.today_special_text);
        gridView=view.findViewById(R.id.hot_listview);
        HotPlantAdapter hotPlantAdapter=new HotPlantAdapter(getContext(),hotList);
        gridView.setAdapter(hotPlantAdapter);
        //今日专题 index随机
       int specialIndex = random.nextInt(specialList.size());
       SpecialModel todaySpecial = specialList.get(specialIndex);
       ImageViewUtil.setImageView(getContext(),specialText,todaySpecial.image);
        //今日植物 index随机
        int categoryIndex = random.nextInt(categoryList.size());
        // The image comes from the first leaf of the first child of a random category, so that
        // category's nested lists must not be empty, or get(0) throws IndexOutOfBoundsException.
        ImageViewUtil.setImageView(getContext(),plantText,categoryList.get(categoryIndex).list.get(0).list.get(0).image);

        mBannerContainer=view.findViewById(R.id.banner_container);
        adapter = new SpecialAdapter(getActivity(), recommendList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isSpecial = true;
                specialModel = recommendList.get(position);
                goActivity();
            }
        });
        specialText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSpecial = true;
                // The listener captured the SpecialModel object, not its index, so a later shuffle
                // of specialList does not change what opens.
                specialModel = todaySpecial;
                goActivity();
            }
        });
        plantText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSpecial = false;
                // This re-reads the same path through the captured categoryIndex, so the opened
                // plant matches the image set in initView.
                categoryItemChildItem = categoryList.get(categoryIndex).list.get(0).list.get(0);
                goActivity();
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isSpecial = false;
                categoryItemChildItem = hotList.get(position);
                goActivity();
            }
        });
        mBannerContainer.setVisibility(View.GONE);
    }

    @Override
    protected void goActivity() {
        super.goActivity();
        // Only the field that the click path just set is read; the other one may still hold a
        // value from an earlier click.
        if (isSpecial) {
            SpecialDetailActivity.startActivity(getActivity(), specialModel);
        } else {
            CategoryChildDetailActivity.startActivity(getActivity(), categoryItemChildItem);
        }
    }

    private void loadBannerAd(){
        // The slot asks for one ad sized to the full screen width in pixels and a height of 75dp
        // converted to pixels.
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(getResources().getString(R.string.ad_banner))
                .setImageAcceptedSize( UIUtils.getScreenWidthInPx(getActivity()),
                        UIUtils.dp2px(getContext(),75))
                .setAdCount(1)
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(getContext());
        // The listeners are built before the load call so that mBannerListener is not null when it
        // is passed to the SDK.
        initListeners();
        mTTAdNative.loadBannerExpressAd(adSlot, mBannerListener);
    }

    private void showBannerAd() {
        // mBannerAd stays null until onNativeExpressAdLoad stores the first loaded ad.
        if (mBannerAd != null) {
            mBannerAd.setExpressInteractionListener(mBannerInteractionListener);
            mBannerAd.setDislikeCallback(getActivity(), mDislikeCallback);
            View bannerView = mBannerAd.getExpressAdView();
            if (bannerView != null && mBannerContainer != null) {
                //把Banner View 添加到容器中
                mBannerContainer.removeAllViews();
                // Because the container is cleared first, calling this again leaves only the
                // newest banner view in it.
                mBannerContainer.addView(bannerView);
            }

        } else {
            Log.d("MyFragment", "请先加载广告或等待广告加载完毕后再展示广告");
        }
    }


    /**
     * 初始化监听器
     */
    private void initListeners() {
        mBannerListener = new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.d("HomeFragment", "banner load fail: errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    Log.d("HomeFragment", "banner load success, but list is null");
                    return;
                }
                Log.d("HomeFragment", "banner load success");
                // Only the first ad is used, which matches setAdCount(1) on the slot.
                mBannerAd = ads.get(0);
                showBannerAd();
                // When getEcpm returns null, the price is 0. Otherwise the ecpm string is parsed
                // and divided by 1000 and then by 100; for example, "150000" gives 1.5.
                double price = mBannerAd.getMediationManager().getShowEcpm().getEcpm() == null?0:(Double.parseDouble(mBannerAd.getMediationManager().getShowEcpm().getEcpm()))/1000.0/100.0;
                createAdvInfo(2, price);
            }
        };

        mBannerInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d("HomeFragment", "banner clicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d("HomeFragment", "banner showed");
                // This reads the field, which onNativeExpressAdLoad assigned before showBannerAd
                // attached this listener.
                AdUtils.printShowEcpmInfo(mBannerAd.getMediationManager());
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d("HomeFragment", "banner renderFail, errCode" + code + ", errMsg: " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d("HomeFragment", "banner render success");
            }
        };


        // Only a selection is logged; the cancel and show callbacks do nothing and the banner view
        // is not removed here.
        mDislikeCallback = new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                Log.d("HomeFragment", "banner closed");
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        };
    }

    @Override
    protected void initData(Context context) {
        getHotPlant();
        getRecommendList();
    }


    private void getRecommendList() {
        //打乱专题列表后随机取两个不同的专题
        Collections.shuffle(specialList);
        int index1=random.nextInt(specialList.size());
        // Drawing from size-1 values and stepping past index1 gives two distinct indexes. With 5
        // specials and index1=2, a draw of 3 becomes 4 and a draw of 1 stays 1. A list of one
        // special makes this bound 0, and nextInt then throws.
        int index2=random.nextInt(specialList.size()-1);
        if(index2>=index1){
            index2++;
        }
        recommendList.add(specialList.get(index1));
        recommendList.add(specialList.get(index2));
    }

    private void getHotPlant() {
        for (int i = 0; i < categoryList.size(); i++) {
            // Each category i contributes exactly one random leaf, so hotList grows by
            // categoryList.size() on every call.
            int position = random.nextInt(categoryList.get(i).list.size());
            // Each category must have at least one child, and the chosen child at least one leaf,
            // because nextInt throws on a bound of 0.
            int itemIndex = random.nextInt(categoryList.get(i).list.get(position).list.size());
            hotList.add(categoryList.get(i).list.get(position).list.get(itemIndex));
        }
    }
}
