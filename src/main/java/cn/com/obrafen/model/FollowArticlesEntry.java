/*
 * Models the feed of articles from followed topics. FollowArticlesEntry wraps a
 * FollowArticlesEntryReal, which holds a count, an error type borrowed from FollowListEntry, and a
 * list of ListBean articles. Each ListBean holds pictures, a video, two audio types and a list of
 * sub-articles of the same ListBean type, so the data forms a tree that readers must walk level by
 * level. There is no logic: getters return the stored references and setters replace them. Nothing
 * is initialised, so absent parts are null or zero.
 */
package cn.com.obrafen.model;

import cn.com.drararel.model.Entry;

import java.util.List;

/**
 * The articles of the followed topics.
 */
public class FollowArticlesEntry extends Entry {
    /**
     * The whole payload, null until set.
     */
    private FollowArticlesEntryReal data;

    public FollowArticlesEntryReal getData() {
        return data;
    }

    public void setData(FollowArticlesEntryReal data) {
        this.data = data;
    }

    public static class FollowArticlesEntryReal extends Entry {
        /**
         * Stored as given and never compared with list's size. Nothing keeps the two equal, and
         * list may be null while count is nonzero.
         */
        private int count;
        /**
         * Uses FollowListEntry's ErrorBean instead of its own, as FollowEntry does. A change to
         * that type changes what this error holds too.
         */
        private FollowListEntry.FollowListEntryReal.ErrorBean error;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public FollowListEntry.FollowListEntryReal.ErrorBean getError() {
            return error;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setError(FollowListEntry.FollowListEntryReal.ErrorBean error) {
            this.error = error;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean extends Entry {
            private int articleid;
            private String title;
            private String desc;
            private String keyword;
            private String slateLink;
            private String productLink;
            /**
             * Held as an int, so it cannot hold a value above 2,147,483,647. FollowEntry keeps its
             * updatetime as a long.
             */
            private int inputtime;
            /**
             * Like level, prefix and style, an int that is only stored. No meaning is given to its
             * values here.
             */
            private int isAdv;
            private int level;
            private int prefix;
            private int style;
            /**
             * Shares ArticleItem.Picture with BookEntry's books, so one picture type serves both
             * lists.
             */
            private List<ArticleItem.Picture> picList;
            /**
             * Uses the enclosing ListBean type, so an article can contain articles to any depth.
             * Code that walks it should recurse and check for null at each level.
             */
            private List<ListBean> subArticleList;
            private VideoBean video;
            /**
             * Uses this file's own ArticleAudio subclass, while the next field uses
             * ArticleItem.Audio directly.
             */
            private ArticleAudio articleAudio;
            /**
             * Despite the name, it holds a single ArticleItem.Audio, not a List.
             */
            private ArticleItem.Audio audioList;

            public int getArticleid() {
                return articleid;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getKeyword() {
                return keyword;
            }

            public String getSlateLink() {
                return slateLink;
            }

            public String getProductLink() {
                return productLink;
            }

            public int getInputtime() {
                return inputtime;
            }

            public int getIsAdv() {
                return isAdv;
            }

            public int getLevel() {
                return level;
            }

            public int getPrefix() {
                return prefix;
            }

            public int getStyle() {
                return style;
            }

            public List<ArticleItem.Picture> getPicList() {
                return picList;
            }

            public List<ListBean> getSubArticleList() {
                return subArticleList;
            }

            public VideoBean getVideo() {
                return video;
            }

            public ArticleAudio getArticleAudio() {
                return articleAudio;
            }

            public ArticleItem.Audio getAudioList() {
                return audioList;
            }

            public void setArticleid(int articleid) {
                this.articleid = articleid;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }

            public void setSlateLink(String slateLink) {
                this.slateLink = slateLink;
            }

            public void setProductLink(String productLink) {
                this.productLink = productLink;
            }

            public void setInputtime(int inputtime) {
                this.inputtime = inputtime;
            }

            public void setIsAdv(int isAdv) {
                this.isAdv = isAdv;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setPrefix(int prefix) {
                this.prefix = prefix;
            }

            public void setStyle(int style) {
                this.style = style;
            }

            public void setPicList(List<ArticleItem.Picture> picList) {
                this.picList = picList;
            }

            public void setSubArticleList(List<ListBean> subArticleList) {
                this.subArticleList = subArticleList;
            }

            public void setVideo(VideoBean video) {
                this.video = video;
            }

            public void setArticleAudio(ArticleAudio articleAudio) {
                this.articleAudio = articleAudio;
            }

            public void setAudioList(ArticleItem.Audio audioList) {
                this.audioList = audioList;
            }

            /**
             * Holds two link strings for an article's video. It is null when the article has none.
             */
            public static class VideoBean extends Entry {
                private String videolink;
                private String previewUrl;

                public String getVideolink() {
                    return videolink;
                }

                public String getPreviewUrl() {
                    return previewUrl;
                }

                public void setVideolink(String videolink) {
                    this.videolink = videolink;
                }

                public void setPreviewUrl(String previewUrl) {
                    this.previewUrl = previewUrl;
                }
            }

            /** The same audio fields as an article's. */
            public static class ArticleAudio extends ArticleItem.ArticleAudio {
            }
        }
    }
}
