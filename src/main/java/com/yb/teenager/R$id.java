/*
 * Holds integer view identifiers, one field per view id. Each field is assigned in the static
 * block rather than at its declaration, so none is a compile-time constant: the values are read at
 * run time and the fields cannot serve as switch case labels.
 */
package com.yb.teenager;

public final class R$id {
    public static final int etPasswordInput;
    public static final int ivBack;
    public static final int ivClose;
    public static final int ivDialogBg;
    public static final int ivOperation;
    public static final int ivPassword1;
    public static final int ivPassword2;
    public static final int ivPassword3;
    public static final int ivPassword4;
    public static final int ivUnbrella;
    public static final int tvContent;
    public static final int tvForgetPassword;
    public static final int tvPasswordMode;
    public static final int tvTitle;
    public static final int viewAutoFitStatusTitle;

    static {
        // Every field gets exactly one assignment here, which the final modifier requires before
        // class initialization ends.
        etPasswordInput = 2131296815;
        ivBack = 2131297009;
        ivClose = 2131297029;
        ivDialogBg = 2131297032;
        ivOperation = 2131297056;
        ivPassword1 = 2131297062;
        ivPassword2 = 2131297063;
        ivPassword3 = 2131297064;
        ivPassword4 = 2131297065;
        ivUnbrella = 2131297106;
        tvContent = 2131298573;
        tvForgetPassword = 2131298585;
        tvPasswordMode = 2131298613;
        tvTitle = 2131298647;
        viewAutoFitStatusTitle = 2131298689;
    }
}
