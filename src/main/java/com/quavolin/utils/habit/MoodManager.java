/*
 * Maps a mood icon's mipmap resource id to a short, fixed Chinese label for display. parseMood is
 * one switch over the known icons, and it keeps no state.
 */
package com.quavolin.utils.habit;

import com.quavolin.R;

/**
 * A single-constant enum used as a stateless singleton, reached through INSTANCE.
 */
public enum MoodManager {

    INSTANCE;

    /**
     * The labels are hard-coded literals, not string resources, so they do not follow the device
     * locale. Changing a label means editing the case here.
     */
    public String parseMood(int moodIconRes) {
        String mood;
        // Java case labels must be compile-time constants, so this switch depends on the R.mipmap
        // fields being final in this module.
        switch (moodIconRes) {
            // The cases run alphabetically by resource name, not by label, which makes a missing
            // icon easy to spot against the mipmap folder.
            case R.mipmap.ic_mood_ai:
                mood = "爱";
                break;
            case R.mipmap.ic_mood_changk:
                mood = "唱K";
                break;
            case R.mipmap.ic_mood_choumei:
                mood = "臭美";
                break;
            case R.mipmap.ic_mood_dasao:
                mood = "打扫";
                break;
            case R.mipmap.ic_mood_exin:
                mood = "恶心";
                break;
            case R.mipmap.ic_mood_fangsong:
                mood = "放松";
                break;
            case R.mipmap.ic_mood_faxie:
                mood = "发泄";
                break;
            case R.mipmap.ic_mood_fennu:
                mood = "愤怒";
                break;
            case R.mipmap.ic_mood_ganga:
                mood = "尴尬";
                break;
            // The set mixes feelings with activities (for example "工作", work, and "健身", fitness),
            // so one icon list serves both moods and what the user is doing.
            case R.mipmap.ic_mood_gongzuo:
                mood = "工作";
                break;
            case R.mipmap.ic_mood_haochi:
                mood = "好吃";
                break;
            case R.mipmap.ic_mood_haozhuyi:
                mood = "好主意";
                break;
            case R.mipmap.ic_mood_hedale:
                mood = "喝大了";
                break;
            case R.mipmap.ic_mood_jiangdianhua:
                mood = "讲电话";
                break;
            case R.mipmap.ic_mood_jianshen:
                mood = "健身";
                break;
            case R.mipmap.ic_mood_jibiji:
                mood = "记笔记";
                break;
            case R.mipmap.ic_mood_jingya:
                mood = "惊讶";
                break;
            // Example: passing R.mipmap.ic_mood_kaixin returns "开心", meaning happy.
            case R.mipmap.ic_mood_kaixin:
                mood = "开心";
                break;
            case R.mipmap.ic_mood_kandianying:
                mood = "看电影";
                break;
            case R.mipmap.ic_mood_kanyisheng:
                mood = "看医生";
                break;
            case R.mipmap.ic_mood_keai:
                mood = "可爱";
                break;
            case R.mipmap.ic_mood_kuqi:
                mood = "哭泣";
                break;
            case R.mipmap.ic_mood_liuhan:
                mood = "流汗";
                break;
            case R.mipmap.ic_mood_lvxing:
                mood = "旅行";
                break;
            case R.mipmap.ic_mood_mengyou:
                mood = "梦游";
                break;
            case R.mipmap.ic_mood_mihu:
                mood = "迷糊";
                break;
            case R.mipmap.ic_mood_paidui:
                mood = "派对";
                break;
            case R.mipmap.ic_mood_qinqin:
                mood = "亲亲";
                break;
            case R.mipmap.ic_mood_shengqi:
                mood = "生气";
                break;
            case R.mipmap.ic_mood_shuaku:
                mood = "耍酷";
                break;
            case R.mipmap.ic_mood_shuijiao:
                mood = "睡觉";
                break;
            case R.mipmap.ic_mood_tianshi:
                mood = "天使";
                break;
            case R.mipmap.ic_mood_tiaowu:
                mood = "跳舞";
                break;
            // The labels vary in length from one character up to four, as here, so display code
            // must not assume a fixed width.
            case R.mipmap.ic_mood_toutoumomo:
                mood = "偷偷摸摸";
                break;
            case R.mipmap.ic_mood_wuyu:
                mood = "无语";
                break;
            case R.mipmap.ic_mood_xiachu:
                mood = "下厨";
                break;
            case R.mipmap.ic_mood_xiaokule:
                mood = "笑哭了";
                break;
            case R.mipmap.ic_mood_xiasiren:
                mood = "吓死人";
                break;
            case R.mipmap.ic_mood_xieelian:
                mood = "邪恶脸";
                break;
            case R.mipmap.ic_mood_xiesheng:
                mood = "写生";
                break;
            case R.mipmap.ic_mood_xizao:
                mood = "洗澡";
                break;
            case R.mipmap.ic_mood_youxian:
                mood = "悠闲";
                break;
            case R.mipmap.ic_mood_youyong:
                mood = "游泳";
                break;
            case R.mipmap.ic_mood_yuedu:
                mood = "阅读";
                break;
            case R.mipmap.ic_mood_zipai:
                mood = "自拍";
                break;
            case R.mipmap.ic_mood_zuomianmo:
                mood = "做面膜";
                break;
            case R.mipmap.ic_mood_zuoshiyan:
                mood = "做实验";
                break;
            // A new mood icon needs its own case here. Otherwise it reaches the default and shows
            // no text.
            case R.mipmap.ic_mood_zuotoufa:
                mood = "做头发";
                break;
            // An unknown id returns an empty string, not null, so callers get blank text that can
            // still be concatenated.
            default:
                mood = "";
        }
        return mood;
    }
}
