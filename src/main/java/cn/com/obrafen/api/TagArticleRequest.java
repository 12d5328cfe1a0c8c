/*
 * Fetches the articles for one tag and turns the JSON reply into ArticleItem lists. The
 * constructor captures the tag id and type plus a user JSON string. getUrl builds the request URL
 * from the tag and context, and getHeaders spreads the user JSON into one header per field.
 * parseResponse reads the "recommend" and "list" arrays into greenListEntry's recommendList and
 * articleList through parseRecommendList and parseArticleList. Those share parseIndexProperty and
 * parseLinks with parseArticle, which also handles each nested "article_list" entry. getEntry
 * exposes greenListEntry, so its lists hold results only after a response has been parsed.
 */
package cn.com.obrafen.api;

import android.content.Context;
import android.text.TextUtils;

import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.ArticleItem.IndexProperty;
import cn.com.obrafen.model.ArticleItem.PhonePageList;
import cn.com.obrafen.model.ArticleItem.Picture;
import cn.com.obrafen.model.GreenListEntry;
import cn.com.obrafen.model.TagArticleList;
import cn.com.obrafen.util.AppConfig;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.ValueParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class TagArticleRequest extends ApiRequest {
	private String tagId;
	private String tagType;
	private GreenListEntry greenListEntry = new GreenListEntry();
	private TagArticleList tagArticleList = new TagArticleList();
	
	public TagArticleRequest(Context ctx,String tagId,String tagType) {
		this.context = ctx;
		this.tagId = tagId;
		this.tagType = tagType;
		// The values are concatenated in without JSON escaping, and getHeaders later parses this
		// string back into fields. userJson is declared below but has no initializer, so this
		// assignment is not overwritten.
		userJson = "{\"uid\":\"" + UserUtils.getUid(ctx) + "\",\"usertoken\":\""
				+ UserUtils.getUserToken(ctx) + "\",\"appid\":\""
				+ AppConfig.getAppId() + "\"}";
	}

	private String userJson;

	/** The user JSON's fields (uid, usertoken, appid), one header each. */
	@Override
	protected Map<String, String> getHeaders() {
		Map<String, String> headers = super.getHeaders();
		try {
			// If parsing throws, the exception is only printed and the base headers are returned
			// without the user fields.
			JSONObject json = new JSONObject(userJson);
			for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
				String key = keys.next();
				// optString gives each value in string form.
				headers.put(key, json.optString(key));
			}
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
		return headers;
	}

	/**
	 * Keeps the url of each entry in array order, skipping entries that isNull flags. An object
	 * without url adds an empty string, so [{"url":"a"},{}] gives ["a",""].
	 */
	private List<String> parseLinks(JSONArray array) {
		List<String> links = new ArrayList<String>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject linkObj = array.optJSONObject(i);
			if (isNull(linkObj))
				continue;
			String url = linkObj.optString("url");
			links.add(url);
		}
		return links;
	}
	
	/**
	 * A missing property object leaves the IndexProperty as constructed. A present one sets every
	 * field, with absent keys taking the defaults here: {"level":2} gives level 2, type 1,
	 * havecard 1, scrollHidden 0, hasvideo 0.
	 */
	private IndexProperty parseIndexProperty(JSONObject obj) {
		IndexProperty property = new IndexProperty();
		if (!isNull(obj)) {
			property.setLevel(obj.optInt("level", 0));
			property.setType(obj.optInt("type", 1));
			property.setHavecard(obj.optInt("havecard", 1));
			property.setScrollHidden(obj.optInt("scrollHidden", 0));
			property.setHasvideo(obj.optInt("hasvideo", 0));
		}
		return property;
	}
	
	
	@Override
	protected String getUrl() {
		return ApiUrls.buildTagArticleUrl(context, tagId,tagType);
	}


	@Override
	protected void parseResponse(JSONObject jsonObject) {
		if (jsonObject == null)
			return;
		// Each array is passed on only when isEmpty does not flag it; otherwise the matching list
		// in greenListEntry is left untouched and keeps any earlier contents.
		JSONArray recommendArray = jsonObject.optJSONArray("recommend");
		JSONArray listArray = jsonObject.optJSONArray("list");
		if(!isEmpty(recommendArray)){
			parseRecommendList(recommendArray);
		}
		if(!isEmpty(listArray)){
			parseArticleList(listArray);
		}
	}
	
	@Override
	protected void onResult(String result) {
	}

	/**
	 * Holds both lists filled by parseResponse; before that they are as GreenListEntry created
	 * them.
	 */
	public Entry getEntry() {
		return greenListEntry;
	}
	
	@Override
	protected String getPostBody() {
		return null;
	}
	public TagArticleList getTagArticleList() {
		return tagArticleList;
	}


	/**
	 * Builds one item per entry, including category name, top_pic and, for entries carrying
	 * article_list, a sub-list parsed by parseArticle.
	 */
	protected void parseArticleList(JSONArray array) {
		int len = array.length();
		List<ArticleItem> list = new ArrayList<ArticleItem>();
		for (int i = 0; i < len; i++) {
			JSONObject obj = array.optJSONObject(i);
			ArticleItem article = new ArticleItem();
			article.setArticleId(obj.optInt("id", -1));
			article.setTitle(obj.optString("title", ""));
			article.setWeburl(obj.optString("weburl",""));
			article.setCatName(obj.optString("cat_name",""));
			article.setCatPic(obj.optString("cat_pic",""));
			// Without a default, optString yields an empty string when pic is absent; the same key
			// feeds the page list below.
			article.setPreviewUrl(obj.optString("pic"));
			article.setCat_id(obj.optString("cat_id"));
			article.setReadtime(obj.optInt("readtime", 0));
			article.setStrlen(obj.optInt("strlen", 0));
			article.setCat_pic(obj.optString("cat_pic", ""));
			article.setTop_pic(obj.optString("top_pic", ""));
			IndexProperty property = parseIndexProperty(obj
					.optJSONObject("property"));
			article.setProperty(property);
			JSONArray linkArray = obj.optJSONArray("links");
			// The first parsed link becomes the slate link. If parseLinks skipped every entry, the
			// list is set but empty and no slate link is set.
			if(!isEmpty(linkArray)){
				article.setSlateLinkList(parseLinks(linkArray));
				if(ValueParser.hasItems(article.getSlateLinkList())){
					article.setSlateLink(article.getSlateLinkList().get(0));
				}
			}
			JSONArray subArray = obj.optJSONArray("article_list");
			// Null only when the key is missing or not an array; an empty array still sets an
			// empty sub-list.
			if (subArray != null) {
				int subLen = subArray.length();
				List<ArticleItem> subList = new ArrayList<ArticleItem>();
				for (int sub = 0; sub < subLen; sub++) {
					subList.add(parseArticle(subArray.optJSONObject(sub)));
				}
				article.setSubArticleList(subList);
			}
			article.setDesc(obj.optString(
					"desc", ""));
			// A non-empty thumb becomes a one-element thumb list, and a non-empty pic a
			// one-element page list; empty values leave those lists unset.
			String thumb = obj.optString("thumb", "");
			if (!TextUtils.isEmpty(thumb)) {
				List<Picture> pics = new ArrayList<ArticleItem.Picture>();
				Picture picture = new Picture();
				picture.setUrl(thumb);
				pics.add(picture);
				article.setThumbList(pics);
			}
			String pic = obj.optString("pic", "");
			if (!TextUtils.isEmpty(pic)) {
				List<PhonePageList> pics = new ArrayList<ArticleItem.PhonePageList>();
				PhonePageList picture = new PhonePageList();
				picture.setUrl(pic);
				pics.add(picture);
				article.setPageUrlList(pics);
			}
			list.add(article);
		}
		// The old contents are replaced only after the whole array has parsed, so an exception in
		// the loop leaves the previous articleList in place.
		greenListEntry.articleList.clear();
		greenListEntry.articleList.addAll(list);
	}

	/**
	 * Uses the same field mapping as parseArticleList, minus top_pic and sub-articles, plus the
	 * banner video URL and the audio data read by parseArticleAudio.
	 */
	protected void parseRecommendList(JSONArray array) {
		int len = array.length();
		List<ArticleItem> list = new ArrayList<ArticleItem>();
		for (int i = 0; i < len; i++) {
			JSONObject obj = array.optJSONObject(i);
			ArticleItem article = new ArticleItem();
			article.setArticleId(obj.optInt("id", -1));
			article.setTitle(obj.optString("title", ""));
			article.setDesc(obj.optString("desc",""));
			String thumb = obj.optString("thumb", "");
			if (!TextUtils.isEmpty(thumb)) {
				List<Picture> pics = new ArrayList<ArticleItem.Picture>();
				Picture picture = new Picture();
				picture.setUrl(thumb);
				pics.add(picture);
				article.setThumbList(pics);
			}
			String pic = obj.optString("pic", "");
			if (!TextUtils.isEmpty(pic)) {
				List<PhonePageList> pics = new ArrayList<ArticleItem.PhonePageList>();
				PhonePageList picture = new PhonePageList();
				picture.setUrl(pic);
				pics.add(picture);
				article.setPageUrlList(pics);
			}
			article.setWeburl(obj.optString("weburl",""));
			article.setPreviewUrl(obj.optString("pic"));
			article.setCat_id(obj.optString("cat_id"));
			article.setReadtime(obj.optInt("readtime", 0));
			article.setStrlen(obj.optInt("strlen", 0));
			article.setCat_id(obj.optString("cat_id", ""));
			article.setCat_pic(obj.optString("cat_pic", ""));
			article.setCatName(obj.optString("cat_name",""));
			IndexProperty property = parseIndexProperty(obj
					.optJSONObject("property"));
			article.setProperty(property);
			article.setBannerVideoUrl(obj.optString("banner_video_url", ""));
			JSONArray linkArray = obj.optJSONArray("links");
			if(!isEmpty(linkArray)){
				article.setSlateLinkList(parseLinks(linkArray));
				if(ValueParser.hasItems(article.getSlateLinkList())){
					article.setSlateLink(article.getSlateLinkList().get(0));
				}
			}
			// Runs after the id is set, since the id is passed into the audio parse.
			article.parseArticleAudio(obj, article.getArticleId());
			list.add(article);
		}
		// As with articleList, the old recommendList survives an exception thrown while building
		// the new one.
		greenListEntry.recommendList.clear();
		greenListEntry.recommendList.addAll(list);
	}

	/**
	 * Maps one nested article. Unlike the list parsers it reads style and sets no category name,
	 * top picture or banner video.
	 */
	public ArticleItem parseArticle(JSONObject obj) {
		ArticleItem article = new ArticleItem();
		article.setArticleId(obj.optInt("id", -1));
		article.setTitle(obj.optString("title", ""));
		article.setWeburl(obj.optString("weburl",""));
		article.setPreviewUrl(obj.optString("pic"));
		article.setCat_id(obj.optString("cat_id"));
		article.setReadtime(obj.optInt("readtime", 0));
		article.setStrlen(obj.optInt("strlen", 0));
		article.setCat_id(obj.optString("cat_id", ""));
		article.setCat_pic(obj.optString("cat_pic", ""));
		article.setStyle(obj.optInt("style", 0));
		article.setDesc(obj.optString("desc", ""));
		String thumb = obj.optString("thumb", "");
		if (!TextUtils.isEmpty(thumb)) {
			List<Picture> pics = new ArrayList<ArticleItem.Picture>();
			Picture picture = new Picture();
			picture.setUrl(thumb);
			pics.add(picture);
			article.setThumbList(pics);
		}
		String pic = obj.optString("pic", "");
		if (!TextUtils.isEmpty(pic)) {
			List<PhonePageList> pics = new ArrayList<ArticleItem.PhonePageList>();
			PhonePageList picture = new PhonePageList();
			picture.setUrl(pic);
			pics.add(picture);
			article.setPageUrlList(pics);
		}
		IndexProperty property = parseIndexProperty(obj
				.optJSONObject("property"));
		article.setProperty(property);
		JSONArray array = obj.optJSONArray("links");
		if(!isEmpty(array)){
			article.setSlateLinkList(parseLinks(array));
			if(ValueParser.hasItems(article.getSlateLinkList())){
				article.setSlateLink(article.getSlateLinkList().get(0));
			}
		}
		// Placed after setArticleId so the id read back here is the one from this object's "id",
		// or -1 when absent.
		article.parseArticleAudio(obj, article.getArticleId());
		return article;
	}



}
