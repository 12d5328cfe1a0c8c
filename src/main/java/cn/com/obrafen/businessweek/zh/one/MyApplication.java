package cn.com.obrafen.businessweek.zh.one;

import cn.com.obrafen.views.ViewsApplication;

/**
 * The app's Application, the last of SlateApplication -> CommonApplication -> ViewsApplication.
 */
public class MyApplication extends ViewsApplication {

    /** Non-zero shows the channel number in a toast when the main screen opens. */
    public static int showChannel;
}
