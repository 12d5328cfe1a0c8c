/*
 * createView walks the template with a pull parser, keeping a stack of open views and a stack of
 * open slots. Each element gets built, attached to the element above it, and filed into every slot
 * open at that point. The all slot sees the whole template, and each frame_content block has its
 * own slot. The binders then find views by function key and get click and select lists from a
 * slot. The public parse methods turn one attribute into a view setting, dimension, gravity or
 * RelativeLayout rule for the widget builders. ids keeps ids the same for one name throughout a
 * helper.
 */
package cn.com.obrafen.views.xmlparse;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.util.Xml;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.obrafen.CommonArticleActivity;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.views.R;
import cn.com.obrafen.views.adapter.ArticleListAdapter;
import cn.com.obrafen.views.column.TagAdapter;
import cn.com.obrafen.views.index.adapter.IndexArticleAdapter;
import cn.com.obrafen.views.util.ViewUtils;
import cn.com.obrafen.views.xmlparse.article.ArticleBarParser;
import cn.com.obrafen.views.xmlparse.article.PushArticleBarParser;
import cn.com.obrafen.views.xmlparse.fav.FavArticleRenderer;
import cn.com.obrafen.views.xmlparse.widget.BaseWidgetBuilder;
import cn.com.obrafen.views.xmlparse.widget.ButtonBuilder;
import cn.com.obrafen.views.xmlparse.widget.CircularViewPagerBuilder;
import cn.com.obrafen.views.xmlparse.widget.FullVideoViewBuilder;
import cn.com.obrafen.views.xmlparse.widget.GifViewBuilder;
import cn.com.obrafen.views.xmlparse.widget.ImageViewBuilder;
import cn.com.obrafen.views.xmlparse.widget.JianBianIndexItemBuilder;
import cn.com.obrafen.views.xmlparse.widget.LinearLayoutBuilder;
import cn.com.obrafen.views.xmlparse.widget.LoadingImageBuilder;
import cn.com.obrafen.views.xmlparse.widget.RelativeLayoutBuilder;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.unit.ValueParser;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;

/**
 * Builds a view tree from a layout template of the server's LayoutConfig (XML whose attributes have
 * no android: prefix) and binds items to it. Each element is built by the widget builder of its tag
 * (the factory, when given, builds tags no builder knows); function="key" files the view under that
 * key for the binders, click="..." makes it a click view (its click tag is the value, or the key
 * for "true"), select_/unselect_ bg and color make it a selectable view. A template with several
 * function="frame_content" blocks is a page: bindPage gives each block one item.
 */
public class AttributeHelper {

    private final Context context;
    private final XmlViewFactory factory;
    /**
     * Holds every view of the template; binders made from it see all keys, click views and
     * selectable views.
     */
    private final Slot all = new Slot();
    /**
     * One slot per frame_content block, in template order; bindPage gives them items by this
     * order.
     */
    private final List<Slot> slots = new ArrayList<>();
    private final HashMap<String, Integer> ids = new HashMap<>();
    private IndexHeadBinder headBinder;
    private ImageItemBinder imageBinder;
    private ArticleViewBinder articleBinder;
    private IndexArticleAdapter articleAdapter;
    private CategoryTagBinder tagBinder;
    private TagInfoBinder tagInfoBinder;
    private FavArticleRenderer favRenderer;
    private ArticleListAdapter favAdapter;

    /** The views, click views and selectable views of a template, or of one frame_content block. */
    private static class Slot {
        View root;
        HashMap<String, View> views = new HashMap<>();
        List<View> clicks = new ArrayList<>();
        List<View> selects = new ArrayList<>();
    }

    public AttributeHelper(Context context, XmlViewFactory factory) {
        this.context = context;
        this.factory = factory;
    }

    /**
     * Builds the template's view tree; parent is the view the result will be attached under (null
     * for a root). An unreadable template gives an empty view.
     */
    public View createView(String template, View parent, String type) {
        View root = null;
        // The open stacks mirror the element nesting: a START_TAG pushes and the matching END_TAG
        // pops.
        Deque<View> open = new ArrayDeque<>();
        Deque<Slot> openSlots = new ArrayDeque<>();
        openSlots.push(all);
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(template));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    // The first element is built against the caller's parent, so its layout params
                    // match where it will be attached; later ones are built against the element
                    // enclosing them.
                    View container = open.isEmpty() ? parent : open.peek();
                    View view = buildView(parser.getName(), parser, container);
                    String function = parser.getAttributeValue(null, "function");
                    // The block's slot is pushed before parseCustom runs, so the block's own view
                    // is filed into its slot as well as into all.
                    if (ViewTags.FRAME_CONTENT.equals(function)) {
                        Slot slot = new Slot();
                        slot.root = view;
                        slots.add(slot);
                        openSlots.push(slot);
                    }
                    parseCustom(parser, view, function, openSlots);
                    if (open.isEmpty()) {
                        root = view;
                    } else if (open.peek() instanceof ViewGroup) {
                        ((ViewGroup) open.peek()).addView(view);
                    }
                    open.push(view);
                } else if (event == XmlPullParser.END_TAG) {
                    View view = open.pop();
                    // The slot closes when its root element closes, so views after the block are
                    // filed only into the slots still open.
                    if (openSlots.peek().root == view) openSlots.pop();
                }
            }
        } catch (Exception e) {
            // A parse error stops the walk; whatever was already built under root is still
            // returned.
            e.printStackTrace();
        }
        return root != null ? root : new View(context);
    }

    private View buildView(String tag, XmlPullParser parser, View parent) {
        switch (tag) {
            case "LinearLayout":
                return new LinearLayoutBuilder(context, this).build(parser, parent);
            case "RelativeLayout":
                return new RelativeLayoutBuilder(context, this).build(parser, parent);
            case "ImageView":
                return new ImageViewBuilder(context, this).build(parser, parent);
            case "Button":
                return new ButtonBuilder(context, this).build(parser, parent);
            case "GifView":
                return new GifViewBuilder(context, this).build(parser, parent);
            case "LoadingImage":
                return new LoadingImageBuilder(context, this).build(parser, parent);
            case "FullVideoView":
                return new FullVideoViewBuilder(context, this).build(parser, parent);
            case "IndexHeadCircularViewPager":
                return new CircularViewPagerBuilder(context, this).build(parser, parent);
            case "JianBianIndexItem":
                return new JianBianIndexItemBuilder(context, this).build(parser, parent);
            case "TextView":
                return new PlainViewBuilder().build(new TextView(context), parser, parent);
            default:
                // An unknown tag goes to the factory first; if there is no factory or it returns
                // null, a plain FrameLayout with the shared attributes is built instead.
                View view = factory != null ? factory.createView(tag, parser, parent) : null;
                return view != null ? view : new PlainViewBuilder().build(new FrameLayout(context), parser, parent);
        }
    }

    /** A TextView (or a plain frame): the widget builders' shared attributes, and the text ones. */
    private class PlainViewBuilder extends BaseWidgetBuilder {

        PlainViewBuilder() {
            super(AttributeHelper.this.context, AttributeHelper.this);
        }

        View build(View view, XmlPullParser xml, View parent) {
            // Both param types are prepared and only one is kept; -2 is WRAP_CONTENT until a
            // layout_width or layout_height sets the size.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(-2, -2);
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(-2, -2);
            boolean isLine = isLinearParent(linearParams, relativeParams, parent);
            for (int i = 0; i < xml.getAttributeCount(); i++) {
                String name = xml.getAttributeName(i), value = xml.getAttributeValue(i);
                applyAttribute(name, value, view);
                if (view instanceof TextView) parseTextLines(name, value, (TextView) view);
                // Relative rules and anchors are read only under a RelativeLayout parent, since
                // linear params cannot hold them.
                if (!isLine) {
                    parseRelativeRule(name, value, relativeParams);
                    parseRelativeAnchor(name, value, relativeParams);
                }
            }
            // Each of gravity, layoutGravity and layoutWeight is applied only when it is not -1;
            // gravity applies only to a TextView.
            if (gravity != -1 && view instanceof TextView) ((TextView) view).setGravity(gravity);
            if (layoutGravity != -1) linearParams.gravity = layoutGravity;
            if (layoutWeight != -1) linearParams.weight = layoutWeight;
            // The arrays are in left, top, right, bottom order, matching setPadding and
            // setMargins.
            view.setPadding(padding[0], padding[1], padding[2], padding[3]);
            ViewGroup.MarginLayoutParams params = isLine ? linearParams : relativeParams;
            params.width = size[0];
            params.height = size[1];
            params.setMargins(margins[0], margins[1], margins[2], margins[3]);
            view.setLayoutParams(params);
            return view;
        }
    }

    private void parseTextLines(String name, String value, TextView view) {
        if (name.equals("ellipsize")) {
            // Any value other than "start" or "middle" truncates at the end.
            view.setEllipsize("start".equals(value) ? TextUtils.TruncateAt.START : "middle".equals(value)
                    ? TextUtils.TruncateAt.MIDDLE : TextUtils.TruncateAt.END);
        } else if (name.equals("lines")) {
            // A value that does not parse gives 1 line, for lines and maxLines alike.
            view.setLines(ValueParser.parseIntOrDefault(value, 1));
        } else if (name.equals("maxLines")) {
            view.setMaxLines(ValueParser.parseIntOrDefault(value, 1));
        } else if (name.equals("singleLine")) {
            view.setSingleLine("true".equals(value));
        }
    }

    /** The template's own attributes, which keep what the binders read in the view's tags. */
    private void parseCustom(XmlPullParser xml, View view, String function, Deque<Slot> openSlots) {
        boolean click = false, select = false;
        for (int i = 0; i < xml.getAttributeCount(); i++) {
            String name = xml.getAttributeName(i), value = xml.getAttributeValue(i);
            switch (name) {
                case "click":
                    click = true;
                    // click="true" on a view with a function key stores the key, e.g.
                    // function="share" gives "share"; any other value is stored as it is,
                    // including "true" when there is no key.
                    view.setTag(R.Id.click, "true".equals(value) && function != null ? function : value);
                    break;
                case "select_bg":
                    view.setTag(R.Id.select_bg, value);
                    // Any one of the four select attributes puts the view into the selectable
                    // list; the binders read the colours and backgrounds from its tags.
                    select = true;
                    break;
                case "unselect_bg":
                    view.setTag(R.Id.unselect_bg, value);
                    select = true;
                    break;
                case "select_color":
                    view.setTag(R.Id.select_color, value);
                    select = true;
                    break;
                case "unselect_color":
                    view.setTag(R.Id.unselect_color, value);
                    select = true;
                    break;
                case "title_default_color":
                    view.setTag(R.Id.title_default_color, value);
                    break;
                case "title_readed_color":
                    view.setTag(R.Id.title_readed_color, value);
                    break;
                case "title_default_font":
                    view.setTag(R.Id.title_default_font, value);
                    break;
                case "title_readed_font":
                    view.setTag(R.Id.title_readed_font, value);
                    break;
                case "descCheckScroll":
                    view.setTag(R.Id.desc_check_scroll, value);
                    break;
                case "date_format":
                    view.setTag(R.Id.date_format, value);
                    break;
                case "placeholder":
                    view.setTag(R.Id.img_placeholder, value);
                    break;
                case "dot_size":
                    // Stored as a pixel int, already converted by parseDimension.
                    view.setTag(R.Id.dot_size, parseDimension(value));
                    break;
                default:
                    break;
            }
        }
        for (Slot slot : openSlots) {
            // In a block's slot a later view with the same key replaces the earlier one; in all
            // the first one wins. With three blocks each holding function="title", all maps
            // "title" to the first block's view.
            if (function != null && (slot != all || !all.views.containsKey(function))) {
                slot.views.put(function, view);
            }
            if (click) slot.clicks.add(view);
            if (select) slot.selects.add(view);
        }
    }

    public HashMap<String, View> getViewMap() {
        return all.views;
    }

    public IndexHeadBinder getHeadBinder() {
        // Made once from the all slot's maps on first use; views filed by a later createView still
        // appear, because the maps are shared.
        if (headBinder == null) headBinder = new IndexHeadBinder(context, all.views, all.selects, all.clicks);
        return headBinder;
    }

    /** The article screens' bar on this template's views (the push screen's own when push). */
    public ArticleBarParser getBarParser(boolean push) {
        // A new parser is made on every call, over the same shared maps.
        return push ? new PushArticleBarParser(context, all.views, all.selects, all.clicks)
                : new ArticleBarParser(context, all.views, all.selects, all.clicks);
    }

    /** Binds a focus (header) page's item. */
    public void bind(ArticleItem item, int index, CommonArticleActivity.LoadMode mode) {
        if (imageBinder == null) imageBinder = new ImageItemBinder(context, all.views, all.selects, all.clicks);
        imageBinder.bindArticle(item, index, mode);
    }

    /** Binds a list row's item. */
    public void bindItem(ArticleItem item, int index, IndexArticleAdapter adapter,
                         CommonArticleActivity.LoadMode mode, ListView listView) {
        // The binder is rebuilt when a different adapter is passed, because the adapter is fixed
        // at construction.
        if (articleBinder == null || articleAdapter != adapter) {
            articleAdapter = adapter;
            articleBinder = new ArticleViewBinder(context, all.views, all.selects, all.clicks, adapter);
        }
        articleBinder.bindItem(item, index, mode, listView);
    }

    /**
     * Binds page number page of perPage items: item page*perPage+i goes to the template's i-th
     * frame_content block (the whole template when it has none); blocks without an item hide.
     */
    public void bindPage(List<ArticleItem> items, int page, int perPage, IndexArticleAdapter adapter,
                         CommonArticleActivity.LoadMode mode) {
        // A template without blocks is bound as one block; its root is null, so its visibility is
        // never changed.
        List<Slot> blocks = slots.isEmpty() ? Collections.singletonList(all) : slots;
        for (int i = 0; i < blocks.size(); i++) {
            Slot slot = blocks.get(i);
            int index = page * perPage + i;
            // Blocks past perPage always hide. With perPage 3 and 7 items, page 1 fills items 3 to
            // 5, and page 2 shows item 6 and hides the other two blocks.
            boolean has = i < perPage && items != null && index < items.size();
            // INVISIBLE keeps the empty block's space, so the row keeps its layout.
            if (slot.root != null) slot.root.setVisibility(has ? View.VISIBLE : View.INVISIBLE);
            if (has) {
                // A new binder per block each time, since each block has its own maps.
                new ArticleViewBinder(context, slot.views, slot.selects, slot.clicks, adapter)
                        .bindItem(items.get(index), index, mode, null);
            }
        }
    }

    private CategoryTagBinder getTagBinder() {
        if (tagBinder == null) tagBinder = new CategoryTagBinder(context, all.views, all.selects, all.clicks);
        return tagBinder;
    }

    /** Binds one tab (index of count) of a column's tab bar. */
    public void setTabData(TagInfoList.TagInfo info, int index, int count) {
        getTagBinder().bindTag(info, index, count);
    }

    public void setTabSelected(boolean selected) {
        getTagBinder().setSelectedState(selected);
    }

    /** Binds a tag row of a column list. */
    public void bindTag(TagInfoList.TagInfo info, int index, TagAdapter adapter) {
        // The adapter supplies the tab count only.
        setTabData(info, index, adapter.getCount());
    }

    /** Binds a favourite row. */
    public void bindArticle(ArticleItem item, int index, ArticleListAdapter adapter) {
        if (favRenderer == null || favAdapter != adapter) {
            favAdapter = adapter;
            // Rebuilt when the adapter changes, as in bindItem.
            favRenderer = new FavArticleRenderer(context, all.views, all.selects, all.clicks, adapter);
        }
        favRenderer.bindArticle(item, index);
    }

    /** Binds a column's description header. */
    public void setTagInfo(TagInfoList.TagInfo info) {
        if (tagInfoBinder == null) tagInfoBinder = new TagInfoBinder(context, all.views, all.selects, all.clicks);
        tagInfoBinder.bindTagInfo(info);
    }

    /** Whether the parent lays out linearly (any parent but a RelativeLayout, or none). */
    public boolean isLinearParent(LinearLayout.LayoutParams linearParams,
                                  RelativeLayout.LayoutParams relativeParams, View parent) {
        return !(parent instanceof RelativeLayout);
    }

    private int idOf(String value) {
        // Everything up to and including the first "/" is dropped; a value without "/" is used
        // whole.
        String name = value.substring(value.indexOf('/') + 1);
        Integer id = ids.get(name);
        if (id == null) {
            // The first use of a name creates its id; anchors that name an element not yet parsed
            // get the same id the element gets later.
            id = IdGenerator.generateId();
            ids.put(name, id);
        }
        return id;
    }

    public void parseId(String name, String value, View view) {
        if (name.equals("id")) view.setId(idOf(value));
    }

    /** A size: fill_parent/match_parent, wrap_content, a dimension, or "width*f" (of the screen). */
    public void parseSize(String name, String value, int[] size) {
        int index = name.equals("layout_width") ? 0 : name.equals("layout_height") ? 1 : -1;
        if (index < 0) return;
        if (value.equals("fill_parent") || value.equals("match_parent")) {
            size[index] = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (value.equals("wrap_content")) {
            size[index] = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (value.startsWith("width*")) {
            // A share of the screen width, e.g. "width*0.5" on a 1080-pixel screen gives 540; a
            // factor that does not parse counts as 1.
            size[index] = Math.round(SlateApplication.screenWidth * ValueParser.parseFloatOrDefault(value.substring(6), 1f));
        } else {
            size[index] = parseDimension(value);
        }
    }

    public void parsePadding(String name, String value, int[] padding) {
        parseBox(name, "padding", value, padding);
    }

    public void parseMargin(String name, String value, int[] margins) {
        parseBox(name, "layout_margin", value, margins);
    }

    private void parseBox(String name, String prefix, String value, int[] box) {
        // Also matches longer names such as "paddingStart", whose side is ignored below.
        if (!name.startsWith(prefix)) return;
        String side = name.substring(prefix.length());
        int px = parseDimension(value);
        if (side.isEmpty()) {
            // A bare "padding" or "layout_margin" sets all four sides; a side attribute parsed
            // later overrides just its own side.
            box[0] = box[1] = box[2] = box[3] = px;
        } else if (side.equals("Left")) {
            box[0] = px;
        } else if (side.equals("Top")) {
            box[1] = px;
        } else if (side.equals("Right")) {
            box[2] = px;
        } else if (side.equals("Bottom")) {
            box[3] = px;
        }
    }

    public void parseBackground(String name, String value, View view) {
        if (name.equals("background")) ViewUtils.setBackground(view, value);
    }

    public void parseVisibility(String name, String value, View view) {
        if (!name.equals("visibility")) return;
        // Any value other than "gone" or "invisible" shows the view.
        view.setVisibility(value.equals("gone") ? View.GONE : value.equals("invisible") ? View.INVISIBLE : View.VISIBLE);
    }

    public void parseText(String name, String value, View view) {
        if (name.equals("text") && view instanceof TextView) ((TextView) view).setText(value);
        else if (name.equals("text")) view.setContentDescription(value);
    }

    public void parseTextColor(String name, String value, View view) {
        // Only "#" colours are used; any other value leaves the colour unchanged.
        if (name.equals("textColor") && view instanceof TextView && value.startsWith("#")) {
            ((TextView) view).setTextColor(Color.parseColor(value));
        }
    }

    public void parseTextSize(String name, String value, View view) {
        if (name.equals("textSize") && view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, parseDimension(value));
        }
    }

    public void parseTextStyle(String name, String value, View view) {
        if (name.equals("textStyle") && view instanceof TextView) {
            ((TextView) view).setTypeface(null, value.contains("bold") ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /** src: the app's drawable of that name. */
    public void parseSrc(String name, String value, View view) {
        if (name.equals("src") && view instanceof ImageView) ViewUtils.setPlaceholder((ImageView) view, value);
    }

    /** Gravity names joined by "|", e.g. "center_vertical|right". */
    public int parseGravity(String value) {
        int gravity = 0;
        // Unknown parts are ignored, so an empty or unknown value gives 0; "center_vertical|right"
        // gives CENTER_VERTICAL|RIGHT.
        for (String part : value.split("\\|")) {
            switch (part.trim()) {
                case "center": gravity |= Gravity.CENTER; break;
                case "center_vertical": gravity |= Gravity.CENTER_VERTICAL; break;
                case "center_horizontal": gravity |= Gravity.CENTER_HORIZONTAL; break;
                case "left": case "start": gravity |= Gravity.LEFT; break;
                case "right": case "end": gravity |= Gravity.RIGHT; break;
                case "top": gravity |= Gravity.TOP; break;
                case "bottom": gravity |= Gravity.BOTTOM; break;
                default: break;
            }
        }
        return gravity;
    }

    /** "10dp"/"10dip", "12sp" or "3px"/"3" in pixels. */
    public int parseDimension(String value) {
        String v = value.trim();
        int unit = TypedValue.COMPLEX_UNIT_PX;
        // "dip" is checked first because it does not end in "dp".
        if (v.endsWith("dip")) {
            v = v.substring(0, v.length() - 3);
            unit = TypedValue.COMPLEX_UNIT_DIP;
        } else if (v.endsWith("dp") || v.endsWith("sp") || v.endsWith("px")) {
            // "px" keeps the pixel unit and a bare number stays in pixels; e.g. "12sp" becomes 12
            // in SP units.
            unit = v.endsWith("dp") ? TypedValue.COMPLEX_UNIT_DIP : v.endsWith("sp") ? TypedValue.COMPLEX_UNIT_SP : unit;
            v = v.substring(0, v.length() - 2);
        }
        // A number that does not parse counts as 0, and the result is rounded to whole pixels.
        return Math.round(TypedValue.applyDimension(unit, ValueParser.parseFloatOrDefault(v, 0f),
                context.getResources().getDisplayMetrics()));
    }

    /** layout_alignParentX / layout_centerX = "true". */
    public void parseRelativeRule(String name, String value, RelativeLayout.LayoutParams params) {
        // Only "true" adds a rule; "false" or any other value is ignored.
        if (!"true".equals(value)) return;
        int verb = relativeVerb(name, new String[]{"layout_alignParentLeft", "layout_alignParentTop",
                "layout_alignParentRight", "layout_alignParentBottom", "layout_centerInParent",
                "layout_centerHorizontal", "layout_centerVertical"}, new int[]{RelativeLayout.ALIGN_PARENT_LEFT,
                RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM,
                RelativeLayout.CENTER_IN_PARENT, RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.CENTER_VERTICAL});
        if (verb >= 0) params.addRule(verb);
    }

    /** layout_toLeftOf / below / alignBottom ... = "@+id/name" (one id per name in this template). */
    public void parseRelativeAnchor(String name, String value, RelativeLayout.LayoutParams params) {
        // Only "@" references are anchors; the id comes from idOf, so it matches the id given to
        // the element with that name.
        if (!value.startsWith("@")) return;
        int verb = relativeVerb(name, new String[]{"layout_toLeftOf", "layout_toRightOf", "layout_above",
                "layout_below", "layout_alignLeft", "layout_alignTop", "layout_alignRight", "layout_alignBottom",
                "layout_alignBaseline"}, new int[]{RelativeLayout.LEFT_OF, RelativeLayout.RIGHT_OF, RelativeLayout.ABOVE,
                RelativeLayout.BELOW, RelativeLayout.ALIGN_LEFT, RelativeLayout.ALIGN_TOP, RelativeLayout.ALIGN_RIGHT,
                RelativeLayout.ALIGN_BOTTOM, RelativeLayout.ALIGN_BASELINE});
        if (verb >= 0) params.addRule(verb, idOf(value));
    }

    private static int relativeVerb(String name, String[] names, int[] verbs) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) return verbs[i];
        }
        // -1 cannot clash with a real verb because RelativeLayout's verb constants start at 0;
        // callers skip the rule on -1.
        return -1;
    }
}
