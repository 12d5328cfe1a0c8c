/*
 * Requests the whole tag tree with every string argument empty, parsed by TypedApiRequest.
 */
package cn.com.obrafen.api;

import android.content.Context;

/**
 * The whole column tree.
 */
class CategoryListRequest extends TypedApiRequest {

    CategoryListRequest(Context context) {
        super("", "", "", "", RequestType.TREE_CAT);
    }
}
