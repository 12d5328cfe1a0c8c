/*
 * Models a layout configuration: a version, name and type plus five nested parts for columns,
 * title, list, colours and description, each an Entry with plain getters and setters. The class
 * also carries inline XML layouts as static strings: a thumbnail row, a large media item and an
 * article bar. In them each view is tagged with a function key naming its role, such as title,
 * desc, image or fav. ListConfig maps item ids to layout strings, and fillDefaultTitles fills the
 * gaps from its default. ViewHolderInfo pairs a list position with its View.
 */
package config;

import android.annotation.SuppressLint;
import android.view.View;

import cn.com.drararel.model.Entry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 配置类
 *
 */
public class LayoutConfig extends Entry {
    private static final long SERIAL_VERSION_UID = 1L;

    /**
     * 版本号
     */
    private int version;

    /**
     * 布局名称
     */
    private String name = "";

    /**
     * Plain string, empty by default; nothing in this class reads or checks it.
     */
    private String type = "";

    /**
     * Each nested part starts as its own new instance, so the getters return non-null until a
     * setter is handed null, and two LayoutConfig objects never share a part by default.
     */
    private ColumnConfig column = new ColumnConfig();

    private TitleConfig title = new TitleConfig();

    private ListConfig list = new ListConfig();

    private ColorConfig color = new ColorConfig();

    /**
     * 摘要配置
     */
    private DescConfig desc = new DescConfig();

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ColumnConfig getColumn() {
        return column;
    }

    /**
     * Keeps the caller's object itself, so later changes to it show through getColumn; the other
     * part setters behave the same way.
     */
    public void setColumn(ColumnConfig column) {
        this.column = column;
    }

    public TitleConfig getTitle() {
        return title;
    }

    public void setTitle(TitleConfig title) {
        this.title = title;
    }

    public ListConfig getList() {
        return list;
    }

    public void setList(ListConfig list) {
        this.list = list;
    }

    /** The colour config read as the tab bar's settings (colour, template, display mode). */
    public ColorConfig getColor() {
        return color;
    }

    public void setColor(ColorConfig color) {
        this.color = color;
    }

    public DescConfig getDesc() {
        return desc;
    }

    public void setDesc(DescConfig desc) {
        this.desc = desc;
    }

    /**
     * The root is a RelativeLayout with 10dp side padding and 5dp top padding. A 70dp square frame
     * on the left holds a GifView and an ImageView, both gone at first. A 15.5dp row icon sits
     * vertically centred at the right, and the title frame fills the space between them through
     * toRightOf and toLeftOf. The title wraps to two lines and carries two colours,
     * title_default_color and title_readed_color. The desc text is pinned to the frame's bottom,
     * the audio icon starts gone, and a divider sits 8.5dp below the image.
     */
    public static String getThumbItemLayout() {
        // Every piece is a string literal, so the whole + chain is a compile-time constant: each
        // call returns the same interned String and no text is built at run time.
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
            "<RelativeLayout xmlns:android=\"http://schemas.android.com/apk/res/android\"\n" +
            "    id=\"@+id/frame_linear_layout\"\n" +
            "    layout_width=\"fill_parent\"\n" +
            "    layout_height=\"wrap_content\"\n" +
            "    background=\"#FFFFFFFF\"\n" +
            "    click=\"true\"\n" +
            "    function=\"frame_content\"\n" +
            "    paddingLeft=\"10dp\"\n" +
            "    paddingRight=\"10dp\"\n" +
            "    paddingTop=\"5dp\" >\n" +
            "\n" +
            "     <RelativeLayout         id=\"@+id/image_pic\"\n" +
            "                    padding=\"4dp\"\n" +
            "        background=\"list_item_shadow\"\n" +
            "         function=\"image_frame\"\n" +
            "        layout_width=\"70dp\"\n" +
            "        layout_height=\"70dp\"\n" +
            ">\n" +
            "\n" +
            "     <GifView\n" +
            "        layout_width=\"match_parent\"\n" +
            "        layout_height=\"match_parent\"\n" +
            "        layout_centerVertical=\"true\"\n" +
            "        function=\"gif_img\"\n" +
            "        contentDescription=\"@null\"\n" +
            "        visibility=\"gone\" />\n" +
            "\n" +
            "        <ImageView\n" +
            "        layout_width=\"match_parent\"\n" +
            "        layout_height=\"match_parent\"\n" +
            "        contentDescription=\"@null\"\n" +
            "        function=\"image\"\n" +
            "        src=\"new_img_holder_fang\"\n" +
            "        visibility=\"gone\"\n" +
            "        use=\"thumb\" />\n" +
            "\n" +
            "    \n" +
            "\n" +
            "    </RelativeLayout>\n" +
            "        <ImageView\n" +
            "        id=\"@+id/image_row\"\n" +
            "        layout_width=\"15.5dp\"\n" +
            "        layout_height=\"15.5dp\"\n" +
            "        layout_alignParentRight=\"true\"\n" +
            "        layout_centerVertical=\"true\"\n" +
            "        contentDescription=\"@null\"\n" +
            "        function=\"row\" />\n" +
            "\n" +
            "     <RelativeLayout         id=\"@+id/title_frame\"\n" +
            "        layout_width=\"wrap_content\"\n" +
            "    layout_height=\"wrap_content\"\n" +
            "        layout_toLeftOf=\"@+id/image_row\"\n" +
            "        layout_toRightOf=\"@id/image_pic\"\n" +
            "         >     <ImageView\n" +
            "        id=\"@+id/title_pay_logo\"\n" +
            "        layout_width=\"18dp\"\n" +
            "        layout_height=\"18dp\"\n" +
            "         src=\"needmoney_small_pic\"        layout_alignParentRight=\"true\"\n" +
            "        function=\"hk_pay_img\"        layout_marginRight=\"10dp\"\n" +
            "        visibility=\"gone\" />\n" +
            "\n" +
            "          <TextView\n" +
            "        layout_width=\"match_parent\"\n" +
            "        layout_alignParentLeft=\"true\"\n" +
            "        layout_marginLeft=\"10dp\"\n" +
            "                layout_height=\"wrap_content\"\n" +
            "           layout_toLeftOf=\"@id/title_pay_logo\"\n" +
            "             ellipsize=\"end\"\n" +
            "        function=\"title\"\n" +
            "         lines=\"2\"\n" +
            "         textColor=\"#FF000000\"\n" +
            "        textSize=\"15dp\"\n" +
            "        title_default_color=\"#FF000000\"\n" +
            "        title_readed_color=\"#ff787878\" />\n" +
            "\n" +
            "    </RelativeLayout>        <TextView\n" +
            "        id=\"@+id/desc_text\"\n" +
            "        layout_marginLeft=\"10dp\"\n" +
            "        layout_width=\"fill_parent\"\n" +
            "        layout_height=\"wrap_content\"\n" +
            "        layout_alignLeft=\"@+id/title_frame\"\n" +
            "    layout_alignBottom=\"@+id/image_pic\"  \n" +
            "        layout_marginBottom=\"4dp\"\n" +
            "        layout_marginRight=\"20dp\"\n" +
            "        descCheckScroll=\"true\"\n" +
            "        ellipsize=\"end\"\n" +
            "        function=\"desc\"\n" +
            "        maxLines=\"2\"\n" +
            "        textColor=\"#FF787878\"\n" +
            "        textSize=\"12dp\" />\n" +
            "\n" +
            "        <ImageView\n" +
            " layout_width=\"17dp\"\n" +
            "  layout_height=\"17dp\"\n" +
            "  layout_alignParentRight=\"true\"\n" +
            " layout_alignBottom=\"@+id/image_pic\"  \n" +
            "  layout_marginRight=\"4dp\"\n" +
            "  layout_marginBottom=\"4dp\"\n" +
            "  function=\"ck_audio_pic\"\n" +
            "  src=\"audio_picture\"\n" +
            "  visibility=\"gone\" />\n" +
            "\n" +
            "    <ImageView\n" +
            "        id=\"@+id/image_divider\"\n" +
            "        layout_width=\"fill_parent\"\n" +
            "        layout_height=\"wrap_content\"\n" +
            "        layout_below=\"@+id/image_pic\"\n" +
            "        layout_marginTop=\"8.5dp\"\n" +
            "        contentDescription=\"@null\"\n" +
            "        scaleType=\"fitXY\"\n" +
            "        src=\"line\" />\n" +
            "\n" +
            "</RelativeLayout>";
    }

    /**
     * A vertical LinearLayout with 10dp padding holds a single-line bold title, a media box, a
     * desc row and a divider. The box height is given as width*0.5625, nine sixteenths of the
     * width, so 320dp of width gives 180dp of height. Inside the box a FullVideoView, a GifView
     * and a centerCrop ImageView all start gone, and a 40dp pay badge is pinned to the right.
     * Unlike the thumb row, this layout's audio icon in the desc row starts visible.
     */
    public static String getLargeItemLayout() {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
            "<LinearLayout xmlns:android=\"http://schemas.android.com/apk/res/android\"\n" +
            "    id=\"@+id/frame_linear_layout\"\n" +
            "    layout_width=\"fill_parent\"\n" +
            "    layout_height=\"wrap_content\"\n" +
            "    background=\"#FFFFFFFF\"\n" +
            "    click=\"true\"\n" +
            "    function=\"frame_content\"\n" +
            "    orientation=\"vertical\"\n" +
            "    padding=\"10dp\" >\n" +
            "\n" +
            "    <TextView\n" +
            "        id=\"@+id/index_item_title\"\n" +
            "        layout_width=\"fill_parent\"\n" +
            "        layout_height=\"wrap_content\"\n" +
            "        layout_alignParentLeft=\"true\"\n" +
            "        ellipsize=\"end\"\n" +
            "        function=\"title\"\n" +
            "        singleLine=\"true\"\n" +
            "        textSize=\"15dp\"\n" +
            "        title_default_color=\"#FF000000\"\n" +
            "        title_default_font=\"bold\"\n" +
            "        title_readed_color=\"#ff787878\"\n" +
            "        title_readed_font=\"default\" />\n" +
            "\n" +
            "    <RelativeLayout          layout_width=\"fill_parent\"\n" +
            "    layout_height=\"width*0.5625\"\n" +
            "     layout_marginTop=\"10dp\"\n" +
            " >\n" +
            "\n" +
            "        <FullVideoView\n" +
            "            layout_width=\"fill_parent\"\n" +
            "            layout_height=\"fill_parent\"\n" +
            "            function=\"video\"\n" +
            "            visibility=\"gone\" />\n" +
            "\n" +
            "          <GifView\n" +
            "        layout_width=\"fill_parent\"\n" +
            "        layout_height=\"fill_parent\"\n" +
            "        layout_centerVertical=\"true\"\n" +
            "                function=\"gif_img\"\n" +
            "       visibility=\"gone\" />\n" +
            "\n" +
            "        <ImageView\n" +
            "        id=\"@+id/index_item_img\"\n" +
            "        layout_width=\"fill_parent\"\n" +
            "        layout_height=\"fill_parent\"\n" +
            "        function=\"image\"\n" +
            "        scaleType=\"centerCrop\"\n" +
            "        visibility=\"gone\"\n" +
            "         src=\"new_img_holder_fang\" />\n" +
            "\n" +
            "           <ImageView\n" +
            "        layout_width=\"40dp\"\n" +
            "        layout_height=\"40dp\"\n" +
            "                src=\"needmoney_big_pic\"\n" +
            "       function=\"hk_pay_img\"              layout_alignParentRight=\"true\"\n" +
            "        layout_margin=\"0dp\"\n" +
            "        visibility=\"gone\" />\n" +
            "\n" +
            "</RelativeLayout> \n" +
            "\n" +
            "\n" +
            "\n" +
            "<RelativeLayout        \n" +
            "    layout_width=\"fill_parent\"\n" +
            "    layout_height=\"wrap_content\"\n" +
            "    layout_marginTop=\"10dp\"\n" +
            "\n" +
            " >\n" +
            "\n" +
            "    <TextView\n" +
            "        id=\"@+id/index_item_desc\"\n" +
            "        layout_width=\"fill_parent\"\n" +
            "        layout_height=\"wrap_content\"\n" +
            "        descCheckScroll=\"true\"\n" +
            "        ellipsize=\"end\"\n" +
            "        function=\"desc\"\n" +
            "        singleLine=\"true\"\n" +
            "        textColor=\"#A0A1A0\"\n" +
            "        textSize=\"12dp\" />\n" +
            "    <ImageView \n" +
            "         layout_width=\"17dp\"\n" +
            "         layout_height=\"17dp\"\n" +
            "         layout_alignParentRight=\"true\"\n" +
            "         layout_marginRight=\"4dp\"\n" +
            "         function=\"ck_audio_pic\"\n" +
            "         src= \"audio_picture\"\n" +
            "         visibility=\"visible\" />\" \n" +
            "   \n" +
            "</RelativeLayout> \n" +
            "\n" +
            "\n" +
            "\n" +
            "\n" +
            "\n" +
            "    <ImageView\n" +
            "        id=\"@+id/index_item_line\"\n" +
            "        layout_width=\"fill_parent\"\n" +
            "        layout_height=\"wrap_content\"\n" +
            "        layout_marginTop=\"5dp\"\n" +
            "        contentDescription=\"@null\"\n" +
            "        scaleType=\"fitXY\"\n" +
            "        src=\"line\" />\n" +
            "\n" +
            "</LinearLayout>";
    }

    /**
     * Inline layout of the article screens' bar (ArticleBarParser's keys): back, favourite, font,
     * share and card, over the panel that the font button opens: the font keys step the colour mode
     * (adjustFontSize), the spacing keys the font size (adjustReadingOption).
     */
    public static String getArticleBarLayout() {
        // The bar has two rows: a 48dp nav bar and a settings row that starts gone. In the nav bar
        // the empty TextView has weight 1 and takes the width the five 48dp buttons leave over, so
        // on a 360dp screen it gets 120dp and pushes fav, Aa, share and card to the right. The
        // four settings buttons have 0dp width and weight 1 each, so they split their row evenly,
        // 90dp apiece at 360dp, and carry select_bg and unselect_bg colours for their two states.
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
            "<LinearLayout layout_width=\"fill_parent\" layout_height=\"wrap_content\" orientation=\"vertical\" background=\"#FFFFFFFF\">\n" +
            "    <LinearLayout layout_width=\"fill_parent\" layout_height=\"48dp\" orientation=\"horizontal\" gravity=\"center_vertical\" function=\"nav_bar\">\n" +
            "        <ImageView layout_width=\"48dp\" layout_height=\"48dp\" padding=\"12dp\" src=\"ic_back\" text=\"返回\" function=\"back\" click=\"true\" />\n" +
            "        <TextView layout_width=\"0dp\" layout_height=\"wrap_content\" layout_weight=\"1\" />\n" +
            "        <ImageView layout_width=\"48dp\" layout_height=\"48dp\" padding=\"12dp\" src=\"nav_un_fav\" select_bg=\"nav_has_fav\" unselect_bg=\"nav_un_fav\" text=\"收藏\" function=\"fav\" click=\"true\" />\n" +
            "        <TextView layout_width=\"48dp\" layout_height=\"fill_parent\" gravity=\"center\" text=\"Aa\" textSize=\"16dp\" textColor=\"#FF333333\" function=\"font_img\" click=\"true\" />\n" +
            "        <TextView layout_width=\"48dp\" layout_height=\"fill_parent\" gravity=\"center\" text=\"分享\" textSize=\"14dp\" textColor=\"#FF333333\" function=\"share_img\" click=\"true\" />\n" +
            "        <TextView layout_width=\"48dp\" layout_height=\"fill_parent\" gravity=\"center\" text=\"卡片\" textSize=\"14dp\" textColor=\"#FF333333\" function=\"article_card\" click=\"true\" />\n" +
            "    </LinearLayout>\n" +
            "    <LinearLayout layout_width=\"fill_parent\" layout_height=\"48dp\" orientation=\"horizontal\" visibility=\"gone\" function=\"settings\">\n" +
            "        <TextView layout_width=\"0dp\" layout_height=\"fill_parent\" layout_weight=\"1\" gravity=\"center\" text=\"底色-\" select_bg=\"#FFC8102E\" unselect_bg=\"#FFEEEEEE\" function=\"font_minus\" click=\"true\" />\n" +
            "        <TextView layout_width=\"0dp\" layout_height=\"fill_parent\" layout_weight=\"1\" gravity=\"center\" text=\"底色+\" select_bg=\"#FFC8102E\" unselect_bg=\"#FFEEEEEE\" function=\"font_plus\" click=\"true\" />\n" +
            "        <TextView layout_width=\"0dp\" layout_height=\"fill_parent\" layout_weight=\"1\" gravity=\"center\" text=\"字號-\" select_bg=\"#FFC8102E\" unselect_bg=\"#FFEEEEEE\" function=\"spacing_minus\" click=\"true\" />\n" +
            "        <TextView layout_width=\"0dp\" layout_height=\"fill_parent\" layout_weight=\"1\" gravity=\"center\" text=\"字號+\" select_bg=\"#FFC8102E\" unselect_bg=\"#FFEEEEEE\" function=\"spacing_plus\" click=\"true\" />\n" +
            "    </LinearLayout>\n" +
            "</LinearLayout>";
    }

    /** The item layout of list type 1: the thumb row. */
    public static String getItemLayout() {
        // Delegates, so editing the thumb layout changes this item layout too; the same String
        // comes back on each call.
        return getThumbItemLayout();
    }

    /** The item layout of list type 3: the large picture item. */
    public static String getIndexLayout() {
        // Same delegation, here to the large item layout.
        return getLargeItemLayout();
    }

    /**
     * The column part: a name, a template string and a list of ids, reachable under two getter
     * names.
     */
    public static class ColumnConfig extends Entry {
        private static final long SERIAL_VERSION_UID = 1L;

        /**
         * One list object stands behind both getPositions and getIds; it starts empty and is null
         * only if setIds is given null.
         */
        private List<Integer> ids = new ArrayList<Integer>();
        private String name = "";
        private String template = "";

        /** The positions of the column's items: its ids. */
        public List<Integer> getPositions() {
            // Returns the very list getIds returns, not a copy, so an add through either getter
            // shows in the other.
            return ids;
        }

        public String getTemplate() {
            return template;
        }

        public void setTemplate(String template) {
            this.template = template;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Integer> getIds() {
            return ids;
        }

        /**
         * Swaps the list for both getters at once; the caller's list is kept, not copied.
         */
        public void setIds(List<Integer> ids) {
            this.ids = ids;
        }
    }

    /**
     * The title part: a display text and a layout string, both empty by default.
     */
    public static class TitleConfig extends Entry {
        private static final long SERIAL_VERSION_UID = 1L;

        private String text = "";
        private String layoutId = "";

        /** The title's layout, as the XML the view parser inflates. */
        public String getLayoutId() {
            return layoutId;
        }

        public void setLayoutId(String layoutId) {
            this.layoutId = layoutId;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * The list part: an id-to-layout map, the list of ids, paging and range numbers, and a default
     * layout that fillDefaultTitles hands out.
     */
    public static class ListConfig extends Entry {
        private static final long SERIAL_VERSION_UID = 1L;

        /**
         * Android lint prefers SparseArray for Integer keys; the warning is suppressed so a plain
         * HashMap with boxed Integer keys stays in place.
         */
        @SuppressLint("UseSparseArrays")
        private Map<Integer, String> map = new HashMap<Integer, String>();

        /**
         * The ids that fillDefaultTitles walks; an id missing from this list never gets a default,
         * even if the map lacks it.
         */
        private List<Integer> ids = new ArrayList<Integer>();

        private String color = "";
        /**
         * The defaults are span 1, start 0, end 0 and perPage 1; no setter checks ranges, so zero
         * or negative values are stored as given.
         */
        private int span = 1;
        private int start = 0;
        private int end = 0;
        private String template = "";
        private String defaultTitle = "";
        private int perPage = 1;
        /**
         * A separate list from ids; nothing in this class relates the two.
         */
        private List<Integer> order = new ArrayList<Integer>();

        public String getTemplate() {
            return template;
        }

        public void setTemplate(String template) {
            this.template = template;
        }

        /** The item layout of a type the map has none for. */
        public String getDefaultTitle() {
            return defaultTitle;
        }

        public void setDefaultTitle(String defaultTitle) {
            this.defaultTitle = defaultTitle;
        }

        public int getPerPage() {
            return perPage;
        }

        public void setPerPage(int perPage) {
            this.perPage = perPage;
        }

        public List<Integer> getOrder() {
            return order;
        }

        public void setOrder(List<Integer> order) {
            this.order = order;
        }

        /** Gives every listed type without a layout of its own the default one. */
        public void fillDefaultTitles() {
            // Walks ids in order: with ids [1, 3, 5], map {3: "x"} and defaultTitle "d", the map
            // ends as {1: "d", 3: "x", 5: "d"}. A duplicate id is filled once, since its second
            // visit finds the key already present.
            for (Integer id : ids) {
                // Existing entries are left alone, and nothing is added when defaultTitle is null
                // or empty. Filled entries keep the string current at the call, so call this after
                // ids, map and defaultTitle are set; a later setDefaultTitle does not update them.
                if (!map.containsKey(id) && defaultTitle != null && defaultTitle.length() > 0) {
                    map.put(id, defaultTitle);
                }
            }
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public int getSpan() {
            return span;
        }

        public void setSpan(int span) {
            this.span = span;
        }

        public List<Integer> getIds() {
            return ids;
        }

        public void setIds(List<Integer> ids) {
            this.ids = ids;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public Map<Integer, String> getMap() {
            return map;
        }

        public void setMap(Map<Integer, String> map) {
            this.map = map;
        }
    }

    /**
     * The colour part: opacity, colour, label, a template and a display mode. Its fields are
     * declared around the methods, but their order in the source does not change their defaults.
     */
    public static class ColorConfig extends Entry {
        private static final long SERIAL_VERSION_UID = 1L;

        /**
         * 透明度
         */
        private int opacity = 1;
        private String template = "";
        /**
         * Defaults to 0, not the value 1 described on getDisplayMode.
         */
        private int displayMode = 0;

        /** The tab item's layout, as the XML the view parser inflates. */
        public String getTemplate() {
            return template;
        }

        public void setTemplate(String template) {
            this.template = template;
        }

        /** 1: the tab bar stands apart from the pager. */
        public int getDisplayMode() {
            return displayMode;
        }

        public void setDisplayMode(int displayMode) {
            this.displayMode = displayMode;
        }

        /**
         * 颜色
         */
        private String color = "";

        /**
         * 名字
         */
        private String label = "";

        /**
         * Opacity is an int with a default of 1, so it cannot hold a fractional value.
         */
        public int getOpacity() {
            return opacity;
        }

        public void setOpacity(int opacity) {
            this.opacity = opacity;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

    /**
     * The description part: a text and a template string, both empty by default.
     */
    public static class DescConfig extends Entry {
        private static final long SERIAL_VERSION_UID = 1L;

        private String text = "";
        private String template = "";

        public String getTemplate() {
            return template;
        }

        public void setTemplate(String template) {
            this.template = template;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Holds a list position with the View shown there. Unlike the other nested classes it does not
     * extend Entry, and both fields can be changed after construction.
     */
    public static class ViewHolderInfo {
        private int position;
        private View view;

        /**
         * Stores both arguments as given; a null view is accepted.
         */
        public ViewHolderInfo(int position, View view) {
            this.position = position;
            this.view = view;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public View getView() {
            return view;
        }

        public void setView(View view) {
            this.view = view;
        }
    }

}
