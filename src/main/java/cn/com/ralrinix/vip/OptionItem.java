package cn.com.ralrinix.vip;

/**
 * One choice of a pick list: the text shown and the value it stands for.
 */
public class OptionItem {
    public String title;
    public String value;
}
