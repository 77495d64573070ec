/*
 * Stand-in for the MiMo SDK's "six elements" line (app name, developer, version, privacy,
 * permissions, introduction): a TextView with the first three; its links' listeners are kept
 * (its layout with the links is not here).
 */
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class MimoTemplateSixElementsView extends TextView {
    public interface OnElementClickListener {
        void onElementTouch(View view, String value);

        void onElementClick(View view, String value);

        void onElementLongClick(View view, String value);
    }

    public interface OnSixElementsItemClickListener {
        void onFirstItemClick(View view, String url);

        void onSecondItemClick(View view, String url);

        void onThirdItemClick(View view, String url);
    }

    private OnElementClickListener elementClickListener;
    private OnSixElementsItemClickListener itemClickListener;

    public MimoTemplateSixElementsView(Context context) {
        super(context);
    }

    public MimoTemplateSixElementsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setElements(String appName, String developer, String version, String privacy, String permission,
            String introduction, boolean singleLine) {
        setSingleLine(singleLine);
        setText(appName + " | " + developer + " | " + version);
    }

    public void setInfo(String appName, String developer, String version, String privacy, String permission,
            String introduction, boolean singleLine) {
        setElements(appName, developer, version, privacy, permission, introduction, singleLine);
    }

    public void setOnItemClickListener(OnElementClickListener listener) {
        elementClickListener = listener;
    }

    public void setOnItemClickListener(OnSixElementsItemClickListener listener) {
        itemClickListener = listener;
    }
}
