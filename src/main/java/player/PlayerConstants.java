/*
 * Collects integer codes for player states and actions, keys for passing player settings, and two
 * option lists built in static blocks: sleep-timer choices and playback speeds. Each option pairs
 * a display title with a string value.
 */
package player;

import cn.com.ralrinix.vip.OptionItem;

import java.util.ArrayList;

/**
 * 音视频文件播放器常量类
 *
 */
public class PlayerConstants {
    /**
     * States use 1 to 3 and actions 11 to 23; the ranges do not overlap, so a state code never
     * equals an action code.
     */
    public final static int STATE_STOPPED = 1;
    public final static int STATE_PLAYING = 2;
    public final static int STATE_PAUSED = 3;


    public final static int ACTION_PLAY = 11;
    public final static int ACTION_PAUSE = 12;
    public final static int ACTION_SEEK = 21;
    public final static int ACTION_SPEED = 22;
    public final static int ACTION_VOLUME = 23;
    public final static String AUTO_PLAY_KEY = "autoPlay";


    public final static String SOURCE_PLAYER_KEY = "SOURCE_PLAYER";
    public final static int REQUEST_CODE_PLAYER = 31;
    public final static String PLAYER_NEED_AUTO_KEY = "PLAYER_NEED_AUTO";

    /**
     * 定时时间选项
     */
    public final static ArrayList<OptionItem> TIME_OPTIONS = new ArrayList<>();

    static {
        // Timer values are strings: "-1" goes with the off title, "-2" with finishing the current
        // audio, and the rest are milliseconds.
        OptionItem timeNo = new OptionItem();
        timeNo.title = "不開啟";
        timeNo.value = "-1";
        OptionItem timeEnd = new OptionItem();
        timeEnd.title = "聽完本條音訊";
        timeEnd.value = "-2";
        OptionItem time1 = new OptionItem();
        time1.title = "15分鐘";
        // Multiplication binds before the string concatenation, so this is "900000"; 30 and 60
        // minutes give "1800000" and "3600000".
        time1.value = 15 * 60 * 1000 + "";
        OptionItem time2 = new OptionItem();
        time2.title = "30分鐘";
        time2.value = 30 * 60 * 1000 + "";
        OptionItem time3 = new OptionItem();
        time3.title = "60分鐘";
        time3.value = 60 * 60 * 1000 + "";
        // The add order fixes the list order: off, end of audio, then 15, 30 and 60 minutes.
        TIME_OPTIONS.add(timeNo);
        TIME_OPTIONS.add(timeEnd);
        TIME_OPTIONS.add(time1);
        TIME_OPTIONS.add(time2);
        TIME_OPTIONS.add(time3);
    }

    /**
     * 播放倍速选项
     */
    public final static ArrayList<OptionItem> SPEED_OPTIONS = new ArrayList<>();

    static {
        OptionItem speed1 = new OptionItem();
        speed1.title = "1.5倍速";
        speed1.value = "1.5";
        OptionItem speed2 = new OptionItem();
        speed2.title = "1.25倍速";
        speed2.value = "1.25";
        OptionItem speed3 = new OptionItem();
        speed3.title = "1.0倍速";
        speed3.value = "1.0";
        OptionItem speed4 = new OptionItem();
        speed4.title = "0.75倍速";
        speed4.value = "0.75";
        OptionItem speed5 = new OptionItem();
        speed5.title = "0.5倍速";
        speed5.value = "0.5";
        // Speeds run from fastest to slowest, 1.5 down to 0.5, with 1.0 in the middle.
        SPEED_OPTIONS.add(speed1);
        SPEED_OPTIONS.add(speed2);
        SPEED_OPTIONS.add(speed3);
        SPEED_OPTIONS.add(speed4);
        SPEED_OPTIONS.add(speed5);
    }
}
