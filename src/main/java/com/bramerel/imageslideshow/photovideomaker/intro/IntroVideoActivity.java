package com.bramerel.imageslideshow.photovideomaker.intro;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The intro screen; no app-open ad is shown over it.
 */
public class IntroVideoActivity extends AppCompatActivity {
}
