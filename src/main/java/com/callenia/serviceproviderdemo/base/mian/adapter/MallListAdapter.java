/*
 * Adapter for a ListView that shows an order's goods, one row each with name, specification times
 * quantity, total price and a thumbnail. The constructor copies the given items into its own list,
 * so later changes to the caller's list do not show until a new adapter is made. Each getView call
 * inflates a new row, binds its views through ViewHolder and starts an asynchronous image load via
 * ImageUtil.
 */
package com.callenia.serviceproviderdemo.base.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.serviceproviderdemo.R;
import com.callenia.serviceproviderdemo.base.mian.bean.OrderGoodsList;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表adapter
 */

public class MallListAdapter extends BaseAdapter {
    private Context mContent;
    private List<OrderGoodsList> mList = new ArrayList<OrderGoodsList>();

    public MallListAdapter(Context context, List<OrderGoodsList> datas) {
        this.mContent = context;
        // A null list leaves the adapter empty, so getCount returns 0.
        if (datas != null)
            mList.addAll(datas);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are stable only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The passed convertView is replaced by a freshly inflated view, so no row view is reused.
        convertView = LayoutInflater.from(mContent).inflate(
                R.layout.item_shopping_order_detail_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(convertView);
        OrderGoodsList orderGoodsList = mList.get(position);
        if (orderGoodsList != null) {
            viewHolder.mTxtGoodsName.setText(orderGoodsList.getGoodsName());
            // Shows the specification and quantity joined by "*", for example "500ml*2".
            viewHolder.mTxtStandards.setText(orderGoodsList.getSpecification() + "*" + orderGoodsList.getNum());
            viewHolder.mTxtTotalPrice.setText("￥" + orderGoodsList.getTotalPrice());
            // Asks for a 65 by 65 thumbnail, matching the image size in the row.
            ImageUtil.loadImage(mContent, orderGoodsList.getThumbUrl(), 65, 65, viewHolder.mImgGoods);
        }
        return convertView;

    }


    /**
     * Looks up the row's child views once by id.
     */
    public class ViewHolder {
        public View rootView;
        public ImageView mImgGoods;
        public TextView mTxtGoodsName, mTxtStandards, mTxtTotalPrice;
        public RelativeLayout mReGoods;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.mImgGoods = rootView.findViewById(R.id.img_goods);
            this.mTxtGoodsName = rootView.findViewById(R.id.txt_goodsName);
            this.mTxtStandards = rootView.findViewById(R.id.txt_standards);
            this.mTxtTotalPrice = rootView.findViewById(R.id.txt_totalPrice);
            this.mReGoods = rootView.findViewById(R.id.re_goods);
        }
    }

}
