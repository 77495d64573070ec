/*
 * Stand-in for the HMS ads SDK's AdFeedbackListener: the user's feedback on a native ad.
 */
package com.huawei.hms.ads;

public interface AdFeedbackListener {
    void onAdDisliked();

    void onAdLiked();

    void onAdFeedbackShowFailed();
}
