/*
 * Maps view id names, as used in layout XML and in findViewById, to int identifiers. Names mix
 * camelCase and snake_case, and values rise with character-code order of the names, in which every
 * uppercase letter sorts before the underscore. The fields are static final ints, inlined into
 * callers at compile time.
 */
package com.yb.common;

public final class R$id {
        /**
         * coin, at 2131296710, sorts before crvCoin because o precedes r. The two crv entries
         * follow at 2131296741 and 2131296742.
         */
        public static final int coin = 2131296710;
        public static final int crvCoin = 2131296741;
        public static final int crvMoney = 2131296742;
        /**
         * The iv-prefixed ids run from 2131297000 to 2131297119 with gaps, for example 2131297010
         * to 2131297027 between ivBack and ivCircle.
         */
        public static final int ivAlipayIcon = 2131297000;
        public static final int ivAnimCoin = 2131297002;
        public static final int ivAnimMoney = 2131297003;
        public static final int ivAnswerTipAnim = 2131297004;
        public static final int ivAuthOperation = 2131297007;
        public static final int ivAuthSelector = 2131297008;
        public static final int ivBack = 2131297009;
        public static final int ivCircle = 2131297028;
        public static final int ivClose = 2131297029;
        public static final int ivDialogBg = 2131297032;
        public static final int ivDialogTitle = 2131297033;
        public static final int ivLoadingIcon = 2131297053;
        public static final int ivMethodBoard = 2131297055;
        public static final int ivOperation = 2131297056;
        public static final int ivOperationConfirm = 2131297057;
        public static final int ivOperationReset = 2131297058;
        public static final int ivParting = 2131297060;
        public static final int ivProgressBg = 2131297072;
        public static final int ivProgressIcon = 2131297073;
        public static final int ivRewardIcon = 2131297079;
        public static final int ivRewardIconBoard = 2131297080;
        public static final int ivTabIcon = 2131297091;
        public static final int ivTipBoard = 2131297099;
        public static final int ivTitle = 2131297101;
        public static final int ivVideoAdOperation = 2131297109;
        public static final int ivWithdrawProgressBubble = 2131297113;
        /**
         * iv_loading_icon (2131297119) comes after ivWithdrawProgressBubble (2131297113) because
         * the underscore has a higher character code than W. It is a separate id from
         * ivLoadingIcon (2131297053).
         */
        public static final int iv_loading_icon = 2131297119;
        /**
         * money jumps to 2131298105, far above the iv run.
         */
        public static final int money = 2131298105;
        public static final int pbLoading = 2131298214;
        public static final int pbProgress = 2131298215;
        public static final int pbWithdrawProgress = 2131298217;
        public static final int rvNavigation = 2131298265;
        public static final int spaceProgressIcon = 2131298401;
        public static final int spaceTipAnim = 2131298405;
        public static final int titleBar = 2131298491;
        /**
         * The tv-prefixed camelCase ids start at 2131298539 and climb with gaps up to
         * tvWithdrawTip at 2131298667.
         */
        public static final int tvAlipayDesc = 2131298539;
        public static final int tvAuthDescPrefix = 2131298543;
        public static final int tvAuthDescSuffix = 2131298544;
        public static final int tvAuthProtocol = 2131298545;
        public static final int tvCancel = 2131298558;
        public static final int tvCongratulationTitle = 2131298571;
        public static final int tvContent = 2131298573;
        public static final int tvDialogContent = 2131298578;
        public static final int tvDialogTitle = 2131298579;
        public static final int tvDirectReceive = 2131298580;
        public static final int tvExtraFunc = 2131298583;
        public static final int tvHttpDebug = 2131298591;
        public static final int tvHttpRelease = 2131298592;
        public static final int tvMethodQQ = 2131298602;
        public static final int tvMethodSavePicture = 2131298603;
        public static final int tvMethodWeChat = 2131298604;
        public static final int tvOperation = 2131298609;
        public static final int tvOperationCancel = 2131298610;
        public static final int tvOperationConfirm = 2131298611;
        public static final int tvRewardHighest = 2131298627;
        public static final int tvRewardNum = 2131298628;
        public static final int tvRewardNumCoin = 2131298629;
        public static final int tvRewardNumMoney = 2131298630;
        public static final int tvTabTitle = 2131298638;
        public static final int tvTipContent = 2131298645;
        public static final int tvTipTitle = 2131298646;
        public static final int tvTitle = 2131298647;
        public static final int tvTitleName = 2131298648;
        public static final int tvWithdrawLabelBubble = 2131298664;
        public static final int tvWithdrawProgress = 2131298665;
        public static final int tvWithdrawTip = 2131298667;
        /**
         * tv_loading_content follows tvWithdrawTip for the same underscore ordering as
         * iv_loading_icon, and it is distinct from every camelCase tv id.
         */
        public static final int tv_loading_content = 2131298675;
        public static final int viewAutoFitStatus = 2131298688;
        /**
         * At 2131298709, webView is the largest view id in this class.
         */
        public static final int webView = 2131298709;
    }
