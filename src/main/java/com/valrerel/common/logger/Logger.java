package com.valrerel.common.logger;

/**
 * The app's log settings: its tag and how much of the call stack a log line shows.
 */
public class Logger {

    private static final Settings settings = new Settings();

    public static Settings init(String tag) {
        settings.tag = tag;
        return settings;
    }

    public static class Settings {
        String tag;
        boolean showThreadInfo = true;
        int methodCount = 2;
        int methodOffset;

        public Settings hideThreadInfo() {
            showThreadInfo = false;
            return this;
        }

        public Settings setMethodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public Settings setMethodOffset(int methodOffset) {
            this.methodOffset = methodOffset;
            return this;
        }
    }
}
