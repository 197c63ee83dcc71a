/*
 * Shows the "my" screen from fragment_my and opens other screens from its entries. initView looks
 * up seven views and hides the browse box. initData then attaches a click listener to each view:
 * plant and special collections, browse history, likes, the user agreement and privacy policy web
 * pages, and feedback. initData dereferences the fields that initView assigns, so initView must
 * run first.
 */
package com.drarilia.plant.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarilia.plant.R;
import com.drarilia.plant.ui.BrowseActivity;
import com.drarilia.plant.ui.CollectActivity;
import com.drarilia.plant.ui.FeedbackActivity;
import com.drarilia.plant.ui.LikeActivity;
import com.drarilia.plant.ui.WebViewActivity;

public class MyFragment extends BaseFragment {
    private TextView plantCollectText;
    private TextView specialCollectText;
    private RelativeLayout liulanBox;
    private RelativeLayout likeBox;
    private RelativeLayout xieyiBox;
    private RelativeLayout zhengceBox;
    private RelativeLayout feedbackBox;


    @Override
    protected int initLayout() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView(View view) {
        plantCollectText=view.findViewById(R.id.plant_collect_text);
        specialCollectText=view.findViewById(R.id.special_collect_text);
        liulanBox=view.findViewById(R.id.liulan_box);
        likeBox=view.findViewById(R.id.like_box);
        xieyiBox=view.findViewById(R.id.xieyi_box);
        zhengceBox=view.findViewById(R.id.zhengce_box);
        feedbackBox=view.findViewById(R.id.feedBack_box);
        // A GONE view receives no touches, so the browse listener attached in initData cannot fire
        // while this box stays hidden.
        liulanBox.setVisibility(View.GONE);
    }

    @Override
    protected void initData(Context context) {
        plantCollectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),CollectActivity.class);
                // Both collection entries start the same CollectActivity; only the "type" extra
                // differs, "plant" here and "special" below.
                intent.putExtra("type","plant");
                startActivity(intent);
            }
        });

        specialCollectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),CollectActivity.class);
                intent.putExtra("type","special");
                startActivity(intent);
            }
        });

        liulanBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),BrowseActivity.class);
                startActivity(intent);
            }
        });

        likeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),LikeActivity.class);
                startActivity(intent);
            }
        });

        xieyiBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),WebViewActivity.class);
                // MyFragment.this.context reaches the enclosing fragment's field from inside the
                // anonymous listener. The URL comes from the app_user string resource, and the
                // title means "User Agreement".
                intent.putExtra("url",MyFragment.this.context.getString(R.string.app_user));
                intent.putExtra("title","用户协议");
                startActivity(intent);
            }
        });

        zhengceBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),WebViewActivity.class);
                // The same WebViewActivity opens the app_agreement resource URL, with the title
                // meaning "Privacy Policy".
                intent.putExtra("url",MyFragment.this.context.getString(R.string.app_agreement));
                intent.putExtra("title","隐私政策");
                startActivity(intent);
            }
        });

        feedbackBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),FeedbackActivity.class);
                startActivity(intent);
            }
        });

    }
}
