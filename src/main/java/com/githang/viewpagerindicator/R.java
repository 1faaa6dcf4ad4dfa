package com.githang.viewpagerindicator;

/** Resource identifiers. */
public final class R {

    public static final class attr {
        public static final int iconHeight = 0x7f010002;
        public static final int iconWidth = 0x7f010003;
        public static final int tabView = 0x7f01001f;
    }
    public static final class color {
        public static final int tab_text_normal = 0x7f0c0090;
        public static final int tab_text_selected = 0x7f0c0091;
        public static final int tab_text_selector = 0x7f0c00d6;
    }
    public static final class style {
        public static final int TabView = 0x7f0a00cd;
        public static final int Theme_IndicatorDefault = 0x7f0a0118;
    }
    public static final class styleable {
        /** Attrs for TabView.
             @see #TabView_iconHeight
             @see #TabView_iconWidth
             @see #TabView_tabView
         */
        public static final int[] TabView = {
            0x7f010002, 0x7f010003, 0x7f01001f
        };
        /**
          <p>This symbol is the offset where the {@link R.attr#iconHeight}
          attribute's value can be found in the {@link #TabView} array.
        */
        public static final int TabView_iconHeight = 0;
        /**
          <p>This symbol is the offset where the {@link R.attr#iconWidth}
          attribute's value can be found in the {@link #TabView} array.
        */
        public static final int TabView_iconWidth = 1;
        /**
          <p>This symbol is the offset where the {@link R.attr#tabView}
          attribute's value can be found in the {@link #TabView} array.
        */
        public static final int TabView_tabView = 2;
    };
}
