/*
 * Lists products as rows, each holding one button labelled with the product name. Rows are
 * recycled through the holder kept in each row's tag. The button is therefore looked up once per
 * inflated row, and only its label is set again on each bind.
 */
package cn.com.obrafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import cn.com.obrafen.ResourceIds;
import cn.com.obrafen.model.ProductList;

import java.util.List;

public class ProductAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ProductList.Product> products ;


    public ProductAdapter(Context context, List<ProductList.Product> products) {
        this.context = context;
        this.products = products;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ProductList.Product getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View container;
        ProductList.Product mProduct;
        ProductViewHolder viewHolder;
        // A fresh row stores its holder as the tag and a recycled row hands it back, so the tag
        // must always be a ProductViewHolder.
        if (convertView == null) {
            container = inflater.inflate(ResourceIds.LayoutRes.item_product, null);
            viewHolder = new ProductViewHolder();
            viewHolder.payButton = (Button) container.findViewById(ResourceIds.IdRes.pay_year);
            container.setTag(viewHolder);
        } else {
            container = convertView;
            viewHolder = (ProductViewHolder) container.getTag();
        }

        mProduct = products.get(position);
        // Set on every bind because a recycled button still shows the previous product's name.
        viewHolder.payButton.setText(mProduct.getName());

        return container;
    }

    public static class ProductViewHolder {
        public Button payButton;
    }
}
