/*
 * Lists the point-earning rules as rows. setData swaps in the rule list, and getView fills each
 * row from its RulesBean, showing the group title and the divider only where the bean's flags say
 * so.
 */
package cn.com.ralrinix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cn.com.ralrinix.R;
import cn.com.ralrinix.model.PointListOutEntry.PointListOutEntry2.RulesBean;

/**
 * The ways to earn points, in groups: a group title over its first rule, the points a rule gives, and
 * how often it has been done of the most it counts.
 */
public class CoinRuleAdapter extends ListBaseAdapter<RulesBean> {

	public CoinRuleAdapter(Context context) {
		super(context);
	}

	public void setData(List<RulesBean> rules) {
		items = rules;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_coin_task, parent, false);
		}
		RulesBean rule = items.get(position);
		TextView group = (TextView) convertView.findViewById(R.id.item_coin_task_group_tv);
		group.setText(rule.getGroupName());
		// Both visibilities are set on every call, since a recycled row may come from a rule that
		// showed its title or divider.
		group.setVisibility(rule.isShowTitle() ? View.VISIBLE : View.GONE);
		((TextView) convertView.findViewById(R.id.item_coin_task_name_tv)).setText(rule.getRuleTitle());
		((TextView) convertView.findViewById(R.id.item_coin_task_desc_tv)).setText(rule.getDesc());
		((TextView) convertView.findViewById(R.id.item_coin_task_num_tv)).setText("+" + rule.getPointnum());
		((TextView) convertView.findViewById(R.id.item_coin_task_status_tv)).setText(rule.getNum() + "/" + rule.getMaxnum());
		convertView.findViewById(R.id.item_coin_task_divider_iv)
				.setVisibility(rule.isShowDivider() ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
