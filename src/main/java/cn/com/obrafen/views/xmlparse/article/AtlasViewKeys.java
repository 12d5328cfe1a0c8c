/*
 * Key under which an atlas pager is looked up in viewMap.
 */
package cn.com.obrafen.views.xmlparse.article;

public class AtlasViewKeys {
	public static final String ATLAS_VIEW_PAGER_KEY = "atlas_view_pager";

}
