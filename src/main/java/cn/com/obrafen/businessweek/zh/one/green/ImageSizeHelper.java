/*
 * Adapter for an endless Gallery of PDF covers. A non-empty list reports Integer.MAX_VALUE cells,
 * and each position maps back into the list by remainder. Each cell is an ImageView sized by the
 * width and height set beforehand and filled by the image loader.
 */
package cn.com.obrafen.businessweek.zh.one.green;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import cn.com.drararel.unit.SystemUtils;
import cn.com.obrafen.model.GreenListEntry.PDFItem;

/**
 * Gallery adapter of the PDF covers: each cell is an image of the set item size. The gallery
 * scrolls without end, so positions wrap round the list.
 */
public class ImageSizeHelper extends BaseAdapter {
	private Context context;
	private List<PDFItem> items = new ArrayList<PDFItem>();
	private int itemWidth;
	private int itemHeight;

	public ImageSizeHelper(Context context) {
		this.context = context;
	}

	public void setItemWidth(int width) {
		this.itemWidth = width;
	}

	public void setItemHeight(int height) {
		this.itemHeight = height;
	}

	/**
	 * setImageWidth and setImageHeight are aliases of the item setters.
	 */
	public void setImageWidth(int width) {
		setItemWidth(width);
	}

	public void setImageHeight(int height) {
		setItemHeight(height);
	}

	public void setData(List<PDFItem> items) {
		// A null list becomes empty, so getCount reports 0 cells.
		this.items = items != null ? items : new ArrayList<PDFItem>();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Positions wrap: with 3 items, position 7 gives 7 % 3 = 1, the second cover.
		return items.get(position % items.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		// The size is set on every bind, so size changes made after the first cells also reach
		// recycled views.
		image.setLayoutParams(new Gallery.LayoutParams(itemWidth, itemHeight));
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setContentDescription("期刊封面");
		ImageLoader.getInstance().displayImage(((PDFItem) getItem(position)).getPic_link(), image,
				SystemUtils.getImageOptions());
		return image;
	}
}
