package cn.com.ralrinix.vip;

/**
 * One choice of a pick list: the text shown, the value it stands for, and an optional short label.
 */
public class OptionItem {
    public String title;
    public String value;
    public String label;
}
