/*
 * Shows the goods bought with coins, one row per GoodsItem, and marks those the user has already
 * ordered. setGoodsList and setOrderList each replace their list and redraw. getView checks each
 * good against the order list to disable its exchange button, and a click on an enabled button
 * hands the good to the hosting NewCoinActivity.
 */
package cn.com.ralrinix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.com.ralrinix.NewCoinActivity;
import cn.com.ralrinix.R;
import cn.com.ralrinix.model.Goods.GoodsItem;
import cn.com.ralrinix.model.Order.OrderItem;

/**
 * The goods that coins buy; a good the user has already ordered can't be exchanged again. The exchange
 * button asks the screen (NewCoinActivity.showExchangeDialog).
 */
public class CoinListAdapter extends ListBaseAdapter<GoodsItem> {

	/**
	 * Starts empty, so rows drawn before setOrderList all show as exchangeable.
	 */
	private List<OrderItem> orderList = new ArrayList<OrderItem>();

	public CoinListAdapter(Context context) {
		super(context);
	}

	public void setGoodsList(List<GoodsItem> goodsList) {
		items = goodsList;
		notifyDataSetChanged();
	}

	public void setOrderList(List<OrderItem> orderList) {
		this.orderList = orderList;
		notifyDataSetChanged();
	}

	private boolean isOrdered(GoodsItem item) {
		for (OrderItem order : orderList) {
			// goodsid is turned into text to match the string id, e.g. goodsid 12 matches id "12".
			// The scan is linear in the number of orders for every row drawn.
			if (String.valueOf(order.getGoodsid()).equals(item.getId())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_my_coin_goods, parent, false);
		}
		final GoodsItem item = items.get(position);
		((TextView) convertView.findViewById(R.id.item_coin_good_title)).setText(item.getName());
		((TextView) convertView.findViewById(R.id.item_coin_good_title_text)).setText(item.getDesc());
		((TextView) convertView.findViewById(R.id.item_coin_good_price)).setText(String.valueOf(item.getPrice()));
		TextView exchange = (TextView) convertView.findViewById(R.id.item_coin_good_exchange_btn);
		boolean ordered = isOrdered(item);
		// Enabled state and text are reset on every call because a recycled row may still carry an
		// ordered good's disabled button.
		exchange.setEnabled(!ordered);
		exchange.setText(ordered ? R.string.exchange_success : R.string.exchange);
		exchange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Outside NewCoinActivity a click does nothing.
				if (context instanceof NewCoinActivity) {
					((NewCoinActivity) context).showExchangeDialog(item);
				}
			}
		});
		return convertView;
	}
}
