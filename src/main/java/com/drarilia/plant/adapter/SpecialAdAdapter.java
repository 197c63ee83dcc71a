/*
 * Fills a list with rows that are either a content entry or an ad. The row count and items come
 * from the TTFeedAd list passed to the constructor. A null entry marks a content row, drawn from
 * the SpecialModel at the same index in the list given to setDataModelList. Both lists share one
 * position index, so the model list must be set and cover every null position before such rows are
 * drawn.
 */
package com.drarilia.plant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.drarilia.plant.R;
import com.drarilia.plant.model.SpecialModel;
import com.drarilia.plant.utils.ImageViewUtil;

import java.util.ArrayList;
import java.util.List;

public class SpecialAdAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty, so content rows need setDataModelList first or dataModelList.get throws
     * IndexOutOfBoundsException.
     */
    private List<SpecialModel> dataModelList = new ArrayList<>();
    private List<TTFeedAd> mData = new ArrayList<>();
    private int adCount = 0;

    public void setDataModelList(List<SpecialModel> dataModelList) {
        this.dataModelList = dataModelList;
    }

    /**
     * Stores the caller's list reference as is, so changes made to it later are seen after
     * notifyDataSetChanged.
     */
    public SpecialAdAdapter(Context context, List<TTFeedAd> mData){
        this.context = context;
        this.mData = mData;
    }
    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public TTFeedAd getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an id changes when rows are inserted before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // For example, ads [null, ad, null] give content rows at 0 and 2, read from dataModelList
        // indices 0 and 2, and the ad's own view at 1.
        TTFeedAd feedAd = getItem(position);
        // Only content rows reuse convertView; ad rows return the view the ad supplies, so a
        // recycled ad view, which has no ViewHolder tag, is replaced by a new content row.
        if (feedAd == null) {
            if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.special_item,parent, false);
                viewHolder = new ViewHolder();
                viewHolder.titleText = convertView.findViewById(R.id.title_text);
                viewHolder.imageView = convertView.findViewById(R.id.image);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.titleText.setText(dataModelList.get(position).title);
            ImageViewUtil.setImageView(context,viewHolder.imageView,dataModelList.get(position).image);

            return convertView;
        }

        return feedAd.getAdView();
    }

    /**
     * Holds the two child views looked up once per inflated row, so a recycled content row skips
     * findViewById.
     */
    private static class ViewHolder {
        TextView titleText;
        ImageView imageView;
    }
}
