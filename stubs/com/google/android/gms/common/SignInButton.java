package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** Stand-in for the Play Games sign-in button (a sign-in service, not rebuilt): a plain button. */
public class SignInButton extends Button {

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixed text here; the real SignInButton is a FrameLayout drawing its own styled button.
        setText("Sign in");
    }
}
