package androidx.cardview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int cardBackgroundColor = 2130903460;
        public static final int cardCornerRadius = 2130903461;
        public static final int cardElevation = 2130903462;
        public static final int cardMaxElevation = 2130903464;
        public static final int cardPreventCornerOverlap = 2130903465;
        public static final int cardUseCompatPadding = 2130903466;
        public static final int cardViewStyle = 2130903467;
        public static final int contentPadding = 2130903630;
        public static final int contentPaddingBottom = 2130903631;
        public static final int contentPaddingLeft = 2130903633;
        public static final int contentPaddingRight = 2130903634;
        public static final int contentPaddingTop = 2130903636;

        private attr() {
        }
    }

    public static final class color {
        public static final int cardview_dark_background = 2131034190;
        public static final int cardview_light_background = 2131034191;
        public static final int cardview_shadow_end_color = 2131034192;
        public static final int cardview_shadow_start_color = 2131034193;

        private color() {
        }
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 2131099768;
        public static final int cardview_default_elevation = 2131099769;
        public static final int cardview_default_radius = 2131099770;

        private dimen() {
        }
    }

    public static final class style {
        public static final int Base_CardView = 2131886105;
        public static final int CardView = 2131886382;
        public static final int CardView_Dark = 2131886383;
        public static final int CardView_Light = 2131886384;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] CardView = {16843071, 16843072, 2130903460, 2130903461, 2130903462, 2130903464, 2130903465, 2130903466, 2130903630, 2130903631, 2130903633, 2130903634, 2130903636};
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 6;
        public static final int CardView_cardUseCompatPadding = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 9;
        public static final int CardView_contentPaddingLeft = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;

        private styleable() {
        }
    }
}
