/*
 * Holds one text value, empty by default, in an Entry subtype.
 */
package config;

import cn.com.drararel.model.Entry;

public class ItemTag extends Entry {
    private static final long SERIAL_VERSION_UID = 1L;
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
