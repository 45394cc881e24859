package com.quavolin.enums.habit;

/**
 * Sections of the habit catalogue, each with its Chinese and English header.
 */
public enum HabitCategory {
    COMMON("常用", "Common"),
    STUDY("学习", "Study"),
    HEALTH("健康", "Health"),
    SPORT("运动", "Sport"),
    LIFE("生活", "Life"),
    CUSTOMIZE("自定义", "Customize");

    /**
     * name holds the Chinese header and is separate from the enum's own name(); getName returns
     * that header, not the constant name.
     */
    private final String name;
    private final String enName;

    HabitCategory(String name, String enName) {
        this.name = name;
        this.enName = enName;
    }

    public String getName() {
        return name;
    }

    public String getEnName() {
        return enName;
    }
}
