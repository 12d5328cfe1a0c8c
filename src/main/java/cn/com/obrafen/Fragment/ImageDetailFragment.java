/*
 * Shows one picture of an article full size inside a pager page. The factory keeps only that
 * picture's URL in the fragment arguments. The view wraps the image view in a zoom helper. Once
 * the activity exists, the shared image loader fetches the URL while the progress bar tracks the
 * load. refreshData and setActive do nothing here.
 */
package cn.com.obrafen.Fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.com.obrafen.ResourceIds;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.photoview.ZoomHelper;
import cn.com.drararel.SlateApplication;

import imageloader.ImageLoadCallback;

public class ImageDetailFragment extends AbstractDetailFragment {
    private ArticleItem article;
    private ZoomHelper zoomHelper;
    private ImageView imageView;
    private ProgressBar progressBar;

    /**
     * Reads the URL at this position of the item's picture list straight away, so the position
     * must lie inside that list or the list access throws. The item itself is not kept; only the
     * URL survives recreation, through the arguments bundle.
     */
    public static ImageDetailFragment newInstance(ArticleItem item, int position) {
        final ImageDetailFragment f = new ImageDetailFragment();
        final Bundle args = new Bundle();
        args.putString("url",  item.getPicList().get(position).getUrl());
        f.setArguments(args);
        return f;
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void setActive(boolean active) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(ResourceIds.LayoutRes.image_detail_fragment, container, false);
        imageView = (ImageView) rootView.findViewById(ResourceIds.IdRes.detail_fragment_image);
        // The zoom helper wraps the same image view that the loader fills later.
        zoomHelper = new ZoomHelper(imageView);
        progressBar = ((ProgressBar) rootView.findViewById(ResourceIds.IdRes.loading));
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so imageView and progressBar are already set when the callbacks
        // below use them.
        super.onActivityCreated(savedInstanceState);
        // load the picture given by the "url" argument into the image view
        SlateApplication.imageLoader.loadImage(imageView, getArguments().getString("url"), new ImageLoadCallback() {
            @Override
            public void onLoadStart() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadSuccess(Bitmap bitmap, NinePatchDrawable np, byte[] data) {
                progressBar.setVisibility(View.GONE);
                // A nine-patch result takes precedence over the plain bitmap.
                if (np != null) {
                    imageView.setImageDrawable(np);
                } else {
                    imageView.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onLoadFailed() {
                // The spinner is hidden on failure as well as on success, so it does not stay
                // visible once a load ends.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "圖片無法顯示", Toast
                        .LENGTH_SHORT).show();
            }
        });
    }
}
