package cn.com.ralrinix.model;

/**
 * 悬停
 */
public interface ISuspensionInterface {

    /**
     * 获取显示的悬停字段
     */
    String getSuspensionTag();

    /**
     * 是否显示悬停 controls if the tag text should be shown on screen
     */
    boolean isShowSuspension();
}
