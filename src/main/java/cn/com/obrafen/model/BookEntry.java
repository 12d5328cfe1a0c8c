/*
 * Holds a book list as nested beans. BookEntry wraps one BookRealEntry, which holds an ErrorBean
 * and a list of ArticletagBean columns. Each column holds a PhoneColumnPropertyBean and its
 * ArticleBean books, and each book holds pictures and LinksBean links. Every type extends Entry
 * and is a mutable bean of private fields with getters and setters and no logic: data goes in
 * through setters and comes out through getters. No field is initialised, so any object or list
 * that was not filled stays null and must be checked. No field of these types refers to KindBean.
 */
package cn.com.obrafen.model;

import cn.com.drararel.model.Entry;

import java.util.List;

/**
 * A book list (the book columns with their books) as the server sends it.
 */
public class BookEntry extends Entry {
    /**
     * The whole payload, null until set, since nothing here creates it.
     */
    private BookRealEntry bookRealEntry;

    public BookRealEntry getBookRealEntry() {
        return bookRealEntry;
    }

    public void setBookRealEntry(BookRealEntry bookRealEntry) {
        this.bookRealEntry = bookRealEntry;
    }

    /**
     * Static nested class, so it can be built without a BookEntry instance around it.
     */
    public static class BookRealEntry extends Entry {
        private ErrorBean error;
        /**
         * One element per column, in the order given. It is null rather than empty when never set.
         * The getter returns this same list, so a caller's changes to it show here.
         */
        private List<ArticletagBean> articletag;

        public ErrorBean getError() {
            return error;
        }

        public List<ArticletagBean> getArticletag() {
            return articletag;
        }

        public void setError(ErrorBean error) {
            this.error = error;
        }

        public void setArticletag(List<ArticletagBean> articletag) {
            this.articletag = articletag;
        }

        public static class ErrorBean extends Entry {
            /**
             * Stays 0 when never set, since int fields default to zero. Nothing in these classes
             * reads or checks it.
             */
            private int no;
            private String desc;

            public int getNo() {
                return no;
            }

            public String getDesc() {
                return desc;
            }

            public void setNo(int no) {
                this.no = no;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }

        public static class ArticletagBean extends Entry {
            private String tagname;
            /**
             * Defaults to 0 when absent and is only stored.
             */
            private int appid;
            /**
             * A single object per column, not a list. It is null when the column came without one.
             */
            private PhoneColumnPropertyBean phoneColumnProperty;
            private List<ArticleBean> article;

            public String getTagname() {
                return tagname;
            }

            public int getAppid() {
                return appid;
            }

            public PhoneColumnPropertyBean getPhoneColumnProperty() {
                return phoneColumnProperty;
            }

            public List<ArticleBean> getArticle() {
                return article;
            }

            public void setTagname(String tagname) {
                this.tagname = tagname;
            }

            public void setAppid(int appid) {
                this.appid = appid;
            }

            public void setPhoneColumnProperty(PhoneColumnPropertyBean phoneColumnProperty) {
                this.phoneColumnProperty = phoneColumnProperty;
            }

            public void setArticle(List<ArticleBean> article) {
                this.article = article;
            }

            /**
             * Holds a name and a positionNum. positionNum stays 0 when absent, and nothing here
             * sorts the columns by it.
             */
            public static class PhoneColumnPropertyBean extends Entry {
                private String name;
                private int positionNum;

                public String getName() {
                    return name;
                }

                public int getPositionNum() {
                    return positionNum;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPositionNum(int positionNum) {
                    this.positionNum = positionNum;
                }
            }

            /**
             * One book in a column. The pictures use ArticleItem.Picture, the same type
             * FollowArticlesEntry uses for picList, so code that handles pictures serves both.
             */
            public static class ArticleBean extends Entry {
                private int articleid;
                private String title;
                private String author;
                /**
                 * Kept as a String, not a number. No conversion is done here, so any parsing and
                 * its failures belong to the reader.
                 */
                private String offset;
                private String productLink;
                /**
                 * An int, not a boolean, so any value other than 0 or 1 is stored as it comes.
                 */
                private int isgiving;
                private List<ArticleItem.Picture> picture;
                private List<LinksBean> links;

                public int getArticleid() {
                    return articleid;
                }

                public String getTitle() {
                    return title;
                }

                public String getAuthor() {
                    return author;
                }

                public String getOffset() {
                    return offset;
                }

                public String getProductLink() {
                    return productLink;
                }

                public int getIsgiving() {
                    return isgiving;
                }

                public List<ArticleItem.Picture> getPicture() {
                    return picture;
                }

                public List<LinksBean> getLinks() {
                    return links;
                }

                public void setArticleid(int articleid) {
                    this.articleid = articleid;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setAuthor(String author) {
                    this.author = author;
                }

                public void setOffset(String offset) {
                    this.offset = offset;
                }

                public void setProductLink(String productLink) {
                    this.productLink = productLink;
                }

                public void setIsgiving(int isgiving) {
                    this.isgiving = isgiving;
                }

                public void setPicture(List<ArticleItem.Picture> picture) {
                    this.picture = picture;
                }

                public void setLinks(List<LinksBean> links) {
                    this.links = links;
                }

                /**
                 * Each link carries only a url string. A book with no links leaves the list null,
                 * not empty.
                 */
                public static class LinksBean extends Entry {
                    private String url;

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }
            }
        }

        /**
         * The only type here with a constructor. Because it declares a two-argument one, Java
         * gives it no no-argument constructor, so code that calls new must pass both values.
         */
        public static class KindBean extends Entry {
            private String tagname;
            private String name;

            public String getTagname() {
                return tagname;
            }

            public String getName() {
                return name;
            }

            public void setTagname(String tagname) {
                this.tagname = tagname;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Stores both values as given, with no null or empty checks.
             */
            public KindBean(String tagname, String name) {
                this.tagname = tagname;
                this.name = name;
            }
        }
    }
}
