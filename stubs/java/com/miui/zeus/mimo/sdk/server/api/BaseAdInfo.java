/*
 * Stand-in for the MiMo ad SDK's BaseAdInfo: one ad as the ad server describes it. It only
 * holds the values the vendored code reads and sets; the server that fills it cannot be had
 * here, so a new one is empty.
 */
package com.miui.zeus.mimo.sdk.server.api;

import android.app.Activity;
import android.net.Uri;

import com.miui.zeus.mimo.sdk.AdView;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.click.ClickEventType;
import com.miui.zeus.mimo.sdk.server.http.URLParser;

import java.io.File;
import java.util.List;

public class BaseAdInfo {
    private long activeIncentiveDuration;
    private URLParser.AdConfig adConfig;
    private CharSequence adMarkSpannable;
    private String adPassBack;
    private long adPictureLooperDuration;
    private int adStyle;
    private long apkSize;
    private String appCommentNum;
    private String appDeveloper;
    private String appIntroduction;
    private String appName;
    private String appPermission;
    private String appPrivacy;
    private float appRatingScore;
    private List<String> appScreenshotsLocalPath;
    private List<String> appTags;
    private String appVersion;
    private String assetImageUrl;
    private String assetOrientation;
    private String brand;
    private String clickArea;
    private List<String> clickMonitorUrls;
    private long downloadStartTime;
    private List<String> finishMonitorUrls;
    private String firstAssetUrl;
    private String guideToastText;
    private String h5Template;
    private String iconLocalPath;
    private String iconUrl;
    private long id;
    private String imgLocalPath;
    private int incentiveDetainStyle;
    private AdView installGuideToastType;
    private Object installGuideToastTypeReturnValue;
    private int interstitialAdCloseButtonDelay;
    private String landingPageUrl;
    private int marketScreenshotType;
    private String nonAutoDownloadArea;
    private String packageName;
    private List<String> playMonitorUrls;
    private long promotionDuration;
    private List<String> promotionImgs;
    private String promotionLocation;
    private long promotionStartTime;
    private List<String> stopMonitorUrls;
    private String summary;
    private String templateAppName;
    private String templateType;
    private String title;
    private String topCardType;
    private String totalDownloadNum;
    private String upId;
    private File videoLocalFile;
    private String videoPlayerType;
    private String videoUrl;
    private List<String> viewMonitorUrls;
    private boolean appDownloadAd;
    private boolean buttonDownload;
    private boolean fastModeVideo;
    private boolean popupActivate;
    private boolean rewardAd;
    private boolean shakeNeed;
    private boolean showFullVideoTips;
    private boolean showInstallGuideToast;
    private boolean showTopCard;
    private boolean useAppElements;
    private boolean useMsaDiskLruCache;
    private boolean useXiaomiVideoPlayer;
    private boolean verticalAd;
    private boolean videoAd;
    private String actionUrl;
    private int circulationMaxTime;
    private long refreshInterval;
    private Activity launchActivity;
    private int skipSeconds;
    private int skipMode;

    public long getActiveIncentiveDuration() {
        return activeIncentiveDuration;
    }

    public URLParser.AdConfig getAdConfig() {
        return adConfig;
    }

    public CharSequence getAdMarkSpannable() {
        return adMarkSpannable;
    }

    public String getAdPassBack() {
        return adPassBack;
    }

    public long getAdPictureLooperDuration() {
        return adPictureLooperDuration;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public long getApkSize() {
        return apkSize;
    }

    public String getAppCommentNum() {
        return appCommentNum;
    }

    public String getAppDeveloper() {
        return appDeveloper;
    }

    public String getAppIntroduction() {
        return appIntroduction;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPermission() {
        return appPermission;
    }

    public String getAppPrivacy() {
        return appPrivacy;
    }

    public float getAppRatingScore() {
        return appRatingScore;
    }

    public List<String> getAppScreenshotsLocalPath() {
        return appScreenshotsLocalPath;
    }

    public List<String> getAppTags() {
        return appTags;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAssetImageUrl() {
        return assetImageUrl;
    }

    public String getAssetOrientation() {
        return assetOrientation;
    }

    public String getBrand() {
        return brand;
    }

    public String getClickArea() {
        return clickArea;
    }

    public List<String> getClickMonitorUrls() {
        return clickMonitorUrls;
    }

    public long getDownloadStartTime() {
        return downloadStartTime;
    }

    public List<String> getFinishMonitorUrls() {
        return finishMonitorUrls;
    }

    public String getFirstAssetUrl() {
        return firstAssetUrl;
    }

    public String getGuideToastText() {
        return guideToastText;
    }

    public String getH5Template() {
        return h5Template;
    }

    public String getIconLocalPath() {
        return iconLocalPath;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getId() {
        return id;
    }

    public String getImgLocalPath() {
        return imgLocalPath;
    }

    public int getIncentiveDetainStyle() {
        return incentiveDetainStyle;
    }

    public AdView getInstallGuideToastType() {
        return installGuideToastType;
    }

    public Object getInstallGuideToastTypeReturnValue() {
        return installGuideToastTypeReturnValue;
    }

    public int getInterstitialAdCloseButtonDelay() {
        return interstitialAdCloseButtonDelay;
    }

    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    public int getMarketScreenshotType() {
        return marketScreenshotType;
    }

    public String getNonAutoDownloadArea() {
        return nonAutoDownloadArea;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<String> getPlayMonitorUrls() {
        return playMonitorUrls;
    }

    public long getPromotionDuration() {
        return promotionDuration;
    }

    public List<String> getPromotionImgs() {
        return promotionImgs;
    }

    public String getPromotionLocation() {
        return promotionLocation;
    }

    public long getPromotionStartTime() {
        return promotionStartTime;
    }

    public List<String> getStopMonitorUrls() {
        return stopMonitorUrls;
    }

    public String getSummary() {
        return summary;
    }

    public String getTemplateAppName() {
        return templateAppName;
    }

    public String getTemplateType() {
        return templateType;
    }

    public String getTitle() {
        return title;
    }

    public String getTopCardType() {
        return topCardType;
    }

    public String getTotalDownloadNum() {
        return totalDownloadNum;
    }

    public String getUpId() {
        return upId;
    }

    public File getVideoLocalFile() {
        return videoLocalFile;
    }

    public String getVideoPlayerType() {
        return videoPlayerType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public List<String> getViewMonitorUrls() {
        return viewMonitorUrls;
    }

    public boolean isAppDownloadAd() {
        return appDownloadAd;
    }

    public boolean isButtonDownload() {
        return buttonDownload;
    }

    public boolean isFastModeVideo() {
        return fastModeVideo;
    }

    public boolean isPopupActivate() {
        return popupActivate;
    }

    public boolean isRewardAd() {
        return rewardAd;
    }

    public boolean isShakeNeed() {
        return shakeNeed;
    }

    public boolean isShowFullVideoTips() {
        return showFullVideoTips;
    }

    public boolean isShowInstallGuideToast() {
        return showInstallGuideToast;
    }

    public boolean isShowTopCard() {
        return showTopCard;
    }

    public boolean isUseAppElements() {
        return useAppElements;
    }

    public boolean isUseMsaDiskLruCache() {
        return useMsaDiskLruCache;
    }

    public boolean isUseXiaomiVideoPlayer() {
        return useXiaomiVideoPlayer;
    }

    public boolean isVerticalAd() {
        return verticalAd;
    }

    public boolean isVideoAd() {
        return videoAd;
    }

    public void setAdConfig(URLParser.AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public void setButtonDownload(boolean buttonDownload) {
        this.buttonDownload = buttonDownload;
    }

    public void setDownloadStartTime(long downloadStartTime) {
        this.downloadStartTime = downloadStartTime;
    }

    public void setVideoPlayerType(String videoPlayerType) {
        this.videoPlayerType = videoPlayerType;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setCirculationMaxTime(int circulationMaxTime) {
        this.circulationMaxTime = circulationMaxTime;
    }

    public void setRefreshInterval(long refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public void setLaunchActivity(Activity launchActivity) {
        this.launchActivity = launchActivity;
    }

    public Uri getVideoUri(boolean useXiaomiPlayer) {
        if (videoLocalFile != null && videoLocalFile.exists()) {
            return Uri.fromFile(videoLocalFile);
        }
        return videoUrl == null ? null : Uri.parse(videoUrl);
    }

    public boolean isShowSkipButton(long currentPosition, long duration) {
        return currentPosition >= skipSeconds * 1000L;
    }

    // The server's per-area click settings are not here: every area takes a plain click.
    public ClickEventType typeOf(ClickAreaType clickAreaType) {
        return ClickEventType.CLICK_NO_AUTO_DOWNLOAD;
    }

    public static int getSkipMode(BaseAdInfo adInfo) {
        return adInfo == null ? 0 : adInfo.skipMode;
    }
}
