package app.model;

/**
 * Plain holder of article data with no validation; every setter stores its argument as given, so
 * nulls and negative counts pass through unchanged.
 */
public class Article {
	private int index;
	/**
	 * mode, level and status start at 1 while every other int, including index, starts at 0; code
	 * that treats 0 as unset sees these three as already set.
	 */
	private int mode = 1;
	private int level = 1;
	private int status = 1; // 状态
	private int total = 0;
	/**
	 * retries and timeout carry no unit or bound here; both simply default to 0.
	 */
	private int retries = 0;
	private int timeout = 0;
	private int offset = 0;
	/**
	 * offset, pageCount and pageSize are stored independently; nothing here checks one against
	 * another, so offset may exceed pageCount times pageSize.
	 */
	private int pageCount = 0;
	private int pageSize = 0;
	private int version = 0;
	private int position = 0;
	/**
	 * All text fields start as empty strings, so a getter returns null only after the matching
	 * setter was given null.
	 */
	private String title = "";
	private String author = ""; // 作者
	private String summary = "";
	private String tag = "";
	private String url = "";
	/**
	 * source and sourceUrl are independent of url and link; no setter derives one from another.
	 */
	private String source = "";
	private String sourceUrl = "";
	/**
	 * image, imageUrl, coverUrl, thumb and microImage are separate fields; setting one leaves the
	 * others unchanged, so a reader wanting any picture must check each.
	 */
	private String imageUrl = "";
	private String coverUrl = "";
	private String link = "";
	private String category = "";
	private String label = "";
	private String image = "";
	private String microImage = "";
	private String thumb = "";
	/**
	 * headline is kept apart from title; setTitle does not change it and getHeadline does not fall
	 * back to title.
	 */
	private String headline = "";//标题
	private String subtitle = "";
	private String caption = "";

	/**
	 * The setters for headline, subtitle and caption sit further down, apart from these getters.
	 */
	public String getHeadline() {
		return headline;
	}

	public String getSubtitle() {
		return subtitle;
	}
	public String getCaption() {
		return caption;
	}
	/**
	 * @param total
	 *            the total to set
	 */
	public void setTotal(int total) {
		this.total = total;
	}
	/**
	 * @param link
	 *            the link to set
	 */
	public void setLink(String link) {
		this.link = link;
	}
	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @param timeout
	 *            the timeout to set
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	/**
	 * @param mode
	 *            the mode to set
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}
	/**
	 * @param offset
	 *            the offset to set
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}
	/**
	 * @param pageCount
	 *            the pageCount to set
	 */
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
	/**
	 * @param level
	 *            the level to set
	 */
	public void setLevel(int level) {
		this.level = level;
	}
	/**
	 * @param retries
	 *            the retries to set
	 */
	public void setRetries(int retries) {
		this.retries = retries;
	}
	/**
	 * @param position
	 *            the position to set
	 */
	public void setPosition(int position) {
		this.position = position;
	}
	/**
	 * @param pageSize
	 *            the pageSize to set
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	/**
	 * @param author
	 *            the author to set
	 */
	public void setAuthor(String author) {
		this.author = author;
	}
	/**
	 * @param summary
	 *            the summary to set
	 */
	public void setSummary(String summary) {
		this.summary = summary;
	}
	/**
	 * @param tag
	 *            the tag to set
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}
	/**
	 * @param index
	 *            the index to set
	 */
	public void setIndex(int index) {
		this.index = index;
	}
	/**
	 * @param image
	 *            the image to set
	 */
	public void setImage(String image) {
		this.image = image;
	}
	/**
	 * @param source
	 *            the source to set
	 */
	public void setSource(String source) {
		this.source = source;
	}
	/**
	 * @param sourceUrl
	 *            the sourceUrl to set
	 */
	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}
	/**
	 * @param version
	 *            the version to set
	 */
	public void setVersion(int version) {
		this.version = version;
	}
	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}
	/**
	 * @param category
	 *            the category to set
	 */
	public void setCategory(String category) {
		this.category = category;
	}
	/**
	 * @return the total
	 */
	public int getTotal() {
		return total;
	}
	/**
	 * @param imageUrl
	 *            the imageUrl to set
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	/**
	 * @return the link
	 */
	public String getLink() {
		return link;
	}
	/**
	 * @param coverUrl
	 *            the coverUrl to set
	 */
	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @param label
	 *            the label to set
	 */
	public void setLabel(String label) {
		this.label = label;
	}
	/**
	 * @return the timeout
	 */
	public int getTimeout() {
		return timeout;
	}
	/**
	 * @param microImage
	 *            the microImage to set
	 */
	public void setMicroImage(String microImage) {
		this.microImage = microImage;
	}
	/**
	 * @param thumb
	 *            the thumb to set
	 */
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}
	
	/**
	 * @return the mode
	 */
	public int getMode() {
		return mode;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	
	/**
	 * @return the offset
	 */
	public int getOffset() {
		return offset;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}
	
	/**
	 * @return the pageCount
	 */
	public int getPageCount() {
		return pageCount;
	}

	/**
	 * @return the level
	 */
	public int getLevel() {
		return level;
	}
	/**
	 * @return the retries
	 */
	public int getRetries() {
		return retries;
	}
	/**
	 * @return the position
	 */
	public int getPosition() {
		return position;
	}
	/**
	 * @return the pageSize
	 */
	public int getPageSize() {
		return pageSize;
	}
	/**
	 * @return the author
	 */
	public String getAuthor() {
		return author;
	}
	/**
	 * @return the summary
	 */
	public String getSummary() {
		return summary;
	}
	/**
	 * @return the tag
	 */
	public String getTag() {
		return tag;
	}
	/**
	 * @return the index
	 */
	public int getIndex() {
		return index;
	}
	/**
	 * @return the image
	 */
	public String getImage() {
		return image;
	}
	/**
	 * @return the source
	 */
	public String getSource() {
		return source;
	}
	/**
	 * @return the sourceUrl
	 */
	public String getSourceUrl() {
		return sourceUrl;
	}
	/**
	 * @return the version
	 */
	public int getVersion() {
		return version;
	}
	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}
	/**
	 * @return the category
	 */
	public String getCategory() {
		return category;
	}
	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return imageUrl;
	}
	/**
	 * @return the coverUrl
	 */
	public String getCoverUrl() {
		return coverUrl;
	}
	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}
	/**
	 * @return the microImage
	 */
	public String getMicroImage() {
		return microImage;
	}
	/**
	 * @return the thumb
	 */
	public String getThumb() {
		return thumb;
	}
}
